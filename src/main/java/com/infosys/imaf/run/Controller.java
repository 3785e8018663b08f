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
			log.info("Start time before class : " + System.currentTimeMillis());
			ctrl = new Controller();
		    // An IMAFException is only printed, so main still returns normally after a failed run.
		    ctrl.runScript("login", TS_JSON);
		} catch (IMAFException e) {
			e.printStackTrace();
		}

	}
}
