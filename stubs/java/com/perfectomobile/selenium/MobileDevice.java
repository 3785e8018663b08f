/*
 * Stand-in for the Perfecto client library (com.perfectomobile.selenium), which no package
 * registry serves. It keeps only the members IMAF calls and does their work on the device
 * stand-in (stubs/package.json) through Selenium's RemoteWebDriver at the host it is given.
 */
package com.perfectomobile.selenium;

import com.perfectomobile.selenium.api.IMobileDevice;
import com.perfectomobile.selenium.api.IMobileWebDriver;
import com.perfectomobile.selenium.options.MobileBrowserType;

import java.net.MalformedURLException;
import java.net.URL;

import org.openqa.selenium.OutputType;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.remote.DesiredCapabilities;

/**
 * A device of the cloud. The app installed on it is the device stand-in's app description; its
 * drivers share one session, started when the first is asked for.
 */
class MobileDevice implements IMobileDevice {

	private final String host;
	private final String name;
	private final DesiredCapabilities capabilities;
	private String application = null;
	private MobileWebDriver driver = null;

	MobileDevice(String host, String name, DesiredCapabilities capabilities) {
		this.host = host;
		this.name = name;
		this.capabilities = new DesiredCapabilities(capabilities);
	}

	public void open() {
	}

	public void installApplication(String application) {
		this.application = application;
	}

	public IMobileWebDriver getNativeDriver(String appName) {
		return getNativeDriver();
	}

	public IMobileWebDriver getNativeDriver() {
		if (driver == null || driver.getSessionId() == null) {
			capabilities.setCapability("app", application);
			capabilities.setCapability("deviceName", name);
			try {
				driver = new MobileWebDriver(new URL("http://" + host + "/wd/hub"), capabilities);
			} catch (MalformedURLException e) {
				throw new WebDriverException(e);
			}
		}
		return driver;
	}

	public IMobileWebDriver getDOMDriver(MobileBrowserType browser) {
		return getNativeDriver();
	}

	public <X> X getScreenshotAs(OutputType<X> target) {
		return ((MobileWebDriver) getNativeDriver()).getScreenshotAs(target);
	}

	public void close() {
		if (driver != null && driver.getSessionId() != null) {
			driver.quit();
		}
	}
}
