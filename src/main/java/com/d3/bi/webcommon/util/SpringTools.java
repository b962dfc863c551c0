/*
 * Returns the Spring web context that Struts' ContextLoaderPlugIn stores for the default module,
 * whose prefix is empty; the result is null if none is stored.
 */
package com.d3.bi.webcommon.util;

import javax.servlet.ServletContext;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.struts.ContextLoaderPlugIn;

public class SpringTools {
	public static ApplicationContext getContext(ServletContext servletContext){
		String modulePrefix = "";
		
		return (WebApplicationContext)servletContext.getAttribute(ContextLoaderPlugIn.SERVLET_CONTEXT_PREFIX + modulePrefix);
	}
}
