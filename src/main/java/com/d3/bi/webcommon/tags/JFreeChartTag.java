/*
 * Renders a chart image inside an HTML table from within a JSP page. doTag looks up a String[][]
 * of rows and two String[] headers in request attributes, using names set through the tag's
 * setters, and passes them to ChartUtil, which generates the image. It then writes a table with a
 * title row and a row holding an img tag that points at DisplayChartServlet. That row markup is
 * also saved in the session under "chartPath", so a later render whose request lacks any of the
 * three arrays repeats the last chart instead.
 */
package com.d3.bi.webcommon.tags;

import com.d3.bi.webcommon.util.ChartUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JFreeChartTag extends SimpleTagSupport {
	private static final String sblank = "";
	/**
	 * Attribute names of the request values default to the empty string until the page sets them
	 * through the setters.
	 */
	String resultArrayName = sblank;
	String resultHeaderName = sblank;
	String resultHeaderForJFeechart = sblank;
	String graphicDemision = sblank;
	Boolean isDetail = new Boolean(false);
	Boolean isLink = new Boolean(false);
	int rowIdIndex=0;
	int rowNameIndex=1;
	int statObjectIdIndex=2;
	int statObjectNameIndex=3;
	int statNumIndex=4;
	String titleName;

	private static final String tdEnd = "</td>\n";
	private static final String trEnd = "</tr>\n";
	private static final String tbEnd = "</table>\n";
	/**
	 * Every rendered table opens with this fixed header: centered, 95% wide, with a one-pixel
	 * border.
	 */
	private static final String tbHead = "<table align=center width='95%' border='1' cellspacing='0' cellpadding='3' bordercolordark='#FFFFFF' bordercolorlight='#000000'>\n";
	private final Log logger = LogFactory.getLog(JFreeChartTag.class);

	public void doTag() throws JspException {

		// The cast gives access to both the page writer and the servlet request, which ChartUtil
		// also receives.
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		String[] resultHeader = (String[]) request
				.getAttribute(resultHeaderName);

		String[] headerForJFreeChart = (String[]) request
				.getAttribute(resultHeaderForJFeechart);

		int rowNums = 0;
		int colNums = 0;

		// A null or empty graphicDemision skips all rendering and throws at the else branch;
		// otherwise it is passed to ChartUtil as the dimensions argument.
		if (graphicDemision != null && !graphicDemision.equals("")) {

			String[][] resultArray = (String[][]) request
					.getAttribute(resultArrayName);

			// If any of the three arrays is missing from the request, the chart fragment saved in
			// the session by an earlier render is written instead, or an empty table if there is none.
			if (resultArray != null && resultHeader != null
					&& headerForJFreeChart != null)// 第一次取数据
			{

				try {
					if (resultArray != null) {
						rowNums = resultArray.length;
						if (rowNums > 0) {
							colNums = resultArray[0].length;
						}
					}
					// An array with zero rows prints a fixed message instead of a table and leaves
					// the session's saved chart unchanged.
					if (rowNums == 0) {
						out
								.println("没有符合条件的数据");
					} else {
						StringBuffer buf = new StringBuffer(1000);
						buf.append(getTableHeader());

						// The returned value is the two rows of table markup, not a file path, so
						// the session keeps ready-to-print HTML.
						String chartPath = getJFreeChart( resultArray, resultHeader, out, headerForJFreeChart, graphicDemision , request);

						// Each successful render overwrites the saved markup, so the fallback
						// branch always repeats the latest chart of this session.
						request.getSession().setAttribute("chartPath",
								chartPath);
						buf.append(chartPath);

						buf.append(getTableEnd());
						out.println(buf.toString());

					}
				} catch (IOException e) {
					// Write failures from the JspWriter surface to the container as JspException.
					throw new JspException(e);
				}
			} else {
				try {
					StringBuffer buf = new StringBuffer(1000);
					buf.append(getTableHeader());
					String chartPath = (String) request.getSession()
							.getAttribute("chartPath");
					// Null means no chart was rendered earlier in this session, and an empty table
					// is written.
					if (chartPath != null)
						buf.append(chartPath);
					buf.append(getTableEnd());
					out.println(buf.toString());
				} catch (IOException e) {
					throw new JspException(e);
				}
			}

		} else {
			throw new JspException("graphicDemision must be not null");
		}

	}

	private String getTableHeader() {
		return tbHead;
	}

	/**
	 * Adds an unquoted bgcolor only for a non-empty color, so "#F1B9FF" yields "<tr
	 * bgcolor=#F1B9FF >" and "" yields "<tr >".
	 */
	private String getTRHeader(String bgColor) {
		StringBuffer buf = new StringBuffer();
		buf.append("<tr ");
		if (!checkNullOrNothingStr(bgColor)) {
			buf.append(" bgcolor=");
			buf.append(bgColor).append(" ");
		}
		buf.append(">\n");
		return buf.toString();
	}

	/**
	 * Each non-empty argument becomes an unquoted name=value pair with a trailing space, in
	 * parameter order; colspan "5" and align "center" give "<td colspan=5 align=center >".
	 */
	private String getTDHeader(String height, String width, String colspan,
			String rowspan, String bgcolor, String align) {
		StringBuffer buf = new StringBuffer();
		buf.append("<td ");
		if (!checkNullOrNothingStr(height)) {
			buf.append("height=");
			buf.append(height);
			buf.append(" ");
		}
		if (!checkNullOrNothingStr(width)) {
			buf.append("width=");
			buf.append(width);
			buf.append(" ");
		}
		if (!checkNullOrNothingStr(colspan)) {
			buf.append("colspan=");
			buf.append(colspan);
			buf.append(" ");
		}
		if (!checkNullOrNothingStr(rowspan)) {
			buf.append("rowspan=");
			buf.append(rowspan);
			buf.append(" ");
		}
		if (!checkNullOrNothingStr(bgcolor)) {
			buf.append("bgcolor=");
			buf.append(bgcolor);
			buf.append(" ");
		}
		if (!checkNullOrNothingStr(align)) {
			buf.append("align=");
			buf.append(align);
			buf.append(" ");
		}
		buf.append(">\n");
		return buf.toString();
	}

	private String getTDEnd() {
		return tdEnd;
	}

	private String getTREnd() {
		return trEnd;
	}

	private String getTableEnd() {
		return tbEnd;
	}

	/**
	 * Returns an empty string for a null array; otherwise it builds a title row and an image row
	 * that both span the header count plus two columns.
	 */
	private String getJFreeChart(String[][] resultArray, String[] resultHeader,
			JspWriter out, String[] headerForJFreeChart, String dimensions, HttpServletRequest request) {
		StringBuffer buf = new StringBuffer();
		if (resultArray != null) {
			String filename = null;
			if (headerForJFreeChart != null
					&& !"".equals(headerForJFreeChart)) {
				// When chart headers are present, the longer ChartUtil overload also receives them
				// and the dimensions.
				filename = ChartUtil.genChartImgForJsp(resultArray,
							resultHeader, request, out, headerForJFreeChart, dimensions);
			} else {
				filename = ChartUtil.genChartImgForJsp(resultArray,
						resultHeader, request, out);
			}
			// The filename from ChartUtil goes into the URL as it is, without encoding; with
			// context "/bi" and filename "c.png" the result is
			// "/bi/DisplayChartServlet?filename=c.png".
			String graphURL = request.getContextPath()
					+ "/DisplayChartServlet?filename=" + filename;
			buf.append(getTRHeader("#F1B9FF"));
			// With three header names the colspan is 5; doTag reaches this point only with a
			// non-null resultHeader.
			buf.append(getTDHeader("", "", String.valueOf(resultHeader.length+2),
					"", "", ""));
			buf.append("<b>统计图表</b>");
			buf.append(getTDEnd());
			buf.append(getTREnd());

			buf.append(getTRHeader("#FFFFFF"));
			buf.append(getTDHeader("", "", String.valueOf(resultHeader.length+2),
					"", "", "center"));
			buf.append(getImg(graphURL));
			buf.append(getTDEnd());
			buf.append(getTREnd());
		}
		return buf.toString();

	}

	private String getImg(String graphURL) {
		// The image is always displayed at 750 by 560 pixels, whatever size ChartUtil produced.
		return "<img src='" + graphURL + "' border=0 width='750' height='560'>";
	}

	private boolean checkNullOrNothingStr(String str) {
		// Treats null and "" alike, so attribute helpers omit both.
		return str == null || str.equals("");
	}

	public String getGraphicDemision() {
		return graphicDemision;
	}

	/**
	 * The JSP container calls this from the tag attribute before doTag; doTag requires the value
	 * to be non-empty.
	 */
	public void setGraphicDemision(String graphicDemision) {
		this.graphicDemision = graphicDemision;
	}

	public Boolean getIsDetail() {
		return isDetail;
	}

	public void setIsDetail(Boolean isDetail) {
		this.isDetail = isDetail;
	}

	public String getResultArrayName() {
		return resultArrayName;
	}

	/**
	 * This value is the request attribute name for the String[][] rows; the two header setters
	 * below work the same way for the String[] headers.
	 */
	public void setResultArrayName(String resultArrayName) {
		this.resultArrayName = resultArrayName;
	}

	public String getResultHeaderForJFeechart() {
		return resultHeaderForJFeechart;
	}

	public void setResultHeaderForJFeechart(String resultHeaderForJFeechart) {
		this.resultHeaderForJFeechart = resultHeaderForJFeechart;
	}

	public String getResultHeaderName() {
		return resultHeaderName;
	}

	public void setResultHeaderName(String resultHeaderName) {
		this.resultHeaderName = resultHeaderName;
	}

	public Boolean getIsLink() {
		return isLink;
	}

	public void setIsLink(Boolean isLink) {
		this.isLink = isLink;
	}

	public int getRowIdIndex() {
		return rowIdIndex;
	}

	public void setRowIdIndex(int rowIdIndex) {
		this.rowIdIndex = rowIdIndex;
	}

	public int getRowNameIndex() {
		return rowNameIndex;
	}

	public void setRowNameIndex(int rowNameIndex) {
		this.rowNameIndex = rowNameIndex;
	}

	public int getStatNumIndex() {
		return statNumIndex;
	}

	public void setStatNumIndex(int statNumIndex) {
		this.statNumIndex = statNumIndex;
	}

	public int getStatObjectIdIndex() {
		return statObjectIdIndex;
	}

	public void setStatObjectIdIndex(int statObjectIdIndex) {
		this.statObjectIdIndex = statObjectIdIndex;
	}

	public int getStatObjectNameIndex() {
		return statObjectNameIndex;
	}

	public void setStatObjectNameIndex(int statObjectNameIndex) {
		this.statObjectNameIndex = statObjectNameIndex;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

}
