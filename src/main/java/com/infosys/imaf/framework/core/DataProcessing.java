/*
 * Resolves test-step tokens to values and builds XPath locators for UI components. returndata
 * turns a token into a value: "#"-prefixed keys come from the test data table (the metadata store
 * or the Excel workbook), "_"-prefixed keys come from the shared DataStore, and anything else is a
 * literal. The three-argument constructCompnentXpr looks up a "File.component" reference through
 * ComponentParser, splices the first "${key}" through getVariableValue and returndata, and passes
 * any expression starting with "." to process. process expands that shorthand into
 * "//widgetClass[predicate]..." using getWidgetClass, getComponentIdByTool and getAttribute. The
 * one-argument overloads do the same shorthand expansion without resolving any data, only mapping
 * attribute names. The class holds no state of its own; it shares the static BasePage members gp,
 * log, DataStore, metadataVo and componentAttributeParser.
 */
package com.infosys.imaf.framework.core;

import static com.infosys.imaf.framework.base.BasePage.DataStore;
import static com.infosys.imaf.framework.base.BasePage.componentAttributeParser;
import static com.infosys.imaf.framework.base.BasePage.gp;
import static com.infosys.imaf.framework.base.BasePage.log;
import static com.infosys.imaf.framework.base.BasePage.metadataVo;

import com.infosys.imaf.framework.component.ComponentParser;
import com.infosys.imaf.framework.database.ExcelReader;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.vo.UiComponentVO;

import java.util.HashMap;

import org.apache.poi.EncryptedDocumentException;

/**
 * The Class DataProcessing.
 */
//Generic Class to perform data processing
public class DataProcessing {

	
	/*
	 * - Accepts data as tag and get the data from database accordingly.
	 * - Check if the data to be used is a variable from excel or a constant value.
	 */
	
	/** The Constant IDENTIFIER. */
	private static final String IDENTIFIER_DB = "#";
	
	/**
	 * Prefix marking a DataStore key. Unlike "#", it is kept as part of the lookup key, so
	 * "_token" is looked up as "_token".
	 */
	private static final String IDENTIFIER_DATASTORE = "_";
	
	/**
	 * Prefix marking shorthand that process expands into a full XPath, such as ".edittext [1]".
	 */
	private static final String IDENTIFIER_DYNAMIC = ".";	
	
	/** The Constant FILE_PATH. */
	private static final String FILE_PATH = "./data/";
	
