package com.infosys.imaf.framework.util;

import java.util.Map;

/**
 * Gives access to the environment variables of the current process.
 */
public class SystemVariable {
	
	private Map<String,String> env = null;
	
	public SystemVariable(){
		// System.getenv returns an unmodifiable map read only by lookups. An undefined name gives
		// null.
		env = System.getenv();
	}

	public static void main(String[] args) {
		
		SystemVariable sv = new SystemVariable();
		System.out.print(sv.getEnvVariableValue("ANDROID_HOME"));

	}
	/**
	 * <ul>
	 * <li>getEnvVariableValue [name]
	 * </ul>
	 * pass the variable name to retrieve the value
	 * @param envVarName - variable name
	 * @return the value of the variable, or null if it is not defined
	 */
	public String getEnvVariableValue(String envVarName){
		return env.get(envVarName);
	}

}
