/*
 * Starts a local Appium server, opens an Android or iOS session against it, hands that session out
 * and tears both down, with settings looked up by key through BasePage.gp's isPropertyExists and
 * getValue. The expected order is startServer, which builds and starts the service, then
 * initialize, which builds the capabilities and stores the session in appiumDriver, then getDriver
 * and the close, quit and stop calls. The instance fields service, appiumDriver, message and
 * isUrlSet carry state between these calls, while the node and JS paths are static. initialize
 * connects using the host and port keys, not the URL the started service reports.
 */
package com.infosys.imaf.framework.driver;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;
import io.appium.java_client.service.local.AppiumDriverLocalService;
import io.appium.java_client.service.local.AppiumServerHasNotBeenStartedLocallyException;
import io.appium.java_client.service.local.AppiumServiceBuilder;
import io.appium.java_client.service.local.flags.AndroidServerFlag;
import io.appium.java_client.service.local.flags.GeneralServerFlag;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.Proxy;
import org.openqa.selenium.ScreenOrientation;
import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Appium-backed MobileDriver. It starts and stops a local Appium server and opens an Android or
 * iOS session from properties read through BasePage.gp. The node/JS paths are static,
 * so every instance in the JVM shares them.
 */
public class AppiumMobileDriver implements MobileDriver<AppiumDriver<?>> {
	
	/**
	 * Collects the capability log text during initialize; it is replaced at the start of each call
	 * and set to null once the session is made or fails.
	 */
	private StringBuffer message = null;
	private AppiumDriver<?> appiumDriver = null;
	/**
	 * Stays null unless startServer built a service for android (with ANDROID_HOME) or ios;
	 * stopServer checks for null before stopping.
	 */
	private AppiumDriverLocalService service = null;
	/**
	 * URL reported by the started service; here it is used only for the empty check and the log
	 * line.
	 */
	private String service_url;
	/**
	 * A new map is made on each startServer call, and only the Android branch passes it, holding
	 * just ANDROID_HOME, to the server process.
	 */
	private Map<String, String> environment;
	private static String Appium_Node_Path = null,Appium_JS_Path = null;
	/**
	 * Each driver instance loads appUrl once for its own session.
	 */
	private boolean isUrlSet = false;
	
