<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/webcommon" prefix="wc" %>
<html>
<head><title>统计报表</title></head>
<body>
<h3>statResult "2" with chart</h3>
<wc:statResult graphicDemision="2" resultArrayName="statRows" resultHeaderName="statHeaders" ifGraphicName="showChart"/>
<h3>statResult "2" detail</h3>
<wc:statResult graphicDemision="2" resultArrayName="statRows" resultHeaderName="detailHeaders" isDetail="true"/>
<h3>statResult "3"</h3>
<wc:statResult graphicDemision="3" resultArrayName="levelRows" resultHeaderName="levelHeaders" titleName="levelTitle" isLink="true"/>
<h3>jfreechart</h3>
<wc:jfreechart graphicDemision="2" resultArrayName="statRows" resultHeaderName="detailHeaders" resultHeaderForJFeechart="chartColumns"/>
</body>
</html>
