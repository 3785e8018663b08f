/*
 * Answers device questions for a test session by reading the shared property store BasePage.gp,
 * and acts on the device through the shared BasePage.mobileDriver. getDeviceOS, getOSVersion and
 * getDeviceName each return a lowercased, trimmed property value, or null after logging through
 * BasePage.log when the property is absent. getDeviceType classifies the deviceType property
 * against the platform from getDeviceOS, so both properties need to be set before calling it.
 */
package com.infosys.imaf.framework.devicemanagement.implementation;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;
import com.perfectomobile.selenium.api.IMobileWebDriver;

public class DeviceMgmtPerfectoMobile implements IDeviceManagement {

	
	@Override
	public void  deviceLaunch() {
	}
	
	
	@Override
	public String getDeviceOS()	throws IMAFException
	{
		
		String platform = null;
		if (BasePage.gp != null && BasePage.gp.isPropertyExists("platformName"))
		{
			
			// Lowercased and trimmed so that getDeviceType can match it with contains("android")
			// or contains("ios"); an IMAFException from getValue propagates to the caller.
			platform = BasePage.gp.getValue("platformName").toLowerCase().trim();
		}
		else
			BasePage.log.fail("Property platformName does not exists");
		
		BasePage.log.info("DeviceMgmt : Device OS : " + platform);
		
		return platform;
	
	}


	@Override
	public String getDeviceType() throws IMAFException {
		String sDeviceType = null;
		String sDeviceName = null;
		if (BasePage.gp != null && BasePage.gp.isPropertyExists("deviceType"))
		{
			sDeviceName = BasePage.gp.getValue("deviceType").toLowerCase();
			System.out.println("DeviceMgmt : Device Type : " + sDeviceName);
			
			// Branches are tried in order and the first match wins. For example, deviceType
			// "Galaxy Tablet" with platformName "Android" fails the phone/mobile test and yields
			// "AndroidTab". When nothing matches, the result stays null. getDeviceOS is read again
			// in each condition.
			if (sDeviceName != null && (sDeviceName.contains("phone") || (sDeviceName.contains("mobile"))) && getDeviceOS().toLowerCase().contains("android"))
				sDeviceType = "AndroidPhone";
			else if (sDeviceName != null && sDeviceName.contains("tablet") && getDeviceOS().toLowerCase().contains("android"))
				sDeviceType = "AndroidTab";
			else if (sDeviceName != null && (sDeviceName.contains("phone") || (sDeviceName.contains("mobile"))) && getDeviceOS().toLowerCase().contains("ios"))
				sDeviceType = "iPhone";
			else if (sDeviceName != null && (sDeviceName.contains("tablet") || (sDeviceName.contains("ipad"))) && getDeviceOS().toLowerCase().contains("ios"))
				sDeviceType = "iPad";	

			
		}
		else
		{

			sDeviceType = null;
			// A missing deviceType is the one absent property that throws instead of returning
			// null.
			throw new IMAFException("DeviceMgmt : Device Type : " +"Property " + "deviceType" + " is not set");	
			
		}

		
		return sDeviceType;
	}


	@Override
	public String getOSVersion() {
		
		String osVersion = null;
		if (BasePage.gp != null && BasePage.gp.isPropertyExists("platformVersion"))
		{
			
			try {
				// A failing getValue is printed and swallowed, so the caller gets null.
				osVersion = BasePage.gp.getValue("platformVersion").toLowerCase().trim();
			} catch (IMAFException e) {
				
				e.printStackTrace();
			}

		}
		else	
			BasePage.log.fail("Property platformName does not exists");
		System.out.println("DeviceMgmt : OS Version : " + osVersion);
		return osVersion;
	
	
	}


	@Override
	public String getDeviceName() {
		String deviceName = null;
		
		if (BasePage.gp != null && BasePage.gp.isPropertyExists("deviceName"))
		{
			try {
				deviceName = BasePage.gp.getValue("deviceName").toLowerCase().trim();
			} catch (IMAFException e) {
				
				e.printStackTrace();
			}

		}
		else
			BasePage.log.fail("Property deviceName does not exists");
		
		System.out.println("DeviceMgmt : Device Name : " + deviceName);
		
		return deviceName;
		
	}


	@Override
	public boolean back() {
		// Assumes the session driver is an IMobileWebDriver; the result is true whenever
		// navigation returns without throwing.
		IMobileWebDriver va=(IMobileWebDriver)BasePage.mobileDriver.getDriver();
		va.navigate().back();
		return true;
		
	}


	@Override
	public boolean[] getNetworkStatus() throws IMAFException {
		return null;
	}


	@Override
	public boolean setNetworkStatus(String networkValue)
			throws IMAFException {
		return false;
	}


	@Override
	public boolean orientation(String sOrientation) {
		return false;
		
	}

}
