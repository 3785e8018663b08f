/*
 * Runs the "loginByTap" script twice through Perfecto device management on the local device
 * server. Iteration 1 must pass every step; iteration 2 must fail one check, save one screenshot
 * and link it in the report. An extra appender on the root log4j logger lets the test search what
 * the run logged.
 */
package com.infosys.imaf.run;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.vo.TestScriptVO;
import com.infosys.imaf.support.BehindLicence;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.testng.Reporter;
import org.testng.annotations.Test;

/** A script through Perfecto on the device stand-in. */
public class PerfectoRunTest {

	@Test
	public void scriptRunsThroughThePerfectoClient() throws Exception {
		Process device = BehindLicence.startDevice();
		try {
			// PerfectoMobile is chosen as device management and pointed at the local server's host
			// and port.
			BehindLicence.begin("properties/test.properties", "devicemgmtplatform=PerfectoMobile", "host=127.0.0.1:4723");
			StringWriter log = new StringWriter();
			// Everything logged during the run also lands in this writer.
			Logger.getRootLogger().addAppender(new WriterAppender(new SimpleLayout(), log));
			Controller page = new Controller();
			page.invokeDriver();
			page.runScript("loginByTap", BasePage.TS_JSON);
			BehindLicence.assertStepsPassed(11, null);
			assertEquals(BasePage.DataStore.get("_typedUser"), "company");
			assertTrue(BasePage.devicePlatform.validateFromStore("_typedUser", "company"));
			assertFalse(BasePage.devicePlatform.validateFromStore("_typedUser", "second"));
			WebDriver driver = (WebDriver) BasePage.mobileDriver.getDriver();
			assertEquals(driver.findElement(By.id("com.example.bankapp:id/edittext_auth_password")).getText(), "s3cret");
			assertFalse(log.toString().contains("'appPackage' is not defined"), "the native driver is kept, not replaced");
			assertNull(BasePage.devicePlatform.getAttribute("//*[@text='Nothing here']", "text"), "a component not on the screen has no attribute");
			page.AfterMethod(Reporter.getCurrentTestResult());

			// Iteration 2 types the user "second", so the check for "company" fails with a screenshot.
			page.runScript("loginByTap", BasePage.TS_JSON, "2");
			// In iteration 2, step 5 is the failing check while step 4 before it still passes, so
			// only that check fails.
			TestScriptVO failed = BasePage.steps.get(5);
			assertFalse(failed.getStatus());
			assertEquals(BasePage.steps.get(4).getStatus(), true);
			String runFolder = "logs/" + BasePage.executionVo.getRunName() + "/";
			// The failing step's screenshot is named with the prefix "Login__Iteration2_", and
			// exactly one such file must exist.
			File[] shots = new File(runFolder).listFiles((dir, name) -> name.startsWith("Login__Iteration2_"));
			assertNotNull(shots);
			assertEquals(shots.length, 1, "the failing step's screenshot");
			page.AfterMethod(Reporter.getCurrentTestResult());
			page.destroy();
			String report = new String(Files.readAllBytes(Paths.get(runFolder + "ExecutionReport.html")), StandardCharsets.UTF_8);
			// The report must link the screenshot by its file name, relative to the run folder.
			assertTrue(report.contains("href='./" + shots[0].getName() + "'"), "the report links the screenshot");
		} finally {
			BehindLicence.stop(device);
		}
	}
}