	/**
	 * Nothing starts unless both NODE_PATH and JS_PATH exist; otherwise a fail is logged and the
	 * method returns with service unchanged. The port must parse as an int: "4723" works, while
	 * "abc" throws NumberFormatException, which the generic catch turns into an IMAFException
	 * after calling stopServer.
	 */
	@Override
	public void startServer(String host, String port, String deviceName, String bootStrapPort) throws IMAFException {
		try{
			environment = new HashMap<String,String>();
			if(BasePage.gp != null && BasePage.gp.isPropertyExists("NODE_PATH") && BasePage.gp.isPropertyExists("JS_PATH")) {
				Appium_Node_Path = BasePage.gp.getValue("NODE_PATH");
				Appium_JS_Path = BasePage.gp.getValue("JS_PATH");
				if(BasePage.gp.isPropertyExists("platformName") && BasePage.gp.getValue("platformName").trim().equalsIgnoreCase("android") && BasePage.gp.isPropertyExists("ANDROID_HOME")) {
					environment.put("ANDROID_HOME", BasePage.gp.getValue("ANDROID_HOME"));
					// On Windows with platformName android, ends any running adb.exe before the
					// new server is built.
					removeAdb();
					// The Android server gets the bootstrap port, device name, the current log
					// level, a log file under ./logs and the ANDROID_HOME environment, besides
					// node, JS, host and port.
					service = AppiumDriverLocalService.buildService(new AppiumServiceBuilder()
							.withArgument(AndroidServerFlag.BOOTSTRAP_PORT_NUMBER, bootStrapPort)
							.withArgument(GeneralServerFlag.DEVICE_NAME, deviceName)
							.withArgument(GeneralServerFlag.LOG_LEVEL, BasePage.log.getLogLevel())
							.withLogFile(new File("./logs/appium.log"))
							.withEnvironment(environment)
							.withIPAddress(host).usingPort(Integer.parseInt(port))
							.usingDriverExecutable(new File(Appium_Node_Path))
							.withAppiumJS(new File(Appium_JS_Path)));
				}
				else if(BasePage.gp.isPropertyExists("platformName") && BasePage.gp.getValue("platformName").trim().equalsIgnoreCase("ios")) {
					System.out.println("BasePage.log.getLogLevel() : " + BasePage.log.getLogLevel());
					System.out.println("host : " + host);
					System.out.println("port : " + port);
					System.out.println("Appium_Node_Path : " + Appium_Node_Path);
					System.out.println("Appium_JS_Path : " + Appium_JS_Path);
					// The iOS server gets only node, JS, host and port, so deviceName and
					// bootStrapPort have no effect on this platform.
					service = AppiumDriverLocalService.buildService(new AppiumServiceBuilder()
							.usingDriverExecutable(new File(Appium_Node_Path))
							.withAppiumJS(new File(Appium_JS_Path))
							.withIPAddress(host)
							.usingPort(Integer.parseInt(port)));
				}
				// Reached with service null when platformName is android but ANDROID_HOME is
				// missing, or when platformName is missing or names neither platform.
				if (service == null) {
					throw new IMAFException("'ANDROID_HOME' is not defined or 'platformName' is neither android nor ios");
				}
				service.start();
				service_url = service.getUrl().toString();
				// An empty URL counts as a failed start, so the service is stopped before the
				// error is thrown.
				if(service_url.isEmpty()) {
					stopServer();
					throw new IMAFException("Appium Server did not start..");
				}
				BasePage.log.info("Server URL : " + service_url);
			}
			else{
				BasePage.log.fail("One or more of the properties 'ANDROID_HOME', 'JS_PATH' and 'NODE_PATH' are not defined in Test.properties file");
			}
		}catch(AppiumServerHasNotBeenStartedLocallyException e) {
			stopServer();
			throw new IMAFException("Appium Server did not start.." + e.getCause());
		}catch(Exception e) {
			// Every failure stops the server, which also kills adb on Android, before rethrowing.
			stopServer();
			e.printStackTrace();
			throw new IMAFException("Appium Server did not start.." + e.getMessage());
		}
	}
	
	/**
	 * The stop call is skipped when no service was built, but removeAdb runs either way. An
	 * IOException from launching taskkill is wrapped in an IMAFException.
	 */
	@Override
	public void stopServer() throws IMAFException {
		try {
			if(service != null) {
				service.stop();
			}
			removeAdb();
		} catch (IOException e) {
			throw new IMAFException("Stop server : IOException : " + e.getCause());
		}
	}

