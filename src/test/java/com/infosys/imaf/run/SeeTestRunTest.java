/*
 * Runs "loginByTap" through SeeTest device management, whose MobileWebDriver client works on the
 * local device server over WebDriver, and checks typing, backspace, failed lookups and the
 * unsupported back command. The second test runs the run.Selenium sample class in a TestNG run of
 * its own against a device server on port 8889. It then reads that server's log to see what was
 * typed and clicked.
 */
package com.infosys.imaf.run;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.experitest.selenium.MobileWebDriver;
import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.support.BehindLicence;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.openqa.selenium.By;
import org.openqa.selenium.UnsupportedCommandException;
import org.testng.Reporter;
import org.testng.TestListenerAdapter;
import org.testng.TestNG;
import org.testng.annotations.Test;

/** A script through SeeTest, and the run.Selenium sample, on the device stand-in. */
public class SeeTestRunTest {

	@Test
	public void scriptRunsThroughTheSeeTestClient() throws Exception {
		Process device = BehindLicence.startDevice();
		try {
			// Only the device management changes; everything else comes from
			// properties/test.properties.
			BehindLicence.begin("properties/test.properties", "devicemgmtplatform=seetest");
			Controller page = new Controller();
			page.invokeDriver();
			page.runScript("loginByTap", BasePage.TS_JSON);

			BehindLicence.assertStepsPassed(11, null);
			assertEquals(BasePage.DataStore.get("_typedUser"), "company");
			assertTrue(BasePage.devicePlatform.validateFromStore("_typedUser", "company"));
			assertFalse(BasePage.devicePlatform.validateFromStore("_typedUser", "second"));
			MobileWebDriver driver = (MobileWebDriver) BasePage.mobileDriver.getDriver();
			// The driver and the framework must report the same device name.
			assertEquals(driver.device().getName(), "adb:emulator-5554");
			assertEquals(BasePage.deviceMgmt.getDeviceName(), "adb:emulator-5554");
			assertEquals(driver.findElement(By.id("com.example.bankapp:id/edittext_auth_password")).getText(), "s3cret");
			assertTrue(BasePage.devicePlatform.backspace());
			// Types after the backspace; the check below tests only the end of the field, because
			// earlier text may remain.
			assertTrue(BasePage.devicePlatform.setText("Login.Username", "other"));
			assertTrue(driver.findElement(By.id("com.example.bankapp:id/edittext_login_username")).getText().endsWith("other"), "typed into the user name");
			assertNull(BasePage.devicePlatform.getAttribute("//*[@text='Nothing here']", "text"), "a component not on the screen has no attribute");
			// back reaches the device through the SeeTest driver; the stand-in has no back.
			expectThrows(UnsupportedCommandException.class, BasePage.deviceMgmt::back);
			page.AfterMethod(Reporter.getCurrentTestResult());
			page.destroy();
		} finally {
			BehindLicence.stop(device);
		}
	}

	@Test
	public void theSampleTestPasses() throws Exception {
		// The sample installs "D:\Data\Automation\demoApp\eribank.apk": here a file of that name, in
		// the folder the device stand-in reads app files from.
		File folder = Files.createTempDirectory("eribank").toFile();
		// Where the backslash is not a path separator, this whole name is a single file in the
		// temporary folder; its content is the XML app description the device server loads.
		Files.write(new File(folder, "D:\\Data\\Automation\\demoApp\\eribank.apk").toPath(), ("<app width=\"400\" height=\"800\">"
				+ "<MockInputField id=\"usernameTextField\"/><MockInputField id=\"passwordTextField\"/>"
				+ "<MockButton id=\"loginButton\" text=\"Login\"/><MockButton id=\"logoutButton\" text=\"Logout\"/></app>")
				.getBytes(StandardCharsets.UTF_8));
		// Port 8889, with the temporary folder as working directory, so the sample's app path
		// resolves to the file above; the server logs to logs/device-8889.log.
		Process device = BehindLicence.startDevice(8889, folder);
		TestListenerAdapter results = new TestListenerAdapter();
		try {
			TestNG testng = new TestNG();
			testng.setTestClasses(new Class[] { Selenium.class });
			// With default listeners off, only the adapter collects results and TestNG writes no
			// report files.
			testng.setUseDefaultListeners(false);
			testng.addListener(results);
			testng.run();
		} finally {
			BehindLicence.stop(device);
		}
		// The failed tests form the message, so a failure shows which test broke and why.
		assertEquals(results.getPassedTests().size(), 1, String.valueOf(results.getFailedTests()));
		String log = new String(Files.readAllBytes(Paths.get("logs/device-8889.log")), StandardCharsets.UTF_8);
		assertTrue(log.contains("Calling FakeDriver.setValue() with args: [[\"company\"],\"1\""), "typed the user name");
		assertTrue(log.contains("Calling FakeDriver.setValue() with args: [[\"company\"],\"2\""), "typed the password");
		// Splitting with limit -1 keeps trailing empty parts, so there is one more part than there
		// are matches: two clicks give three parts.
		assertEquals(log.split("Calling FakeDriver.click\\(\\)", -1).length - 1, 2, "Login and Logout were clicked");
	}
}
