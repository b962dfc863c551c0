/*
 * Tests the web startup and request plumbing. InitConstantsServlet copies the Spring context the
 * Struts plug-in stored in the servlet context into Constants.beanFactory. ForwardFilter forwards
 * rule requests to a fixed resource instead of passing them down the chain. The FreeMarker
 * decorator servlet renders a template from its configured path with the request and response
 * exposed to it.
 */
package com.d3.bi.webcommon.servlet;

import static org.junit.Assert.*;

import com.d3.bi.webcommon.filter.ForwardFilter;
import com.d3.bi.webcommon.util.Constants;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.support.StaticWebApplicationContext;
import org.springframework.web.struts.ContextLoaderPlugIn;

public class ServletsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void initConstantsServletTakesThePlugInContext() throws Exception {
        MockServletContext servletContext = new MockServletContext();
        StaticWebApplicationContext context = new StaticWebApplicationContext();
        // The key is the plug-in's attribute prefix with nothing appended, which is the key
        // InitConstantsServlet reads.
        servletContext.setAttribute(ContextLoaderPlugIn.SERVLET_CONTEXT_PREFIX, context);
        new InitConstantsServlet().init(new MockServletConfig(servletContext));
        assertSame(context, Constants.beanFactory);
    }

    @Test
    public void forwardFilterForwardsToTheRules() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        MockFilterChain chain = new MockFilterChain();
        new ForwardFilter().doFilter(new MockHttpServletRequest("GET", "/rules/a"), response, chain);
        assertEquals("/rule.xml", response.getForwardedUrl());
        // A null chain request shows that the filter forwarded without calling the rest of the
        // chain.
        assertNull(chain.getRequest());
    }

    @Test
    public void decoratorTemplatesSeeRequestAndResponse() throws Exception {
        FileOutputStream template = new FileOutputStream(new File(folder.getRoot(), "main.ftl"));
        // The template gives title and body no defaults, so the expected No Title and No Body text
        // comes from the servlet; req and res expose the request and response.
        template.write("${title}|${body}|${req.contextPath}|${res.status}".getBytes("UTF-8"));
        template.close();
        MockServletConfig config = new MockServletConfig(new MockServletContext(
                folder.getRoot().toURI().toString(), new DefaultResourceLoader()));
        // TemplatePath / resolves against the mock context's base, the temporary folder, and the
        // servlet path main.ftl selects the file written above.
        config.addInitParameter("TemplatePath", "/");
        DefaultFreemarkerDecoratorServlet servlet = new DefaultFreemarkerDecoratorServlet();
        servlet.init(config);
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/main.ftl");
        request.setContextPath("/app");
        request.setServletPath("/main.ftl");
        MockHttpServletResponse response = new MockHttpServletResponse();
        servlet.service(request, response);
        // The status is 200 because nothing in the request sets another.
        assertEquals("No Title|No Body|/app|200", response.getContentAsString());
    }
}
