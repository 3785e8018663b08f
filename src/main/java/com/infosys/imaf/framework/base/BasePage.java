/*
 * Provides a TestNG base class for device test runs, with every shared object held in static
 * fields that all test instances use. BeforeSuite creates the run folder, loads properties through
 * initialize, opens the report and can start a background loop that captures the device screen.
 * BeforeMethod parses the component files once, creates the mobile driver and adds a report entry.
 * runScript then executes a JSON script step by step. AfterMethod closes the report entry and may
 * quit the driver, and destroy shuts everything down and clears the statics so that a later suite
 * rebuilds them.
 */
package com.infosys.imaf.framework.base;

import com.infosys.imaf.framework.cache.ComponentCache;
import com.infosys.imaf.framework.component.ComponentParser;
import com.infosys.imaf.framework.core.Keywords;
import com.infosys.imaf.framework.devicemanagement.implementation.IDeviceManagement;
import com.infosys.imaf.framework.deviceplatform.implementation.IDevicePlatformAction;
import com.infosys.imaf.framework.driver.MobileDriver;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.factory.DeviceManagementFactory;
import com.infosys.imaf.framework.factory.DevicePlatformFactory;
import com.infosys.imaf.framework.factory.DriverManagementFactory;
import com.infosys.imaf.framework.json.ComponentAttributeParser;
import com.infosys.imaf.framework.json.Parser;
import com.infosys.imaf.framework.reflections.Driver;
import com.infosys.imaf.framework.util.ExtentReport;
import com.infosys.imaf.framework.util.FileManagement;
import com.infosys.imaf.framework.util.GetProperty;
import com.infosys.imaf.framework.util.Logging;
import com.infosys.imaf.framework.vo.ExecutionVO;
import com.infosys.imaf.framework.vo.MetadataVO;
import com.infosys.imaf.framework.vo.TestScriptVO;
import com.infosys.imaf.framework.vo.UiComponentVO;
import com.infosys.imaf.license.Licensing;
import com.relevantcodes.extentreports.ExtentReports;
import com.relevantcodes.extentreports.ExtentTest;

import io.appium.java_client.AppiumDriver;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.SessionNotFoundException;
import org.testng.Assert;
import org.testng.ITestResult;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;

public class BasePage {

	/**
	 * Selectors for runScript: TS_JSON loads and runs the script's steps, while TS_JAVA only logs
	 * a message.
	 */
	public static int TS_JAVA = 0;	
	public static int TS_JSON = 1;
	
	/**
	 * These statics are shared across test classes in the JVM; initialize creates each one only
	 * while it is null, and destroy sets them back to null.
	 */
	public static IDevicePlatformAction devicePlatform = null;
	public static IDeviceManagement deviceMgmt = null;
	public static String sDeviceTool = null;
	public static GetProperty gp = null;
	public static WebDriver webDriver = null;
	public static MobileDriver<?> mobileDriver = null;
	/**
	 * These are per instance: invokeDriver stamps startTime, and AfterMethod or AfterClass derive
	 * totalTime from it.
	 */
	public long startTime = 0;
	public long endTime = 0;
	public long totalTime = 0;
	public static MetadataVO metadataVo = null;
	public static Logging log = null;
	public static HashMap<String,String> DataStore = null;
	/**
	 * Filled from the component files by the first BeforeMethod, then reused until destroy clears
	 * it.
	 */
	public static HashMap<String, HashMap<String, UiComponentVO>> pageComponentList = null;
	/**
	 * Holds the outcome of the last runScript and starts as true; AfterMethod reads it to decide
	 * whether to quit the driver.
	 */
	boolean status = true;
	public static ExecutionVO executionVo = null;
	/**
	 * Shared by every test instance, so destroy shuts down the one that all of them queued on.
	 * With one thread, screen-reflection tasks queued by BeforeSuite and invokeDriver run one
	 * after another; a queued task starts only after the running loop exits.
	 */
	private static ExecutorService executorService = Executors.newFixedThreadPool(1);
	public static File file = null;
	public static File screenShotFile = null;
	public static ExtentReports reports;
	public static ExtentTest logger;
	public static ComponentAttributeParser componentAttributeParser = null;
	/**
	 * Replaced by runScript with the parser's step map after each script, keyed by step index from
	 * 0.
	 */
	public static HashMap<Integer, TestScriptVO> steps = new HashMap<Integer, TestScriptVO>();
	public static ComponentCache componentCache = null; 
	/**
	 * Passed to setRunName; the resulting run name names the ./logs subfolder and the report path
	 * used by launchReport.
	 */
	public static final String runDateFormat = "MM_dd_yyyy_HH_mm";
	
