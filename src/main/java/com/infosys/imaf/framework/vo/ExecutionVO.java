package com.infosys.imaf.framework.vo;

import com.infosys.imaf.framework.util.DateTime;

public class ExecutionVO {

	/**
	 * runName
	 */
	private String runName;

	/**
	 * Getter for runName
	 * 
	 * @return runName runName
	 */
	public String getRunName() {
		return runName;
	}

	/**
	 * Setter for runName
	 * 
	 * @param folderFormat
	 *            folderFormat
	 */
	public void setRunName(final String folderFormat) {
		// runName is "Run_" followed by the current date formatted with the given pattern, so the
		// parameter is a date format and not a name.
		this.runName = "Run_" + new DateTime().getCurrentDate(folderFormat);
	}
}
