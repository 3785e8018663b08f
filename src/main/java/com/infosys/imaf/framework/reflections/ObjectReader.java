package com.infosys.imaf.framework.reflections;

import com.infosys.imaf.framework.vo.UiComponentVO;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Reads the components of a generated Java component class: each static String field is a
 * component, its name the component name and its value the locator.
 */
public class ObjectReader {

	public HashMap<String, UiComponentVO> JavaReader(String className) {
		HashMap<String, UiComponentVO> componentMap = new HashMap<String, UiComponentVO>();
		try {
			for (Field field : Class.forName(className).getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
					field.setAccessible(true);
					UiComponentVO vo = new UiComponentVO();
					vo.setComponentName(field.getName());
					vo.setComponentValue((String) field.get(null));
					componentMap.put(field.getName(), vo);
				}
			}
		} catch (ClassNotFoundException | IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
		return componentMap;
	}
}
