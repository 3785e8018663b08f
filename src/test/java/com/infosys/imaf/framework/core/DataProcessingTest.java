/*
 * Checks how DataProcessing resolves values and locators for the Login_ValidUser data row. A #
 * prefix reads a test data column, an _ prefix reads BasePage.DataStore, and other text passes
 * through unchanged. ${...} in a locator is replaced by the resolved value. A missing column
 * throws from returndata but gives a null locator from constructCompnentXpr.
 */
package com.infosys.imaf.framework.core;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.expectThrows;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.vo.MetadataVO;
import com.infosys.imaf.support.BehindLicence;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/** Values and locators of a step, resolved for an Appium Android run. */
public class DataProcessingTest {

	private final DataProcessing dp = new DataProcessing();

	@BeforeMethod
	public void setUp() throws Exception {
		BehindLicence.begin("properties/test.properties");
		BasePage.metadataVo = new MetadataVO();
	}

	@Test
	public void resolvesTestDataStoreAndConstants() throws Exception {
		assertEquals(dp.returndata("Login_ValidUser", "", "#Username"), "company");
		// DataStore is static and is not cleared here, so _token stays set for later tests in the
		// same run.
		BasePage.DataStore.put("_token", "abc");
		assertEquals(dp.returndata("Login_ValidUser", "", "_token"), "abc");
		assertEquals(dp.returndata("Login_ValidUser", "", "plain"), "plain");
		expectThrows(IMAFException.class, () -> dp.returndata("Login_ValidUser", "", "_missing"));
		expectThrows(IMAFException.class, () -> dp.returndata("Login_ValidUser", "", "#NoSuchColumn"));
	}

	@Test
	public void resolvesVariablesAndComponentsInLocators() {
		assertEquals(dp.constructCompnentXpr("Login_ValidUser", "", "//*[@text='${#Username}']"), "//*[@text='company']");
		assertEquals(dp.constructCompnentXpr("Login_ValidUser", "", ".*[@text=${#Username}]"), "//*[@text='company']");
		assertEquals(dp.constructCompnentXpr("Login_ValidUser", "", "Login.Title"),
				"//*[contains(@resource-id,'com.example.bankapp:id/text_login_title')]");
		assertNull(dp.constructCompnentXpr("Login_ValidUser", "", "//*[@text='${#NoSuchColumn}']"), "a missing column gives no locator");
		assertNull(dp.constructCompnentXpr(".button [@id]"), "a shorthand that cannot be built gives no locator");
	}

	@Test
	public void shorthandMapsOnlyTheAttributeName() {
		// Only the attribute name is mapped, id to resource-id; the comma form becomes contains(),
		// and values are left as written, even one that reads id.
		assertEquals(dp.constructCompnentXpr("Login_ValidUser", "", ".*[@id,'com.example.bankapp:id/user']"),
				"//*[contains(@resource-id,'com.example.bankapp:id/user')]");
		assertEquals(dp.constructCompnentXpr(".edittext [@id='com.example.bankapp:id/user'][@text='id']"),
				"//android.widget.EditText[@resource-id='com.example.bankapp:id/user'][@text='id']");
		assertEquals(dp.constructCompnentXpr(".button [text=Log in]"), "//android.widget.Button[text=Log in]");
	}
}
