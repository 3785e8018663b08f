/*
 * Holds two public static string arrays and nothing else: one of hyphen-separated hexadecimal
 * pairs, one of host names. The class has no methods or other state.
 */
package com.infosys.imaf.license;

public class MachineInfo {

	/**
	 * Holds 30 entries, and some values appear twice, so the length is not the count of distinct
	 * values. Final fixes only the array reference, so any caller can still overwrite an element.
	 */
	public static final String[] MACIDS = new String[] {
			"02-00-00-00-00-01", "02-00-00-00-00-02"
			, "02-00-00-00-00-03", "02-00-00-00-00-04"
			, "02-00-00-00-00-05", "02-00-00-00-00-06"
			, "02-00-00-00-00-07", "02-00-00-00-00-08"
			, "02-00-00-00-00-09", "02-00-00-00-00-0A"
			, "02-00-00-00-00-0B", "02-00-00-00-00-0C"
			, "02-00-00-00-00-0D", "02-00-00-00-00-0E"
			, "02-00-00-00-00-0F", "02-00-00-00-00-0A"
			, "02-00-00-00-00-10", "02-00-00-00-00-11"
			, "02-00-00-00-00-12", "02-00-00-00-00-13"
			, "02-00-00-00-00-14", "02-00-00-00-00-15"
			, "02-00-00-00-00-16", "02-00-00-00-00-09"
			, "02-00-00-00-00-17", "02-00-00-00-00-18"
			, "02-00-00-00-00-19", "02-00-00-00-00-1A"
			, "02-00-00-00-00-1B", "02-00-00-00-00-1C" };

	/**
	 * Holds 26 entries, fewer than MACIDS, so an index of 26 or more into MACIDS has no entry at
	 * the same position here.
	 */
	public static final String[] COMPUTER_NAME = new String[] {
			"host-01.example", "host-02.example"
			, "host-03.example", "host-04.example"
			, "host-05.example", "host-06.example"
			, "host-07.example", "host-08.example"
			, "host-09.example", "host-10.example"
			, "host-11.example", "host-12.example"
			, "host-13.example", "host-14.example"
			, "host-15.example", "host-16.example"
			, "host-17.example", "host-18.example"
			, "host-19.example", "host-20.example"
			, "host-21.example", "host-22.example"
			, "host-23.example", "host-24.example"
			, "host-25.example", "host-26.example" };
}
