/*
 * Saves uploaded items as .xls files under a configured directory, and reads an uploaded stream as
 * an HSSF workbook. setFilePath and setType must be called before saveFile, which builds the file
 * name from the time and the chosen type. getExcelSheet reads the stream into a POI file system
 * and returns the zero-based sheet requested.
 */
package com.d3.bi.webcommon.util;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

	public class FileUtil {
		private static final Log logger = LogFactory.getLog(FileUtil.class);
		private String filePath;
		private String[] types;

		public void setFilePath(String filePath){
			this.filePath = filePath;
		}
		public void saveFile(FileItem fItem, long time, int typeIndex)throws Exception {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			int day = 5;
			// The subdirectory is always "5". For example, time 1000 and types[0] = "a" give
			// "1000-a.xls" in filePath\5.
			File file = new File(filePath+"\\" + day, time + "-" + types[typeIndex]+".xls");
			fItem.write(file);
		}
		public HSSFSheet getExcelSheet(InputStream uploadStream, int sheetIndex) throws Exception
		{
			POIFSFileSystem fs = new POIFSFileSystem(uploadStream);  
			HSSFWorkbook wb = new HSSFWorkbook(fs);  
			HSSFSheet sheet= wb.getSheetAt(sheetIndex);
			return sheet;
		}
		public void setType(String[] types){
			this.types=types;
		}
	}
