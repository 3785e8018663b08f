/*
 * Parses a screen's component JSON file into value objects and keeps them in a static map that
 * every instance shares, keyed by screen name. parse builds the path from the current device type,
 * reads the file, requires exactly two top-level keys, walks the "components" array and stores one
 * UiComponentVO per object under its component name. getComponentDetails then looks a component up
 * by screen and component name, so parse must have run for that screen first.
 */
package com.infosys.imaf.framework.component;

import com.infosys.imaf.framework.OR.ObjectRepository;
import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.util.FileManagement;
import com.infosys.imaf.framework.vo.UiComponentVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Parses the component JSON files of screens
 */
public class ComponentParser {

	/**
	 * Static, so screens parsed through any instance accumulate here; parsing the same screen
	 * again replaces its whole inner map.
	 */
	public static HashMap<String, HashMap<String, UiComponentVO>> 
	pageComponentList = new HashMap<String, HashMap<String, UiComponentVO>>();

	/**
	 * @param screenName - JSON file with json extension
	 * @return components of all parsed screens, keyed by screen name
	 * @throws IMAFException - IMAFException is thrown when Json file has more than 2 standard array of metadata and components and when JSON ParseException occurs
	 */
	@SuppressWarnings("unchecked")
	public HashMap<String, HashMap<String, UiComponentVO>> parse(final String screenName) throws IMAFException{

		// screenName must carry the extension; for screen "Login.json" the path ends in
		// "/resource/components/Login.json" under the current device type's folder.
		String filePath = "./platform/" + BasePage.deviceMgmt.getDeviceType() + "/resource/components/" + screenName;
		BasePage.log.debug("filePath=" + filePath);

		FileManagement file = new FileManagement();
		String sScriptContent = file.read(filePath);
		HashMap<String, UiComponentVO> componentList = null;
		JSONObject json = new JSONObject();
		JSONParser parse = new JSONParser();
		try{
			json = (JSONObject) parse.parse(sScriptContent);

			// Any top-level key count other than two fails, not only more; a file holding just
			// "components" also throws.
			if(json.size() != 2){
				throw new IMAFException("CompnentParser : Parse : Json file has more than 2 standard array of metadata and components");
			}

			JSONArray jArray = (JSONArray) json.get("components");
			String key = null;
			String value = null;
			componentList = new HashMap<String, UiComponentVO>();
			UiComponentVO vo = null;

			for (int i=0; i<jArray.size(); ++i) {
				// Nested arrays inside "components" are skipped; only objects become entries.
				if(!((jArray.get(i)) instanceof JSONArray)) {
					JSONObject o = (JSONObject) jArray.get(i);
					List<String> keyMap = new ArrayList<String>(o.keySet());
					vo = new UiComponentVO();

					for(int k=0; k < keyMap.size(); k++){
						// Keys are lowercased and trimmed before matching, so " Type " and "TYPE"
						// both reach the type case, and unknown keys fall to default and are
						// ignored; values go through toString, so a number 5 is stored as "5".
						key = keyMap.get(k).toLowerCase().trim();
						value = (o.get(keyMap.get(k))).toString();
						String keyName = key;
						switch(keyName){
						case "component": vo.setComponentName(value);
						break;

						case "type": vo.setComponentType(value);
						break;

						// Only non-desktop device types send the locator through
						// ObjectRepository.process before storing; desktop keeps the raw string.
						case "value": if(!BasePage.deviceMgmt.getDeviceType().equalsIgnoreCase("desktop")){
							ObjectRepository or = new ObjectRepository();
							value = or.process(value.trim());
							BasePage.log.debug("Process data for component : "+value);
						}
						vo.setComponentValue(value);
						break;

						case "platform": vo.setComponentPlatform(value);
						break;

						case "assert": vo.setComponentName(value);
						break;

						default:
							break;
						}
					}
					BasePage.log.debug("CompnentParser : Parse : from vo : " + vo.getComponentName() + " : " + vo.getComponentValue());
					// Two objects with the same component name collide here and the later one in
					// the array wins.
					componentList.put(vo.getComponentName(), vo);
					vo = null;
					key = null;
					value = null;
					o = null;
					keyMap = null;
				}
				else{
					JSONArray array = (JSONArray) jArray.get(i);
				}
			}
			// Stored under the file name minus ".json", so "Login.json" becomes "Login", the form
			// getComponentDetails expects.
			pageComponentList.put(screenName.replace(".json", ""), componentList);
		}catch(ParseException e){
			// Only JSON syntax errors are wrapped into IMAFException, keeping the parser's
			// message.
			throw new IMAFException("CompnentParser : Parse : ParseException : " + e.getMessage());
		}finally{
			filePath = null;
			file = null;
			sScriptContent = null;
			json = null;
			parse = null;
			componentList = null;
		}
		// Returns the whole shared map with every screen parsed so far, not just this one.
		return pageComponentList;
	}

	/**
	 * Get component detail
	 * @param screenName - screen name without json extension
	 * @param component - component name
	 * @return VO - UIComponentVO of particular component in a screen
	 * @throws IMAFException - IMAFException is thrown when the screen or the component does not exist
	 */
	public UiComponentVO getComponentDetails(String screenName, String component) throws IMAFException{

		BasePage.log.debug("Screen : " + screenName + " , Component : " + component);
		UiComponentVO vo = null;
		HashMap<String, UiComponentVO> componentMap = null;

		// Lookups are case-sensitive; a null, empty or not yet parsed screen throws below, and a
		// missing component throws in the inner branch.
		if(screenName != null && !screenName.equalsIgnoreCase("") && pageComponentList != null && pageComponentList.containsKey(screenName)){
			componentMap = pageComponentList.get(screenName);
			if(componentMap != null && componentMap.containsKey(component)){
				vo = componentMap.get(component);
				BasePage.log.debug("ComponentParser : getComponentDetails : " + vo.getComponentName() + " : " + vo.getComponentValue());
			}else{
				throw new IMAFException("ComponentParser : getComponentDetails : component "+component+" does not exists");
			}
		}else{
			throw new IMAFException("ComponentParser : getComponentDetails : screen "+screenName+" does not exists");
		}
		return vo;
	}
}