	@BeforeSuite
	public final void BeforeSuite() throws IMAFException

	{
		// BeforeSuite logs before it calls initialize, so the logger has to exist already.
		if (log == null)
			log = new Logging();
			
		log.info("Creating Run/Execution folder");
		executionVo = new ExecutionVO();
		executionVo.setRunName(runDateFormat);
		FileManagement fm = new FileManagement();
		fm.createDirectory(null, null);
		// File.mkdir makes only the last folder of the path and returns false instead of throwing
		// when it cannot.
		if (file == null) 
		{
			file = new File("./logs/"+executionVo.getRunName());
			if (!file.isDirectory()) 
				file.mkdir();
		}
		// This must run before the appType check below, because that check reads gp, which
		// initialize loads.
		initialize();
		ExtentReport.initializeReport();
		// The screen loop starts only when appType is set and is neither web nor desktop; the
		// comparison ignores case.
		if ((gp != null && gp.isPropertyExists("appType") && (!gp.getValue("appType").equalsIgnoreCase("web")
				&& !gp.getValue("appType").equalsIgnoreCase("desktop")))) {
			screenreflection();
		}
	}

	@BeforeMethod
	public final void BeforeMethod(Method Test) throws IMAFException
	{
		FileManagement fm = null;
		List<String> fileList = null;
		try 
		{
			initialize();
			log.info("Loading keywords");
			Keywords.getInstance();
			// The component files are parsed only on the first method; later methods reuse the
			// map.
			if (pageComponentList == null) {
				pageComponentList = new HashMap<String, HashMap<String, UiComponentVO>>();
				fm = new FileManagement();
				int i = 0;
				log.info("path is ./platform/" + deviceMgmt.getDeviceType() + "/resource/components/");
				// The folder depends on deviceMgmt, so devicemgmtplatform must be set; otherwise
				// the call throws and the catch below handles it.
				fileList = fm.getFileList("./platform/" + deviceMgmt.getDeviceType() + "/resource/components/");
				ComponentParser cp = new ComponentParser();
				// Walks each file index until it reaches the list size; for example, with three
				// files parse runs three times. The field is then taken from cp.pageComponentList,
				// so the parser's own accumulated map is what is kept.
				while (true) {
					if (i < fileList.size()) {
						pageComponentList = cp.parse(fileList.get(i).trim());
					} else
						break;
					i++;
				}
				pageComponentList = cp.pageComponentList;
			}
			log.info("Driver creation process");
			// invokeDriver creates a driver only when none exists, so later methods reuse the
			// first one.
			invokeDriver();
			invokeInitScript();
			// The component compare of the POM File creator sets up without a test method.
			if (Test != null)
				ExtentReport.AddTest(Test.getName());
		} catch (Exception e)
		{
			e.printStackTrace();
			// AfterMethod runs with a null result, which skips report handling but still applies
			// the driver teardown rule; the failure is then rethrown, so the test does not run.
			AfterMethod(null);
			throw new IMAFException("BeforeMethod : " + e.getMessage(), e);
		} finally
		{
			fileList = null;
			fm = null;
		}
		
	}

	
	/**
	 * Each shared object is built only when it is null, so the calls from both BeforeSuite and
	 * BeforeMethod create it once per suite.
	 */
	public final void initialize() throws IMAFException {
		if (log == null) {
			log = new Logging();
		}
		log.info("Loading test.properties");
		if (gp == null) {
			// The path is relative, so the working directory must contain
			// properties/test.properties.
			gp = new GetProperty("./properties/test.properties");
			gp.LoadProperty();
		}
		log.info("Validating license");
		if((gp.isPropertyExists("vendor") && (!gp.isPropertyExists("vendor") ||gp.getValue("vendor").equalsIgnoreCase("infosys")))
				|| new Licensing().isLicenseValid()) 
		{
			log.info("License Valid!!");
		} else {
			log.warn("License Invalid !!");
			// Ends the JVM with status 0 before any test or report step runs.
			System.exit(0);
		}
		if (sDeviceTool == null) {
			// This value picks the platform, management and driver implementations through the
			// factories; if it is absent, they stay null and invokeDriver does nothing.
			sDeviceTool = gp.getValue("devicemgmtplatform");
			log.info("Property value is " + sDeviceTool);
		}
		if (sDeviceTool != null && devicePlatform == null) {
			devicePlatform = new DevicePlatformFactory().getDevicePlatform(sDeviceTool);
		}
		if (sDeviceTool != null && deviceMgmt == null) {
			deviceMgmt = new DeviceManagementFactory().getDeviceManagement(sDeviceTool);
		}
		if (DataStore == null) {
			DataStore = new HashMap<String, String>();
		}

		// Requires platformName, and getDevice() must already be set by the step above.
		if (sDeviceTool != null && componentAttributeParser == null && gp.isPropertyExists("platformName")) 
		{
			componentAttributeParser = new ComponentAttributeParser();
			componentAttributeParser.parse(sDeviceTool);
			componentAttributeParser.getAttribute(componentAttributeParser.getoTool(), getDevice().getDeviceOS());
		}
		if (componentCache == null) {
			componentCache = new ComponentCache();
		}
	}
	
