/*
 * JSP simple tag that renders a text input plus a button opening a modal date-picker dialog. It
 * optionally reads the current value from a bean property, formats it with DateHelper, and writes
 * an inline script, the input and the button in one println.
 */
package com.d3.bi.webcommon.tags;

import com.d3.bi.basecommon.util.DateHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class DateTag extends SimpleTagSupport {
	String property="";// struts html tag property
	String styleClass="";// 显示风格
	String size="";// 输入框大小
	String name="";// text框name
	String format="yyyy-MM-dd HH:mm:ss";// 格式 
	String beanName="";// 所指的beanName		
	/**
	 * Chooses the dialog page /js/<type>.html; the default "Date" also forces the date-only
	 * format.
	 */
	String type="Date";
	/**
	 * Only the exact string "true" makes the input read-only.
	 */
	String readonly="";
	int dlgWidth=250;
	int dlgHeight=225;
	public void setDlgHeight(int dlgHeight) {
		this.dlgHeight = dlgHeight;
	}
	public void setDlgWidth(int dlgWidth) {
		this.dlgWidth = dlgWidth;
	}
	public void setBeanName(String beanName)throws JspException {
		this.beanName = beanName;
	}
	public void setProperty(String property) throws JspException {
		this.property = property;
	}
	public void setStyleClass(String styleClass) throws JspException {
		this.styleClass = styleClass;
	}
	public void setSize(String size) throws JspException {
		this.size = size;
	}
	public void setName(String name) throws JspException {
		this.name = name;
	}
	public void setFormat(String format) throws JspException {
		this.format = format;
	}
	public void setType(String type) throws JspException {
		this.type = type;
	}
	
	@Override
	public void doTag() throws JspException {
		try {
		
			PageContext pageContext = (PageContext) getJspContext();
			Object objValue=null;
			// For type "Date" any format attribute is overridden, so a custom format takes effect
			// only with some other type.
			if ("Date".equals(type)){
				format="yyyy-MM-dd";
			}
			// With no beanName the input starts empty; otherwise RequestUtils.lookup searches
			// page, request, session and application scope for the bean and reads property from
			// it.
			if(!"".equals(beanName)){
				objValue =  RequestUtils.lookup(pageContext,
						beanName,property,null);
			}
			String value="";
			if (objValue != null) {
				// The bean value's toString is handed to DateHelper with the chosen format; a null
				// result becomes an empty string below.
				value = DateHelper.dateParser2String(objValue.toString(),format);				
			}
			if (value==null) value="";
			JspWriter out = pageContext.getOut();
			HttpServletRequest request=(HttpServletRequest) pageContext.getRequest();					
			StringBuffer buffer = new StringBuffer(256);
			buffer.append("<script language=\"javascript\">\n");
			// The function is emitted on every use of the tag; it copies the dialog's return value
			// into the element whose id equals name, and does nothing if the dialog closes without
			// one.
			buffer.append("function opendatewin(date)\n");
			buffer.append("{\n");
			buffer.append("	var r=window.showModalDialog(\"/js/"+type+".html\",null,\"center:yes;dialogWidth:"+dlgWidth+"px;dialogHeight:"+dlgHeight+"px;status:no\");\n");
			buffer.append("	if(typeof(r)!=\"undefined\") {document.getElementById(date).value=r;\n");
			buffer.append("	document.getElementById(date).value=r;\n}\n");
			buffer.append("}\n");
			buffer.append("</script>");
			// name serves as both name and id, matching the id the button passes to opendatewin.
			buffer.append("<input type=\"text\" name='"+name+"' id='"+name+"'");
			if (size!=null && !size.equals("")){
				buffer.append(" size='"+size+"'");
			}
			if ("true".equals(readonly)){
				buffer.append(" readonly='true'");
			}
			buffer.append(" value=\""+ ResponseUtils.filter(value)+"\" class='"+styleClass+"'>" );
			buffer.append("&nbsp;<input type='button' name='btnGetDate' value='...' style='#background-repeat: repeat-x;font-family:MS Shell Dlg,Tahoma,sans-serif;font-size:9pt;border: 1px solid #002040;' onclick='javascript:opendatewin(\""+name+"\");'>");
			out.println(buffer.toString());
		} catch (Exception e) {
			// Any failure, including an IOException while writing, is wrapped in JspException.
			throw new JspException(e);
		}
	}
	public void setReadonly(String readonly) {
		this.readonly = readonly;
	}
}
