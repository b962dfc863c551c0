<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>${title}</title>
${head}
</head>
<body>
<p><a href="${req.contextPath}/index.jsp">webcommon example</a> | ${req.requestURI}</p>
<h2>${title}</h2>
${body}
</body>
</html>