	/**
	 * Return data.
	 *
	 * @param testCaseName the test case name
	 * @param iteration the iteration
	 * @param data the data
	 * @return the string
	 * @throws IMAFException the IMAF exception
	 */
	public String returndata(String testCaseName,String iteration,String data) throws IMAFException {

		// Every exit from this method either returns this value or throws an IMAFException.
		String				value	=null;
		
		try {
			
			log.info("DataProcessing : returndata : testCaseName = "+testCaseName+",iteration = "+iteration
					+",data = "+data);
			
			// A token is classified only by its first character, and "#" is tested before "_". A
			// null data value throws a NullPointerException here, which the last catch turns into
			// an IMAFException.
			if (data.startsWith(IDENTIFIER_DB)) {
				// Data is a variable from excel

				log.debug("DataProcessing : returndata : Data is a variable from database");
				
				ExcelReader 				excelobj	=new ExcelReader();

				log.debug("DataProcessing : returndata : test data detail ="+FILE_PATH+gp.getValue("TestDataFile")
						+","+testCaseName+","+iteration);

				
				HashMap<String, String>		map			=null;
				
				// Test data already loaded into metadataVo takes precedence. The workbook at
				// ./data/<TestDataFile> is read, for this test case name and iteration, only when
				// that map is null or empty.
				if (!(metadataVo == null) && !(metadataVo.getTestData()==null) &&!metadataVo.getTestData().isEmpty()) {
					
					log.debug("ExcelReader : getData : Record Found in metadata store : "+metadataVo.getTestData());
					
					map			=metadataVo.getTestData();
				}
				else {
					map			=excelobj.getData(FILE_PATH+gp.getValue("TestDataFile"), testCaseName,iteration);
				}
				
				// String.replace removes every "#", not only the leading one, so "#user#1" is
				// looked up as "user1".
				data		=data.replace(IDENTIFIER_DB,"");

				log.debug(map+""); 
				
				// A missing key is reported instead of being returned as null. This exception is
				// itself caught below and rethrown with the "General exception" prefix.
				if (!map.containsKey(data)) {
					throw new IMAFException("DataProcessing : returndata : Key '"+data+"' does not exists in the data table and/or Definition.xml");
				}

				value =map.get(data);

			}
			else if (data.startsWith(IDENTIFIER_DATASTORE)) {

				log.debug("DataProcessing : returndata : Data is a variable from datastore");
				
				// The key keeps its leading "_", so entries must be stored in the DataStore under
				// the prefixed name.
				if (!DataStore.containsKey(data)) {
					throw new IMAFException("DataProcessing : returndata : Key '"+data+"' does not exists in the data store");
				}

				value =DataStore.get(data);
			}
			else {
				log.debug("DataProcessing : returndata : Data is a Constant value");
				// Any other token, including an empty string, is returned unchanged as a literal.
				value =data;
			}

			
			return value;

			}
			catch (EncryptedDocumentException ex) {
				// This catch sits before the generic one so that encrypted workbooks get their own
				// message. Only the cause is reported, not the message.
				throw new IMAFException("DataProcessing : returndata : Unable to read data from excel as the data is encrypted : "+ex.getCause());
			}
			catch	(Exception e) {				
				// Every exception raised in the try block, including the missing-key
				// IMAFException, leaves as a new IMAFException carrying its message.
				throw new IMAFException("DataProcessing : returndata : General exception : "+e.getMessage());
			}
	
	}
	
	
	/**
	 * Constructs the component XPATH from the POM/Definition.xml or from the given expression,
	 * resolving any variable it contains.
	 *
	 * @param testCaseName the test case name
	 * @param iteration the iteration
	 * @param data the component reference or expression
	 * @return the string
	 */
	public String constructCompnentXpr(String testCaseName,String iteration,String data) { 
		
		// Stays null if an exception stops the method before a branch assigns it, and null is then
		// what the caller gets.
		StringBuffer			value	=null;
		
		int						lastDotIndex;
		String					componentFileName	=null;
		String					componentName		=null;		
		UiComponentVO			vo					=null;
		
		try {
				// A reference has the form "File.component": exactly one dot, not at index 0, and
				// no leading "//". For example, "LoginPage.username" splits into the file
				// "LoginPage" and the component "username".
				lastDotIndex				=data.lastIndexOf(".");
				
				// Split into component file name and component name
				
				if ((lastDotIndex > 0) && (!data.startsWith("//"))) {

					componentFileName	=data.substring(0, lastDotIndex);
					componentName		=data.substring((lastDotIndex + 1));
					// Looks for a second dot before the last one. A string such as "a.b.c" has
					// one, so no POM lookup happens and it is treated as an expression.
					lastDotIndex		=data.lastIndexOf(".", (lastDotIndex - 1));

					if (lastDotIndex == -1) {

						ComponentParser		componentParser	=new ComponentParser();
						vo			=componentParser.getComponentDetails(componentFileName, componentName);					
					}
					
					
				}	

				// A non-null vo means the reference was found, and its stored component value
				// becomes the template in place of data.
				if (vo != null) {
					
					log.debug("DataProcessing : constructCompnentXpr : POM Data list");
					
					DataProcessing dp				=new DataProcessing();
					// Returns {index of "${", index of "}", resolved text}, or {-1, -1, unchanged
					// text} when there is no variable.
					Object[] varDetails				=dp.getVariableValue(testCaseName, iteration, vo.getComponentValue());
					
					log.debug("DataProcessing : constructCompnentXpr : varDetails = "+
							varDetails[0]+","+varDetails[1]+","+varDetails[2]);
					
					// With no variable, the third element is the whole component value, so it is
					// used as is.
					if ((varDetails == null) || (((Integer)varDetails[0]).intValue() == -1) || (((Integer)varDetails[1]).intValue() == -1)) {
						
						value		=new StringBuffer((String)varDetails[2]);
					}
					else {
					
						value		=new StringBuffer(vo.getComponentValue().substring(0,((Integer)varDetails[0]).intValue()));
							
						log.debug("DataProcessing : constructCompnentXpr : Variable values construct1 : "+value.toString());						
						
						value.append(varDetails[2]);
						
						log.debug("Validator : constructCompnentXpr : Variable values construct2 : "+value.toString());						
						
						value.append(vo.getComponentValue().substring(((Integer)varDetails[1]).intValue() + 1));
						
						log.debug("Validator : constructCompnentXpr : Variable values construct3 : "+value.toString());						
				
					}
					
				}
				else {
					// XPR is not part of the POM. Resolve the variable within the xpr if any
					
					log.debug("DataProcessing : constructCompnentXpr : Constant XPATH");
					
					DataProcessing dp				=new DataProcessing();
					// Strings that are not POM references (full XPaths, shorthand, or names with
					// more than one dot) get the same single-variable substitution applied
					// directly.
					Object[] varDetails				=dp.getVariableValue(testCaseName, iteration, data);	
					
					log.debug("DataProcessing : constructCompnentXpr : varDetails = "+
							varDetails[0]+","+varDetails[1]+","+varDetails[2]);

					if ((varDetails == null) || (((Integer)varDetails[0]).intValue() == -1) || (((Integer)varDetails[1]).intValue() == -1)) {
						
						value		=new StringBuffer((String)varDetails[2]);
					}
					else {

						value		=new StringBuffer(data.substring(0,((Integer)varDetails[0]).intValue()));
						
						log.debug("DataProcessing : constructCompnentXpr : Variable values construct1 : "+value.toString());						
						
						value.append(varDetails[2]);
						
						log.debug("Validator : constructCompnentXpr : Variable values construct2 : "+value.toString());						
						
						value.append(data.substring(((Integer)varDetails[1]).intValue() + 1));
								
						log.debug("Validator : constructCompnentXpr : Variable values construct3 : "+value.toString());						
					}

					log.debug("Validator : constructCompnentXpr : final value is "+value);
				}

				// The raw data is checked first. Shorthand passed directly is re-expanded from
				// data, which replaces the value spliced above; process then resolves variables in
				// each predicate through getAttribute.
				if (data.startsWith(IDENTIFIER_DYNAMIC)){
					log.debug("DataProcessing : constructCompnentXpr : Dynamic Data XPATH construction");

					value = new StringBuffer(process(testCaseName,iteration,data));
					log.debug("DataProcessing : constructCompnentPath : Processed XPATH= "+value);	
				}
				else if (value.toString().startsWith(IDENTIFIER_DYNAMIC)) {
					// A POM entry whose stored value is shorthand is expanded after its variable
					// has already been substituted.
					log.debug("DataProcessing : constructCompnentXpr : Dynamic Value XPATH construction");

					value = new StringBuffer(process(testCaseName,iteration,value.toString()));
					log.debug("DataProcessing : constructCompnentPath : Processed XPATH= "+value);	
				}
				
		}
		catch (EncryptedDocumentException ex) {
			
			// Failures are logged and not rethrown, so callers must handle a null return.
			log.fail("DataProcessing : constructCompnentPath :Unable to read data from excel as the data is encrypted");
		}
		catch	(Exception e) {
			
			e.printStackTrace();
			
			log.fail("DataProcessing : constructCompnentPath :General exception");
		}
		
		// Null when building the path failed; the error is logged above.
		return value == null ? null : value.toString();
	}
	
