package com.infosys.imaf.run;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;

import org.apache.poi.EncryptedDocumentException;

public class Components {
	/**
	 * Locators are resource ids in package:id/name form.
	 */
	public String Username ="com.example.bankapp:id/edittext_login_username";//////TextBox
	public String Password ="com.example.bankapp:id/edittext_auth_password";////textbox
	public String LoginButton="com.example.bankapp:id/btn_login_login";//////button
	
	/**
	 * Sample run of the component XPath construction.
	 *
	 * @param args
	 *            command line arguments (not used)
	 * @throws IMAFException
	 *             framework exception
	 */
	public static void main(final String[] args) throws IMAFException {
		
		
		// This sample starts with ".", so it takes the dynamic path. The printed indexes are 0, 1,
		// -1 and 11.
		String exp = ". edittext [@text='test now'][@text='test now']";
		  int whitespaceIndex = -1;
		  int starIndex = -1;
		  int bracketIndex = -1;
		  whitespaceIndex = exp.indexOf(" ");
		  starIndex = exp.indexOf("*");
		  bracketIndex = exp.indexOf("[");
		  System.out.println(exp.indexOf(".")+" "+whitespaceIndex+" "+starIndex+" "+bracketIndex);
		  new Components().constructCompnentXpr("", exp);
			

	}
	
