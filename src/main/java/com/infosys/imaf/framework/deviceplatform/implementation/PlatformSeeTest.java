/*
 * Carries out test-script actions on a mobile device through the SeeTest MobileWebDriver. These
 * actions include clicking, typing, clearing, reading text and attributes, waiting for components,
 * taking screenshots and choosing native or web element lookup. Components named by the script
 * become elements in getComponent, which builds a locator with DataProcessing from the current
 * test case name and iteration and keeps found elements in BasePage.componentCache. The fields
 * carry state between calls: a method sets sComponent, calls isExist to resolve it, reads the
 * element through getComponent, and the element methods set webElement back to null before
 * returning so the next component is looked up afresh. Read values can be kept in
 * BasePage.DataStore and checked with Validator.compareString.
 */
package com.infosys.imaf.framework.deviceplatform.implementation;

import com.experitest.selenium.MobileWebDriver;
import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.core.DataProcessing;
import com.infosys.imaf.framework.database.ExcelReader;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.util.DateTime;
import com.infosys.imaf.framework.util.Validator;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;

public class PlatformSeeTest implements IDevicePlatformAction {

	/**
	 * Element resolved for sComponent. isExist leaves it set so the caller's next getComponent
	 * returns it without searching, and null lets getComponent search again.
	 */
	private WebElement webElement = null;
	private String sComponent = null;
	/**
	 * Match count from the latest search that found anything. It stays -1 until then and is not
	 * changed by cache hits or by searches that find nothing.
	 */
	private int componentCount = -1;
	/**
	 * Locator built for sComponent whenever getComponent has a cache hit or searches; setText
	 * sends it as an XPath.
	 */
	private String sFieldName = null;

	@Override
	public boolean submit(String component) throws IMAFException {
		sComponent = component;
		if (sComponent != null && isExist(sComponent)) {
			// isExist has just resolved the element and left it in webElement, so this
			// getComponent returns it without a second search.
			getComponent().click();
			webElement = null;
			return true;
		}
		webElement = null;
		return false;
	}

	@Override
	public boolean backspace() throws IMAFException {

		// Only Android gets the key text; on any other OS nothing is sent and true is still
		// returned, so callers such as clear cannot tell from the result whether a key went out.
		if (BasePage.deviceMgmt.getDeviceOS().equalsIgnoreCase("android")) {
			BasePage.log.debug("in android backspace : start");
			((MobileWebDriver) BasePage.mobileDriver.getDriver()).device().sendText("{ESC}");
			BasePage.log.debug("in backspace : end");
		}
		return true;
	}

	@Override
	public String captureScreenShot() {
		return captureScreenShot(null);
	}

	@Override
	public String captureScreenShot(String fileName) {
		// The screenshot is taken outside the try block, so a driver failure propagates, while an
		// IOException from copying is only logged.
		File screenShotFile = ((TakesScreenshot) BasePage.mobileDriver.getDriver()).getScreenshotAs(OutputType.FILE);
		try {
			String folderPath = "./logs/" + BasePage.executionVo.getRunName();
			File f = new File(folderPath);
			if (!f.isDirectory())
				f.mkdir();
			DateTime dt = new DateTime();
			String sDate = dt.getCurrentDate("MMddYY_hhmm");
			// The default name starts with at most 6 characters of the test case name. Two shots
			// in the same minute for the same test and iteration share a name, so the later copy
			// overwrites the earlier one.
			if (fileName == null) {
				// Example: "Login" has 5 characters and is kept whole, "LoginTest" becomes
				// "LoginT", and with iteration 2 the name is "LoginT_Iteration2_" followed by the
				// stamp and ".png".
				fileName = BasePage.metadataVo.getTcName().substring(0, Math.min(6, BasePage.metadataVo.getTcName().length())) + "_Iteration" + BasePage.metadataVo.getIteration()
						+ "_" + sDate + ".png";
			}
			FileUtils.copyFile(screenShotFile, new File(folderPath + "/" + fileName));
		} catch (IOException e) {
			BasePage.log.debug("Platform Appium : captureScreenShot " + e.getCause());
		}

		// The name is returned even when the copy failed, so it does not prove that a file was
		// written.
		return fileName;
	}

