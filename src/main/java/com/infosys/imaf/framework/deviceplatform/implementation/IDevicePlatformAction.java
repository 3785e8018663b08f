/*
 * Declares the device actions a platform implementation provides, such as entering text, reading
 * text or attributes, swiping, scrolling, waiting and taking screenshots, most of them addressed
 * by a locator string. DevicePlatformFactory returns implementations of it chosen by platform
 * name. Most operations report through a boolean and may throw IMAFException; switchTo,
 * setOrientation and the captureScreenShot overloads declare no checked exception.
 */
package com.infosys.imaf.framework.deviceplatform.implementation;

import com.infosys.imaf.framework.exception.IMAFException;

public interface IDevicePlatformAction {
	
	/**
	 * This method submit the text field.
	 * @param sLocator is the <java.lang.String> which represent  the locator of webelement.
	 * @return boolean value.
	 * @throws IMAFException
	 */
	boolean submit(String sLocator) throws IMAFException;
	boolean backspace() throws IMAFException;
	String captureScreenShot();
	String captureScreenShot(String sFileName);
	boolean clear(String sLocator,String sValue) throws IMAFException;
	
	boolean console(String sCommand) throws IMAFException;
	boolean console(String sCommand,String sOption) throws IMAFException;
	boolean validateFromStore(String sKey, String sExpected) throws IMAFException;
	/**
	 * getText and getAttribute come in two forms: one returns the value as a String, and the other
	 * takes an extra sStoreName and returns only a boolean.
	 */
	String getText(String sLocator) throws IMAFException;
	boolean getText(String sLocator,String sStoreName) throws IMAFException;
	boolean list(String sLocator,String sValue) throws IMAFException;
	boolean list(String sLocator,String sValue, String sOption) throws IMAFException;
	boolean setText(String sLocator,String sText) throws IMAFException;
	boolean setText(String sLocator,String sText, String sOption) throws IMAFException;
	boolean scroll(String sLocator) throws IMAFException;
	boolean swipe(String sDirection) throws IMAFException;
	boolean swipe(String sDirection,String sLocator) throws IMAFException;
	boolean isExist(String sLocator) throws IMAFException;
	boolean isExist(String sLocator,String sOption) throws IMAFException;
	
	String getAttribute(String sLocator,String sAttribute) throws IMAFException;
	boolean getAttribute(String sLocator,String sAttribute,String sStoreName) throws IMAFException;
	boolean setAttribute(String sLocator,String sAttribute,String sValue) throws IMAFException;
	/**
	 * Timings are given as whole seconds in an int.
	 */
	boolean wait(int iSeconds) throws IMAFException;
	boolean waitOnProperty(String sLocator,int iSeconds) throws IMAFException;
	boolean dismissKeypad() throws IMAFException;
	/**
	 * tapxy takes its coordinates as one String rather than as separate numbers.
	 */
	boolean tapxy(String sCoordinates) throws IMAFException;
	
	String source() throws IMAFException;
	int getComponentCount() throws IMAFException;
	boolean setContext(String sContext) throws IMAFException;
	boolean screenAssertion(String sExpected) throws IMAFException;

	boolean switchTo(String sTarget);
	boolean setOrientation(String sOrientation);
	
}