	public void invokeDriver() throws IMAFException
	{	
		// The driver is created only once; a repeat call while mobileDriver is set just resets
		// startTime.
		if (getClient() != null && mobileDriver == null && sDeviceTool != null && gp != null ) 
		{
			// When standalone is true, no driver is created, so runScript later only logs a
			// warning.
			if(!(gp.isPropertyExists("standalone") &&  Boolean.valueOf(gp.getValue("standalone"))))
			{
			mobileDriver = new DriverManagementFactory().getDriver(sDeviceTool);
			
			log.info(gp.getValue("host") + ":" + gp.getValue("port") + ":" + gp.getValue("deviceName") + ":"
					+ gp.getValue("bootStrapPort"));
			if (gp.isPropertyExists("platformName")
					&& gp.getValue("platformName").trim().equalsIgnoreCase("android")) 
			{
				// On android the server starts when ServerAutoStart is absent or "true"; any other
				// value, such as "false", leaves it to an already running server.
				if (!gp.isPropertyExists("ServerAutoStart")) 
				  {
					mobileDriver.startServer(gp.getValue("host"), gp.getValue("port"),gp.getValue("deviceName"),gp.getValue("bootStrapPort"));
				  }
				 else if (gp.isPropertyExists("ServerAutoStart")
							&& gp.getValue("ServerAutoStart").equalsIgnoreCase("true")) 
				  {
					      mobileDriver.startServer(gp.getValue("host"), gp.getValue("port"),gp.getValue("deviceName"),gp.getValue("bootStrapPort"));
				   }
				
				
			} else if (gp.isPropertyExists("platformName")
					&& gp.getValue("platformName").trim().equalsIgnoreCase("ios")) {
				// The iOS start passes udid where android passes deviceName.
				mobileDriver.startServer(gp.getValue("host"), gp.getValue("port"),gp.getValue("udid"),gp.getValue("bootStrapPort"));
			}
			mobileDriver.initialize();
			mobileDriver.getDriver();
			
			if ((gp != null && gp.isPropertyExists("appType")) && (!gp.getValue("appType").equalsIgnoreCase("web")
					&& !gp.getValue("appType").equalsIgnoreCase("desktop"))) {
				// With the single-thread executor, this task queues behind the one started by
				// BeforeSuite.
				screenreflection();
			}
			
			log.info("mobileDriver : " + mobileDriver);
			try 
			{
				// Pauses for the given milliseconds, so "5000" waits 5 s. A non-numeric value
				// throws NumberFormatException, which this catch does not handle.
				if (gp.isPropertyExists("screenTimeout") && !gp.getValue("screenTimeout").equals("")) {
					Thread.sleep(Integer.parseInt(gp.getValue("screenTimeout")));
				}
			} catch (InterruptedException e) 
			{
				throw new IMAFException("Launch Screen wait time : " + e.getMessage());
			}
			
			}
		}

		// Set even when no driver was created, so the time AfterMethod logs is measured from here.
		startTime = System.currentTimeMillis();
	}
	