	/**
	 * Process.
	 *
	 * @param testCaseName the test case name
	 * @param iteration the iteration
	 * @param rawData the raw data
	 * @return the string
	 * @throws IMAFException the IMAF exception
	 */
	private String process(String testCaseName, String iteration,
			String rawData) throws IMAFException {
		
		// Expands shorthand such as ".edittext [@text=${#user}]". The result is "//", then a
		// widget class taken from the text after the leading character, then each bracket
		// predicate in order.
		int rawDataLength = rawData.length();			
		StringBuffer                partialPath	=null;
		StringBuffer				dynamicXpr	=new StringBuffer("//");
		
		int whitespaceIndex = -1;
		int starIndex = -1;
		int firstBracketIndex = -1;
		
		whitespaceIndex = rawData.indexOf(" ");
		starIndex = rawData.indexOf("*");
		firstBracketIndex = rawData.indexOf("[");
		
		int startIndex = 1;
		int endIndex = -1;
				
		int prevEndIndex = -1;

		//Scenario 1 -> ' ' followed by '[' -> .edittext. [1] e.g.":self::android.widget.EditText[4]"
		if ((whitespaceIndex > 0) && (firstBracketIndex > 0) && (whitespaceIndex < firstBracketIndex)) {
			log.debug("Valid scenario - 1");
			// The class name runs from index 1 to just before the character that precedes "[". For
			// ".edittext [1]", the "[" is at 10, endIndex is 9, and the name is "edittext".
			endIndex = (firstBracketIndex - 1);
		}
		//Scenario 2 -> '*' followed by '[' -> .*[@id=ID]. e.g.":self::*[@id=IDSTR]"
		else if ((starIndex > 0) && (firstBracketIndex > 0) && (starIndex < firstBracketIndex)) {
			log.debug("Valid scenario - 2");
			// For ".*[@id=x]" the range (1,1) is empty, and getWidgetClass maps an empty name to
			// "*".
			endIndex = (firstBracketIndex - 1);
		}
		// Unavoidable scenario
		else {
			log.debug("invalid scenario" + rawData.substring(1));			
			// Any other form, including one with no "[", uses the empty range (1,1), so the
			// element test becomes "*".
			endIndex = 1;				
		}
		
		
		
		log.debug("DataProcessing : process : Component expression : "+rawData);	
		
		log.debug("DataProcessing : process : 1. dynamicXpr is "+dynamicXpr+",startIndex="+startIndex+",endIndex"+endIndex);
		
		// Starts at index 1 to skip the "." prefix.
		partialPath         				=new StringBuffer(rawData.substring(startIndex, endIndex));
		dynamicXpr.append(getWidgetClass(partialPath.toString()));
		
		log.debug("DataProcessing : process : 2. dynamicXpr is "+dynamicXpr+",rawDataLength="+rawDataLength+",startIndex="+startIndex+",endIndex="+endIndex);
		
		// Constructing dynamic xpath
		for (int i = 0;(i < rawDataLength) && (endIndex < rawDataLength); i++) {
			// Each pass handles one "[...]" pair, scanning from the previous "]". The counter only
			// bounds the number of passes by the string length.
			prevEndIndex	=endIndex;
			
			startIndex 		=rawData.indexOf("[", endIndex);
			endIndex 		=rawData.indexOf("]", startIndex);
			
			log.debug("DataProcessing : process : 3. dynamicXpr is "+dynamicXpr+",rawDataLength="+rawDataLength+",startIndex="+startIndex+",endIndex="+endIndex+",prevEndIndex="+prevEndIndex);
			
			// Copies any text between the previous "]" and the next "[" as written. In scenarios 1
			// and 2 the first pass copies nothing, because the name ends right before the first
			// "[".
			if ((prevEndIndex > -1) && ((prevEndIndex + 1) < startIndex) && (startIndex > -1)) {
				partialPath	=new StringBuffer(rawData.substring((prevEndIndex + 1), startIndex));
				dynamicXpr.append(partialPath.toString());
			}			
			
			if ((startIndex > -1) && (endIndex > -1)) {

				// Takes the bracket text with both brackets, such as "[@id=login]". Its attribute
				// name is mapped first, then getAttribute resolves any ${key} and quotes the
				// value.
				partialPath =new StringBuffer(getComponentIdByTool(rawData.substring(startIndex, endIndex + 1)));
				
				dynamicXpr.append(getAttribute(testCaseName,iteration,partialPath.toString()));
					
			} else {
				// Stops at the first "[" that has no "]" after it; any text after that point is
				// dropped.
				break;
			}
			
			log.debug("DataProcessing : process : 4. dynamicXpr is "+dynamicXpr+",rawDataLength="+rawDataLength+",startIndex="+startIndex+",endIndex="+endIndex);
			
		}
		
		log.debug("DataProcessing : process : dynamicXpr is "+dynamicXpr);
		
		// For example, ".edittext [1]" becomes "//android.widget.EditText[1]" when no mapping
		// exists for "[1]".
		return dynamicXpr.toString();
	}
	
