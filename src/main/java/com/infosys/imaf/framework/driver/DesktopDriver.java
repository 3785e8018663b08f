/*
 * Opens a local desktop browser session chosen by the browserName property and loads the
 * application URL on first use. initialize reads browserName and an optional driver executable
 * path, and points the matching webdriver system property at that file. It then builds a Chrome,
 * Internet Explorer, Firefox or Safari driver into the public driver field. getDriver hands out
 * that field and, for appType Desktop, navigates to appUrl once per session; closeDriver and
 * quitDriver clear the isUrlSet flag, so the URL is loaded again in the next session.
 */
package com.infosys.imaf.framework.driver;

import static com.infosys.imaf.framework.base.BasePage.gp;
import static com.infosys.imaf.framework.base.BasePage.log;

import com.infosys.imaf.framework.exception.IMAFException;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.safari.SafariDriver;

public class DesktopDriver implements MobileDriver<WebDriver> {

	public WebDriver driver = null;

	/**
	 * Records whether appUrl has been loaded in the current session; getDriver sets it and
	 * closeDriver or quitDriver resets it.
	 */
	public boolean isUrlSet = false;

	@Override
	public void startServer(String host, String port,
			String deviceName, String bootStrapPort) throws IMAFException {
	}

	@Override
	public void stopServer() throws IMAFException {
	}

	@Override
	public void initialize() throws IMAFException {
		String sCapabilityValue = null;
		
		String sBrowserName = null;
		
		// Only Windows is told apart: any OS name without "win", Mac or otherwise, leaves
		// isWindows false and takes the killall path in removeChromeDriver.
		final String desktopOS = System.getProperty("os.name").toLowerCase();
		
		boolean isWindows = false;
		
		if (desktopOS.indexOf("win") >= 0) {
			isWindows = true;
		} else if (desktopOS.indexOf("mac") >= 0) {
			isWindows = false;
		}
		
		DesiredCapabilities capabilities = new DesiredCapabilities();
		
		// Nothing is created unless both the browserName and driver properties exist; with either
		// missing, initialize returns and leaves driver as it was, which is null on a fresh
		// instance.
		if (gp.isPropertyExists("browserName")) {
			sBrowserName = gp.getValue("browserName");
			if (gp.isPropertyExists("driver")) {
				sCapabilityValue = gp.getValue("driver");
				// An empty driver path skips setting the system property, leaving any existing
				// webdriver property untouched; the browser is still started below.
				if (!sCapabilityValue.equalsIgnoreCase("")) {
					File file = new File(sCapabilityValue);
					if (!sBrowserName.equalsIgnoreCase("") && sBrowserName.equalsIgnoreCase("chrome")) {
						System.setProperty("webdriver.chrome.driver", file.getAbsolutePath());
					} else if (!sBrowserName.equalsIgnoreCase("") && sBrowserName.equalsIgnoreCase("ie")) {
						System.setProperty("webdriver.ie.driver", file.getAbsolutePath());
					} else if (!sBrowserName.equalsIgnoreCase("") && sBrowserName.equalsIgnoreCase("firefox")) {
						System.setProperty("webdriver.gecko.driver", file.getAbsolutePath());
					}
				}
				if (!sBrowserName.equalsIgnoreCase("") && sBrowserName.equalsIgnoreCase("chrome")) {
					capabilities.setBrowserName("chrome");
					try {
						// Running Chrome processes are killed before launch; if the kill command
						// fails, the error is only printed and startup continues.
						removeChromeDriver(isWindows);
					} catch (IOException | InterruptedException e) {
						e.printStackTrace();
					}
					ChromeOptions chromeOptions = new ChromeOptions();
					chromeOptions.addArguments("--start-maximized");
					driver = new ChromeDriver(chromeOptions);
					// The window is placed at the origin and sized to the full AWT screen size, on
					// top of the --start-maximized argument. For example, a 1920x1080 display
					// gives a 1920x1080 window at (0,0).
					Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
					Point position = new Point(0, 0);
					driver.manage().window().setPosition(position);
					org.openqa.selenium.Dimension maximizedScreenSize = new org.openqa.selenium.Dimension((int)screenSize.getWidth(), (int)screenSize.getHeight());
					driver.manage().window().setSize(maximizedScreenSize);
				} else if (!sBrowserName.equalsIgnoreCase("") && sBrowserName.equalsIgnoreCase("ie")) {
					driver = new InternetExplorerDriver();
				} else if (!sBrowserName.equalsIgnoreCase("") && sBrowserName.equalsIgnoreCase("firefox")) {
					driver = new FirefoxDriver();
				} else if (!sBrowserName.equalsIgnoreCase("") && sBrowserName.equalsIgnoreCase("safari")) {
					driver = new SafariDriver();
				} else {
					// An empty browserName also fails every branch above and ends here, so no
					// driver is assigned.
					throw new IMAFException("DesktopDriver : browserName '" + sBrowserName + "' is not supported");
				}
				setDriver(driver);
				// Every branch that reaches this point has assigned driver, so maximize applies to
				// all four browsers.
				driver.manage().window().maximize();
			}
		}
	}

	@Override
	public WebDriver getDriver() {
		if(driver != null){
			log.debug("AppiumMobileDriver : getDriver : "
					+ driver + "AppiumMobileDriver.isUrlSet : " + isUrlSet);
			try {
				// The URL is loaded only when appUrl is non-blank, appType is Desktop in any case,
				// and it has not been loaded yet, so a second call just returns the same driver.
				// An IMAFException while reading properties is printed, and the driver is still
				// returned.
				if (gp.isPropertyExists("appUrl")
						&& !gp.getValue("appUrl").trim()
								.equalsIgnoreCase("") 
						&& (gp.isPropertyExists("appType") && gp.getValue("appType").trim().equalsIgnoreCase("Desktop")) && !isUrlSet) {
					driver.get(gp.getValue("appUrl").trim());
					isUrlSet = true;
				}
			} catch (IMAFException e) {
				e.printStackTrace();
			}
		}
		return driver;
	}

	@Override
	public void closeApp() {
	}

	@Override
	public void closeDriver() {
		if (driver != null) {
			// close ends the current window, while quitDriver below ends the whole session; both
			// clear isUrlSet so a later session reloads appUrl.
			driver.close();
			isUrlSet = false;
		}
	}

	@Override
	public void quitDriver() {
		if (driver != null) {
			driver.quit();
			isUrlSet = false;
		}
	}

	@Override
	public void setDriver(WebDriver driver) {
	}
	
	/**
	 * Matches processes by name, so it ends every Chrome instance for the user, not only ones
	 * started here. The command is waited on, so it has ended before ChromeDriver starts.
	 */
	private void removeChromeDriver(boolean isWindows) throws IOException, InterruptedException {
		if (isWindows) {
			// taskkill /F /IM forcibly ends every chrome.exe process; on other systems killall -9
			// sends SIGKILL to processes named Google Chrome.
			Runtime.getRuntime().exec(new String[] {"taskkill", "/F", "/IM", "chrome.exe"}).waitFor();
		} else if (!isWindows) {
			Runtime.getRuntime().exec(new String[] {"killall", "-9", "Google Chrome"}).waitFor();
		}
	}

}
