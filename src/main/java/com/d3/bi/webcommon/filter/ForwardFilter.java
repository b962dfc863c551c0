/*
 * Servlet filter that sends every request it intercepts to /rule.xml through a server-side forward
 * instead of passing it down the chain; init and destroy only write log lines.
 */
package com.d3.bi.webcommon.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ForwardFilter过滤器，将请求转发到/rule.xml
 */
public class ForwardFilter implements Filter {

	private static final Log logger = LogFactory.getLog(ForwardFilter.class);

	/**
	 * 初始化
	 * @param filterConfig
	 * @throws ServletException
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		if (logger.isInfoEnabled()) {
			logger.info("init method begin");
		}
		if (logger.isInfoEnabled()) {
			logger.info("init method end");
		}

	}

	/**
	 * 主处理
	 * @param request
	 * @param response
	 * @param chain
	 * @throws IOException
	 * @throws ServletException
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		if (logger.isInfoEnabled()) {
			logger.info("*************ForwardFilter doFilter method begin*********");
		}
		// The path is resolved from the context root, and chain.doFilter is never called, so later
		// filters and the originally requested resource do not run; the end log line is written
		// after the forwarded resource finishes.
		RequestDispatcher rd=request.getRequestDispatcher("/rule.xml");
		rd.forward(request, response);
		if (logger.isInfoEnabled()) {
			logger.info("***********ForwardFilter doFilter method end*********");
		}

	}

	public void destroy() {
		if (logger.isInfoEnabled()) {
			logger.info("destroy method begin");
		}
		if (logger.isInfoEnabled()) {
			logger.info("destroy method end");
		}
	}

}
