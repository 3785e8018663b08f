/*
 * Carries out IDevicePlatformAction steps on a desktop page through the Selenium WebDriver held by
 * BasePage.mobileDriver, turning each logical component name into an xpath or id locator through
 * DataProcessing for the current test case and iteration. Most actions set sComponent and check
 * presence with isExist, which clears webElement and runs getComponent. They then reuse the found
 * element through further getComponent calls and clear webElement again before returning, so the
 * next call starts a fresh lookup. BasePage.componentCache entries take precedence over driver
 * lookups, and text or attribute values can be compared through Validator or kept in
 * BasePage.DataStore for later steps. Scroll, swipe, tap, keypad, source and setAttribute only log
 * a failure, and setContext, screenAssertion, switchTo and setOrientation return false without
 * acting.
 */
package com.infosys.imaf.framework.deviceplatform.implementation;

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
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class PlatformDesktop implements IDevicePlatformAction {

    private WebDriver driver = null;

    /**
     * Element found by the last lookup; getComponent hands it back while it is non-null, so most
     * actions set it back to null before they return.
     */
    private WebElement webElement = null;

    /**
     * Logical component name that getComponent resolves; actions set it before any lookup.
     */
    private String sComponent = null;

    /**
     * Number of elements matched by the last successful driver lookup, -1 before any; a cache hit
     * or a lookup with no match leaves it unchanged.
     */
    private int componentCount = -1;

    /**
     * Locator text built for sComponent by the last driver lookup, then read as an xpath or an id.
     */
    private String sFieldName = null;

    private static int DEFAULT_TIMEOUT = 15;

    /**
     * Clicks the component if present; isExist has already stored the element, so getComponent
     * returns it without a second search. A null or absent component gives false without clicking.
     */
    @Override
    public boolean submit(String component) throws IMAFException {
        this.sComponent = component;
        if (this.sComponent != null && isExist(this.sComponent)) {
            getComponent().click();
            this.webElement = null;
            return true;
        }
        this.webElement = null;
        return false;
    }

    /**
     * Sends no key on any OS: on Android it only writes two debug lines, and it returns true in
     * every case.
     */
    @Override
    public boolean backspace() throws IMAFException {
        if (BasePage.deviceMgmt.getDeviceOS().equalsIgnoreCase("android")) {
            BasePage.log.debug("in android backspace : start");
            BasePage.log.debug("in backspace : end");
        }
        return true;
    }

    /**
     * Delegates with no name, so the file gets a generated name in the run's log folder.
     */
    @Override
    public String captureScreenShot() {
        return captureScreenShot(null);
    }

    /**
     * Empties a text component either by clicking and calling WebElement.clear, or, when type is
     * "backspace" in any case, by tapping near the right edge and calling backspace once per
     * initial character. The outcome is judged by reading the text again: true when it is now
     * empty or differs from the initial text, false when it is unchanged and non-empty or the
     * component is absent. E.g. "abc" then "" gives true, "abc" then "abc" gives false.
     */
    @Override
    public boolean clear(String component, String type) throws IMAFException {
        this.sComponent = component;
        String intialText = null;
        String finalText = null;

        if (this.sComponent != null && isExist(this.sComponent)) {

            intialText = getText(this.sComponent);
            int length = intialText.length();
            BasePage.log.debug("PlatformSeeTest : clear : intialText : " + intialText + " : length : " + length);

            if (type != null && type.equalsIgnoreCase("backspace")) {
                int tapX = 0;
                int tapY = 0;

                Dimension componentSize = getComponent().getSize();
                Point componentLocation = getComponent().getLocation();

                // A point two pixels inside the right edge at half height: width 200 at x 10 and
                // height 40 at y 100 give the position "208,120".
                tapX = componentSize.getWidth() + componentLocation.x - 2;
                tapY = componentSize.getHeight() / 2 + componentLocation.y;

                tapxy(tapX + "," + tapY);
                this.webElement = null;

                for (int i = 0; i < length; i++) {
                    backspace();
                }
            }
            else {
                getComponent().click();
                getComponent().clear();
            }
            this.webElement = null;

            // getText runs its own isExist lookup, so this reads the text as it is now rather than
            // from a held element.
            finalText = getText(this.sComponent);

            length = finalText.length();

            BasePage.log.debug("PlatformSeeTest : clear : finalText : " + finalText + " : length : " + length);

            if (length != 0) {
                if (intialText.equals(finalText)) {
                    this.webElement = null;
                    return false;

                }
            }
            this.webElement = null;
            return true;
        }
        this.webElement = null;
        return false;
    }

    @Override
    public boolean console(String component) throws IMAFException {
        return console(component, null);
    }

    /**
     * Prints to standard output, trying in order the component's trimmed text, the DataStore entry
     * under value, and otherwise the whole Excel data row map for the current test case and
     * iteration rather than a single field. It returns true when any of these is printed and false
     * only when the component is absent and value is null.
     */
    @Override
    public boolean console(String component, String value) throws IMAFException {

        String componentText = null;

        if (component != null && isExist(component)) {
            this.sComponent = component;

            componentText = getComponent().getText().trim();

            System.out.println("getComponent().getText()=" + componentText);
            this.webElement = null;
            return true;
        }
        else if (value != null && BasePage.DataStore != null && BasePage.DataStore.containsKey(value)) {
            System.out.println("Store details : " + value + ", store value=" + BasePage.DataStore.get(value));
            this.webElement = null;
            return true;
        }
        else if (value != null) {
            // Reads the workbook at ./data/ plus the TestDataFile setting from BasePage.gp.
            ExcelReader db = new ExcelReader();
            HashMap<String, String> map = db.getData("./data/" + BasePage.gp.getValue("TestDataFile"), BasePage.metadataVo.getTcName(),
                BasePage.metadataVo.getIteration());
            System.out.println("Excel DB details : " + value + ", Excel DB value=" + map);
            this.webElement = null;
            return true;
        }
        else {
            System.out.println("Details for " + component + " or " + value + "does exists");
        }
        return false;
    }

    /** Ticks the check box when value is "true" and unticks it otherwise */
    public boolean checkbox(String component, String value) throws IMAFException {
        if (component == null || !isExist(component)) {
            this.webElement = null;
            return false;
        }
        boolean ticked = getComponent().isSelected();
        this.webElement = null;
        // Short-circuit: submit clicks only when the current state differs from the wanted one.
        // Any value other than "true", ignoring case, including null, means unticked; e.g. ticked
        // with "false" clicks once and returns submit's result.
        return ticked == Boolean.parseBoolean(value) || submit(component);
    }

    /** Selects the radio button */
    public boolean radioButton(String component) throws IMAFException {
        if (component == null || !isExist(component)) {
            this.webElement = null;
            return false;
        }
        boolean selected = getComponent().isSelected();
        this.webElement = null;
        // Clicks only an unselected button; a selected one is never clicked, so this cannot
        // deselect.
        return selected || submit(component);
    }

    /**
     * Compares with String.equals, so the match is exact and case-sensitive; a null expectedValue,
     * storeName or DataStore gives false.
     */
    @Override
    public boolean validateFromStore(String storeName, String expectedValue) throws IMAFException {

        return expectedValue != null && storeName != null && BasePage.DataStore != null && expectedValue.equals(BasePage.DataStore.get(storeName));
    }

    /**
     * Returns the trimmed visible text, or null when the name is null or the component is absent.
     */
    @Override
    public String getText(String component) throws IMAFException {

        this.sComponent = component;
        String componentText = null;
        if (component != null && isExist(component)) {
            componentText = getComponent().getText().trim();
            BasePage.log.debug("getComponent().getText()=" + componentText);
            this.webElement = null;
            return componentText;
        }

        this.webElement = null;
        return null;

    }

    @Override
    public boolean getText(String component, String compareString) throws IMAFException {

        String componentText = null;
        boolean status = true;

        // This log expression itself calls isExist, so the lookup and its pass or fail log happen
        // once here and again in the condition below.
        BasePage.log.info("In getTex with 2 parameter=" + component + "," + compareString + ","
            + (component != null && compareString != null && isExist(component)));

        this.sComponent = component;
        if (component != null && compareString != null && isExist(component)) {
            componentText = getComponent().getText().trim();
            Validator validator = new Validator();
            status = validator.compareString(componentText, compareString);
            BasePage.log.info("getText:compareString=" + compareString + ",getComponent().getText()=" + componentText
                + ",status=" + status);
            validator = null;
            this.webElement = null;
            return status;
        }
        this.webElement = null;
        return false;
    }

    /**
     * Saves the trimmed text in DataStore under sStoreKey for later steps; false when any argument
     * or DataStore is null or the component is absent.
     */
    public boolean getTextAndStore(String component, String sStoreKey) throws IMAFException {

        String componentText = null;

        BasePage.log.info("PlatformAppium : getTextAndStore : with 2 parameter = " + component + "," + sStoreKey + ","
            + (component != null && sStoreKey != null && BasePage.DataStore != null && isExist(component)));

        this.sComponent = component;
        if (component != null && sStoreKey != null && BasePage.DataStore != null && isExist(component)) {
            componentText = getComponent().getText().trim();
            BasePage.DataStore.put(sStoreKey, componentText);

            BasePage.log.info("getTextAndStore:key=" + sStoreKey + ",getComponent().getText()=" + componentText
                + ",store value=" + BasePage.DataStore.get(sStoreKey));
            this.webElement = null;
            return true;
        }
        this.webElement = null;
        return false;
    }

    public boolean getTextStoreAndValidate(String component, String sStoreKey, String compareString)
        throws IMAFException {
        String componentText = null;

        BasePage.log.info("PlatformAppium : getTextStoreAndValidate : with 2 parameter = " + component + "," + sStoreKey
            + "," + (component != null && sStoreKey != null && BasePage.DataStore != null && isExist(component)));
        this.sComponent = component;
        if (component != null && sStoreKey != null && BasePage.DataStore != null && isExist(component)) {
            componentText = getComponent().getText().trim();
            BasePage.DataStore.put(sStoreKey, componentText);
            BasePage.log.info("getTextStoreAndValidate:compareString=" + sStoreKey + ",componentText=" + componentText
                + ",store value=" + BasePage.DataStore.get(sStoreKey));
            // The text was stored before this comparison, so it stays in DataStore even when the
            // comparison fails; the comparison reads it back from DataStore rather than using
            // componentText.
            Validator validator = new Validator();
            if (validator.compareString(BasePage.DataStore.get(sStoreKey), compareString)) {
                this.webElement = null;
                return true;
            }
            else {
                this.webElement = null;
                return false;
            }
        }
        this.webElement = null;
        return false;
    }

    @Override
    public boolean list(String component1, String component2) throws IMAFException {
        boolean status = list(component1, component2, "up"); // by default scroll up if not found
        this.webElement = null;
        return status;
    }

    /**
     * Opens a list by clicking component1, then picks component2 from it; false if either click
     * fails.
     */
    @Override
    public boolean list(String component1, String component2, String direction) throws IMAFException {

        this.sComponent = component1;
        if (submit(this.sComponent)) {

            this.sComponent = component2;
            // Two seconds for the list to render before component2 is looked for.
            wait(2);
            if (!isExist(this.sComponent)) {
                // scroll in this class only logs a failure and returns false; its result is
                // ignored because submit below makes its own presence check.
                scroll(this.sComponent, direction);
            }
            if (submit(this.sComponent)) {
                this.webElement = null;
                return true;
            }
        }
        this.webElement = null;
        return false;
    }

    @Override
    public boolean setText(String component, String value) throws IMAFException {
        return setText(component, value, null);

    }

    /**
     * keypad is not used. sendKeys adds to whatever text is already in the field, and a null value
     * logs a failure but still returns true because the component was found.
     */
    @Override
    public boolean setText(String component, String value, String keypad) throws IMAFException {

        this.sComponent = component;
        if (component != null && isExist(component)) {
            if (value != null) {
                getComponent().sendKeys(value);
            } else {
                BasePage.log.fail("Value is null");
            }
            this.webElement = null;
            return true;
        }

        this.webElement = null;
        return false;

    }

    /**
     * Scroll and swipe gestures are not provided on this platform: each variant logs a failure and
     * returns false.
     */
    @Override
    public boolean scroll(String value) throws IMAFException {
        BasePage.log.fail("Scroll method is not implemented");
        return false;
    }

    public boolean scroll(String value, String direction) throws IMAFException {
        BasePage.log.fail("Scroll method is not implemented");
        return false;
    }

    @Override
    public boolean swipe(String direction) throws IMAFException {
        BasePage.log.fail("Swipe method is not implemented");
        return false;
    }

    @Override
    public boolean swipe(String component, String direction) throws IMAFException {
        BasePage.log.fail("Swipe method is not implemented");
        return false;
    }

    /**
     * Looks the component up afresh and logs pass or fail; true exactly when getComponent yields
     * an element, which includes a BasePage.componentCache hit.
     */
    @Override
    public boolean isExist(String component) throws IMAFException {

        this.sComponent = component;
        // A fresh lookup: an element held from an earlier component is not this one.
        this.webElement = null;

        try {
            if (getComponent() != null) {
                BasePage.log.pass("Component " + this.sComponent + " found");
                return true;

            } else {
                BasePage.log.fail("Component " + this.sComponent + " does not exists");
                return false;

            }
        } catch (Exception e) {
            // Any exception during the lookup is logged and counted as absent.
            BasePage.log.fail("Exception : Component " + component + " does not exists. " + e.getMessage() + ":"
                + e.getCause());
        }
        this.webElement = null;
        return false;
    }

    /**
     * Turns presence into the string "true" or "false" and compares it with expectedValue through
     * Validator, so a step can expect absence by passing "false".
     */
    @Override
    public boolean isExist(String component, String expectedValue) throws IMAFException {

        boolean status = false;
        String componentText = "false";

        if (component != null && isExist(component)) {
            componentText = "true";
        }

        BasePage.log.debug("PlatformAppium : isExist : 2 param : component status is " + status);

        Validator validator = new Validator();

        status = validator.compareString(componentText, expectedValue);
        BasePage.log.info("isExist : compareString=" + expectedValue + ",getComponent().getText()=" + componentText
            + "status=" + status);

        this.webElement = null;

        BasePage.log.debug("PlatformDefault : isExist : 2 param : validation status check is " + status);
        return status;
    }

    /**
     * No isExist call here, so webElement is not cleared first: the driver is searched only when
     * the previous call left webElement null, which is why the other actions clear it before
     * returning.
     */
    @Override
    public String getAttribute(String component, String propertyName) throws IMAFException {

        this.sComponent = component;
        String attributeValue = null;

        // A component that is not on the page has no attribute: null.
        if (propertyName != null && getComponent() != null) {

            attributeValue = getComponent().getAttribute(propertyName);
        }
        BasePage.log.debug("Attribute = " + attributeValue);
        this.webElement = null;
        return attributeValue;
    }

    /**
     * Same lookup as the two-argument form; false when propertyName is null or the component is
     * absent, otherwise Validator's verdict on the attribute value.
     */
    @Override
    public boolean getAttribute(String component, String propertyName, String compareString) throws IMAFException {

        this.sComponent = component;
        String attributeValue = null;
        boolean status = false;

        if (propertyName != null && getComponent() != null) {

            attributeValue = getComponent().getAttribute(propertyName);
            BasePage.log.debug("getAttribute : Attribute value = " + attributeValue);

            Validator validator = new Validator();
            status = validator.compareString(attributeValue, compareString);
            BasePage.log.info("getAttribute:compareString=" + compareString + ",getComponent().getText()="
                + attributeValue + "status=" + status);

            validator = null;
        }
        this.webElement = null;
        return status;
    }

    /**
     * Puts the attribute value, even if null, into DataStore under sStoreKey. A null propertyName
     * or a component not on the page stores nothing and returns null.
     */
    public String getAttributeAndStore(String component, String propertyName, String sStoreKey) throws IMAFException {

        this.sComponent = component;
        String attributeValue = null;

        if (propertyName != null && getComponent() != null) {

            attributeValue = getComponent().getAttribute(propertyName);
            BasePage.DataStore.put(sStoreKey, attributeValue);
        }
        BasePage.log.debug("Attribute = " + attributeValue);
        this.webElement = null;
        return attributeValue;
    }

    /**
     * Sets nothing: it clears the held element, logs a failure and returns false.
     */
    @Override
    public boolean setAttribute(String component, String propertyName, String propertyValue) throws IMAFException {
        this.sComponent = component;
        this.webElement = null;
        BasePage.log.fail("setAttribute method is not implemented");
        return false;
    }

    /**
     * Blocks the thread for duration seconds and returns true; an interrupt is rethrown as
     * IMAFException. A negative duration makes Thread.sleep throw IllegalArgumentException, which
     * is not wrapped, and so does any duration above 2147483 seconds, where duration * 1000
     * overflows int to a negative number.
     */
    @Override
    public boolean wait(int duration) throws IMAFException {

        long starTime = System.currentTimeMillis();
        BasePage.log.info("Start of Wait = " + starTime);

        try {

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
        // Default limit of 300 seconds, which the two-argument form polls in 5-second steps.
        int duration = 300;
        status = waitOnProperty(component, duration);

        long endTime = System.currentTimeMillis();
        BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));
        this.webElement = null;
        return status;
    }

    /**
     * Polls for the component every RETRY_DURATION seconds: the loop sleeps while it is absent and
     * i is at most duration / RETRY_DURATION, so it sleeps up to that quotient plus one times.
     * E.g. duration 12 gives quotient 2 and at most three 5-second waits (15 s); 300 gives at most
     * 61 waits (305 s); 0 to 4 still allow one wait. The result comes from a final presence check
     * after the loop, so an appearance during the last wait still counts.
     */
    @Override
    public boolean waitOnProperty(String component, int duration) throws IMAFException {

        int RETRY_DURATION = 5;

        long starTime = System.currentTimeMillis();
        BasePage.log.debug("Start of WaitOnProperty = " + starTime);

        boolean status = false;
        int iQuotient = 0;
        int i = 0;

        try {

            iQuotient = duration / RETRY_DURATION;

            // This log calls isExist too, adding one lookup and one pass or fail log before
            // polling starts.
            BasePage.log.debug("iQuotient=" + iQuotient + isExist(component) + status);

            while (!isExist(component) && i <= iQuotient && !status) {

                BasePage.log.debug("WaitOnProperty : Attempt number " + i + " out of " + iQuotient);
                status = false;
                wait(RETRY_DURATION);
                i++;
            }
            if (component != null && isExist(component)) {
                status = true;
            }
            else {
                status = false;
            }
            BasePage.log.info("WaitOnProperty : status=" + status);
        } catch (TimeoutException e) {
            this.webElement = null;
            status = false;

            long endTime = System.currentTimeMillis();
            BasePage.log.info("WaitOnProperty : TimeoutException : Attempt number " + i + " out of " + iQuotient);
            BasePage.log.info("End of WaitOnProperty = " + endTime + ",Total time = " + (endTime - starTime));

        } catch (NoSuchElementException nse) {
            this.webElement = null;
            status = false;
            long endTime = System.currentTimeMillis();
            BasePage.log.info("WaitOnProperty : NoSuchElementException : Attempt number " + i + " out of " + iQuotient);
            BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));
        } catch (IMAFException e) {
            this.webElement = null;
            status = false;
            long endTime = System.currentTimeMillis();
            BasePage.log.info("WaitOnProperty : IMAFException : Attempt number " + i + " out of " + iQuotient);
            BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));
        }
        long endTime = System.currentTimeMillis();
        BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));
        this.webElement = null;
        return status;
    }

    /**
     * Keypad dismissal, tapping at a position and page source are not provided here: each logs a
     * failure and returns false or, for source, null.
     */
    @Override
    public boolean dismissKeypad() throws IMAFException {
        BasePage.log.fail("Dismiss Keypad method is not implemented");
        return false;

    }

    @Override
    public boolean tapxy(String position) throws IMAFException {
        BasePage.log.fail("TapXY method is not implemented");
        return false;
    }

    @Override
    public String source() throws IMAFException {
        BasePage.log.fail("source method is not implemented");
        return null;

    }

    /**
     * Returns the count from the last successful driver lookup when an element is held; otherwise
     * runs getComponent for sComponent first. Because actions clear webElement before returning, a
     * call after them triggers a new lookup, and if that finds nothing the earlier count, or -1,
     * comes back.
     */
    @Override
    public int getComponentCount() throws IMAFException {
        if (this.webElement != null) {
            return this.componentCount;
        }
        else {
            getComponent();
        }
        return this.componentCount;

    }

    /**
     * Resolves sComponent to an element: a BasePage.componentCache entry wins and replaces any
     * held element; otherwise the driver is searched only when mobileDriver is set, sComponent is
     * non-null, nothing is held and componentCache is non-null; otherwise the held element,
     * possibly null, is returned. With componentCache null no driver search ever happens, and
     * lookup exceptions are caught and leave null.
     */
    public WebElement getComponent() {

        if (BasePage.componentCache != null && BasePage.componentCache.containsKey(this.sComponent)) {
            this.webElement = BasePage.componentCache.get(this.sComponent);
            BasePage.log.debug("getComponent : returning existing value for CACHE : " + this.webElement + ":"
                + this.webElement.getText() + ":" + this.webElement.getClass());
        }
        else if (BasePage.mobileDriver != null && this.sComponent != null && this.webElement == null
            && BasePage.componentCache != null && !BasePage.componentCache.containsKey(this.sComponent)) {
            try {

                // Locator text comes from DataProcessing for the current test case, iteration and
                // component name.
                this.sFieldName = new DataProcessing().constructCompnentXpr(BasePage.metadataVo.getTcName(),
                    BasePage.metadataVo.getIteration(), this.sComponent);
                BasePage.log.info("Component info " + this.sComponent + " " + this.sFieldName);

                // locators containing "@" or starting with "//" are treated as xpath, others as id
                if (this.sFieldName.toLowerCase().contains("@") || this.sFieldName.toLowerCase().startsWith("//")) {

                    BasePage.log.info("getComponent : xpath : Start for " + this.sFieldName);
                    // findElements gives an empty list rather than an exception when nothing
                    // matches; the first match is used and the match count recorded. E.g.
                    // "//div[@id='x']" is searched here, while "loginBtn" goes to By.id below.
                    List<WebElement> elements = ((WebDriver) BasePage.mobileDriver.getDriver()).findElements(By
                        .xpath(this.sFieldName));

                    if (elements != null && elements.size() > 0) {
                         this.componentCount = elements.size();
                         this.webElement = elements.get(0);
                    }
                    BasePage.log.info("getComponent : xpath : End : # of WebElment is " + this.componentCount
                        + " : selected " + this.webElement);
                }
                else {
                    BasePage.log.info("getComponent : id : Start for " + this.sFieldName);
                    List<WebElement> elements = ((WebDriver) BasePage.mobileDriver.getDriver()).findElements(By
                        .id(this.sFieldName));

                    if (elements != null && elements.size() > 0) {
                         this.componentCount = elements.size();
                         this.webElement = elements.get(0);
                    }
                    BasePage.log.info("getComponent : id : End");

                }
            } catch (NoSuchElementException e) {
                this.webElement = null;
                BasePage.log.debug("getComponent : UiComponent not found : " + e.getMessage());
            } catch (Exception e) {
                this.webElement = null;
                BasePage.log.debug("getComponent : In general excetion : " + e.getMessage());
            }
        }
        else if (this.webElement != null) {
            BasePage.log.debug("getComponent : returning existing value for webElement : " + this.webElement + ":"
                + this.webElement.getText() + ":" + this.webElement.getClass());
        }
        else {
            this.webElement = null;

        }
        return this.webElement;
    }

    /**
     * No context switching on this platform: returns false without acting, like screenAssertion,
     * switchTo and setOrientation below.
     */
    @Override
    public boolean setContext(String context) throws IMAFException {
        return false;
    }

    /**
     * The screenshot is taken before the try, so a failure there is not caught. Without a fileName
     * the image goes to ./logs/<run name>/ under a generated name, and the return value is the
     * bare name, not the folder path.
     */
    @Override
    public String captureScreenShot(String fileName) {

        File screenShotFile = ((TakesScreenshot) BasePage.mobileDriver.getDriver())
            .getScreenshotAs(OutputType.FILE);
        try {

            String folderPath = "./logs/" + BasePage.executionVo.getRunName();
            File f = new File(folderPath);
            if (!f.isDirectory()) {

                // mkdir creates only this last folder, so ./logs must already exist; otherwise the
                // copy below fails with an IOException that is only logged, and the name is still
                // returned.
                f.mkdir();
            }

            DateTime dt = new DateTime();

            String sDate = dt.getCurrentDate("MMddYY_hhmm");

            if (fileName == null) {
                // At most six characters of the test case name start it. E.g. "TC0001_Login",
                // iteration 2 gives "TC0001_Iteration2_<date>.png".
                fileName = BasePage.metadataVo.getTcName().substring(0, Math.min(6, BasePage.metadataVo.getTcName().length())) + "_Iteration"
                    + BasePage.metadataVo.getIteration() + "_" + sDate + ".png";
                FileUtils.copyFile(screenShotFile, new File(folderPath + "/" + fileName));
            } else {
                // A caller's file name is used as the full path as given.
                FileUtils.copyFile(screenShotFile, new File(fileName));
            }

        } catch (IOException e) {
            BasePage.log.debug("Platform Appium : captureScreenShot " + e.getCause());
        }
        return fileName;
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
