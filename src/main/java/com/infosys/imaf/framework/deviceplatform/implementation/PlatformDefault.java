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
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Default device-platform actions that resolve components by logical name through shared BasePage
 * state. Per-call state lives in instance fields, so one instance must not serve concurrent calls.
 */
public class PlatformDefault implements IDevicePlatformAction {
	private MobileWebDriver driver=null;
	/**
	 * Per-call slot filled by getComponent. Every public method sets it back to null before
	 * returning, so the next call does not start from an element found for a different component.
	 */
	private WebElement webElement=null;
	/**
	 * Logical name that getComponent resolves. getComponent takes no argument, so each method must
	 * assign this before calling isExist or getComponent.
	 */
	private String sComponent=null;
	/**
	 * Set only when a driver lookup finds at least one element. Cache hits and empty results leave
	 * the previous value in place, and the starting value is -1.
	 */
	private int componentCount=-1;
	private String sFieldName=null;
	/**
	 * In seconds. Used as the fixed pause at the end of waitOnProperty.
	 */
	private static int DEFAULT_TIMEOUT=15;//seconds
	/**
	 * This is a submit method where it can click any specific element. Many of 
	 * the UI component uses click functionality.
	 * @param component This component should be used unique identification  & xpath.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean     Returns true or false
	 */	
	public boolean submit(String component) throws IMAFException{
        sComponent=component;
		if( sComponent!=null && isExist(sComponent)){
			// isExist has just resolved the element, so this call reuses it from the cache or from
			// webElement instead of querying the driver again.
			getComponent().click();
			webElement=null;
			return true;
		}else{
			webElement=null;
			 return false;
		}
	}
	
	/**
	 * This is a backspace where it has delete text.
	 * 
	 * @throws IMAFException
	 *             IMAFException has the exception name and error message value
	 * @return boolean Returns true or false
	 */
	public boolean backspace() throws IMAFException {
		// TO-DO: Need to validate this in android
		if (BasePage.deviceMgmt.getDeviceOS().equalsIgnoreCase("android")) {
			BasePage.log.debug("in android backspace : start");
			((MobileWebDriver) BasePage.mobileDriver.getDriver()).device().sendText("{ESC}");
			BasePage.log.debug("in backspace : end");
		}
		return true;
	}
	/**
	 * This is a captureScreenShot method captures a  current screen of the mobile desktop.
	 * @return String  This method return filename.
	 */	
	public String captureScreenShot() {
		String fileName = null;
		File screenShotFile = ((TakesScreenshot) BasePage.mobileDriver.getDriver()).getScreenshotAs(OutputType.FILE);
		try {
			String folderPath = "./logs/" + BasePage.executionVo.getRunName();
			//  Check if directory exists else create
			File f = new File(folderPath);
			if (!f.isDirectory()) {
				// mkdir creates only the last directory level, so ./logs must already exist. Its
				// result is not checked.
				f.mkdir();
			}
			DateTime dt= new DateTime();
			String sDate=dt.getCurrentDate("MMddYY_hhmm");
			// At most the first six characters of the test-case name start the file name. For
			// "TC001_Login" and iteration 2, the name begins "TC001__Iteration2_".
			fileName=BasePage.metadataVo.getTcName().substring(0, Math.min(6, BasePage.metadataVo.getTcName().length())) + "_Iteration" + BasePage.metadataVo.getIteration() + "_" + sDate + ".png";
			String filePath=folderPath + "/" + fileName;
			FileUtils.copyFile(screenShotFile, new File(filePath));
		} catch (IOException e) {
			BasePage.log.debug("Platform Appium : captureScreenShot " + e.getCause());
		}
		// If copying fails, the name is still returned even though no file was written under it.
		return fileName;
	}
	
