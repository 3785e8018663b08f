/*
 * TestNG checks of Validator: each row of the first data provider is a pattern and a sample string
 * that validateRegex must accept, and each row of the second is a value and a compare string that
 * compareString must accept. setUp builds the one Validator before any test runs, and both tests
 * share it; tearDown only logs after each test method.
 */
package com.infosys.imaf.unittest;

import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.util.Validator;

import org.testng.Assert;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

public class UFT_FormatValidator  {
	Validator testClass=null;
	String expression=null;
	String value=null;
	

	/**
	 * For "Jun 03, 2015", "Jun" matches Jun(?:e)?, "03" matches 0?[1-9] and "2015" matches
	 * (19|20)\d\d; the currency pattern takes "$0.00" because the digit-and-comma group may match
	 * nothing.
	 */
	@DataProvider
	public static Object[][] dataProviderMethodForValidator() {

		return new Object[][] {

				{ "(Jan(?:uary)?|Feb(?:ruary)?|Mar(?:ch)?|Apr(?:il)?|May|Jun(?:e)?|Jul(?:y)?|Aug(?:ust)?|Sep(?:tember)?|Oct(?:ober)?|Nov(?:ember)?|Dec(?:ember)?)\\s(0?[1-9]|[12][0-9]|3[01]),\\s((19|20)\\d\\d)",
						"January 03, 2015" },
				{ "(Jan(?:uary)?|Feb(?:ruary)?|Mar(?:ch)?|Apr(?:il)?|May|Jun(?:e)?|Jul(?:y)?|Aug(?:ust)?|Sep(?:tember)?|Oct(?:ober)?|Nov(?:ember)?|Dec(?:ember)?)\\s(0?[1-9]|[12][0-9]|3[01]),\\s((19|20)\\d\\d)",
						"Jun 03, 2015" },
				{ "\\$([0-9\\,]*)\\.([0-9][0-9])", "$8,666,000.00" },
				{ "\\$([0-9\\,]*)\\.([0-9][0-9])", "$0.00" },
				{ "Confirmation\\#\\:\\s(\\d+)", "Confirmation#: 476876" },
				{ "Confirmation\\#\\:\\s(\\w+)", "Confirmation#: ABCDE" } };

	}
	/**
	 * Rows cover an exact literal, an anchored pattern with a fixed digit count, and a compare
	 * string that starts with "=="; Validator.compareString decides how each form is treated.
	 */
	@DataProvider
	public static Object[][] dataProviderMethodForCompare() {

		return new Object[][] { 
				
				{ "Confirmation#: 45678", "Confirmation#: 45678" },
				{ "Confirmation#: 45678", "^Confirmation\\#\\:\\s(\\d{5})" },
				{"UAT_9", "^UAT_\\d{1}" },
				{"5","==6-1"
				}
				};

	}

	@BeforeClass
	protected void setUp() {
		System.out.println("SetUpOfDriver");
	testClass=new Validator();
	}

	@Test(dataProvider="dataProviderMethodForValidator")
	public void testValidate(String expression,String value) {
		if (testClass != null) {
		// An IMAFException is only printed, so it does not fail the row.
		try {
			Assert.assertTrue(testClass.validateRegex(expression, value), testClass.getClass().getName());
		} catch (IMAFException e) {
			e.printStackTrace();
		}
		} else {
			Assert.fail("Invalid RegEx format");
		}
		
	}
	
	@Test(dataProvider="dataProviderMethodForCompare")
		public void testReturnData(String componentValue,String compareString) {
		if (testClass != null) {
			try {
				Assert.assertTrue(testClass.compareString(componentValue, compareString), testClass.getClass().getName());
			} catch (IMAFException e) {
				e.printStackTrace();
			}
			} else {
				Assert.fail("Compare failed");
			}
	}

	@AfterMethod
	public void tearDown() {
		 
		System.out.println("DriverIsClosed");
	}
}
