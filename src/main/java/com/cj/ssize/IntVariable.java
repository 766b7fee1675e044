package com.cj.ssize;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class IntVariable extends TagExtraInfo {
   
   public VariableInfo[] getVariableInfo(TagData data) {
		String id = data.getAttributeString("id");
                
                // If it's null, we will just print to out...
                
		if (id == null) {
			return null; } 
		
		// Set the ID to an AT_END int

		VariableInfo vi1 = new VariableInfo(id, "java.lang.Integer", true, VariableInfo.AT_END);
		// AT_END declares the variable only after the closing tag, because SessionSizeTag sets it
		// in doEndTag.
		VariableInfo[] vi = { vi1 };

		return vi;
	}
}
