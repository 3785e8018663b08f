package com.infosys.imaf.framework.web;

import java.util.HashMap;
import java.util.Set;

import org.openqa.selenium.WebDriver;

/**
 * Web window manager.
 * <p>
 * Manages the multiple windows in a Web browser.
 * <p>
 */
public class WindowManager {
	/**
	 * currentWindow
	 */
	private int currentWindow = -1;
	/**
	 * windowsMap
	 */
	private static HashMap<Integer, String> windowsMap = null;
	/**
	 * driver
	 */
	private WebDriver driver = null;
	/**
	 * sets
	 */
	private Set<String> sets = null;
	/**
	 * hasMulitple
	 */
	private boolean hasMulitple = false;

	/**
	 * Constructor
	 * 
	 * @param driver
	 *            WebDriver
	 */
	public WindowManager(final WebDriver driver) {
		this.driver = driver;
		// windowsMap is static and shared by every instance. It is built anew when null or when
		// its parent window is not one of this driver's, so a later instance for the same driver
		// keeps the existing map and starts with currentWindow at -1.
		if (this.driver != null && (windowsMap == null || !this.driver.getWindowHandles().contains(windowsMap.get(0)))) {
			windowsMap = new HashMap<>();
			windowsMap.put(0, this.driver.getWindowHandle());
			currentWindow = 0;
		}
		System.out.println("window switch to "
				+ currentWindow + " : " + windowsMap);
	}

	/**
	 * Get parent window.
	 * 
	 * @return parent window
	 */
	public String getParentWindow() {
		return windowsMap.get(0);
	}

	/**
	 * Get current window.
	 * 
	 * @return current window
	 */
	public String getCurrentWindow() {
		return windowsMap.get(currentWindow);
	}

	/**
	 * Switches the web driver to the window specified by the windowNo
	 * 
	 * @param windowNo
	 *            window number
	 */
	public void switchWindow(final int windowNo) {
		if (this.driver != null) {
			System.out.println("currentWindow is "
					+ currentWindow + " : new windowNo is " + windowNo);
			// Moving to a higher number: an unknown number triggers discovery of one new handle
			// from the driver before switching.
			if (windowNo != -1 && currentWindow < windowNo) {
				if (windowsMap == null || windowsMap.isEmpty()
						|| !windowsMap.containsKey(windowNo)) {
					// After clear() the parent, the current window, is recorded again.
					if (windowsMap == null) {
						windowsMap = new HashMap<>();
						windowsMap.put(0, driver.getWindowHandle());
					}
					sets = driver.getWindowHandles();
					for (String window : sets) {
						if (windowsMap.containsValue(window)) {
							continue;
						} else {
							// Each handle not yet in the map gets the next key, the current
							// size. For example, {0} plus a new popup gives key 1. Discovery
							// stops once windowNo is known.
							windowsMap.put(windowsMap.size(), window);
							if (!hasMulitple && windowsMap.size() >= 2) {
								hasMulitple = true;
							}
							if (windowsMap.containsKey(windowNo)) {
								break;
							}
						}
					} // for
					driver.switchTo().window(windowsMap.get(windowNo));
					currentWindow = windowNo;
				} else {
					driver.switchTo().window(windowsMap.get(windowNo));
					currentWindow = windowNo;
				}
				System.out.println("window switch to "
						+ currentWindow + " : " + windowsMap);
			} else if (windowNo != -1 && currentWindow > windowNo
					&& !windowsMap.isEmpty()
					&& windowsMap.containsKey(windowNo)) {
				// Moving back drops the entry of the window being left, so a higher number must be
				// discovered again next time.
				driver.switchTo().window(windowsMap.get(windowNo));
				windowsMap.remove(currentWindow);
				currentWindow = windowNo;
				System.out.println("window switch to "
						+ currentWindow + " : " + windowsMap);
				// Back to the parent alone: clear() sets the shared map to null, so the next
				// constructor records the parent handle again.
				if (hasMulitple && windowsMap.size() == 1) {
					hasMulitple = false;
					clear();
				}
			} else {
				System.out.println("Error for window no : " + windowNo);
			}
		} else {
			System.out
					.println("WebDriver does not exists. "
							+ "Please create a WebDriver before switching windows.");
		}

	}

	/**
	 * Clears all the elements in the window manager.
	 */
	public void clear() {
		windowsMap = null;
		currentWindow = -1;
		sets = null;
	}

}