	@Override
	public boolean clear(String component, String type) throws IMAFException {
		sComponent = component;
		String intialText = null;
		String finalText = null;

		if (sComponent != null && isExist(sComponent)) {
			// getText trims, so surrounding spaces are not counted: "  abc " gives length 3 and
			// three backspaces.
			intialText = getText(sComponent);
			int length = intialText.length();

			BasePage.log.debug("PlatformSeeTest : clear : intialText : " + intialText + " : length : " + length);

			if (type != null && type.equalsIgnoreCase("backspace")) {

				int tapX = 0;
				int tapY = 0;

				Dimension componentSize = getComponent().getSize();
				Point componentLocation = getComponent().getLocation();

				// tap near the right edge of the field so the cursor sits after the last character
				tapX = componentSize.getWidth() + componentLocation.x - 2;
				// Vertical centre of the field. Example: a field at x 20, y 400 that is 300 wide
				// and 60 high gives the position "318,430".
				tapY = componentSize.getHeight() / 2 + componentLocation.y;
				tapxy(tapX + "," + tapY);
				webElement = null;
				// One backspace per character of the trimmed initial text; on devices other than
				// Android no key is sent, so the text stays unchanged.
				for (int i = 0; i < length; i++) {
					backspace();
				}

			} else {
				getComponent().click();
				getComponent().clear();
			}
			webElement = null;

			finalText = getText(sComponent);

			length = finalText.length();
			BasePage.log.debug("PlatformSeeTest : clear : finalText : " + finalText + " : length : " + length);
			// Only a non-empty text identical to the initial one counts as failure. Example: "abc"
			// becoming "ab" or "" returns true, while "abc" staying "abc" returns false.
			if (length != 0) {
				if (intialText.equals(finalText)) {
					webElement = null;
					return false;
				}

			}
			webElement = null;
			return true;
		}
		webElement = null;
		return false;
	}

	@Override
	public boolean console(String component) throws IMAFException {
		return console(component, null);
	}

	@Override
	public boolean console(String component, String value) throws IMAFException {

		String componentText = null;
		// Becomes true when any of three sources gives output: the element's text, the DataStore
		// entry keyed by value, or the test-data row for a value starting with "#". False only
		// when none did.
		boolean status = false;
		System.out.println("PlatformAppium : Console : component is " + component + " : value is " + value);

		if (component != null && isExist(component)) {
			sComponent = component;
			componentText = getComponent().getText().trim();
			System.out.println("Console : Component details : getComponent().getText()=" + componentText);
			webElement = null;
			status = true;

		}
		if (value != null && BasePage.DataStore != null && BasePage.DataStore.containsKey(value)) {
			System.out.println("Console : Store details : " + value + ", store value=" + BasePage.DataStore.get(value));
			webElement = null;
			status = true;
		}
		if (value != null && value.startsWith("#")) {
			ExcelReader db = new ExcelReader();

			// The row is picked by test case name and iteration from the file named by the
			// TestDataFile property under ./data; the text after "#" selects nothing, and the
			// whole map is printed.
			HashMap<String, String> map = db.getData("./data/" + BasePage.gp.getValue("TestDataFile"), BasePage.metadataVo.getTcName(), BasePage.metadataVo.getIteration());
			System.out.println("Console : Excel DB details : " + value + ", Excel DB value=" + (map));
			webElement = null;
			status = true;
		}
		if (status) {
			return true;
		} else {
			System.out.println("Details for " + component + " and/or " + value + " does exists");
			return false;
		}
	}

	/** Ticks the check box when value is "true" and unticks it otherwise */
	public boolean checkbox(String component, String value) throws IMAFException {
		if (component == null || !isExist(component)) {
			webElement = null;
			return false;
		}
		boolean ticked = getComponent().isSelected();
		webElement = null;
		// Boolean.parseBoolean yields true only for "true" in any case, so null or "yes" mean
		// unticked. A matching state returns true with no click; otherwise submit clicks once and
		// its result is returned. Example: a ticked box with value "no" differs, so it is clicked.
		return ticked == Boolean.parseBoolean(value) || submit(component);
	}

	/** Selects the radio button */
	public boolean radioButton(String component) throws IMAFException {
		if (component == null || !isExist(component)) {
			webElement = null;
			return false;
		}
		boolean selected = getComponent().isSelected();
		webElement = null;
		// A selected button is left alone; otherwise one click through submit decides the result.
		return selected || submit(component);
	}

