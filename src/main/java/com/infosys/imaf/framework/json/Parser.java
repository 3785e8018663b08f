/*
 * Turns a JSON test script into a map of TestScriptVO steps. jsonTestScript reads a file and
 * passes its text to parse, which requires exactly two root keys, optionally records .metadata
 * into the shared BasePage.metadataVo, and then hands the actions array to action. action calls
 * individual on each object, and individual builds one step, resolves '#' values from the data
 * table and keeps the step only when it matches BasePage.deviceMgmt. Execute steps are expanded by
 * recursively parsing component files into the same steps map, so steps build up across calls on
 * one instance.
 */
package com.infosys.imaf.framework.json;

import com.infosys.imaf.framework.OR.ObjectRepository;
import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.core.DataProcessing;
import com.infosys.imaf.framework.core.Keywords;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.reflections.Driver;
import com.infosys.imaf.framework.util.FileManagement;
import com.infosys.imaf.framework.vo.MetadataVO;
import com.infosys.imaf.framework.vo.TestScriptVO;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Parser class parses the JSON file for a particular test case
 * 
 *
 */
public class Parser {
	Driver driver = new Driver();

	/**
	 * Shared by all Parser instances; resolves '#'-prefixed values against the data table using
	 * the current test case name and iteration.
	 */
	private static DataProcessing idp = new DataProcessing();
	/**
	 * Each kept step is stored under the current steps.size(), which gives keys 0, 1, 2 and so on
	 * in the order steps are kept; nested arrays and executed components add to this same map.
	 */
	public HashMap<Integer, TestScriptVO> steps = null;

	public Parser() {
		steps = new HashMap<Integer, TestScriptVO>();
	}

	/**
	 * This method will parse each TC based on the components
	 * (.Meatadata/array) and componeet attributes (name:value pair)
	 * 
	 * @param sJson
	 *            Content of the json file
	 * @param isTestScript
	 *            will TC(tcname and description) will be recordedb in
	 *            metadataVO or not
	 * @throws IMAFException
	 */
	public void parse(String sJson, boolean isTestScript) throws IMAFException {
		JSONObject json = new JSONObject();
		JSONParser parse = new JSONParser();
		JSONArray jArray = null;
		JSONObject jMObject = null;
		try {
			json = (JSONObject) parse.parse(sJson);
			// .metadata is read only when isTestScript is true, but actions is always read;
			// metadata comes first so that '#' values can resolve against the test case name.
			if (json.size() == 2) {
				if (isTestScript) {
					jMObject = (JSONObject) json.get(".metadata");
					metadata(jMObject);
				}
				jArray = (JSONArray) json.get("actions");
				action(jArray);

				BasePage.log.debug("Total number of steps is " + steps.size());
			} else {
				// A root key count other than two, whether fewer or more, ends up here.
				throw new IMAFException(
						"Parser : parse : Json file has more than 2 standard array of metadata and action");
			}
		} catch (ParseException e) {
			throw new IMAFException("Parser : parse : ParseException : " + e.getErrorType() + " : " + e.getCause()
					+ " : " + e.getMessage());
		}
	}

