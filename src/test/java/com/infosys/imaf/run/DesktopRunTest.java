package com.infosys.imaf.run;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.support.BehindLicence;

import java.io.File;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.Reporter;
import org.testng.annotations.Test;

/** Job 3: a script in the desktop browser (Chromium) against a local page. */
public class DesktopRunTest {

	@Test
	public void loginRunsInTheBrowser() throws Exception {
		BehindLicence.begin("src/test/resources/desktop.properties", "appUrl=" + new File("stubs/bank.html").toURI());
		Controller page = new Controller();
		page.invokeDriver();
		assertEquals(BasePage.deviceMgmt.getDeviceType(), "Desktop");
		page.runScript("login", BasePage.TS_JSON);

		BehindLicence.assertStepsPassed(8, null);
		assertEquals(BasePage.DataStore.get("_typedUser"), "company");
		WebDriver browser = (WebDriver) BasePage.mobileDriver.getDriver();
		assertEquals(browser.findElement(By.id("password")).getAttribute("value"), "s3cret");
		assertTrue(browser.findElement(By.id("remember")).isSelected());
		assertEquals(browser.findElement(By.id("welcome")).getText(), "Welcome company");

		page.AfterMethod(Reporter.getCurrentTestResult());
		assertNull(BasePage.mobileDriver, "a desktop run always closes its driver");
		assertNull(((RemoteWebDriver) browser).getSessionId(), "the browser was quit");
		page.destroy();
	}
}