	/**
	 * This is a clear method where it has text or input values. 
	 * @param component This component should be used unique identification & xpath.
	 * @param type It has two values either blank or backspace.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean      Returns true or false.
	 */	
	public boolean clear(String component, String type) throws IMAFException {
		sComponent=component;
        String intialText=null;
        String finalText=null;
		if( sComponent!=null && isExist(sComponent)){
			intialText=getText(sComponent);
		    int length=intialText.length();
		    BasePage.log.debug("PlatformSeeTest : clear : intialText : " + intialText + " : length : " + length);
				// Any type other than "backspace", including null, clicks the element and uses its
				// own clear.
				if (type!=null && type.equalsIgnoreCase("backspace")) {
					int tapX = 0;
					int tapY = 0;
					Dimension componentSize = getComponent().getSize();
					Point componentLocation = getComponent().getLocation();
					// The tap lands 2 px inside the right edge at mid-height, which puts the
					// cursor after the last character. A width of 300 at x 20 and a height of 40
					// at y 100 give 318,120.
					tapX = componentSize.getWidth() + componentLocation.x - 2;
					tapY = componentSize.getHeight() / 2 + componentLocation.y;
					tapxy(tapX + "," + tapY);
                    // Reset so the next lookup does not start from the element held before the
                    // taps.
                    webElement=null;				
					// One backspace is sent per character of the initial text, so "abc" sends
					// three.
					for (int i = 0; i < length; i++) {
						backspace();
					}
				} else {
					getComponent().click();
					getComponent().clear();
				}
            webElement=null;
		    finalText=getText(sComponent);
		    length=finalText.length();
		    BasePage.log.debug("PlatformSeeTest : clear : finalText : " + finalText + " : length : " + length);
		    // Failure is reported only when text remains and is unchanged. A partial deletion or
		    // an empty result counts as success.
		    if(length!=0 && intialText.equals(finalText)){
		    	webElement=null;
                return false;
		    }else{
		    	webElement=null;
		    	return true;
		    }			
		}else{
			webElement=null;
			return false;
		}
	}
	
	/**
	 * This is a console method where it can print all the data store record, checking duplication
	 * text and existence of each element/filed.
	 * @param component This component should be used unique identification & xpath.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean console(String component) throws IMAFException{
		return console(component, null);
	}
	
	/**
	 * This is a console method where it can print all the data store record, checking duplication
	 * text and existence of each element/filed.
	 * @param component This component should be used unique identification & xpath.
	 * @param value  This value argument is used to compare.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean console(String component, String value) throws IMAFException{
		String componentText=null;
		// The element check comes first. value is consulted only when the component is null or not
		// found.
		if(component!=null && isExist(component)){
			sComponent=component;
			componentText=getComponent().getText().trim();
			System.out.println("getComponent().getText()=" + componentText);
			webElement=null;
			return true;
		}else if(value!=null && BasePage.DataStore!=null && BasePage.DataStore.containsKey(value)){
			System.out.println("Store details : " + value + ", store value=" + BasePage.DataStore.get(value));
			webElement=null;
			return true;
		}else if(value!=null){
			ExcelReader db=new ExcelReader();
			HashMap<String,String> map=db.getData("./data", BasePage.metadataVo.getTcName(), BasePage.metadataVo.getIteration());
			System.out.println("Excel DB details : " + value + ", Excel DB value=" + map);
			webElement=null;
			return true;
		}else{
			System.out.println("Details for " + component + " or " + value + "does exists");
			return false;
		}
	}
	
	/**
	 * This is a validateFromStore method  where it can get the data as well as compare 
	 * an expected value.   
	 * @param expectedValue  This value argument is used to compare.
	 * @param storeName This is the name of row as well as column. 
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */
	public boolean validateFromStore(String expectedValue, String storeName) throws IMAFException{
      BasePage.log.fail("validate from store method is not implemented");
      return false;
	}
	
	/**
	 * This is a getText method returns a string type value.
	 * @param component This component should be used unique identification & xpath.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return String           This method returns only string argument.
	 */	
	
