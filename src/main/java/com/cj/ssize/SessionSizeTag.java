/*
 * Estimates how much memory the current HTTP session takes by serializing each session attribute
 * with Java serialization and adding up the byte counts. The container sets the page context,
 * doStartTag skips any body, and doEndTag computes the total. With an id, the total is stored as a
 * page-scoped Integer; otherwise it is written to the page output.
 */
package com.cj.ssize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class SessionSizeTag implements Tag {
private PageContext     pageContext;
private Tag             parent;

	private String id = null;
	
	public void setId(String value) { id = value; }
	public String getId() { return id; }

	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {


		// A page without a session yields null here, which getSize reports as 0.
		int the_size = getSize(pageContext.getSession()); 

		// If we have an ID, set a scripting variable.

		if (id != null) {
			pageContext.setAttribute(id, new Integer(the_size), PageContext.PAGE_SCOPE);
		} else {
			try {
				pageContext.getOut().write(the_size + "");
			} catch (IOException e) {
				throw new JspException("IO Error: " + e.getMessage());
			}
		}
		

		// Clearing id means a later use of this instance without setId prints the size instead.
		dropData();
		return EVAL_PAGE;

	}

	public void release() {
		dropData();
	}

	private void dropData() {
		id = null;
	}
	
	public void setPageContext(PageContext value) { pageContext = value; }

	public void setParent(Tag value) { parent = value; }
	
	public Tag getParent() { return parent; }



	private int getSize(HttpSession session) {

		int result = 0; 

		if (session == null) { return result; } // Adios..., we don't have a session to look at. 

		Enumeration attributes = session.getAttributeNames();

		while (attributes.hasMoreElements()) {
			String name = (String) attributes.nextElement();
			Object value = session.getAttribute(name);

			// Each value is serialized on its own, so an object reachable from two attributes is
			// counted twice.
			result += getObjectSize(value);
		}

		return result;
	}


	private int getObjectSize(Object obj) {

		// If the object is null, then exact size is 0
	
		if (obj == null) {
			return 0;
		}

		try {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream ostream = new ObjectOutputStream(baos);
			ostream.writeObject(obj);

			byte[] bytes = baos.toByteArray();

			// The count includes the stream header written by the ObjectOutputStream constructor.
			return bytes.length;

		} catch (Exception e) {
			// A value that cannot be serialized adds 0 rather than failing the page.
			return (0); 
		}
		
	}
}
