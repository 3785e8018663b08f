package com.infosys.imaf.framework.deviceplatform.implementation;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.core.DataProcessing;
import com.infosys.imaf.framework.database.ExcelReader;
import com.infosys.imaf.framework.driver.PerfectoMobileDriver;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.util.DateTime;
import com.infosys.imaf.framework.util.Validator;
import com.perfectomobile.selenium.api.IMobileWebDriver;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteExecuteMethod;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * This class contains common mobile action specific to PM services such as submit, setText, swipe, etc.
 */
public class PlatformPerfectoMobile implements IDevicePlatformAction{

	/**
	 * Holds the element last resolved by getComponent, which reuses it while it is non-null and
	 * searches again only once it is null. For that reason every action resets it to null before
	 * returning, so the next component name is not answered with the previous element.
	 */
	private WebElement webElement = null;
	private String sComponent = null;
	/**
	 * Stays -1 until a search finds at least one element. A later search that finds nothing leaves
	 * the previous count in place.
	 */
	private int componentCount = -1;
	private String sFieldName = null; 
	/**
	 * This method is used to perform submit action on mobile particular View specified 
	 * as Function parameter
	 * 
	 * @param component
	 * 				The name of Element on which submit action need to be performed
	 * 
	 * @return
	 * 				Returns true if the submit operation is performed successfully, false otherwise.
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public boolean submit(String component) throws IMAFException {
		// fetch corresponding component form Core layer and click on it.
		sComponent = component;
		if(this.sComponent != null && this.isExist(this.sComponent))
		{
			this.getComponent().click();
			// Cleared after the click so the next action resolves its own component and does not
			// reuse this element.
			this.webElement = null;
			return true;
		}
		this.webElement = null;
		return false;
	}
	

	/**
	 * This method is used to press the BACK key on the mobile device
	 * 
	 * @return
	 * 				Returns true once the key press has been sent.
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	
	public boolean backspace() throws IMAFException {
		// create Map of type String.Object and store the keysequence to be passed
		Map<String, Object> params = new HashMap<String, Object>();
		// This sends the device BACK key; clear relies on it to delete one character per press.
		params.put("keySequence", "BACK");
		((IMobileWebDriver) BasePage.mobileDriver.getDriver()).executeScript("mobile:presskey", new Object[] { params });
		return true;
	}
	
    public String captureScreenShot(){
        
        return captureScreenShot(null);
    }
	
	/**
	 * Synchronized so concurrent captures do not interleave folder creation and file copies. The
	 * generated or given file name is returned so callers can reference the image.
	 */
	public synchronized String captureScreenShot(String fileName) {
		if (BasePage.mobileDriver != null && BasePage.mobileDriver.getDriver()!=null ) {
				File screenShotFile = ((PerfectoMobileDriver) BasePage.mobileDriver).device.getScreenshotAs(OutputType.FILE);
				try {
					 String folderPath =  "./logs/" + BasePage.executionVo.getRunName() ;
					 File f = new File(folderPath);
					 // mkdir creates only the run folder itself, so ./logs must already exist for
					 // it to succeed.
					 if (!f.isDirectory()) {
					   f.mkdir();
				     }
					 
				    DateTime dt = new DateTime();
			        String sDate = dt.getCurrentDate("MMddYY_hhmm");
			        if (fileName == null && BasePage.metadataVo!=null ) {
			        	BasePage.log.debug("capture metadata details " + BasePage.metadataVo.getTcName() +":"+ BasePage.metadataVo.getIteration());
			        	// The name has the form <at most six chars of the test case
			        	// name>_Iteration<n>_<MMddYY_hhmm>.png.
			        	fileName = BasePage.metadataVo.getTcName().substring(0, Math.min(6, BasePage.metadataVo.getTcName().length())) +"_Iteration"+BasePage.metadataVo.getIteration()+ "_" +sDate + ".png";
			        } 
					FileUtils.copyFile(screenShotFile, new File(folderPath + "/" + fileName));
				} catch (IOException e) {
					BasePage.log.debug("Platform Appium : captureScreenShot "+e.getCause());
				}
		}else{
			BasePage.log.warn("Platform PM : captureScreenShot : Driver is null. Validate if Perfecto mobile driver was created successfully or not.");
		}
		return fileName;
	
	}	
	/**
	 * This method is used to clear the text on particular view on Mobile screen specified as Function parameter.
	 * 
	 * @param component
	 * 				The name of Element on which clear action need to be performed
	 * 
	 * @param type
	 * 				Type of Clear i.e, "backspace" to delete character by character, anything else to clear directly
	 * 
	 * @return
	 * 			    Returns true if the clear operation is performed successfully, false otherwise.
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public boolean clear(String component, String type) throws IMAFException {

		String intialText = null;
		String finalText = null;
		int length = 0;
		int tapX = 0;
		int tapY = 0;
		Dimension componentSize;
		Point componentLocation;

		sComponent = component;
		if (this.sComponent != null && this.isExist(this.sComponent)) {
			intialText = this.getText(this.sComponent);
			length = intialText.length();
			BasePage.log.debug("PlatformPerfectoMobile : clear : intialText : "+intialText+" : length : "+length);
			if (type != null && type.equalsIgnoreCase("backspace"))
			{
				componentSize = this.getComponent().getSize();
				componentLocation = this.getComponent().getLocation();
				// The tap lands 2 pixels inside the right edge at the vertical midpoint, which
				// puts the cursor after the last character before the backspaces. For a field at
				// (100,400) sized 300x60, tapX = 300 + 100 - 2 = 398 and tapY = 60/2 + 400 = 430.
				tapX = componentSize.getWidth()+componentLocation.x -2;
				tapY = componentSize.getHeight()/2 + (componentLocation.y);
				
				// webElement is cleared after the tap so the following backspaces and getText
				// resolve the field again.
				this.tapxy(tapX + "," + tapY);
				this.webElement = null;
				// Sends one BACK key per character of the starting text, so a 5-character field
				// gets 5 presses.
				for(int i=0; i < length;i++)
				{
					this.backspace();
				}
			} else{
				this.getComponent().click();
				this.getComponent().clear(); // Call clear on specified View
			}
			this.webElement = null;
			finalText = this.getText(this.sComponent);
			length = finalText.length();
			BasePage.log.debug("PlatformSeeTest : clear : finalText : "+finalText+" : length : "+length);
			// Success means the field is now empty or its text differs from the starting text; a
			// partial delete also counts as success.
			if((length == 0)||(!(intialText.equals(finalText))))
			{  
				this.webElement = null;
				return true;
			}
			this.webElement = null;
			return false;
		} 
		this.webElement = null;
		return false;
	}

	public boolean console(String component)
			throws IMAFException {
		return console(component, null);
	}

	public boolean console(String component, String value)
			throws IMAFException {
		String componentText = null;
		boolean status = false;

		System.out
				.println("PlatformPerfectoMobile : Console : component is " + component + " : value is " + value );
		// The three sources are each checked independently: on-screen component, DataStore key,
		// and "#" test-data reference. Any one of them being found makes the result true.
		if (component != null && this.isExist(component)) {
			sComponent = component;
			componentText = this.getComponent().getText().trim();
			System.out
					.println("Console : Component details : getComponent().getText()="
							+ componentText);
			this.webElement = null;
			status = true;
		}
		if (value != null && BasePage.DataStore != null
				&& BasePage.DataStore.containsKey(value)) {
			
			System.out.println("Console : Store details : " + value + ", store value=" +BasePage.DataStore.get(value));
			this.webElement = null;
			status = true;
		}
		// A value starting with "#" loads the whole test-data row for the current test case and
		// iteration from the sheet named by TestDataFile under ./data/.
		if (value != null && value.startsWith("#") ) {
			ExcelReader db=new ExcelReader();
			HashMap<String, String> map = db.getData("./data/"+BasePage.gp.getValue("TestDataFile"),BasePage.metadataVo.getTcName(),BasePage.metadataVo.getIteration());
			System.out.println("Console : Excel DB details : " + value + ", Excel DB value=" +map);
			this.webElement = null;
			status = true;
		}

		if (status) {
			return true;
		} else {
			System.out.println("Details for " + component + " and/or " + value
					+ " does exists");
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
		return selected || submit(component);
	}

	public boolean validateFromStore(String storeName, String expectedValue)
			throws IMAFException 
			{
				return expectedValue != null && storeName != null && BasePage.DataStore != null && expectedValue.equals(BasePage.DataStore.get(storeName));
			}

	/**
	 * This method is used to get the text value from a specific component on Mobile screen.
	 * 
	 * @param component
	 * 				The name of Element for which text is to be fetched.
	 * @return
	 * 			Returns the Text from the component.
	 * 
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public String getText(String component) throws IMAFException {
		String componentText = null;
		BasePage.log.info("PlatformSeeTest : getText : "+component);
		sComponent = component;
		if (component != null && this.isExist(component)) {
			// Returns trimmed text, or null when the name is null or the component is not found.
			componentText = this.getComponent().getText().trim();
			this.webElement = null;
			return componentText;
		}
		this.webElement = null;
		return null;
	}

	/**
	 * This method is used to get the text value from a specific component on Mobile screen and compares it against
	 *  a compare string and returns true if values matches, false otherwise
	 * 
	 * @param component
	 *            The name of Element for which text is to be fetched.
	 * @param compareString
	 * 			  The string to be compared against value of Text in the component.
	 * @return
	 * 			 Returns true if the text value matches with compareString, false otherwise
	 * @throws IMAFException
	 * 			The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public boolean getText(String component, String compareString) throws IMAFException{
	
		String componentText = null;
		boolean status = true;
		BasePage.log.info("In getTex with 2 parameter=" + component + "," + compareString + ","  + (( component != null && compareString != null && this.isExist(component)) ? true : false));
		sComponent = component;
		if(component != null && compareString != null && this.isExist(component))
		{
			componentText = this.getComponent().getText().trim();
			Validator validator = new Validator();
			status = validator.compareString(componentText, compareString);	
			BasePage.log.info("getText:compareString=" + compareString + ",getComponent().getText()=" + componentText + ",status=" +status);
			validator = null;
			this.webElement = null;
			return status;
		}
		this.webElement = null;
		return false;
	}
	
	public boolean getTextAndStore(String component, String sStoreKey) throws IMAFException
	{
     
		String componentText = null;
		BasePage.log.info("PlatformPerfectoMobile : getTextAndStore : with 2 parameter = " + component + "," + sStoreKey + ","  + (( component != null && sStoreKey != null && BasePage.DataStore != null && this.isExist(component)) ? true : false));
		sComponent = component;
		// Nothing is stored unless DataStore exists and the component is found; a stored value is
		// the trimmed on-screen text.
		if(component != null && sStoreKey != null && BasePage.DataStore != null && this.isExist(component))
		{
			componentText = this.getComponent().getText().trim();
			BasePage.DataStore.put(sStoreKey, componentText);
			BasePage.log.info("getTextAndStore:compareString=" + sStoreKey + ",getComponent().getText()=" + componentText + ",store value=" + BasePage.DataStore.get(sStoreKey));
			this.webElement = null;
			return true;
		}
		this.webElement = null;
		return false;
	}
	
	
	public boolean getTextStoreAndValidate(String component, String sStoreKey,String compareString) throws IMAFException
	{
		String componentText = null;
		BasePage.log.info("PlatformPerfectoMobile : getTextStoreAndValidate : with 2 parameter = " + component + "," + sStoreKey + ","  + (( component != null && sStoreKey != null && BasePage.DataStore != null && this.isExist(component)) ? true : false));
		sComponent = component;
		if(component != null && sStoreKey != null && BasePage.DataStore != null && this.isExist(component))
		{
			componentText = this.getComponent().getText().trim();
			BasePage.DataStore.put(sStoreKey, componentText);
			BasePage.log.info("getTextStoreAndValidate:compareString=" + sStoreKey + ",componentText=" + componentText + ",store value=" + BasePage.DataStore.get(sStoreKey));
			
			Validator validator = new Validator();
			// The comparison reads the value back from DataStore, so it checks what was just
			// stored under sStoreKey.
			if(validator.compareString(BasePage.DataStore.get(sStoreKey), compareString))
			{
				this.webElement = null;
				return true;
			} else {
				this.webElement = null;
				return false;
			}
			
			
		}
		this.webElement = null;
		return false;
	}

	
	/**
	 * This method is used to select value from a specific item of Drop down value.
	 * 
	 * @param component1
	 *            The name of Drop down value item Element on Mobile screen
	 * @param component2
	 * 			  The name of Item to be selecetd from the Drop down value
	 * @return
	 * 			Returns true if the operation to select value was successful,
	 *          false otherwise.
	 * 
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public boolean list(String component1, String component2) throws IMAFException {
		// Always passes "up"; the three-argument version does not read the direction.
		boolean status  = this.list(component1, component2,"up");
		this.webElement = null;
		return status;
	}
	
	/**
	 * This method is used to select value from a specific item of Drop down value.
	 * 
	 * @param component1
	 *            The name of Drop down value item Element on Mobile screen
	 * @param component2
	 * 			  The name of Item to be selecetd from the Drop down value
	 * @param direction
	 * 			  Not used
	 * @return
	 * 			Returns true if the operation to select value was successful,
	 *          false otherwise.
	 * 
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public boolean list(String component1, String component2, String direction) throws IMAFException {

		sComponent = component1;
		// might have to add wait mechanism here
		if(this.submit(this.sComponent))
		{
			sComponent = component2;
			this.wait(2);
			if(this.submit(this.sComponent))
			{
				this.webElement = null;
				return true;
			} 
		}
		this.webElement = null;
		return false;		
	}
	
	/**
	 * This method is used to set the passed text value on specified component on the Mobile screen 
	 *
	 * @param component
	 *            The name of TextBox on Mobile screen on which text to be set
	 * @param value
	 * 			  The value to be set in the specified TextBox 
	 * @return
	 * 			Returns true if the operation to set value was successful,
	 *          false otherwise.
	 * 
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */

	public boolean setText(String component, String value) throws IMAFException {
		// "useHide" is the default keypad option.
		return setText(component, value, "useHide");
	}
	/**
	 * This method is used to set the passed text value on specified component on the Mobile screen
	 * 
	 * @param component
	 *            The name of TextBox on Mobile screen on which text to be set
	 * @param value
	 * 			  The value to be set in the specified TextBox 
	 * @param keypad
	 * 			  The key pad handling option; currently has no effect
	 * @return
	 * 			Returns true if the operation to set value was successful,
	 *          false otherwise.
	 * 
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public boolean setText(String component, String value, String keypad) throws IMAFException {
		sComponent = component;
		if(this.sComponent != null && this.isExist(this.sComponent))

		{
			this.getComponent().sendKeys(value);
			if(keypad != null && (!keypad.equalsIgnoreCase("usehide")))
			{
				// This call's result is not used, so the keypad option has no effect on the
				// outcome.
				keypad.equalsIgnoreCase("usejshide");
			}
			this.webElement = null;
			return true;
		} 
		this.webElement = null;
		return false;
	}
	
	
	/**
	 * Scroll is not supported on this platform.
	 * 
	 * @param value
	 *            The direction in which component need to be scrolled.
	 * @return
	 *          Always returns false.
	 * 
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public boolean scroll(String value) throws IMAFException {
		
		// Always returns false; scrolling is not performed on this platform.
		return false;
		
	}
	/**
	 * This method is used to perform the defined swipe action on Mobile screen in the direction specified
	 * 
	 * @param direction
	 *            The direction in which component need to be swiped.
	 * @return
	 *          Returns true if the swipe operation was successful,
	 *          false otherwise.
	 * 
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public boolean swipe(String direction) throws IMAFException {

		 int swipeWidth = 5;
		 int swipeHeight = 5;
		 
		
		 int startX = 0;
		 int startY = 0;
		 int endX = 0;
		 int endY = 0;
		 
		 
		if(direction != null)
		{
			Dimension  screenSize = ((IMobileWebDriver) BasePage.mobileDriver.getDriver()).manage().window().getSize();
			// The screen is divided into quarters, and swipes run between the 1/4 and 3/4 marks
			// along the centre line. For a 1080x1920 screen the quarters are 270x480, so "up" goes
			// from (540,1440) to (540,480).
			swipeWidth = screenSize.getWidth()/4;
			swipeHeight = screenSize.getHeight()/4;
			
			BasePage.log.debug(swipeHeight + " Height="+screenSize.getHeight() + " : " + swipeWidth + " Width="+screenSize.getWidth());
			// Direction is trimmed and lower-cased, so " Up " and "UP" both select the "up" case.
			switch(direction.trim().toLowerCase())
			{
			case "up":
				startX = swipeWidth * 2;
				startY = swipeHeight * 3;
				endX = swipeWidth * 2;
				endY = swipeHeight;
				break;
			case "down":
				startX = swipeWidth * 2;
				startY = swipeHeight;
				endX = swipeWidth * 2;
				endY = swipeHeight * 3;
				break;
			case "left":
				startX = swipeWidth * 3;
				startY = swipeHeight * 2;
				endX = swipeWidth;
				endY = swipeHeight * 2;
				break;
			case "right":
				startX = swipeWidth;
				startY = swipeHeight * 2;
				endX = swipeWidth * 3;
				endY = swipeHeight * 2;
				break;
				
			}
			BasePage.log.debug("startX="+startX+ " : " + "startY="+startY+" : " + "endX="+endX + " : " + "endY="+endY);
		
			String command = "mobile:touch:swipe";
			
			Map<String, Object> Parms = new HashMap<String, Object>();
			Parms.put("start", startX+","+startY);
			Parms.put("end",  endX+","+endY);
			
			((IMobileWebDriver) BasePage.mobileDriver.getDriver()).executeScript(command, new Object[] { Parms });
			// Waits 2 seconds after the swipe so the screen can settle before the next action.
			this.wait(2);
			return true;
		}
		return false;
	}
	
	/**
	 * This method is used to perform the defined swipe action on specified UI component in the direction specified
	 * 
	 * @param component
	 * 				The name of component for which the swipe operation is to be performed.
	 * @param direction
	 *            The direction in which component need to be swiped.
	 * @return
	 *          Returns true if the swipe operation was successful,
	 *          false otherwise.
	 * 
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public boolean swipe(String component, String direction) throws IMAFException {

		sComponent = component;		
		 int swipeWidth = 5;
		 int swipeHeight = 5;
		 
		 int componentX = -1;
		 int componentY = -1;
		
		 int startX = -1;
		 int startY = -1;
		 int endX = -1;
		 int endY = -1;
		 Point componentLocation = null;
		 Dimension  componentSize = null; 
		 
		if(this.sComponent != null && this.isExist(this.sComponent))

		{
			componentLocation = this.getComponent().getLocation();
			componentSize = this.getComponent().getSize();
			componentX = componentLocation.x;
			componentY = componentLocation.y;
			swipeWidth = componentSize.width/4;
			swipeHeight = componentSize.height /4;
						
		} 
		
		// componentX stays -1 unless the component was found, so a missing component skips the
		// swipe and returns false.
		if(componentX >=0 && componentY >= 0 && swipeHeight >= 0 && swipeWidth >= 0 && direction != null)
		{
			BasePage.log.debug("Height="+swipeHeight + " : " + " Width="+swipeWidth); 
			// Coordinates are offset by the component origin. For a component at (0,200) sized
			// 400x800, the quarters are 100x200 and "left" goes from (300,600) to (100,600).
			switch(direction.trim().toLowerCase())
			{
			case "up":
				startX = componentX + (swipeWidth * 2);
				startY = componentY + (swipeHeight * 3);
				endX = componentX + (swipeWidth * 2);
				endY = componentY + swipeHeight ;
				break;
			case "down":
				startX = componentX + (swipeWidth * 2);
				startY = componentY + swipeHeight;
				endX = componentX + (swipeWidth * 2);
				endY = componentY + (swipeHeight * 3);
				break;
			case "left":
				startX = componentX + (swipeWidth * 3);
				startY = componentY + (swipeHeight * 2);
				endX = componentX + swipeWidth;
				endY = componentY + (swipeHeight * 2);
				break;
			case "right":
				startX = componentX + swipeWidth;
				startY = componentY + (swipeHeight * 2);
				endX = componentX + (swipeWidth * 3);
				endY = componentY + (swipeHeight * 2); 
				break;
				
			}
			BasePage.log.debug("startX="+startX+ " : " + "startY="+startY+" : " + "endX="+endX + " : " + "endY="+endY);
			
			String command = "mobile:touch:swipe";
			
			Map<String, Object> Parms = new HashMap<String, Object>();
			Parms.put("start", startX+","+startY);
			Parms.put("end",  endX+","+endY);
			
			 
			 ((IMobileWebDriver) BasePage.mobileDriver.getDriver()).executeScript(command, new Object[] { Parms });
			 this.wait(2);
			return true;
		}
		return false;
	}

	
	/**
	 * This method is used to check if the particular Element/component exists on app under execution or not.
	 * 
	 * @param component
	 *            The name of Element for which presence/availability need to be verified.
	 * @return This function returns boolean value. If the component exists it
	 *         returns true else it returns false.
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */

	public boolean isExist(String component) throws IMAFException {
		boolean result = false;
		
		this.sComponent = component;
		// An element held from an earlier component is dropped before the lookup.
		this.webElement = null;
		try {
			// getComponent leaves the found element in webElement, so the caller's next
			// getComponent returns the same element without a second search.
			if (this.getComponent() != null) {
				result = true;
				BasePage.log.pass("Component " + this.sComponent + " found");
			} else {
				result = false;
				BasePage.log.fail("Component " + this.sComponent+ " does not exists");
			}
		} catch (Exception e) {
			BasePage.log.fail("Exception : Component " + component + " does not exists");
			this.webElement = null;
			result = false;
		}
		return result;
	}


	
	public boolean isExist(String component, String expectedValue)
			throws IMAFException {
		boolean status = false;
		String componentText = "false";

		// Existence is turned into the text "true" or "false" and compared with expectedValue.
		// This lets a caller check for absence by passing "false".
		if (component != null && this.isExist(component)) {
			componentText = "true";
		}
		BasePage.log.debug("PlatformPerfectoMobile : isExist : 2 param : component status is " + status);
		Validator validator = new Validator();
		status = validator.compareString(componentText, expectedValue);
		BasePage.log.info("isExist : compareString=" + expectedValue + ",getComponent().getText()=" + componentText  + "status=" +status);
		validator = null;
		this.webElement = null;
		BasePage.log.debug("PlatformDefault : isExist : 2 param : validation status check is " + status);
		return status;
	}