	/**
	 * This methos parse the individual component of the json
	 * 
	 * @param json
	 *            Each of the components such as metadata and action named array
	 *            will be interpreted as standalone json file
	 * @param isAction
	 *            will steps(action) will be rcorded in steps of metadata record
	 *            in metadataVOor not
	 * @return true for metadata, false for actions
	 * @throws IMAFException
	 */
	@SuppressWarnings("unchecked")
	private boolean individual(JSONObject json, boolean isAction) throws IMAFException {
		// Stays false for action objects and becomes true only after a metadata object has been
		// processed.
		boolean componentStatus = false;
		// Keys are visited in the JSONObject key-set order, which is a HashMap order in
		// json-simple and not necessarily the order in the file.
		ArrayList<String> keys = new ArrayList<String>(json.keySet());

		int iKeyCount = keys.size();
		String sKey = null, sValue = null;

		TestScriptVO vo = null;
		// Action objects get a fresh step, while metadata writes into the shared
		// BasePage.metadataVo, which is created on first use.
		if (isAction)
			vo = new TestScriptVO();
		else {
			if (BasePage.metadataVo == null)
				BasePage.metadataVo = new MetadataVO();
		}
		// List all keys
		for (int i = 0; i < iKeyCount; i++) {
			sKey = keys.get(i).trim();
			// Each value is turned into a string before its key is matched, including nested
			// arrays and objects.
			sValue = (json.get(keys.get(i))).toString();
			BasePage.log.info(i + " " + iKeyCount + " " + sKey + " -> " + sValue);
			if (isAction) {

				if (isAction && sKey.equalsIgnoreCase("action")) {

					BasePage.log.info("Parser : Keyword = " + sValue.toLowerCase() + ","
							+ Keywords.getMethod(sValue.toLowerCase()));
					BasePage.log.debug("Parser : " + sValue);
					vo.setAction(sValue.trim());
				} else if (isAction && sKey.equalsIgnoreCase("value") && BasePage.metadataVo != null) {
					// Data-table substitution is skipped when the action is "console" or not yet
					// set, or when no test case name is recorded, and the raw value is then
					// stored.
					if (vo != null && vo.getAction() != null && !vo.getAction().equalsIgnoreCase("console")) {
						if (BasePage.metadataVo.getTcName() != null
								&& !BasePage.metadataVo.getTcName().equalsIgnoreCase("")) {
							BasePage.log.info("Parser : data value = " + BasePage.metadataVo.getTcName() + ","
									+ BasePage.metadataVo.getIteration() + "," + sValue);

							if (sValue.startsWith("#"))// If TestScript Object
														// starts with # then
														// test data will come
														// from the data table
							{
								// E.g. the value "#username" for test case TC01, iteration 2 is
								// replaced by whatever returndata yields for that case, iteration
								// and key.
								sValue = idp.returndata(BasePage.metadataVo.getTcName(),
										BasePage.metadataVo.getIteration(), sValue);
							}

							BasePage.log.info("Parser : sValue=" + sValue);
						}
					}

					vo.setValue(sValue);
				} else if (isAction && (sKey.equalsIgnoreCase("assert") || sKey.equalsIgnoreCase("component"))) {
					BasePage.log.debug("assert: " + sValue);

					// Both "assert" and "component" keys go through the object repository, and
					// each result replaces the previous one, so when both appear the key visited
					// later wins.
					ObjectRepository or = new ObjectRepository();
					vo.setAsserts(or.process(sValue.trim()));
					BasePage.log.debug("assert: " + sValue + " : processed assert : " + vo.getAsserts());
				} else if (isAction && sKey.equalsIgnoreCase("is")) {
					vo.setIs(sValue.trim());
				} else if (isAction && sKey.equalsIgnoreCase("repeat")) {
					vo.setRepeat(sValue.trim());
				} else if (isAction && sKey.equalsIgnoreCase("store")) {
					vo.setStore(sValue.trim());
				} else if (isAction && sKey.equalsIgnoreCase("class")) {
					vo.setClasses(sValue.trim());
				} else if (isAction && sKey.equalsIgnoreCase("platform")) {
					vo.setPlatform(sValue.trim());
				} else if (isAction && sKey.equalsIgnoreCase("osversion")) {
					vo.setOsVersion(sValue.trim());
				} else if (isAction && sKey.equalsIgnoreCase("device")) {
					// A "device" key sets both device and action, so it overwrites an "action"
					// visited earlier and is overwritten by one visited later.
					vo.setDevice(sValue.trim());
					vo.setAction(sValue.trim());
				} else if (isAction && sKey.equalsIgnoreCase("keypad")) {
					vo.setKeypad(sValue.trim());
				}

				// Key with array: its objects are parsed as action steps
				if (json.get(keys.get(i)) instanceof JSONArray) {
					BasePage.log.info("Start - JSON Array processing");
					action((JSONArray) json.get(keys.get(i)));
					BasePage.log.info("End - JSON Array processing");
				}
			} else {
				BasePage.log.info(i + " " + sKey + " -> " + sValue);

				// Metadata keys other than "tc name", "description" and "certified" are logged and
				// ignored.
				if (sKey.equalsIgnoreCase("tc name")) {
					BasePage.metadataVo.setTcName(sValue);
				} else if (sKey.equalsIgnoreCase("description")) {
					BasePage.metadataVo.setTcDescription(sValue);
				} else if (sKey.equalsIgnoreCase("certified")) {
					BasePage.metadataVo.setCertifiedOn(sValue);
				}
				BasePage.log.info("metdataVo ->" + BasePage.metadataVo.getTcName() + ","
						+ BasePage.metadataVo.getTcDescription() + "," + BasePage.metadataVo.getCertifiedOn());
			}
		}
		BasePage.log.debug("steps size = " + steps.size());
		if (isAction) {
			// A missing platform or OS version matches any device; a given one must contain the
			// current device type or OS as a case-insensitive substring, e.g. platform
			// "android,ios" keeps the step when the device type is Android.
			BasePage.log.debug("Parser : Action = " + vo + ",value attribute = " + vo.getValue()
					+ ",action attribute = " + vo.getAction());
			// Keep the step only when its platform and OS version (if given) match the current device
			if ((vo.getPlatform() == null && vo.getOsVersion() == null)
					|| (vo.getPlatform() != null && vo.getOsVersion() == null
							&& vo.getPlatform().toLowerCase().contains(BasePage.deviceMgmt.getDeviceType().toLowerCase()))
					|| (vo.getPlatform() == null && vo.getOsVersion() != null
							&& vo.getOsVersion().toLowerCase().contains(BasePage.deviceMgmt.getDeviceOS().toLowerCase()))
					|| (vo.getPlatform() != null && vo.getOsVersion() != null
							&& vo.getPlatform().toLowerCase().contains(BasePage.deviceMgmt.getDeviceType().toLowerCase())
							&& vo.getOsVersion().toLowerCase().contains(BasePage.deviceMgmt.getDeviceOS().toLowerCase()))) {

				// An execute step is not stored itself; instead the component file named by its
				// value is parsed repeat times into the same steps map, with isTestScript false so
				// that metadata is left alone.
				if (vo != null && vo.getAction() != null && vo.getAction().equalsIgnoreCase("execute")) {

					// A missing or blank repeat defaults to one run, and a non-numeric repeat
					// makes Integer.valueOf throw NumberFormatException.
					if ((vo.getRepeat() == null)
							|| (vo.getRepeat() != null && vo.getRepeat().trim().equalsIgnoreCase(""))) {
						vo.setRepeat("1");
					}
					BasePage.log.debug("Parser : Repeat Value " + vo.getRepeat());
					FileManagement fm = new FileManagement();
					String path = null;
					for (int i = 1; i <= Integer.valueOf(vo.getRepeat()); i++) {
						BasePage.log.debug("Parser : Repeat Value counter " + i);
						// The device-type folder is tried first and global second; e.g. the value
						// login on device type Android tries
						// ./platform/Android/resource/ca/login.json, then
						// ./platform/global/resource/ca/login.json.
						path = "./platform/" + BasePage.deviceMgmt.getDeviceType() + "/resource/ca/" + vo.getValue();
						if (!fm.isExists(path + ".json"))
							path = "./platform/global/resource/ca/" + vo.getValue();
						jsonTestScript(path + ".json", false);
					}

					return componentStatus;
				} else {
					steps.put(steps.size(), vo);
					BasePage.log.debug("VO added to steps map");
				}
			}
		} else {
			BasePage.log.debug("TC Name:" + BasePage.metadataVo.getTcName() + " : TC Description:"
					+ BasePage.metadataVo.getTcDescription() + " : Certified On:" + BasePage.metadataVo.getCertifiedOn());
			componentStatus = true;
		}

		return componentStatus;
	}

