/*
 * Opens a Perfecto cloud device and hands out either a native driver or a browser driver for it.
 * startServer only records a device name, which initialize prefers over the deviceName property.
 * initialize then assembles capabilities and proxy settings, creates the cloud driver kept in
 * pmDriver, opens the device, installs appLocation if it is given, and builds a text summary in
 * message. getDriver has to follow initialize: without an opened device it logs a failure and
 * returns null, and otherwise it chooses a native or DOM driver by appType. The close methods shut
 * down pmDriver, the native driver or the device.
 */
package com.infosys.imaf.framework.driver;

import static com.infosys.imaf.framework.base.BasePage.gp;
import static com.infosys.imaf.framework.base.BasePage.log;

import com.infosys.imaf.framework.exception.IMAFException;
import com.perfectomobile.selenium.MobileProxy;
import com.perfectomobile.selenium.api.IMobileDevice;
import com.perfectomobile.selenium.api.IMobileWebDriver;
import com.perfectomobile.selenium.options.MobileBrowserType;

import java.util.Map;

import org.openqa.selenium.Platform;
import org.openqa.selenium.Proxy;
import org.openqa.selenium.remote.DesiredCapabilities;

public class PerfectoMobileDriver implements MobileDriver<IMobileWebDriver> {

	/**
	 * Capability summary built by initialize and extended by getDriver; it is logged only when
	 * getDriver creates a native driver for appPackage.
	 */
	private StringBuffer message = null;
	private com.perfectomobile.selenium.MobileDriver pmDriver = null;
	private String service_url;
	private Map<String, String> environment;
	private static String Node_Path = null;
	private static String JS_Path = null;
	public IMobileDevice device = null;
	private IMobileWebDriver pmNativeDriver = null;

	/**
	 * Each driver instance loads appUrl once for its own session.
	 */
	private boolean isUrlSet = false;

	/**
	 * Set by startServer; when it is non-null, it overrides the deviceName property.
	 */
	private String deviceName = null;

	private String OS = null;

	@Override
	public void startServer(String host, String port,
			String deviceName, String bootStrapPort) throws IMAFException {
		this.deviceName = deviceName;
	}

	@Override
	public void stopServer() throws IMAFException {
	}

