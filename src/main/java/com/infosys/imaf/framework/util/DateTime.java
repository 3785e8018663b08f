package com.infosys.imaf.framework.util;

import com.infosys.imaf.framework.exception.IMAFException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each call creates its own SimpleDateFormat, because instances of that class are not thread-safe.
 */
public class DateTime {
	/**
	 * Used to get the current date
	 * 
	 * @param sFormatMMDDYYYY
	 *            : Date format string
	 * @return : Date in specific date format
	 */
	public String getCurrentDate(String sFormatMMDDYYYY) {
		String sDate = null;
		SimpleDateFormat sdfTime = null;
		// The pattern follows SimpleDateFormat rules. For example, "MM/dd/yyyy" yields a two-digit
		// month and day and a four-digit year.
		sdfTime = new SimpleDateFormat(sFormatMMDDYYYY);
		Date now = new Date();
		sDate = sdfTime.format(now);
		return sDate;
	}

	/**
	 * Used to convert a MM/dd/yyyy date to another format
	 * 
	 * @param sDate
	 *            : Date in string format
	 * @param sDateFormat
	 *            : Date format
	 * @return : Date in specific date format, or the input if it cannot be
	 *         parsed
	 */
	private String getFormattedDate(String sDate, String sDateFormat)
			throws IMAFException {

		Date dateFormat1 = null;
		try {
			// The input pattern is always MM/dd/yyyy, and sDateFormat only shapes the output.
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
			dateFormat1 = formatter.parse(sDate);
			sDate = new SimpleDateFormat(sDateFormat).format(dateFormat1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sDate;
	}

	/**
	 * Used to convert a date from one format to another
	 * 
	 * @param sDate
	 *            : Date in string format
	 * @param sinputDate
	 *            : Date format
	 * @param sOutDate
	 *            : Date out format
	 * @return : Date in specific date format
	 * @throws IMAFException
	 *             : thrown when the date cannot be parsed
	 */
	public String getFormattedDate(String sDate, String sinputDate,
			String sOutDate) throws IMAFException {
		Date dateFormat1 = null;
		try {
			// Parsing is lenient by default, so out-of-range fields roll over; month 13 becomes
			// January of the next year. A malformed pattern throws IllegalArgumentException, which
			// is not wrapped.
			SimpleDateFormat formatter = new SimpleDateFormat(sinputDate);
			dateFormat1 = formatter.parse(sDate);
			sDate = new SimpleDateFormat(sOutDate).format(dateFormat1);
		} catch (ParseException e) {
			throw new IMAFException();
		}
		return sDate;
	}
}
