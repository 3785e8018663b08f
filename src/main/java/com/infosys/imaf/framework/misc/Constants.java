package com.infosys.imaf.framework.misc;

/**
 * This class is used to define all the constants.
 * Example- Error constants or status constants.
 */
public class Constants {

	/**
	 * Shared and mutable; it starts empty and holds whatever value was last assigned.
	 */
	public static String Error_Appium_Session = "";
}