	public String getText(String component) throws IMAFException {
		sComponent=component;
		String componentText=null;
		// Returns the trimmed text, or null when the component is null or not found.
		if (component!=null  && isExist(component)) {
			componentText=getComponent().getText().trim();

			BasePage.log.debug("getComponent().getText()=" + componentText);
			webElement=null;
			return componentText;
		}else{
			webElement=null;
			return null;
		}
	}
	
	/**
	 * This is a getText method returns a boolean type value.
	 * @param component This component should be used unique identification & xpath.
	 * @param compareString It has value to compare.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean getText(String component, String compareString) throws IMAFException {
		String componentText=null;
		boolean status=true;
		// The log expression itself calls isExist, so a lookup and a pass or fail entry happen
		// before the real check below.
		BasePage.log.info("In getTex with 2 parameter=" + component + "," + compareString + "," + (component!=null && compareString!=null && isExist(component)));
		sComponent=component;
		// A null compareString returns false without any comparison.
		if(component!=null && compareString!=null && isExist(component)){
			componentText=getComponent().getText().trim();
			Validator validator = new Validator();
			status = validator.compareString(componentText, compareString);
			BasePage.log.info("getText:compareString=" + compareString + ",getComponent().getText()=" + componentText + ",status=" + status);
			validator=null;
			webElement=null;
			return status;
		}else{
			webElement=null;
			return false;
		}
	}
	
	/**
	 * This is a getTextAndStore method returns a boolean type value after 
	 * stored data store object. 
	 * @param component This component should be used unique identification & xpath.
	 * @param sStoreKey It has the key values of related component.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean getTextAndStore(String component, String sStoreKey) throws IMAFException {
		String componentText=null;
		
		BasePage.log.info("PlatformAppium : getTextAndStore : with 2 parameter = " + component + "," + sStoreKey + "," + (component!=null && sStoreKey!=null && BasePage.DataStore!=null && isExist(component)));
		sComponent=component;
		// The store is written only when the element exists and both the key and the store are
		// non-null. Otherwise nothing is stored and false is returned.
		if(component!=null && sStoreKey!=null && BasePage.DataStore!=null && isExist(component)){
			componentText=getComponent().getText().trim();
			BasePage.DataStore.put(sStoreKey, componentText);
			BasePage.log.info("getTextAndStore:compareString=" + sStoreKey + ",getComponent().getText()=" + componentText + ",store value=" + BasePage.DataStore.get(sStoreKey));
			webElement=null;
			return true;
		}else{
			webElement=null;
			return false;
		}
	}
	
	/**
	 * This is a getTextStoreAndValidate method returns a boolean type value after 
	 * stored data store object and validated.  
	 * @param component This component should be used unique identification & xpath.
	 * @param sStoreKey It has the key values of related component.
	 * @param compareString It has the value to compare.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean getTextStoreAndValidate(String component, String sStoreKey, String compareString) throws IMAFException {
		String componentText=null;
		BasePage.log.info("PlatformAppium : getTextStoreAndValidate : with 2 parameter = " + component + "," + sStoreKey + "," + (component!=null && sStoreKey!=null && BasePage.DataStore!=null && isExist(component)));
		sComponent=component;
		if(component!=null && sStoreKey!=null && BasePage.DataStore!=null && isExist(component)){
			componentText=getComponent().getText().trim();
			BasePage.DataStore.put(sStoreKey, componentText);
			BasePage.log.info("getTextStoreAndValidate:compareString=" + sStoreKey + ",componentText=" + componentText + ",store value=" + BasePage.DataStore.get(sStoreKey));
			Validator validator= new Validator();
			// The value read back from the store is compared, not the local text, so the check
			// covers what later steps will read under sStoreKey.
			if(validator.compareString(BasePage.DataStore.get(sStoreKey), compareString)){
				webElement=null;
				return true;
			}else{
				webElement=null;
				return false;
			}
		}else{
			webElement=null;
			return false;
		}
	}
	
	/**
	 * This is a list method returns boolean type value.
	 * @param component1 This component should be used unique identification & xpath.
	 * @param component2        This component should be used unique identification & xpath.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean list(String component1, String component2) throws IMAFException{
		boolean status=true;
		// The default scroll direction is "up".
		status=list(component1, component2, "up");
		webElement=null;
		return status;
	}
	
	/**
	 * This is a list method returns boolean type value.
	 * @param component1 This component should be used unique identification & xpath.
	 * @param component2        This component should be used unique identification & xpath.
	 * @param direction         We can give either up or down value.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean list(String component1, String component2, String direction) throws IMAFException{
		// component1 is clicked first. After a 2 s pause, component2 is looked up and scrolled to
		// only if it is absent. The scroll result is ignored, and the second submit decides the
		// outcome.
		sComponent=component1;
        if(submit(sComponent)){
        	sComponent=component2;
        	wait(2);
			if (!isExist(sComponent)) {
				scroll(sComponent, direction);
			}
			if(submit(sComponent)){
				webElement=null;
				return true;
			}
        }
        webElement=null;
        return false;
	}
	
	
	/**
	 * This is a setTextt method returns a boolean value. 
	 * @param component This component should be used unique identification & xpath.
	 * @param value     It has input values.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean setText(String component, String value) throws IMAFException {
		// Defaults to dismissing the keypad after typing.
		return setText(component, value, "useHide");
	}
	
	/**
	 * This is a setTextt method returns a boolean value. 
	 * @param component This component should be used unique identification & xpath.
	 * @param value     It has input values.
	 * @param keypad    We can pass either usejshide or usehide or showkeypad values.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean setText(String component, String value, String keypad) throws IMAFException {
		sComponent=component;
		if( component!=null && isExist(component)){
		if (value != null) {
			// sendKeys types after any existing text without clearing it. Call clear first when
			// the text should be replaced.
			getComponent().sendKeys(value);
		}
	else{
		// A null value is logged as a failure, but the method still returns true when the
		// component exists.
		BasePage.log.fail("Value is null");
	}
	webElement=null;
	// Only "usehide" and "usejshide", in any case, dismiss the keypad. "showkeypad" or any other
	// value skips dismissal.
	if(keypad!=null && (keypad.equalsIgnoreCase("usehide") || keypad.equalsIgnoreCase("usejshide"))){
			dismissKeypad();
			webElement=null;
	}
        return true;
	}
		 webElement=null;
		return false;
	}
	
	/**
	 * This is a scroll method returns a boolean value. 
	 * @param value It has only xpath.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean scroll(String value) throws IMAFException {
      BasePage.log.fail("Scroll method is not implemented");
      return false;
	}
	
	public boolean scroll(String value, String direction) throws IMAFException {
	      BasePage.log.fail("Scroll method is not implemented");
	      return false;
		}
	
	public boolean swipe(String direction) throws IMAFException {
        BasePage.log.fail("Swipe method is not implemented");
        return false;
	}
	
	public boolean swipe(String component, String direction) throws IMAFException {
        BasePage.log.fail("Swipe method is not implemented");
        return false;
	}
	
	/**
	 * This is a isExist method returns a boolean type value. It checks whether 
	 * it has the webElement. 
	 * @param component This component should be used unique identification & xpath.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean isExist(String component) throws IMAFException {
		sComponent=component;
		// A fresh lookup: an element held from an earlier component is not this one.
		webElement=null;
		// Any exception raised while resolving is caught and reported as false. Every call also
		// writes a pass or fail entry to the log, so existence checks used only as probes still
		// show up as failures.
		try{
			if(null!=getComponent()){
				BasePage.log.pass("Component " + sComponent + " found");
			    return true;
		    }else{
		       BasePage.log.fail("Component " + sComponent + " does not exists");
		       return false;
	       }
		}catch(Exception e){
			BasePage.log.fail("Exception : Component " + component + " does not exists");
			webElement=null;
		    return false;
	    }
	}
	
	/**
	 * This is a isExist method returns a boolean type value. 
	 * @param component This is an argument of xpath.
	 * @param expectedValue This is a true or false value.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean 	 It returns true or false value.
	 */	
	public boolean isExist(String component, String expectedValue) throws IMAFException {
		boolean status=false;
		String componentText="false";
		// The existence result becomes the string "true" or "false" and is compared with
		// expectedValue. Passing "false" therefore asserts that the component is absent.
		if(component!=null && isExist(component)){
			componentText="true";
		}
		BasePage.log.debug("PlatformAppium : isExist : 2 param : component status is " + status);
		Validator validator = new Validator();
		status = validator.compareString(componentText, expectedValue);
		BasePage.log.info("isExist : compareString=" + expectedValue + ",getComponent().getText()=" + componentText + "status=" + status);
		webElement=null;
		BasePage.log.debug("PlatformDefault : isExist : 2 param : validation status check is " + status);
		return status;	
	}
		