	/**
	 * Gets the widget class.
	 *
	 * @param classType the class type
	 * @return the widget class
	 */
	private String getWidgetClass(String classType) {

		String				widgetClass	=null;
		
		// Matches case-insensitively after trimming, so " EditText" maps to
		// "android.widget.EditText".
		switch (classType.trim().toLowerCase()) {
		case "edittext":
			widgetClass		="android.widget.EditText";			
			break;
		case "checkbox":
			widgetClass		="android.widget.CheckBox";			
			break;
		case "checkedtextview":
			widgetClass		="android.widget.CheckedTextView";			
			break;
		case "textview":
			widgetClass		="android.widget.TextView";
			break;
		case "imagebutton":
			widgetClass		="android.widget.ImageButton";
			break;
		case "button":
			widgetClass		="android.widget.Button";
			break;
			
		case "linearlayout":
			widgetClass		="android.widget.LinearLayout";
			break;
			
		case "relativelayout":
			widgetClass		="android.widget.RelativeLayout";
			break;
			
		default:
			// An unknown or empty name becomes "*", which matches any element.
			widgetClass		="*";	
		}
	
		return widgetClass;	
	}
	
	/**
	 * Gets the attribute(java code).
	 *
	 * @param testCaseName the test case name
	 * @param iteration the iteration
	 * @param attribute the attribute
	 * @return the attribute
	 * @throws IMAFException the IMAF exception
	 */
	private String getAttribute(String testCaseName,String iteration,String attribute) throws IMAFException {
		
		log.debug("DataProcessing : getAttribute : "+attribute);
		
		// Only the first "${...}" is resolved, through returndata. So "${#key}" reads test data,
		// "${_key}" reads the DataStore, and anything else is taken literally.
		int 	variableIndex 		=attribute.indexOf("${");
		int		endIndex			=-1;
		StringBuffer 			value		=null;

		if (variableIndex > -1) {
			endIndex 			=attribute.indexOf("}", variableIndex + 2);
			
			log.debug("DataProcessing : getAttribute : start index "+(variableIndex + 2)+"end index" + endIndex);
			
			String 	key 		=attribute.substring(variableIndex+2, endIndex);
			value 				=new StringBuffer(returndata(testCaseName,iteration,key));
		}		
		
		// The "=" form is tested before ",", so a predicate containing both is treated as an
		// equality.
		if (attribute.contains("=")) {
			if (variableIndex > -1) {
				// A quote anywhere in the predicate means the value is already quoted, so the
				// resolved text is inserted bare. Otherwise it is wrapped in single quotes:
				// "[@text=${#user}]" with user=bob becomes "[@text='bob']".
				if (attribute.contains("'")) {
					attribute		=attribute.substring(0,variableIndex) + value.toString() + attribute.substring(endIndex + 1, attribute.length());	
				}
				else {
					attribute		=attribute.substring(0,variableIndex) + "'" + value.toString() + "'" + attribute.substring(endIndex + 1, attribute.length());
				}
			}
			else {	
				if (!attribute.contains("'")) {
					int index	=attribute.indexOf("=");
					if (index > -1) {
						// Quotes everything from after the first "=" to the last character, which
						// is taken to be "]". For example, "[@text=Login]" becomes
						// "[@text='Login']".
						attribute	=attribute.substring(0, (index + 1)) + "'" + attribute.substring(index+1,attribute.length()-1) + "'" + attribute.substring(attribute.length()-1);
					}
				}
			}
			
			return attribute;
		}
		else if (attribute.contains(",")) {
			if (variableIndex > -1) {
				if (attribute.contains("'")) {
					attribute		=attribute.substring(0,variableIndex) + value.toString() + attribute.substring(endIndex + 1, attribute.length());	
				}
				else {
					attribute		=attribute.substring(0,variableIndex) + "'" + value.toString() + "'" + attribute.substring(endIndex + 1, attribute.length());
				}
			}
			else {
				if (!attribute.contains("'")) {
					int index	=attribute.indexOf(",");
					if (index > -1) {
						attribute	=attribute.substring(0, (index + 1)) + "'" + attribute.substring(index+1,attribute.length()-1) + "'" + attribute.substring(attribute.length()-1);
					}
				}
			}
			
			// Drops the outer brackets and wraps the rest in contains(), so "[@text,Login]"
			// becomes "[contains(@text,'Login')]".
			return "[contains(" + attribute.substring(1,attribute.length() - 1) + ")]";
		}
		
		// Predicates with neither "=" nor ",", such as the positional "[1]", pass through
		// unchanged.
		return attribute;
	}
		
