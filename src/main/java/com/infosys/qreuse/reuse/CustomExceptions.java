/*
 * Message texts passed to InvalidInputException by the parser and validation code, so each failure
 * kind reports one fixed wording; INVALID_EQUATION also serves as a prefix with detail appended.
 */
package com.infosys.qreuse.reuse;

public class CustomExceptions {
	/**
	 * Contains the shared exception messages
	 */
	public static final String INVALID_EQUATION = "Error!!!Invalid Equation ";
	public static final String NO_INPUT = "Error!!!Enter the equation";
	public static final String NEG_INPUT = "Square root, Factorial and Log of a negative number are not defined(NaN)";
	public static final String DIV_BY_ZERO = "Attempt made to divide by zero!!";
	public static final String LOG_NEG = "Logarithm of a negative number is undefined";
	public static final String SQRT_NEG = "Square root of a negative number is undefined";
	public static final String MISSING_PARENTHESIS = "Missing Parenthesis!!!";
	public static final String SPL_CHARS ="Contains special characters";
	public static final String AVG_BRKTS = "Use ( ) for Avg function";
	public static final String INVAL_AVG_INPUT ="Invalid input provided for Average function";
	/**
	 * Raised when a ! directly follows a digit, since ! is read only as a prefix.
	 */
	public static final String INVAL_FACT ="Invalid Input provided for factorial. For eg: give !2 and not 2!";

}
