package com.infosys.imaf.framework.deviceplatform.implementation;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.core.DataProcessing;
import com.infosys.imaf.framework.database.ExcelReader;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.util.DateTime;
import com.infosys.imaf.framework.util.FileManagement;
import com.infosys.imaf.framework.util.UiLayout;
import com.infosys.imaf.framework.util.Validator;
import com.infosys.imaf.framework.vo.ExecutionVO;
import com.infosys.imaf.framework.vo.UiComponentVO;
import com.infosys.imaf.framework.web.WindowManager;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.AndroidKeyCode;
import io.appium.java_client.ios.IOSElement;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.ScreenOrientation;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

/**
 * Class name	: PlatformAppium<br>
 * Type			: public class
 * 
 * Description	: Class for mobile controller operations performed using Appium
 * 
 * Interface Implementation	: IDevicePlatformAction
 * 
 * Methods 		: submit, getText, list, setText, scroll, isExist, getAttribute, 
 * 					setAttribute, wait, waitOnProperty, getComponent, dismissKeypad, validateFromStore, 
 * 					isExist, console, source, captureScreenShot, swipe, clear
 */
public class PlatformAppium implements IDevicePlatformAction {

	/** Variable sComponent 	-	To hold the name of the component (webelement) */
	private String sComponent = null;
	
	/**
	 * Holds the element found for sComponent between isExist and the getComponent calls after it.
	 * getComponent only runs a new lookup while this is null, so every action sets it back to null
	 * when it is done.
	 */
	private WebElement webElement = null;

	/** Variable DEFAULT_TIMEOUT 	-	The default wait time for component availablility */
	private static int DEFAULT_TIMEOUT = 15;
	
	/**	Variable componentCount	-	To get the component count associated with a component */
	private int componentCount = -1;
	
	/**
	 * Method Name	: submit<br>
	 * Type				: public boolean
	 * 
	 * @param	component	sName of the component (webelement)
	 * @return	status	true if the action is successful
	 * 
	 * Description	: Wrapper method to perform a submit action using Selenium WebDriver
	 */
	public boolean submit(String component) throws IMAFException {
		
		// submit is also used by dismissKeypad and list. It returns false without clicking when
		// the component is not found.
		sComponent = component;
		if(component!=null && isExist(component)) {
			
			BasePage.log.debug("in submit : start");
			getComponent().click();
			BasePage.log.debug("in submit : end");
			webElement = null;
			return true ;			
		}
		else {
			webElement=null;
			return false;}
		
	}
	
	/**
	 * Method Name	: getText<br>
	 * Type				: public String
	 * 
	 * @param	component	Name of the component (webelement)
	 * 
	 * Description	: Wrapper method to perform a getText action using Selenium WebDriver
	 */	
	public String getText(String component) throws IMAFException {

		sComponent = component;
		String componentText = null;
		try {
			if(component!=null && isExist(component)) {
				// The text is trimmed. null is returned when the component is missing.
				componentText=getComponent().getText().trim();
				BasePage.log.debug("getComponent().getText()="+componentText);
				webElement = null;
				return componentText;			
			}
			else{
				webElement = null;
				return null;
			}
		}
		finally {
			componentText = null;
			sComponent = null;
		}

	}

	/**
	 * Method Name	: getText<br>
	 * Type				: public boolean
	 * 
	 * @param	component	name of the component (webelement)
	 * @param	compareString		value to be compared against the value of the component
	 * 
	 * Description	: Wrapper method to perform a getText action using Selenium WebDriver
	 */
		public boolean getText(String component, String compareString) throws IMAFException {

		sComponent = component;
		String componentText = null;
		boolean status=true;
		
		// The log expression calls isExist itself, so the component is looked up and logged once
		// before the check below repeats it.
		BasePage.log.info("In getTex with 2 parameter="+component+","+compareString+","+((component!=null && compareString!=null && isExist(component))?true:false));
   		if(component!=null && compareString!=null && isExist(component)) {
            componentText=getComponent().getText().trim();

            //Creates object of the Validator
			Validator validator = new Validator();
			
			//Compares the component text against the compareString
            status=validator.compareString(componentText,compareString);
            BasePage.log.info(new StringBuffer("getText:compareString=").append(compareString).append(",getComponent().getText()=").append(componentText).append(",status=").append(status));
            
   			validator = null;    
            webElement = null;   
            return status;
        }
        else {
        	webElement = null;
        	return false;
        }
    }
		/**
		 * 
		 * Method Name	: getTextAndStore<br>
		 * Type				: Public Method
		 * 
		 * @param	component
		 * @param	sStoreKey	key under which the text is stored
		 * @return	true if the component text was stored and returns false if not.
		 * 
		 * Description	: Stores the text of the component in the data store
		 * 
		 */
		public boolean getTextAndStore(String component, String sStoreKey) throws IMAFException {

			String componentText = null;
			BasePage.log.info("PlatformAppium : getTextAndStore : with 2 parameter = " + component+","+sStoreKey+","+((component!=null && sStoreKey!=null && BasePage.DataStore!=null && isExist(component))?true:false));
	   		sComponent = component;
	   		try {
	   		if(component!=null && sStoreKey!=null && BasePage.DataStore!=null && isExist(component)){
	   			
	            componentText = getComponent().getText().trim();   
	            
	    		//Place the scraped data from UI in the data store
	           	BasePage.DataStore.put(sStoreKey, componentText);

	            BasePage.log.info("getTextAndStore:compareString="+sStoreKey+",getComponent().getText()="+componentText+",store value="+BasePage.DataStore.get(sStoreKey));
	            
	            	webElement = null;
	           	return true;
	        }
	        else {
	        	webElement = null;
	        	return false;
	        }
	   		}
	   		finally {
	   			componentText = null;
	   			sComponent = null;
	   		}
	    }
		
		/**
		 * 
		 * Method Name	: getTextStoreAndValidate<br>
		 * Type				: Public Method
		 * 
		 * @param	component
		 * @return	true if the stored value matches the provided value and returns false if not.
		 * 
		 * Description	: Stores the value of the component in the data store and compares with a provided value
		 * 
		 */
		public boolean getTextStoreAndValidate(String component, String sStoreKey, String compareString) throws IMAFException {

			String componentText = null;
			BasePage.log.info("PlatformAppium : getTextStoreAndValidate : with 2 parameter = " + component+","+sStoreKey+","+((component!=null && sStoreKey!=null && BasePage.DataStore!=null && isExist(component))?true:false));
	   		sComponent = component;
	   		try {
	   		if(component!=null && sStoreKey!=null && BasePage.DataStore!=null && isExist(component)){
	   			
	            componentText = getComponent().getText().trim();   
	            
	    		//Place the scraped data from UI in the data store
	           	BasePage.DataStore.put(sStoreKey, componentText);

	            BasePage.log.info("getTextStoreAndValidate:compareString="+sStoreKey+",componentText="+componentText+",store value="+BasePage.DataStore.get(sStoreKey));
	            
	   			boolean status;
	   			Validator validator = new Validator();
	    		// The comparison uses the value read back from the store after the put, not
	    		// componentText directly.
	    		status=validator.compareString(BasePage.DataStore.get(sStoreKey),compareString);
	            validator = null;    
	            	if(status){
	    	            webElement = null;	
	            		validator = null;
	    	   			return true;
	    	   		}
	            	else {
	    	            webElement = null;
	            		validator = null;
	            		return false;
	            	}
	        }
		        else {
		        	webElement = null;
		        	return false;
		        }
	   		}
	   		finally {
	   			componentText = null;
	   			sComponent = null;
	   		}
		    }
		