	/**
	 * Gets the variable value.
	 *
	 * @param testCaseName the test case name
	 * @param iteration the iteration
	 * @param sVariable the s variable
	 * @return the variable value
	 * @throws IMAFException the IMAF exception
	 */
	public Object[] getVariableValue(String testCaseName,String iteration,String sVariable)	throws IMAFException {

		// Builds the three-element array that constructCompnentXpr uses to splice a value into a
		// template.
		int 			variableIndex 		=sVariable.indexOf("${");
		int				endIndex			=-1;
		
		Object				varDetails[]	=new Object[3];

		if (variableIndex > -1) {
			endIndex 			=sVariable.indexOf("}", variableIndex + 2);
			String 	key 		=sVariable.substring(variableIndex+2, endIndex);
			varDetails[0]		=variableIndex;
			varDetails[1]		=endIndex;
			varDetails[2]		=returndata(testCaseName,iteration,key);
		}
		else {
			// With no variable both indices are -1, which tells callers to use the third element
			// unchanged.
			varDetails[0]		=endIndex;
			varDetails[1]		=endIndex;
			varDetails[2]		=sVariable;
		}
		
		return varDetails;
	}	
	
	/**
	 * Construct compnent xpr.
	 *
	 * @param data the data
	 * @return the string
	 */
	public String constructCompnentXpr(String data) { 
		
		// Uses the same reference split as the three-argument overload but resolves no variables.
		// Shorthand starting with "." is expanded by the one-argument process, and any other
		// string is returned as given.
		StringBuffer			value	=null;
		
		int						lastDotIndex;
		String					componentFileName	=null;
		String					componentName		=null;		
		UiComponentVO			vo					=null;

		try {
				lastDotIndex				=data.lastIndexOf(".");
				
				// Split into component file name and component name
				
				if ((lastDotIndex > 0) && (!data.startsWith("//"))) {

					componentFileName	=data.substring(0, lastDotIndex);
					componentName		=data.substring((lastDotIndex + 1));
					lastDotIndex		=data.lastIndexOf(".", (lastDotIndex - 1));

					if (lastDotIndex == -1) {

						ComponentParser		componentParser	=new ComponentParser();

						vo			=componentParser.getComponentDetails(componentFileName, componentName);					
					}
					
					
				}				
				
				
				if (data.startsWith(IDENTIFIER_DYNAMIC)){
					
					log.debug("DataProcessing : constructCompnentXpr : Dynamic Data XPATH construction");
					value = new StringBuffer(process(data));
					log.debug("DataProcessing : constructCompnentPath : Processed XPATH= "+value);	
				}
				else {
					value		=new StringBuffer(data);
				}
				
		}
		catch (EncryptedDocumentException ex) {
			
			// As in the other overload, failures are only logged and null is returned.
			log.fail("DataProcessing : constructCompnentPath :Unable to read data from excel as the data is encrypted");
		}
		catch	(Exception e) {
			
			e.printStackTrace();
			
			log.fail("DataProcessing : constructCompnentPath :General exception");
		}
		
		// Null when building the path failed; the error is logged above.
		return value == null ? null : value.toString();
	}
	
