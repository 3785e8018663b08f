/*
 * Evaluates an arithmetic expression string with a recursive-descent parser. The constructor
 * validates and normalises the text once; evalExpression copies it into _strEquation, replaces
 * avg(...) and pi with number text, then descends through evalAdd_Sub_log, evalMul_Div, evaluate,
 * evalExp with eval, and solveParenthesis with evalTerm. Each level reads and shortens the front
 * of that one shared string and returns a double, so every method relies on the ones below
 * consuming exactly their own operand. Precedence runs from + - & | # %, through * /, functions, !
 * and ~, to unary minus, ^, brackets and literals.
 */
package com.infosys.qreuse.reuse;

import java.util.StringTokenizer;

/**
 * This class is responsible for parsing the equation entered
 * by the user.
 *
 */
public class EquationParser {
	/**
	 * The equation state belongs to each parser. _strEquation is the unparsed remainder, and each
	 * eval method consumes characters from its front.
	 */
	private String _strEquation;
	/**
	 * Lowercased input with spaces removed; evalExpression copies it back into _strEquation so
	 * each call parses the full text again.
	 */
	private String _strEqu;
	private static final int INIT_VALUE = 0;
	/**
	 * Scratch copy the constructor shrinks while checking for letters.
	 */
	private String strTemp;

	@Override
	public String toString() {
		return _strEqu.intern();
	}

	/**
	 * This method checks for the equation validity. filters the spaces from equation entered.
	 * checks for unsupported alphabets and special characters in the equation
	 * @param strExpression
	 * @throws InvalidInputException
	 */
	public EquationParser(String strExpression) throws InvalidInputException {
		StringBuffer sbBuffer = new StringBuffer();
		
		// Null or whitespace-only input is rejected before anything else touches the text.
		if ((strExpression == null)|| (strExpression.trim().length() == Constants.INIT_VAL)	) {
			throw new InvalidInputException(CustomExceptions.NO_INPUT);
		}
		
		// Lowercasing lets SIN, Pi or AVG match the lowercase keywords.
		_strEquation = strExpression.toLowerCase();
		strTemp = _strEquation;
		
		// Every supported keyword is cut out of the scratch copy, so any letter left is
		// unsupported: "sin(x)" becomes "(x)" and x is reported.
		for (int iIndex = 0; iIndex < Constants.arrString.length; iIndex++)
			strTemp = Validation.checkAlphabets(strTemp, Constants.arrString[iIndex]);
		
		for (int i = 0; i < strTemp.length(); i++) {
			if ((strTemp.charAt(i) >= 'a')
					&& (strTemp.charAt(i) <= 'z'))
				throw new InvalidInputException(CustomExceptions.INVALID_EQUATION + "- Character "
						+ strTemp.charAt(i) 
						+ " ... found in the equation");
		}

		strTemp = _strEquation;
		Validation.checkValidFactorial(strTemp);
		// Only ' ' is a delimiter, so joining tokens drops spaces while tabs and other whitespace
		// stay.
		StringTokenizer stTokens = new  StringTokenizer(_strEquation, Constants.BLANK);
		while(stTokens.hasMoreElements())
			sbBuffer.append(stTokens.nextToken());
		_strEqu= sbBuffer.toString();
	}

	/**
	 * This method further calls the other methods to evaluate the resultant equation.
	 * @throws InvalidInputException
	 * @return double - Result
	 */
	public double evalExpression() throws InvalidInputException {
		double dResult = Constants.INIT_VAL;
		// Restart from the full text, since a previous call leaves _strEquation consumed.
		_strEquation = _strEqu.intern();
		// Also rejects the characters in Constants.arrChar before any counting.
		Validation.countBrackets(_strEquation);
		// avg is replaced before pi, and its arguments go straight to Double.parseDouble, so
		// avg(pi,1) fails with INVAL_AVG_INPUT.
		evalAverage();
		evalPI();
		dResult = evalAdd_Sub_log();
		return dResult;
	}