	// Get value attribute
	public String getAttribute(String component, String propertyName) throws IMAFException {

		sComponent = component;
		String attributeValue = null;
		// A component that is not on screen has no attribute: null.
		if (propertyName != null && this.getComponent() != null) {
			attributeValue = this.getComponent().getAttribute(propertyName);
	
		}
		BasePage.log.debug("Attribute = " + attributeValue);
		this.webElement = null;
		return attributeValue;
	}


	public boolean getAttribute(String component, String propertyName,
			String compareString) throws IMAFException {
		boolean status = false;
		String componentText = null;
		BasePage.log.debug("getAttribute : component : "+component+" : propertyName : "+propertyName + " : compareString : "+compareString);
		sComponent = component;
		BasePage.log.info("In getAttribute with 3 parameter=" + sComponent + "," + compareString + ","  + (( sComponent != null && compareString != null && this.isExist(sComponent)) ? true : false));
		if(sComponent != null && compareString != null && this.isExist(sComponent))
		{
			if (propertyName != null ) {
				componentText = this.getComponent().getAttribute(propertyName);
		
			}
			BasePage.log.debug("getAttribute : Attribute value = " + componentText);
			Validator validator = new Validator();
			status = validator.compareString(componentText, compareString);	
			BasePage.log.info("getAttribute:compareString=" + compareString + ",getComponent().getText()=" + componentText + "status=" +status);
			validator = null;
			this.webElement = null;
			return status;
		}
		this.webElement = null;
		return false;
	}

	
	public String getAttributeAndStore(String component, String propertyName,
			String sStoreKey) throws IMAFException {
		// Unlike getTextAndStore, this does not check that DataStore is non-null before putting
		// the value.
		String attributeValue = this.getAttribute(component, propertyName);
		BasePage.DataStore.put(sStoreKey, attributeValue);
		this.webElement = null;
		return attributeValue;
	}