	private void invokeInitScript() 
	{
		if (devicePlatform != null && mobileDriver != null && gp != null	&& gp.isPropertyExists("initScript")) 
		{
			try 
			{
				log.debug("initScript is " + gp.getValue("initScript")); 
		    	Assert.assertTrue(true);
			} catch (IMAFException e) 
			{
				Assert.fail(e.getMessage());
			}
			
		} else 
		{
			log.debug(new StringBuffer("devicePlatform=").append(devicePlatform).append(" : mobileDriver = ").append(mobileDriver).append(" : BasePage.gp : ").append(gp + " : BasePage.gp.isPropertyExists(initScript)=").append(gp.isPropertyExists("initScript")));
		}
	}
	
	public void runScript(String testScriptName, int testScriptType) throws IMAFException
	{
		// A null iteration is later stored as an empty string in metadataVo.
		runScript(testScriptName, testScriptType, null);	
	}
	
	public void runScript(String testScriptName, int testScriptType, String iteration)
	{
		// Needs a live driver; without one, only a warning is logged and status keeps its previous
		// value.
		if (mobileDriver != null && mobileDriver.getDriver()!=null) 
		{
			Driver driver = null;
			Parser parser = null;
			StringBuffer sPath = null;
			try
					{
					Thread.sleep(4);
					driver = new Driver();
					parser = new Parser();
						testScriptName = testScriptName.trim();
						if (testScriptType == TS_JAVA)
						{
							log.info("Executing Java based test scripts");					
						}
						else if (testScriptType == TS_JSON)
						{
							log.info("Executing JSON based test scripts");
							// Looks for the script under the device type first and then under
							// global. For example, "login" on type android tries
							// ./platform/android/resource/scripts/login.json and then
							// ./platform/global/resource/scripts/login.json.
							sPath = new StringBuffer("./platform/").append(deviceMgmt.getDeviceType())
									.append("/resource/scripts/").append(testScriptName).append(".json");
							FileManagement fm = new FileManagement();
							if(!fm.isExists(sPath.toString()))
							{
								sPath = new StringBuffer("./platform/").append("global").append("/resource/scripts/").append(testScriptName).append(".json");
							}
							// AfterMethod nulls metadataVo, so each script run after a method
							// recreates it.
							if (metadataVo == null)
								metadataVo = new MetadataVO();
							if (metadataVo != null)
							{
								if ( iteration == null) {
									iteration = "";
								}

								metadataVo.setIteration(iteration);
								log.debug("Iteration value : " + iteration);
							}
	
							// Reset so the step loop starts; jsonTestScript fills parser.steps
							// from the file.
							status = true;
							parser.jsonTestScript(sPath.toString(), true);
							
							log.info("BasePage : Total number of steps to execute is " + parser.steps.size());
							log.info("Executing test script step by step "+testScriptName);
									// The first false step clears status and ends the loop, so the
									// remaining steps are neither run nor reported. Messages
									// number steps as i+1, so index 0 is "Step 1".
									for (int i = 0; parser.steps != null && i < parser.steps.size() && status; i++)
									{
										TestScriptVO vo = parser.steps.get(i);
										try
										{
										driver.initialize(vo);
										vo.setStartTime(new Date());
										log.debug("BasePage: in for loop : " + vo.getAction()+":"+vo.getAsserts()+":"+ vo.getValue()+":"+vo.getIs()+":"+ vo.getStore()+":"+ vo.getRepeat()+":"+ vo.getClasses());
										// getStatus turns runAction's result into the pass or fail
										// flag stored on the step.
										status = parser.getStatus(driver.runAction());
										vo.setStatus(status);
										vo.setEndTime(new Date());
										vo.setStepDuration(vo.getEndTime().getTime() - vo.getStartTime().getTime());
										if (status) 
										{
											vo.setExecutionDescription("Step " + (i + 1) + " : Action : " + vo.getAction()+ " Assert : " + vo.getAsserts()+ " was executed successfully");
											log.pass("Step " + (i + 1) + " : Action : " + vo.getAction()
			 								+ " Assert : " + vo.getAsserts() + " was executed successfully");
											ExtentReport.onStepPass(vo);
											parser.steps.put(i, vo);
										} else
										{
											vo.setExecutionDescription("Step " + (i + 1) + " : Action : " + vo.getAction()+ " Assert : " + vo.getAsserts()+ " was not executed successfully or returned false");
											ExtentReport.onStepFail(vo);
										}
										} catch (Exception e)
										{
											vo.setExecutionDescription("Step " + (i + 1) + " : Exception Occured" + 
													" : " + e.getMessage());
											ExtentReport.onStepFail(vo);
											// An exception fails the script and ends the
											// remaining steps.
											status = false;
											break;
										}
									}
									// Published whether the script passed or failed.
									steps = parser.steps;
									if (status) 
									{
										log.pass("Test script " + metadataVo.getTcName() + " for iteration "
												+ metadataVo.getIteration() + " was executed successfully");
									} else 
									{
										log.fail("Test script " + metadataVo.getTcName() + " for iteration "
												+ metadataVo.getIteration() + " failed");
									}
						}
					}catch (InterruptedException ie) 
				   {
					ie.printStackTrace(); 
					status = false;
					ExtentReport.onStepSkip(ie.getMessage());		
				  } catch (IMAFException e) 
				  {
					e.printStackTrace();
					status = false;
					ExtentReport.onStepSkip(e.getMessage());
				  } finally
				  {
					 driver = null;
					 parser = null;
					 sPath = null;
				  }
		 } else 
		{
			log.warn("Driver is null. Verify if driver is created!!");
		}

	}
	@AfterClass
	public void AfterClass() 
	{	
		endTime = System.currentTimeMillis();
		totalTime = endTime - startTime;
	}

