/*
 * Checks the links Decoarator builds for a fee row. Channel, vip type, both rates and the period's
 * begin and end go into the query string, and the channel value is HTML-escaped.
 */
package com.d3.bi.webcommon.tags;

import static org.junit.Assert.*;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;
import org.junit.Test;

public class DecoaratorTest {

    private Decoarator decorator(String period) {
        DynaBean row = new LazyDynaBean();
        row.set("period", period);
        // The ampersand in the channel shows that values are written into the href as &amp;.
        row.set("channelID", "c&1");
        row.set("viptype", "2");
        row.set("dividedRate", "0.5");
        row.set("feeRate", "10");
        Decoarator decoarator = new Decoarator();
        decoarator.initRow(row, 0, 0);
        return decoarator;
    }

    @Test
    public void linksCarryThePeriodBounds() {
        assertEquals("<a href=\"actionlog_feeRate_stat.do?method=updateFeeRate&channelId=c&amp;1&vipType=2&feeRate=10"
                + "&divideRate=0.5&beginTime=2026-01-01&endTime=2026-01-31\">2026-01-01~2026-01-31</a>",
                decorator("2026-01-01~2026-01-31").getLink1());
        // A single-day period yields that day as both beginTime and endTime; get(null) builds a
        // different link form, with a lowercase action name and a divide parameter.
        assertTrue(decorator("2026-01-01").get(null).contains("actionlog_feerate_stat.do?method=updateFeeRate"
                + "&channelId=c&amp;1&vipType=2&feeRate=10&divide=0.5&beginTime=2026-01-01&endTime=2026-01-01\""));
    }
}
