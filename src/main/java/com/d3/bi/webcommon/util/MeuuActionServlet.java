/*
 * Struts ActionServlet that runs the standard init first, then registers global BeanUtils
 * converters: Date through DateConvert, and Long with null as the default when conversion fails.
 * Any failure is wrapped in a ServletException.
 */
package com.d3.bi.webcommon.util;

import com.d3.bi.basecommon.util.DateConvert;

import java.util.Date;

import javax.servlet.ServletException;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.LongConverter;
import org.apache.struts.action.ActionServlet;

public class MeuuActionServlet extends ActionServlet {

	@Override
	public void init() throws ServletException {
		try {
			super.init();
			
			ConvertUtils.register(new DateConvert(),Date.class);
			ConvertUtils.register(new LongConverter(null), Long.class);
			
		} catch (Exception ex) {
			// Rethrown, so a failed start is reported by the container.
			throw new ServletException(ex);
		}
	}
	
}