	/**
	 * alwaysRun makes TestNG call this even after a failed setup; BeforeMethod also calls it
	 * directly with a null result.
	 */
	@AfterMethod(alwaysRun=true)
	public void AfterMethod(ITestResult result) throws IMAFException {
		endTime = System.currentTimeMillis();
		totalTime = endTime - startTime;
	
		if(result != null)
		{
			log.info("AfterMethod : Status is " + status + " : Method : " + result.getMethod()+ " : Status : " + result.getStatus() + " : TC Name : " + result.getTestName()
			+ " : Name " + result.getName() +" : instance name" + result.getInstanceName());
			if(reports!=null)
			{
				log.debug("steps : "+logger);
				if(logger != null)
				{
					reports.endTest(logger);
					reports.flush();
				}else
				{
					log.warn("logger is not available for updates");
				}
				
			}else
			{
				log.warn("Report is not available for updates");
			}
		}else
		{
			log.warn("Result is not available!!");
		}
			
		
		metadataVo = null;
		// The driver is quit when the script failed and isDebug is absent or "false", or whenever
		// devicemgmtplatform is desktop. A passing run keeps the driver for the next method.
		if (!status && (!((gp.isPropertyExists("isDebug")))
				|| (gp.isPropertyExists("isDebug") && gp.getValue("isDebug").equalsIgnoreCase("false")))
				|| gp.getValue("devicemgmtplatform").equalsIgnoreCase("desktop")) 
		{	if (mobileDriver != null) {
				mobileDriver.closeApp();
				mobileDriver.quitDriver();
			}
			mobileDriver = null;	
			// initialize recreates the cache on the next BeforeMethod.
			componentCache=null;
			status = false;
		}
		log.info("Total Execution time is " + totalTime);
		}
	
	@AfterSuite
	public void destroy() throws IMAFException 
	{
		try {
			// Shutting down ends the screen-reflection loop at its next check or wait, and drops a
			// queued one; a later suite gets a new executor.
			if (executorService != null && !executorService.isShutdown()) 
			{
				// shutdownNow interrupts the running loop, which then exits at its next check or
				// wait.
				executorService.shutdownNow();
				executorService = null;
			}
		// Runs before executionVo is cleared below, because the report path is built from the run
		// name.
		launchReport();
		if(mobileDriver != null)
		{
			mobileDriver.closeApp();
			mobileDriver.quitDriver();
			// The server is stopped only here, so one started by invokeDriver serves the whole
			// suite.
			mobileDriver.stopServer();
		}
		
		FileManagement fm = new FileManagement();
		fm.deleteFile("./logs/screen.png");
		fm = null;
		} catch (SessionNotFoundException e) {
			log.fail("Session auto killed");
		}
		
		
		// Clearing the statics makes a later suite in the same JVM rebuild them through
		// initialize.
		mobileDriver = null;
		status = false;
		devicePlatform = null;
		deviceMgmt = null;
		sDeviceTool = null;
		gp = null;
		webDriver = null;
		startTime = 0;
		endTime = 0;
		totalTime = 0;
		metadataVo = null;
		log = null;
		DataStore = null;
		pageComponentList = null;
		status = true;
		executionVo = null;
		file = null;
		screenShotFile = null;
		componentCache = null;
		
	};
	
