/*
 * Beanutils converter registered for Date properties: Date or null values pass through, and any
 * other value is parsed from its text by DateHelper.
 */
package com.d3.bi.basecommon.util;

import java.util.Date;

import org.apache.commons.beanutils.Converter;

/**
 * 表单字段到java.util.Date的转换；null、空或不能识别的文字转为null
 */
public class DateConvert implements Converter {

    public <T> T convert(Class<T> type, Object value) {
        if (value == null || value instanceof Date) {
            // type.cast throws ClassCastException unless type is Date or a supertype of it; a null
            // value stays null.
            return type.cast(value);
        }
        return type.cast(DateHelper.parse(value.toString()));
    }
}
