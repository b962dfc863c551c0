<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/webcommon" prefix="wc" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>表单</title></head>
<body>
<html:messages id="msg" message="true"><p class="error">${msg}</p></html:messages>
<p class="saved">${saved}</p>
<form action="example.do" method="post">
  <input type="hidden" name="method" value="save">
  日期 <wc:date name="day" beanName="exampleForm" property="day"/><br>
  金额 <input type="text" name="amount" value="${exampleForm.map.amount}"><br>
  渠道 <wc:dynselect selectName="channel" listName="channels"/><br>
  <input type="submit" value="提交">
</form>
</body>
</html>
