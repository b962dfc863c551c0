/*
 * Sample dispatch action: BaseAction.execute runs report, fee, input or save, choosing by the
 * request parameter the mapping names. Each method stores sample data as request attributes for
 * the page it forwards to. report fills the shapes the stat result tags read: label-plus-values
 * rows with headers, a nested three-level list, a chart switch and chart columns. fee builds row
 * beans for the fee table decorator, and input supplies select options. save reads the converted
 * form fields, then calls input so the form page is shown again with its options, carrying either
 * a stored error or a summary of what arrived.
 */
package com.d3.bi.example;

import com.d3.bi.basecommon.exception.ApplicationException;
import com.d3.bi.basecommon.vo.EventResponse;
import com.d3.bi.webcommon.action.BaseAction;
import com.d3.bi.webcommon.util.Constants;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/**
 * 示例action：为各页面准备数据，save接收表单
 */
public class ExampleAction extends BaseAction {

    public ActionForward report(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Each row is a label followed by one value per entry of statHeaders, so statHeaders has
        // one element fewer than a row, while detailHeaders adds the label column for the detail
        // table.
        request.setAttribute("statRows", new String[][] { { "2026-12-14", "120", "45" }, { "2026-12-15", "98", "40.5" }, { "2026-12-16", "143", "52" } });
        request.setAttribute("statHeaders", new String[] { "PV", "UV" });
        request.setAttribute("detailHeaders", new String[] { "日期", "PV", "UV" });
        request.setAttribute("showChart", Boolean.TRUE);
        request.setAttribute("chartColumns", new String[] { "1", "2" });
        request.setAttribute("levelHeaders", new String[] { "地区", "PV", "UV" });
        // One outer entry per first-level row; each inner list holds the first level's id and
        // name, the second level's id and name, then one value per value header of levelHeaders.
        // The null in the last entry is rendered by the three-level stat tag as an empty cell.
        request.setAttribute("levelRows", Arrays.asList(
                Arrays.asList(Arrays.asList("n", "North", "web", "Web", "120", "45"), Arrays.asList("n", "North", "wap", "WAP", "30", "12")),
                Arrays.asList(Arrays.asList("s", "South", "web", "Web", "98", "40"), Arrays.asList("s", "South", "wap", "WAP", "25", null))));
        // Needs InitConstantsServlet to have set Constants.beanFactory from the plug-in context,
        // and that context must define a reportTitle bean, or getBean fails.
        request.setAttribute("levelTitle", Constants.beanFactory.getBean("reportTitle"));
        return forwardString(mapping, "report");
    }

    public ActionForward fee(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // The period is either a range written as begin~end or a single day; the fee decorator
        // splits a range at the tilde for beginTime and endTime and uses a single day for both.
        request.setAttribute("feeRows", Arrays.asList(feeRow("2026-12-01~2026-12-31", "101", "0.5", "10"), feeRow("2026-12-16", "102", "0.3", "8")));
        return forwardString(mapping, "fee");
    }

    public ActionForward input(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Each option is a {value, label} pair; DynselectCommon escapes the label, so the
        // ampersand in the second one is written as &amp;.
        List channels = Arrays.asList(new Object[] { "1", "Web" }, new Object[] { "2", "WAP & SMS" });
        request.setAttribute("channels", channels);
        return forwardInput(mapping);
    }

    /**
     * The fields arrive already converted by the registered converters, and empty or unparseable
     * text arrives as null, so the null check also catches blank input.
     */
    public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        Object day = ((DynaActionForm) form).get("day");
        Object amount = ((DynaActionForm) form).get("amount");
        if (day == null || amount == null) {
            EventResponse result = new EventResponse();
            result.setD3biException(new ApplicationException("error.required"));
            // An ApplicationException makes validate put its key into the session messages and set
            // the forward to input.
            validate(result, request, "input");
        } else {
            // The class names show what conversion produced, for example java.util.Date for day.
            request.setAttribute("saved", "day = " + day + " (" + day.getClass().getName() + "), amount = " + amount + " (" + amount.getClass().getName() + ")");
        }
        // Both branches end here, so the channel list is rebuilt and the input page is shown again
        // after every save.
        return input(mapping, form, request, response);
    }

    /**
     * The property names must match the ones the fee decorator reads; viptype is always 1 in this
     * sample.
     */
    private DynaBean feeRow(String period, String channelId, String dividedRate, String feeRate) {
        DynaBean row = new LazyDynaBean();
        row.set("period", period);
        row.set("channelID", channelId);
        row.set("viptype", "1");
        row.set("dividedRate", dividedRate);
        row.set("feeRate", feeRate);
        return row;
    }
}