	/**
	 * This is a getAttribute method returns a string type value.
	 * @param component This component should be used unique identification & xpath.
	 * @param propertyName.
	 * @return String           This method returns only string argument.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 */	
	public String getAttribute(String component, String propertyName) throws IMAFException{
		sComponent=component;
		String attributeValue = null;
		// A component that does not resolve, or a null propertyName, gives null.
		if(propertyName!=null && getComponent()!=null){
			attributeValue=getComponent().getAttribute(propertyName);
		}
		BasePage.log.debug("Attribute = " + attributeValue);
		webElement=null;
		return attributeValue;
	}
	
	/**
	 * This is a getAttribute method returns a boolen type value.
	 * @param component This component should be used unique identification & xpath.
	 * @param propertyName.
	 * @param compareString It has value to compare.
	 * @return boolean          Returns true or false.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 */	
	public boolean getAttribute(String component, String propertyName, String compareString) throws IMAFException{
		sComponent=component;
		String attributeValue = null;
		boolean status=false;
		// A null propertyName or a component that does not resolve yields false.
		if(propertyName!=null && getComponent()!=null){
			attributeValue=getComponent().getAttribute(propertyName);
			BasePage.log.debug("getAttribute : Attribute value = " + attributeValue);
			Validator validator = new Validator();
			status = validator.compareString(attributeValue, compareString);
			BasePage.log.info("getAttribute:compareString=" + compareString + ",getComponent().getText()=" + attributeValue + "status=" + status);
			validator=null;
		}
		webElement=null;
		return status;
	}
	
