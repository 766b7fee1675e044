<%@ taglib uri="http://cj.com/ssize" prefix="ssize" %><%
  session.setAttribute("object", new Object());
  session.setAttribute("string", "xyz");
%><ssize:sessionSize/>
