package com.infosys.imaf.run;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;

/**
 * @see BasePage
 * 
 *      <p>
 *      This class acts as the driver for running automation scripts. This
 *      class contains the main method( ).
 *      </p>
 * 
 */

public class Controller extends BasePage {

	/**
	 * Runs the "login" script.
	 *
	 * @param args
	 *            command line arguments (not used)
	 */
	public static void main(final String[] args) {

		Controller ctrl = null;
		try {
			ctrl = new Controller();
			// The lifecycle TestNG gives a BasePage subclass: BeforeSuite ends an unlicensed run.
			ctrl.BeforeSuite();
			log.info("Start time before class : " + System.currentTimeMillis());
			try {
				ctrl.BeforeMethod(Controller.class.getMethod("main", String[].class));
			} catch (IMAFException e) {
				// A failed setup leaves no driver, so no step runs; the suite still ends below.
				e.printStackTrace();
			}
		    // An IMAFException is only printed, so main still returns normally after a failed run.
		    ctrl.runScript("login", TS_JSON);
		    // AfterMethod writes the report only for a TestNG result, so the test is ended here.
		    if (logger != null) {
		    	reports.endTest(logger);
		    	reports.flush();
		    }
		    ctrl.AfterMethod(null);
		    ctrl.destroy();
		} catch (IMAFException | NoSuchMethodException e) {
			e.printStackTrace();
		}

	}
}
