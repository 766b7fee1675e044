<%@ page session="false" %><%@ taglib uri="http://cj.com/ssize" prefix="ssize" %><ssize:sessionSize/>
