/*
 * Starts one embedded Tomcat for the whole class, serving src/test/webapp at the root path, then
 * requests JSP pages over HTTP and checks the text they render. The server is the only shared
 * state: it must be started before any test runs and stopped after all of them.
 */
package com.cj.ssize;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.net.URL;
import java.util.Scanner;

import org.apache.catalina.startup.ExpandWar;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SessionSizeTagTest {
	private static Tomcat tomcat;

	@BeforeClass
	public static void start() throws Exception {
		ExpandWar.delete(new File("target/tomcat")); // else JSPs compiled before miss a changed TLD
		tomcat = new Tomcat();
		// Port 0 lets the system pick a free port, which fetch reads back through getLocalPort.
		tomcat.setPort(0);
		tomcat.setBaseDir("target/tomcat");
		// Makes sure an HTTP connector exists before start.
		tomcat.getConnector();
		tomcat.addWebapp("", new File("src/test/webapp").getAbsolutePath());
		tomcat.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		tomcat.stop();
	}

	// No cookie is sent back, so each request gets a new session.
	private static String fetch(String page) throws Exception {
		URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/" + page);
		// The "\\A" delimiter makes next() return the whole body as one token; an empty body would
		// throw instead.
		try (Scanner in = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A")) {
			return in.next().trim();
		}
	}

	// A String of n ASCII characters serializes to n+7 bytes: "xy" 9, "xyz" 10.
	@Test
	public void writesSessionSize() throws Exception {
		// Summing both attributes gives 9 + 10 = 19.
		assertThat(fetch("index.jsp?a=xy&b=xyz"), containsString("Session size: 19 bytes"));
	}

	@Test
	public void idDeclaresVariableAndWritesNothing() throws Exception {
		assertThat(fetch("index.jsp?a=xy&b=xyz"), containsString("From the variable: 19 bytes"));
	}

	@Test
	public void pageWithoutSessionGetsZero() throws Exception {
		assertEquals("0", fetch("nosession.jsp"));
	}

	@Test
	public void unserializableAttributeCountsZero() throws Exception {
		assertEquals("10", fetch("unserializable.jsp"));
	}
}
