package com.infosys.imaf.run;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.support.BehindLicence;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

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

		BehindLicence.assertStepsPassed(10, null);
		assertEquals(BasePage.DataStore.get("_typedUser"), "company");
		WebDriver browser = (WebDriver) BasePage.mobileDriver.getDriver();
		assertEquals(browser.findElement(By.id("password")).getAttribute("value"), "s3cret");
		assertTrue(browser.findElement(By.id("remember")).isSelected());
		assertEquals(browser.findElement(By.id("welcome")).getText(), "Welcome company");
		assertFalse(BasePage.devicePlatform.validateFromStore("_typedUser", "second"), "validate fails for another value");
		assertEquals(BasePage.deviceMgmt.getDeviceName(), "chrome");

		String report = "logs/" + BasePage.executionVo.getRunName() + "/ExecutionReport.html";
		page.AfterMethod(Reporter.getCurrentTestResult());
		assertNull(BasePage.mobileDriver, "a desktop run always closes its driver");
		assertNull(((RemoteWebDriver) browser).getSessionId(), "the browser was quit");
		page.destroy();
		String rows = new String(Files.readAllBytes(Paths.get(report)), StandardCharsets.UTF_8);
		assertTrue(rows.contains("Step 1 : Action : set Assert : Bank.Username was executed successfully"), "the report holds the step rows");
		assertTrue(rows.contains("Step 10 : Action : "), "the device step's row");
	}
}