	/**
	 * this method solves the AVG function in the expression
	 * @throws InvalidInputException
	 */
	private void evalAverage() throws InvalidInputException {
		String strAvg = null;
		String strTemp = null;
		double dNo = 0, dSum= 0, dResult= 0;
		StringBuffer sbBuffer = new StringBuffer(_strEquation);
		strTemp = _strEquation;
		// Replaces the first avg, then recurses until none remain. For "2+avg(1,2,3)": iIndex 2, i
		// 3, j 9, strAvg "1,2,3", 6 over 3 tokens gives 2.0, giving "2+2.0".
		if (_strEquation.indexOf(Constants.AVG) != -1) {
			int iIndex = _strEquation.indexOf(Constants.AVG);
			StringBuffer SB = new StringBuffer(strTemp.substring(iIndex));
			int i = SB.indexOf(Constants.EMPTY_STRING + Constants.NORM_OPEN_BRKT);
			// j is the first ')' after avg, so the argument list cannot itself contain brackets.
			int j = SB.indexOf(Constants.EMPTY_STRING + Constants.NORM_CLOSE_BRKT);
			// A missing ')' leaves j at -1, making the range invalid and reported as AVG_BRKTS.
			try{
				strAvg = SB.substring(i + Constants.VAL_ONE, j);
			}catch (StringIndexOutOfBoundsException e) {
				throw new InvalidInputException(CustomExceptions.AVG_BRKTS);
			}
			StringTokenizer stTokens = new StringTokenizer(strAvg, ",");
			dNo = stTokens.countTokens();
			try{
			while(stTokens.hasMoreTokens()){
				dSum += Double.parseDouble(stTokens.nextToken());
			}
		}catch(NumberFormatException e){
			throw new InvalidInputException(CustomExceptions.INVAL_AVG_INPUT);
		}
			dResult = dSum / dNo;
			// j is relative to SB, so iIndex + j is the ')' in the full equation and the end bound
			// includes it.
			sbBuffer.replace(iIndex, iIndex + j + Constants.VAL_ONE,
					Double.toString(dResult));
			_strEquation = sbBuffer.toString();
			evalAverage(); 
		}
	}

	/**
	 * this method solves the pi function in the given expression
	 */
	private void evalPI() {
		StringBuffer SB = new StringBuffer(_strEquation);
		double dResult = 0;
		// Each pass swaps the first "pi" for 3.141592653589793; those digits never contain "pi",
		// so recursion ends.
		if (_strEquation.indexOf(Constants.PI) != -1) {
			int iIndex = _strEquation.indexOf(Constants.PI);
			dResult = Math.PI;
			SB.replace(iIndex, iIndex + Constants.VAL_TWO, Double.toString(dResult));
			_strEquation = SB.toString();
			evalPI();
		}
	}

	/**
	 * this method solves addition, subtraction,
	 * &, |, # and % operations in the equation.
	 * @throws InvalidInputException
	 * @return double - Result
	 */
	private double evalAdd_Sub_log() throws InvalidInputException {
		// Folded left to right: "7-2-1" gives (7-2)-1 = 4. Any other character, such as ')', ends
		// the loop for the caller to handle.
		double dResult = evalMul_Div();
		while (_strEquation.length() > INIT_VALUE) {
			if (_strEquation.charAt(INIT_VALUE) == Constants.PLUS_OP) {
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
				dResult = dResult + evalMul_Div();
			} else if (_strEquation.charAt(INIT_VALUE) == Constants.MINUS_OP) {
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
				dResult = dResult - evalMul_Div();
			} else if (_strEquation.charAt(INIT_VALUE) == Constants.AND_OP) {
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
				// &, | and # truncate both operands with intValue first, so 6.9&3 is 6&3 = 2.
				Double objOp1 = new Double(dResult);
				Double objOp2 = new Double(evalMul_Div());
				dResult = objOp1.intValue() & objOp2.intValue();
			} else if (_strEquation.charAt(INIT_VALUE) == Constants.OR_OP) {
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
				Double objOp1 = new Double(dResult);
				Double objOp2 = new Double(evalMul_Div());
				dResult = objOp1.intValue() | objOp2.intValue();
			} else if (_strEquation.charAt(INIT_VALUE) == Constants.XOR_OP) {
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
				Double objOp1 = new Double(dResult);
				Double objOp2 = new Double(evalMul_Div());
				dResult = objOp1.intValue() ^ objOp2.intValue();
			} else if (_strEquation.charAt(INIT_VALUE) == Constants.MODULUS) {
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
				// Java's floating remainder keeps the left sign: 7%3 = 1, -7%3 = -1.
				dResult = dResult % evalMul_Div();
			} else
				break;
		}
		return dResult;
	}

