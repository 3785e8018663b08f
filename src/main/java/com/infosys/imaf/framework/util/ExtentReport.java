package com.infosys.imaf.framework.util;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.vo.TestScriptVO;
import com.relevantcodes.extentreports.ExtentReports;
import com.relevantcodes.extentreports.LogStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * ExtentReport Maintains the HTML Report for IMAF
 *
 */
public class ExtentReport {	
	/**
	 * initializeReport: initializes HTML report using extent API
	 * 
	 * @throws IMAFException
	 */
	public static final void initializeReport() throws IMAFException {
		try {
			// The report is created once per run. Later calls keep the first report and its system
			// info.
			if (BasePage.reports == null) {
				// Passing true replaces any existing report file at this path.
				BasePage.reports = new ExtentReports("./logs/" + BasePage.executionVo.getRunName() + "/ExecutionReport.html", true);				
				BasePage.log.info("Initiating report " + BasePage.reports);
				Map<String, String> sys_Info = new HashMap<String, String>();
				sys_Info.put("Tool Used", BasePage.sDeviceTool);
				// Device details are optional, and without a device only the tool entry is
				// recorded.
				if (BasePage.getDevice() != null) {
					sys_Info.put("Device Name", BasePage.getDevice().getDeviceName());
					sys_Info.put("Device OS", BasePage.getDevice().getDeviceOS());
					sys_Info.put("Device OS Version", BasePage.getDevice().getOSVersion());
				}
				BasePage.reports.addSystemInfo(sys_Info);
			}
		} catch (Exception e) {
			throw new IMAFException("Failed to Initialize ExtentReport!!");
		}
	}

	/**
	 * AddTest: Creates the start of the Test in report
	 * 
	 * @param TestName
	 */
	public static final void AddTest(final String TestName) {
		if (BasePage.reports != null) {
			BasePage.log.debug("Adding test case name " + TestName + " to report");
			// This sets the shared BasePage.logger, so the onStep methods write to this test. They
			// need AddTest to have run first.
			BasePage.logger = BasePage.reports.startTest(TestName);
		} else {
			BasePage.log.warn("Report is not available for updates");
		}		
	}

	/**
	 * onStepPass: Passes the Execution status to result in report
	 * 
	 * @param vo
	 */
	public static final void onStepPass(final TestScriptVO vo) {
		// The details column is left empty for passed steps.
		BasePage.logger.log(LogStatus.PASS, vo.getExecutionDescription(), "");
	}

	/**
	 * onStepFail: checks the report result got failed and captures the device
	 * screen
	 * 
	 * @param vo
	 */
	public static final void onStepFail(final TestScriptVO vo) {
		// The screenshot is taken before the row is logged, so the failure entry can link to it.
		// The href is relative to the report's folder, so fn must resolve from there.
		String fn = BasePage.devicePlatform.captureScreenShot();
		System.out.println("Captured File name is " + fn);
		StringBuffer image=new StringBuffer("<span class='image'><a href='./");
		image.append(fn);
		image.append("' >Image</a></span>");
		BasePage.logger.log(LogStatus.FAIL, vo.getExecutionDescription(),
				image.toString());
	}

	/**
	 * onStepSkip: Logs a skipped step with the exception description in report
	 * 
	 * @param Description
	 */
	public static final void onStepSkip(final String Description) {
		// The description goes in the details column under a fixed step label.
		BasePage.logger.log(LogStatus.SKIP, "Exception Occured:", Description);
	}
}
