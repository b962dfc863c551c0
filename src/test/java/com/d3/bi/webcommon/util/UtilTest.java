/*
 * Tests the web utilities: constants read from configuration options, FileUtil saving an upload
 * and opening a workbook sheet, and ChartUtil writing chart images, including charts for an empty
 * result.
 */
package com.d3.bi.webcommon.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockPageContext;

public class UtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void constantsComeFromWebconfigOptions() {
        // The expected values are the ones in the test configuration, and list constants keep
        // their configured order.
        assertEquals("sessionBean", Constants.SESSION_BEAN_NAME);
        assertEquals("localhost", Constants.Session_Cookie_Domain);
        assertEquals(Arrays.asList("report", "chart", "system"), Constants.TOP_LEVEL_MENU);
        assertEquals(Arrays.asList("hibernate.cfg.xml", "hibernate_stat.cfg.xml"), Constants.HBN_DB_CONFIG);
    }

    @Test
    public void fileUtilSavesUploadsAndReadsExcelSheets() throws Exception {
        File base = folder.getRoot();
        // The target folder is created first so that saveFile has a folder to write into.
        assertTrue(new File(base.getPath() + "\\5").mkdir());
        FileItem item = new DiskFileItemFactory().createItem("file", "application/vnd.ms-excel", false, "a.xls");
        item.getOutputStream().write("content".getBytes("UTF-8"));
        item.getOutputStream().close();
        FileUtil util = new FileUtil();
        util.setFilePath(base.getPath());
        util.setType(new String[] { "user", "fee" });
        // With id 1000 and type index 1, the saved name combines the id with the second type
        // entry: 1000-fee.xls.
        util.saveFile(item, 1000L, 1);
        assertTrue(new File(base.getPath() + "\\5", "1000-fee.xls").isFile());

        HSSFWorkbook workbook = new HSSFWorkbook();
        workbook.createSheet("a");
        // Only the second sheet holds the marker, so reading index 1 proves that sheet indexes
        // start at zero.
        workbook.createSheet("b").createRow(0).createCell(0).setCellValue("fee");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        workbook.write(bytes);
        assertEquals("fee", util.getExcelSheet(new ByteArrayInputStream(bytes.toByteArray()), 1)
                .getRow(0).getCell(0).getStringCellValue());
    }

    @Test
    public void createChartWritesItsJpeg() throws Exception {
        // createChart writes to a fixed output file, which is deleted in finally so later runs
        // start without it.
        File jpeg = new File("D:\\test.jpg");
        try {
            ChartUtil.createChart(new String[][] { { "Mon", "3", "1.5" }, { "Tue", "4", "2.5" } }, new String[] { "pv", "uv" });
            assertTrue(jpeg.length() > 0);
        } finally {
            jpeg.delete();
        }
    }

    @Test
    public void chartsOfAnEmptyResultAreDrawnEmpty() throws Exception {
        MockPageContext page = new MockPageContext();
        HttpServletRequest request = (HttpServletRequest) page.getRequest();
        String[][] none = new String[0][];
        // Even with no rows, a chart is generated and a file name starting with jfreechart- is
        // returned.
        assertTrue(ChartUtil.genChartImgForJsp(none, new String[] { "pv" }, request, page.getOut()).startsWith("jfreechart-"));
        // The overload that takes chart columns and a dimension behaves the same way on empty
        // data.
        assertTrue(ChartUtil.genChartImgForJsp(none, new String[] { "pv" }, request, page.getOut(), new String[] { "1" }, "2").startsWith("jfreechart-"));
        // Invalidating the session lets the chart files registered with it be removed.
        request.getSession().invalidate();
    }
}