	/**
	 * this method solves multiplication and division operation in the equation
	 * @throws InvalidInputException
	 * @return double -Result
	 */
	private double evalMul_Div() throws InvalidInputException {
		// Left to right: "8/2*3" gives (8/2)*3 = 12.
		double dResult = evaluate();
		double dVal = INIT_VALUE;
		
		while (_strEquation.length() > INIT_VALUE) {
			if (_strEquation.charAt(INIT_VALUE) == Constants.MUL_OP) {
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
				dVal = evaluate();
				dResult *= dVal;
			} else if (_strEquation.charAt(INIT_VALUE) == Constants.DIV_OP) {
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
				dVal = evaluate();
				// Only a divisor exactly equal to 0 raises DIV_BY_ZERO.
				if (dVal == INIT_VALUE) {
					throw new InvalidInputException(CustomExceptions.DIV_BY_ZERO);
				}
				dResult /= dVal;
			} 
			else
				break;
		}
		return dResult;
	}

	/**
	 * this method evaluates log, sqrt, the basic trigonometric functions, 
	 * factorial and ~ operator.
	 * @throws InvalidInputException
	 * @return double
	 */
	private double evaluate() throws InvalidInputException {
		double dResult = INIT_VALUE;
		boolean BFound = false;
		
		// Each test asks whether the text starts with the keyword; the keyword is dropped and the
		// operand read by a recursive evaluate, so log(2^3) is ln 8 and sqrt16 is 4.
		if (_strEquation.indexOf(Constants.LOG) == INIT_VALUE) {
			_strEquation = _strEquation.substring(Constants.VAL_THREE);
			double dVal = 0;
			dVal = evaluate();
			if (dVal < INIT_VALUE) {
				throw new InvalidInputException(CustomExceptions.LOG_NEG);
			}
			dResult = Math.log(dVal);
			BFound = true;
		} 
		
		else if (_strEquation.indexOf(Constants.SQRT) == INIT_VALUE) {
			
			_strEquation = _strEquation.substring(Constants.VAL_FOUR);
			double dVal = INIT_VALUE;
			dVal = evaluate();
			if (dVal < INIT_VALUE) {
				throw new InvalidInputException(CustomExceptions.SQRT_NEG);
			}
			dResult = Math.sqrt(dVal);
			BFound = true;
		} 
		
		else if (_strEquation.indexOf(Constants.FACTORIAL) == INIT_VALUE) {
			_strEquation = _strEquation.substring(Constants.VAL_ONE);
			// ! takes only the next operand: "!3*2" is 3! = 6, then evalMul_Div doubles it to 12.
			dResult = evalFactorial(evaluate());
			BFound = true;
		} 
		
		else if (_strEquation.indexOf(Constants.NOT_OP) == INIT_VALUE) {
			_strEquation = _strEquation.substring(Constants.VAL_ONE);
			// Truncated to int before complementing, so ~5 gives -6.
			dResult = ~(int) evaluate();
			BFound = true;
		}
		
		else if (_strEquation.indexOf(Constants.TRIG_SIN) == INIT_VALUE) {
			_strEquation = _strEquation.substring(Constants.VAL_THREE);
			double dVal = evaluate();
			// Degrees: sin(30) becomes sin of about 0.5236 rad, about 0.5.
			double dRadians = (dVal * Math.PI) / Constants.VAL_RADTODEG;			
			dResult = Math.sin(dRadians); 
			BFound = true;
		} 
		
		else if (_strEquation.indexOf(Constants.TRIG_COSEC) == INIT_VALUE) {
			// Must be tested before cos, or "cosec" would match cos and leave "ec".
			_strEquation = _strEquation.substring(Constants.VAL_FIVE);
			double dVal = evaluate();
			double dRadians = (dVal*Math.PI) / Constants.VAL_RADTODEG;
			double dTemp = Math.sin(dRadians);
			
			// Only an exactly zero value, as for cosec(0), raises DIV_BY_ZERO; sec and cot below
			// follow the same rule.
			if (dTemp == INIT_VALUE) {
				throw new InvalidInputException(CustomExceptions.
						DIV_BY_ZERO);
			}
			
			dResult = Constants.NEG_FACTORIAL_VAL / dTemp;
			BFound = true;
		}
		
		else if (_strEquation.indexOf(Constants.TRIG_COS) == INIT_VALUE) {
			_strEquation = _strEquation.substring(Constants.VAL_THREE);
			double dVal = evaluate();
			double dRadians = (dVal * Math.PI) / Constants.VAL_RADTODEG;		
			dResult = Math.cos(dRadians);
			BFound = true;
		} 
		
		else if (_strEquation.indexOf(Constants.TRIG_TAN) == INIT_VALUE) {
			_strEquation = _strEquation.substring(Constants.VAL_THREE);
			double dVal = evaluate();
			double dRadians = (dVal*Math.PI) / Constants.VAL_RADTODEG;
			dResult = Math.tan(dRadians);
			BFound = true;
		} 
		
		else if (_strEquation.indexOf(Constants.TRIG_SEC) == INIT_VALUE) {
			_strEquation = _strEquation.substring(Constants.VAL_THREE);
			double dVal = evaluate();
			double dRadians = (dVal*Math.PI) / Constants.VAL_RADTODEG;
			double dTemp = Math.cos(dRadians);
			
			if (dTemp == INIT_VALUE) {
				throw new InvalidInputException(CustomExceptions.
						DIV_BY_ZERO);
			}
			dResult = Constants.NEG_FACTORIAL_VAL / dTemp;
			BFound = true;
		}
		
		else if (_strEquation.indexOf(Constants.TRIG_COT) == INIT_VALUE) {
			_strEquation = _strEquation.substring(Constants.VAL_THREE);
			double dVal = evaluate();
			double dRadians = (dVal*Math.PI) / Constants.VAL_RADTODEG;
			double dTemp = Math.tan(dRadians);
			
			if (dTemp == INIT_VALUE) {
				throw new InvalidInputException(CustomExceptions.
						DIV_BY_ZERO);
			}
			dResult = Constants.NEG_FACTORIAL_VAL / dTemp ;
			BFound = true;
		}
		// No keyword matched, so the text is a signed number, bracketed group or power.
		if (!BFound)
			dResult = evalExp();
			return dResult;
	}