	public boolean setAttribute(String component, String propertyName,
			String propertyValue) throws IMAFException {
		return false;
	}


	
	
	public boolean wait(int duration) throws IMAFException {
		long starTime = System.currentTimeMillis();
		BasePage.log.info("Start of Wait = "+starTime);
		try {
			// duration is in seconds. An interrupt during the sleep is rethrown as IMAFException,
			// which waitOnProperty treats as not found.
			Thread.sleep(duration * 1000);
		}catch (InterruptedException e) {
			throw new IMAFException("PlatformPerfectoMobile : waitThread : InterruptedException : " + e.getCause());
		}
		long endTime = System.currentTimeMillis();
		BasePage.log.info("End of Wait = "+endTime+",Total time = "+(endTime - starTime));
		return true;
	}


	public boolean waitOnProperty(String component) throws IMAFException {
		long starTime = System.currentTimeMillis();
		BasePage.log.debug("Start of WaitOnProperty = "+starTime);
		boolean status = false;
		// The default wait is 300 seconds, which the overload splits into 5-second retries.
		int duration = 300;
		status = waitOnProperty(component, duration);
		long endTime = System.currentTimeMillis();
		BasePage.log.info("End of WaitOnProperty :  = "+endTime+",Total time = "+(endTime - starTime));
		this.webElement = null;
		return status;
	}

