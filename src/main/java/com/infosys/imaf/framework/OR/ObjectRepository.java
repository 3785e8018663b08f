/*
 * Passes each object-details string to a DataProcessing instance made in the constructor and
 * returns what its constructCompnentXpr call gives back.
 */
package com.infosys.imaf.framework.OR;

import com.infosys.imaf.framework.core.DataProcessing;

public class ObjectRepository {

	private DataProcessing dataProcessing = null;
	
	public ObjectRepository() {
		dataProcessing = new DataProcessing();
	}
	
	public String process(String sObjectDetails) {
		return dataProcessing.constructCompnentXpr(sObjectDetails);		
	}

}
