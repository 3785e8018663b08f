/*
 * Returns a new mobile driver for a platform-type name matched case-insensitively against seetest,
 * appium, perfectomobile and desktop, and returns null for anything else.
 */
package com.infosys.imaf.framework.factory;

import com.infosys.imaf.framework.driver.AppiumMobileDriver;
import com.infosys.imaf.framework.driver.DesktopDriver;
import com.infosys.imaf.framework.driver.MobileDriver;
import com.infosys.imaf.framework.driver.PerfectoMobileDriver;
import com.infosys.imaf.framework.driver.SeeTestMobileDriver;

public class DriverManagementFactory {
	public MobileDriver<?> getDriver(String sPlatformType) {
		// Each branch repeats the null and empty checks before comparing, so null, empty or
		// unknown names all fall through to null.
		if (sPlatformType != null && !sPlatformType.equalsIgnoreCase("") && sPlatformType.equalsIgnoreCase("seetest"))
			return new SeeTestMobileDriver();
		else if (sPlatformType != null && !sPlatformType.equalsIgnoreCase("")
				&& sPlatformType.equalsIgnoreCase("appium"))
			return new AppiumMobileDriver();
		else if (sPlatformType != null && !sPlatformType.equalsIgnoreCase("")
				&& sPlatformType.equalsIgnoreCase("perfectomobile"))
			return new PerfectoMobileDriver();
		else if (sPlatformType != null && !sPlatformType.equalsIgnoreCase("")
				&& sPlatformType.equalsIgnoreCase("desktop"))
			return new DesktopDriver();
		else
			return null;
	}
}
