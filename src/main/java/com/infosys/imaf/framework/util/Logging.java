package com.infosys.imaf.framework.util;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * All instances share one log4j logger, configured once when the class loads.
 */
public class Logging {
	private static Logger logger;

	/**
	 * Static block to load log4j properties file
	 */
	static {
		try {
			// The path is relative to the working directory, so runs must start from the folder
			// that contains properties.
			PropertyConfigurator
					.configure("./properties/log4j.properties");
			logger = Logger.getLogger(Logging.class);
			System.out.println("logger.getEffectiveLevel() = "
					+ logger.getEffectiveLevel().toString());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Throwable", e);
		}
	}

	/**
	 * Used to write pass message in log for String object
	 * 
	 * @param message
	 */
	public void pass(String message) {
		logger.info(message);
	}

	/**
	 * Used to write pass message in log for StringBuffer object
	 * 
	 * @param message
	 */
	public void pass(StringBuffer message) {
		logger.info(message);
	}

	/**
	 * Used to write fail message in log for fail object and capturing screen
	 * shot
	 * 
	 * @param message
	 */
	public void fail(String message) {
		// The message is logged before any screenshot attempt, so it is recorded even if the
		// capture throws.
		logger.error(message);
		try {
			// A screenshot is taken only when "standalone" exists and is not "true", ignoring
			// case. A value like "yes" still captures, and an absent key never does.
			if (BasePage.gp.isPropertyExists("standalone")) {
				if (!Boolean.parseBoolean(BasePage.gp.getValue("standalone"))) {
					// Capture screen shot
					BasePage.devicePlatform.captureScreenShot();
				}
			}
		} catch (IMAFException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used to write fail message in log for fail object and capturing screen
	 * shot
	 * 
	 * @param message
	 */
	public void fail(StringBuffer message) throws AssertionError {
		logger.error(message);
		try {
			if (BasePage.gp.isPropertyExists("standalone")) {
				if (!Boolean.parseBoolean(BasePage.gp.getValue("standalone"))) {
					// Capture screen shot
					BasePage.devicePlatform.captureScreenShot();
				}
			}
		} catch (IMAFException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used to write warning message in log for String object
	 * 
	 * @param message
	 */
	public void warn(String message) {
		logger.warn(message);
	}

	/**
	 * Used to write warning message in log for StringBuffer object
	 * 
	 * @param message
	 */
	public void warn(StringBuffer message) {
		logger.warn(message);
	}

	/**
	 * Used to write information message in log for String object
	 * 
	 * @param message
	 */
	public void info(String message) {
		logger.info(message);
	}

	/**
	 * Used to write information message in log for StringBuffer object
	 * 
	 * @param message
	 */
	public void info(StringBuffer message) {
		logger.info(message);
	}

	/**
	 * Used to write debug message in log for String object
	 * 
	 * @param message
	 */
	public void debug(String message) {
		logger.debug(message);
	}

	/**
	 * Used to write debug message in log for StringBuffer object
	 * 
	 * @param message
	 */
	public void debug(StringBuffer message) {
		logger.debug(message);
	}

	/**
	 * Used to get the log level as string
	 * 
	 * @return : Effective log level in lower case
	 */
	public String getLogLevel() {
		// The effective level is inherited from ancestors when unset; for example, DEBUG is
		// returned as "debug".
		return logger.getEffectiveLevel().toString().trim().toLowerCase();
	}

}
