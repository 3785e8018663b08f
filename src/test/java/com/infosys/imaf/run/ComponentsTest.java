/*
 * Checks that Components.constructCompnentXpr expands component shorthand into XPath and leaves a
 * plain XPath unchanged.
 */
package com.infosys.imaf.run;

import static org.testng.Assert.assertEquals;

import org.testng.annotations.Test;

/** Component shorthand to XPath. */
public class ComponentsTest {

	@Test
	public void shorthandBecomesXPath() {
		Components components = new Components();
		// The leading ". edittext" becomes //android.widget.EditText despite the space, and both
		// identical predicates stay, in order.
		assertEquals(components.constructCompnentXpr("", ". edittext [@text='test now'][@text='test now']"),
				"//android.widget.EditText[@text='test now'][@text='test now']");
		// The ${user} placeholder comes out as the quoted value 'dummy'.
		assertEquals(components.constructCompnentXpr("", ".*[@text=${user}]"), "//*[@text='dummy']");
		assertEquals(components.constructCompnentXpr("", "//*[@text='Login']"), "//*[@text='Login']", "a path without shorthand is kept");
	}
}
