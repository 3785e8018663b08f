/*
 * Holds ID and XPATH constants; its constructor takes name, key and type but stores nothing.
 */
package com.infosys.imaf.framework.component;

/**
 * Component class as parent class
 */
public class UiComponent {

	public static final String ID = "ID";
	public static final String XPATH = "XPATH";
	
	public UiComponent(String componentName, String componentKey, String componentType){
	}
}
