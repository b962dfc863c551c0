/*
 * Parses date text by trying a fixed list of patterns in order, then reformats it for display.
 * DateConvert calls parse for form fields, and dateParser2String returns null whenever parse finds
 * no matching pattern.
 */
package com.d3.bi.basecommon.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {
    /**
     * 可识别的日期文字：日期时间（含java.sql.Timestamp的文字）、日期、java.util.Date.toString()
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "EEE MMM dd HH:mm:ss zzz yyyy"};

    /**
     * 把日期文字按format格式化；不能识别时返回null
     */
    public static String dateParser2String(String value, String format) {
        Date date = parse(value);
        return date == null ? null : new SimpleDateFormat(format).format(date);
    }

    static Date parse(String value) {
        for (int i = 0; i < PATTERNS.length; i++) {
            try {
                // parse(String) needs only a prefix of the text to match, so the datetime pattern
                // must come first; tried earlier, the date-only pattern would accept a datetime
                // and drop its time. The trailing fraction in Timestamp text is skipped the same
                // way, and Locale.US matches the English names in Date.toString().
                return new SimpleDateFormat(PATTERNS[i], Locale.US).parse(value);
            } catch (ParseException e) {
                // 试下一个格式
            }
        }
        return null;
    }
}
