package com.infosys.imaf.framework.cache;

import java.util.LinkedHashMap;

import org.openqa.selenium.WebElement;

/**
 * Cache for components
 */
public class ComponentCache {

	/**
	 * Entries are never evicted: the cache grows with each new name.
	 */
	private int maxCapacity = 100;
	/**
	 * LinkedHashMap keeps entries in insertion order, and each name maps to at most one element.
	 */
	private LinkedHashMap<String, WebElement> cache = new LinkedHashMap<String, WebElement>();

	/**
	 * @param componentName
	 * @return webelement, or null if not cached
	 */
	public WebElement get(final String componentName){

		// Returns null both for an unknown name and for a name stored with a null element.
		if(cache != null && !cache.isEmpty() && cache.containsKey(componentName)){
			return cache.get(componentName);
		}
		return null;
	}

	/**
	 * @return cache map
	 */
	public LinkedHashMap<String, WebElement> getCache() {

		// Returns the live map, not a copy, so changes made through it show up in later lookups.
		return cache;
	}
	
	/**
	 * @param componentName
	 * @param component
	 */
	public void add(final String componentName, final WebElement component){

		if(cache != null){
			// Adding a name that is already present replaces its element.
			cache.put(componentName, component);
		}
	}

	/**
	 * @param componentName name as key
	 */
	public void remove(final String componentName){

		if(cache != null && !cache.isEmpty() && cache.containsKey(componentName)){
			cache.remove(componentName);
		}
	}

	/**
	 * @param componentName
	 * @return true if the component is cached
	 */
	public boolean containsKey(final String componentName){

		if(cache != null && !cache.isEmpty() && cache.containsKey(componentName)){
			return true;
		}
		return false;
	}
}
