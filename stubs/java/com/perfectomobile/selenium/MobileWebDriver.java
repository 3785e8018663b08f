/*
 * Stand-in for the Perfecto client library (com.perfectomobile.selenium), which no package
 * registry serves. It keeps only the members IMAF calls and does their work on the device
 * stand-in (stubs/package.json) through Selenium's RemoteWebDriver at the host it is given.
 */
package com.perfectomobile.selenium;

import com.perfectomobile.selenium.api.IMobileWebDriver;

import java.net.URL;

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

/** A driver of a device: a RemoteWebDriver on the device's session. */
class MobileWebDriver extends RemoteWebDriver implements IMobileWebDriver {

	MobileWebDriver(URL hub, Capabilities capabilities) {
		super(hub, capabilities);
	}

	/** The app was opened when the session started. */
	public void open() {
	}

	/** Closing the driver ends the device session. */
	@Override
	public void close() {
		if (getSessionId() != null) {
			quit();
		}
	}
}
