/*
 * Stand-in for the element type of the SeeTest client library (see MobileWebDriver): found when
 * it is used, so that waitFor can wait for it to appear on the device stand-in.
 */
package com.experitest.selenium;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

public class Element implements WebElement {

	private final MobileWebDriver driver;
	private final By by;

	Element(MobileWebDriver driver, By by) {
		this.driver = driver;
		this.by = by;
	}

	/** True once the element is on the screen, false when the time in milliseconds runs out. */
	public boolean waitFor(long timeout) {
		long end = System.currentTimeMillis() + timeout;
		do {
			if (!driver.findElements(by).isEmpty()) {
				return true;
			}
		} while (System.currentTimeMillis() < end && MobileWebDriver.pause());
		return false;
	}

	private WebElement element() {
		return driver.locate(by);
	}

	public void click() {
		element().click();
	}

	public void submit() {
		element().submit();
	}

	public void sendKeys(CharSequence... keys) {
		element().sendKeys(keys);
	}

	public void clear() {
		element().clear();
	}

	public String getTagName() {
		return element().getTagName();
	}

	public String getAttribute(String name) {
		return element().getAttribute(name);
	}

	public boolean isSelected() {
		return element().isSelected();
	}

	public boolean isEnabled() {
		return element().isEnabled();
	}

	public String getText() {
		return element().getText();
	}

	public List<WebElement> findElements(By by) {
		return element().findElements(by);
	}

	public WebElement findElement(By by) {
		return element().findElement(by);
	}

	public boolean isDisplayed() {
		return element().isDisplayed();
	}

	public Point getLocation() {
		return element().getLocation();
	}

	public Dimension getSize() {
		return element().getSize();
	}

	public Rectangle getRect() {
		return element().getRect();
	}

	public String getCssValue(String name) {
		return element().getCssValue(name);
	}

	public <X> X getScreenshotAs(OutputType<X> target) throws WebDriverException {
		return element().getScreenshotAs(target);
	}
}
