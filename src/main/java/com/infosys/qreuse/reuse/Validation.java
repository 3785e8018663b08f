package com.infosys.qreuse.reuse;

public class Validation {
	/**
	 * Validation class validates the expression and displays the corresponding exceptions
	 * 
	 */
	private static String strResult;
	private static final int INIT_VALUE = 0;

	/**
	 * The methods counts the number of different type of brackets in the expression and
	 * throws an exception if they do not match.
	 * @param _strEquation
	 * @throws InvalidInputException
	 */
	public static void countBrackets(String _strEquation) 
	throws InvalidInputException{
		
		int iLength = INIT_VALUE;
		int iNormal_OpenCount = INIT_VALUE;
		int iNormal_CloseCount = INIT_VALUE;
		int iSquare_OpenCount = INIT_VALUE;
		int iSquare_CloseCount = INIT_VALUE;
		int iCurly_OpenCount= INIT_VALUE;
		int iCurly_CloseCount = INIT_VALUE;
		iLength = _strEquation.length();
		
		// Special characters are rejected before brackets are counted. This runs from
		// evalExpression, so the constructor still accepts them.
		for (int iIndex = Constants.INIT_VAL; iIndex < Constants.arrChar.length; iIndex++)
			Validation.checkSpecialChar(_strEquation,Constants.arrChar[iIndex]);
		
		for (int i = INIT_VALUE; i < iLength; i++) {
			if (_strEquation.charAt(i) == Constants.NORM_OPEN_BRKT) {
				iNormal_OpenCount++;
			} else if (_strEquation.charAt(i) == Constants.NORM_CLOSE_BRKT) {
				iNormal_CloseCount++;
			} else if (_strEquation.charAt(i) == Constants.CURLY_OPEN_BRKT) {
				iCurly_OpenCount++;
			} else if (_strEquation.charAt(i) == Constants.CURLY_CLOSE_BRKT) {
				iCurly_CloseCount++;
			} else if (_strEquation.charAt(i) == Constants.SQUARE_OPEN_BRKT) {
				iSquare_OpenCount++;
			} else if (_strEquation.charAt(i) == Constants.SQUARE_CLOSE_BRKT) {
				iSquare_CloseCount++;
			}
		}
		
		// Only totals per kind are compared, not order or nesting, so )( passes here.
		if (iNormal_OpenCount != iNormal_CloseCount) {
			throw new InvalidInputException(CustomExceptions.MISSING_PARENTHESIS);
		}
		
		else if (iCurly_OpenCount != iCurly_CloseCount) {
			throw new InvalidInputException(CustomExceptions.MISSING_PARENTHESIS);
		}
		
		else if (iSquare_OpenCount != iSquare_CloseCount) {
			throw new InvalidInputException(CustomExceptions.MISSING_PARENTHESIS);
		}
	}

	/**
	 * this method called by the constructor to check if the expression contains any invalid alphabets.
	 * @param strTemp
	 * @param strCheckVal
	 * @return string
	 */
	public static String checkAlphabets(String strTemp, 
			String strCheckVal) {
		
		StringBuffer sb = new StringBuffer(strTemp);
		strResult = sb.toString();
		
		if (sb.indexOf(strCheckVal) != -1) {
			int i = sb.indexOf(strCheckVal);
			sb.replace(i,i+strCheckVal.length(), Constants.EMPTY_STRING);
			strResult = sb.toString();
			// The recursive call's return value is dropped. The result still has every occurrence
			// removed, because each level writes the shared static strResult and the outer call
			// returns the deepest write: sin1+sin2 with sin yields 1+2.
			Validation.checkAlphabets(strResult,strCheckVal);
		}
		return strResult;
	}
	
	/**
	 * the method throws an exception if the given special character occurs in the equation
	 * @param strEquation
	 * @param strCheckval
	 * @throws InvalidInputException
	 */
	public static void checkSpecialChar(String strEquation, char strCheckval) 
	throws InvalidInputException{
		
		int iIndex = -1;
		// iIndex+1 is 0, so the whole string is searched and any occurrence throws.
		iIndex	=  strEquation.indexOf(strCheckval,iIndex+1);
		if (iIndex != -1){
			throw new InvalidInputException(CustomExceptions.INVALID_EQUATION+"-"
					+CustomExceptions.SPL_CHARS);
		}
	}
	
	/**
	 * the method checks if invalid input is given for the factorial function
	 * @param strTemp
	 * @throws InvalidInputException
	 */
	public static void checkValidFactorial(String strTemp)
	throws InvalidInputException{
		for (int i = 0; i < strTemp.length(); i++){
			// Only a '!' directly after a digit is rejected, as in 5!; !5 and 5+!3 pass.
			if((strTemp.charAt(i) == Constants.FACTORIAL.charAt(0)) && 
					(i != 0) && (Character.isDigit(strTemp.charAt(i - 1)))){
				throw new InvalidInputException(CustomExceptions.INVAL_FACT);
			}
		}
	}
}
