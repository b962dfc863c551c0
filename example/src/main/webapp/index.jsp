<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>webcommon example</title></head>
<body>
<ul>
  <li><a href="example.do?method=report">wc:statResult and wc:jfreechart</a></li>
  <li><a href="example.do?method=input">wc:date and wc:dynselect in a form (BaseAction, converters)</a></li>
  <li><a href="example.do?method=fee">displaytag table with Decoarator</a></li>
  <li><a href="rules/any">ForwardFilter: rules/any returns rule.xml</a></li>
</ul>
</body>
</html>
