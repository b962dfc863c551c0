/*
 * Renders statistics stored in request attributes as an HTML table, written by a JSP simple tag.
 * Tag attributes hold the names of request attributes, not the data itself, and graphicDemision
 * picks the layout. With "2" the data is a String[][] grid, optionally followed by chart rows
 * built through ChartUtil. With "3" it is a List of rows; each row is a List of stat objects, and
 * each stat object is a List of column values. doTag reads the attributes and builds the whole
 * markup in one StringBuffer from helper methods that return tag fragments, then writes it with a
 * single println.
 */
package com.d3.bi.webcommon.tags;

import com.d3.bi.webcommon.util.ChartUtil;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StatResultTag extends SimpleTagSupport {
	private static final String sblank = "";

	/**
	 * Name of the request attribute carrying the data: a String[][] in layout "2", a List of rows
	 * in layout "3".
	 */
	String resultArrayName = "";

	/**
	 * Name of the request attribute holding the String[] of column headings; in layout "3" its
	 * length also sets statNums.
	 */
	String resultHeaderName = "";

	/**
	 * Name of a request attribute holding a Boolean; when that attribute is absent, no chart is
	 * drawn.
	 */
	String ifGraphicName = "";

	/**
	 * Name of a request attribute holding a String[] for ChartUtil; when it is null, the shorter
	 * genChartImgForJsp overload is used.
	 */
	String resultHeaderForJFeechart = "";

	/**
	 * Layout selector, "2" or "3". Null or empty makes doTag throw, and any other value makes
	 * doTag write nothing.
	 */
	String graphicDemision = "";

	/**
	 * In layout "2", true gives one table row per data row under a heading row; false gives one
	 * label/value row per value.
	 */
	Boolean isDetail = new Boolean(false);

	/**
	 * In layout "3", wraps stat object names and row names in javascript links that call functions
	 * on the parent frame.
	 */
	Boolean isLink = new Boolean(false);

	/**
	 * Positions inside each stat object list in layout "3". Row id and name are read only from the
	 * first stat object of a row, stat object id and name from the first row, and values run from
	 * statNumIndex to the end.
	 */
	int rowIdIndex = 0;

	int rowNameIndex = 1;

	int statObjectIdIndex = 2;

	int statObjectNameIndex = 3;

	int statNumIndex = 4;

	/**
	 * Name of a request attribute whose value becomes the title cell over the value columns in
	 * layout "3".
	 */
	String titleName;

	private static final String tdEnd = "</td>\n";

	private static final String trEnd = "</tr>\n";

	private static final String tbEnd = "</table>\n";

	private static final String tbHead = "<table class='edit' border='1' bordercolordark='#FFFFFF' bordercolorlight='#000000' cellSpacing=0 cellPadding=0 width='100%' align='center'>\n";

	private final Log logger = LogFactory.getLog(StatResultTag.class);

	/**
	 * Checks graphicDemision before any data is read. An IOException from the writer is rethrown
	 * wrapped in a JspException.
	 */
	public void doTag() throws JspException {
		PageContext pageContext = (PageContext) this.getJspContext();
		JspWriter out = pageContext.getOut();
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		String[] resultHeader = (String[]) request
				.getAttribute(resultHeaderName);
		Boolean showChartValue = (Boolean) request.getAttribute(ifGraphicName);
		boolean showChart = false;
		if (showChartValue != null)
			showChart = showChartValue.booleanValue();
		String[] headerForJFreeChart = (String[]) request
				.getAttribute(resultHeaderForJFeechart);
		int rowNums = 0;
		int colNums = 0;
		if ((graphicDemision == null) || (graphicDemision.equals(sblank)))
			throw new JspException("graphicDemision must be not null");
		if (graphicDemision.equals("2")) {
			// 二维结果数组的报表格式
			String[][] resultArray = (String[][]) request
					.getAttribute(resultArrayName);
			try {

				// colNums comes from the first row only, so every row is expected to have at least
				// that many entries.
				if (resultArray != null && resultArray.length > 0) {
					rowNums = resultArray.length;
					colNums = resultArray[0].length;
				}
				if (rowNums == 0) {
					out.println("没有符合条件的数据");
				} else {
					StringBuffer buf = new StringBuffer();
					// 加入表格起始标签
					buf.append(this.getTableHeader());
					// The chart rows are added before the closing tag, so they sit inside the same
					// table as the data.
					buf.append(this.getStatDataContent(rowNums, colNums,
							resultArray, resultHeader, isDetail.booleanValue()));
					// 加入统计图
					buf.append(this.getJFreeChart(showChart, resultArray,
							resultHeader, out, headerForJFreeChart, graphicDemision,
							request));
					// 加入表格终止标签
					buf.append(this.getTableEnd());
					out.println(buf.toString());
				}
			} catch (IOException e) {
				throw new JspException(e);
			}
		} else if (graphicDemision.equals("3")) {
			// 三层列表结果（行 - 统计对象 - 统计值）的报表格式
			try {
				List rowsList = (List) request.getAttribute(resultArrayName);
				if ((rowsList == null) || (rowsList.size() == 0))
					out.println("没有符合条件的数据");
				else {
					int rows = 0;
					int rowObjects = 0;
					int statNums = 0;
					List rowObject = (List) rowsList.get(0);
					// A null or empty first row leaves rowObjects at 0, which leads to the no-data
					// message below. Otherwise resultHeader must not be null, because its length is read.
					if (rowObject != null && rowObject.size() > 0) {
						rows = rowsList.size();
						rowObjects = rowObject.size();
						// colNums is the size of the first stat object in the first row; every
						// stat object is read up to that index.
						colNums = ((List) rowObject.get(0)).size();
						// resultHeader[0] labels the row-name column and the remaining entries
						// label value columns, so each stat object spans statNums - 1 columns.
						statNums = resultHeader.length;
					}
					if (rowObjects > 0) {
						StringBuffer buf = new StringBuffer();
						// 加入表格起始标签
						buf.append(this.getTableHeader());
						// 加入大表头
						buf.append(this.getTRHeader("", "trHeader"));
						buf.append(this.getTDHeader("25", "", "", "", "", "",
								""));
						String titleNameValue = "&nbsp;";
						logger.info("**titleName:**" + titleName);
						// Without titleName, the title stays &nbsp;. A missing attribute, or a
						// value ending in "undefined", also falls back to &nbsp;.
						if ((titleName != null)&&(!titleName.equals(sblank))) {
							titleNameValue = (String) request
									.getAttribute(titleName);
							if (titleNameValue != null)
								titleNameValue = escapeHtml(titleNameValue);
						} if((titleNameValue == null) || (titleNameValue.endsWith("undefined"))) {
							titleNameValue = "&nbsp;";
						}
						buf.append("<b>统计结果</b>");
						buf.append(this.getTDEnd());
						// Spans every value column. Example: 4 headings and 2 stat objects give
						// colspan (4 - 1) * 2 = 6, matching the cells emitted per data row after
						// the row-name cell.
						buf.append(this.getTDHeader("", "", String
								.valueOf((statNums - 1) * rowObjects), "", "",
								"center", ""));
						buf.append("<b>");
						buf.append(titleNameValue);
						buf.append("</b>");
						buf.append(this.getTDEnd());
						buf.append(this.getTREnd());
						// 加入数据
						buf.append(this.getListDataContent(rowObjects,
								rowObject, resultHeader, statNums, rows,
								rowsList, colNums));
						// 加入表格终止标签
						buf.append(this.getTableEnd());
						out.println(buf.toString());
					} else {
						out.println("没有符合条件的数据");
					}
				}
			} catch (IOException e) {
				throw new JspException(e);
			}
		}
	}

	/**
	 * 
	 * @功能: 装载表格数据
	 * @方法名: getListDataContent
	 * @参数: @param rowObjects
	 * @参数: @param rowObject
	 * @参数: @param resultHeader
	 * @参数: @param statNums
	 * @参数: @param rows
	 * @参数: @param rowsList
	 * @参数: @param colNums
	 * @参数: @return
	 * @返回: String
	 */
	private String getListDataContent(int rowObjects, List rowObject,
			String[] resultHeader, int statNums, int rows, List rowsList,
			int colNums) {
		// Emits three parts: a row of stat object names, each spanning statNums - 1 columns; an
		// optional row of value headings; then one row per data row. The rowObject parameter is
		// reused as the loop variable for each data row.
		int i = 0;
		int j = 0;
		int k = 0;
		String c1 = "odd";
		String c2 = "even";
		String trClass = c1;
		List statObject = null;
		StringBuffer buf = new StringBuffer(1000);
		buf.append(this.getTRHeader("", "trHeader"));
		// 空白单元格，后接居中加粗的统计对象名称
		buf.append(this.getTDHeader("", "", "", "", "", "",""));
		buf.append("&nbsp;");
		buf.append(this.getTDEnd());
		// Stat object names come from the first row only, so every row must list its stat objects
		// in the same order.
		for (i = 0; i < rowObjects; i++) {
			statObject = (List) rowObject.get(i);
			buf.append(this.getTDHeader("", "", String.valueOf(statNums - 1),
					"", "", "center", ""));
			buf.append("<b>");
			if (isLink) {
				buf
						.append(this.getLinkJavaScript(statObject.get(
								statObjectIdIndex).toString(), statObject.get(
								statObjectNameIndex).toString(),
								"parent.clickMaster"));
			} else {
				if (statObject.get(statObjectNameIndex) != null)
					buf.append(escapeHtml(statObject.get(statObjectNameIndex)));
				else
					buf.append("&nbsp;");
			}
			buf.append("</b>");
			buf.append(this.getTDEnd());
		}
		buf.append(this.getTREnd());
		// The heading row appears only when each stat object has two or more value columns.
		if (statNums > 2) {
			buf.append(this.getTRHeader("", c2));
			buf.append("<td width=75>");
			buf.append(resultHeader[0]);
			buf.append("</td>");
			for (i = 0; i < rowObjects; i++) {
				// j starts at 1 because resultHeader[0] labels the row-name column, which here is
				// just the first cell.
				for (j = 1; j < statNums; j++) {
					buf.append("<td ><b>");
					buf.append(resultHeader[j]);
					buf.append("</b></td>");
				}
			}
			buf.append(this.getTREnd());
		}
		for (i = 0; i < rows; i++) {
			rowObject = (List) rowsList.get(i);
			// Row classes alternate, starting with "odd" at index 0.
			trClass = (i % 2 == 0) ? c1 : c2;
			buf.append(this.getTRHeader("", trClass));
			for (j = 0; j < rowObjects; j++) {
				statObject = (List) rowObject.get(j);
				// The heading rows assume colNums - statNumIndex equals statNums - 1. Example:
				// statNumIndex 4 and colNums 7 give 3 value cells per stat object, matching 4
				// headings.
				for (k = statNumIndex; k < colNums; k++) {
					// The row-name cell is emitted once per row, before the first value of the
					// first stat object. An empty or null name still emits a cell, so the columns
					// stay aligned.
					if ((j == 0) && (k == statNumIndex)) {
						if ((statObject.get(rowNameIndex) == null)
								|| ("".equals(statObject.get(rowNameIndex)))) {
							buf.append("<td >&nbsp;</td>\n");
						} else {

							if (isLink) {
								buf.append("<td width=75>\n");
								buf
										.append(this.getLinkJavaScript(
												statObject.get(rowIdIndex)
														.toString(), statObject
														.get(rowNameIndex)
														.toString(),
												"parent.clickTop"));
							} else {
								buf.append("<td width=75>\n");
								buf.append(escapeHtml(statObject.get(rowNameIndex)));
							}
							buf.append("</td>\n");
						}
					}
					if (statObject.get(k) == null) {
						buf.append("<td>&nbsp;</td>\n");
					} else {

						buf.append("<td>\n");
						buf.append(escapeHtml(statObject.get(k)) + "\n");
						buf.append("</td>\n");
					}
				}
			}
			buf.append(this.getTREnd());
		}
		return buf.toString();
	}

	/**
	 * 
	 * @功能: 获取跳转路径
	 * @方法名: getLinkJavaScript
	 * @参数: @param id
	 * @参数: @param value
	 * @参数: @param functionName
	 * @参数: @return
	 * @返回: String
	 */
	private String getLinkJavaScript(String id, String value,
			String functionName) {
		StringBuffer buf = new StringBuffer();
		// The call text is JavaScript-escaped first, then the whole href value is HTML-escaped
		// because it sits in single quotes. The browser turns &quot; back into a double quote
		// before the script runs.
		buf.append("<a href='"
				+ escapeHtml("javascript:" + functionName + "(\""
						+ escapeJs(id) + "\",\"" + escapeJs(value) + "\")")
				+ "'>\n");
		if (value != null) {
			buf.append(escapeHtml(value));
		} else {
			buf.append("&nbsp;\n");
		}
		buf.append("</a>");
		return buf.toString();
	}

	/**
	 * String.valueOf turns null into the text "null". Five characters are replaced by entities;
	 * for example "a<b" becomes "a&lt;b".
	 */
	private static String escapeHtml(Object obj) {
		String s = String.valueOf(obj);
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeJs(String str) {
		String s = String.valueOf(str);
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int p = hex.length(); p < 4; p++)
					sb.append('0');
				sb.append(hex);
			}
		}
		return sb.toString();
	}

	private String getTableHeader() {
		return StatResultTag.tbHead;
	}

	/**
	 * 
	 * @功能: 生成<tr>起始标签
	 * @方法名: getTRHeader
	 * @参数: @param bgColor
	 * @参数: @param styleClass
	 * @参数: @return
	 * @返回: String
	 */
	private String getTRHeader(String bgColor, String styleClass) {
		// Empty or null arguments add no attribute, and values are written unquoted. Example: ("",
		// "odd") yields "<tr  class=odd >\n".
		StringBuffer buf = new StringBuffer();
		buf.append("<tr ");
		if (!(this.checkNullOrNothingStr(bgColor))) {
			buf.append(" bgcolor=");
			buf.append(bgColor).append(" ");
		}
		if (!(this.checkNullOrNothingStr(styleClass))) {
			buf.append(" class=");
			buf.append(styleClass).append(" ");
		}
		buf.append(">\n");
		return buf.toString();
	}

	/**
	 * 
	 * @功能: 得到表格数据<td>
	 * @方法名: getTDHeader
	 * @参数: @param height
	 * @参数: @param width
	 * @参数: @param colspan
	 * @参数: @param rowspan
	 * @参数: @param bgcolor
	 * @参数: @param align
	 * @参数: @param styleClass
	 * @参数: @return
	 * @返回: String
	 */
	private String getTDHeader(String height, String width, String colspan,
			String rowspan, String bgcolor, String align, String styleClass) {
		// Attributes go out in a fixed order (height, width, colspan, rowspan, bgcolor, align,
		// class), each skipped when null or empty. Example: ("", "20%", "", "2", ...) yields "<td
		// width=20% rowspan=2 >".
		StringBuffer buf = new StringBuffer();
		buf.append("<td ");
		if (!(this.checkNullOrNothingStr(height))) {
			buf.append("height=");
			buf.append(height);
			buf.append(" ");
		}
		if (!(this.checkNullOrNothingStr(width))) {
			buf.append("width=");
			buf.append(width);
			buf.append(" ");
		}
		if (!(this.checkNullOrNothingStr(colspan))) {
			buf.append("colspan=");
			buf.append(colspan);
			buf.append(" ");
		}
		if (!(this.checkNullOrNothingStr(rowspan))) {
			buf.append("rowspan=");
			buf.append(rowspan);
			buf.append(" ");
		}
		if (!(this.checkNullOrNothingStr(bgcolor))) {
			buf.append("bgcolor=");
			buf.append(bgcolor);
			buf.append(" ");
		}
		if (!(this.checkNullOrNothingStr(align))) {
			buf.append("align=");
			buf.append(align);
			buf.append(" ");
		}
		if (!(this.checkNullOrNothingStr(styleClass))) {
			buf.append(" class=");
			buf.append(styleClass).append(" ");
		}
		buf.append(">\n");
		return buf.toString();
	}

	private String getTDEnd() {
		return StatResultTag.tdEnd;
	}

	private String getTREnd() {
		return StatResultTag.trEnd;
	}

	private String getTableEnd() {
		return StatResultTag.tbEnd;
	}

	/**
	 * Builds the data rows for layout "2"; the detail flag picks between a per-value layout and a
	 * plain grid.
	 */
	private String getStatDataContent(int rowNums, int colNums,
			String[][] resultArray, String[] resultHeader, boolean detail) {
		StringBuffer buf = new StringBuffer();
		int i = 0, j = 0;
		String bg1 = "#FFFFCC";
		String bg2 = "#EDF5FE";
		String bgColor = bg1;

		// Each data row i becomes colNums - 1 table rows. The first of these opens a cell holding
		// resultArray[i][0] with rowspan colNums - 1; each row then holds a heading cell, the
		// value and a blank cell. Example: colNums 3 gives two rows with rowspan=2.
		if (!detail) {
			for (i = 0; i < rowNums; i++) {
				// Alternates per data row and colors only the heading cells.
				bgColor = (i % 2 == 0) ? bg1 : bg2;
				for (j = 0; j < colNums - 1; j++) {
					buf.append(this.getTRHeader("#FFFFFF", ""));
					if (j == 0) {
						buf.append(getTDHeader("", "20%", "", String
								.valueOf(colNums - 1), "", "", ""));
						buf.append("&nbsp;");
						buf.append(escapeHtml(resultArray[i][0]));
						buf.append(this.getTDEnd());
					}
					buf.append(this.getTDHeader("", "20%", "", "", bgColor, "",
							""));
					// resultHeader[j] labels value resultArray[i][j + 1], so the headings need at
					// least colNums - 1 entries.
					if ((resultHeader[j] != null)
							&& !"".equals(resultHeader[j].trim())) {
						buf.append(resultHeader[j]);
					} else {
						buf.append("&nbsp;");
					}
					buf.append(this.getTDEnd());
					buf.append(this.getTDHeader("", "", "", "", "", "", ""));
					buf.append(escapeHtml(resultArray[i][j + 1]));
					buf.append(this.getTDEnd());
					buf.append(this.getTDHeader("", "", "", "", "", "", ""));
					buf.append("&nbsp;");
					buf.append(this.getTDEnd());
					buf.append(this.getTREnd());
				}
			}
		} else {
			// Grid layout: one heading row of colNums cells, so resultHeader needs at least
			// colNums entries, then one row per data row with null or empty values shown as
			// &nbsp;.
			buf.append(getTRHeader("", ""));
			for (j = 0; j < colNums; j++) {
				buf.append(getTDHeader("", "", "", "", "", "", "tableHeader"));
				if ((resultHeader[j] != null)
						&& !"".equals(resultHeader[j].trim())) {
					buf.append(resultHeader[j]);
				} else {
					buf.append("&nbsp;");
				}
				buf.append(this.getTDEnd());
			}
			buf.append(getTREnd());
			String style1 = "odd";
			String style2 = "even";
			String styleClass = "";
			for (i = 0; i < rowNums; i++) {
				styleClass = (i % 2 == 0) ? style1 : style2;
				buf.append(this.getTRHeader("", styleClass));
				for (j = 0; j < colNums; j++) {
					if ((resultArray[i][j] != null)
							&& !resultArray[i][j].equals("")) {
						buf.append("<td>");
						buf.append(escapeHtml(resultArray[i][j]));
						buf.append(this.getTDEnd());
					} else {
						buf.append("<td>&nbsp;</td>");
					}
				}
				buf.append("</tr>");
			}
		}
		return buf.toString();
	}

	/**
	 * Returns an empty string unless both data and the showChart flag are present. Otherwise it
	 * returns a spacer row, a title row and an image row.
	 */
	private String getJFreeChart(boolean showChart, String[][] resultArray,
			String[] resultHeader, JspWriter out,
			String[] headerForJFreeChart, String dimensions,
			HttpServletRequest request) {
		StringBuffer buf = new StringBuffer();
		if ((resultArray != null) && (showChart)) {
			String filename = null;
			// A null header array selects the four-argument overload; otherwise the header array
			// and the layout value are passed as well.
			if ((headerForJFreeChart == null)
					|| ("".equals(headerForJFreeChart)))
				filename = ChartUtil.genChartImgForJsp(resultArray,
						resultHeader, request, out);
			else
				filename = ChartUtil.genChartImgForJsp(resultArray,
						resultHeader, request, out, headerForJFreeChart,
						dimensions);
			// The image is loaded through a servlet under the application's context path, using
			// the filename returned by ChartUtil.
			String graphURL = request.getContextPath()
					+ "/DisplayChartServlet?filename=" + filename;
			// 空行，分隔出图表
			buf.append("<tr>");
			// Spans resultHeader.length + 2 columns, the colspan used by every chart row.
			buf.append(this.getTDHeader("", "",
					String.valueOf(resultHeader.length + 2), "", "", "", ""));
			buf.append("&nbsp;");
			buf.append("</td>");
			buf.append("</tr>\n");
			// 粉色标题
			buf.append(this.getTRHeader("#F1B9FF", ""));
			buf.append(this.getTDHeader("", "", String.valueOf(resultHeader.length+2),
					"",  "", "", ""));
			buf.append("<b>统计图表</b>");
			buf.append(this.getTDEnd());
			buf.append(this.getTREnd());
			// 图片展示
			buf.append(this.getTRHeader("#FFFFFF", ""));
			buf.append(this.getTDHeader("", "", String.valueOf(resultHeader.length+2),
					"", "", "center", ""));
			buf.append(this.getImg(graphURL));
			buf.append(this.getTDEnd());
			buf.append(this.getTREnd());
		}
		return buf.toString();

	}

	/**
	 * Fixed display size of 750 by 560 pixels, whatever image the servlet returns.
	 */
	private String getImg(String graphURL) {
		return "<img src='" + graphURL + "' border=0 width='750' height='560'>";
	}

	/**
	 * Shared test for "attribute not given", used by the row and cell builders.
	 */
	private boolean checkNullOrNothingStr(String str) {
		return (str == null) || (str.equals(sblank));
	}

	/**
	 * Bean accessors for the tag attributes; the JSP container calls the setters before doTag.
	 */
	public String getGraphicDemision() {
		return graphicDemision;
	}

	public void setGraphicDemision(String graphicDemision) {
		this.graphicDemision = graphicDemision;
	}

	public String getIfGraphicName() {
		return ifGraphicName;
	}

	public void setIfGraphicName(String ifGraphicName) {
		this.ifGraphicName = ifGraphicName;
	}

	public Boolean getIsDetail() {
		return isDetail;
	}

	/**
	 * Read with booleanValue in doTag, so the value chooses between the two layout "2" table
	 * forms.
	 */
	public void setIsDetail(Boolean isDetail) {
		this.isDetail = isDetail;
	}

	public String getResultArrayName() {
		return resultArrayName;
	}

	public void setResultArrayName(String resultArrayName) {
		this.resultArrayName = resultArrayName;
	}

	public String getResultHeaderForJFeechart() {
		return resultHeaderForJFeechart;
	}

	public void setResultHeaderForJFeechart(
			String resultHeaderForJFeechart) {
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

	/**
	 * Read directly as a condition, so it is auto-unboxed on each use.
	 */
	public void setIsLink(Boolean isLink) {
		this.isLink = isLink;
	}

	public int getRowIdIndex() {
		return rowIdIndex;
	}

	/**
	 * The index setters change which positions of each stat object list are read as ids, names and
	 * values.
	 */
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

	/**
	 * Holds an attribute name, not the title text; doTag looks the text up in the request.
	 */
	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

}
