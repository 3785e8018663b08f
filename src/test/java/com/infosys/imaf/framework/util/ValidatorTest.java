/*
 * Exercises Validator.compareString in its three modes, and Sort.compare for ordering. Plain text
 * must match exactly. A leading caret makes the whole expected value a regular expression, and a
 * leading == evaluates an expression and compares the result as a number. Sort checks a list
 * against an order for a given type.
 */
package com.infosys.imaf.framework.util;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.support.BehindLicence;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/** The comparisons validations rest on, and Sort's order check. */
public class ValidatorTest {

	private final Validator validator = new Validator();

	@BeforeClass
	public void setUp() {
		BehindLicence.logging();
	}

	@Test
	public void literalComparison() throws Exception {
		assertTrue(validator.compareString("Confirmation#: 45678", "Confirmation#: 45678"));
		assertFalse(validator.compareString("Confirmation#: 45678", "Confirmation#: 4567"));
	}

	@Test
	public void regularExpressionAfterCaret() throws Exception {
		assertTrue(validator.compareString("UAT_9", "^UAT_\\d{1}"));
		// matches() needs the whole text, so UAT_95 fails the one-digit pattern; the caret stays
		// in the pattern, where it anchors the start.
		assertFalse(validator.compareString("UAT_95", "^UAT_\\d{1}"));
		assertTrue(validator.validateRegex("\\$([0-9\\,]*)\\.([0-9][0-9])", "$8,666,000.00"));
		assertFalse(validator.validateRegex("Confirmation\\#\\:\\s(\\d+)", "Confirmation#: ABCDE"));
		expectThrows(IMAFException.class, () -> validator.validateRegex("(", "x"));
	}

	@Test
	public void expressionAfterDoubleEquals() throws Exception {
		assertTrue(validator.compareString("5", "==6-1"));
		// 5.00 parses to 5.0, which equals the average of 4 and 6.
		assertTrue(validator.compareString("5.00", "==avg(4,6)"));
		assertFalse(validator.compareString("5", "==6+1"));
		// Actual text that is not a number gives false rather than an exception.
		assertFalse(validator.compareString("five", "==6-1"));
		// Division by zero in the expression must come back as IMAFException.
		expectThrows(IMAFException.class, () -> validator.compareString("5", "==1/0"));
	}

	@Test
	public void sortChecksOrder() throws Exception {
		Sort sort = new Sort();
		assertTrue(sort.compare(Arrays.asList("1", "2", "10"), Sort.TYPE_INTEGER, Sort.ORDER_ASC));
		// Compared as strings, 10 sorts before 2, so the ascending check fails.
		assertFalse(sort.compare(Arrays.asList("1", "2", "10"), Sort.TYPE_STRING, Sort.ORDER_ASC));
		assertTrue(sort.compare(Arrays.asList("3.5", "2.25"), Sort.TYPE_DOUBLE, Sort.ORDER_DESC));
		sort.setFormat("yyyy-MM-dd");
		assertFalse(sort.compare(Arrays.asList("2020-02-01", "2020-01-01"), Sort.TYPE_DATE, Sort.ORDER_ASC));
		// This form also takes a list of dates, and the entry someday, which does not parse, makes
		// the check false.
		assertFalse(sort.compare(Arrays.asList("2020-02-01", "someday", "2020-01-01"),
				Arrays.asList(new SimpleDateFormat("yyyy-MM-dd").parse("2020-02-01")), Sort.TYPE_DATE, Sort.ORDER_ASC),
				"a date that does not parse is not in order");
	}
}
