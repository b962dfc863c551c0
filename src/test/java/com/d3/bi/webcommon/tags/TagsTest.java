package com.d3.bi.webcommon.tags;

import static org.junit.Assert.*;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class TagsTest {

    private MockHttpSession session = new MockHttpSession();
    private MockHttpServletRequest request = newRequest();

    private MockHttpServletRequest newRequest() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setContextPath("/app");
        request.setSession(session);
        return request;
    }

    @After
    public void deleteCharts() {
        session.invalidate();
    }

    private String render(SimpleTagSupport tag) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        response.setCharacterEncoding("UTF-8");
        MockPageContext pageContext = new MockPageContext(new MockServletContext(), request, response);
        pageContext.setAttribute("form", Collections.singletonMap("day",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-16 08:30:00")));
        tag.setJspContext(pageContext);
        tag.doTag();
        pageContext.getOut().flush();
        return response.getContentAsString();
    }

    private StatResultTag statResult(String dimension) {
        StatResultTag tag = new StatResultTag();
        tag.setGraphicDemision(dimension);
        tag.setResultArrayName("rows");
        tag.setResultHeaderName("headers");
        tag.setIfGraphicName("showChart");
        return tag;
    }

    @Test
    public void statResultTwoDimensionsWritesRecordBlocksAndTheChart() throws Exception {
        request.setAttribute("rows", new String[][] { { "Mon<1>", "3", "4" }, { "Tue", "5", "6" } });
        request.setAttribute("headers", new String[] { "pv", "uv" });
        request.setAttribute("showChart", Boolean.TRUE);
        String html = render(statResult("2"));
        assertEquals(2, html.split("rowspan=2 ").length - 1);
        assertTrue(html.contains("&nbsp;Mon&lt;1&gt;</td>\n<td width=20% bgcolor=#FFFFCC >\npv</td>\n<td >\n3</td>"));
        assertTrue(html.contains("<td width=20% bgcolor=#EDF5FE >\nuv</td>\n<td >\n6</td>"));
        Matcher img = Pattern.compile("<img src='/app/DisplayChartServlet\\?filename=([^']+)'").matcher(html);
        assertTrue(img.find());
        assertTrue(new File(System.getProperty("java.io.tmpdir"), img.group(1)).isFile());

        StatResultTag detail = statResult("2");
        detail.setIsDetail(Boolean.TRUE);
        request.setAttribute("headers", new String[] { "day", "pv", "uv" });
        request.removeAttribute("showChart");
        html = render(detail);
        assertTrue(html.startsWith("<table class='edit'"));
        assertEquals(3, html.split("class=tableHeader").length - 1);
        assertTrue(html.contains("<tr  class=odd >\n<td>Mon&lt;1&gt;</td>\n<td>3</td>\n<td>4</td>\n</tr><tr  class=even >"));
        assertFalse(html.contains("DisplayChartServlet"));

        request.setAttribute("rows", new String[0][]);
        assertEquals("没有符合条件的数据", render(detail).trim());
    }

    @Test
    public void statResultThreeLevelsWritesHeadingsLabelsAndLinks() throws Exception {
        List<List<Object>> row1 = Arrays.asList(Arrays.<Object>asList("r1", "North", "o1", "A'B", "3", "4"),
                Arrays.<Object>asList("r1", "North", "o2", "C", "5", null));
        List<List<Object>> row2 = Arrays.asList(Arrays.<Object>asList("r2", "South", "o1", "A'B", "7", "8"),
                Arrays.<Object>asList("r2", "South", "o2", "C", "9", "10"));
        request.setAttribute("rows", Arrays.asList(row1, row2));
        request.setAttribute("headers", new String[] { "area", "pv", "uv" });
        request.setAttribute("title", "Traffic & more");
        StatResultTag tag = statResult("3");
        tag.setTitleName("title");
        tag.setIsLink(Boolean.TRUE);
        String html = render(tag);
        assertTrue(html.contains("<td colspan=4 align=center >\n<b>Traffic &amp; more</b>"));
        assertTrue(html.contains("<a href='javascript:parent.clickMaster(&quot;o1&quot;,&quot;A\\u0027B&quot;)'>\nA&#39;B</a>"));
        assertTrue(html.contains("<td width=75>area</td><td ><b>pv</b></td><td ><b>uv</b></td><td ><b>pv</b></td><td ><b>uv</b></td>"));
        assertTrue(html.contains("<tr  class=odd >\n<td width=75>\n<a href='javascript:parent.clickTop(&quot;r1&quot;,&quot;North&quot;)'>"));
        assertTrue(html.contains("<td>\n5\n</td>\n<td>&nbsp;</td>\n</tr>\n<tr  class=even >"));

        request.setAttribute("rows", Collections.emptyList());
        assertEquals("没有符合条件的数据", render(tag).trim());
        try {
            render(statResult(""));
            fail();
        } catch (JspException e) {
            assertEquals("graphicDemision must be not null", e.getMessage());
        }
    }

    @Test
    public void jfreeChartKeepsTheFragmentForLaterRequests() throws Exception {
        request.setAttribute("rows", new String[][] { { "Mon", "3", "4.5" }, { "Tue", "5", "6" } });
        request.setAttribute("headers", new String[] { "day", "pv", "uv" });
        request.setAttribute("chartColumns", new String[] { "1", "2" });
        JFreeChartTag tag = new JFreeChartTag();
        tag.setGraphicDemision("2");
        tag.setResultArrayName("rows");
        tag.setResultHeaderName("headers");
        tag.setResultHeaderForJFeechart("chartColumns");
        String html = render(tag);
        String chartPath = (String) session.getAttribute("chartPath");
        assertTrue(chartPath.contains("<td colspan=5 align=center >\n<img src='/app/DisplayChartServlet?filename=jfreechart-"));
        assertTrue(html.contains("<table align=center width='95%'") && html.contains(chartPath));

        request = newRequest();
        assertEquals(html.substring(html.indexOf("<table")), render(tag));
    }

    private DateTag dateTag(String type) throws Exception {
        DateTag tag = new DateTag();
        tag.setName("day");
        tag.setBeanName("form");
        tag.setProperty("day");
        tag.setFormat("yyyy/MM/dd HH:mm");
        tag.setType(type);
        return tag;
    }

    @Test
    public void dateTagShowsTheBeanPropertyFormatted() throws Exception {
        String html = render(dateTag("Date"));
        assertTrue(html.contains("showModalDialog(\"/js/Date.html\""));
        assertTrue(html.contains("<input type=\"text\" name='day' id='day' value=\"2026-12-16\" class=''>"));

        DateTag tag = dateTag("DateTime");
        tag.setReadonly("true");
        html = render(tag);
        assertTrue(html.contains("showModalDialog(\"/js/DateTime.html\""));
        assertTrue(html.contains(" readonly='true' value=\"2026/12/16 08:30\""));

        tag = new DateTag();
        tag.setName("day");
        assertTrue(render(tag).contains(" value=\"\" "));
    }

    @Test
    public void dynselectListsTheRequestOptions() throws Exception {
        request.setAttribute("channels", Arrays.asList(new Object[] { 1, "Web & <App>" }, new Object[] { "2\"", "Mail" }));
        DynselectCommon tag = new DynselectCommon();
        tag.setSelectName("channel");
        tag.setListName("channels");
        assertEquals("<select name ='channel'><option value =0> 请选择</option><option value=\"1\">Web &amp; &lt;App&gt;</option>\n"
                + "<option value=\"2&quot;\">Mail</option>\n</select>", render(tag));
        tag.setAdd(true);
        tag.setDisplay("false");
        assertTrue(render(tag).startsWith("<select name ='channel' style=\"display:none\" ><option value =-1> (新增加)</option>"));
    }
}