	/**
	 * this method evaluvates the factorial of a given number
	 * @param dVal
	 * @throws InvalidInputException
	 * @return double
	 */
	private double evalFactorial(double dVal) throws InvalidInputException {
		double dResult = INIT_VALUE;
		// Steps down by 1 until reaching 1, 0 or below: 2.5 gives 2.5 * 1.5 * 0.5 * 1 = 1.875, and
		// a negative gives 1.
		if (dVal < INIT_VALUE) {
			dResult = Constants.NEG_FACTORIAL_VAL;
		} else if (dVal == INIT_VALUE
				|| dVal == Constants.NEG_FACTORIAL_VAL) {
			dResult = Constants.NEG_FACTORIAL_VAL;
		} else {
			dResult = dVal * evalFactorial(dVal - Constants.NEG_FACTORIAL_VAL);
		}
		return dResult;
	}

	/**
	 * this method Evaluates a number that contains digits using '.', 'e' or 'E'
	 * @throws InvalidInputException
	 * @return double
	 */
	
	private double evalTerm() throws InvalidInputException {
		// Builds an unsigned literal in sbTemp and parses it once: "12.5e-3+1" yields "12.5e-3" =
		// 0.0125, leaving "+1".
		double dResult = INIT_VALUE;
		StringBuffer sbTemp = new StringBuffer();
		while (_strEquation.length() > INIT_VALUE
				&& Character.isDigit(_strEquation.charAt(INIT_VALUE))) {
			sbTemp.append(Integer.parseInt(_strEquation.charAt(INIT_VALUE)
					+ Constants.EMPTY_STRING));
			_strEquation = _strEquation.substring(Constants.VAL_ONE);
		}
		if (_strEquation.length() > INIT_VALUE 
				&& _strEquation.charAt(INIT_VALUE) == Constants.DOT) {
			sbTemp.append(Constants.DOT);
			_strEquation = _strEquation.substring(Constants.VAL_ONE);
			
			while (_strEquation.length() > INIT_VALUE 
					&& Character.isDigit(_strEquation.charAt(INIT_VALUE))) {
				sbTemp.append(Integer.parseInt(_strEquation.charAt(INIT_VALUE)
						+ Constants.EMPTY_STRING));
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
			}
		}
		if (_strEquation.length() > INIT_VALUE
				&& (_strEquation.charAt(INIT_VALUE) == Constants.CHAR_e 
				|| _strEquation.charAt(INIT_VALUE) == Constants.CHAR_E)) {
			sbTemp.append(Constants.CHAR_e);
			_strEquation = _strEquation.substring(Constants.VAL_ONE);
			// The character after e is copied unchecked, so it may be the exponent sign or first
			// digit.
			sbTemp.append(_strEquation.charAt(INIT_VALUE));
			_strEquation = _strEquation.substring(Constants.VAL_ONE);
			
			while (_strEquation.length() > INIT_VALUE 
					&& Character.isDigit(_strEquation.charAt(INIT_VALUE))) {
				sbTemp.append(Integer.parseInt(_strEquation.charAt(INIT_VALUE)
						+Constants.EMPTY_STRING));
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
			}
		}
		// If nothing was read, as at "+3" in "2*+3", the empty text fails to parse and becomes
		// INVALID_EQUATION.
		try {
			dResult = Double.valueOf(sbTemp.toString());	
		} catch (NumberFormatException e) {
			throw new InvalidInputException(CustomExceptions.INVALID_EQUATION);
		}
		return dResult;
	}