	/**
	 * Builds the session capabilities key by key, and only when BasePage.gp is not null. For each
	 * key that exists, the value is trimmed, appended to message and set if it is not blank. A
	 * missing key is logged as fail or warn and the method carries on. message is logged at debug
	 * after each step, so every debug entry repeats all earlier ones.
	 */
	@SuppressWarnings("unused")
	@Override
	public void initialize() throws IMAFException {
		message = new StringBuffer("Setting desired capabilities");
		DesiredCapabilities capabilities = new DesiredCapabilities();
		String sCapabilityValue = null;
		String platformVersion = null;
		if (BasePage.gp != null) {
			if (BasePage.gp.isPropertyExists("proxyurl")) {
				sCapabilityValue = BasePage.gp.getValue("proxyurl").trim();
				message.append("proxyurl : ");
				message.append(sCapabilityValue);
				message.append(System.lineSeparator());
				if (sCapabilityValue != null && !sCapabilityValue.equalsIgnoreCase("")) {
					// The value is used as a proxy auto-config URL, not as a host and port.
					capabilities.setCapability("proxy", new Proxy().setProxyAutoconfigUrl(sCapabilityValue));
				}
			}
			else{
				BasePage.log.warn("Property 'proxyurl' is not defined in Test.properties file");
			}
			BasePage.log.debug(message);
			if (BasePage.gp.isPropertyExists("deviceName")) {
				sCapabilityValue = BasePage.gp.getValue("deviceName").trim();
				message.append("deviceName : ");
				message.append(sCapabilityValue);
				message.append(System.lineSeparator());
				if (sCapabilityValue != null && !sCapabilityValue.equalsIgnoreCase("")) {
					capabilities.setCapability("deviceName", sCapabilityValue);
				}
			}
			else{
				BasePage.log.fail("Property 'deviceName' is not defined in Test.properties file");
			}
			BasePage.log.debug(message);
			if (BasePage.gp.isPropertyExists("platformName")) {
				sCapabilityValue = BasePage.gp.getValue("platformName").trim();
				message.append("platformName : ");
				message.append(sCapabilityValue);
				message.append(System.lineSeparator());
				if (sCapabilityValue != null && !sCapabilityValue.equalsIgnoreCase("")) {
					capabilities.setCapability("platformName", sCapabilityValue);
				}
			}
			else
				BasePage.log.fail("Property 'platformName' is not defined in Test.properties file");
			BasePage.log.debug(message);
			
			// browserName keeps the configured value only when appType is absent or equals "web".
			// For example, browserName=chrome with appType=native sets "", and a missing
			// browserName also sets "".
			if(BasePage.gp.isPropertyExists("browserName")) {
				sCapabilityValue = BasePage.gp.getValue("browserName").trim();
				message.append("browserName : ");
				message.append(sCapabilityValue);
				message.append(System.lineSeparator());
				if (sCapabilityValue != null) {
					if(!BasePage.gp.isPropertyExists("appType") || (BasePage.gp.isPropertyExists("appType") && BasePage.gp.getValue("appType").trim().equalsIgnoreCase("web"))) {
						capabilities.setCapability("browserName", sCapabilityValue);
					}
					else {
						capabilities.setCapability("browserName", "");
					}
				}
			}
			else {
				capabilities.setCapability("browserName", "");
				BasePage.log.warn("Property 'browserName' is not defined in Test.properties file. Assuming the application as native");
			}
			
			
			BasePage.log.debug(message);
			if (BasePage.gp.isPropertyExists("platformVersion")) {
				platformVersion = BasePage.gp.getValue("platformVersion").trim();
				message.append("platformVersion : ");
				message.append(platformVersion);
				message.append(System.lineSeparator());
				if (platformVersion != null && !platformVersion.equalsIgnoreCase("")) {
					capabilities.setCapability("platformVersion", platformVersion);
				}
			}
			else{
				BasePage.log.fail("Property 'platformVersion' is not defined in Test.properties file");
			}
			BasePage.log.debug(message);
			if (BasePage.gp.isPropertyExists("newCommandTimeout")) {
				sCapabilityValue = BasePage.gp.getValue("newCommandTimeout").trim();
				message.append("newCommandTimeout : ");
				message.append(sCapabilityValue);
				message.append(System.lineSeparator());
				if (sCapabilityValue != null && !sCapabilityValue.equalsIgnoreCase("")) {
					// The timeout is passed through as a string, not converted to a number.
					capabilities.setCapability("newCommandTimeout", sCapabilityValue);
				}
			}
			else{
				BasePage.log.fail("Property 'newCommandTimeout' is not defined in Test.properties file");
			}
			BasePage.log.debug(message);
			if (BasePage.gp.isPropertyExists("noReset")) {
				sCapabilityValue = BasePage.gp.getValue("noReset").trim();
				message.append("noReset : ");
				message.append(sCapabilityValue);
				message.append(System.lineSeparator());
				if (sCapabilityValue != null && !sCapabilityValue.equalsIgnoreCase("")) {
					// Boolean.parseBoolean gives true only for "true", ignoring case, so "yes" or
					// "1" become false.
					capabilities.setCapability("noReset", Boolean.parseBoolean(sCapabilityValue));
				}
			}
			else{
				BasePage.log.fail("Property 'noReset' is not defined in Test.properties file");
			}
			BasePage.log.debug(message);
			if (BasePage.gp != null && BasePage.gp.isPropertyExists("appLocation")) {
				message.append("appLocation : ");
				message.append(BasePage.gp.getValue("appLocation").trim());
				message.append(System.lineSeparator());
				if (!BasePage.gp.getValue("appLocation").trim().equalsIgnoreCase("")) {
					// The app location is sent under the capability name "app".
					capabilities.setCapability("app", BasePage.gp.getValue("appLocation").trim());
				}
			}
			else{
				BasePage.log.fail("Property 'appLocation' is not defined in Test.properties file");
			}
			BasePage.log.debug(message);
			
			// The else branch covers every platformName other than android, including a missing
			// one, and treats it as iOS.
			if(BasePage.gp.isPropertyExists("platformName") && BasePage.gp.getValue("platformName").trim().equalsIgnoreCase("android")){
					if (BasePage.gp.isPropertyExists("appPackage")) {
						sCapabilityValue = BasePage.gp.getValue("appPackage").trim();
						message.append("appPackage : ");
						message.append(sCapabilityValue);
						message.append(System.lineSeparator());
						if (sCapabilityValue != null && !sCapabilityValue.equalsIgnoreCase(""))
							capabilities.setCapability("appPackage", sCapabilityValue);
					}
					else{
						BasePage.log.fail("Property 'appPackage' is not defined in Test.properties file");
					}
					if (BasePage.gp.isPropertyExists("appActivity")) {
						sCapabilityValue = BasePage.gp.getValue("appActivity").trim();
						message.append("appActivity : ");
						message.append(sCapabilityValue);
						message.append(System.lineSeparator());
						if (sCapabilityValue != null && !sCapabilityValue.equalsIgnoreCase(""))
							capabilities.setCapability("appActivity", sCapabilityValue);
					}
					else{
						BasePage.log.fail("Property 'appActivity' is not defined in Test.properties file");
					}
					BasePage.log.debug(message);
					// The chromedriver path is set only when appType exists and is not "native",
					// browserName and driver both exist, and browserName is "chrome". The system
					// property gets the absolute path, while the capability gets the configured
					// value as written.
					if(BasePage.gp.isPropertyExists("appType") && !BasePage.gp.getValue("appType").trim().equalsIgnoreCase("native")) {
						if(BasePage.gp.isPropertyExists("browserName") && BasePage.gp.isPropertyExists("driver")) {
							sCapabilityValue = BasePage.gp.getValue("driver").trim();
							if(sCapabilityValue != null && !sCapabilityValue.equalsIgnoreCase("") && BasePage.gp.getValue("browserName").trim().equalsIgnoreCase("chrome")){
								File file = new File(sCapabilityValue);
								System.setProperty("webdriver.chrome.driver", file.getAbsolutePath());
								capabilities.setCapability("chromedriverExecutable", sCapabilityValue);
							}
						}
						else {
							BasePage.log.fail("Property 'driver' and/or 'browserName' is not defined in Test.properties file");
						}
					}
					else {
						BasePage.log.info("Property 'driver' and/or 'browserName' is not defined in Test.properties file. Considering the application as native");
					}
					if(!platformVersion.equals("")){
						// keep only major.minor so the version parses as a double
						String sOSVersion = null;
						double vers;
						int index = platformVersion.indexOf(".");
						if(index > -1) {
							int index1 = platformVersion.indexOf(".", index + 1);
							if(index1 > -1) {
								sOSVersion = platformVersion.substring(0, index1);
							}
							else {
								sOSVersion = platformVersion;
							}
						}
						else {
							sOSVersion = platformVersion;
						}
							// Examples: "8.1.0" is cut at the second dot to "8.1", which is at
							// least 7.0, so automationName becomes UIAutomator2. "10" parses as
							// 10.0 and also qualifies, while "6.0" leaves automationName unset. A
							// value such as "8.1-beta" makes parseDouble throw
							// NumberFormatException, which is not caught here.
							vers = Double.parseDouble(sOSVersion);
							if(vers >= 7.0){
								BasePage.log.debug("Device OS Version is greater than 7.0. Hence setting XCUITest");
								capabilities.setCapability("automationName", "UIAutomator2");
	    					}
	    					else{
	    						BasePage.log.debug("Device OS Version is less than 7.0");
	    					}
					}
					
			}
			else{ //ios
				// A udid is read only on the iOS branch and, if not blank, is set under the same
				// key.
				if (BasePage.gp.isPropertyExists("udid")) {
					sCapabilityValue = BasePage.gp.getValue("udid").trim();
					message.append("udid : ");
					message.append(sCapabilityValue);
					message.append(System.lineSeparator());
					if (sCapabilityValue != null && !sCapabilityValue.equalsIgnoreCase("")) {
						capabilities.setCapability("udid", sCapabilityValue);
					}
				}
				else{
					BasePage.log.fail("Property 'udid' is not defined in Test.properties file");
				}
				if(!platformVersion.equals("")){
					// keep only major.minor so the version parses as a double
					String sOSVersion = null;
					double vers;
					int index = platformVersion.indexOf(".");
					if(index > -1) {
						int index1 = platformVersion.indexOf(".", index + 1);
						if(index1 > -1) {
							sOSVersion = platformVersion.substring(0, index1);
						}
						else {
							sOSVersion = platformVersion;
						}
					}
					else {
						sOSVersion = platformVersion;
					}
						// Examples: "9.3.5" becomes "9.3", which reaches the 9.3 threshold and
						// sets XCUITest, while "9.2" leaves automationName unset.
						vers = Double.parseDouble(sOSVersion);
						if(vers >= 9.3){
							BasePage.log.debug("Device OS Version is greater than 9.3. Hence setting XCUITest");
							capabilities.setCapability("automationName", "XCUITest");
						}
						else{
							BasePage.log.debug("Device OS Version is less than 9.3");
						}
						// This value goes out under the capability name APPIUM_VERSION, and it is
						// only read when platformVersion is not blank.
						if (BasePage.gp.isPropertyExists("devicemgmtplatformVersion")) {
							sCapabilityValue = BasePage.gp.getValue("devicemgmtplatformVersion").trim();
							message.append("devicemgmtplatformVersion : ");
							message.append(sCapabilityValue);
							message.append(System.lineSeparator());
							if (sCapabilityValue != null && !sCapabilityValue.equalsIgnoreCase("")) {
								capabilities.setCapability("APPIUM_VERSION", sCapabilityValue);
							}
						}
						else{
							BasePage.log.fail("Property 'devicemgmtplatformVersion' is not defined in Test.properties file");
						}
				}
			}
			BasePage.log.debug(message);
			if (BasePage.gp.isPropertyExists("host") && BasePage.gp.isPropertyExists("port")) {
				sCapabilityValue = BasePage.gp.getValue("host").trim();
				message.append("host : ");
				message.append(sCapabilityValue);
				message.append(System.lineSeparator());
				message.append("port : ");
				message.append(BasePage.gp.getValue("port"));
				message.append(System.lineSeparator());
				if (sCapabilityValue != null && !sCapabilityValue.equalsIgnoreCase("")) {
					StringBuffer url = null;
					try {
						url = new StringBuffer("http://");
						url.append(sCapabilityValue);
						url.append(":");
						url.append(BasePage.gp.getValue("port").trim());
						url.append("/wd/hub");
						message.append("server URL : ");
						message.append(url);
						message.append(System.lineSeparator());
						// The driver class follows platformName: android gives AndroidDriver, and
						// any other value gives IOSDriver.
						if(BasePage.gp != null && BasePage.gp.isPropertyExists("platformName") && BasePage.gp.getValue("platformName").trim().equalsIgnoreCase("android")) {
							appiumDriver = new AndroidDriver<>(new URL(url.toString()), capabilities);
						}
						else {
							appiumDriver = new IOSDriver<>(new URL(url.toString()), capabilities);
						}
						// Only "landscape", ignoring case, rotates to landscape; any other value,
						// or a missing key, rotates to portrait.
						if(BasePage.gp.isPropertyExists("appOrientation")) {
							sCapabilityValue = BasePage.gp.getValue("appOrientation").trim();
							if(sCapabilityValue != null && sCapabilityValue.equalsIgnoreCase("landscape")) {
								appiumDriver.rotate(ScreenOrientation.LANDSCAPE);
							}
							else {
								appiumDriver.rotate(ScreenOrientation.PORTRAIT);
							}
						}
						else {
							appiumDriver.rotate(ScreenOrientation.PORTRAIT);
						}
						// The context is switched to NATIVE_APP only when appType exists and is
						// not "web". With appType missing, the session keeps its default context.
						if(BasePage.gp.isPropertyExists("appType") && !BasePage.gp.getValue("appType").trim().equalsIgnoreCase("web")) {
							appiumDriver.context("NATIVE_APP");
						}
						message.append("Driver is : ");
						message.append(appiumDriver);
						message.append(System.lineSeparator());
						BasePage.log.info(message);
						// Cleared after the final log so the text does not carry over to a later
						// initialize call.
						message = null;
						url = null;
					} catch (UnreachableBrowserException e) {
						message = null;
						url = null;
						throw new IMAFException("Waiting for Appium to start : " + e.getCause());
					} catch (SessionNotCreatedException e) {
						message = null;
						url = null;
						throw new IMAFException("Appium could not be started or is already running or Device is not connected : " + e.getCause());
					} catch (MalformedURLException e) {
						message = null;
						url = null;
						throw new IMAFException("Malformed Appium server URL : " + e.getCause());
					}
				}
			}
			else{
				BasePage.log.fail("Property 'host' and/or 'port' is not defined in Test.properties file");
			}
		}
	}