	@Override
	public void initialize() throws IMAFException {

		message = new StringBuffer("Setting desired capabilities");
		
		String browserName = "mobileOS";
		
		// create a DesiredCapabilities instance
		DesiredCapabilities capabilities = new DesiredCapabilities(browserName,
				"",
				Platform.ANY);

		String sCapabilityValue = null;
		String sCapabilityHostValue = null;
		String sCapabilityPortValue = null;

		if (gp != null) {
			// A proxyurl property, even a blank one, takes precedence: the host and port proxy
			// settings are then ignored, and a blank value adds no proxy capability.
			if (gp.isPropertyExists("proxyurl")) {
				sCapabilityValue = gp.getValue("proxyurl").trim();
				message.append("proxyurl : ");
				message.append(sCapabilityValue);
				message.append(System.lineSeparator());
				if (sCapabilityValue != null 
						&& !sCapabilityValue.equalsIgnoreCase("")) {
					capabilities.setCapability("proxy",
							new Proxy().setProxyAutoconfigUrl(sCapabilityValue));
				}
			} else {
				if (gp.isPropertyExists("proxyhost")
						&& gp.isPropertyExists("proxyport")) {
					sCapabilityHostValue = gp.getValue("proxyhost").trim();
					sCapabilityPortValue = gp.getValue("proxyport").trim();
					MobileProxy proxy;
					// Credentials are used only when the username and password are both defined
					// and non-blank; otherwise the proxy is built from host and port alone. A
					// non-numeric proxyport makes Integer.parseInt throw NumberFormatException out
					// of initialize.
					if (gp.isPropertyExists("proxyusername")
							&& gp.isPropertyExists("proxypassword")) {
						String sProxyUsername = gp.getValue(
								"proxyusername").trim();
						String sProxyPassword = gp.getValue(
								"proxypassword").trim();
						if (!sProxyUsername.equals("")
								&& !sProxyPassword.equals("")) {
							proxy = new MobileProxy(
									sCapabilityHostValue,
									Integer.parseInt(sCapabilityPortValue),
									sProxyUsername, sProxyPassword);
						} else {
							proxy = new MobileProxy(
									sCapabilityHostValue,
									Integer.parseInt(sCapabilityPortValue));
						}
					} else {
						proxy = new MobileProxy(sCapabilityHostValue,
								Integer.parseInt(sCapabilityPortValue));
					}
					capabilities.setCapability("proxy", proxy);
					// These JVM-wide system properties apply to every later connection made
					// through standard Java URL networking in this process, not just the cloud
					// session.
					System.getProperties().put("http.proxyHost",
							sCapabilityHostValue);
					System.getProperties().put("http.proxyPort",
							sCapabilityPortValue);
					System.getProperties().put("https.proxyHost",
							sCapabilityHostValue);
					System.getProperties().put("https.proxyPort",
							sCapabilityPortValue);
				} else {
					log.warn("Property 'proxyurl' is not defined in Test.properties file");
				}
			}
			if (gp != null) {
				if (gp.isPropertyExists("host")) {
					StringBuffer url = null;
					sCapabilityValue = gp.getValue("host").trim();
					message.append("host : ");
					message.append(sCapabilityValue);
					message.append(System.lineSeparator());
					if (sCapabilityValue != null 
							&& !sCapabilityValue.equalsIgnoreCase("")) {
						url = new StringBuffer();
						url.append("https://");
						url.append(sCapabilityValue);
						url.append("/nexperience/perfectomobile/wd/hub");
						String cloudUserName = null;
						String cloudPassword = null;
						if (gp != null
								&& gp.isPropertyExists("cloudusername")) {
							cloudUserName = gp
									.getValue("cloudusername");
							message.append(cloudUserName);
						}
						if (gp != null
								&& gp.isPropertyExists("cloudpassword")) {
							cloudPassword = gp
									.getValue("cloudpassword");
						}
						// The cloud driver gets the bare host value and the cloud credentials,
						// which stay null when their properties are absent.
						pmDriver = new com.perfectomobile.selenium.MobileDriver(
								sCapabilityValue, cloudUserName, cloudPassword,
								capabilities);
					}
					message.append("port : ");
					if (gp != null && gp.isPropertyExists("port")) {
						sCapabilityValue = gp.getValue("port");
						message.append(sCapabilityValue);
					}
					message.append(System.lineSeparator());
				} else {
					log.warn("Property 'host' is not defined in Test.properties file");
				}
			}
			// A missing platformName or platformVersion is reported through log.fail, but a blank
			// value is skipped silently and no capability is set.
			if (gp.isPropertyExists("platformName")) {
				sCapabilityValue = gp.getValue("platformName").trim();
				message.append("platformName : ");
				message.append(sCapabilityValue);
				message.append(System.lineSeparator());
				if (sCapabilityValue != null 
						&& !sCapabilityValue.equalsIgnoreCase("")) {
					capabilities.setCapability("platformName", sCapabilityValue);
				}
			} else {
				log.fail("Property 'platformName' is not defined in Test.properties file");
			}
			if (gp.isPropertyExists("platformVersion")) {
				sCapabilityValue = gp.getValue("platformVersion")
						.trim();
				message.append("platformVersion : ");
				message.append(sCapabilityValue);
				message.append(System.lineSeparator());
				if (sCapabilityValue != null 
						&& !sCapabilityValue.equalsIgnoreCase("")) {
					capabilities.setCapability("platformVersion",
							sCapabilityValue);
				}
			} else {
				log.fail("Property 'platformVersion' is not defined in Test.properties file");
			}
			// The device name comes from startServer when one was given, otherwise from the
			// property; when both are absent, a failure is reported and no device is opened.
			if (!gp.isPropertyExists("deviceName")
					&& deviceName == null) {
				log.fail("Property 'deviceName' is not defined in Test.properties file");
			} else {
				if (deviceName != null) {
					sCapabilityValue = deviceName;
				} else {
					if (gp
							.isPropertyExists("deviceName")) {
						sCapabilityValue = gp.getValue("deviceName")
								.trim();
					}
				}
				message.append("deviceName : ");
				message.append(sCapabilityValue);
				message.append(System.lineSeparator());
				if (sCapabilityValue != null 
						&& !sCapabilityValue.equalsIgnoreCase("")) {
					// A second MobileDriver, built from the capabilities alone, supplies the
					// device handle, and the device is opened before any install.
					com.perfectomobile.selenium.MobileDriver md = new com.perfectomobile.selenium.MobileDriver(
							capabilities);
					device = md.getDevice(sCapabilityValue);
					device.open();
				}
				// Installing needs an opened device, so appLocation is ignored when the device
				// name is blank; a blank appLocation is reported as a failure.
				if (gp.isPropertyExists("appLocation")
						&& device != null) {
					String loc = gp.getValue("appLocation")
							.trim();

					if (!loc.equalsIgnoreCase("")) {
						device.installApplication(loc);
					} else {
						log.fail("AppLocation value is empty");
					}
				}
			}
		}
	}

