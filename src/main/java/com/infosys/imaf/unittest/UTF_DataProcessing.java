/*
 * TestNG checks of DataProcessing: the factory makes one instance per data row, and each instance
 * runs both tests on its own test case name, iteration and expression. setUp creates a Controller
 * and then the DataProcessing the tests use; the tests print the results and fail only when dp is
 * null.
 */
package com.infosys.imaf.unittest;

import com.infosys.imaf.framework.core.DataProcessing;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.run.Controller;

import org.testng.Assert;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Factory;
import org.testng.annotations.Test;

public class UTF_DataProcessing {

	String testCaseName = null;
	String expresion = null;
	String iteration = null;
	DataProcessing dp = null;

	public UTF_DataProcessing() {

	}

	/**
	 * TestNG calls this once per row of dataProviderMethod, and each row passes the iteration
	 * second and the expression third.
	 */
	@Factory(dataProvider = "dataProviderMethod")
	public UTF_DataProcessing(String testCaseName,String iteration,String expresion) {
		this.testCaseName = testCaseName;
		this.expresion=expresion;
		this.iteration=iteration;
		

	}

	@DataProvider
	public static Object[][] dataProviderMethod() {

		return new Object[][] {

				{ "login", "", "Username" }, { "login", "1", ".textview [@text,${#Username}][@index='0']" }

		};

	}

	@BeforeClass
	protected void setUp() {
		System.out.println("SetUpOfDriver");
		// The Controller is dropped at once, so only its constructor's effects count, and they
		// happen before DataProcessing is built.
		new Controller();
		try {
			dp = new DataProcessing();
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Test
	public void testConstructComponentXpr() {
		if (dp != null) {
			System.out.println(dp.constructCompnentXpr(testCaseName,iteration,expresion));
			 Assert.assertTrue(true, dp.getClass().getName());
		} else {
			Assert.fail(" devicePlatformAction is null");
		}
	}
	@Test
	public void testReturnData() throws IMAFException {
		if (dp != null) {
			System.out.println(dp.returndata(testCaseName,iteration,expresion));
			 Assert.assertTrue(true, dp.getClass().getName());
		} else {
			Assert.fail(" devicePlatformAction is null");
		}
	}

	@AfterMethod
	public void tearDown() {

		System.out.println("DriverIsClosed");
	}

}
