/*
 * Builds 3D vertical bar charts with JFreeChart from a string table whose column 0 holds the
 * category labels. Each genChartImgForJsp variant builds a dataset, sizes the image from the row
 * count, saves it as a session-bound PNG through ServletUtilities, and writes the HTML image map
 * to the JSP writer. Each returns the saved filename, or "#" when the chart or the save fails.
 * createChart instead writes a fixed-size JPEG to a local file. Both getDataSet variants parse a
 * cell as Double if it contains a dot and as Integer otherwise, and convertNull supplies keys for
 * null headers and labels.
 */
package com.d3.bi.webcommon.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class ChartUtil {
	private static final Log logger = LogFactory.getLog(ChartUtil.class);
	/**
	 * jsp中条形统计图画图函数
	 * @param resultArray
	 * @param resultHeader
	 * @return
	 */
	public static String genChartImgForJsp(String[][] resultArray,String[] resultHeader,HttpServletRequest request,JspWriter out){
		
		// getSession() creates a session if there is none, and the saved chart file is registered
		// with it.
		HttpSession session = request.getSession();
		
		CategoryDataset dataset=getDataSet(resultArray,resultHeader);
		JFreeChart chart=ChartFactory.createBarChart3D("","","",dataset,PlotOrientation.VERTICAL,true,false,false);
		if(chart == null){
			logger.error("Sth.'s wrong when generate jfreechart!");
			return "#";
        }
		ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
		String filename = null;	
		PrintWriter pw = new PrintWriter(out);     

		// Width is 40 px per row, and height is three quarters of that, capped at 560. For
		// example, 5 rows give 200x150, which is raised to 400x300; 30 rows give 1200x900, which
		// becomes 1200x560; 600 rows give 24000, which is clamped to 20000x560.
		int width=40*resultArray.length;
		int height=width*3/4;
		if(height>560){
			height=560;
		}
		if(width<400){
			width=400;
			height=300;
		}
		if(width>20000){
			width=20000;
			height=560;
		}
		try {
			// Writes a temporary PNG and fills info with the areas of the plotted bars, which the
			// next line emits as an image map named after that file.
			filename = ServletUtilities.saveChartAsPNG(chart,width,height, info, session);
			ChartUtilities.writeImageMap(new PrintWriter(out), filename, info, true);
		} catch (IOException e) {
			logger.error("GenChartImgForJsp is wrong!");
		    return "#";
		}
		pw.flush();
		logger.info("filename = "+filename);
		return filename;
	}
	
	/**
	 * 模板中条形统计图画图函数
	 * @param resultArray
	 * @param resultHeader
	 * @return
	 */
	public static String genChartImgForJsp(String[][] resultArray,String[] resultHeader,HttpServletRequest request,JspWriter out,String[] columns,String dimensions){
		
		HttpSession session = request.getSession();
		
		CategoryDataset dataset=getDataSet(resultArray,resultHeader,columns,dimensions);
		JFreeChart chart=ChartFactory.createBarChart3D("","","",dataset,PlotOrientation.VERTICAL,true,false,false);
		if(chart == null){
			logger.error("Sth.'s wrong when generate jfreechart!");
			return "#";
        }
		ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
		String filename = null;	
		PrintWriter pw = new PrintWriter(out);     

		int width=40*resultArray.length;
		int height=width*3/4;
		if(height>560){
			height=560;
		}
		if(width<400){
			width=400;
			height=300;
		}
		if(width>20000){
			width=20000;
			height=560;
		}
		try {
			filename = ServletUtilities.saveChartAsPNG(chart,width,height, info, session);
			ChartUtilities.writeImageMap(new PrintWriter(out), filename, info, true);
		} catch (IOException e) {
			logger.error("GenChartImgForJsp is wrong!");
		    return "#";
		}
		pw.flush();
		logger.info("filename = "+filename);
		return filename;
	}
	
	
	/**
	 * Writes a 600x400 JPEG at quality 1.0 to a fixed local path. If the stream cannot be opened,
	 * fos_jpg stays null and the close in finally fails silently, so the open error is what
	 * reaches the caller.
	 */
	public static void createChart(String[][] resultArray,String[] resultHeader) throws IOException {
		CategoryDataset dataset=getDataSet(resultArray,resultHeader);
		JFreeChart chart=ChartFactory.createBarChart3D("","","",dataset,PlotOrientation.VERTICAL,true,false,false);
		FileOutputStream fos_jpg = null;
        try {
            fos_jpg = new FileOutputStream("D:\\test.jpg");
            ChartUtilities.writeChartAsJPEG(fos_jpg, 1.0F, chart, 600, 400, null);
        } finally {
            try {
               fos_jpg.close();
            } catch (Exception e) {
            }
         }
	}    
	
	
	private static CategoryDataset getDataSet(String[][] resultArray,String[] resultHeader) {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		int rowNums = 0;
		int colNums = 0; //默认，除第一列之外，其余列均是显示
		// A null or empty array gives an empty dataset. The column count comes from the first row,
		// so a cell missing from a shorter row throws and is skipped.
		if (resultArray != null && resultArray.length > 0) {
			rowNums = resultArray.length;
			colNums = resultArray[0].length;
		}
		
		String sDot = ".";
		
		// Column 0 is the category label. Data column j+1 belongs to series resultHeader[j]. A
		// null header becomes "%j" and a null label becomes "#i". A cell that is not a number is
		// logged and left out.
		for (int i=0;i<rowNums;i++) {
			for(int j=0;j<colNums-1;j++) {
				try {
					Number theValue = null;
					//解决数据为double型时，不能正确显示的问题.
					if(resultArray[i][j+1].indexOf(sDot) >= 0){
						theValue = new Double(resultArray[i][j+1]);
					}else{
						theValue = new Integer(resultArray[i][j+1]);
					}
					dataset.addValue(theValue, (String)convertNull(resultHeader[j],"%"+j), (String) convertNull(resultArray[i][0],"#"+i));
				} catch (Exception e) {
					logger.error(e);
				}
			}
		}
		return dataset;
	}
	
private static CategoryDataset getDataSet(String[][] resultArray,String[] resultHeader,String[] columns,String dimensions) {
		
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		int rowNums = (resultArray== null)?0:resultArray.length;
		int colNums = (resultArray== null || resultArray.length == 0)?0:resultArray[0].length;
		// This parse runs outside any try, so a non-numeric dimensions value throws
		// NumberFormatException to the caller.
		int dimNums = (dimensions== null)?2:Integer.valueOf(dimensions);
		int colNumsShow= (columns== null)?0:columns.length;
		
		String sDot = ".";
		
		try {
			for (int i=0;i<rowNums;i++) {
				// Only row indices listed in columns are charted, and the series key is
				// resultHeader[j] without the shift used above. Listing an index twice just
				// replaces the same value. A cell that is not a number is logged and left out.
				for(int k=0;k<colNumsShow;k++) {
					// A non-numeric entry here jumps to the outer catch, which ends the whole loop
					// while keeping the values already added. An index outside 0..colNums-1
					// matches nothing.
					int column=Integer.valueOf(columns[k]);
				for(int j=0;j<colNums;j++) {
					if (j==column){
					try {
					Number theValue = null;
					//解决数据为double型时，不能正确显示的问题.
					if(resultArray[i][j].indexOf(sDot) >= 0){
						theValue = new Double(resultArray[i][j]);
					}else{
						theValue = new Integer(resultArray[i][j]);
					}
					dataset.addValue(theValue, (String)convertNull(resultHeader[j],"%"+j), (String) convertNull(resultArray[i][0],"#"+i));
					} catch (Exception e) {
						logger.error(e);
					}
				}}}
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return dataset;
	}
	/**
	 * Only null is replaced; any other value, including an empty string, is kept as the key.
	 */
	private static Object convertNull(Object input, Object replacement) {
		if (input == null) {
			return replacement;
		} else
			return input;
	}
}