	/**
	 * Parses metadata array of JSON file
	 * 
	 * @param jObject
	 * @throws IMAFException
	 */
	private void metadata(JSONObject jObject) throws IMAFException {
		// A null or empty .metadata object throws; otherwise it is processed once as metadata.
		int iMetadataSize = 0;
		if (jObject != null) {
			iMetadataSize = jObject.size();
			if (iMetadataSize > 0) {
				individual(jObject, false);
			} else
				throw new IMAFException("Parser : metadata : there is no metadata to record");
		} else
			throw new IMAFException("Parser : metadata : metadata is null record");
	}

	/**
	 * Parses action array of JSON file
	 * 
	 * @param jArray
	 * @throws IMAFException
	 */
	private void action(JSONArray jArray) throws IMAFException {
		// Elements are processed in array order and each must be a JSON object; a null or empty
		// array throws.
		boolean componentStatus = true;
		int iActionSize = 0;
		if (jArray != null) {
			iActionSize = jArray.size();
			if (iActionSize > 0) {
				
				for (int i = 0; i < iActionSize && componentStatus ; i++) {
					individual((JSONObject) jArray.get(i), true);
					BasePage.log.debug("Component Status in action() is " + componentStatus+" , "+(i < iActionSize && componentStatus));
					if(!componentStatus)
						BasePage.log.debug("Component Status is false and in break");
				}
				
			} else
				throw new IMAFException("Parser : action : there is no action to be peformed");
		} else
			throw new IMAFException(
					"Parser : action : action is null record - Potentially, the array name is invalid. Verify the array name is actions");
	}

	// method for checking the attribute & assert results
	public boolean getStatus(Object obj) {
		// Any String counts as true, a Boolean gives its own value, and every other type,
		// including null, gives false.
		boolean status = false;
		if (obj instanceof String) {
			if (obj != null)
				status = true;
		} else if (obj instanceof Boolean) {
			status = ((Boolean) obj).booleanValue();
		}
		return status;
	}

	/**
	 * Reads the file through FileManagement and parses it, throwing on null or empty content;
	 * execute steps call this again on the same instance, so parsed steps are added to the map and
	 * never replace it.
	 */
	public void jsonTestScript(String testScriptName, boolean isTestScript) throws IMAFException {
		BasePage.log.info("Start time file read: " + System.currentTimeMillis());
		FileManagement file = new FileManagement();
		String sScriptContent = file.read(testScriptName);
		BasePage.log.info("End time file read: " + System.currentTimeMillis());
		if (sScriptContent != null && !sScriptContent.equalsIgnoreCase(""))
			parse(sScriptContent, isTestScript);
		else
			throw new IMAFException("Test script content is null/empty");
		BasePage.log.debug("jsonParser.steps.size()=" + steps.size());
		BasePage.log.info("End time json parser : " + System.currentTimeMillis());
	}
}
