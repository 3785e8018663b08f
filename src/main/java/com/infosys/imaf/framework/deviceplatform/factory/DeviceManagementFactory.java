/*
 * Maps a platform name, compared case-insensitively, to a new IDeviceManagement instance for
 * DeviceConnect, PerfectoMobile, appium or desktop; each call builds a fresh object.
 */
package com.infosys.imaf.framework.deviceplatform.factory;

import com.infosys.imaf.framework.devicemanagement.implementation.DeviceMgmtAppium;
import com.infosys.imaf.framework.devicemanagement.implementation.DeviceMgmtDesktop;
import com.infosys.imaf.framework.devicemanagement.implementation.DeviceMgmtDeviceConnect;
import com.infosys.imaf.framework.devicemanagement.implementation.DeviceMgmtPerfectoMobile;
import com.infosys.imaf.framework.devicemanagement.implementation.IDeviceManagement;

public class DeviceManagementFactory {

	
	public IDeviceManagement getDeviceManagement(String sPlatformType)
	{
		if(sPlatformType == null)
			return null;
		if(sPlatformType.equalsIgnoreCase("DeviceConnect"))
			return new DeviceMgmtDeviceConnect();
		else if(sPlatformType.equalsIgnoreCase("PerfectoMobile"))
			return new DeviceMgmtPerfectoMobile();
		else if(sPlatformType.equalsIgnoreCase("appium"))
			return new DeviceMgmtAppium();
		else if(sPlatformType.equalsIgnoreCase("desktop"))
			return new DeviceMgmtDesktop();
		// Null and unrecognised names both yield null, so callers must check the result before
		// use.
		return null;
	}
	
}