	/**
	 * Method Name	: list<br>
	 * Type				: public boolean
	 * 
	 * @param	component1	webelement for the component
	 * @param	component2	webelement for the component
	 * 
	 * Description	: Wrapper method to perform a 2 parameter method for list using Selenium WebDriver
	 */
	   	public boolean list(String component1, String component2) throws IMAFException {
	   		try {
	   			sComponent = component1;
	   			Select comp = new Select( getComponent()); 
	   			// component2 is a zero-based option index, as used by Select.selectByIndex. Any
	   			// failure, including a non-numeric index, returns false.
	   			comp.selectByIndex(Integer.parseInt(component2));
	   			webElement = null;
	   			return true;
	   		}
	   		catch(Exception e) {
	   			webElement = null;
	   			return false;
	   		}
	   	}
	
	/**
	 * Method Name	: list<br>
	 * Type				: public boolean
	 * 
	 * @param	component1	webelement for the component
	 * @param	component2	webelement for the component
	 * @param	direction	not used
	 * 
	 * Description	: Wrapper method to perform a 3 parameter method for list using Selenium WebDriver
	 */
	public boolean list(String component1, String component2, String direction) throws IMAFException {

			boolean status = false; 
	   		sComponent= component1;
            // Only an appType property equal to "web" (ignoring case and surrounding spaces) takes
            // the Select path. A missing property takes the other branch.
            if (BasePage.gp.isPropertyExists("appType") && ((BasePage.gp.getValue("appType").trim()).equalsIgnoreCase("web"))) {
            Select comp = new Select( getComponent()); 
	           comp.selectByIndex(Integer.parseInt(component2));
	           status = true;
	        }
	        else {
	        	if (submit(sComponent)) {
	        		getComponent().sendKeys(component2);
	        		status = true;
	        	}
	        }webElement = null;
	        sComponent = null;
	        return status;
	   	}

	/**
	 * Method Name	: setText<br>
	 * Type				: public boolean
	 * 
	 * @param	component	webelement for the component
	 * @param	value		text to be set for the component
	 * @return	status		true if the action is successful
	 * 
	 * Description	: Wrapper method to perform a setText action using Selenium WebDriver
	 */
	   	public boolean setText(String component, String value) throws IMAFException { 
	   		
	   		// "useShow" starts with "use", so on iOS this sends keys. It is not a hide value, so
	   		// the keypad is left open.
	   		return setText(component, value, "useShow");
	   	}	
	   	
