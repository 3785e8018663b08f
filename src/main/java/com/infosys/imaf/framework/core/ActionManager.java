package com.infosys.imaf.framework.core;

public class ActionManager {

	private String method = null;
	private String param = null;
	private String assertValue = null;
	private String storeValue = null;
	private String isValue = null;

	public void doAction() {

		Class<?>[] noparams = new Class[] {};
		Class<?>[] paramString1 = new Class[] { String.class };
		Class<?>[] paramString2 = new Class[] { String.class, String.class };
		Class<?>[] paramInt = new Class[] { int.class };
		Class<?>[] paramStringInt = new Class[] { String.class, int.class };

		// Nothing to do without a method and at least an expected value or a parameter
		if (method != null && (assertValue != null || param != null)) {

			// An expected value with no parameter leaves the second slot null.
			if (assertValue != null && param == null) {
				String[] inputData2 = new String[] { assertValue, param };
			} else if (assertValue == null && param != null && method.startsWith("wait")) {
				// A wait without an expected value takes no action
			} else if (assertValue != null && param != null && method.startsWith("wait")) {
				// Wait methods take the expected value and a numeric parameter; a parameter that
				// is not an integer throws NumberFormatException here.
				Object[] inputData2 = new Object[] { assertValue, Integer.parseInt(param) };
			} else {
				String[] inputData2 = new String[] { assertValue, param };
			}
		}
	}

	public void doExecute() {

	}

}
