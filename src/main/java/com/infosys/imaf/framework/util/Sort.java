/*
 * Checks whether a list of strings is already in a requested order. Each string is read as text,
 * an integer, a double or a date. compare(list, type, order) first calls sort to build an ordered
 * copy, then compareFactory parses the original list the same way and hands both lists to a
 * per-type helper. The helper prints both lists and returns list equality. Date handling depends
 * on the shared format field, so setFormat must be called before any date sort or check.
 */
package com.infosys.imaf.framework.util;

import com.infosys.imaf.framework.exception.IMAFException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Sort {
	/**
	 * Value types accepted by sort and compareFactory; any other value makes sort return null and
	 * compareFactory return false.
	 */
	public static final int TYPE_STRING = 1;
	public static final int TYPE_INTEGER = 2;
	public static final int TYPE_DOUBLE = 3;
	public static final int TYPE_DATE = 4;

	/**
	 * The comparators only test whether the order equals 1, so ORDER_ASC gives ascending order and
	 * every other value, not just ORDER_DESC, gives descending order.
	 */
	public static final int ORDER_ASC = 1;
	public static final int ORDER_DESC = 2;

	/**
	 * SimpleDateFormat pattern for TYPE_DATE; while it is null, sort throws and compareFactory
	 * returns false.
	 */
	private String format = null;

	/**
	 * Sample inputs used only by main; the numeric and date lists hold unparsed strings, as sort
	 * expects.
	 */
	private List<String> tempString = null;
	private List<String> tempInt = null;
	private List<String> tempDouble = null;
	private List<String> tempDate = null;

	public Sort() {
		tempString = new ArrayList<String>();
		tempString.add("Aaron");
		tempString.add("Brooke");
		tempString.add("Dana");
		tempString.add("Derek");
		tempString.add("Diego");
		tempInt = new ArrayList<String>();
		tempInt.add("1");
		tempInt.add("2");
		tempInt.add("3");
		tempInt.add("4");
		tempInt.add("5");
		tempInt.add("6");

		tempDouble = new ArrayList<String>();
		tempDouble.add("1");
		tempDouble.add("2.2");
		tempDouble.add("3.2");
		tempDouble.add("4");
		tempDouble.add("5.12");
		tempDouble.add("6.235");

		tempDate = new ArrayList<String>();
		tempDate.add("2016-1-23");
		tempDate.add("2016-2-3");
		tempDate.add("2016-3-2");
		tempDate.add("2016-3-23");
		tempDate.add("2016-05-03");
		tempDate.add("2016-11-11");
	}

	/**
	 * Runs each sample list in both orders. For the integer list the ascending check prints true
	 * and the descending check prints false, because the descending copy is reversed. The format
	 * is set before the date checks, since sort throws without it.
	 */
	public static void main(String[] args) throws IMAFException {
		Sort s = new Sort();
		System.out.println(s.compare(s.tempString, TYPE_STRING, ORDER_ASC));
		System.out.println(s.compare(s.tempString, TYPE_STRING, ORDER_DESC));

		System.out.println(s.compare(s.tempInt, TYPE_INTEGER, ORDER_ASC));
		System.out.println(s.compare(s.tempInt, TYPE_INTEGER, ORDER_DESC));

		System.out.println(s.compare(s.tempDouble, TYPE_DOUBLE, ORDER_ASC));
		System.out.println(s.compare(s.tempDouble, TYPE_DOUBLE, ORDER_DESC));

		s.setFormat("yyyy-MM-dd");
		System.out.println(s.compare(s.tempDate, TYPE_DATE, ORDER_ASC));
		System.out.println(s.compare(s.tempDate, TYPE_DATE, ORDER_DESC));

	}

	/**
	 * @return the format
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * @param format
	 *            the format to set
	 */
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * Returns true only when record already equals its own sorted copy. This is false for an empty
	 * list, and sort throws for an unparseable date.
	 */
	public boolean compare(List<String> record, int sortType, int sortOrder) throws IMAFException {
		return this.compareFactory(record, this.sort(record, sortType, sortOrder), sortType, sortOrder);
	}

	/**
	 * record1 must hold raw strings, because compareFactory casts and parses its elements. record2
	 * must already hold the parsed element type, such as Integer for TYPE_INTEGER.
	 */
	public boolean compare(List<?> record1, List<?> record2, int sortType, int sortOrder) throws IMAFException {
		return this.compareFactory(record1, record2, sortType, sortOrder);
	}

	@SuppressWarnings("unchecked")
	private boolean compareFactory(List<?> record, List<?> sortRecord, int sortType, int sortOrder) {
		switch (sortType) {
		case TYPE_STRING:
			List<String> OrignialList = new ArrayList<String>();
			for (int i = 0; i < record.size(); i++) {
				OrignialList.add((String) record.get(i));
			}

			// The unchecked cast is not checked at runtime; a sortRecord of the wrong element type
			// simply makes equals return false.
			return compareRecords(OrignialList, (List<String>) sortRecord);

		case TYPE_INTEGER:
			List<Integer> OrignialIntList = new ArrayList<Integer>();
			for (int i = 0; i < record.size(); i++) {
				OrignialIntList.add(Integer.parseInt((String) record.get(i)));
			}

			return compareIntRecords(OrignialIntList, (List<Integer>) sortRecord);

		case TYPE_DOUBLE:
			List<Double> OrignialDoubleList = new ArrayList<Double>();
			for (int i = 0; i < record.size(); i++) {
				// Comparison is by value, so "1" parses to 1.0 and matches a sorted entry that
				// came from the same string.
				OrignialDoubleList.add(Double.parseDouble((String) record.get(i)));
			}

			return compareDoubleRecords(OrignialDoubleList, (List<Double>) sortRecord);

		case TYPE_DATE:
			// With no format, this breaks out to the final return false instead of throwing the
			// way sort does.
			if (this.format == null) {
				break;
			}

			SimpleDateFormat dateformat = new SimpleDateFormat(this.getFormat());
			List<Date> OrignialDateList = null;
			try {
				OrignialDateList = new ArrayList<Date>();
				for (int i = 0; i < record.size(); i++) {
					OrignialDateList.add(dateformat.parse((String) record.get(i)));
				}
			} catch (ParseException e) {
				// A list with a date that does not parse is not in order.
				e.printStackTrace();
				return false;
			}
			return compareDateRecords(OrignialDateList, (List<Date>) sortRecord);

		default:
			break;
		}
		// Reached for TYPE_DATE without a format and for any unknown type.
		return false;
	}

	/**
	 * Parses every string into the chosen type and returns a new sorted list, leaving record
	 * unchanged. The result's element type depends on sortType, and an unknown type returns null.
	 */
	public List<?> sort(List<String> record, int sortType, int sortOrder) throws IMAFException {
		List<String> sortedStringList;
		List<Integer> sortedIntList;
		List<Double> sortedDoubleList;
		List<Date> sortedDateList;
		switch (sortType) {
		case TYPE_STRING:
			List<String> OrignialList = new ArrayList<String>();
			for (int i = 0; i < record.size(); i++) {
				OrignialList.add(record.get(i));
			}

			// Sorting a copy keeps record untouched for the later equality check against the
			// original order.
			sortedStringList = new ArrayList<String>(OrignialList);
			Collections.sort(sortedStringList, new Comparator<String>() {
				@Override
				public int compare(String s1, String s2) {
					// Example: with order 1, sorting "3","1","2" as integers gives [1, 2, 3]; with
					// order 2 it gives [3, 2, 1].
					if (sortOrder == 1) {
						return s1.compareTo(s2);
					} else {
						return s2.compareTo(s1);
					}
				}
			});
			return sortedStringList;

		case TYPE_INTEGER:
			List<Integer> OrignialIntList = new ArrayList<Integer>();
			for (int i = 0; i < record.size(); i++) {
				OrignialIntList.add(Integer.parseInt(record.get(i)));
			}
			sortedIntList = new ArrayList<Integer>(OrignialIntList);
			Collections.sort(sortedIntList, new Comparator<Integer>() {
				@Override
				public int compare(Integer s1, Integer s2) {
					if (sortOrder == 1) {
						return s1.compareTo(s2);
					} else {
						return s2.compareTo(s1);
					}
				}
			});
			return sortedIntList;
		case TYPE_DOUBLE:
			List<Double> OrignialDoubleList = new ArrayList<Double>();
			for (int i = 0; i < record.size(); i++) {
				OrignialDoubleList.add(Double.parseDouble(record.get(i)));
			}
			sortedDoubleList = new ArrayList<Double>(OrignialDoubleList);
			Collections.sort(sortedDoubleList, new Comparator<Double>() {
				@Override
				public int compare(Double s1, Double s2) {
					if (sortOrder == 1) {
						return s1.compareTo(s2);
					} else {
						return s2.compareTo(s1);
					}
				}
			});
			return sortedDoubleList;

		case TYPE_DATE:
			// Unlike compareFactory, a missing format here fails loudly with IMAFException.
			if (this.format == null) {
				throw new IMAFException("Sort : Date format is not set");
			}

			SimpleDateFormat dateformat = new SimpleDateFormat(this.getFormat());
			List<Date> OrignialDateList = null;
			try {
				OrignialDateList = new ArrayList<Date>();
				for (int i = 0; i < record.size(); i++) {
					OrignialDateList.add(dateformat.parse(record.get(i)));
				}
			} catch (ParseException e) {
				// Any unparseable date aborts the whole sort; the parser's message is kept in the
				// exception text.
				throw new IMAFException("Sort : " + e.getMessage());
			}
			sortedDateList = new ArrayList<Date>(OrignialDateList);
			Collections.sort(sortedDateList, new Comparator<Date>() {
				@Override
				public int compare(Date s1, Date s2) {
					if (sortOrder == 1) {
						return s1.compareTo(s2);
					} else {
						return s2.compareTo(s1);
					}
				}
			});
			return sortedDateList;

		}
		// Only reached for a sortType outside the four constants.
		return null;
	}

	/**
	 * Both lists are printed before checking, and a null or empty list on either side is treated
	 * as not matching. Otherwise the result is positional equality, so equal values in the same
	 * order and at the same size are required.
	 */
	private boolean compareRecords(List<String> previous, List<String> current) {
		boolean status = false;
		System.out.println("previous : " + previous);
		System.out.println("curent : " + current);
		if (previous == null || previous.isEmpty() || current == null || current.isEmpty()) {
			status = false;
		} else {
			status = previous.equals(current);
			System.out.println("Status : " + status);
		}
		return status;
	}

	private boolean compareIntRecords(List<Integer> previous, List<Integer> current) {
		boolean status = false;
		System.out.println("previous : " + previous);
		System.out.println("curent : " + current);
		if (previous == null || previous.isEmpty() || current == null || current.isEmpty()) {
			status = false;
		} else {
			status = previous.equals(current);
			System.out.println("Status : " + status);
		}
		return status;
	}

	private boolean compareDoubleRecords(List<Double> previous, List<Double> current) {
		boolean status = false;
		System.out.println("previous : " + previous);
		System.out.println("curent : " + current);
		if (previous == null || previous.isEmpty() || current == null || current.isEmpty()) {
			status = false;
		} else {
			status = previous.equals(current);
			System.out.println("Status : " + status);
		}
		return status;
	}

	private boolean compareDateRecords(List<Date> previous, List<Date> current) {
		boolean status = false;
		System.out.println("previous : " + previous);
		System.out.println("curent : " + current);
		if (previous == null || previous.isEmpty() || current == null || current.isEmpty()) {
			status = false;
		} else {
			status = previous.equals(current);
			System.out.println("Status : " + status);
		}
		return status;
	}
}
