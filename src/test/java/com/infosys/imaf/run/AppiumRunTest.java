/*
 * Runs the "login" script end to end through the real BasePage on Appium against a local device
 * server on port 4723, then checks the device's element state, the data store, the
 * screen-assertion images and the HTML report. Each test first calls BehindLicence.begin to fill
 * BasePage's static fields, then goes through invokeDriver, runScript, AfterMethod and destroy in
 * that order. Because that state is static and shared, running these tests in parallel would mix
 * their state. The Android test also calls PlatformAppium helpers on the live session, and the iOS
 * test leaves starting and stopping the device server to the framework. The third test checks that
 * failed runs close their driver and that destroy ends the screen-capture threads.
 */
package com.infosys.imaf.run;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.deviceplatform.implementation.PlatformAppium;
import com.infosys.imaf.support.BehindLicence;

import io.appium.java_client.AppiumDriver;

import java.awt.Color;
import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;

import javax.imageio.ImageIO;

import org.openqa.selenium.By;
import org.testng.Reporter;
import org.testng.annotations.Test;

/** The script "login" on Appium, Android and iOS, against the device stand-in. */
public class AppiumRunTest {

	/**
	 * Folder of the Android UI specs; the moved-title spec is written here and removed in the
	 * finally block.
	 */
	private static final String UI = "platform/AndroidPhone/resource/ui/";

	@Test
	public void androidRunReadsItsResultsFromTheDevice() throws Exception {
		// Started before begin so that the driver made by invokeDriver can connect; the finally
		// block ends the process even when an assertion fails.
		Process device = BehindLicence.startDevice();
		File movedSpec = new File(UI + "LoginMoved.json");
		try {
			BehindLicence.begin("properties/test.properties");
			Controller page = new Controller();
			page.invokeDriver();
			page.runScript("login", BasePage.TS_JSON);

			// assertStepsPassed checks the count, then every step's status, and reports a failing
			// step by its execution description.
			BehindLicence.assertStepsPassed(12, "the iPhone-only step is left out on Android");
			assertEquals(BasePage.DataStore.get("_typedUser"), "company");
			AppiumDriver<?> driver = (AppiumDriver<?>) BasePage.mobileDriver.getDriver();
			assertEquals(driver.findElement(By.id("com.example.bankapp:id/edittext_login_username")).getText(), "company");
			assertEquals(driver.findElement(By.id("com.example.bankapp:id/edittext_auth_password")).getText(), "s3cret");
			// The element's "clicks" attribute must read "1": one tap each on the login button and
			// on the remember box.
			assertEquals(driver.findElement(By.id("com.example.bankapp:id/btn_login_login")).getAttribute("clicks"), "1");
			assertEquals(driver.findElement(By.id("com.example.bankapp:id/checkbox_login_remember")).getAttribute("clicks"), "1");
			PlatformAppium platform = new PlatformAppium();
			// clear takes a component name and a null second argument and must empty the user name
			// field, as the next line checks.
			assertTrue(platform.clear("Login.Username", null));
			assertEquals(driver.findElement(By.id("com.example.bankapp:id/edittext_login_username")).getText(), "");
			assertTrue(platform.list("Login.Password", "0000", null), "taps the field, then types");
			assertEquals(driver.findElement(By.id("com.example.bankapp:id/edittext_auth_password")).getText(), "0000");
			// The two-argument list must return false for a text field rather than throw.
			assertFalse(platform.list("Login.Password", "1"), "the password field is no list");
			assertNull(platform.getAttribute("//*[@text='Nothing here']", "text"), "a component not on the screen has no attribute");
			assertTrue(platform.isExist("Login.Username"));
			// Comes straight after a lookup that found Login.Username, so that earlier component
			// must not answer for this other path.
			assertFalse(platform.isExist("//*[@text='Nothing here']"), "the component found before is not this one");
			String runFolder = "logs/" + BasePage.executionVo.getRunName() + "/";
			// The screen assertion writes screenAssert_<spec>.png into the run folder, and pixel
			// (40,40) must be exactly green there.
			assertEquals(pixel(runFolder + "screenAssert_Login.png", 40, 40), Color.GREEN, "the title passed");

			// The same screen with its title expected lower down fails and is marked red, though the
			// last spec, the password's bottom edge and its place below the user name, passes.
			Files.write(movedSpec.toPath(), ("{\"name\": \"LoginMoved\", \"specs\": [{\"component\": \"Title\", \"top\": \"300px\"}, "
					+ "{\"component\": \"Username\", \"below\": \"Username\"}, "
					+ "{\"component\": \"Password\", \"bottom\": \"280px\", \"below\": \"Username\"}]}").getBytes(StandardCharsets.UTF_8));
			// LoginMoved reuses Login's components, so the new spec checks the same elements under
			// other rules.
			BasePage.pageComponentList.put("LoginMoved", BasePage.pageComponentList.get("Login"));
			// One failing spec is enough to make the whole assertion return false.
			assertFalse(BasePage.devicePlatform.screenAssertion("LoginMoved"));
			assertEquals(pixel(runFolder + "screenAssert_LoginMoved.png", 40, 40), Color.RED);
			assertEquals(pixel(runFolder + "screenAssert_LoginMoved.png", 40, 140), Color.RED, "a field is not below itself");
			assertEquals(pixel(runFolder + "screenAssert_LoginMoved.png", 40, 220), Color.GREEN);

			page.AfterMethod(Reporter.getCurrentTestResult());
			page.destroy();
			String report = new String(Files.readAllBytes(Paths.get(runFolder + "ExecutionReport.html")), StandardCharsets.UTF_8);
			assertTrue(report.contains("Step 1 : Action : set Assert : Login.Username was executed successfully"));
			assertTrue(report.contains("Step 12 : Action : screenassertion"));
		} finally {
			movedSpec.delete();
			BehindLicence.stop(device);
		}
	}