	@Override
	public boolean validateFromStore(String storeName, String expectedValue) throws IMAFException {
		// The check uses String.equals, so it is exact and case-sensitive, unlike the Validator
		// checks elsewhere; when get returns null for the key the result is false.
		return expectedValue != null && storeName != null && BasePage.DataStore != null && expectedValue.equals(BasePage.DataStore.get(storeName));
	}

	@Override
	public String getText(String component) throws IMAFException {
		String componentText = null;
		BasePage.log.info("PlatformSeeTest : getText : " + component);
		sComponent = component;
		// Trimmed text, or null when component is null or not found, so callers must handle null.
		if (component != null && isExist(component)) {
			componentText = getComponent().getText().trim();
			webElement = null;
			return componentText;
		}
		webElement = null;
		return null;

	}

	@Override
	public boolean getText(String component, String compareString) throws IMAFException {
		String componentText = null;
		boolean status = true;
		// The logged expression itself calls isExist, so the lookup and its pass or fail log entry
		// happen once for this log line and again in the check below.
		BasePage.log.info("In getTex with 2 parameter=" + component + "," + compareString + "," + (component != null && compareString != null && isExist(component)));
		sComponent = component;
		// A null compareString returns false without comparing, as does a missing element.
		if (component != null && compareString != null && isExist(component)) {

			componentText = getComponent().getText().trim();
			Validator validator = new Validator();
			status = validator.compareString(componentText, compareString);
			BasePage.log.info("getText:compareString=" + compareString + ",getComponent().getText()=" + componentText + ",status=" + status);

			validator = null;
			webElement = null;
			return status;
		}
		webElement = null;

		return false;
	}

	public boolean getTextAndStore(String component, String sStoreKey) throws IMAFException {
		String componentText = null;
		BasePage.log.info("PlatformAppium : getTextAndStore : with 2 parameter = " + component + "," + sStoreKey + ","
				+ (component != null && sStoreKey != null && BasePage.DataStore != null && isExist(component)));
		sComponent = component;
		if (component != null && sStoreKey != null && BasePage.DataStore != null && isExist(component)) {
			componentText = getComponent().getText().trim();
			// Overwrites any earlier value stored under the same key.
			BasePage.DataStore.put(sStoreKey, componentText);
			BasePage.log.info("getTextAndStore:compareString=" + sStoreKey + ",getComponent().getText()=" + componentText + ",store value=" + BasePage.DataStore.get(sStoreKey));

			webElement = null;
			return true;

		}
		webElement = null;

		return false;

	}

	public boolean getTextStoreAndValidate(String component, String sStoreKey, String compareString) throws IMAFException {
		String componentText = null;
		BasePage.log.info("PlatformAppium : getTextStoreAndValidate : with 2 parameter = " + component + "," + sStoreKey + ","
				+ (component != null && sStoreKey != null && BasePage.DataStore != null && isExist(component)));
		sComponent = component;
		if (component != null && sStoreKey != null && BasePage.DataStore != null && isExist(component)) {
			componentText = getComponent().getText().trim();

			BasePage.DataStore.put(sStoreKey, componentText);
			BasePage.log.info("getTextStoreAndValidate:compareString=" + sStoreKey + ",componentText=" + componentText + ",store value=" + BasePage.DataStore.get(sStoreKey));

			Validator validator = new Validator();
			// The value is read back from DataStore, so the check covers exactly what later steps
			// will read.
			if (validator.compareString(BasePage.DataStore.get(sStoreKey), compareString)) {
				webElement = null;
				return true;
			} else {
				webElement = null;
				return false;
			}

		}
		webElement = null;

		return false;
	}

	@Override
	public String getAttribute(String component, String propertyName) throws IMAFException {
		// getComponent is called directly, not through isExist, so no pass or fail entry is
		// logged, and webElement must already be null for the lookup to follow the new component.
		sComponent = component;
		String attributeValue = null;
		// A null propertyName or a component not on the screen yields null.
		if (propertyName != null && getComponent() != null) {
			attributeValue = getComponent().getAttribute(propertyName);
		}
		BasePage.log.debug("Attribute = " + attributeValue);
		webElement = null;

		return attributeValue;
	}

