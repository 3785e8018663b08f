/*
 * Stand-in for the Perfecto client library (com.perfectomobile.selenium), which no package
 * registry serves. It keeps only the members IMAF calls and does their work on the device
 * stand-in (stubs/package.json) through Selenium's RemoteWebDriver at the host it is given.
 */
package com.perfectomobile.selenium;

import com.perfectomobile.selenium.api.IMobileDevice;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.remote.DesiredCapabilities;

/**
 * The connection to the cloud: "host" (with its port, e.g. 127.0.0.1:4723) is the device
 * stand-in; a driver made without a host uses the last host given.
 */
public class MobileDriver {

	private static String lastHost = null;
	private final String host;
	private final DesiredCapabilities capabilities;
	private final List<MobileDevice> devices = new ArrayList<MobileDevice>();

	public MobileDriver(String host, String user, String password, DesiredCapabilities capabilities) {
		lastHost = host;
		this.host = host;
		this.capabilities = capabilities;
	}

	public MobileDriver(DesiredCapabilities capabilities) {
		this(lastHost, null, null, capabilities);
	}

	public IMobileDevice getDevice(String name) {
		MobileDevice device = new MobileDevice(host, name, capabilities);
		devices.add(device);
		return device;
	}

	/** Ends the connection and with it the devices opened through it. */
	public void quit() {
		for (MobileDevice device : devices) {
			device.close();
		}
		devices.clear();
	}
}
