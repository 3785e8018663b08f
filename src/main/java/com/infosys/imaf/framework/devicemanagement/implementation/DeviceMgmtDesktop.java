package com.infosys.imaf.framework.devicemanagement.implementation;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;

import org.openqa.selenium.HasCapabilities;

/**
 * <p>
 * <strong>Class Description : </strong> This framework can be used to
 * initialize the desktop device
 * </p>
 * <hr>
 */

public class DeviceMgmtDesktop implements IDeviceManagement
{

    /**
     * <p>
     * Launch the device
     * </p>
     * <hr>
     * 
     */
    @Override
    public void deviceLaunch()
    {
    }

    /**
     * <p>
     * Used to get platform name
     * </p>
     * <hr>
     * 
     * @return String sPlatform
     */
    @Override
    public String getDeviceOS() throws IMAFException
    {
        String platform;

        platform = null;

        if ((BasePage.gp != null) && (BasePage.gp.isPropertyExists("platformName")))
        {
            platform = BasePage.gp.getValue("platformName").toLowerCase().trim();
        }
        else
        {
            BasePage.log.fail("Property platformName does not exists");
        }

        BasePage.log.info("DeviceMgmt : Device OS : " + platform);
        return platform;
    }

    /**
     * <p>
     * Used to get device type
     * </p>
     * <hr>
     * 
     * @return String
     */
    @Override
    public String getDeviceType() throws IMAFException
    {
        String sDeviceType;

        sDeviceType = null;

        // "Desktop" only when appType is "desktop" (ignoring case); otherwise throws.
        if ((BasePage.gp != null) && (BasePage.gp.isPropertyExists("appType"))
                && (BasePage.gp.getValue("appType").equalsIgnoreCase("desktop")))
        {
            sDeviceType = "Desktop";
        }
        else
        {
            sDeviceType = null;
            throw new IMAFException("DeviceMgmt : Device Type : Property deviceType is not set");
        }
        return sDeviceType;
    }

    /**
     * <p>
     * Used to get device name
     * </p>
     * <hr>
     * 
     * @return String
     */
    @Override
    public String getDeviceName()
    {
        String deviceName;

        deviceName = null;

        // With a running driver, the name is its browser name, as is. The property fallback is
        // lower-cased and trimmed instead.
        if ((BasePage.mobileDriver != null) && (BasePage.mobileDriver.getDriver() != null))
        {
            deviceName = ((HasCapabilities) BasePage.mobileDriver.getDriver()).getCapabilities().getBrowserName();
        }
        else if ((BasePage.gp != null) && (BasePage.gp.isPropertyExists("deviceName")))
        {
            try
            {
                deviceName = BasePage.gp.getValue("deviceName").toLowerCase().trim();
            }
            catch (IMAFException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // Returns null in this case.
            BasePage.log.fail("Property deviceName does not exists");
        }
        System.out.println("DeviceMgmt : Device Name : " + deviceName);
        return deviceName;
    }

    /**
     * <p>
     * Used to perform back operation
     * </p>
     * <hr>
     * 
     */
    @Override
    public boolean back() throws IMAFException
    {
        // Assumes mobileDriver and its driver are set; neither is checked here.
        BasePage.mobileDriver.getDriver().navigate().back();
        return true;
    }

    /**
     * <p>
     * Used to get OS version
     * </p>
     * <hr>
     * 
     * @return String
     */
    @Override
    public String getOSVersion()
    {
        String osVersion;

        osVersion = null;

        if ((BasePage.gp != null) && (BasePage.gp.isPropertyExists("platformVersion")))
        {
            try
            {
                osVersion = BasePage.gp.getValue("platformVersion").toLowerCase().trim();
            }
            catch (IMAFException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // Returns null in this case.
            BasePage.log.fail("Property platformName does not exists");
        }

        System.out.println("DeviceMgmt : OS Version : " + osVersion);
        return osVersion;
    }

    @Override
    public boolean[] getNetworkStatus() throws IMAFException
    {
        // Returns null rather than an array, so callers must check for null before indexing.
        return null;
    }

    @Override
    public boolean setNetworkStatus(String networkValue) throws IMAFException
    {
        // Never changes the network; always returns false.
        return false;
    }

    @Override
    public boolean orientation(String sOrientation)
    {
        // Never rotates; always returns false.
        return false;
    }

}
