/*
 * Carries one step from the JSON script parser to the reflective driver. Here classes and action
 * name the method to call, while asserts, value, is, store and keypad supply its arguments and, by
 * which of them are set, decide the overload used. Platform, osVersion and repeat come from the
 * script for filtering and repetition. Once the step has run, status, start and end times,
 * duration and description record the outcome.
 */
package com.infosys.imaf.framework.vo;

import java.util.Date;

/**
 * One step of a JSON test script, with its result once it has run.
 */
public class TestScriptVO {

	private String action;
	private String value;
	/**
	 * asserts holds the component reference taken from a step's component key, e.g.
	 * Login.LoginButton, not an assertion.
	 */
	private String asserts;
	private String is;
	private String repeat;
	private String store;
	private String classes;
	private String platform;
	private String osVersion;
	private String device;
	private String keypad;
	/**
	 * status is a primitive that defaults to false, so a step never given a result has status
	 * false.
	 */
	private boolean status;
	private Date startTime;
	private Date endTime;
	/**
	 * stepDuration is 0 until set; it is not computed here from startTime and endTime.
	 */
	private long stepDuration;
	private String executionDescription;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getAsserts() {
		return asserts;
	}

	public void setAsserts(String asserts) {
		this.asserts = asserts;
	}

	public String getIs() {
		return is;
	}

	public void setIs(String is) {
		this.is = is;
	}

	public String getRepeat() {
		return repeat;
	}

	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public String getClasses() {
		return classes;
	}

	public void setClasses(String classes) {
		this.classes = classes;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getKeypad() {
		return keypad;
	}

	public void setKeypad(String keypad) {
		this.keypad = keypad;
	}

	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public long getStepDuration() {
		return stepDuration;
	}

	public void setStepDuration(long stepDuration) {
		this.stepDuration = stepDuration;
	}

	public String getExecutionDescription() {
		return executionDescription;
	}

	public void setExecutionDescription(String executionDescription) {
		this.executionDescription = executionDescription;
	}
}