	/**
	 * For a web app, the configured appUrl is loaded at most once per instance. This happens only
	 * when appUrl is not blank, appType is "web" and the current context name does not contain
	 * native_app. After that, isUrlSet stays true, so later calls only return the driver. An
	 * IMAFException raised while checking is printed, and the driver is still returned.
	 */
	@Override
	public AppiumDriver<?> getDriver() {
		if(appiumDriver != null) {
			BasePage.log.debug("AppiumMobileDriver : getDriver : " + appiumDriver + "AppiumMobileDriver.isUrlSet : " + isUrlSet);
			BasePage.log.debug(" : context is " + appiumDriver.getContext());
			try {
				if(BasePage.gp.isPropertyExists("appUrl") && !BasePage.gp.getValue("appUrl").trim().equalsIgnoreCase("") && BasePage.gp.isPropertyExists("appType") && BasePage.gp.getValue("appType").trim().equalsIgnoreCase("web") && !appiumDriver.getContext().toLowerCase().contains("native_app") && !isUrlSet) {
					appiumDriver.get(BasePage.gp.getValue("appUrl").trim());
					isUrlSet = true;
				}
			} catch (IMAFException e) {
				e.printStackTrace();
			}
			return appiumDriver;
		}
		else{ 
			BasePage.log.warn("AppiumMobileDriver : getDriver : driver is null");
			return null;
		}
		
	}

