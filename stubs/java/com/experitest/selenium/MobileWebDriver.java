/*
 * Stand-in for the SeeTest client library (com.experitest.selenium), which no package registry
 * serves. It keeps only the members IMAF calls and does their work on the device stand-in
 * (stubs/package.json) through Selenium's RemoteWebDriver at the host and port it is given.
 */
package com.experitest.selenium;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.HttpCommandExecutor;
import org.openqa.selenium.remote.RemoteWebDriver;

public class MobileWebDriver extends RemoteWebDriver {

	/** The tool's client: installs and launches the app and works on elements by zone and locator. */
	public final Client client = new Client();
	private final Device device = new Device();
	private String deviceName = null;

	public MobileWebDriver(String host, int port) {
		super();
		try {
			setCommandExecutor(new HttpCommandExecutor(new URL("http://" + host + ":" + port + "/wd/hub")));
		} catch (MalformedURLException e) {
			throw new WebDriverException(e);
		}
	}

	/** Chooses the device, e.g. "adb:GT-I9500"; the session starts when the app is installed. */
	public void setDevice(String name) {
		deviceName = name;
	}

	public Device device() {
		return device;
	}

	/** The device stand-in's app is native only, so both kinds of identification look there. */
	public void useNativeIdentification() {
	}

	public void useWebIdentification() {
	}

	/** An element that is looked up when it is used, so that it can be waited for. */
	@Override
	public Element findElement(By by) {
		return new Element(this, by);
	}

	WebElement locate(By by) {
		return super.findElement(by);
	}

	/** Closes the application, which ends the device session. */
	@Override
	public void close() {
		quit();
	}

	@Override
	public void quit() {
		if (getSessionId() != null) {
			super.quit();
		}
	}

	public void releaseClient() {
		quit();
	}

	/** The tool's HTML report is not rebuilt by this stand-in. */
	public void generateReport(boolean open) {
	}

	/** The OS of the chosen device, from its prefix: "adb:" Android, "wp:" Windows, "ios" iOS. */
	private String platform() {
		if (deviceName != null && deviceName.startsWith("wp:")) {
			return "Windows";
		}
		return deviceName != null && deviceName.startsWith("ios") ? "iOS" : "Android";
	}

	private static By locator(String locator) {
		if (locator.startsWith("id=")) {
			return By.id(locator.substring(3));
		}
		return By.xpath(locator.startsWith("xpath=") ? locator.substring(6) : locator);
	}

	public class Client {

		/** Installs the app (the device stand-in's app description) and starts it. */
		public boolean install(String app, boolean instrument, boolean keepData) {
			DesiredCapabilities capabilities = new DesiredCapabilities();
			capabilities.setCapability("app", app);
			capabilities.setCapability("deviceName", deviceName == null ? "device" : deviceName);
			capabilities.setCapability("platformName", platform());
			startSession(capabilities);
			return getSessionId() != null;
		}

		/** The installed app is started with its session; true while it runs. */
		public boolean launch(String activity, boolean instrument, boolean stopIfRunning) {
			return getSessionId() != null;
		}

		public boolean waitForElement(String zone, String locator, int index, int timeout) {
			long end = System.currentTimeMillis() + timeout;
			do {
				if (findElements(locator(locator)).size() > index) {
					return true;
				}
			} while (System.currentTimeMillis() < end && pause());
			return false;
		}

		public void elementSendText(String zone, String locator, int index, String text) {
			List<WebElement> elements = findElements(locator(locator));
			if (elements.size() <= index) {
				throw new WebDriverException("Element " + locator + " at index " + index + " not found");
			}
			elements.get(index).sendKeys(text);
		}

		/** Types into the element in focus. */
		public void sendText(String text) {
			getKeyboard().sendKeys(text);
		}

		public String getVisualDump(String zone) {
			return getPageSource();
		}
	}

	public class Device {

		public String getName() {
			return deviceName;
		}

		/** A key in braces, such as "{ESC}", is a device key; other text is typed. */
		public void sendText(String text) {
			if (!text.matches("\\{\\w+\\}")) {
				client.sendText(text);
			}
		}

		/** The device stand-in shows no soft keyboard, so there is none to close. */
		public void closeKeyboard() {
		}
	}

	static boolean pause() {
		try {
			Thread.sleep(250);
			return true;
		} catch (InterruptedException e) {
			return false;
		}
	}
}
