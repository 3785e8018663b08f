/*
 * Reads the classpath resource /config/componentAttribute.json and walks it in two stages.
 * parse(tool) goes keywords, first element, tool key, first element, and stores that object in
 * oTool. getAttribute(getoTool(), os) then goes os, first element, os key, first element, and
 * copies that object into a string map. getAttributeValue and getAttributeName look keys up
 * forward or in reverse, so calls must follow that order. Each intermediate level is printed to
 * standard output.
 */
package com.infosys.imaf.framework.json;

import com.infosys.imaf.framework.exception.IMAFException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class ComponentAttributeParser {
	/**
	 * Set only when parse reaches the last level, and otherwise left at its previous value, which
	 * starts as null.
	 */
	private JSONObject oTool = null;
	/**
	 * Filled by getAttribute(JSONObject, String) and null until then, so getAttributeValue throws
	 * NullPointerException if called first.
	 */
	private HashMap<String, String> attribute = null;

	public ComponentAttributeParser() throws IMAFException {
	}

	/**
	 * Sample run that selects the appium tool and the android section, then prints the value
	 * stored under "id".
	 */
	public static void main(String args[]) throws IMAFException {
		ComponentAttributeParser cp = new ComponentAttributeParser();
		cp.parse("appium");
		cp.getAttribute(cp.getoTool(), "android");
		System.out.println(cp.getAttributeValue("id"));
	}

	public JSONObject getoTool() {
		return oTool;
	}

	public HashMap<String, String> getAttribute() {
		return attribute;
	}

	public String getAttributeValue(String keyword) {
		return getAttribute().get(keyword);
	}

	/**
	 * The whole resource is read line by line into one string before parsing; for tool "appium"
	 * the expected shape is {"keywords":[{"appium":[{...}]}], ...}.
	 */
	public void parse(String tool) throws IMAFException {
		String sPath = "/config/componentAttribute.json";
		InputStream inputStream = getClass().getResourceAsStream(sPath);
		String sScriptContent = null;
		try {
			InputStreamReader isr = new InputStreamReader(inputStream);
			BufferedReader reader = new BufferedReader(isr);
			StringBuilder sb = new StringBuilder();
			sScriptContent = reader.readLine();
			while (sScriptContent != null) {
				sb.append(sScriptContent);
				sb.append(System.lineSeparator());
				sScriptContent = reader.readLine();
			}

			JSONObject json = new JSONObject();
			JSONParser parse = new JSONParser();

			json = (JSONObject) parse.parse(sb.toString());

			// The root must have exactly two keys; any other count, or any missing level below,
			// returns quietly and leaves oTool unchanged.
			if (json == null || json.size() != 2)
				return;

			JSONArray aKeyword = (JSONArray) json.get("keywords");
			System.out.println(aKeyword);
			System.out.println("----------------------------------");
			if (aKeyword == null || aKeyword.size() <= 0)
				return;

			JSONObject aTool = (JSONObject) aKeyword.get(0);
			System.out.println(aTool);
			System.out.println("----------------------------------");
			if (aTool == null || !aTool.containsKey(tool))
				return;

			aKeyword = (JSONArray) aTool.get(tool);
			System.out.println(aKeyword);
			System.out.println("----------------------------------");
			if (aKeyword == null || aKeyword.size() <= 0)
				return;

			oTool = (JSONObject) aKeyword.get(0);
			System.out.println(oTool);
			System.out.println("----------------------------------");

		} catch (IOException e1) {
			// An IOException is only printed, so the caller sees a normal return with oTool
			// unchanged.
			e1.printStackTrace();
		} catch (ParseException e) {
			// Malformed JSON becomes an IMAFException, whose constructor also logs the failure
			// when BasePage.log is set.
			throw new IMAFException("CompnentParser : Parse : ParseException : " + e.getMessage());
		} finally {
			// The stream is closed on every path, including the early returns inside the try
			// block.
			IOUtils.closeQuietly(inputStream);
		}
	}

	/**
	 * After walking down to the OS object, each of its entries is copied with the value converted
	 * by toString, e.g. {"id":"x"} gives id=x.
	 */
	public void getAttribute(JSONObject jotool, String os) {
		JSONArray aKeyword = null;

		// A null tool object or any missing level returns without touching the current attribute
		// map.
		if (jotool == null || !jotool.containsKey("os"))
			return;

		aKeyword = (JSONArray) jotool.get("os");
		System.out.println(aKeyword);
		System.out.println("----------------------------------");
		if (aKeyword == null || aKeyword.size() <= 0)
			return;

		jotool = (JSONObject) aKeyword.get(0);
		System.out.println(jotool);
		System.out.println("----------------------------------");
		if (jotool == null || !jotool.containsKey(os))
			return;

		aKeyword = (JSONArray) jotool.get(os);
		System.out.println(aKeyword);
		System.out.println("----------------------------------");
		if (aKeyword == null || aKeyword.size() <= 0)
			return;

		jotool = (JSONObject) aKeyword.get(0);
		System.out.println(jotool);
		System.out.println("----------------------------------");

		if (jotool != null) {
			// A new map replaces any earlier one, so only the most recent OS lookup is kept.
			attribute = new HashMap<String, String>();
			List<String> keyMap = new ArrayList<String>(jotool.keySet());

			for (int k = 0; k < keyMap.size(); k++) {
				String key = keyMap.get(k).toString();
				String value = jotool.get(keyMap.get(k)).toString();
				attribute.put(key, value);
			}

			System.out.println("attributes is " + attribute);
			System.out.println("----------------------------------");
		}

	}

	/**
	 * Reverse lookup: returns the first key whose value equals the argument, or null when the map
	 * is unset, empty or lacks the value; with duplicate values the key chosen depends on HashMap
	 * iteration order.
	 */
	public String getAttributeName(String value) {
		String key = null;
		if (attribute != null && !(attribute.isEmpty())) {
			if (attribute.containsValue(value)) {
				for (Map.Entry<String, String> entry : attribute.entrySet()) {
					if (value.equals(entry.getValue())) {
						key = entry.getKey();
						break;
					}
				}
			}
		}
		return key;
	}

}