	/**
	 * Scans exactly like the three-argument process and differs only in how each predicate is
	 * rewritten. getComponentIdByTool is applied only when the appType property exists and is not
	 * "web", and getAttribute(String) maps names without resolving variables or quoting values.
	 */
	private String process(String rawData) throws IMAFException {
		
		int rawDataLength = rawData.length();			
		StringBuffer                partialPath	=null;
		StringBuffer				dynamicXpr	=new StringBuffer("//");
		
		int whitespaceIndex = -1;
		int starIndex = -1;
		int firstBracketIndex = -1;
		
		whitespaceIndex = rawData.indexOf(" ");
		starIndex = rawData.indexOf("*");
		firstBracketIndex = rawData.indexOf("[");
		
		int startIndex = 1;
		int endIndex = -1;
				
		int prevEndIndex = -1;

		//Scenario 1 -> ' ' followed by '[' -> .edittext. [1] e.g.":self::android.widget.EditText[4]"
		if ((whitespaceIndex > 0) && (firstBracketIndex > 0) && (whitespaceIndex < firstBracketIndex)) {
			log.debug("Valid scenario - 1");
			endIndex = (firstBracketIndex - 1);
		}
		//Scenario 2 -> '*' followed by '[' -> .*[@id=ID]. e.g.":self::*[@id=IDSTR]"
		else if ((starIndex > 0) && (firstBracketIndex > 0) && (starIndex < firstBracketIndex)) {
			log.debug("Valid scenario - 2");
			endIndex = (firstBracketIndex - 1);
		}
		// Unavoidable scenario
		else {
			log.debug("invalid scenario" + rawData.substring(1));			
			endIndex = 1;				
		}
		
		
		
		log.debug("DataProcessing : process : Component expression : "+rawData);	
		
		log.debug("DataProcessing : process : 1. dynamicXpr is "+dynamicXpr+",startIndex="+startIndex+",endIndex"+endIndex);
		
		partialPath         				=new StringBuffer(rawData.substring(startIndex, endIndex));
		dynamicXpr.append(getWidgetClass(partialPath.toString()));
		
		log.debug("DataProcessing : process : 2. dynamicXpr is "+dynamicXpr+",rawDataLength="+rawDataLength+",startIndex="+startIndex+",endIndex="+endIndex);
		
		// Constructing dynamic xpath
		for (int i = 0;(i < rawDataLength) && (endIndex < rawDataLength); i++) {
			prevEndIndex	=endIndex;
			
			startIndex 		=rawData.indexOf("[", endIndex);
			endIndex 		=rawData.indexOf("]", startIndex);
			
			log.debug("DataProcessing : process : 3. dynamicXpr is "+dynamicXpr+",rawDataLength="+rawDataLength+",startIndex="+startIndex+",endIndex="+endIndex+",prevEndIndex="+prevEndIndex);
			
			if ((prevEndIndex > -1) && ((prevEndIndex + 1) < startIndex) && (startIndex > -1)) {
				partialPath	=new StringBuffer(rawData.substring((prevEndIndex + 1), startIndex));
				dynamicXpr.append(partialPath.toString());
			}			
			
			if ((startIndex > -1) && (endIndex > -1)) {
				
				// The log expression itself calls getComponentIdByTool, so the attribute parser is
				// consulted here even for web apps.
				log.debug("Testing values : " 
						+ rawData.substring(startIndex, endIndex + 1) 
						+ " : " 
						+ getComponentIdByTool(rawData.substring(startIndex, endIndex + 1)));

				
				if ((gp.isPropertyExists("appType")) && (!gp.getValue("appType").equalsIgnoreCase("web"))) {
					partialPath =new StringBuffer(getComponentIdByTool(rawData.substring(startIndex, endIndex + 1)));
				}
				else {
					// For web apps, or when appType is absent, the bracket text reaches
					// getAttribute unmapped.
					partialPath =new StringBuffer(rawData.substring(startIndex, endIndex + 1));
				}				
				
				dynamicXpr.append(getAttribute(partialPath.toString()));
					
			} else {
				break;
			}
			
			log.debug("DataProcessing : process : 4. dynamicXpr is "+dynamicXpr+",rawDataLength="+rawDataLength+",startIndex="+startIndex+",endIndex="+endIndex);
			
		}
		
		log.debug("DataProcessing : process : dynamicXpr is "+dynamicXpr);
		
		return dynamicXpr.toString();
	}
	