	/**
	 * A null argument is logged and ignored, so the previous driver stays in place.
	 */
	@Override
	public void setDriver(AppiumDriver<?> driver) {
		if(driver != null)
			appiumDriver = driver;
		else
			BasePage.log.fail("AppiumMobileDriver : setDriver : is null");
	}
	
	/**
	 * The app is closed when a driver exists, unless appUrl and browserName are both present and
	 * both blank. For example, with no appUrl key the app is always closed. IMAFException and
	 * AssertionError are printed and not rethrown.
	 */
	@Override
	public void closeApp() {
		try{
			if(appiumDriver != null && (!BasePage.gp.isPropertyExists("appUrl") || !BasePage.gp.getValue("appUrl").trim().equalsIgnoreCase("") || !BasePage.gp.isPropertyExists("browserName") || !BasePage.gp.getValue("browserName").trim().equalsIgnoreCase(""))) {
				appiumDriver.closeApp();
			}
			else{
				BasePage.log.fail("AppiumMobileDriver : closeApp : driver is null");
			}
		}catch(IMAFException | AssertionError e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closes the current window through Selenium's close; the session and the appiumDriver
	 * reference remain.
	 */
	@Override
	public void closeDriver() {
		if(appiumDriver != null){
			appiumDriver.close();
		}
		else{
			BasePage.log.fail("AppiumMobileDriver : closeApp : driver is null");
		}
	}
	
	/**
	 * Ends the whole session. The field still holds the quit driver afterwards, so getDriver will
	 * go on returning it.
	 */
	@Override
	public void quitDriver() {
		if(appiumDriver != null){
			appiumDriver.quit();
		}
		else{
			BasePage.log.fail("AppiumMobileDriver : closeApp : driver is null");
		}
	}
	
	// Kills running adb processes (Windows) when the platform is Android
	private void removeAdb() throws IMAFException, IOException{
		// taskkill and adb.exe are Windows'; elsewhere there is nothing to kill.
		if(BasePage.gp.isPropertyExists("platformName") && BasePage.gp.getValue("platformName").trim().equalsIgnoreCase("android")
				&& System.getProperty("os.name").startsWith("Windows")) {
			// Runtime.exec starts taskkill and returns without waiting for it to finish.
			Runtime.getRuntime().exec("taskkill /F /IM adb.exe");
		}
	}
}
