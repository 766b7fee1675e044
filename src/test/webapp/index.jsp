<%@ taglib uri="http://cj.com/ssize" prefix="ssize" %>
<% for (java.util.Enumeration<String> e = request.getParameterNames(); e.hasMoreElements();) {
     String name = e.nextElement();
     session.setAttribute(name, request.getParameter(name));
   } %>
<p>Session size: <ssize:sessionSize/> bytes</p>
<p>From the variable:<ssize:sessionSize id="size"/> <%= size %> bytes</p>
