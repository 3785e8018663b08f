/*
 * Reads device facts for a session from the shared property store BasePage.gp and drives the
 * shared BasePage.mobileDriver. getDeviceType classifies the deviceType property against the
 * platform from getDeviceOS, and it can also yield a Windows phone type. getDeviceName asks the
 * live driver for the device name when a driver is attached, and otherwise falls back to the
 * deviceName property. back navigates only for Android sessions and uses the devicemgmtplatform
 * property to choose the driver class to cast to.
 */
package com.infosys.imaf.framework.devicemanagement.implementation;

import com.experitest.selenium.MobileWebDriver;
import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;

import io.appium.java_client.AppiumDriver;

public class DeviceMgmtSeeTest implements IDeviceManagement {

	
	@Override
	public void  deviceLaunch() {
	
		
	}
	
	
	@Override
	public String getDeviceOS()	throws IMAFException
	{
		
		String platform = null;
		if (BasePage.gp != null && BasePage.gp.isPropertyExists("platformName"))
		{
			
			// Lowercased and trimmed so that the contains checks in getDeviceType and the
			// equalsIgnoreCase check in back match however the property was written.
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
			
			// The first match wins. For example, deviceType "iPhone 12" lowercases to "iphone 12",
			// which contains "phone", so with platformName "iOS" the third branch gives "iPhone".
			// A phone or mobile name on a windows platform gives "WindowsPhone", and anything else
			// returns null.
			if (sDeviceName != null && (sDeviceName.contains("phone") || (sDeviceName.contains("mobile"))) && getDeviceOS().toLowerCase().contains("android"))
				sDeviceType = "AndroidPhone";
			else if (sDeviceName != null && sDeviceName.contains("tablet") && getDeviceOS().toLowerCase().contains("android"))
				sDeviceType = "AndroidTab";
			else if (sDeviceName != null && (sDeviceName.contains("phone") || (sDeviceName.contains("mobile"))) && getDeviceOS().toLowerCase().contains("ios"))
				sDeviceType = "iPhone";
			else if (sDeviceName != null && (sDeviceName.contains("tablet") || (sDeviceName.contains("ipad"))) && getDeviceOS().toLowerCase().contains("ios"))
				sDeviceType = "iPad";
			else if (sDeviceName != null && (sDeviceName.contains("phone") || (sDeviceName.contains("mobile"))) && getDeviceOS().toLowerCase().contains("windows"))
				sDeviceType = "WindowsPhone";

			
		}
		else
		{

			sDeviceType = null;
			throw new IMAFException("DeviceMgmt : Device Type : " +"Property " + "deviceType" + " is not set");	
			
		}

		
		return sDeviceType;
	}

	
	
	@Override
	public boolean back() throws IMAFException {
		// For a non-Android platform, a null driver or a missing devicemgmtplatform property, no
		// navigation happens and true is still returned.
		if((BasePage.mobileDriver != null) && ("android".equalsIgnoreCase(getDeviceOS()))){
			if (BasePage.gp != null && BasePage.gp.isPropertyExists("devicemgmtplatform"))
			{
				String sMgmtPlatform = BasePage.gp.getValue("devicemgmtplatform").toLowerCase();
				// The property is lowercased first, so "SeeTest" and "seetest" both select the
				// MobileWebDriver branch; unlisted values fall through without navigating.
				switch(sMgmtPlatform){
				case "appium":
					// The driver held by BasePage.mobileDriver is cast. A mismatched type throws
					// ClassCastException.
					AppiumDriver ad=(AppiumDriver)BasePage.mobileDriver.getDriver();
					ad.navigate().back();
					break;
				
				case "seetest":
					MobileWebDriver wd=(MobileWebDriver) BasePage.mobileDriver.getDriver();
					wd.navigate().back();
					break;
				}
			}
		}
		
		return true;
		
		
	}
	

	

	@Override
	public String getOSVersion() {
		
		String osVersion = null;
		if (BasePage.gp != null && BasePage.gp.isPropertyExists("platformVersion"))
		{
			
			try {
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
		
		// The live driver's device name takes precedence and is returned as reported, not
		// lowercased like the property fallback. The cast requires a MobileWebDriver session.
		if ((BasePage.mobileDriver != null) && (BasePage.mobileDriver.getDriver() != null))
		{
			MobileWebDriver wd=(MobileWebDriver) BasePage.mobileDriver.getDriver();
			deviceName = wd.device().getName();
		}
		else if (BasePage.gp != null && BasePage.gp.isPropertyExists("deviceName"))
		{
			try {
				// A failing getValue is printed and swallowed, leaving deviceName null.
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
