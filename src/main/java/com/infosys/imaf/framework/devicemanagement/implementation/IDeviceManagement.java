package com.infosys.imaf.framework.devicemanagement.implementation;

import com.infosys.imaf.framework.exception.IMAFException;

/**
 * Contract for device queries and actions per automation platform. Implementations are chosen by
 * platform name in DeviceManagementFactory. getDeviceType may also return "WindowsPhone", or null
 * when no OS and type combination matches.
 */
public interface IDeviceManagement {

	
	/**
	 * This method initializes the device.
	 */

	void  deviceLaunch();

	
	/**
	 * This method returns the device OS.
	 * @throws IMAFException 
	 */
	String getDeviceOS() throws IMAFException;
	
	/**
	 * This method will return the device type derived from the deviceType property.
	 * Supported values - iPad, iPhone, AndroidTab, AndroidPhone
	 * @throws IMAFException
	 */
	String getDeviceType() throws IMAFException;

	/**
	 * This method returns the OS version.
	 */
	String getOSVersion();
	

	/**
	 * This method returns the Device Name.
	 */
	String getDeviceName();
	
	/**
	 * This method navigates to previous state of page
	 * @throws IMAFException 
	 */
	boolean back() throws IMAFException;
	
	/**
	 * Get Network status for device.
	 * @throws IMAFException 
	 */
	
	boolean[] getNetworkStatus() throws IMAFException;

	/**
	 * Set Network status for device.
	 * @param networkValue
	 * @throws IMAFException 
	 */
	
	boolean setNetworkStatus(String networkValue) throws IMAFException;
	
	/**
	 * Set Orientation of the device.
	 * @param sOrientation
	 * @return boolean
	 * @throws IMAFException 
	 */
	
	boolean orientation(String sOrientation) throws IMAFException;
	
}