	/**
	 * this method evaluates a bracketed sub-expression, or a plain number otherwise
	 * @throws InvalidInputException
	 * @return double
	 */
	private double solveParenthesis() throws InvalidInputException {
		double dResult = INIT_VALUE;
		// Nothing left to read, as after 2+-, is an invalid equation.
		if (_strEquation.length() == INIT_VALUE)
			throw new InvalidInputException(CustomExceptions.INVALID_EQUATION);
		// "(2+3)*4" drops '(', evalAdd_Sub_log returns 5 stopping at ')', and that character is
		// dropped, leaving "*4".
		if (_strEquation.charAt(INIT_VALUE) == Constants.NORM_OPEN_BRKT || 
				_strEquation.charAt(INIT_VALUE) == Constants.CURLY_OPEN_BRKT || 
				_strEquation.charAt(INIT_VALUE) == Constants.SQUARE_OPEN_BRKT) {
			_strEquation = _strEquation.substring(Constants.VAL_ONE);
			dResult = evalAdd_Sub_log();
			
			try{
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
			}catch (StringIndexOutOfBoundsException e) {
				throw new InvalidInputException(CustomExceptions.INVALID_EQUATION);
			}
		} else
			dResult = evalTerm();
		return dResult;
	}

	/**
	 * this method handles unary minus and the ^ (power) operator
	 * @throws InvalidInputException
	 * @return double
	 */
	private double evalExp() throws InvalidInputException {
		boolean BNeg = false;
		double dResult = INIT_VALUE;
		boolean BExpNeg = false;
		try{
			// charAt on empty text throws, so an equation ending in an operator, like "2+",
			// becomes INVALID_EQUATION here.
			if (_strEquation.charAt(INIT_VALUE) == Constants.MINUS_OP) {
				BNeg = true;
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
			}
		}catch (StringIndexOutOfBoundsException e) {
			throw new InvalidInputException(CustomExceptions.INVALID_EQUATION);
		}

		dResult = solveParenthesis();
		// Powers fold left to right: 2^3^2 is (2^3)^2 = 64.
		while (_strEquation.length() > INIT_VALUE
				&& _strEquation.charAt(INIT_VALUE) == Constants.POW) {
			_strEquation = _strEquation.substring(Constants.VAL_ONE);
			// Each exponent has its own sign.
			BExpNeg = false;
			if (_strEquation.length() > INIT_VALUE && _strEquation.charAt(INIT_VALUE) == Constants.MINUS_OP) {
				BExpNeg = true;
				_strEquation = _strEquation.substring(Constants.VAL_ONE);
			}
			dResult = eval(dResult, BExpNeg);
		}

		// The minus applies after powers, so -2^2 is -4 but (-2)^2 is 4.
		if (BNeg)
			dResult = dResult * -1;

		return dResult;
	}

