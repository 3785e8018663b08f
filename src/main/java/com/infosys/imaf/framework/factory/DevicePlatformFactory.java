package com.infosys.imaf.framework.factory;

import com.infosys.imaf.framework.deviceplatform.implementation.IDevicePlatformAction;
import com.infosys.imaf.framework.deviceplatform.implementation.PlatformAppium;
import com.infosys.imaf.framework.deviceplatform.implementation.PlatformDefault;
import com.infosys.imaf.framework.deviceplatform.implementation.PlatformDesktop;
import com.infosys.imaf.framework.deviceplatform.implementation.PlatformPerfectoMobile;
import com.infosys.imaf.framework.deviceplatform.implementation.PlatformSeeTest;

/**
 * Device Platform Factory will process the platform based on the platform type
 *
 */
public class DevicePlatformFactory {
	/**
	 * Method to get platform type such as Perfecto Moblie, Appium, SeeTest,
	 * Desktop and default
	 * 
	 * @param sPlatformType
	 *            Platform type such as Perfecto Moblie, Appium, SeeTest,
	 *            Desktop, and default
	 * @return Device platform class
	 */
	public IDevicePlatformAction getDevicePlatform(String sPlatformType) {
		// Only a null name gives null here.
		if (sPlatformType == null) {
			return null;
		}
		if (sPlatformType.equalsIgnoreCase("PerfectoMobile"))
			return new PlatformPerfectoMobile();
		if (sPlatformType.equalsIgnoreCase("Appium"))
			return new PlatformAppium();
		if (sPlatformType.equalsIgnoreCase("SeeTest"))
			return new PlatformSeeTest();
		if (sPlatformType.equalsIgnoreCase("desktop"))
			return new PlatformDesktop();

		// Any other non-null name, including an empty one, falls back to PlatformDefault rather
		// than null.
		return new PlatformDefault();
	}
}
