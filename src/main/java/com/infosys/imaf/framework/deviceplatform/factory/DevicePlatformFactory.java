/*
 * Maps a platform name, compared case-insensitively, to a new IDevicePlatformAction for
 * PerfectoMobile, Appium, SeeTest or desktop, creating a fresh instance on each call.
 */
package com.infosys.imaf.framework.deviceplatform.factory;

import com.infosys.imaf.framework.deviceplatform.implementation.IDevicePlatformAction;
import com.infosys.imaf.framework.deviceplatform.implementation.PlatformAppium;
import com.infosys.imaf.framework.deviceplatform.implementation.PlatformDesktop;
import com.infosys.imaf.framework.deviceplatform.implementation.PlatformPerfectoMobile;
import com.infosys.imaf.framework.deviceplatform.implementation.PlatformSeeTest;

public class DevicePlatformFactory {

	
	public IDevicePlatformAction getDevicePlatform(String sPlatformType)
	{
		if(sPlatformType == null)
			return null;
		// "DeviceConnect" is matched but builds nothing, so it reaches the final return and gives
		// null, the same as an unknown or null name.
		if(sPlatformType.equalsIgnoreCase("DeviceConnect"))
			{}
		else if(sPlatformType.equalsIgnoreCase("PerfectoMobile"))
			return new PlatformPerfectoMobile();
		else if(sPlatformType.equalsIgnoreCase("Appium"))
			return new PlatformAppium();
		else if(sPlatformType.equalsIgnoreCase("SeeTest"))
			return new PlatformSeeTest();
		else if(sPlatformType.equalsIgnoreCase("desktop"))
			return new PlatformDesktop();
		
		return null;
	}
	
}
