/*
 * Holds application-wide settings. Most are read once, when the class is initialised, from the
 * "webconfig_options" properties through PropertyUtil. TOP_LEVEL_MENU and HBN_DB_CONFIG are split
 * on ";" by Tools.strToList. The rest are fixed attribute keys and a chart URL prefix.
 */
package com.d3.bi.webcommon.util;

import com.d3.bi.basecommon.util.PropertyUtil;
import com.d3.bi.basecommon.util.Tools;

import java.util.ArrayList;

import org.springframework.beans.factory.BeanFactory;

public final class Constants {
	/**
	 * Public, mutable and without an initialiser here, so it is null until some code assigns it.
	 */
	public static BeanFactory beanFactory;
	private static final String OPTION_FILE_NAME ="webconfig_options";
	public static final String Session_Cookie_UserName = PropertyUtil.getValue(OPTION_FILE_NAME,"SESSION_COOKIE_USERNAME");
	public static final String Session_Cookie_Password = PropertyUtil.getValue(OPTION_FILE_NAME,"SESSION_COOKIE_PASSWORD");
	public static final String SESSION_BEAN_NAME = PropertyUtil.getValue(OPTION_FILE_NAME,"SESSION_BEAN_NAME");
	public static final String Session_Cookie_Domain = PropertyUtil.getValue(OPTION_FILE_NAME,"SESSION_COOKIE_DOMAIN");
	/**
	 * The cast requires strToList to return an ArrayList; otherwise class initialisation fails
	 * with a ClassCastException.
	 */
	public static final ArrayList TOP_LEVEL_MENU = (ArrayList)Tools.strToList(PropertyUtil.getValue(OPTION_FILE_NAME,"TOP_LEVEL_MENU"),";");
	public static final ArrayList HBN_DB_CONFIG = (ArrayList)Tools.strToList(PropertyUtil.getValue(OPTION_FILE_NAME,"HBN_DB_CONFIG"),";");
	/**
	 * A saved chart filename is appended after "filename=".
	 */
	public static final String JFREECHART_FILE_PATH_URL = "/DisplayChartServlet?filename=";
	public static final String MODULE_COLLECTION = "MODULE_COLLECTION";
	public static final String FIRST_LEVEL_MODULES = "FIRST_LEVEL_MODULES";
	public static final String SECOND_LEVEL_MODULES = "SECOND_LEVEL_MODULES";
	public static final String THIRD_LEVEL_MODULES = "THIRD_LEVEL_MODULES";
	public static final String D3PLATFORM_REQUEST_PARAMETERS = "D3PLATFORM_REQUEST_PARAMETERS";
}
