/*
 * Splits delimited text into a list of tokens.
 */
package com.d3.bi.basecommon.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Tools {
    /**
     * 按分隔符把字符串拆成ArrayList
     */
    public static List strToList(String s, String delimiter) {
        List list = new ArrayList();
        // Each character of delimiter separates tokens and empty tokens are skipped, so "a,,b"
        // split on "," gives [a, b].
        StringTokenizer st = new StringTokenizer(s, delimiter);
        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }
        return list;
    }
}
