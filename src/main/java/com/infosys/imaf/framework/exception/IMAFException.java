/*
 * Checked exception for the framework whose message and cause constructors also report a failure
 * through the shared BasePage.log. When BasePage.metadataVo is also set, the current test case
 * name is put before the text. With only the log set, the message constructors log the bare
 * message.
 */
package com.infosys.imaf.framework.exception;

import com.infosys.imaf.framework.base.BasePage;

public class IMAFException extends Exception {
	private static final long serialVersionUID = 1L;

	public IMAFException() {
		super();
	}

	public IMAFException(String message) {
		super(message);
		if (BasePage.log != null && BasePage.metadataVo != null)
			BasePage.log.fail(BasePage.metadataVo.getTcName() + " : " + message);
		else if (BasePage.log != null)
			BasePage.log.fail(message);
	}

	public IMAFException(Throwable cause) {
		super(cause);
		// Unlike the message constructors, nothing is logged when no metadata is set, and the
		// cause is rendered through its toString.
		if (BasePage.log != null && BasePage.metadataVo != null)
			BasePage.log.fail(BasePage.metadataVo.getTcName() + " : " + cause);
	}

	public IMAFException(String message, Throwable cause) {
		super(message, cause);
		// With metadata set, the message and the cause are joined, e.g. "TC01 : Element missing :
		// " followed by the cause text.
		if (BasePage.log != null && BasePage.metadataVo != null)
			BasePage.log.fail(BasePage.metadataVo.getTcName() + " : " + message + " : " + cause);
		else if (BasePage.log != null)
			BasePage.log.fail(message);
	}

	public IMAFException(String message, Throwable cause, boolean enableSuppression, boolean writeableStackTrace) {
		super(message, cause, enableSuppression, writeableStackTrace);
		if (BasePage.log != null && BasePage.metadataVo != null)
			BasePage.log.fail(BasePage.metadataVo.getTcName() + " : " + message);
		else if (BasePage.log != null)
			BasePage.log.fail(message);
	}
}
