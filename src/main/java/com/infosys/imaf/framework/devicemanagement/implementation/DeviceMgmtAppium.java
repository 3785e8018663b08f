/*
 * Answers device questions and performs device actions for Appium-driven mobile tests through
 * static state on BasePage. Property values come from BasePage.gp, and the live driver comes from
 * BasePage.mobileDriver. getDeviceOS reads platformName and is the branching point for the other
 * methods, which compare its result with "android" or "ios" and cast the driver to the matching
 * Android, iOS or generic Appium type. On Android, network state is read and set through the
 * driver's connection settings. On iOS, Wi-Fi is toggled through screen swipes and a tap made via
 * BasePage.devicePlatform.
 */
package com.infosys.imaf.framework.devicemanagement.implementation;

import com.experitest.selenium.MobileWebDriver;
import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.deviceplatform.implementation.PlatformAppium;
import com.infosys.imaf.framework.exception.IMAFException;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.NetworkConnectionSetting;
import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.ScreenOrientation;
import org.openqa.selenium.WebElement;

/**
 * <p>
 * <strong>Class Description : </strong> This framework can be used to retrieve
 * the device details via appium
 * </p>
 * <hr>
 */

public class DeviceMgmtAppium implements IDeviceManagement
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
     * @throws IMAFException
     */
    @Override
    public String getDeviceOS() throws IMAFException
    {
        String platform;

        platform = null;

        if ((BasePage.gp != null) && (BasePage.gp.isPropertyExists("platformName")))
        {
            // The value is lower-cased and trimmed so callers can compare it with "android" and
            // "ios". A missing property is logged as a failure and null is returned rather than
            // thrown.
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
     * @throws IMAFException
     */
    @Override
    public String getDeviceType() throws IMAFException
    {
        String sDeviceType;
        String sDeviceName;

        sDeviceType = null;
        sDeviceName = null;

        if ((BasePage.gp != null) && (BasePage.gp.isPropertyExists("deviceType")))
        {
            sDeviceName = BasePage.gp.getValue("deviceType").toLowerCase();
            BasePage.log.info("DeviceMgmt : Device Type : " + sDeviceName);

            // Phone or mobile is tested before tablet, so a value containing both words gives a
            // phone type. Example: deviceType "Large Tablet" with platformName "Android" gives
            // "AndroidTab"; the word "ipad" counts only on iOS.
            if (((sDeviceName != null)
                    && ((sDeviceName.contains("phone")) || (sDeviceName.contains("mobile"))))
                    && (getDeviceOS().toLowerCase().contains("android")))
            {
                sDeviceType = "AndroidPhone";
            }
            else if ((sDeviceName != null) && (sDeviceName.contains("tablet"))
                    && (getDeviceOS().toLowerCase().contains("android")))
            {
                sDeviceType = "AndroidTab";
            }
            else if (((sDeviceName != null)
                    && ((sDeviceName.contains("phone")) || (sDeviceName.contains("mobile"))))
                    && (getDeviceOS().toLowerCase().contains("ios")))
            {
                sDeviceType = "iPhone";
            }
            else if (((sDeviceName != null)
                    && ((sDeviceName.contains("tablet")) || (sDeviceName.contains("ipad"))))
                    && (getDeviceOS().toLowerCase().contains("ios")))
            {
                sDeviceType = "iPad";
            }
        }
        else
        {
            sDeviceType = null;
            // Unlike the other getters in this class, a missing property throws here instead of
            // only logging.
            throw new IMAFException("DeviceMgmt : Device Type : Property deviceType is not set");
        }
        // Null when the property exists but no word and OS pair matched, for example deviceType
        // "watch".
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

        if ((BasePage.mobileDriver != null) && (BasePage.mobileDriver.getDriver() != null))
        {
            // A running driver takes precedence over the property. It must be an AppiumDriver
            // whose deviceName capability is set, and the value is lower-cased.
            deviceName = ((AppiumDriver) BasePage.mobileDriver.getDriver()).getCapabilities()
                    .getCapability("deviceName").toString().toLowerCase();
            BasePage.log.info("DeviceMgmt : Device Name : " + deviceName);
        }
        else if ((BasePage.gp != null) && (BasePage.gp.isPropertyExists("deviceName")))
        {
            try
            {
                deviceName = BasePage.gp.getValue("deviceName").toLowerCase().trim();
                BasePage.log.info("DeviceMgmt : Device Name : " + deviceName);
            }
            catch (IMAFException e)
            {
                // A failing property read is printed, and the method returns null.
                e.printStackTrace();
            }
        }
        else
        {
            BasePage.log.fail("Property deviceName does not exists");
        }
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
        // Only Android devices navigate back; on other platforms, or when devicemgmtplatform is
        // unset, nothing happens.
        if ((BasePage.mobileDriver != null) && "android".equalsIgnoreCase(getDeviceOS())
                && (BasePage.gp != null) && (BasePage.gp.isPropertyExists("devicemgmtplatform")))
        {
            // The property chooses the driver class to cast to: "appium" uses AppiumDriver and
            // "seetest" uses MobileWebDriver; any other value does nothing.
            switch (BasePage.gp.getValue("devicemgmtplatform").toLowerCase())
            {
                case "appium":
                    ((AppiumDriver) BasePage.mobileDriver.getDriver()).navigate().back();
                    break;
                case "seetest":
                    ((MobileWebDriver) BasePage.mobileDriver.getDriver()).navigate().back();
                    break;
                default:
                    break;
            }
        }
        // Returns true on every normal exit, whether or not navigation took place.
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
                // The version text is lower-cased and trimmed like the other properties; a missing
                // property is logged, and null is returned.
                osVersion = BasePage.gp.getValue("platformVersion").toLowerCase().trim();
                BasePage.log.info("DeviceMgmt : OS Version : " + osVersion);
            }
            catch (IMAFException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            BasePage.log.fail("Property platformName does not exists");
        }
        return osVersion;
    }

    /**
     * <p>
     * Used to get network status
     * </p>
     * <hr>
     * 
     * @return boolean[]
     * @throws IMAFException
     */
    @Override
    public boolean[] getNetworkStatus() throws IMAFException
    {
        boolean[] status;
        NetworkConnectionSetting c;

        // Index 0 holds airplane mode, 1 Wi-Fi and 2 mobile data. On anything but Android all
        // three stay false.
        status = new boolean[3];

        if ((getDeviceOS() != null) && (getDeviceOS().equalsIgnoreCase("android")))
        {
            c = ((AndroidDriver) BasePage.mobileDriver.getDriver()).getNetworkConnection();
            status[0] = c.airplaneModeEnabled();
            status[1] = c.wifiEnabled();
            status[2] = c.dataEnabled();
            BasePage.log.info("Network status are : airplane " + status[0] + " : " + "wifi " + status[1]
                    + ": " + "data " + status[2]);
            try
            {
                // Five-second pause after reading; any exception from the sleep is ignored.
                Thread.sleep(5000);
            }
            catch (Exception e)
            {
                // nothing
            }
        }
        return status;
    }

    /**
     * <p>
     * Used to set network status
     * </p>
     * <hr>
     * 
     * @param networkValues
     *            String
     * @return boolean
     * @throws IMAFException
     */
    @SuppressWarnings("boxing")
    @Override
    public boolean setNetworkStatus(String networkValues) throws IMAFException
    {
        NetworkConnectionSetting networkCondition;
        WebElement we;
        String[] networkValue;
        TouchAction tAction;
        Dimension seeScreenSize;
        int startx;
        int starty;
        int offset;
        boolean status = false;

        if ((getDeviceOS() != null) && (getDeviceOS().equalsIgnoreCase("android")))
        {
            networkCondition = ((AndroidDriver) BasePage.mobileDriver.getDriver())
                    .getNetworkConnection();
            BasePage.log.info("Network status before change are : airplane " + networkCondition.airplaneModeEnabled()
                    + " : " + "wifi " + networkCondition.wifiEnabled() + ": " + "data "
                    + networkCondition.dataEnabled());

            if (networkValues != null)
            {
                // The expected input is three comma-separated booleans in brackets:
                // "[false,true,true]" becomes ["false","true","true"]. Boolean.parseBoolean gives
                // true only for "true", ignoring case, so " true" with a leading space parses as
                // false.
                networkValues = networkValues.replace("[", "");
                networkValues = networkValues.replace("]", "");

                networkValue = networkValues.split(",");

                // Airplane mode together with WiFi or data is refused; any other request is applied.
                if ((networkValue != null) && !((Boolean.parseBoolean(networkValue[0]) && Boolean.parseBoolean(networkValue[1]))
                        || (Boolean.parseBoolean(networkValue[0]) && Boolean.parseBoolean(networkValue[2]))))
                {
                    // Example: "[true,false,false]" turns on airplane mode alone and is applied,
                    // while "[true,true,false]" is refused and leaves status false.
                    networkCondition.setAirplaneMode(Boolean.parseBoolean(networkValue[0]));
                    networkCondition.setWifi(Boolean.parseBoolean(networkValue[1]));
                    networkCondition.setData(Boolean.parseBoolean(networkValue[2]));

                    ((AndroidDriver) BasePage.mobileDriver.getDriver()).setNetworkConnection(networkCondition);
                    status = true;
                }
                else
                {
                    BasePage.log.fail("Either 'Airplane mode and WiFi and/or Data are requested to be turned ON' or 'The network status value are not passed in the expected format'");
                }

                try
                {
                    // The five-second pause runs whether or not the change was applied.
                    Thread.sleep(5000);
                }
                catch (Exception e)
                {
                    // nothing
                }

                // Reports the values held in the local setting object, not a fresh read from the
                // driver.
                BasePage.log.info(
                        "Network status after change are : airplane " + networkCondition.airplaneModeEnabled() + " : " + "wifi "
                                + networkCondition.wifiEnabled() + ": " + "data " + networkCondition.dataEnabled());
            }
            else
            {
                // Null input on Android logs a failure, and the method returns false.
                BasePage.log.fail("The network status value are not passed in the expected format");
            }
        }
        else
        {
            if ((getDeviceOS() != null) && (getDeviceOS().equalsIgnoreCase("ios")))
            {
                tAction = new TouchAction(((AppiumDriver) BasePage.mobileDriver.getDriver()));
                seeScreenSize = ((AppiumDriver) (BasePage.mobileDriver.getDriver())).manage().window().getSize();
                // The gesture geometry comes from the window size using integer division. For a
                // 375x667 window, startx is 93, starty is 666 (the bottom row) and offset is 166*3
                // = 498.
                startx = seeScreenSize.getWidth() / 4;
                starty = seeScreenSize.getHeight() - 1;
                offset = seeScreenSize.getHeight() / 4 * 3;
                // Swipe up from the bottom edge to open the control center
                tAction.press(startx, starty).moveTo(0, -offset).release().perform();

                // A one-unit wait comes before the Wi-Fi switch is read.
                BasePage.devicePlatform.wait(1);
                // Wi-Fi is tapped only when its state differs from the requested one, the second value.
                if ((networkValues != null) && (Boolean.parseBoolean(BasePage.devicePlatform.getAttribute("//*[@label='Wi-Fi']", "value"))
                        != Boolean.parseBoolean(networkValues.replace("[", "").replace("]", "").split(",")[1])))
                {
                    BasePage.devicePlatform.submit("//*[@label='Wi-Fi']");
                }
                // The element for the closing swipe comes from getComponent after this isExist
                // lookup. That swipe starts at the element's y and moves down by its height minus
                // one.
                BasePage.devicePlatform.isExist("//UIAStaticText[1]");
                we = ((PlatformAppium) BasePage.devicePlatform).getComponent();

                starty = we.getLocation().y;
                offset = we.getSize().height - 1;
                tAction.press(startx, starty).moveTo(0, offset).release().perform();
                // On iOS only Wi-Fi is acted on; the airplane and data values are ignored, and
                // true is returned once the gestures finish. An OS other than Android or iOS
                // returns false.
                status = true;
            }
        }
        // True once the request was applied.
        return status;
    }

    /**
     * <p>
     * Used to set the orientation
     * </p>
     * <hr>
     * 
     * @param sOrientation
     *            String
     * @return boolean
     * @throws IMAFException
     */
    @Override
    public boolean orientation(String sOrientation) throws IMAFException
    {
        boolean status;

        status = false;
        try
        {
            // Any value other than "landscape", ignoring case and including null, rotates to
            // portrait.
            if ((getDeviceOS() != null) && (getDeviceOS().equalsIgnoreCase("android")))
            {
                if ((sOrientation != null) && (sOrientation.equalsIgnoreCase("landscape")))
                {
                    ((AndroidDriver) BasePage.mobileDriver.getDriver())
                            .rotate(ScreenOrientation.LANDSCAPE);
                }
                else
                {
                    ((AndroidDriver) BasePage.mobileDriver.getDriver()).rotate(ScreenOrientation.PORTRAIT);
                }
            }
            else
            {
                if ((getDeviceOS() != null) && (getDeviceOS().equalsIgnoreCase("ios")))
                {
                    if ((sOrientation != null) && (sOrientation.equalsIgnoreCase("landscape")))
                    {
                        ((IOSDriver) BasePage.mobileDriver.getDriver()).rotate(ScreenOrientation.LANDSCAPE);
                    }
                    else
                    {
                        ((IOSDriver) BasePage.mobileDriver.getDriver()).rotate(ScreenOrientation.PORTRAIT);
                    }
                }
            }
            // Also reached when the OS is neither Android nor iOS, so nothing rotates but true is
            // returned.
            status = true;
        }
        catch (Exception e)
        {
            // Any exception, for example a driver that fails the cast, gives false instead of
            // propagating.
            status = false;
        }
        return status;
    }

}
