/*
 * Stand-in for the Perfecto client library (com.perfectomobile.selenium), which no package
 * registry serves. It keeps only the members IMAF calls and does their work on the device
 * stand-in (stubs/package.json) through Selenium's RemoteWebDriver at the host it is given.
 */
package com.perfectomobile.selenium.api;

import com.perfectomobile.selenium.options.MobileBrowserType;

import org.openqa.selenium.OutputType;

public interface IMobileDevice {

	void open();

	void installApplication(String application);

	IMobileWebDriver getNativeDriver(String appName);

	IMobileWebDriver getNativeDriver();

	IMobileWebDriver getDOMDriver(MobileBrowserType browser);

	<X> X getScreenshotAs(OutputType<X> target);

	void close();
}
