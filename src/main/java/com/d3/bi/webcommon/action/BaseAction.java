/*
 * Base Struts dispatch action that routes each request to a subclass method named by a request
 * parameter, and gives subclasses helpers for forwards, form-bean removal and service-error
 * handling. execute clears the per-thread forward string, then executeSub picks the method. A
 * missing or empty parameter falls through unspecified to executeFatal and the "fatal" forward.
 * After a service call, subclasses pass its EventResponse or exception to checkError, validate or
 * validateAll; the validate methods save a message to the session and record a forward name that
 * getForwardStr returns for the rest of that request.
 */
package com.d3.bi.webcommon.action;

import com.d3.bi.basecommon.exception.ActionException;
import com.d3.bi.basecommon.exception.ApplicationException;
import com.d3.bi.basecommon.exception.GeneralFailureException;
import com.d3.bi.basecommon.util.DateConvert;
import com.d3.bi.basecommon.vo.EventResponse;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.LongConverter;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

/**
 * 所有action的基类
 */
public class BaseAction extends DispatchAction {
	/**
	 * forwardStr is written by validate and validateAll when a service reports an error. Struts
	 * shares one action instance, so it is kept per thread and cleared when a request starts; the
	 * other fields live on the action instance.
	 */
	private final ThreadLocal<String> forwardStr = new ThreadLocal<String>();
	/**
	 * Read and written only through the plain accessors below; nothing else in this class consults
	 * these four fields.
	 */
	public String serviceId;
	public String methodName;
	public String[] serviceIds;
	public String[] methodNames;

	private final Log logger = LogFactory.getLog(BaseAction.class);
	//关于日期数据转换
	static {
		// Registers converters globally in BeanUtils once per class load, so every later property
		// copy or form population in the application uses them, not just this action's.
		ConvertUtils.register(new DateConvert(), Date.class);
		// With a null default, a Long value that cannot be converted, such as an empty form field,
		// becomes null instead of zero or an exception.
		ConvertUtils.register(new LongConverter(null), Long.class);
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Clearing first stops a forward name left by an earlier request on the same pooled thread
		// from leaking into this one.
		forwardStr.remove();
		return executeSub(mapping, form, request, response);
	}

	public ActionForward executeSub(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String actionParameter = mapping.getParameter();
		// The parameter's name comes from the mapping's parameter attribute; e.g. with parameter
		// "method", the query ?method=save makes DispatchAction call save(...) by reflection.
		String dispatch = request.getParameter(actionParameter);
		if (dispatch != null && !dispatch.equals(""))
			return dispatchMethod(mapping, form, request, response, dispatch);
		else
			return unspecified(mapping, form, request, response);
	}

	public ActionForward executeFatal(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Yields null if the mapping defines no "fatal" forward, as every findForward helper here
		// does for an undefined name.
		return forwardString(mapping, "fatal");
	}

	public ActionForward unspecified(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		return executeFatal(mapping, form, request, response);
	}

	protected void removeFormBean(ActionMapping mapping, HttpServletRequest request) {
		// Nothing happens when the mapping names no form bean; any scope other than "request",
		// including none, is treated as session.
		if (mapping.getAttribute() != null) {
			if ("request".equals(mapping.getScope())) {
				request.removeAttribute(mapping.getAttribute());
			} else {
				HttpSession session = request.getSession();
				session.removeAttribute(mapping.getAttribute());
			}
		}
	}

	protected ActionForward forwardInput(ActionMapping mapping) {
		return new ActionForward(mapping.getInput());
	}

	protected ActionForward forwardSuccess(ActionMapping mapping) {
		return mapping.findForward("success");
	}

	protected ActionForward forwardFailure(ActionMapping mapping) {
		return mapping.findForward("failure");
	}

	protected ActionForward forwardCancel(ActionMapping mapping) {
		return mapping.findForward("cancel");
	}

	protected ActionForward forwardLogin(ActionMapping mapping) {
		return mapping.findForward("login");
	}

	protected ActionForward forwardString(ActionMapping mapping, String retForward) {
		return mapping.findForward(retForward);
	}

	public String getForwardStr() {
		return forwardStr.get();
	}
	/**
	 * @param forwardStr The forwardStr to set.
	 */
	public void setForwardStr(String forwardStr) {
		this.forwardStr.set(forwardStr);
	}
	
	public String getMethodName() {
		return methodName;
	}
	
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	
    public String[] getMethodNames() {
        return methodNames;
    }
    
    public void setMethodNames(String[] methodNames) {
        this.methodNames = methodNames;
    }
    
    public String getServiceId() {
        return serviceId;
    }
    
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
    
    public String[] getServiceIds() {
        return serviceIds;
    }
    
    public void setServiceIds(String[] serviceIds) {
        this.serviceIds = serviceIds;
    }
    
    /**
     * 检查service处理是否有错
     * @param responseEvent
     * @throws ActionException
     */
    protected void checkError(EventResponse responseEvent) {
		try {
		    // A null responseEvent raises NullPointerException here, which the catch below turns
		    // into an ActionException.
		    Throwable ex = responseEvent.getD3biException();
			// Only GeneralFailureException is rethrown; other exceptions on the response pass
			// through here untouched and are left to validate or validateAll.
			if (ex != null &&  ex instanceof GeneralFailureException) {
			    logger.error("get GeneralFailureException from response Event" + 
				        "ex.getMessage():" + ex.getMessage());
				if (logger.isTraceEnabled()) {
					ex.printStackTrace();
				}
				logger.error(ex);
				//重新抛出
				throw new ActionException(ex.getMessage(), ex);
			}
		} catch (ActionException e) {
			throw e;
		} catch (NullPointerException e) {
			throw new ActionException("get null from service:" + e.getMessage());
		}
	}
    
    /**
     * 检查是否业务处理有错误
     * @param responseEvent
     * @param request
     * @param forward
     */
    public void validate(EventResponse responseEvent, HttpServletRequest request, String forward){
    	Throwable ex = responseEvent.getD3biException(); 
    	// A null responseEvent throws NullPointerException here, since this overload catches
    	// nothing.
    	validate(ex, request , forward);
	}
    
    /**
     * 检查是否业务处理有错误
     * @param ex
     * @param request
     * @param forward
     */
    public void validate(Throwable ex, HttpServletRequest request, String forward){
    	// Only ApplicationException and its subclasses are reported; for any other exception the
    	// forward string stays as it was.
    	if (ex != null &&  ex instanceof ApplicationException) {
			logger.error("get AppException from response Event:" + ex.getMessage());
			logger.error(ex);
			// Read back through getForwardStr for the rest of this request on this thread.
			setForwardStr(forward);
			ActionMessages actionMessages = new ActionMessages();
			// The exception message is passed as an ActionMessage key, so it is looked up in the
			// message resources when displayed.
			actionMessages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					ex.getMessage()));
			// Saving to the session rather than the request keeps the message available after a
			// redirect to the error forward.
			saveMessages(request.getSession(), actionMessages);
		}
	}
    
    /**
     * 检查是否业务处理有错误——所有异常
     * @param ex
     * @param request
     * @param forward
     */
    public void validateAll(Throwable ex, HttpServletRequest request, String forward){
    	// Unlike validate, any non-null throwable is reported, whatever its type.
    	if (ex != null) {
			logger.error("get Exception from response Event:" + ex.getMessage());
			logger.error(ex);
			setForwardStr(forward);
			ActionMessages actionMessages = new ActionMessages();
			actionMessages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					ex.getMessage()));
			saveMessages(request.getSession(), actionMessages);
		}
	}
}
