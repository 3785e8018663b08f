/*
 * TestNG setup for Driver: the factory builds one instance per script row, and each test method
 * gets a new Driver from setUp that tearDown drops again.
 */
package com.infosys.imaf.unittest;

import com.infosys.imaf.framework.reflections.Driver;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Factory;
import org.testng.annotations.Test;

public class UTF_DriverTest {
	private Driver driver;
	Boolean isTestScript;
	String testScriptName;

	@Factory(dataProvider = "dataProviderMethod")
	public UTF_DriverTest(String testScriptName,Boolean isTestScript) {
		this.testScriptName = testScriptName;
		this.isTestScript = isTestScript;

	}

	@DataProvider
	public static Object[][] dataProviderMethod() {

		// The single row names a JSON test script and marks it as a test script.
		return new Object[][] {

				{ "./resource/scripts/CA_Login.json", true }

		};

	}

	@BeforeMethod
	protected void setUp() {
		System.out.println("SetUpOfDriver");
		driver = new Driver();

	}

	@Test
	public void testjsonTestScript() {

	}


	@AfterMethod
	public void tearDown() {
		driver = null;
		System.out.println("DriverIsClosed");
	}

}