	/**
	 * This is a getAttributeAndStore method returns the attribute value after 
	 * storing it in the data store. 
	 * @param component This component should be used unique identification & xpath.
	 * @param propertyName.
	 * @param sStoreKey It has the key values of related component.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return String           Returns the attribute value.
	 */	
	public String getAttributeAndStore(String component, String propertyName, String sStoreKey) throws IMAFException{
	   String attributeValue = getAttribute(component, propertyName);
       // The value is put exactly as returned, with no null check. BasePage.DataStore must be
       // non-null here.
       BasePage.DataStore.put(sStoreKey, attributeValue);
       webElement=null;	
       return attributeValue;
	}
	
	/**
	 * This is a setAttribute method returns a boolean type value. 
	 * @param component This component should be used unique identification & xpath.
	 * @param propertyName.
	 * @param propertyValue.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean setAttribute(String component, String propertyName, String propertyValue)  throws IMAFException{
		sComponent=component;
		webElement=null;
		BasePage.log.fail("setAttribute method is not implemented");
		return false;
	}
	
	/**
	 * This is a wait method. 
	 * @param duration  We can realize this duration.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */	
	public boolean wait(int duration) throws IMAFException {
		long starTime = System.currentTimeMillis();
		BasePage.log.info("Start of Wait = " + starTime);
		try{
		     // The duration is in seconds, so 5 becomes 5000 ms. The int product overflows above
		     // 2,147,483 seconds.
		     Thread.sleep(duration*1000);
	    }catch(InterruptedException e){
			// Interruption is converted to IMAFException, so callers see only the framework
			// exception type.
			throw new IMAFException("PlatformAppium : waitThread : InterruptedException : " + e.getCause());
		}
		long endTime = System.currentTimeMillis();
		BasePage.log.info("End of Wait = " + endTime + ",Total time = " + (endTime - starTime));
		return true;
	}
	
