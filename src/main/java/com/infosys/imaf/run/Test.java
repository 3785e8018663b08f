/*
 * Starts a browser session on one Android device through an Appium server at a local address,
 * opens a web page and prints its title.
 */
package com.infosys.imaf.run;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.AndroidElement;

import java.net.MalformedURLException;
import java.net.URL;

import org.openqa.selenium.Platform;
import org.openqa.selenium.remote.DesiredCapabilities;

public class Test{

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void main(String[] args) throws MalformedURLException  {

        AppiumDriver<AndroidElement> driver = null;

        DesiredCapabilities capabilities = new DesiredCapabilities();
        capabilities.setPlatform(Platform.ANDROID);
        capabilities.setCapability("app", "Browser");  
        capabilities.setCapability("browserName", "Browser");

        capabilities.setCapability("platformName","android");

        capabilities.setCapability("deviceName","4d00aa17b6da60a1");     

        // The URL constructor can throw MalformedURLException, which main declares rather than
        // catching.
        driver = new AndroidDriver(new URL("http://127.0.0.1:4723/wd/hub"), capabilities);

        driver.get("http://www.google.com");

        System.out.println("Android Title is: "+driver.getTitle());
    }
}