	/**
	 * Maps the attribute name inside one predicate through componentAttributeParser and leaves the
	 * value as written. When no mapping exists, the name stays the same.
	 */
	private String getAttribute(String attribute) throws IMAFException {
		
		
		log.debug("DataProcessing : getAttribute : "+attribute);
		
		if (attribute.contains("=")) {
				int 		attrIndex	=attribute.indexOf("=");
				String 		key			=null;				

				// The "@" test looks at the whole predicate, so an "@" inside the value also moves
				// the key start to index 2.
				if (attribute.contains("@")) {
					// For "[@name=...]" the key starts after "[@", so "[@id=login]" looks up "id".
					// Only the name is mapped; the value part stays as written.
					key		=attribute.substring(2,attrIndex); 
					
					String 		attributeValue		=componentAttributeParser.getAttributeValue(key);
					log.debug("attribute="+attribute + " : key=" + key + " : attributeValue=" + attributeValue);					

					if (attributeValue != null) {
						attribute	=attribute.substring(0, 2) + attributeValue + attribute.substring(attrIndex);
					}

					return attribute;
				}
				
				// Without "@", the name starts right after "[", so "[id=login]" looks up "id".
				key		=attribute.substring(1,attrIndex);
				
				
				String 		attributeValue		=componentAttributeParser.getAttributeValue(key);
				log.debug("attribute="+attribute + " : key=" + key + " : attributeValue=" + attributeValue);					

				if (attributeValue != null) {					
					attribute	=attribute.substring(0, 1) + attributeValue + attribute.substring(attrIndex);
				}
				
				return attribute;
		}
		else if (attribute.contains(",")) {
				int 		attrIndex	=attribute.indexOf(",");
				String 		key			=null;	

				if (attribute.contains("@")) {
					key		=attribute.substring(2,attrIndex); 
					
					String 		attributeValue		=componentAttributeParser.getAttributeValue(key);
					log.debug("attribute="+attribute + " : key=" + key + " : attributeValue=" + attributeValue);

					if (attributeValue != null) {
						attribute	=attribute.substring(0, 2) + attributeValue + attribute.substring(attrIndex);
					}
	
					// The contains form keeps its "@", so "[@text,Login]" becomes
					// "[contains(@text,Login)]" with the value unquoted.
					return "[contains(" + attribute.substring(1,attribute.length() - 1) + ")]";
				}
				
				key		=attribute.substring(1,attrIndex);
								
				// Replace the key with its attribute value if one is found; otherwise the input 'attribute' is kept
				
				String 		attributeValue		=componentAttributeParser.getAttributeValue(key);
				log.debug("attribute="+attribute + " : key=" + key + " : attributeValue=" + attributeValue);

				if (attributeValue != null) {
					attribute	=attribute.substring(0, 1) + attributeValue + attribute.substring(attrIndex);
				}
				
				// Here "@" is added, so "[text,Login]" becomes "[contains(@text,Login)]", with the
				// mapped name in place of text if one exists.
				return "[contains(@" + attribute.substring(1,attribute.length() - 1) + ")]";
		}
		
		return attribute;
	}
	
