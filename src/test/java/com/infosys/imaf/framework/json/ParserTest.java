/*
 * Feeds JSON scripts to Parser.parse and checks the steps list and the static BasePage.metadataVo
 * that parsing fills. It covers the metadata fields, expansion of execute steps, and dropping
 * steps whose platform or osversion does not fit the Android phone. It also covers keys that hold
 * arrays, malformed scripts, and getStatus on returned values.
 */
package com.infosys.imaf.framework.json;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.support.BehindLicence;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/** Steps built from a script on an Android phone. */
public class ParserTest {

	@BeforeMethod
	public void setUp() throws Exception {
		BehindLicence.begin("properties/test.properties");
		// metadataVo is nulled so that the assertions show parse sets it from .metadata.
		BasePage.metadataVo = null;
	}

	@Test
	public void buildsStepsWithMetadataFiltersAndRepeatedComponentScripts() throws Exception {
		Parser parser = new Parser();
		parser.parse("{\".metadata\": {\"TC Name\": \"Login_ValidUser\", \"Description\": \"d\", \"Certified\": \"c\"},"
				+ "\"actions\": ["
				+ "{\"action\": \"execute\", \"value\": \"enterCredentials\", \"repeat\": \"2\"},"
				+ "{\"action\": \"tap\", \"component\": \"Login.LoginButton\", \"platform\": \"iPhone,iPad\"},"
				+ "{\"action\": \"tap\", \"component\": \"Login.LoginButton\", \"platform\": \"AndroidPhone\"},"
				+ "{\"action\": \"get\", \"component\": \"Login.Title\", \"osversion\": \"ios\"},"
				+ "{\"device\": \"getDeviceName\"}]}", true);
		assertEquals(BasePage.metadataVo.getTcName(), "Login_ValidUser");
		assertEquals(BasePage.metadataVo.getTcDescription(), "d");
		assertEquals(BasePage.metadataVo.getCertifiedOn(), "c");
		// Six steps: the execute step with repeat 2 yields steps 0 to 3; the iPhone,iPad tap and
		// the ios get are dropped; the AndroidPhone tap is step 4 and the device step is step 5.
		assertEquals(parser.steps.size(), 6);
		assertEquals(parser.steps.get(0).getAction(), "set");
		assertEquals(parser.steps.get(0).getValue(), "company");
		assertEquals(parser.steps.get(3).getValue(), "s3cret");
		assertEquals(parser.steps.get(4).getAsserts(), "Login.LoginButton");
		// A step with only a device key gets that value as both its action and its device.
		assertEquals(parser.steps.get(5).getAction(), "getDeviceName");
		assertEquals(parser.steps.get(5).getDevice(), "getDeviceName");
	}

	@Test
	public void aKeyWithAnArrayAddsItsSteps() throws Exception {
		Parser parser = new Parser();
		parser.parse("{\".metadata\": {\"TC Name\": \"Login_ValidUser\"}, \"actions\": [{\"action\": \"tap\", "
				+ "\"component\": \"Login.LoginButton\", \"then\": [{\"action\": \"get\", \"component\": \"Login.Title\"}]}]}", true);
		// The step from the nested then array is added before its parent, so get comes first.
		assertEquals(parser.steps.size(), 2);
		assertEquals(parser.steps.get(0).getAction(), "get");
		assertEquals(parser.steps.get(1).getAction(), "tap");
	}

	@Test
	public void rejectsMalformedScripts() {
		Parser parser = new Parser();
		// A script with no .metadata, metadata with no TC Name, and a script with action instead
		// of actions each throw.
		expectThrows(IMAFException.class, () -> parser.parse("{\"actions\": [{\"action\": \"tap\"}]}", true));
		expectThrows(IMAFException.class, () -> parser.parse("{\".metadata\": {}, \"actions\": [{\"action\": \"tap\"}]}", true));
		expectThrows(IMAFException.class, () -> parser.parse("{\".metadata\": {\"TC Name\": \"x\"}, \"action\": []}", true));
	}

	@Test
	public void stepStatusFromTheReturnedValue() {
		Parser parser = new Parser();
		// A string result counts as passed, a Boolean is taken as it is, and null fails.
		assertTrue(parser.getStatus("text"));
		assertTrue(parser.getStatus(Boolean.TRUE));
		assertFalse(parser.getStatus(Boolean.FALSE));
		assertFalse(parser.getStatus(null));
	}
}