	@Override
	public IMobileWebDriver getDriver() {
		if (device != null) {
			log.debug("PerfectoMobileDriver : getDriver : " + pmDriver
					+ ": device :" + device);
			try {
				// Any non-blank appType other than web selects a native driver; a missing or blank
				// appType, or web in any case, falls through to the DOM branch.
				if (gp.isPropertyExists("appType")
						&& !gp.getValue("appType").trim()
								.equalsIgnoreCase("")
						&& !gp.getValue("appType").trim().toLowerCase()
								.equalsIgnoreCase("web")) {
					// The pmNativeDriver == null guard means the app driver is created and opened
					// once and reused on later calls; a blank appPackage opens a generic native
					// driver instead.
					if (gp.isPropertyExists("appPackage")
							&& pmNativeDriver == null) {
						String sCapabilityValue = gp.getValue(
								"appPackage").trim();
						message.append("appPackage : ");
						message.append(sCapabilityValue);
						message.append(System.lineSeparator());
						log.info(message);
						if (sCapabilityValue != null 
								&& !sCapabilityValue.equalsIgnoreCase("")) {
							pmNativeDriver = device
									.getNativeDriver(sCapabilityValue);
						} else {
							pmNativeDriver = device.getNativeDriver();
						}
						pmNativeDriver.open();
					} else if (!gp.isPropertyExists("appPackage")) {
						pmNativeDriver = device.getNativeDriver();
						log.fail("Property 'appPackage' is not defined in Test.properties file");
					}
				} else {
					// A DOM driver is requested on every call, but the URL is loaded only the
					// first time for this instance.
					pmNativeDriver = device
							.getDOMDriver(MobileBrowserType.DEFAULT);
					if (gp.isPropertyExists("appUrl")
							&& !gp.getValue("appUrl").trim()
									.equalsIgnoreCase("") 
							&& !isUrlSet) {
						String sCapabilityValue = gp.getValue("appUrl").trim();
						pmNativeDriver.get(sCapabilityValue);
						isUrlSet = true;
					} else {
						// Later calls land here and only log at debug level; if appUrl is missing
						// on the first call, the DOM driver is still returned with no page loaded.
						if (isUrlSet) {
							log.debug("Property 'appUrl' is already set!!");
						} else {
							log.fail("Property 'appUrl' is not defined in Test.properties file");
						}
					}
				}
			} catch (IMAFException e) {
				e.printStackTrace();
			}

			// An IMAFException from reading properties is printed, and whatever pmNativeDriver
			// holds at that point is returned, which may be null.
			return pmNativeDriver;
		} else {
			log.fail("PerfectoMobileDriver : getDriver : driver is null");
			return null;
		}
	}
	
	@Override
	public void setDriver(IMobileWebDriver driver) {
		// A null argument is rejected with log.fail, and the current native driver is kept.
		if (driver != null) {
			pmNativeDriver = driver;
		} else {
			log.fail("AppiumMobileDriver : setDriver : is null");
		}
	}

	@Override
	public void closeApp() {
		try {
			// pmDriver is quit only when appLocation and browserName are both defined and blank.
			// The device is closed whenever it is present, and an IMAFException or AssertionError
			// raised inside is printed rather than thrown.
			if (pmDriver != null 
					&& gp.isPropertyExists("appLocation")
					&& gp.getValue("appLocation").trim()
					.equalsIgnoreCase("") 
					&& gp.isPropertyExists("browserName")
					&& gp.getValue("browserName").trim()
					.equalsIgnoreCase("")) {
				pmDriver.quit();
			} else {
				log.fail("AppiumMobileDriver : closeApp : driver is null");
			}
			if (device != null) {
				device.close();
			}
		} catch (IMAFException | AssertionError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void closeDriver() {
		// Quits the cloud driver and then closes the native driver; quitDriver below does only the
		// first step.
		if (pmDriver != null) {
			pmDriver.quit();
			pmNativeDriver.close();
		} else {
			log.fail("AppiumMobileDriver : closeApp : driver is null");
		}
		
	}

	@Override
	public void quitDriver() {
		if (pmDriver != null) {
			pmDriver.quit();
		} else {
			log.fail("AppiumMobileDriver : closeApp : driver is null");
		}
		
	}

}
