/*
 * Drives the "login" script in Chromium against stubs/bank.html through the real BasePage, then
 * checks the page's fields, the platform lookups, WindowManager switching and the report. A second
 * test checks that an empty browser name yields no driver. BehindLicence.begin first fills
 * BasePage's static state from desktop.properties; AfterMethod and then destroy close the run.
 */
package com.infosys.imaf.run;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.driver.DesktopDriver;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.web.WindowManager;
import com.infosys.imaf.support.BehindLicence;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.Reporter;
import org.testng.annotations.Test;

/** A script in the desktop browser (Chromium) against a local page. */
public class DesktopRunTest {

	@Test
	public void loginRunsInTheBrowser() throws Exception {
		// appUrl is overridden with the file URI of the local page, so no web server is needed.
		BehindLicence.begin("src/test/resources/desktop.properties", "appUrl=" + new File("stubs/bank.html").toURI());
		Controller page = new Controller();
		page.invokeDriver();
		assertEquals(BasePage.deviceMgmt.getDeviceType(), "Desktop");
		page.runScript("login", BasePage.TS_JSON);

		// Ten steps, all passed; the null leaves the count check without a message.
		BehindLicence.assertStepsPassed(10, null);
		assertEquals(BasePage.DataStore.get("_typedUser"), "company");
		WebDriver browser = (WebDriver) BasePage.mobileDriver.getDriver();
		assertEquals(browser.findElement(By.id("password")).getAttribute("value"), "s3cret");
		assertTrue(browser.findElement(By.id("remember")).isSelected());
		assertEquals(browser.findElement(By.id("welcome")).getText(), "Welcome company");
		// _typedUser holds "company", so validating it against "second" must fail.
		assertFalse(BasePage.devicePlatform.validateFromStore("_typedUser", "second"), "validate fails for another value");
		assertEquals(BasePage.deviceMgmt.getDeviceName(), "chrome");
		assertTrue(BasePage.devicePlatform.isExist("Bank.Username"));
		// Runs right after Bank.Username was found, so that component must not answer for this
		// other path.
		assertFalse(BasePage.devicePlatform.isExist("//*[@id='nothing']"), "the component found before is not this one");
		assertNull(BasePage.devicePlatform.getAttribute("//*[@id='nothing']", "value"), "a component not on the page has no attribute");

		// The window manager on two popups: straight to the second, back, and to a popup again.
		WindowManager windows = new WindowManager(browser);
		((JavascriptExecutor) browser).executeScript("window.open('about:blank'); window.open('about:blank');");
		// From the parent straight to popup 2, then back through 1 and 0 and out to 1 again, so
		// the indexes must stay valid across switches in both directions.
		windows.switchWindow(2);
		assertEquals(browser.getWindowHandle(), windows.getCurrentWindow());
		windows.switchWindow(1);
		windows.switchWindow(0);
		windows.switchWindow(1);
		// Switching opened or closed no windows: the page and its two popups remain.
		assertEquals(browser.getWindowHandles().size(), 3);
		assertNotEquals(browser.getWindowHandle(), windows.getParentWindow(), "switched to a popup again");
		// Every call on this proxy returns "other", except getWindowHandles, which returns the set
		// {"other"}.
		WebDriver other = (WebDriver) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebDriver.class},
				(proxy, method, args) -> method.getName().equals("getWindowHandles") ? Collections.singleton("other") : "other");
		// A WindowManager built on a second driver must take that driver's window as its parent,
		// not the first browser's.
		assertEquals(new WindowManager(other).getParentWindow(), "other", "a new driver's windows replace the old ones");

		String report = "logs/" + BasePage.executionVo.getRunName() + "/ExecutionReport.html";
		page.AfterMethod(Reporter.getCurrentTestResult());
		assertNull(BasePage.mobileDriver, "a desktop run always closes its driver");
		// A null session id on the RemoteWebDriver shows that the browser itself was quit, not
		// just that the static field was cleared.
		assertNull(((RemoteWebDriver) browser).getSessionId(), "the browser was quit");
		page.destroy();
		String rows = new String(Files.readAllBytes(Paths.get(report)), StandardCharsets.UTF_8);
		assertTrue(rows.contains("Step 1 : Action : set Assert : Bank.Username was executed successfully"), "the report holds the step rows");
		assertTrue(rows.contains("Step 10 : Action : "), "the device step's row");
	}

	@Test
	public void noBrowserForAnUnknownBrowserName() throws Exception {
		// An empty browserName makes DesktopDriver.initialize throw IMAFException instead of
		// returning a driver.
		BehindLicence.begin("src/test/resources/desktop.properties", "browserName=");
		expectThrows(IMAFException.class, () -> new DesktopDriver().initialize());
		// AfterMethod with a null result and no driver must still end the method and leave
		// mobileDriver null.
		new Controller().AfterMethod(null);
		assertNull(BasePage.mobileDriver, "a desktop run without a driver ends its method");
	}
}
