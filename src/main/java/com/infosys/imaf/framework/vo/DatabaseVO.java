package com.infosys.imaf.framework.vo;

/**
 * A test data column of data/definition.xml: its name and type.
 */
public class DatabaseVO {

	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
