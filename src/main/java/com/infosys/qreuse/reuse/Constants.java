/*
 * Shared constants for the parser and validation code: operator and bracket characters, function
 * keywords, small integers, plus two arrays listing the characters that make an equation invalid
 * and the keywords that may appear.
 */
package com.infosys.qreuse.reuse;

public class Constants {
	/**
	 * Contains the shared constants and validation data
	 */
		public static final char DOT = '.';
		public static final int VAL_ONE = 1;
		public static final char CHAR_E = 'E';
		public static final char CHAR_e = 'e';
		/**
		 * Keyword lengths the parser skips past: 3 for log, sin, cos, tan, sec and cot, with
		 * VAL_FOUR for sqrt and VAL_FIVE for cosec.
		 */
		public static final int VAL_THREE = 3;
		public static final String LOG = "log";
		public static final String PI = "pi";		
		public static final int VAL_TWO = 2;
		public static final int VAL_FOUR = 4;
		public static final String FACTORIAL = "!";
		public static final String NOT_OP = "~";
		public static final String TRIG_SIN = "sin";
		public static final String TRIG_TAN = "tan";		
		public static final String TRIG_COSEC = "cosec";
		public static final String TRIG_SEC = "sec";
		public static final String TRIG_COT = "cot";
		public static final char XOR_OP = '#';
		public static final char AND_OP = '&';
		public static final char OR_OP = '|';
		public static final char PLUS_OP = '+';
		public static final char MINUS_OP = '-';
		public static final String SPACE = "\\s";
		public static final String TAB = "\t";
		public static final char MUL_OP = '*';
		public static final char DIV_OP = '/';
		public static final String EMPTY_STRING ="";
		public static final char POW ='^';
		public static final String SQRT = "sqrt";
		public static final String TRIG_COS = "cos";
		public static final int INIT_VAL = 0;
		public static final String BLANK = " ";
		public static final char MODULUS = '%';
		public static final String PROPS_PATH = "D:\\ENCORE\\JAVA_REUSE\\EquationParser\\Props.properties";
		/**
		 * Value 1, used by EquationParser as the factorial of 0, 1 and negatives, as the numerator
		 * of cosec, sec and cot, and as the starting product of integer powers.
		 */
		public static final int NEG_FACTORIAL_VAL = 1;
		public static final char NORM_OPEN_BRKT = '(';
		public static final char NORM_CLOSE_BRKT = ')';
		public static final char CURLY_OPEN_BRKT = '{';
		public static final char CURLY_CLOSE_BRKT = '}';
		public static final char SQUARE_OPEN_BRKT = '[';
		public static final char SQUARE_CLOSE_BRKT = ']';
		/**
		 * Divisor for degree input: radians = degrees * PI / 180.
		 */
		public static final double VAL_RADTODEG = 180;
		public static final String AVG = "avg";
		public static final char arrChar[] = new char[] { '`', '@', '$', '_',
				'=', '\\', ':', ';', '\"', '\'', '?' };
		/**
		 * The constructor strips these in order before rejecting leftover letters, so cosec must
		 * precede cos: removing cos first would leave "ec" and be rejected.
		 */
		public static final String arrString[] = new String[] { LOG, PI,
				TRIG_SIN, TRIG_COSEC, TRIG_TAN, TRIG_COS, TRIG_SEC, TRIG_COT,
				SQRT, AVG };
		public static final int VAL_FIVE = 5;

}
