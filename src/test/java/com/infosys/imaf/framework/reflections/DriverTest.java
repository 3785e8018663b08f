/*
 * Builds a step that targets Probe, calls Driver.runAction and compares the call Probe recorded.
 * Each data row therefore pins which method form and argument order a given mix of asserts, value,
 * is, store and keypad selects. An action with no matching method must throw IMAFException.
 */
package com.infosys.imaf.framework.reflections;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.expectThrows;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.vo.MetadataVO;
import com.infosys.imaf.framework.vo.TestScriptVO;
import com.infosys.imaf.support.BehindLicence;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

/** The method form runAction calls, chosen from which fields a step has. */
public class DriverTest {

	/** Records the call that runAction made. */
	public static class Probe {
		/**
		 * Each method sets called and returns it, so runAction's result shows exactly which form
		 * was invoked with which arguments.
		 */
		static String called;

		public String m() { called = "m()"; return called; }
		public String m(String a) { called = "m(" + a + ")"; return called; }
		public String m(String a, String b) { called = "m(" + a + "," + b + ")"; return called; }
		public String m(String a, String b, String c) { called = "m(" + a + "," + b + "," + c + ")"; return called; }
		public String mAndStore(String a, String b) { called = "mAndStore(" + a + "," + b + ")"; return called; }
		public String mAndStore(String a, String b, String c) { called = "mAndStore(" + a + "," + b + "," + c + ")"; return called; }
		public String mStoreAndValidate(String a, String b, String c) { called = "mStoreAndValidate(" + a + "," + b + "," + c + ")"; return called; }
		/**
		 * The waitFor forms take int parameters, so their rows check that a numeric value string
		 * reaches an int argument.
		 */
		public String waitFor(int a) { called = "waitFor(" + a + ")"; return called; }
		public String waitFor(String a, int b) { called = "waitFor(" + a + "," + b + ")"; return called; }
	}

	@BeforeClass
	public void setUp() {
		BehindLicence.logging();
		// The case name is set once before all rows run, since @BeforeClass runs a single time.
		BasePage.metadataVo = new MetadataVO();
		BasePage.metadataVo.setTcName("Driver_Check");
	}

	/** action, assert, value, is, store, keypad, the call expected */
	@DataProvider
	public Object[][] steps() {
		// With one assert, a;b;c is split at the first semicolon only, giving m(a,b;c), and is
		// adds a last argument. A store with no value selects mAndStore, or mStoreAndValidate when
		// is is also set, with is placed after store. With a value and a store the call is
		// mAndStore(a,v,_s), and keypad is placed after value.
		return new Object[][] {
			{ "m", null, null, null, null, null, "m()" },
			{ "m", "a", null, null, null, null, "m(a)" },
			{ "m", "a;b;c", null, null, null, null, "m(a,b;c)" },
			{ "m", "a", null, "x", null, null, "m(a,x)" },
			{ "m", "a", null, null, "_s", null, "mAndStore(a,_s)" },
			{ "m", "a", null, "x", "_s", null, "mStoreAndValidate(a,_s,x)" },
			{ "m", null, null, "x", "_s", null, "m(_s,x)" },
			{ "m", null, "v", null, null, null, "m(v)" },
			{ "waitFor", null, "500", null, null, null, "waitFor(500)" },
			{ "waitFor", "a", "5", null, null, null, "waitFor(a,5)" },
			{ "m", "a", "v", "x", null, null, "m(a,v,x)" },
			{ "m", "a", "v", null, null, "usehide", "m(a,v,usehide)" },
			{ "m", "a", "v", null, "_s", null, "mAndStore(a,v,_s)" },
			{ "m", "a", "v", null, null, null, "m(a,v)" },
		};
	}

	@Test(dataProvider = "steps")
	public void callsTheFormTheFieldsChoose(String action, String asserts, String value, String is, String store,
			String keypad, String expected) throws Exception {
		TestScriptVO vo = new TestScriptVO();
		vo.setClasses(Probe.class.getName());
		vo.setAction(action);
		vo.setAsserts(asserts);
		vo.setValue(value);
		vo.setIs(is);
		vo.setStore(store);
		vo.setKeypad(keypad);
		Driver driver = new Driver();
		driver.initialize(vo);
		assertEquals(driver.runAction(), expected);
	}

	@Test
	public void aMissingMethodIsAnError() throws Exception {
		// Absent has no method on Probe, so runAction must report it as IMAFException.
		TestScriptVO vo = new TestScriptVO();
		vo.setClasses(Probe.class.getName());
		vo.setAction("absent");
		Driver driver = new Driver();
		driver.initialize(vo);
		expectThrows(IMAFException.class, driver::runAction);
	}
}
