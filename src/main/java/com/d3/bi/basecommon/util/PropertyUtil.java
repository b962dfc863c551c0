/*
 * Reads a single property value from a classpath resource bundle.
 */
package com.d3.bi.basecommon.util;

import java.util.ResourceBundle;

public class PropertyUtil {
    /**
     * 读取classpath中fileName.properties里key的值
     */
    public static String getValue(String fileName, String key) {
        // getBundle resolves using the default locale; a missing bundle or key throws
        // MissingResourceException.
        return ResourceBundle.getBundle(fileName).getString(key);
    }
}