	/**
	 * This method is used to check if the particular Element/component exists on app under execution or not.
	 * this method will repeatedly check the existence of UI component till the duration mentioned in function parameter
	 * 
	 * @param component
	 *            The name of Element for which presence/availability need to be verified.
	 * @param duration
	 * 			Wait Time interval 
	 * @return This function returns boolean value. If the component exists it
	 *         returns true else it returns false.
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public boolean waitOnProperty(String component, int duration) throws IMAFException {
		final int RETRY_DURATION = 5;  // 5 secs.
		long starTime = System.currentTimeMillis();
		BasePage.log.debug("Start of WaitOnProperty = "+starTime);
		boolean status = false;
		int iQuotient = 0;
		int i=0;
		// split the total wait into 5 secs interval and retry till the duration is over
		try {
			// The total wait is split into 5-second retries. For duration 300, iQuotient is 60;
			// after the first 5-second wait the loop may run i = 0..60, which is 61 retries. At
			// worst that is about 5 + 305 = 310 seconds plus lookup time. A duration under 5 gives
			// iQuotient 0 and still allows one retry.
			iQuotient = duration / RETRY_DURATION;
			BasePage.log.debug("iQuotient="+iQuotient+this.isExist(component)+status);
			this.wait(RETRY_DURATION); // initially wait for 5 secs.
			for (i = 0; this.isExist(component) == false && i <= iQuotient && status == false; i++) {
				BasePage.log.debug("WaitOnProperty : Attempt number " + i + " out of " + iQuotient);
				status = false;
				this.wait(RETRY_DURATION); // 5 secs.
			}
			// The result is decided by one last existence check, not by the loop counter, so a
			// component that appears during the last wait still counts as found.
			if(component != null && this.isExist(component)){
				status = true;
			}else{
				status = false;
			}
			BasePage.log.info("WaitOnProperty : status=" +status );
		} catch(TimeoutException e)
		{
			this.webElement = null;
			status = false;
			long endTime = System.currentTimeMillis();
			BasePage.log.info("WaitOnProperty : TimeoutException : Attempt number " + i + " out of " + iQuotient);
			BasePage.log.info("End of WaitOnProperty = "+endTime+",Total time = "+(endTime - starTime));
		}
		catch (NoSuchElementException nse) {
			this.webElement = null;
			status = false;
			long endTime = System.currentTimeMillis();
			BasePage.log.info("WaitOnProperty : NoSuchElementException : Attempt number " + i + " out of " + iQuotient);
			BasePage.log.info("End of WaitOnProperty :  = "+endTime+",Total time = "+(endTime - starTime));

		} 
		catch (IMAFException e) {
			this.webElement = null;
			status = false;
			long endTime = System.currentTimeMillis();
			BasePage.log.info("WaitOnProperty : IMAFException : Attempt number " + i + " out of " + iQuotient);
			BasePage.log.info("End of WaitOnProperty :  = "+endTime+",Total time = "+(endTime - starTime));		}
		long endTime = System.currentTimeMillis();
		BasePage.log.info("End of WaitOnProperty :  = "+endTime+",Total time = "+(endTime - starTime));
		this.webElement = null;
		return status;
	}

	/**
	 * This function is used to hide the key pad (application specific) opened on Mobile screen
	 * when input is expected for any specific component or/and view
	 *
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any Perfecto device connection issues/other reasons.
	 */
	public boolean dismissKeypad() throws IMAFException {
		// iOS hides the keyboard via key sequence, other platforms send the ENTER key event (66)
		if (BasePage.deviceMgmt != null && BasePage.deviceMgmt.getDeviceOS() != null && BasePage.deviceMgmt.getDeviceOS().equalsIgnoreCase("ios")) 
		{ 
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("keySequence", "HIDE_KEYBOARD ");
			((IMobileWebDriver) BasePage.mobileDriver.getDriver()).executeScript("mobile:presskey", new Object[] { param });
		}
		else
		{
			Map<String, Object> EnterKeyEvent = new HashMap<String, Object>();
			EnterKeyEvent.put("key", "66");
			((JavascriptExecutor) BasePage.mobileDriver.getDriver()).executeScript("mobile:key:event", new Object[] { EnterKeyEvent });
		}
		return true;
	}
	