	@Override
	public boolean getAttribute(String component, String propertyName, String compareString) throws IMAFException {
		sComponent = component;
		String attributeValue = null;
		boolean status = false;
		// A null propertyName or a missing element returns false without comparing.
		if (propertyName != null && getComponent() != null) {
			attributeValue = getComponent().getAttribute(propertyName);
			BasePage.log.debug("getAttribute : Attribute value = " + attributeValue);
			Validator validator = new Validator();
			status = validator.compareString(attributeValue, compareString);
			BasePage.log.info("getAttribute:compareString=" + compareString + ",getComponent().getText()=" + attributeValue + "status=" + status);
			validator = null;
		}
		webElement = null;
		return status;
	}

	public String getAttributeAndStore(String component, String propertyName, String sStoreKey) throws IMAFException {
		String attributeValue = null;
		attributeValue = this.getAttribute(component, propertyName);
		// The value is stored even when null, replacing any earlier entry for sStoreKey.
		BasePage.DataStore.put(sStoreKey, attributeValue);

		webElement = null;
		return attributeValue;
	}

	@Override
	public boolean setAttribute(String component, String propertyName, String propertyValue) throws IMAFException {
		sComponent = component;
		webElement = null;
		BasePage.log.fail("setAttribute method is not implemented");
		return false;
	}

	@Override
	public boolean isExist(String component) throws IMAFException {
		// On success webElement stays set, so the caller's next getComponent() reuses the element
		// just found without a second search. An element held from an earlier component is dropped.
		sComponent = component;
		webElement = null;
		try {
			// getComponent may answer from BasePage.componentCache instead of searching, so a
			// cached element counts as found.
			if (getComponent() != null) {
				BasePage.log.pass("Component " + sComponent + " found");
				return true;
			} else {
				BasePage.log.fail("Component " + sComponent + " does not exists");
				return false;
			}
		} catch (Exception e) {
			BasePage.log.fail("Exception : Component " + component + " does not exists");
			webElement = null;
			return false;
		}

	}

	@Override
	public boolean isExist(String component, String expectedValue) throws IMAFException {
		boolean status = false;
		// Existence becomes the text "true" or "false" and is compared with expectedValue, so
		// absence can be asserted too. Example: a missing component with expectedValue "false"
		// compares "false" with "false". A null component counts as missing.
		String componentText = "false";
		if (component != null)
			if (isExist(component)) {
				componentText = "true";
			}
		BasePage.log.debug("PlatformAppium : isExist : 2 param : component status is " + status);
		Validator validator = new Validator();
		status = validator.compareString(componentText, expectedValue);
		BasePage.log.info("isExist : compareString=" + expectedValue + ",getComponent().getText()=" + componentText + "status=" + status);
		webElement = null;
		BasePage.log.debug("PlatformDefault : isExist : 2 param : validation status check is " + status);
		return status;
	}

	@Override
	public boolean list(String component1, String component2) throws IMAFException {
		boolean status = list(component1, component2, "up");
		webElement = null;
		return status;

	}

	@Override
	public boolean list(String component1, String component2, String direction) throws IMAFException {
		sComponent = component1;

		// variable direction is not used.

		if (this.submit(sComponent)) { // open the list
			sComponent = component2;
			// The pause lets the opened list show its items before the second component is looked
			// up.
			this.wait(2); // wait for 2 seconds
			if (this.submit(sComponent)) { // now select the list item
				webElement = null;
				return true;
			}
		}
		webElement = null;
		return false;
	}

	@Override
	public boolean setText(String component, String value) throws IMAFException {
		// "useHide" starts with "use", so unless appType is "web" the component is tapped and the
		// text typed through client.sendText.
		return setText(component, value, "useHide");
	}

	@Override
	public boolean setText(String component, String value, String keypad) throws IMAFException {
		sComponent = component;
		if (sComponent != null && isExist(sComponent)) {

			// When appType is "web", text goes to the WEB zone using sFieldName, which the isExist
			// call above has just set. Otherwise a keypad value starting with "use" (the default
			// "useHide") taps the component and types into it, and any other value targets the
			// NATIVE element by XPath.
			if (BasePage.gp.isPropertyExists("appType") && (BasePage.gp.getValue("appType").equalsIgnoreCase("web"))) {
				((MobileWebDriver) BasePage.mobileDriver.getDriver()).client.elementSendText("WEB", "xpath=" + sFieldName, 0, value);

			} else if (keypad != null && keypad.startsWith("use")) {
				getComponent().click();
				((MobileWebDriver) BasePage.mobileDriver.getDriver()).client.sendText(value);
			} else
				((MobileWebDriver) BasePage.mobileDriver.getDriver()).client.elementSendText("NATIVE", "xpath=" + sFieldName, 0, value);

			((MobileWebDriver) BasePage.mobileDriver.getDriver()).device().closeKeyboard();
			webElement = null;

			return true;
		}
		webElement = null;
		return false;
	}