	/**
	 * This is a waitOnProperty method returns a Boolean type value. 
	 * @param component This component should be used unique identification & xpath.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */
	public boolean waitOnProperty(String component) throws IMAFException{
		long starTime = System.currentTimeMillis();
		BasePage.log.debug("Start of WaitOnProperty = " + starTime);
		boolean status = false;
		// The default overall wait is 300 seconds.
		int duration = 300;                      // change this value for what we need
		status = waitOnProperty(component, duration);
		long endTime = System.currentTimeMillis();
		BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));
		webElement=null;
		return status;
	}
	

	/**
	 * This is a waitOnProperty method returns a Boolean type value. 
	 * @param component This component should be used unique identification & xpath.
	 * @param duration  We can realize this duration.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */
	public boolean waitOnProperty(String component, int duration) throws IMAFException{
		int RETRY_DURATION=5;
		long starTime = System.currentTimeMillis();
		BasePage.log.debug("Start of WaitOnProperty = " + starTime);
		boolean status = false;
		int iQuotient=0;
		int i=0;
		try {
			// This is integer division. A duration below 5 gives 0, which still allows one retry,
			// and 12 gives 2.
			iQuotient = duration / RETRY_DURATION;
			// This isExist call performs a real lookup and writes a pass or fail entry just to
			// build the log text.
			BasePage.log.debug("iQuotient=" + iQuotient + isExist(component) + status);
			wait(RETRY_DURATION);
			// The loop stops as soon as the element appears, or after iQuotient + 1 retries.
			// status is never set to true inside the loop, so the check after it decides the
			// result. With a duration of 300, iQuotient is 60, which allows up to 61 retries of 5
			// s after the first 5 s pause.
			for (; !isExist(component) && i <= iQuotient && !status; i++) {

				BasePage.log.debug("WaitOnProperty : Attempt number " + i + " out of " + iQuotient);
				status = false;
				wait(RETRY_DURATION);
			}
			// A null component always yields false here, whatever the loop did.
			if(component!=null && isExist(component)){
				status=true;
			}else{
				status=false;
			}
			BasePage.log.info("WaitOnProperty : status=" + status);
		}
		catch (TimeoutException e) {
			webElement=null;
			status = false;
			long endTime = System.currentTimeMillis();
			BasePage.log.info("WaitOnProperty : TimeoutException : Attempt number " + i + " out of " + iQuotient);
			BasePage.log.info("End of WaitOnProperty = " + endTime + ",Total time = " + (endTime - starTime));
		}
		catch (NoSuchElementException nse) {
			webElement=null;
			status = false;
			long endTime = System.currentTimeMillis();
			BasePage.log.info("WaitOnProperty : NoSuchElementException : Attempt number " + i + " out of " + iQuotient);
			BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));
		}catch(IMAFException e){
			webElement=null;
			status = false;
			long endTime = System.currentTimeMillis();
			BasePage.log.info("WaitOnProperty : IMAFException : Attempt number " + i + " out of " + iQuotient);
			BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));
		}
		// This 15 s pause runs on every path, including success. When the element never appears,
		// the default overload can therefore take about 5 + 61 × 5 + 15 = 325 s, plus lookup time.
		wait(DEFAULT_TIMEOUT);
		long endTime = System.currentTimeMillis();
		BasePage.log.info("End of WaitOnProperty :  = " + endTime + ",Total time = " + (endTime - starTime));
		webElement=null;
		return status;
	}
	
	public boolean dismissKeypad() throws IMAFException {
		BasePage.log.fail("Dismiss Keypad method is not implemented");
		return false;
	}
	
	/**
	 * This is a tapxy method. 
	 * @param position
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return boolean          Returns true or false.
	 */
	public boolean tapxy(String position) throws IMAFException {
		BasePage.log.fail("TapXY method is not implemented");
		return false;
	}
	
	/**
	 * This is a source method that returns a string type.
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return string          Returns string value.
	 */
	public String source() throws IMAFException {
		BasePage.log.fail("source method is not implemented");
		return null;
	}
	
	/**
	 * This is a getComponentCount method returns a int type value. 
	 * @throws IMAFException    IMAFException has the exception name and error message value.
	 * @return int          Returns int value.
	 */
	public int getComponentCount() throws IMAFException {
		// A non-null webElement means a lookup already ran, so the stored count is returned
		// without querying again.
		if(webElement!=null){
			return componentCount;
		}
		getComponent();
		return componentCount;
	}
	
	/**
	 * This is a getComponent method returns a webelement. 
	 * @return WebElement          Returns webelement.
	 */
	@SuppressWarnings("deprecation")
	public WebElement getComponent() {
		// Lookup order matters here. The shared component cache is checked first, by logical name.
		// The driver is queried only when webElement is null, the cache exists and holds no entry
		// for sComponent. If componentCache is null, no driver lookup happens at all, and the
		// method returns whatever webElement already holds, or null.
		if(BasePage.componentCache!=null && BasePage.componentCache.containsKey(sComponent)){
	 		webElement=BasePage.componentCache.get(sComponent);
	 		BasePage.log.debug("getComponent : returning existing value for CACHE : " + webElement + ":" + webElement.getText() + ":" + webElement.getClass());
		}else if(BasePage.mobileDriver!=null && sComponent!=null && webElement==null && BasePage.componentCache!=null && !BasePage.componentCache.containsKey(sComponent)){
			sFieldName = new DataProcessing().constructCompnentXpr(BasePage.metadataVo.getTcName(), BasePage.metadataVo.getIteration(), sComponent);
			BasePage.log.info(sComponent + " " + sFieldName);
			try{
				// xpath instead of user defined "id"
				if (sFieldName.toLowerCase().contains("@") || sFieldName.toLowerCase().startsWith("//")) {
					BasePage.log.info("getComponent : xpath : Start for " + sFieldName);
					List<WebElement> elements = ((WebDriver) BasePage.mobileDriver.getDriver()).findElements(By.xpath(sFieldName));
					if (elements != null && elements.size() > 0) {
						componentCount = elements.size();
						// When several elements match, the first one is used and the total is kept
						// for getComponentCount.
						webElement = elements.get(0);
					}
					// Note: for mobile, in case of name, first element of named collection elements is selected
					BasePage.log.info("getComponent : xpath : End : # of WebElment is " + componentCount + " : selected " + webElement);
				} else {
					// user defined id
					BasePage.log.info("getComponent : id : Start for " + sFieldName);
					List<WebElement> elements = ((WebDriver) BasePage.mobileDriver.getDriver()).findElements(By.id(sFieldName));
					if (elements != null && elements.size() > 0) {
						componentCount = elements.size();
						webElement = elements.get(0);
					}
					BasePage.log.info("getComponent : id : End");
				}				
				if(webElement!=null){
					// Only found elements are cached, under the logical name, so later lookups of
					// the same name skip the driver even after webElement is reset.
					BasePage.componentCache.add(sComponent, webElement);
				}
			}catch(NoSuchElementException e){
    			 webElement=null;
    			 BasePage.log.debug("getComponent : UiComponent not found : " + e.getMessage());
    		 }catch(Exception e){
    			 webElement=null;
    			 BasePage.log.debug("getComponent : In general excetion : " + e.getMessage());
    		 }		
		}else if(webElement!=null){
			BasePage.log.debug("getComponent : returning existing value for webElement : " + webElement + ":" + webElement.getText() + ":" + webElement.getClass());
		}else{
			webElement=null;
		}
		return webElement;
	}

	public boolean setContext(String context) throws IMAFException {
		return false;
	}

	@Override
	public String captureScreenShot(String fileName) {
		return null;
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
