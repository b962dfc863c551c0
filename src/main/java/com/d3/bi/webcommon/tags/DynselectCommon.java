/*
 * JSP simple tag that writes an HTML select whose options come from a List stored as a request
 * attribute. doTag fetches the list named by listName, then getSelect writes the opening tag, one
 * leading placeholder option and the rows built by getOption.
 */
package com.d3.bi.webcommon.tags;

import java.io.IOException;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.ResponseUtils;

/**
 * 输出select标签；选项数据从request属性listName中取得，
 * 每项为Object[]，[0]为value，[1]为显示文字。
 * */
public class DynselectCommon extends SimpleTagSupport {
	private final Log logger = LogFactory.getLog(DynselectCommon.class);
	
	private String selectName = "";
	private String styleClass = "";
	private String display = "";
	private String selectType="";
	/**
	 * Overwritten in doTag from the request attribute, so a value given through setSelectData does
	 * not survive to rendering.
	 */
	private List selectData=null;		// 获取前台数据
	private String listName=null;
	/**
	 * Chooses the leading option: true gives value -1 labelled as adding a new item, false gives
	 * value 0 labelled as a prompt to choose.
	 */
	private boolean isAdd=false;//新加select可显示（新增加）

	
	@Override
	public void doTag() throws JspException {
		PageContext pc = (PageContext) getJspContext();
		// The attribute must be present and hold a List of Object[] rows, since getOption iterates
		// it and casts each element.
		selectData=(List) pc.getRequest().getAttribute(listName);
		 JspWriter out=pc.getOut();
		try{
			//包括"请选择"
			out.print(getSelect());
		}catch(IOException e){
			// The IOException is folded into the JspException message rather than set as its
			// cause.
			throw new JspException(this.getClass()+e.getMessage() +e);
		}
	}
	
	private String getSelect(){
		StringBuffer bf = new StringBuffer(50);
		bf.append("<select name ='");
		bf.append(selectName).append("'");
		if (!"".equals(styleClass))
			bf.append(" class='").append(styleClass).append("'");
		// Only the exact string "false" hides the select; an empty or any other value shows it.
		if( "false".equals(display))
		{
			bf.append(" style=\"display:none\" >");
		}
		else{
			bf.append(">");
		}
		if(isAdd){
			bf.append("<option value =-1> ");
			bf.append("(新增加)");
			bf.append("</option>");
		}else{
			bf.append("<option value =0> ");
			bf.append("请选择");
			bf.append("</option>");
		}
		bf.append(getOption(selectType));
		bf.append("</select>");
		return bf.toString();
	}

	private String getOption(String selectType){
		StringBuffer optionBf = new StringBuffer(100);

			for (int i =0; i < selectData.size(); i++)
			{
				// Element 0 of each row becomes the escaped value and element 1 the escaped label;
				// String.valueOf turns a null element into "null".
				optionBf.append("<option value=\""+ResponseUtils.filter(String.valueOf(((Object[])selectData.get(i))[0]))+"\">");
				optionBf.append(ResponseUtils.filter(String.valueOf(((Object[])selectData.get(i))[1])));
				optionBf.append("</option>\n");
			}
		return optionBf.toString();
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	

	public List getSelectData() {
		return selectData;
	}

	public void setSelectData(List selectData) {
		this.selectData = selectData;
	}

	public String getSelectName() {
		return selectName;
	}

	public void setSelectName(String selectName) {
		this.selectName = selectName;
	}

	public String getSelectType() {
		return selectType;
	}

	public void setSelectType(String selectType) {
		this.selectType = selectType;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}


	public String getListName() {
		return listName;
	}


	public void setListName(String listName) {
		this.listName = listName;
	}


	public boolean isAdd() {
		return isAdd;
	}


	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}
	
}