	@Override
	public boolean scroll(String value) throws IMAFException {
		return true;
	}

	@Override
	public boolean swipe(String direction) throws IMAFException {

		return true;
	}

	@Override
	public boolean swipe(String component, String direction) throws IMAFException {

		return true;
	}

	@Override
	public boolean dismissKeypad() throws IMAFException {
		return false;
	}

	@Override
	public boolean tapxy(String position) throws IMAFException {

		return true;
	}

	@Override
	public String source() throws IMAFException {
		String sSource = null;
		if (BasePage.mobileDriver != null) {
			// The dump uses the NATIVE zone whatever setContext chose, and stays null when no
			// driver is set.
			sSource = ((MobileWebDriver) BasePage.mobileDriver.getDriver()).client.getVisualDump("NATIVE");
			BasePage.log.debug("Platform SeeTest : Page Source : " + sSource);
		}

		return sSource;
	}

	@Override
	public boolean wait(int duration) throws IMAFException {
		long starTime = System.currentTimeMillis();
		BasePage.log.info("Start of Wait = " + starTime);
		try {
			// duration is in seconds; interruption is rethrown as IMAFException.
			Thread.sleep(duration * 1000);

		} catch (InterruptedException e) {

			throw new IMAFException("PlatformAppium : waitThread : InterruptedException : " + e.getCause());
		}

		long endTime = System.currentTimeMillis();
		BasePage.log.info("End of Wait = " + endTime + ",Total time = " + (endTime - starTime));
		return true;
	}

