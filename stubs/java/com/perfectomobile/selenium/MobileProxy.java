/*
 * Stand-in for the Perfecto client library (com.perfectomobile.selenium), which no package
 * registry serves. It keeps only the members IMAF calls and does their work on the device
 * stand-in (stubs/package.json) through Selenium's RemoteWebDriver at the host it is given.
 */
package com.perfectomobile.selenium;

/** A proxy, handed on to the cloud as a capability. */
public class MobileProxy {

	private final String host;
	private final int port;
	private final String user;
	private final String password;

	public MobileProxy(String host, int port) {
		this(host, port, null, null);
	}

	public MobileProxy(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	@Override
	public String toString() {
		return (user == null ? "" : user + "@") + host + ":" + port;
	}
}
