/*
 * Runs a TestNG test that drives an Android app on a device through a MobileWebDriver client.
 * setUp opens a fresh driver before each test method, the test installs and launches the app,
 * enters credentials, then logs in and out, and tearDown generates a report and releases the
 * client afterwards.
 */
package com.infosys.imaf.run;

import com.experitest.selenium.MobileWebDriver;

import org.openqa.selenium.By;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;

public class Selenium {

    private String host = "127.0.0.1";
    private int port = 8889;
    private String projectBaseDirectory = "C:\\Users\\test_user\\workspace\\project1";
    protected MobileWebDriver driver = null;

    @BeforeMethod
    public void setUp() {
        driver = new MobileWebDriver(host, port);
    }

    @org.testng.annotations.Test
    public void testUntitled() {
        driver.setDevice("adb:GT-I9500");
        driver.client.install("D:\\Data\\Automation\\demoApp\\eribank.apk", true, false);
        driver.client.launch("com.experitest.ExperiBank/.LoginActivity", true, true);
        // Each step acts only if its element appears within the given wait in milliseconds, so a
        // missing field is skipped rather than failing the test.
        if (driver.client.waitForElement("NATIVE", "id=usernameTextField", 0, 5000)) {
            System.out.println("element found");
            driver.client.elementSendText("NATIVE", "id=usernameTextField", 0, "company");
        }
        if (driver.client.waitForElement("NATIVE", "xpath=//*[@id='passwordTextField']", 0, 5000)) {
            System.out.println("element found");
            driver.findElement(By.xpath("//*[@id='passwordTextField']")).sendKeys(new CharSequence[]{"company"});
        }
        // Login waits up to 30 seconds and Logout up to 60; the element is looked up again before
        // clicking.
        if (driver.findElement(By.xpath("//*[@text='Login']")).waitFor(30000)) {
            driver.findElement(By.xpath("//*[@text='Login']")).click();
        }
        if (driver.findElement(By.xpath("//*[@text='Logout']")).waitFor(60000)) {
            driver.findElement(By.xpath("//*[@text='Logout']")).click();
        }
    }

    @AfterMethod
    public void tearDown() {
        driver.generateReport(false);
        driver.releaseClient();
    }
}
