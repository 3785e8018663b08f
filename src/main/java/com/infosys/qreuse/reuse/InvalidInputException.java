/*
 * Checked exception carrying one of the fixed user-facing messages.
 */
package com.infosys.qreuse.reuse;

public class InvalidInputException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidInputException(String strMessage) {
		super(strMessage);
	}
}