	/**
	 * @param data
	 *            Component path as a string. This method will construct Xpath based on operation
	 */
	public String constructCompnentXpr(String testCaseName, String data) {
		StringBuffer value = null;
		try {
			// Only data starting with "." is processed; anything else is the path as given. A
			// failure leaves value null.
			if (data.startsWith("."))
				{
				System.out.println("DataProcessing : constructCompnentXpr: Dynamic Data XPATH construction");
				value = new StringBuffer(process(testCaseName, data));
				System.out.println("DataProcessing : constructCompnentPath : Processed XPATH= "
						+ value);
				}
			else{
				System.out.println("DataProcessing : constructCompnentXpr: Constant Data XPATH construction");
				value = new StringBuffer(data);
			}
		} catch (EncryptedDocumentException e) {
			BasePage.log.fail("DataProcessing : Unable to read data from excel as the data is encrypted");
		} catch (Exception e) {
			e.printStackTrace();
			BasePage.log.fail("DataProcessing : General exception");
		}
		System.out.println("Construct component value is "+value);
		return value == null ? null : value.toString();
	}
	/*
	 * Builds an XPath from raw data such as
	 * . edittext [@text='value']
	 * i.e. a widget class followed by bracketed attributes.
	 */
	private  String process(String testCaseName, String rawData) throws IMAFException {
		int idx = -1; 
		int rawDataLength = rawData.length();
		StringBuffer partialPath=null;
		StringBuffer dynamicXpr = new StringBuffer("//");
		int whiteSpaceIdx = -1;
		int strCharIdx = -1;
		int sqrBrktIdx = -1;
		//Check if the class is followed by white space
		whiteSpaceIdx = rawData.indexOf(" ");
		//Check if the class is followed by *
		strCharIdx = rawData.indexOf("*");
		//Check if the class have open square bracket
		sqrBrktIdx = rawData.indexOf("[");
		//Extract the individual attributes from the data provided
		//1. Get the widget class
		int startIndex = 1;
		int endIndex = -1;
		//check if any property available other than widget class
		if(whiteSpaceIdx>0 && sqrBrktIdx>0 && whiteSpaceIdx<sqrBrktIdx){
			System.out.println("Valid scenario - 1");
			endIndex = sqrBrktIdx-1;
		}else if(strCharIdx>0 && sqrBrktIdx>0 && strCharIdx<sqrBrktIdx){
			System.out.println("Valid scenario - 2");
			endIndex = sqrBrktIdx-1;
		}else
		{
			System.out.println("invalid scenario"+ rawData.substring(1));
			// Without a bracket, substring(1, 1) is empty and the widget class becomes "*".
			endIndex= 1;
		}
		System.out.println(rawData);
		System.out.println("1. dynamicXpr is "+ dynamicXpr + 
				",startIndex="+ startIndex + ",endIndex="+endIndex);
		//1. get the class property value
		partialPath = new StringBuffer(rawData.substring(startIndex, endIndex));
		dynamicXpr.append(getWidgetClass(partialPath.toString()));
		     
		System.out.println("2. dynamicXpr is "+ dynamicXpr+ 
				",rawDataLength="+rawDataLength + ",startIndex="+ startIndex + ",endIndex="+endIndex);
		
		// Each pass copies the next [...] group, searching from the previous "]". The loop ends
		// when no further pair is found. The sample yields //android.widget.EditText[@text='test
		// now'][@text='test now'].
		for (idx = 0;  idx < rawDataLength && endIndex<rawDataLength; ++idx) {
			startIndex = rawData.indexOf("[",endIndex);//next property name
			endIndex = rawData.indexOf("]", startIndex);
			System.out.println("3. dynamicXpr is "+ dynamicXpr  
					+",rawDataLength="+rawDataLength +",startIndex="+ startIndex + ",endIndex="+endIndex);
			if( startIndex > -1 && endIndex > -1){
				partialPath = new StringBuffer(rawData.substring(startIndex, endIndex+1));
				dynamicXpr.append(getAttribute(testCaseName, partialPath.toString()));
				System.out.println("4. dynamicXpr is "+ dynamicXpr 
						+ ",rawDataLength="+rawDataLength +",startIndex="
						+ startIndex + ",endIndex="+endIndex);
			}else{
				break;
			}

		}
		 
			System.out.println("dynamicXpr is "+ dynamicXpr);
		 return dynamicXpr.toString();
	}
	private String getWidgetClass(final String classType) {
		System.out.println("classType="+classType);
		String widgetClass = null;
		// Names are matched case-insensitively after trimming. Unknown or empty names map to "*",
		// which matches any element.
		switch (classType.trim().toLowerCase()) {
			case "linearlayout":
				widgetClass = "android.widget.LinearLayout";
				break;
			case "relativelayout":
				widgetClass = "android.widget.RelativeLayout";
				break;
			case "textview":
				widgetClass = "android.widget.TextView";
				break;
			case "imagebutton":
					widgetClass= "android.widget.ImageButton";
					break;
			case "checkbox":
					widgetClass= "android.widget.CheckBox";
					break;
			case "edittext":
					widgetClass= "android.widget.EditText";
					break;
			case "button":
					widgetClass= "android.widget.Button";
					break;
			case "checkedtextview":
					widgetClass= "android.widget.CheckedTextView";
					break;
			default:
				widgetClass = "*";

		}
		return widgetClass;
	}
	private String getAttribute(String testCaseName, final String propertyAndValue)
			throws IMAFException {
		
		int idx = -1;
		// A ${name} placeholder is replaced by the quoted text 'dummy'. For example,
		// [@text=${user}] becomes [@text='dummy'].
		int variableIndex = propertyAndValue.indexOf("${");
		StringBuffer value = null;
		StringBuffer tempValue = null;
		if (variableIndex > -1) {
			value = new StringBuffer();
			idx = propertyAndValue.indexOf("}", variableIndex + 2);
			// variable name is extracted, a dummy value is used in its place
			propertyAndValue.substring(variableIndex + 2, idx);

			tempValue = new StringBuffer();
			tempValue.append("dummy");
			if (!tempValue.toString().startsWith("'")) {
				value.append("'");
				value.append(tempValue);
				value.append("'");
			}
		}
		
		// Groups with "=" are kept as they are, and groups with only "," are wrapped in
		// contains(). Anything else returns null, which StringBuffer.append writes as the text
		// "null".
		if (propertyAndValue.contains("=")) {
			if (variableIndex > -1) {
				return propertyAndValue.substring(0, variableIndex) + value.toString()
						+ propertyAndValue.substring(idx + 1,
								propertyAndValue.length());
			}
			return propertyAndValue;
		} else if (propertyAndValue.contains(",")) {
			// [text,'value'] => [contains(text,'value')]
			String attribute = propertyAndValue;
			if (variableIndex > -1) {
				attribute = propertyAndValue.substring(0, variableIndex) + value.toString()
						+ propertyAndValue.substring(idx + 1,
								propertyAndValue.length());
			}
			// The outer brackets are stripped before wrapping, so [text,'v'] becomes
			// [contains(text,'v')].
			return "[contains(" + attribute.substring(1 , attribute.length()-1) + ")]";
		}else{
			return null;
		}
		
	}
	}