	/**
	 * This method is used to tap on specified position or coordinates on the mobile screen.
	 * 
	 *
	 * @param position
	 * 				( x,y) coordinates of the position to be tapped upon
	 * 
	 * @return		Return true if the operation was successfully.
	 * @throws IMAFException
	 * 				The IMAFException is thrown if any  device connection issues/other reasons.
	 */
	
	public boolean tapxy(String position) throws IMAFException {
		
		try {
			String command = "mobile:touch:tap";
			
			Map<String, Object> Parms = new HashMap<String, Object>();
			// position is an "x,y" string in screen pixels, such as "398,430" as built by clear.
			Parms.put("location", position); // Location given in x and y coordinate
			
			((IMobileWebDriver) BasePage.mobileDriver.getDriver()).executeScript(command, new Object[] { Parms });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
		
	}
	
	
	public String source() throws IMAFException {
		
		String sSource = null;
		if (BasePage.mobileDriver != null )
		{
			System.out.println("driver in source : "+BasePage.mobileDriver+":"+ (IMobileWebDriver) BasePage.mobileDriver.getDriver());
			// Returns the current screen source, or null when no driver has been created.
			sSource = ((IMobileWebDriver) BasePage.mobileDriver.getDriver()).getPageSource();
			BasePage.log.debug("Platform perfecto : Page Source : "+sSource);
		}
		return sSource;
	}


	@Override
	public int getComponentCount() throws IMAFException {
		// the component count value is set on every call of getComponent,
		// so the count from the last getComponent call is returned as a snap shot.
		if(this.webElement != null){
			return componentCount;
		}
		// With no element held, this resolves whatever name sComponent holds from the last call
		// before reading the count.
		this.getComponent();
		return componentCount;	
	}


	@Override
	public boolean setContext(String context) throws IMAFException {
				
		RemoteExecuteMethod executeMethod = new RemoteExecuteMethod((RemoteWebDriver)(IMobileWebDriver) BasePage.mobileDriver.getDriver());
        // Context names are read through the remote "getContextHandles" command, so the driver
        // must be a RemoteWebDriver.
        List<String> contextNames = (List<String>) executeMethod.execute("getContextHandles", null);
        System.out.println("contxtname size is " + contextNames.size() + " with values " + contextNames);
        for (String contextName : contextNames) {
        	System.out.println("inside loop " + contextNames);
            // The argument is upper-cased and matched as a substring, so "webview" selects the
            // first context name containing "WEBVIEW". If no name matches, the context is left
            // unchanged and false is returned.
            if(contextName.contains(context.toUpperCase())) {
                //Switch to Webview
                Map<String, String> param = new HashMap<String, String>(); 
                param.put("name", contextName);
                executeMethod.execute("switchToContext", param);
                System.out.println("Switched to " + contextName);
                return true;
                }
        }
		return false;
	}

	
	
	public WebElement getComponent()
			{
			System.out.println("this.sComponent="+this.sComponent);
			System.out.println("BasePage.componentCache is " + BasePage.componentCache);
			// A cache hit wins over a fresh search and does not update componentCount, so the
			// count still reflects the last search that actually ran.
			if(BasePage.componentCache != null && BasePage.componentCache.containsKey(this.sComponent))
			{
				this.webElement = BasePage.componentCache.get(this.sComponent);
				DataProcessing dp = new DataProcessing();
				this.sFieldName = dp.constructCompnentXpr(BasePage.metadataVo.getTcName(), BasePage.metadataVo.getIteration(), this.sComponent);
				BasePage.log.debug("getComponent : returning existing value for CACHE : "+this.webElement+":"+this.webElement.getText()+":"+this.webElement.getClass());
			}
			else if(BasePage.mobileDriver != null && this.sComponent != null && this.webElement == null && BasePage.componentCache != null && !BasePage.componentCache.containsKey(this.sComponent))
			{
				DataProcessing dp = new DataProcessing();
				this.sFieldName = dp.constructCompnentXpr(BasePage.metadataVo.getTcName(), BasePage.metadataVo.getIteration(), this.sComponent);
				BasePage.log.info("Component details are "+this.sComponent + " " + this.sFieldName );
				try{
					// locators containing "@" or starting with "//" are xpaths, everything else is an id
					if(this.sFieldName.toLowerCase().contains("@") || this.sFieldName.toLowerCase().startsWith("//")) {
						BasePage.log.info("getComponent : xpath : Start for " + this.sFieldName);
						List<WebElement> elements = ((IMobileWebDriver) BasePage.mobileDriver.getDriver()).findElements(By.xpath(this.sFieldName));
						if(elements !=null && elements.size() > 0){
							componentCount = elements.size();
							// When several elements match, the first is used and the total is kept
							// in componentCount for getComponentCount.
							this.webElement = elements.get(0);
						}
						BasePage.log.info("getComponent : xpath : End : # of WebElment is " + componentCount + " : selected " + this.webElement );
					}
					else {
						BasePage.log.info("getComponent : id : Start for " + this.sFieldName);
						List<WebElement> elements = ((IMobileWebDriver) BasePage.mobileDriver.getDriver()).findElements(By.id(this.sFieldName));
						if(elements !=null && elements.size() > 0){
							componentCount = elements.size();
							this.webElement = elements.get(0);
						}
						BasePage.log.info("getComponent : id : End");
					}
					// Only a found element is cached, so a missing component is searched for again
					// on the next call.
					if(this.webElement != null)
					{
						BasePage.componentCache.add(this.sComponent, this.webElement);
					}
				}catch(NoSuchElementException e){
					this.webElement = null;
					BasePage.log.debug("getComponent : UiComponent not found : "+e.getMessage());
				}
				catch(Exception e){
					this.webElement = null;
					BasePage.log.debug("getComponent : In general excetion : "+e.getMessage() );
				}
			}
			else if(this.webElement != null)
			{
				BasePage.log.debug("getComponent : returning existing value for webElement : "+this.webElement+":"+this.webElement.getText()+":"+this.webElement.getClass());
			}
			else
			{
				this.webElement = null;
			}
			return this.webElement;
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