	public boolean waitOnProperty(String component) throws IMAFException {
		long starTime = System.currentTimeMillis();
		BasePage.log.debug("Start of WaitOnProperty = " + starTime);

		boolean status = false;

		int duration = 300; // this is in seconds.

		status = waitOnProperty(component, duration);

		long endTime = System.currentTimeMillis();
		BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));

		webElement = null;
		return status;
	}

	@Override
	public boolean waitOnProperty(String component, int duration) throws IMAFException {

		final int RETRY_DURATION = 5;
		long starTime = System.currentTimeMillis();
		BasePage.log.debug("Start of WaitOnProperty = " + starTime);

		boolean status = false;
		int iQuotient = 0;
		int i = 0;

		try {

			// Example: duration 300 gives iQuotient 60, so the loop may wait up to 61 more times;
			// any duration below 5 gives 0 and at most one retry.
			iQuotient = duration / RETRY_DURATION;
			BasePage.log.debug("iQuotient=" + iQuotient + isExist(component) + status);
			// This first wait runs even when the component is already present, so together with
			// the final wait a call takes at least 10 seconds.
			wait(RETRY_DURATION);
			for (i = 0; !isExist(component) && i <= iQuotient && !status; i++) {
				BasePage.log.debug("WaitOnProperty : Attempt number " + i + " out of " + iQuotient);
				status = false;

				wait(RETRY_DURATION);
			}

			if (component != null) {

				// The result comes from this final check, so an element that shows up during the
				// last retry still counts.
				if (isExist(component)) {
					status = true;
				} else
					status = false;
			} else {
				status = false;
			}

			BasePage.log.info("WaitOnProperty : status=" + status);

		} catch (TimeoutException e) {
			webElement = null;
			status = false;
			long endTime = System.currentTimeMillis();
			BasePage.log.info("WaitOnProperty : TimeoutException : Attempt number " + i + " out of " + iQuotient);
			BasePage.log.info("End of WaitOnProperty = " + endTime + ",Total time = " + (endTime - starTime));
		} catch (NoSuchElementException nse) {
			webElement = null;
			status = false;
			long endTime = System.currentTimeMillis();
			BasePage.log.info("WaitOnProperty : NoSuchElementException : Attempt number " + i + " out of " + iQuotient);
			BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));
		} catch (IMAFException e) {
			webElement = null;
			status = false;
			long endTime = System.currentTimeMillis();
			BasePage.log.info("WaitOnProperty : IMAFException : Attempt number " + i + " out of " + iQuotient);
			BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));
		}
		// Runs on every path, success included, and an interruption here propagates out of the
		// method.
		wait(5);
		long endTime = System.currentTimeMillis();
		BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));
		webElement = null;
		return status;
	}

	public WebElement getComponent() {
		// A cache hit wins even when webElement holds something else, and sFieldName is rebuilt so
		// setText gets the matching locator.
		if (BasePage.componentCache != null && BasePage.componentCache.containsKey(sComponent)) {
			webElement = BasePage.componentCache.get(sComponent);
			sFieldName = new DataProcessing().constructCompnentXpr(BasePage.metadataVo.getTcName(), BasePage.metadataVo.getIteration(), sComponent);
			BasePage.log.debug("getComponent : returning existing value for CACHE : " + webElement + ":" + webElement.getText() + ":" + webElement.getClass());
		} else if (BasePage.mobileDriver != null && sComponent != null && webElement == null && BasePage.componentCache != null && !BasePage.componentCache.containsKey(sComponent)) {
			List<WebElement> elements = null;
			sFieldName = new DataProcessing().constructCompnentXpr(BasePage.metadataVo.getTcName(), BasePage.metadataVo.getIteration(), sComponent);
			BasePage.log.info(sComponent + " " + sFieldName);

			try {
				// Example: "//android.widget.Button[@text='OK']" is used as XPath, while
				// "login_button", having neither "@" nor a leading "//", is looked up with By.id.
				if (sFieldName.toLowerCase().contains("@") || sFieldName.toLowerCase().startsWith("//")) {
					BasePage.log.info("getComponent : xpath : Start for " + sFieldName);

					elements = ((MobileWebDriver) BasePage.mobileDriver.getDriver()).findElements(By.xpath(sFieldName));

					if (elements != null && elements.size() > 0) {
						componentCount = elements.size();
						// With several matches the first one is taken; the count is kept for
						// getComponentCount.
						webElement = elements.get(0);
					}

					BasePage.log.info("getComponent : xpath : End : # of WebElment is " + componentCount + " : selected " + webElement);
				} else {
					BasePage.log.info("getComponent : id : Start for " + sFieldName);

					elements = ((MobileWebDriver) BasePage.mobileDriver.getDriver()).findElements(By.id(sFieldName));

					if (elements != null && elements.size() > 0) {
						componentCount = elements.size();
						webElement = elements.get(0);
					}

					BasePage.log.info("getComponent : id : End");
				}

				// Only found elements are cached, so a missing component is searched again next
				// time, and a cached element is reused as is on later calls.
				if (webElement != null)
					BasePage.componentCache.add(sComponent, webElement);

			} catch (NoSuchElementException e) {
				webElement = null;
				BasePage.log.debug("getComponent : UiComponent not found : " + e.getMessage());
			} catch (Exception e) {
				webElement = null;
				BasePage.log.debug("getComponent : In general excetion : " + e.getMessage());
			}
		} else if (webElement != null) {
			BasePage.log.debug("getComponent : returning existing value for webElement : " + webElement + ":" + webElement.getText() + ":" + webElement.getClass());
		} else
			webElement = null;

		return webElement;
	}

	@Override
	public int getComponentCount() throws IMAFException {
		// A search only happens when no element is held; a cache hit or a failed search leaves the
		// count from an earlier search, possibly of another component.
		if (webElement == null)
			getComponent();

		return componentCount;

	}

	@Override
	public boolean setContext(String context) throws IMAFException {
		// "webview" in any case switches to web identification; null or any other value switches
		// to native.
		if (context != null && context.equalsIgnoreCase("webview")) {
			((MobileWebDriver) BasePage.mobileDriver.getDriver()).useWebIdentification();
		} else {
			((MobileWebDriver) BasePage.mobileDriver.getDriver()).useNativeIdentification();
		}

		return true;
	}

	@Override
	public boolean screenAssertion(String screenName) throws IMAFException {

		return false;
	}

	@Override
	public boolean switchTo(String screenNo) {
		return false;
	}

	@Override
	public boolean setOrientation(String orientation) {
		return false;
	}

}
