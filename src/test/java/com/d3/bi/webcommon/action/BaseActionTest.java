/*
 * Tests BaseAction through a minimal subclass. execute dispatches to the method named by the
 * request parameter the mapping names, or falls back to the fatal forward. checkError turns
 * service failures and null results into ActionException. validate records an
 * ApplicationException's key as a session message and sets the forward, while validateAll does the
 * same for any exception. Further tests check that the error forward is kept per thread and
 * cleared by execute, and that form population converts text to Date and Long, with empty text
 * becoming null.
 */
package com.d3.bi.webcommon.action;

import static org.junit.Assert.*;

import com.d3.bi.basecommon.exception.ActionException;
import com.d3.bi.basecommon.exception.ApplicationException;
import com.d3.bi.basecommon.exception.GeneralFailureException;
import com.d3.bi.basecommon.vo.EventResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class BaseActionTest {

    /**
     * Dispatch target reached when the method parameter is list; it returns the success forward.
     */
    public static class ListAction extends BaseAction {
        public ActionForward list(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
            return forwardSuccess(mapping);
        }
    }

    /**
     * One action instance serves every test call, as Struts shares one instance per action class
     * across requests, so forward state must not leak from one request to the next.
     */
    private ListAction action = new ListAction();
    private ActionMapping mapping = new ActionMapping();
    private MockHttpServletRequest request = new MockHttpServletRequest();

    @Before
    public void setUp() {
        // Names the request parameter that holds the method to call; only success and fatal
        // forwards exist, so any other outcome shows up as fatal.
        mapping.setParameter("method");
        mapping.addForwardConfig(new ActionForward("success", "/ok.jsp", false));
        mapping.addForwardConfig(new ActionForward("fatal", "/fatal.jsp", false));
    }

    @Test
    public void executeDispatchesOnTheMappingParameter() throws Exception {
        request.setParameter("method", "list");
        assertEquals("/ok.jsp", action.execute(mapping, null, request, new MockHttpServletResponse()).getPath());
        // An empty method name and a missing parameter both end at the fatal forward instead of
        // throwing.
        request.setParameter("method", "");
        assertEquals("/fatal.jsp", action.execute(mapping, null, request, new MockHttpServletResponse()).getPath());
        request.removeAllParameters();
        assertEquals("/fatal.jsp", action.execute(mapping, null, request, new MockHttpServletResponse()).getPath());
    }

    @Test
    public void checkErrorRethrowsGeneralFailuresAndNullResponses() {
        // A response with no exception passes checkError without effect.
        EventResponse response = new EventResponse();
        action.checkError(response);
        GeneralFailureException failure = new GeneralFailureException("db down");
        response.setD3biException(failure);
        try {
            action.checkError(response);
            fail();
        } catch (ActionException e) {
            assertEquals("db down", e.getMessage());
            assertSame(failure, e.getCause());
        }
        // A null response counts as a failure too, reported with a message that starts with the
        // fixed prefix.
        try {
            action.checkError(null);
            fail();
        } catch (ActionException e) {
            assertTrue(e.getMessage().startsWith("get null from service:"));
        }
    }

    @Test
    public void validateKeepsApplicationMessagesInTheSession() {
        EventResponse response = new EventResponse();
        response.setD3biException(new GeneralFailureException("db down"));
        // validate ignores a GeneralFailureException: it sets no forward and stores no message.
        action.validate(response, request, "input");
        assertNull(action.getForwardStr());
        assertNull(request.getSession().getAttribute(Globals.MESSAGE_KEY));

        // The same response object now carries a business error, so the forward becomes input and
        // the key is stored under the Struts message key in the session.
        response.setD3biException(new ApplicationException("error.required"));
        action.validate(response, request, "input");
        assertEquals("input", action.getForwardStr());
        ActionMessages messages = (ActionMessages) request.getSession().getAttribute(Globals.MESSAGE_KEY);
        assertEquals("error.required", ((ActionMessage) messages.get().next()).getKey());

        // validateAll accepts any exception and uses its message as the message key, here
        // replacing the earlier forward.
        action.validateAll(new GeneralFailureException("db down"), request, "failure");
        assertEquals("failure", action.getForwardStr());
        messages = (ActionMessages) request.getSession().getAttribute(Globals.MESSAGE_KEY);
        assertEquals("db down", ((ActionMessage) messages.get().next()).getKey());
    }

    @Test
    public void theErrorForwardStaysWithItsOwnRequest() throws Exception {
        // Sets a forward from another thread; this thread still sees null afterwards, so the
        // forward is held per thread.
        Thread failing = new Thread() {
            public void run() {
                action.validateAll(new GeneralFailureException("db down"), new MockHttpServletRequest(), "failure");
            }
        };
        failing.start();
        failing.join();
        assertNull(action.getForwardStr());

        // A forward left over before execute is gone after it, so each dispatch starts without an
        // error forward.
        action.setForwardStr("failure");
        request.setParameter("method", "list");
        action.execute(mapping, null, request, new MockHttpServletResponse());
        assertNull(action.getForwardStr());
    }

    @Test
    public void formFieldsAreConvertedAsRegistered() throws Exception {
        // populate converts each String[] value through the converter registered for the
        // property's type; date-only text becomes midnight of that day.
        DynaBean form = new BasicDynaClass("form", null, new DynaProperty[] {
                new DynaProperty("day", Date.class), new DynaProperty("amount", Long.class) }).newInstance();
        Map<String, String[]> params = new HashMap<String, String[]>();
        params.put("day", new String[] { "2026-12-16" });
        params.put("amount", new String[] { "42" });
        BeanUtils.populate(form, params);
        assertEquals("2026-12-16 00:00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(form.get("day")));
        assertEquals(42L, form.get("amount"));

        // Empty text gives null for both the Date and the Long property, not a default value such
        // as zero.
        params.put("day", new String[] { "" });
        params.put("amount", new String[] { "" });
        BeanUtils.populate(form, params);
        assertNull(form.get("day"));
        assertNull(form.get("amount"));
    }
}