	   	/** keypad: "usejs..." types via script on iOS, "use..." sends keys, "usehide"/"usejshide" also dismiss the keypad */
	   	public boolean setText(String component, String value, String keypad) throws IMAFException { 
		
	   		sComponent = component;
	   		try {
				if(sComponent!=null && isExist(sComponent)) {
					
					if (BasePage.deviceMgmt!=null && BasePage.deviceMgmt.getDeviceOS()!=null && BasePage.deviceMgmt.getDeviceOS().equalsIgnoreCase("ios")) {
		                
		                BasePage.log.debug("BasePage.deviceMgmt : in if "+value);
		                
		                // Only iOS looks at keypad. "usejs..." types through a script, any other
		                // "use..." value sends keys, and anything else, including null, calls
		                // setValue. Other platforms always send keys.
		                if(keypad!=null && keypad.toLowerCase().startsWith("usejs"))
		                {
		                	((AppiumDriver) BasePage.mobileDriver.getDriver()).executeScript("target.frontMostApp().keyboard().typeString('"+String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")+"')", "");
		                }
		                else if(keypad!=null && keypad.toLowerCase().startsWith("use")){
		                	getComponent().sendKeys(value);
		                }
		                else {
		                	((IOSElement)getComponent()).setValue(value);
		                }
		              }
		             else {
		               	BasePage.log.debug("BasePage.deviceMgmt : "+BasePage.deviceMgmt);
		               	getComponent().sendKeys(value);
		            	}
					webElement = null;

					// The keypad is dismissed only for an exact match of "usehide" or "usejshide",
					// ignoring case. A value such as "usehidden" does not match.
					if(keypad!=null && (keypad.equalsIgnoreCase("usehide") || keypad.equalsIgnoreCase("usejshide"))){
						dismissKeypad();
						webElement = null;
					}
	                
	                return true ;
	         	}
	            else {
	            	webElement = null;
	            	return false;
	            }
	        }
	        finally {
	        	sComponent = null;
	        	webElement = null;
	        }
	   	}
	/**
	 * 
	 * Method Name	: scroll<br>
	 * Type				: Public Method
	 * 
	 * @param	component
	 * @return	always true
	 * 
	 * Description	: Performs no action on this platform
	 * 
	 */
	public boolean scroll(String component) throws IMAFException {
	
		return true;
	}
	
	/** This method is used to perform the action of scroll based on location */
	public boolean scroll(String component, String direction) throws IMAFException {
		
		if (BasePage.mobileDriver!=null && component!=null) {
			
		sComponent = component;
		TouchAction tAction = new TouchAction(  (AppiumDriver) BasePage.mobileDriver.getDriver());
		
		int swipeWidth = 5;
		int swipeHeight = 5;
		int startx = 0;
		int starty = 0;
		int maxscroll = 8;
		
		Dimension screenSize;
		
		boolean bothDirection = false;
		boolean upDirection = false;
		boolean downDirection = false;
		int icounter = 1;
		try {
			screenSize = ((AppiumDriver) BasePage.mobileDriver.getDriver()).manage().window().getSize();
			// With a 1080x1920 screen, the quarters are 270 and 480. startx is 540 (the centre).
			// Up presses at y 1440 and down presses at y 480.
			swipeWidth = screenSize.getWidth()/4;
			swipeHeight = screenSize.getHeight()/4;
			startx = swipeWidth*2;
			
			BasePage.log.debug("scroll : screensize : width "+screenSize.getWidth()+" : Height : "+screenSize.getHeight()+" : swipeWidth : "+swipeWidth+" : swipeHeight : "+swipeHeight);
			// Each direction gets up to maxscroll (8) swipes. The loop then turns to the other
			// direction, and it stops once both directions are used up, so there are at most 16
			// swipes. A direction other than up or down performs no swipes and ends after 8
			// checks.
			while (isExist(sComponent)==false && icounter<=maxscroll && bothDirection==false) {
			
				BasePage.log.debug("scroll : location : "+direction+" : "+startx+" : "+starty+" : "+(100*icounter));
	
				// direction must be non-null whenever the component is not already visible,
				// because it is lower-cased here.
				switch (direction.toLowerCase()) {
			
				case "up":
					starty = swipeHeight*3;					
					tAction.press(startx, starty).moveTo(0, -100).release().perform();
					
					if (icounter==maxscroll) {
					
						// icounter is reset to 0 because the icounter++ below brings it back to 1
						// for the first swipe in the new direction.
						icounter = 0;
						upDirection = true;
						direction = "down";
					
						if(upDirection==true && downDirection==true) {
						
							bothDirection = true;
				}}
					break;
				case "down":
					starty = swipeHeight;					
					tAction.press(startx, starty).moveTo(0, 100).release().perform();
					if (icounter==maxscroll) {
					
						icounter = 0;
						downDirection = true;
						direction = "up";
				
						if(upDirection==true && downDirection==true) {
					
							bothDirection = true;
				}}
					break;				
				}
			icounter++;
			}wait(1);
			System.out.println("scroll : end of action ");
		}	
		finally {
			webElement = null;
			tAction = null;
			swipeWidth = 0;
			swipeHeight = 0;
			startx = 0;
			starty = 0;
			maxscroll = 8;
			screenSize = null;
			bothDirection = false;
			upDirection = false;
			downDirection = false;
			icounter = 1;	
		}
	}
		// Returns true whether or not the component was reached, and also when the driver or
		// component is null. Callers must check isExist themselves.
		webElement = null;
		return true;
	}
	
	/**
	 * 
	 * Method Name	: swipe<br>
	 * Type				: Public Method
	 * 
	 * @param	direction
	 * @return	status of the action based on success/failure
	 * 
	 * Description	: Swipes across the screen in the passed direction
	 * 
	 */
	public boolean swipe(String direction) throws IMAFException {
		
		int swipeWidth = 5;
		int swipeHeight = 5;
		
		int startX = 0;
		int startY = 0;
		
		int endX = 0;
		int endY = 0;
		
		int swipeDuration = 1500;
		
		Dimension screenSize;
		
		if (direction!=null) {
			
			screenSize = ((AppiumDriver) BasePage.mobileDriver.getDriver()).manage().window().getSize();
			// On a 1080x1920 screen, up swipes from (540,1440) to (540,480) and left from
			// (810,960) to (270,960). Each swipe runs for 1500 ms.
			swipeWidth = screenSize.getWidth()/4;
			swipeHeight = screenSize.getHeight()/4;
			BasePage.log.debug(swipeHeight+" Height="+screenSize.getHeight()+" : "+ swipeWidth+" Width="+screenSize.getWidth());
			
			// A direction other than up, down, left or right leaves all four points at 0 and still
			// swipes and returns true.
			switch (direction.trim().toLowerCase()) {
			
			case "up":
				startX = swipeWidth*2;
				startY = swipeHeight*3;				
				endX = swipeWidth*2;
				endY = swipeHeight;				
				break;
				
			case "down":
				startX = swipeWidth*2;
				startY = swipeHeight;				
				endX = swipeWidth*2;
				endY = swipeHeight*3;				
				break;
				
			case "left":
				startX = swipeWidth*3;
				startY = swipeHeight*2;				
				endX = swipeWidth;
				endY = swipeHeight*2;				
				break;
				
			case "right":
				startX = swipeWidth;
				startY = swipeHeight*2;				
				endX = swipeWidth*3;
				endY = swipeHeight*2;				
				break;				
			}
		
			BasePage.log.debug("startX="+startX+" : "+ "startY="+startY+" : endX="+endX+" : endY="+endY);
			((AppiumDriver) BasePage.mobileDriver.getDriver()).swipe(startX,startY,endX,endY,swipeDuration);
			wait(2);
			return true;
		}
	
		return false;
	}

	/**
	 * 
	 * Method Name	: swipe<br>
	 * Type				: Public Method
	 * 
	 * @param	component
	 * @param	direction
	 * @return	status of the action based on success/failure
	 * 
	 * Description	: Swipes within the passed component in the passed direction
	 * 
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
		
		int swipeDuration = 1500;
		
		Dimension componentSize;
		Point componentLocation;
		
		componentLocation = null;
		componentSize = null;
		if (sComponent!=null && isExist(sComponent)) {
			componentLocation = getComponent().getLocation();
			componentSize = getComponent().getSize();
			componentX = componentLocation.x;
			componentY = componentLocation.y;
			swipeWidth = componentSize.width/4;
			swipeHeight = componentSize.height/4;
		}
		
		// The -1 sentinels mean the component was not found. A component located at a negative
		// coordinate is treated the same way.
		if ((componentX >= 0) && (componentY >= 0) && (swipeHeight >= 0) && (swipeWidth >= 0) && (direction != null)) {
			
			BasePage.log.debug("Height="+swipeHeight+" : "+" Width="+swipeWidth);
			
			switch (direction.trim().toLowerCase()) {
			
			case "up":
				// For a component at (100,200) sized 400x800, the quarters are 100 and 200. Up
				// then swipes from (300,800) to (300,400).
				startX = componentX + swipeWidth*2;
				startY = componentY + swipeHeight*3;				
				endX = componentX + swipeWidth*2;
				endY = componentY + swipeHeight;				
				break;
				
			case "down":
				startX = componentX + swipeWidth*2;
				startY = componentY + swipeHeight;				
				endX = componentX + swipeWidth*2;
				endY = componentY + swipeHeight*3;				
				break;
				
			case "left":
				startX = componentX + swipeWidth*3;
				startY = componentY + swipeHeight*2;				
				endX = componentX + swipeWidth;
				endY = componentY + swipeHeight*2;				
				break;
				
			case "right":
				startX = componentX + swipeWidth;
				startY = componentY + swipeHeight*2;				
				endX = componentX + swipeWidth*3;
				endY = componentY + swipeHeight*2;				
				break;				
			}
		
			BasePage.log.debug("startX="+startX+" : "+ "startY="+startY+" : endX="+endX+" : endY="+endY);
			((AppiumDriver) BasePage.mobileDriver.getDriver()).swipe(startX,startY,endX,endY,swipeDuration);
			wait(2);
			return true;
		}
	
		return false;
	}
	
	/**
	 * Method Name	: isExist<br>
	 * Type				: public boolean
	 * 
	 * @param 	component		name of the component (webelement)
	 * @return	status		true if the component is found
	 * 
	 * Description	: Wrapper method to perform a isExist action using Selenium WebDriver
	 */
	public boolean isExist(String component) {
		// This sets sComponent and, through getComponent, usually leaves webElement filled, so the
		// getComponent() call that follows in the caller returns the same element. Any exception
		// during lookup is logged and reported as false.
		sComponent = component;
		// A fresh lookup: an element held from an earlier component is not this one.
		webElement = null;
	
	    try {
	    	if(getComponent()!=null) {
	            BasePage.log.pass("Component "+sComponent+" found");
	            
	            return true;
	        }
	        else {
	            BasePage.log.warn("Component "+sComponent+" does not exists");
	            return false;
	    	}
	    }catch (Exception e){
	        BasePage.log.fail("Exception : Component "+component+" does not exists");
	        webElement = null;
	        return false;
	    }
	}
	
	
	/**
	 * Method Name	: getAttribute<br>
	 * Type				: public String
	 * 
	 * @param	component		Name of the component (webelement)
	 * 
	 * Description	: Wrapper method to perform a getAttribute	action using Selenium WebDriver
	 */
	public String getAttribute(String component, String propertyName) throws IMAFException {
		sComponent = component;
		
		String attributeValue = null;
		
		if (BasePage.deviceMgmt!=null && BasePage.deviceMgmt.getDeviceOS()!=null && BasePage.deviceMgmt.getDeviceOS().equalsIgnoreCase("ios") && propertyName!=null && propertyName.equalsIgnoreCase("enabled") && getComponent() != null) {
			
		// For "enabled" on iOS, the value comes from isEnabled() as "true" or "false" instead of
		// from getAttribute.
		attributeValue = String.valueOf(getComponent().isEnabled());
		}
			
		// A component that is not on the screen has no attribute: null.
		else if (getComponent() != null) {
			
			
		attributeValue = getComponent().getAttribute(propertyName);
		}
		BasePage.log.debug("Attribute = " + attributeValue);
		webElement = null;
		return attributeValue;
		
	}
	
	/**
	 * 
	 * Method Name	: getAttribute<br>
	 * Type				: Public Method
	 * 
	 * @param	component
	 * @param	propertyName
	 * @param	compareString
	 * @return	status of the action based on success/failure
	 * 
	 * Description	: Compares the attribute of a component with the passed value
	 * 
	 */
	public boolean getAttribute(String component, String propertyName, String compareString) throws IMAFException {
	
	   	boolean status=false;

	    String componentText=null;
	    
	    BasePage.log.debug("getAttribute : component : "+component+" : propertyName : "+propertyName+" : compareString : "+compareString);
	    
	    sComponent = component;
	
	   	BasePage.log.info("In getAttribute with 3 parameter="+sComponent+","+compareString+","+((sComponent!=null && compareString!=null && isExist(sComponent))?true:false));
   		if(sComponent!=null && compareString!=null && isExist(sComponent)) {
    		
    		// Same iOS "enabled" rule as the two-argument getAttribute.
    		if (BasePage.deviceMgmt!=null && BasePage.deviceMgmt.getDeviceOS()!=null && BasePage.deviceMgmt.getDeviceOS().equalsIgnoreCase("ios") && propertyName!=null && propertyName.equalsIgnoreCase("enabled")) {
    			componentText = String.valueOf(getComponent().isEnabled());
    		
    		}
    	
    		else {
    			
    			componentText=getComponent().getAttribute(propertyName);
    		
    		}
    		
    		BasePage.log.debug("getAttribute : Attribute value = "+componentText);

            Validator validator = new Validator();
            status=validator.compareString(componentText,compareString);
            
            BasePage.log.info("getAttribute:compareString="+compareString+",getComponent().getText()="+componentText+"status="+status);
            validator = null;
            webElement = null;
            return status;
        }else {
           webElement = null;
           return false; 
        }
	}

		/**
		 * Method Name	: getAttributeAndStore<br>
		 * Type				: public String
		 * 
		 * @param	component		Name of the component (webelement)
		 * 
		 * Description	: Reads an attribute of the component and stores it in the data store
		 */
		   	public String getAttributeAndStore(String component, String propertyName, String sStoreKey) throws IMAFException {

		   		String attributeValue = getAttribute(component, propertyName);
		   		BasePage.DataStore.put(sStoreKey, attributeValue);
		   		webElement = null;
		   		return attributeValue;
		   	}
	/**
	 * 
	 * Method Name	: setAttribute<br>
	 * Type				: Public Method
	 * 
	 * @param	component
	 * @param	propertyName
	 * @param	propertyValue
	 * @return	always false
	 * 
	 * Description	: Not supported on this platform
	 */
	public boolean setAttribute(String component, String propertyName, String propertyValue) throws IMAFException {
		
		sComponent = component;
		webElement = null;
		return false;
	}
	
	/**
	 * Method Name	: wait<br>
	 * Type				: public boolean
	 * 
	 * @param	duration		for which the thread has to wait
	 * 
	 * Description	: Wrapper method to perform a Thread.sleep operation 
	 * 				  The duration is given in seconds and converted to milliseconds
	 */
		   	public boolean wait(int duration) throws IMAFException {

		   		long starTime = System.currentTimeMillis(); 
		   		BasePage.log.info("Start of Wait = "+starTime);
		   		try {
		   			// Seconds become milliseconds in int arithmetic. A negative duration makes
		   			// Thread.sleep throw IllegalArgumentException, which this method does not
		   			// catch.
		   			Thread.sleep(duration*1000);
		   		}
		   		catch(InterruptedException e) {
		   			throw new IMAFException("PlatformAppium : waitThread : InterruptedException : "+e.getCause());
		   		}
		   		long endTime = System.currentTimeMillis();
		   		BasePage.log.info("End of Wait = "+endTime+",Total time = "+(endTime-starTime));
		   		return true;	   	}

	/**
	 * 
	 * Method Name	: waitOnProperty<br>
	 * Type			: Public Method
	 * 
	 * @param 		: component			name of the component to be waited on
	 * @param 		: duration
	 * 
	 * Description	: waits for a prticular duration or until a property appears on the page
	 * 
	 */
	public boolean waitOnProperty(String component, int duration) throws IMAFException {

	   	int RETRY_DURATION = 3;
		
	   	long startTime = System.currentTimeMillis();
	   	BasePage.log.debug("Start of WaitOnProperty = "+startTime);
	   	boolean status=false;
	   	int iQuotient=0;
	   	int i=0;
	   	
	   	try {
	   		// Number of 3-second retries. For example, duration 10 gives 3, so there are at most 4
	   		// attempts. duration 0 still makes one attempt.
	   		iQuotient = duration/RETRY_DURATION;
	   		
	   		while (status==false && i<=iQuotient){

				BasePage.log.debug("WaitOnProperty : Attempt number "+i+" out of "+iQuotient);
	   	
				if (isExist(component)==false) {

					status = false;
				}
					else {

						status = true;
				}
	   			// The 3-second wait runs after every attempt, including one that found the
	   			// component, so even a success costs at least 3 seconds.
	   			wait(RETRY_DURATION);
	   			long startDuration = System.currentTimeMillis()-startTime;
	   			BasePage.log.debug("Attempt duration : "+startDuration);
	   			// Elapsed time ends the loop early. With duration 10, the attempt that finishes at
	   			// about 12 s sets i past iQuotient.
	   			if (startDuration >= duration*1000) {

					i=iQuotient+1;
						}
					else {
			   	
						i=i+1;
	   		}
	   	}

	   		BasePage.log.info("WaitOnProperty : status="+status);
	   	}
	   	catch(TimeoutException e) {
	   		
	   		webElement = null;
	   		status=false;
	   		long endTime = System.currentTimeMillis();
		   		
		   	BasePage.log.info("WaitOnProperty : TimeoutException : Attempt number "+i+" out of "+iQuotient);
		   		
		   	BasePage.log.info("End of WaitOnProperty = "+endTime+",Total time = "+(endTime-startTime));
		   	}
	   	catch(NoSuchElementException nse) {
	   		
	   		webElement = null;
	   		status=false;
	   		long endTime = System.currentTimeMillis();
		   		
		   	BasePage.log.info("WaitOnProperty : NoSuchElementException : Attempt number "+i+" out of "+iQuotient);
		   		
		   	BasePage.log.info("End of WaitOnProperty : "+" = "+endTime+",Total time = "+(endTime-startTime));
		   	}
	   	catch(IMAFException e) {

	   		webElement = null;
	   		status=false;
	   		long endTime = System.currentTimeMillis();
		   	
	   		BasePage.log.info("WaitOnProperty : IMAFException : Attempt number "+i+" out of "+iQuotient);
		   	
	   		BasePage.log.info("End of WaitOnProperty : "+" = "+endTime+",Total time = "+(endTime-startTime));
		   	}
	   	long endTime = System.currentTimeMillis();
		   	
	   	BasePage.log.info("End of WaitOnProperty : "+" = "+endTime+",Total time = "+(endTime-startTime));
	   	webElement = null;
	   	return status;
	}
	
	/**
	 * Method Name	: waitOnProperty<br>
	 * Type				: public boolean
	 * 
	 * @param	component		Name of the component (webelement)
	 * 
	 * Description	: Wrapper method to perform a defaultwaitOnProperty action using Selenium WebDriver
	 */
	   	public boolean waitOnProperty(String component) throws IMAFException {

		   	long starTime = System.currentTimeMillis();
		   	BasePage.log.debug("Start of WaitOnProperty = "+starTime);
		   	boolean status=false;
		   	// 300 seconds gives 100 retry steps of 3 seconds each.
		   	int duration = 300;
		   	
			status=waitOnProperty(component,duration);
			
			long endTime = System.currentTimeMillis();
			BasePage.log.info("End of WaitOnProperty : "+" = "+endTime+",Total time = "+(endTime-starTime));
			webElement = null;
			return status;
	}

	/**
	 * 
	 * Method Name	: getComponent<br>
	 * Type			: Public Method
	 * 
	 * @return 		: this.webElement	the component's element value
	 * 
	 * Description	: Resolves the current component name and returns the webElement reference which can be used for further operations
	 * 
	 */
		  	public WebElement getComponent() {
		  		
		  		// The cache is checked first, so a cached element is returned even when webElement
		  		// holds a different one.
		  		if(BasePage.componentCache!=null && BasePage.componentCache.containsKey(sComponent)) {
		  			webElement = BasePage.componentCache.get(sComponent);
			  		BasePage.log.debug("getComponent : returning existing value for CACHE : "+webElement+":"+webElement.getText()+":"+webElement.getClass());
		  		}
			  	
		  		else if(BasePage.mobileDriver!=null && sComponent!=null && webElement==null && BasePage.componentCache!=null && (!BasePage.componentCache.containsKey(sComponent))){
			  		
			  		List<WebElement> elements = null;
			  		
			  		String sFieldName = (new DataProcessing()).constructCompnentXpr(BasePage.metadataVo.getTcName(), BasePage.metadataVo.getIteration(), sComponent);
			  		BasePage.log.info("Component Details : "+sComponent+" "+sFieldName);
			  		try {
			  			if (sFieldName.toLowerCase().contains("@") || sFieldName.toLowerCase().startsWith("//")) {
			  				
			  				BasePage.log.info("getComponent : xpath : Start for "+sFieldName);
			  				elements = ((AppiumDriver) BasePage.mobileDriver.getDriver()).findElements(By.xpath(sFieldName));
			  				if (elements!=null && elements.size()>0){
		  						componentCount = elements.size();
		  						// Only the first match is used. componentCount records how many
		  						// elements matched.
		  						webElement = elements.get(0);
			  				}
			  				BasePage.log.info("getComponent : xpath : End");
			}
			  				else {
			  					BasePage.log.info("getComponent : id : Start for "+sFieldName);
			  					elements = ((AppiumDriver) BasePage.mobileDriver.getDriver()).findElements(By.id(sFieldName));
				  				if (elements!=null && elements.size()>0){
			  						componentCount = elements.size();
			  						webElement = elements.get(0);
				  				}
			  					BasePage.log.info("getComponent : id : End");
			}
			  			
			  			if(webElement != null) {			  				
			  				// A found element is cached under the component name, so later calls
			  				// for the same name reuse it without a driver lookup.
			  				BasePage.componentCache.add(sComponent, webElement);
			  			}
			}
			  		catch(NoSuchElementException nse) {
			  			webElement = null;
			  			BasePage.log.debug("getComponent : UiComponent not found : "+nse.getMessage());
			}
			  		catch(Exception e) {
			  			webElement = null;
			  			BasePage.log.debug("getComponent : In general excetion : Cause : "+e.getCause()+": Message content:"+e.getMessage());
			}
			  		finally {
			  			elements = null;
			  			sFieldName = null;
			}
		}
			  	
		  		else if(webElement != null) {
			  		BasePage.log.debug("getComponent : returning existing value for webElement : "+webElement+":"+webElement.getText()+":"+webElement.getClass());
		}
			  	
		  		else{
			  		webElement = null;
			  		BasePage.log.fail("getComponent : UiComponent related fields are null");
			  	}
			  	
		  	return webElement;
}

	/**
	 * 
	 * Method Name	: dismissKeypad<br>
	 * Type				: Public Method
	 * 
	 * Description	: Dismisses the Soft Keypad and clicks on the Submit button 
	 * 
	 */
	public boolean dismissKeypad() throws IMAFException {
		boolean status = false;
		
		if(BasePage.mobileDriver!=null) {
		
			if (BasePage.deviceMgmt.getDeviceOS().equalsIgnoreCase("ios")) {
			wait(3);
			
				// The keys below are tried only when both the keyboard and a "Hide keyboard"
				// element are found.
				if(isExist("//UIAKeyboard[1]") && (isExist("//*[contains(@name,'Hide keyboard')]"))){
					
					// Cleared so that the next isExist runs a fresh lookup instead of returning
					// the keyboard element.
					webElement = null;
						if (isExist("//*[contains(@name,'Hide keyboard')]")) {
							status = submit("//*[contains(@name,'Hide keyboard')]");
						}
						else {
							if(isExist("//*[@name='Return']")) {
								status = submit("//*[@name='Return']");
							}
							else { 
								if(isExist("//*[@name='Done']")){ 	
									status = submit("//*[@name='Done']");
								}
								else { 
									if(isExist("//*[@name='Next']")){
										status = submit("//*[@name='Next']");
									}
									else {
										if(isExist("//*[@name='Go']")){
											status = submit("//*[@name='Go']");
										}
										else {
											try {
												((AppiumDriver) BasePage.mobileDriver.getDriver()).hideKeyboard();
												status = true;
											}
											catch(Exception e) {
												BasePage.log.debug("Soft keypad not found");
											}
										}
									}
								}
							}
						}
					}
				}
				else {
					// hideKeyboard and the ENTER key share one catch, so a failure in the first
					// skips the second. The cast requires an AndroidDriver on every non-iOS
					// device.
					try {
						((AppiumDriver) BasePage.mobileDriver.getDriver()).hideKeyboard();
						((AndroidDriver) BasePage.mobileDriver.getDriver()).pressKeyCode(AndroidKeyCode.ENTER);
						status = true;
					}
					catch(Exception e) {
						BasePage.log.warn("Soft keypad not found");
					}
				}
		}
		webElement = null;
		return status;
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

	   	/** Checks whether the value stored under storeName equals expectedValue */
	   	public boolean validateFromStore(String storeName, String expectedValue) throws IMAFException {
		   	
	   		BasePage.log.info("StoreName : "+storeName+", expectedValue :"+expectedValue);
			BasePage.log.info("Does StoreName exists : "+BasePage.DataStore.containsKey(storeName)+", Store Value :"+BasePage.DataStore.get(storeName));
			
			// An exact, case-sensitive match with equals. A null expected value, a missing key or
			// a missing store gives false.
			if(expectedValue!=null && storeName!=null && BasePage.DataStore!=null && BasePage.DataStore.containsKey(storeName) && (expectedValue.equals(BasePage.DataStore.get(storeName)))) {
			
				return true;
				}else{
		        return false;
				}
	    
	   }
		
	/**
	 * Method Name	: isExist<br>
	 * Type				: Public Method
	 * 
	 * @param	component
	 * @return	true if component already exists and returns false if not.
	 * 
	 * Description	: Checks if a component exists on the page or not (overloaded method introduced for enabling unit tests.)
	 * 
	 */
	public boolean isExist(String component, String eVal) throws IMAFException {
		
		boolean status = false;
		String componentText = "false";

		// Existence is turned into the string "true" or "false", so eVal is compared against one
		// of those two words.
		if(component!=null && isExist(component)) 
			componentText = "true";
		
		BasePage.log.debug("PlatformAppium : isExist : 2 param : component status is "+status);
		
		Validator validator = new Validator();
		status=validator.compareString(componentText,eVal);
		
		BasePage.log.info("isExist : compareString="+eVal+",getComponent().getText()="+componentText+"status="+status);
		BasePage.log.debug("PlatformAppium : isExist : 2 param : validation status check is "+status);
		webElement = null;
		
		return status;
	}
	
	/**
	 * 
	 * Method Name	: TapXY<br>
	 * Type				: Public Method
	 * 
	 * @param	position 		The x,y value of the image position to be tapped
	 * 
	 * Description	: Tapping on passed position/image
	 */
	public boolean tapxy(String position) throws IMAFException {
		
		// Splits at the first comma. Both parts must be plain integers without spaces, for example
		// "120,340". "120, 340" throws NumberFormatException, and a value without a comma returns
		// false.
		int index = position.indexOf(","); 
		
		if (index != -1) {	
			
			int xPostion = Integer.parseInt(position.substring(0, index));
			int yPostion = Integer.parseInt(position.substring(index+1));
			
			BasePage.log.debug("TapXY : Tapping at postion : X "+xPostion+" : Y "+yPostion );
			
            TouchAction tAction = new TouchAction(  (AppiumDriver) BasePage.mobileDriver.getDriver());
            
			tAction.tap(xPostion, yPostion).perform();
			
			return true;	
		}
		
		return false;
	}
	/**
	 * 
	 * Method Name	: clear<br>
	 * Type			: Public Method
	 * 
	 * @param	component 		The component(field) to be cleared of values
	 * 
	 * Description	: Clears the enetered value from the field
	 */
	public boolean clear(String component, String type) throws IMAFException {
		
		sComponent = component;
		
		String intialText = null; 
		String finalText = null;
		
		Dimension componentSize = null; 
		
		Point componentLocation = null;
	
		try {
			
			if (sComponent!=null) {
			
				if (isExist(sComponent)) {
				
					intialText = getText(sComponent);
					sComponent = component;
					int length = intialText.length();
					
					BasePage.log.debug("PlatformAppium : clear : intialText : "+intialText+" : length : "+length);
				
					if (type != null && type.equalsIgnoreCase("backspace")) {
						int tapX = 0, tapY = 0;
						componentSize = getComponent().getSize();
						componentLocation = getComponent().getLocation();
					
						// Taps 2 px inside the right edge at mid-height to put the cursor at the
						// end before deleting. A field at (50,300) sized 400x60 is tapped at
						// (448,330).
						tapX = (componentSize.getWidth()+componentLocation.x)-2;
						tapY = (componentSize.getHeight()/2)+componentLocation.y;
						tapxy(tapX+","+tapY);
						webElement = null;
						
						// One backspace is sent per character of the starting text.
						for (int i=0; i<length; i++) {
						
							backspace();
					}
						}else {
							
						// Outside backspace mode, the click comes before clear().
						getComponent().click();
							
							getComponent().clear();
					}
						
						webElement = null;
						
					finalText = getText(sComponent);
					length = finalText.length();
				
					BasePage.log.debug("PlatformAppium : clear : finalText : "+finalText+" : length : "+length);
						
				// Clearing counts as done when the field ends up empty or its text changed at all.
				if ((length == 0) || (!intialText.equals(finalText))) {
					webElement = null;
					return true;
						}
						webElement = null;
				}
				return false;
			}
			return false;
		}
		catch(Exception e) {
			webElement = null;
			return false;
		}
		finally {
			webElement = null;
			// sComponent is left set to this component, not null, after the method returns.
			sComponent = component;
			intialText = null;
			finalText = null;
			
			componentSize = null; 
			componentLocation = null;
	}
	}
	   	
	/**
	 * 
	 * Method Name	: backspace<br>
	 * Type			: Public Method
	 * 
	 * Description	: Presses backspace once
	 */
	public boolean backspace() throws IMAFException {
		
		if (BasePage.deviceMgmt.getDeviceOS().equalsIgnoreCase("android")) {
			
		BasePage.log.debug("in android backspace : start");
		((AndroidDriver) BasePage.mobileDriver.getDriver()).pressKeyCode(AndroidKeyCode.BACKSPACE);
		BasePage.log.debug("in backspace : end");;
		return true;		
			
		
		}
		else {
		
		sComponent = ".*[@name,'delete']";
		
		if(sComponent!=null && isExist(sComponent)) {
			
			BasePage.log.debug("in backspace : start");
			getComponent().click();
			BasePage.log.debug("in backspace : end");;
			return true;}
		
		} return false;
			
	}
	   	
	/**
	 * 
	 * Method Name	: console<br>
	 * Type				: Public Method
	 * 
	 * @param	component
	 * @return	true if any details were found and printed, false if not.
	 * 
	 * Description	: Prints the details of a component to the console
	 * 
	 */
	public boolean console(String component) throws IMAFException {
		
		return console(component, null);
	}
	
	/**
	 * 
	 * Method Name	: console<br>
	 * Type				: Public Method
	 * 
	 * @param	component
	 * @param	value	store key or test data reference
	 * @return	true if any details were found and printed, false if not.
	 * 
	 * Description	: Prints the component text, store value and/or test data to the console
	 * 
	 */
	public boolean console(String component, String value) throws IMAFException {
	
	    String componentText=null;
	    boolean status = false;

	    System.out.println("PlatformAppium : Console : component is "+component+" : value is "+value);
	
   		if(component!=null && isExist(component)) {
            sComponent = component;
            componentText=getComponent().getText().trim();
            System.out.println("Console : Component details : getComponent().getText()="+componentText);
            webElement = null;
           	status = true;
        }
        // The three checks are independent. value can be a store key, a "#" test-data reference,
        // or both, and any match makes the result true.
        if(value!=null && BasePage.DataStore!=null && BasePage.DataStore.containsKey(value)) {
            System.out.println("Console : Store details : "+value+", store value="+BasePage.DataStore.get(value));
            webElement = null;
           	status = true;
    	}
        
        if(value!=null && value.startsWith("#")) {
        	ExcelReader db = new ExcelReader();
        	// Reads the test-data row for the current test case and iteration from ./data/ plus
        	// the TestDataFile property. The whole row is printed, not only the referenced entry.
        	HashMap<String, String> map = db.getData("./data/"+BasePage.gp.getValue("TestDataFile"), BasePage.metadataVo.getTcName(), BasePage.metadataVo.getIteration());
    		System.out.println("Console : Excel DB details : "+value+", Excel DB value="+map);
            webElement = null;
           	status = true;
    	}
        
        if(status == true) {
        	return true;
        }else {
           System.out.println("Details for "+component+" and/or "+ value+" does exists");
           return false; 
        }
    }

	/**
	 * 
	 * Method Name	: source<br>
	 * Type			: Public Method
	 * 
	 * Description	: Returns the source of the page
	 */
	public String source() throws IMAFException {

	   	String sSource=null;
	   	
		if(BasePage.mobileDriver!=null) {	
			
			sSource = ((AppiumDriver) BasePage.mobileDriver.getDriver()).getPageSource();
			BasePage.log.debug("Platform Appium : Page Source : "+sSource);}
		
		return sSource;
	
	}

	/**
	 * 
	 * Method Name	: captureScreenShot<br>
	 * Type			: Public Method
	 * 
	 * Description	: Captures the screen shot for the screen
	 */
	public synchronized String captureScreenShot() {
		
		return captureScreenShot(null);
	}

	/**
	 * 
	 * Method Name	: captureScreenShot<br>
	 * Type				: Public Method
	 * 
	 * Description	: Captures the screen shot for the screen
	 */
	public synchronized String captureScreenShot(String fileName) {
				    	
        String folderPath = null;
        BasePage.log.debug("captureScreenShot : start capture");
		
		try {
		     	
			if(BasePage.mobileDriver!=null && BasePage.mobileDriver.getDriver() != null) {
				File screenShotFile = null;

				String contextName = ((AppiumDriver) BasePage.mobileDriver.getDriver()).getContext();
				BasePage.log.debug("Initial context is "+contextName);
				
				// In a webview context, the driver is switched to NATIVE_APP for the capture.
				if(contextName.toLowerCase().contains("webview")) {

					((AppiumDriver) BasePage.mobileDriver.getDriver()).context("NATIVE_APP");
					BasePage.log.debug("In web, new context is "+((AppiumDriver) BasePage.mobileDriver.getDriver()).getContext());
	}
				
				screenShotFile = ((TakesScreenshot) BasePage.mobileDriver.getDriver()).getScreenshotAs(OutputType.FILE);
				
				// The original context is restored afterwards, because a context switch persists
				// and later commands would otherwise keep running in NATIVE_APP.
				if(contextName.toLowerCase().contains("webview")) {

					((AppiumDriver) BasePage.mobileDriver.getDriver()).context(contextName);
					BasePage.log.debug("In web, reset context to "+((AppiumDriver) BasePage.mobileDriver.getDriver()).getContext());
	}
				
				BasePage.log.debug("captureScreenShot : folder created - 1");
				
				if (BasePage.executionVo == null) {
					
					BasePage.executionVo = new ExecutionVO();
					BasePage.executionVo.setRunName(BasePage.runDateFormat);
				}
			
			folderPath = "./logs/"+BasePage.executionVo.getRunName();
			System.out.println("folderPath : "+folderPath);
			
			// The folder is created only on the first capture, while BasePage.file is still null.
			if (BasePage.file==null) {
				
				BasePage.file = new File(folderPath);
				BasePage.log.debug("captureScreenShot : folder created - 2");
				
				if(!BasePage.file.isDirectory()) {
					
					// mkdir creates only the last path segment, so ./logs must already exist.
					BasePage.file.mkdir();
					
	}}
			
			BasePage.log.debug("captureScreenShot : folder created - 3");
		 	
			DateTime dt = new DateTime();
			
			String sDate = dt.getCurrentDate("MMddYY_hhmmssSSSSSSS");
			
			BasePage.log.debug("BasePage.metadataVo : "+BasePage.metadataVo+":screenShotFile : "+screenShotFile);
		     
		     if (BasePage.metadataVo != null && screenShotFile != null) {
		    	
		    	 System.out.println(BasePage.metadataVo.getTcName()+" : "+BasePage.metadataVo.getIteration()+" : "+sDate);
		    	 
		    	 if (fileName == null) {
		    		 
				    // The name starts with at most six characters of tcName. For example,
				    // "TC0001_Login" at iteration 2 gives "TC0001_Iteration2_<date>.png" under the
				    // run folder.
				    fileName = BasePage.metadataVo.getTcName().substring(0, Math.min(6, BasePage.metadataVo.getTcName().length()))+"_Iteration"+BasePage.metadataVo.getIteration()+"_"+sDate+".png";
					BasePage.log.debug("captureScreenShot : fileName processed");
					
					FileUtils.copyFile(screenShotFile, new File(folderPath+"/"+fileName));
			}
				else {
					// A caller-supplied fileName is used as the full path as given, not placed
					// under the run folder.
					FileUtils.copyFile(screenShotFile, new File(fileName));	
			}
				
		 		BasePage.log.debug("captureScreenShot : End of capture");		 
		     }
		     else if (screenShotFile != null && fileName != null) {		    	 
		    	FileUtils.copyFile(screenShotFile, new File(fileName));
				}
		    }
			else {
				
				BasePage.log.debug("Platform Appium : captureScreenShot : driver is null");
			}		    	
		}
		catch (IOException e) {
							
			BasePage.log.debug("Platform Appium : captureScreenShot "+e.getCause());
		}
		// Returns the generated name relative to the run folder, the caller's name, or null when
		// no name was generated or given.
		return fileName;
    }

	public int getComponentCount() throws IMAFException {
		
		// While an element is held, this returns the count from the last successful lookup.
		// Otherwise it first triggers a lookup for the current sComponent.
		if (webElement != null) {
			
			return componentCount;
	}
		
		getComponent();
		return componentCount;
	}
	
	public boolean setContext(String context) throws IMAFException {
		
		Set<String> contextNames = ((AppiumDriver) BasePage.mobileDriver.getDriver()).getContextHandles();
		System.out.println("contxtname size is "+contextNames.size()+" with values "+contextNames);
		
		for (String contextName : contextNames) {
			
			System.out.println("inside loop "+contextNames);
		    // Context names are compared case-sensitively against the upper-cased argument.
		    // "webview" matches "WEBVIEW_1", and the first matching handle wins.
		    if (contextName.contains(context.toUpperCase())) {
		    	
		        ((AppiumDriver) BasePage.mobileDriver.getDriver()).context(contextName);
		        System.out.println("Switched to "+contextName);

		        return true;
		}}
		
		return false;
	}

	public boolean screenAssertion(String screenName) throws IMAFException {

		boolean status = false;
		
		// The spec file is read from ./platform/<device type>/resource/ui/<screenName>.json.
		String filePath = "./platform/"+BasePage.deviceMgmt.getDeviceType()+"/resource/ui/"+screenName+".json";
		 
		FileManagement fm = new FileManagement();
		String content = fm.read(filePath);
		JSONObject json = new JSONObject();
		JSONParser parse = new JSONParser();
		
		try {
		
			json = (JSONObject) parse.parse(content);
			
			// The top-level object must have exactly two keys, and one of them must be a non-empty
			// "specs" array.
			if(json.size() != 2) {
				status = false;
			throw new IMAFException("Parser : parse : Json file has more than 2 standard array of metadata and action");}
 
			JSONArray jArray = (JSONArray) json.get("specs");
			int iComponentSize = 0;
			
			if (jArray == null) {
				status = false;
				throw new IMAFException("Parser : action : action is null record - Potentially, the array name is invalid. Verify the array name is actions");
			}
			iComponentSize = jArray.size();
			
			if (iComponentSize <= 0) {
			status = false;
			throw new IMAFException("Parser : action : there is no action to be peformed");
			}
		
			// When the screen is not listed in pageComponentList, no layout check runs and the
			// result is false.
			if (screenName!=null && BasePage.pageComponentList!=null && BasePage.pageComponentList.containsKey(screenName)) {
				
				HashMap<String, UiComponentVO> screenMap = BasePage.pageComponentList.get(screenName);
				// componentOrder is indexed by position in specs. Entries for specs that are
				// skipped stay null.
				String[] componentOrder = new String[iComponentSize];
				for (int i = 0; i < jArray.size() && screenMap != null && !screenMap.isEmpty(); i++) {
					
					JSONObject comp = (JSONObject) jArray.get(i);
					System.out.println(comp);
					
					if(comp != null) {
						
						UiComponentVO vo = null;
						if(comp.containsKey("component")) {
							
							String componentName = (String) comp.get("component");
							if(screenMap.containsKey(componentName)) {
								vo = screenMap.get(componentName);
								
								if(vo != null) {
									componentOrder[i] = componentName;
									
									sComponent = vo.getComponentValue();
									
									// Position and size are updated only when the element is
									// found. Otherwise the component keeps its earlier geometry.
									if (isExist(sComponent)) {
										
										Point point = getComponent().getLocation();
										Dimension dimension = getComponent().getSize();
										
										vo.setX(point.x);
										vo.setY(point.y);
										vo.setHeight(dimension.height);
										vo.setWidth(dimension.width);
									}

									if(comp.containsKey("top")) {
										String value = (String) comp.get("top");
										if(value != null && value.equals("") == false) {
											// top and bottom are lower-cased with "px" removed, so
											// "12PX" becomes "12". above, below, left and right
											// are stored as given.
											vo.setTop(value.toLowerCase().replace("px", ""));
										}
									}
									
									if(comp.containsKey("bottom")) {
										String value = (String) comp.get("bottom");
										if(value != null && value.equals("") == false) {
											vo.setBottom(value.toLowerCase().replace("px", ""));
										}
									}
									if(comp.containsKey("above")) {
										String value = (String) comp.get("above");
										if(value != null && value.equals("") == false) {
											vo.setAbove(value);
										}
									}
									if(comp.containsKey("below")) {
										String value = (String) comp.get("below");
										if(value != null && value.equals("") == false) {
											vo.setBelow(value);
										}
									}
									if(comp.containsKey("left")) {
										String value = (String) comp.get("left");
										if(value != null && value.equals("") == false) {
											vo.setLeft(value);
										}
									}
									if(comp.containsKey("right")) {
										String value = (String) comp.get("right");
										if(value != null && value.equals("") == false) {
											vo.setRight(value);
										}
									}
									screenMap.put(componentName, vo);
									webElement = null;
								}
							}
							else {
								BasePage.log.warn("Component "+componentName+" does not exists in the Component/POM file");
							}
						}
					}
				}

				UiLayout layout = new UiLayout();
				status = layout.assertion(screenName, screenMap, componentOrder);
			}
			return status;
		}
		catch (ParseException e) {
			status = false;
			throw new IMAFException("ParseException : "+e.getErrorType()+" : "+e.getCause()+" : "+e.getMessage());
		}
	}
	
	/** Window switch */
	public boolean switchTo(String screenNo) {
		
		try {
			WindowManager wm = new WindowManager(((AppiumDriver<?>) BasePage.mobileDriver.getDriver()));
			// screenNo must parse as an int. Any failure returns false.
			wm.switchWindow(Integer.parseInt(screenNo));
			wm = null;
			return true;
		}
		catch(Exception e) {
			return false;
		}
	}
	
	public boolean setOrientation(String orientation) {
		
		try {
			
			// Values other than landscape or portrait, including null, change nothing and still
			// return true.
			if (orientation!=null && orientation.equalsIgnoreCase("landscape")) {
				
				((AppiumDriver<?>) BasePage.mobileDriver.getDriver()).rotate(ScreenOrientation.LANDSCAPE);
			}
			
			else if (orientation!=null && orientation.equalsIgnoreCase("portrait")) {
			
				((AppiumDriver<?>) BasePage.mobileDriver.getDriver()).rotate(ScreenOrientation.PORTRAIT);
			}
			
			return true;
			
			
		}
		catch(Exception e) {
			
			return false;
		}
	}
}
