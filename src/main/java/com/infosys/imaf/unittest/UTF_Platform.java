/*
 * TestNG check that DevicePlatformFactory.getDevicePlatform returns a non-null action for each
 * platform string. The factory makes one instance per row, and setUp builds a new
 * DevicePlatformFactory before the test method that reads it.
 */
package com.infosys.imaf.unittest;

import com.infosys.imaf.framework.deviceplatform.implementation.IDevicePlatformAction;
import com.infosys.imaf.framework.factory.DevicePlatformFactory;

import org.testng.Assert;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Factory;
import org.testng.annotations.Test;

public class UTF_Platform {

	private String platform;
	private IDevicePlatformAction devicePlatformAction;
	private DevicePlatformFactory devicePlatformFactory;

	public UTF_Platform() {

	}

	@Factory(dataProvider = "dataProviderMethod")
	public UTF_Platform(String platform) {
		this.platform = platform;

	}

	@DataProvider
	public static Object[][] dataProviderMethod() {

		// The rows include an empty string and two spellings that differ only in case, so the test
		// fails for each one the factory maps to null.
		return new Object[][] {

				{ "" }, { "appium" }, { "Appium" }, { "see" }

		};

	}

	@BeforeMethod
	protected void setUp() {
		System.out.println("SetUpOfDriver");
		devicePlatformFactory = new DevicePlatformFactory();

	}

	@Test
	public void testPlatform() {
		devicePlatformAction = devicePlatformFactory.getDevicePlatform(platform);
		// the message must not dereference the value being checked for null
		Assert.assertNotNull(devicePlatformAction,
				devicePlatformAction == null ? platform : devicePlatformAction.getClass().getName());
	}

	@AfterMethod
	public void tearDown() {

		System.out.println("DriverIsClosed");
	}

}
