/*
 * Servlet whose init stores the web application's Spring context, obtained through SpringTools, in
 * the static Constants.beanFactory field. Code reading that field sees its earlier value until
 * this servlet has been initialized.
 */
package com.d3.bi.webcommon.servlet;

import com.d3.bi.webcommon.util.Constants;
import com.d3.bi.webcommon.util.SpringTools;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 初始化Constants.beanFactory的servlet
 */
public class InitConstantsServlet extends HttpServlet{
	private static final Log logger = LogFactory.getLog(InitConstantsServlet.class);

	public void init() throws ServletException {
		logger.info("*****init beanFactory begin***********");
		Constants.beanFactory = SpringTools.getContext(this.getServletContext());
		logger.info(Constants.beanFactory);
		logger.info("*****init beanFactory end***********");
	}
}