	/**
	 * this method raises dResult to the power read from the equation
	 * @param dResult
	 * @param BExpNeg
	 * @throws InvalidInputException
	 * @return double
	 */
	private double eval(double dResult, boolean BExpNeg)
			throws InvalidInputException {
		
		// The exponent is a literal or bracketed group, so a function exponent needs brackets, as
		// in 2^(sqrt4).
		double dVal = solveParenthesis();
		// A negative base avoids Math.log: integer exponents use repeated multiplication or
		// division, so (-2)^3 is -8 and (-2)^-2 is 0.25, while a fractional one yields NaN.
		if (dResult < INIT_VALUE) {
			double dTemp = Constants.NEG_FACTORIAL_VAL;
			if (Math.ceil(dVal) == dVal) {
				if (BExpNeg)
					dVal = -dVal;

				if (dVal == INIT_VALUE) {
					dResult = Constants.NEG_FACTORIAL_VAL;
				} else if (dVal > INIT_VALUE) {
					for (int i = INIT_VALUE; i < dVal; i++) {
						dTemp = dTemp * dResult;
					}
				} else {
					for (int i = INIT_VALUE; i < -dVal; i++) {
						if (dResult == INIT_VALUE) {
							throw new InvalidInputException(CustomExceptions.DIV_BY_ZERO);
						}
						
						dTemp = dTemp / dResult;
					}
				}
				dResult = dTemp;
			} else {
				dResult = Math.log(-1.0);
			}
		} else if (BExpNeg){
			// exp(exponent * ln base): 2^3 is exp(3 * 0.693...) = 8 up to rounding; a zero base
			// gives ln 0 = -Infinity, so 0^2 is 0.
			dResult = Math.exp(-dVal * Math.log(dResult));
		}
		
		else
			dResult = Math.exp(dVal * Math.log(dResult));
		return dResult;
	}

	public static void main(String[] args) throws Exception {
				
		EquationParser obj = new EquationParser("1-cosec(180)");
		System.out.println(obj.evalExpression());
	
	}
}
