/*
 * Lifecycle contract for a test driver of type T: optional server start and stop, initialize, get
 * or set the driver, then close the app, close the driver or quit it.
 */
package com.infosys.imaf.framework.driver;

import com.infosys.imaf.framework.exception.IMAFException;

import org.openqa.selenium.WebDriver;

public interface MobileDriver<T extends WebDriver> {

	void startServer(String host, String port,
			String deviceName, String bootStrapPort) throws IMAFException;

	void stopServer() throws IMAFException;

	public void initialize() throws IMAFException;
	
	public T getDriver();
	
	public void setDriver(T driver);
	
	public void closeApp();
	
	public void closeDriver();
	
	public void quitDriver();

}
