/*
 * Checks that dateParser2String accepts each text shape the date tag may pass in and returns null
 * for text that matches no pattern.
 */
package com.d3.bi.basecommon.util;

import static org.junit.Assert.*;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class DateHelperTest {

    @Test
    public void parsesEachShapeThatDateTagHandsIn() throws Exception {
        String format = "yyyy-MM-dd HH:mm";
        assertEquals("2026-12-16 08:30", DateHelper.dateParser2String("2026-12-16 08:30:00", format));
        assertEquals("2026-12-16 00:00", DateHelper.dateParser2String("2026-12-16", format));
        // Timestamp.toString() adds a fractional second, so this passes only because parsing needs
        // just a prefix.
        assertEquals("2026-12-16 08:30", DateHelper.dateParser2String(Timestamp.valueOf("2026-12-16 08:30:00").toString(), format));
        // Date.toString() uses English names and the default zone, which the Locale.US pattern
        // parses back to the same instant.
        String dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-16 08:30:00").toString();
        assertEquals("2026-12-16 08:30", DateHelper.dateParser2String(dateText, format));
        assertNull(DateHelper.dateParser2String("not a date", format));
    }
}
