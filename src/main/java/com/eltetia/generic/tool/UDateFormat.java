package com.eltetia.generic.tool;

import com.eltetia.constants.EibsDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Builds dates from their parts and formats them in a given language.
 */
public class UDateFormat {

	/**
	 * The month counts from 1 (January).
	 */
	public static Date getDate(int year, int month, int day) {
		// GregorianCalendar counts months from 0. It is lenient by default, so out-of-range parts
		// roll over: (2026, 13, 1) gives 1 January 2027.
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	public static Date getDate(String year, String month, String day) {
		// Surrounding blanks are allowed. A null or non-numeric part throws instead of giving a
		// default.
		return getDate(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()),
				Integer.parseInt(day.trim()));
	}

	/**
	 * The parts are taken in the order of eibsFormat: "DMY", "YMD", otherwise "MDY".
	 */
	public static Date getDate(String d1, String d2, String d3, String eibsFormat) {
		// For any other format the parts are month, day, year: ("12", "31", "2026") gives 31
		// December 2026.
		if (EibsDate.FORMAT_DATE_DMY.equals(eibsFormat))
			return getDate(d3, d2, d1);
		else if (EibsDate.FORMAT_DATE_YMD.equals(eibsFormat))
			return getDate(d1, d2, d3);
		else
			return getDate(d3, d1, d2);
	}

	public static String format(Date date, String mask, String language) {
		return new SimpleDateFormat(mask, new Locale(language)).format(date);
	}
}
