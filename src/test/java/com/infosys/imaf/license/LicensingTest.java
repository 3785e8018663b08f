/*
 * Asserts that Licensing reports no valid licence on the machine running the tests.
 */
package com.infosys.imaf.license;

import static org.testng.Assert.assertFalse;

import org.testng.annotations.Test;

public class LicensingTest {

	@Test
	public void refusesThisMachine() {
		assertFalse(new Licensing().isLicenseValid());
	}
}
