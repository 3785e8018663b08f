/*
 * Stand-in for the Perfecto client library (com.perfectomobile.selenium), which no package
 * registry serves. It keeps only the members IMAF calls and does their work on the device
 * stand-in (stubs/package.json) through Selenium's RemoteWebDriver at the host it is given.
 */
package com.perfectomobile.selenium.api;

import org.openqa.selenium.WebDriver;

public interface IMobileWebDriver extends WebDriver {

	void open();

	Object executeScript(String script, Object... args);
}