	@Test
	public void iosRunStartsAndStopsTheDeviceItself() throws Exception {
		// The overrides select iOS and pass the node binary and the device server script, so the
		// framework launches the device server instead of the test.
		BehindLicence.begin("properties/test.properties", "platformName=iOS", "platformVersion=10.3", "udid=fake-iphone",
				"devicemgmtplatformVersion=1.6", "NODE_PATH=" + BehindLicence.node(),
				"JS_PATH=" + new File(BehindLicence.DEVICE).getAbsolutePath());
		Controller page = new Controller();
		page.invokeDriver();
		assertEquals(BasePage.deviceMgmt.getDeviceType(), "iPhone");
		page.runScript("login", BasePage.TS_JSON);

		// Thirteen steps here, against twelve on Android.
		BehindLicence.assertStepsPassed(13, "the iPhone-only step runs on iOS");
		AppiumDriver<?> driver = (AppiumDriver<?>) BasePage.mobileDriver.getDriver();
		assertEquals(driver.findElement(By.id("com.example.bankapp:id/edittext_login_username")).getText(), "company");
		assertFalse(new PlatformAppium().backspace(), "the sample app has no delete key");
		page.AfterMethod(Reporter.getCurrentTestResult());
		page.destroy();
		// The connection to 4723 must be refused; if it succeeds, the AssertionError is thrown,
		// and the ConnectException catch does not swallow it.
		try (Socket socket = new Socket("127.0.0.1", 4723)) {
			throw new AssertionError("destroy left the device server running");
		} catch (java.net.ConnectException expected) {
		}
	}

	@Test
	public void aStepThatThrowsOrAScriptThatCannotBeReadFailsTheRun() throws Exception {
		// Threads alive before the test starts, so the final check looks only at threads this test
		// started.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		Process device = BehindLicence.startDevice();
		File broken = new File("platform/global/resource/scripts/broken.json");
		try {
			BehindLicence.begin("properties/test.properties");
			// An unknown keyword followed by a wait step; the bad first step has to fail the run.
			Files.write(broken.toPath(), ("{\".metadata\": {\"TC Name\": \"Brkn\"}, \"actions\": "
					+ "[{\"action\": \"nosuchkeyword\"}, {\"action\": \"wait\", \"value\": \"1\"}]}").getBytes(StandardCharsets.UTF_8));
			Controller page = new Controller();
			page.invokeDriver();
			page.runScript("broken", BasePage.TS_JSON);
			// AfterMethod accepts a null result and must still close the driver, leaving
			// mobileDriver null.
			page.AfterMethod(null);
			assertNull(BasePage.mobileDriver, "the failed run closed its driver");

			// Another test instance builds a new driver and its screen capture; destroy ends that too.
			Controller other = new Controller();
			other.invokeDriver();
			// No script of this name exists, so reading it fails.
			other.runScript("nosuchscript", BasePage.TS_JSON);
			other.AfterMethod(null);
			assertNull(BasePage.mobileDriver, "a script that cannot be read fails the run");
			page.destroy();
			// New threads named like pool-N-thread-M are taken to be the screen-capture workers;
			// each gets up to 15 seconds to end after destroy.
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (!before.contains(thread) && thread.getName().matches("pool-\\d+-thread-\\d+")) {
					thread.join(15000);
					assertFalse(thread.isAlive(), "destroy ended the screen capture of " + thread.getName());
				}
			}
		} finally {
			broken.delete();
			BehindLicence.stop(device);
		}
	}

	/**
	 * Reads the PNG and returns the colour at (x, y); new Color(int) keeps only the RGB bits and
	 * sets alpha to 255, so Color.GREEN matches only 0,255,0.
	 */
	private static Color pixel(String png, int x, int y) throws Exception {
		return new Color(ImageIO.read(new File(png)).getRGB(x, y));
	}
}
