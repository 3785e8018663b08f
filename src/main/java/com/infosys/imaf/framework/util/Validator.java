package com.infosys.imaf.framework.util;

import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.qreuse.reuse.EquationParser;
import com.infosys.qreuse.reuse.InvalidInputException;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Validator compares a value read from the application with the expected value of a step.
 */
public class Validator {

	private static final String IDENTIFIER_REGEX = "^";
	private static final String IDENTIFIER_EXPRESSION = "==";

	/**
	 * An expected value starting with "^" is a regular expression the actual text must match; one
	 * starting with "==" is an expression whose result must equal the actual text as a number,
	 * e.g. "5" and "==6-1"; anything else must equal the actual text.
	 */
	public boolean compareString(String actual, String expected) throws IMAFException {
		if (expected.startsWith(IDENTIFIER_REGEX)) {
			return validateRegex(expected, actual);
		} else if (expected.startsWith(IDENTIFIER_EXPRESSION)) {
			double result;
			try {
				result = new EquationParser(expected.substring(IDENTIFIER_EXPRESSION.length())).evalExpression();
			} catch (InvalidInputException e) {
				throw new IMAFException("Validator : compareString : " + e.getMessage());
			}
			try {
				return Double.parseDouble(actual.trim()) == result;
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return actual.equals(expected);
	}

	/**
	 * True when the whole value matches the regular expression.
	 */
	public boolean validateRegex(String regex, String value) throws IMAFException {
		try {
			return Pattern.compile(regex).matcher(value).matches();
		} catch (PatternSyntaxException e) {
			throw new IMAFException("Validator : validateRegex : " + e.getMessage());
		}
	}
}
