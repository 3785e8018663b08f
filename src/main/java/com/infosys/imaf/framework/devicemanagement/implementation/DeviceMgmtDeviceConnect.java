package com.infosys.imaf.framework.devicemanagement.implementation;

import com.infosys.imaf.framework.exception.IMAFException;

/**
 * <p>
 * <strong>Class Description : </strong> This framework can be used to
 * initialize the devices connected to this framework through any mobile test
 * automation suite like seetest, appium, etc.
 * </p>
 * <hr>
 */
public class DeviceMgmtDeviceConnect implements IDeviceManagement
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
    public String getDeviceOS()
    {
        // Every query in this class returns null, so callers must handle null for the OS, device
        // type, name and version.
        return null;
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
    public String getDeviceType()
    {
        return null;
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
        return null;
    }

    /**
     * <p>
     * Used to perform back operation
     * </p>
     * <hr>
     * 
     */
    @Override
    public boolean back()
    {
        // Does nothing and always reports success.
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
        return null;
    }

    @Override
    public boolean[] getNetworkStatus() throws IMAFException
    {
        // Returns null rather than an array; setNetworkStatus and orientation always return false.
        return null;
    }

    @Override
    public boolean setNetworkStatus(String networkValue) throws IMAFException
    {
        return false;
    }

    @Override
    public boolean orientation(String sOrientation)
    {
        return false;
    }

}
