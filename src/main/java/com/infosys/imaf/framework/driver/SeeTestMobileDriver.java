/*
 * Drives a device through a SeeTest client. startServer launches the local tool at toolPath.
 * initialize connects to host and port, selects a device by platformName, installs and launches
 * the app, and switches to native identification. The remaining methods expose or shut down that
 * single MobileWebDriver, so initialize must run before getDriver returns anything but null and
 * before any close method is called.
 */
package com.infosys.imaf.framework.driver;

import static com.infosys.imaf.framework.base.BasePage.gp;
import static com.infosys.imaf.framework.base.BasePage.log;

import com.experitest.selenium.MobileWebDriver;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.util.ApplicationManagement;

import java.io.IOException;

public class SeeTestMobileDriver implements
		MobileDriver<MobileWebDriver> {

	MobileWebDriver seetestDriver = null;
	MobileDriver<MobileWebDriver> driver = null;

	public void startServer(String host, String port,
			String deviceName, String bootStrapPort) throws IMAFException {
		try {
			if (gp!= null && gp.isPropertyExists("toolPath")) {
				ApplicationManagement.runApplication(gp.getValue("toolPath"));
			} else {
				log.fail("The properties 'toolPath'is not defined in Test.properties file. Please define and rerun or lauch SeeTest Studio manually!!");
			}
		} catch (IOException | InterruptedException e) {
			// IOException and InterruptedException from launching the tool are rethrown wrapped in
			// IMAFException.
			throw new IMAFException(e);
		}
	}

	public void stopServer() throws IMAFException {
	}

	public void initialize() throws IMAFException {
		// host and port are read with no existence check, and a non-numeric port throws
		// NumberFormatException before any device is chosen.
		String sCapabilityValue = gp.getValue("host")
				.trim();
		int sCapabilityPort = Integer.parseInt(gp.getValue("port")
				.trim());
		seetestDriver = new MobileWebDriver(sCapabilityValue,
				sCapabilityPort);
		if (gp.isPropertyExists("platformName")
				&& !gp.getValue("platformName").trim()
						.equals("")) {
			String platformName = gp
					.getValue("platformName").trim()
					.toLowerCase();
			// platformName is matched in lower case, so "Android" selects "adb:" plus deviceName;
			// only the windows branch checks that deviceName is non-blank, and other platforms set
			// no device.
			if (platformName.equals("android")) {
				seetestDriver.setDevice("adb:"
						+ gp.getValue("deviceName")
								.trim());
			} else if (platformName.equals("windows")) {
				if (gp.isPropertyExists("deviceName")
						&& !gp.getValue("deviceName").trim()
								.equals("")) {
					seetestDriver.setDevice("wp:"
							+ gp.getValue(
									"deviceName").trim());
				}
			}
		}
		log.debug("PlatformSeeTest : Installing application");
		if (gp != null && gp.isPropertyExists("appLocation")) {
			log.debug("Application is located at "
					+ gp.getValue("appLocation")
							.trim());
			// The app is installed before the launch below; the two true flags are passed
			// unchanged to the SeeTest client.
			seetestDriver.client.install(
					gp.getValue("appLocation").trim(), true, true);

		}

		log.debug("PlatformSeeTest : Launching application");

		if (gp != null && gp.isPropertyExists("platformName")
				&& gp.getValue("platformName").trim()
						.equalsIgnoreCase("android")) {
			// The launch string is appPackage, followed by "/" and appActivity when that is set:
			// com.example.app and .MainActivity give "com.example.app/.MainActivity". With only
			// appActivity it becomes "/.MainActivity", and with neither an empty string is
			// launched.
			StringBuffer appLoc = new StringBuffer();
			if (gp.isPropertyExists("appPackage")
					&& !gp.getValue("appPackage").trim()
							.equalsIgnoreCase("")) {
				appLoc.append(gp.getValue("appPackage")
						.trim());
			}
			if (gp.isPropertyExists("appActivity")
					&& !gp.getValue("appActivity").trim()
							.equalsIgnoreCase("")) {
				appLoc.append("/");
				appLoc.append(gp.getValue("appActivity")
						.trim());
			}
			log.debug("Application under test is " + appLoc);
			seetestDriver.client.launch(appLoc.toString(), true,
					true);
		} else if (gp != null && gp.isPropertyExists("platformName")
				&& gp.getValue("platformName").trim()
				.equalsIgnoreCase("windows")) {
			// Windows launches by appPackage alone and ignores appActivity; for any other platform
			// nothing is launched.
			StringBuffer appLoc = new StringBuffer();
			if (gp.isPropertyExists("appPackage")
					&& !gp.getValue("appPackage").trim()
					.equalsIgnoreCase("")) {
				appLoc.append(gp.getValue("appPackage")
						.trim());
			}
			seetestDriver.client.launch(appLoc.toString(), true,
					true);
		}
		// Native identification is switched on for every platform, even when no app was launched.
		seetestDriver.useNativeIdentification();
	}

	public MobileWebDriver getDriver() {
		return seetestDriver;
	}

	public void setDriver(MobileWebDriver driver) {
		this.seetestDriver = driver;
	}

	public void closeApp() {
		this.seetestDriver.close();
	}

	public void closeDriver() {
		// The client is released before the driver is closed; closeApp closes without releasing,
		// and quitDriver only quits.
		this.seetestDriver.releaseClient();
		this.seetestDriver.close();
	}
	
	public void quitDriver() {
		this.seetestDriver.quit();
	}
}
