/*
 * displaytag table decorator that turns each row's period into a link to the fee-rate update
 * action, carrying the row's channel, VIP type, fee rate and divided rate plus begin and end times
 * split from the period. Both link builders read the current row as a DynaBean and escape each
 * value with ResponseUtils.filter.
 */
package com.d3.bi.webcommon.tags;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.ResponseUtils;
import org.displaytag.decorator.TableDecorator;

public class Decoarator extends TableDecorator {
	private static final Log logger = LogFactory.getLog(Decoarator.class);
	
	private String link1;

	/**
	 * Builds the same link as getLink1 but with the path actionlog_feerate_stat.do and the divided
	 * rate sent as divide instead of divideRate.
	 */
	public String get(String link) {


		DynaBean object = (DynaBean)getCurrentRowObject();
		
		String period=(String) object.get("period");
		String[] bounds = dealPeriod(period);
		String channelId=object.get("channelID").toString();
		String viptype=object.get("viptype").toString();
		String dividedRate=object.get("dividedRate").toString();
		String feeRate=object.get("feeRate").toString();
		return "<a href=\"actionlog_feerate_stat.do?method=updateFeeRate&channelId=" 
		+ ResponseUtils.filter(channelId)+"&vipType="+ResponseUtils.filter(viptype)+"&feeRate="+ResponseUtils.filter(feeRate)+"&divide="+ResponseUtils.filter(dividedRate)+"&beginTime="+ResponseUtils.filter(bounds[0])+"&endTime="+ResponseUtils.filter(bounds[1])
		+ "\">" + ResponseUtils.filter(String.valueOf(object.get("period")))+ "</a>";
	}
		
	
	public String getLink1() {
		DynaBean object = (DynaBean)getCurrentRowObject();
		
		String period=(String) object.get("period");
		String[] bounds = dealPeriod(period);
		// channelID, viptype, dividedRate and feeRate are converted with toString, so each must be
		// non-null in the row.
		String channelId=object.get("channelID").toString();
		String viptype=object.get("viptype").toString();
		String dividedRate=object.get("dividedRate").toString();
		String feeRate=object.get("feeRate").toString();
		return "<a href=\"actionlog_feeRate_stat.do?method=updateFeeRate&channelId=" 
		+ ResponseUtils.filter(channelId)+"&vipType="+ResponseUtils.filter(viptype)+"&feeRate="+ResponseUtils.filter(feeRate)+"&divideRate="+ResponseUtils.filter(dividedRate)+"&beginTime="+ResponseUtils.filter(bounds[0])+"&endTime="+ResponseUtils.filter(bounds[1])
		+ "\">" + ResponseUtils.filter(String.valueOf(object.get("period")))+ "</a>";
	}

	/**
	 * A trimmed period of at most 10 characters becomes both bounds; a longer one gives its first
	 * 10 characters as begin and, as end, the text from 7 characters before its last '-'. E.g.
	 * length 21 with the last '-' at index 18: end starts at index 11, the final 10 characters. A
	 * null period leaves both bounds null.
	 */
	private String[] dealPeriod(String period){
		String[] bounds=new String[2];
		if(period!=null){
		if(period.trim().length()>10){
				bounds[0]=period.trim().substring(0,10);	
				bounds[1]=period.trim().substring(period.trim().lastIndexOf('-')-7);
		 }else{
		 		bounds[0]=period.trim();
		 		bounds[1]=period.trim();
			}
		 }
		return bounds;
	}
	
		
}