	public Object getDriver() 
	{
		try {
			// For appium apps that are not desktop, a missing driver or a blank session id
			// triggers invokeDriver before the driver is returned.
			if(gp.isPropertyExists("appType") && (!gp.getValue("appType").equalsIgnoreCase("desktop")) &&
					(gp.isPropertyExists("devicemgmtplatform") && gp.getValue("devicemgmtplatform").equalsIgnoreCase("appium")))
		   {		
			AppiumDriver<?> driver = (AppiumDriver<?>) mobileDriver.getDriver();	
			if(driver==null || (driver != null && driver.getSessionId().toString().trim().equals("")))
		        invokeDriver();
		   }
		} catch (IMAFException e) {
			e.printStackTrace();
		}
		return mobileDriver.getDriver();
	}
	
	public IDevicePlatformAction getClient() 
	{
		return devicePlatform;
	}
	
	public static IDeviceManagement getDevice()
	{
		return deviceMgmt;
	}
	
	/**
	 * Opens the run's ExecutionReport.html with the desktop browser when BROWSE is supported, and
	 * otherwise runs the "open" command on the path; an IOException is only printed.
	 */
	private void launchReport()
	{
		String url = "logs/"+executionVo.getRunName()+"/"+"ExecutionReport.html";
		Desktop desktop = null;
		Runtime runtime = null;
		try 
		{	
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) 
			{
				log.debug("Attempting to launch Execution report from Windows !!");
				File htmlFile = new File(url);
				log.debug("Is Execution report present : " + htmlFile.exists());
				if (htmlFile.exists()) 
				{
					desktop = Desktop.getDesktop();
					desktop.browse(htmlFile.toURI());
				}
				
			} else {
				log.debug("Attempting to launch Execution report from mac !!");
				runtime = Runtime.getRuntime();
				runtime.exec("open " + url);
			}
			
			log.debug("Execution report launched!!");
			} catch (IOException e) 
			{
				e.printStackTrace();
			}
			
			desktop = null;
			runtime = null;
			url = null;
	
	}
	
	// Keeps ./logs/screen.png updated with the device screen in the background
private void screenreflection()	{
	// A later suite in the same JVM gets a new executor after destroy shut down the last one.
	if (executorService == null)
		executorService = Executors.newFixedThreadPool(1);
	final ExecutorService executor = executorService;
	executor.execute(new Runnable(){
		@Override
		public void run() {
		try {
			// Polls every 5 s until initialize or invokeDriver has set one of the two;
			// devicePlatform is usually set already, so the loop is skipped.
			while(devicePlatform == null && mobileDriver == null)
			{
				Thread.sleep(5000);
			}

			// The loop ends when destroy shuts its executor down, or when there is no deviceMgmt
			// match and no devicePlatform to capture from.
			while(!executor.isShutdown() )
			{
				log.debug("After while  : "+ devicePlatform + " : " + mobileDriver +" : "+ executor.isShutdown());
				if(deviceMgmt != null &&  deviceMgmt.getDeviceOS().equalsIgnoreCase("android1"))
				{
					System.currentTimeMillis();
					// screencap writes the image on the device; waitFor makes the pull start only
					// after the capture has finished.
					Process ph = Runtime.getRuntime().exec("adb shell screencap -p /sdcard/screen.png");
					ph.waitFor();
					ph = Runtime.getRuntime().exec("adb pull /sdcard/screen.png ./logs/screen.png");
					ph.waitFor();	
				}
				else if (devicePlatform != null)
				{
						System.currentTimeMillis();
							// Otherwise the platform's own capture writes to the same file.
							devicePlatform.captureScreenShot("./logs/screen.png");
				}else
				{
					// With neither capture route available, the loop ends and the task finishes.
					break;
				}
			}
		
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IMAFException e) {
			e.printStackTrace();
		}
		
		}
		});
	
	}

	
}
