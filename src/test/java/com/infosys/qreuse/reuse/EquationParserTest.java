/*
 * Evaluates expressions with EquationParser and checks precedence, brackets, functions and the
 * InvalidInputException messages for bad input.
 */
package com.infosys.qreuse.reuse;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.expectThrows;

import org.testng.annotations.Test;

/** The expression evaluator behind "==" validations. */
public class EquationParserTest {

	private static double eval(String expression) throws InvalidInputException {
		return new EquationParser(expression).evalExpression();
	}

	@Test
	public void precedenceAndBrackets() throws Exception {
		assertEquals(eval("2+3*4"), 14.0);
		assertEquals(eval("(2+3)*4"), 20.0);
		// Evaluated left to right: (10-4)-3 gives 3, where 10-(4-3) would give 9.
		assertEquals(eval("10-4-3"), 3.0);
		// Compared with a delta, as a power may not come out exactly.
		assertEquals(eval("2^3"), 8.0, 1e-9);
	}

	@Test
	public void eachParserEvaluatesItsOwnEquation() throws Exception {
		// Both parsers are created before either is evaluated, so each must keep its own
		// expression.
		EquationParser first = new EquationParser("1+1");
		EquationParser second = new EquationParser("2*3");
		assertEquals(first.evalExpression(), 2.0);
		assertEquals(second.evalExpression(), 6.0);
	}

	@Test
	public void functions() throws Exception {
		assertEquals(eval("sqrt(16)"), 4.0);
		assertEquals(eval("avg(2,4)"), 3.0);
		// 3! is 6, and 6 plus 1 gives 7, so the prefix ! binds before +.
		assertEquals(eval("!3+1"), 7.0);
	}

	@Test
	public void reportsErrors() {
		// Division by zero throws with the DIV_BY_ZERO message instead of giving infinity.
		assertEquals(expectThrows(InvalidInputException.class, () -> eval("10/0")).getMessage(), CustomExceptions.DIV_BY_ZERO);
		assertEquals(expectThrows(InvalidInputException.class, () -> eval("(2+3")).getMessage(), CustomExceptions.MISSING_PARENTHESIS);
		expectThrows(InvalidInputException.class, () -> eval("2+x"));
	}
}
