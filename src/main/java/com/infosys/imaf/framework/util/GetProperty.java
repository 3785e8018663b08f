package com.infosys.imaf.framework.util;

import com.infosys.imaf.framework.exception.IMAFException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The file is read lazily, on the first getValue call, or when LoadProperty is called.
 */
public class GetProperty {
	private Properties	prop	= null;
	private String		fileName	= null;

	public GetProperty(String propFileName) {
		fileName = propFileName;
	}

	public void setFile(String propFileName) {
		fileName = propFileName;
	}

	/**
	 * prop is assigned before loading, so after a read failure it stays empty but not null. Later
	 * getValue calls then do not retry and report every key as not found.
	 */
	public Properties LoadProperty() {
		prop = new Properties();
		try {
			try (FileInputStream in = new FileInputStream(fileName)) {
				prop.load(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return prop;
	}

	/**
	 * Used to get the property for the provided key from the property file
	 * 
	 * @param sPropertyName
	 *            : Key
	 * @return : Value for the provided key
	 * @throws IMAFException
	 */
	public String getValue(String sPropertyName) throws IMAFException {
		String sPropertyValue = null;
		if (prop == null) {
			LoadProperty();
		}
		if (isPropertyExists(sPropertyName)) {
			// The existence check uses the key exactly as given. The returned value has
			// surrounding spaces trimmed.
			sPropertyValue = prop.getProperty(sPropertyName.trim());
			return sPropertyValue.trim();
		} else {
			throw new IMAFException("GetProperty : getValue : Property " + sPropertyName + " not found");
		}
	}

	/**
	 * Used to check whether the given key is present in the Property file or
	 * not.
	 * 
	 * @param sPropertyName
	 *            : Key
	 * @return : true if key is present else false
	 */
	public boolean isPropertyExists(String sPropertyName) {
		if (prop != null && prop.containsKey(sPropertyName)) {
			return true;
		}
		return false;
	}
}
