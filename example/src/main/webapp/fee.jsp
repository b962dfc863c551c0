<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<html>
<head><title>费率</title></head>
<body>
<display:table name="feeRows" decorator="com.d3.bi.webcommon.tags.Decoarator">
  <display:column property="channelID" title="渠道"/>
  <display:column property="feeRate" title="费率"/>
  <display:column property="link1" title="周期"/>
</display:table>
</body>
</html>
