/*
 * Holds one run of a test script: the case name, description and certification from its .metadata
 * block, the iteration chosen, and the test data row as column name to cell text. It is a plain
 * bean whose fields stay null until set.
 */
package com.infosys.imaf.framework.vo;

import java.util.HashMap;

/**
 * The .metadata of a test script, its iteration and the test data row read for it.
 */
public class MetadataVO {

	private String tcName;
	private String tcDescription;
	private String certifiedOn;
	private String iteration;
	private HashMap<String, String> testData;

	public String getTcName() {
		return tcName;
	}

	public void setTcName(String tcName) {
		this.tcName = tcName;
	}

	public String getTcDescription() {
		return tcDescription;
	}

	public void setTcDescription(String tcDescription) {
		this.tcDescription = tcDescription;
	}

	public String getCertifiedOn() {
		return certifiedOn;
	}

	public void setCertifiedOn(String certifiedOn) {
		this.certifiedOn = certifiedOn;
	}

	public String getIteration() {
		return iteration;
	}

	public void setIteration(String iteration) {
		this.iteration = iteration;
	}

	public HashMap<String, String> getTestData() {
		return testData;
	}

	public void setTestData(HashMap<String, String> testData) {
		this.testData = testData;
	}
}
