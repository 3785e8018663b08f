package com.infosys.imaf.support;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.cache.ComponentCache;
import com.infosys.imaf.framework.component.ComponentParser;
import com.infosys.imaf.framework.core.Keywords;
import com.infosys.imaf.framework.factory.DeviceManagementFactory;
import com.infosys.imaf.framework.factory.DevicePlatformFactory;
import com.infosys.imaf.framework.json.ComponentAttributeParser;
import com.infosys.imaf.framework.util.ExtentReport;
import com.infosys.imaf.framework.util.FileManagement;
import com.infosys.imaf.framework.util.GetProperty;
import com.infosys.imaf.framework.util.Logging;
import com.infosys.imaf.framework.vo.ExecutionVO;
import com.infosys.imaf.framework.vo.TestScriptVO;

import java.io.File;
import java.net.Socket;
import java.util.HashMap;
import java.util.Properties;

import org.testng.Assert;

/**
 * Tests begin behind the licence check of BasePage.initialize(): this sets what initialize(),
 * BeforeSuite and BeforeMethod set after the check, so that a test then drives the real BasePage
 * (invokeDriver, runScript, AfterMethod, destroy).
 */
public final class BehindLicence {

	public static final String DEVICE = "stubs/node_modules/appium-fake-driver/build/index.js";

	private BehindLicence() {
	}

	/** The log and the shipped properties, which failures are logged with. */
	public static void logging() {
		BasePage.log = new Logging();
		BasePage.gp = new GetProperty("properties/test.properties");
		BasePage.gp.LoadProperty();
	}

	/** Loads the properties file; the overrides are "key=value" pairs. */
	public static Properties begin(String propertiesFile, String... overrides) throws Exception {
		BasePage.log = new Logging();
		BasePage.gp = new GetProperty(propertiesFile);
		Properties properties = BasePage.gp.LoadProperty();
		for (String override : overrides) {
			properties.setProperty(override.substring(0, override.indexOf('=')), override.substring(override.indexOf('=') + 1));
		}
		BasePage.sDeviceTool = BasePage.gp.getValue("devicemgmtplatform");
		BasePage.devicePlatform = new DevicePlatformFactory().getDevicePlatform(BasePage.sDeviceTool);
		BasePage.deviceMgmt = new DeviceManagementFactory().getDeviceManagement(BasePage.sDeviceTool);
		BasePage.DataStore = new HashMap<String, String>();
		BasePage.mobileDriver = null;
		if (BasePage.gp.isPropertyExists("platformName")) {
			BasePage.componentAttributeParser = new ComponentAttributeParser();
			BasePage.componentAttributeParser.parse(BasePage.sDeviceTool);
			BasePage.componentAttributeParser.getAttribute(BasePage.componentAttributeParser.getoTool(),
					BasePage.getDevice().getDeviceOS());
		}
		BasePage.componentCache = new ComponentCache();
		BasePage.executionVo = new ExecutionVO();
		BasePage.executionVo.setRunName(BasePage.runDateFormat);
		BasePage.file = new File("./logs/" + BasePage.executionVo.getRunName());
		BasePage.file.mkdirs();
		// Each test is a run of its own, so its report is made anew in its own run folder.
		BasePage.reports = null;
		ExtentReport.initializeReport();
		Keywords.getInstance();
		ComponentParser parser = new ComponentParser();
		String folder = "./platform/" + BasePage.deviceMgmt.getDeviceType() + "/resource/components/";
		for (String file : new FileManagement().getFileList(folder)) {
			parser.parse(file.trim());
		}
		BasePage.pageComponentList = ComponentParser.pageComponentList;
		ExtentReport.AddTest(new File(propertiesFile).getName());
		return properties;
	}

	/** Starts the device stand-in on 127.0.0.1:4723 and waits until it listens. */
	public static Process startDevice() throws Exception {
		return startDevice(4723, new File("."));
	}

	/** Starts the device stand-in on a port, reading app files relative to a folder; it logs to logs/device-PORT.log. */
	public static Process startDevice(int port, File folder) throws Exception {
		Process device = new ProcessBuilder("node", new File(DEVICE).getAbsolutePath(), "--port", String.valueOf(port), "--host", "127.0.0.1")
				.directory(folder).redirectErrorStream(true).redirectOutput(new File("logs/device-" + port + ".log")).start();
		waitForPort(port);
		return device;
	}

	public static void waitForPort(int port) throws Exception {
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (java.io.IOException e) {
				Thread.sleep(200);
			}
		}
		throw new IllegalStateException("Nothing listens on port " + port);
	}

	/** The script just run built this many steps, and every one of them passed. */
	public static void assertStepsPassed(int count, String message) {
		Assert.assertEquals(BasePage.steps.size(), count, message);
		for (TestScriptVO step : BasePage.steps.values()) {
			Assert.assertTrue(step.getStatus(), step.getExecutionDescription());
		}
	}

	/** The node binary on the PATH. */
	public static String node() {
		for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
			if (new File(dir, "node").canExecute()) {
				return new File(dir, "node").getAbsolutePath();
			}
		}
		throw new IllegalStateException("node is not on the PATH");
	}

	public static void stop(Process device) throws Exception {
		if (device != null) {
			device.destroy();
			device.waitFor();
		}
	}
}
