/*
 * Maps a platform-type name, compared case-insensitively, to a new device-management
 * implementation, building a fresh instance on every call.
 */
package com.infosys.imaf.framework.factory;

import com.infosys.imaf.framework.devicemanagement.implementation.DeviceMgmtAppium;
import com.infosys.imaf.framework.devicemanagement.implementation.DeviceMgmtDesktop;
import com.infosys.imaf.framework.devicemanagement.implementation.DeviceMgmtDeviceConnect;
import com.infosys.imaf.framework.devicemanagement.implementation.DeviceMgmtPerfectoMobile;
import com.infosys.imaf.framework.devicemanagement.implementation.DeviceMgmtSeeTest;
import com.infosys.imaf.framework.devicemanagement.implementation.IDeviceManagement;

public class DeviceManagementFactory {
	public IDeviceManagement getDeviceManagement(String sPlatformType) {
		// Null and any unrecognised name, including the empty string, yield null, so callers must
		// check the result before using it.
		if (sPlatformType == null) {
			return null;
		}
		// "DeviceConnect", "deviceconnect" and "DEVICECONNECT" all select the same implementation
		// because matching ignores case.
		if (sPlatformType.equalsIgnoreCase("DeviceConnect"))
			return new DeviceMgmtDeviceConnect();
		if (sPlatformType.equalsIgnoreCase("PerfectoMobile"))
			return new DeviceMgmtPerfectoMobile();
		if (sPlatformType.equalsIgnoreCase("appium")) {
			return new DeviceMgmtAppium();
		}
		if (sPlatformType.equalsIgnoreCase("seetest")) {
			return new DeviceMgmtSeeTest();
		}
		if (sPlatformType.equalsIgnoreCase("desktop")) {
			return new DeviceMgmtDesktop();
		} else
			return null;
	}
}