	/**
	 * Swaps the attribute name in one predicate for its mapping in componentAttributeParser. "="
	 * is used as the separator, and "," only when there is no "=".
	 */
	private String getComponentIdByTool(String attribute) {

		String key =null;

		int attrIndex	=attribute.indexOf("=");

		if (attrIndex == -1) {
			attrIndex	=attribute.indexOf(",");
		}

		if (attribute.contains("@")) {
			key	=attribute.substring(2, attrIndex); 

			String attributeValue = componentAttributeParser.getAttributeValue(key);

			log.debug("attribute="+attribute + " : key=" + key + " : attributeValue=" + attributeValue);

			if (attributeValue != null) {
				attribute	=attribute.substring(0, 2) + attributeValue + attribute.substring(attrIndex);
			}

			log.debug("getComponentIdByTool 1 :" + key +" : " + attributeValue +" : " + attribute);

			return attribute;
		}

		if (attrIndex != -1) {
			key	=attribute.substring(1, attrIndex);
		}
		else {
			// With no separator, the whole bracket text, brackets included, becomes the key, as
			// with "[1]".
			key	=attribute;
		}

		// Replace the key with its attribute value if one is found; otherwise the input 'attribute' is kept

		String attributeValue =componentAttributeParser.getAttributeValue(key);

		log.debug("attribute="+attribute + " : key=" + key + " : attributeValue=" + attributeValue);

		if (attributeValue != null) {
			// In that case a match replaces the whole predicate with the mapped value. Otherwise
			// only the name between "[" and the separator is swapped, and the separator and value
			// are kept.
			attribute	=(attrIndex == -1) ? attributeValue : attribute.substring(0, 1) + attributeValue + attribute.substring(attrIndex);
		}

		log.debug("getComponentIdByTool 2 :" + key +" : " + attributeValue +" : " + attribute);

		return attribute;
	}
}
