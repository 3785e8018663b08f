/*
 * Console run of ComponentParser: it parses each file listed under ./resource/components/, then
 * walks the static pageComponentList screen by screen and prints each component's file name and
 * component name. Parsing must finish first, because the second loop reads only what parse stored.
 */
package com.infosys.imaf.unittest;

import com.infosys.imaf.framework.component.ComponentParser;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.util.FileManagement;
import com.infosys.imaf.framework.vo.UiComponentVO;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class UTF_ComponentParser {

	public static void main(String[] args) throws IMAFException {
		FileManagement fm = new FileManagement();
		List<String> fileList = fm.getFileList("./resource/components/");
		System.out.println(fileList.isEmpty() + " : " + fileList.size());
		ComponentParser cp = new ComponentParser();
		for (int i = 0; i < fileList.size(); i++) {
			cp.parse(fileList.get(i).trim());
		}

		System.out.println("***********************");
		String componentFileName = null, componentName = null;
		Set<?> aComp = null;
		HashMap<String, UiComponentVO> aCompList;
		// The j-th file name, with ".json" removed, is the lookup key, so this needs
		// pageComponentList to have no more entries than fileList.
		for (int j = 0; j < ComponentParser.pageComponentList.size(); j++) {
			String screenName = fileList.get(j).trim();
			aCompList = ComponentParser.pageComponentList.get(screenName.replace(".json", ""));
			aComp = aCompList.keySet();
			for (int k = 0; k < aCompList.size(); k++) {
				// Component keys are taken by position k from the key set, in HashMap iteration
				// order.
				final UiComponentVO vo = cp.getComponentDetails(screenName.replace(".json", ""),
						(String) aComp.toArray()[k]);
				String data = screenName + "." + vo.getComponentName();
				// For screen "login.json" and component "user", data is "login.json.user", so the
				// split gives file "login.json" and name "user".
				int lastDotIndex = data.lastIndexOf(".");
				componentFileName = null;
				componentName = null;
				if (lastDotIndex > -1) {
					componentFileName = data.substring(0, lastDotIndex);
					componentName = data.substring(lastDotIndex + 1);
					System.out.println("componentFileName : " + componentFileName + ":componentName : " + componentName);
				}
			}
			System.out.println("####################");
		}
	}

}
