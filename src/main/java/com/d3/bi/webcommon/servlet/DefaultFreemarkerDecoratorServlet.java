/*
 * SiteMesh FreeMarker decorator servlet that, before each decorator template renders, adds the
 * servlet request, the response and the WebWork tag library to the template's data model. The
 * superclass runs first and its result is returned unchanged, so a superclass refusal to render
 * still holds.
 */
package com.d3.bi.webcommon.servlet;

import com.opensymphony.module.sitemesh.freemarker.FreemarkerDecoratorServlet;

import freemarker.ext.jsp.TaglibFactory;
import freemarker.template.SimpleHash;
import freemarker.template.Template;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultFreemarkerDecoratorServlet extends FreemarkerDecoratorServlet {

    private static final Log log = LogFactory.getLog(DefaultFreemarkerDecoratorServlet.class);
    private static final String KEY_WEBWORK_TAG_LIB = "ww";

    @Override
    protected boolean preTemplateProcess(HttpServletRequest request, HttpServletResponse response,Template template, TemplateModel templateModel) throws ServletException, IOException {
        boolean result = super.preTemplateProcess(request, response, template, templateModel);

        // The cast assumes the superclass model is a SimpleHash; templates then reach the objects
        // as req and res.
        SimpleHash hash = (SimpleHash) templateModel;
        hash.put("req", request);
        hash.put("res", response);

        // pull webwork tag library
        try {
            // If the taglib lookup fails, the error is only logged and the template renders
            // without the ww variable.
            TaglibFactory factory =(TaglibFactory) hash.get("JspTaglibs");
            hash.put(KEY_WEBWORK_TAG_LIB, factory.get("/WEB-INF/webwork.tld"));
        } catch (TemplateModelException e) {
            log.error("inject model error: ",e);
        }

        return result;
    }

}
