package com.eltetia.constants;

import java.text.DateFormat;

/**
 * Date constants: the four java.text.DateFormat style levels, DMY/MDY/YMD order codes, and
 * SimpleDateFormat patterns for each order at short, medium, long and full detail. A set of
 * compact "stamp" patterns has no separators.
 */
public interface EibsDate {

	// Data Masks
	int FULL = DateFormat.FULL;

	int LONG = DateFormat.LONG;

	int MEDIUM = DateFormat.MEDIUM;

	int SHORT = DateFormat.SHORT;

	String FORMAT_DATE_DMY = "DMY";

	String FORMAT_DATE_MDY = "MDY";

	String FORMAT_DATE_YMD = "YMD";

	/**
	 * "HH" is the 24-hour clock, so 13:05 formats as "13:05".
	 */
	String PATTERN_SQL_TIMESTAMP = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Matches the text layout of java.sql.Date.toString().
	 */
	String PATTERN_SQL_DATE = "yyyy-MM-dd";

	String PATTERN_SQL_TIME = "HH:mm:ss";

	/**
	 * "SSS" prints milliseconds with three digits, so 7 ms shows as "007".
	 */
	String PATTERN_FULL_DMY = "dd MMMM yyyy HH:mm:ss.SSS";

	String PATTERN_FULL_MDY = "MMMM dd yyyy HH:mm:ss.SSS";

	String PATTERN_FULL_YMD = "yyyy MMMM dd HH:mm:ss.SSS";

	String PATTERN_LONG_DMY = "dd MMMM yyyy";

	String PATTERN_LONG_MDY = "MMMM dd yyyy";

	String PATTERN_LONG_YMD = "yyyy MMMM dd";

	/**
	 * "yy" keeps only the last two year digits, so the short patterns drop the century; the medium
	 * ones use four.
	 */
	String PATTERN_SHORT_DMY = "dd/MM/yy";

	String PATTERN_SHORT_MDY = "MM/dd/yy";

	String PATTERN_SHORT_YMD = "yy/MM/dd";

	String PATTERN_MEDIUM_DMY = "dd/MM/yyyy";

	String PATTERN_MEDIUM_MDY = "MM/dd/yyyy";

	String PATTERN_MEDIUM_YMD = "yyyy/MM/dd";

	String STAMP_PATTERN_FULL_DMY = "ddMMyyyyHHmmssSSS";

	String STAMP_PATTERN_FULL_MDY = "MMddyyyyHHmmssSSS";

	String STAMP_PATTERN_FULL_YMD = "yyyyMMddHHmmssSSS";

	/**
	 * "MMMM" prints the full month name, which depends on locale, so long stamps vary in length
	 * unlike the numeric ones.
	 */
	String STAMP_PATTERN_LONG_DMY = "ddMMMMyyyy";

	String STAMP_PATTERN_LONG_MDY = "MMMMddyyyy";

	String STAMP_PATTERN_LONG_YMD = "yyyyMMMMdd";

	String STAMP_PATTERN_SHORT_DMY = "ddMMyy";

	String STAMP_PATTERN_SHORT_MDY = "MMddyy";

	String STAMP_PATTERN_SHORT_YMD = "yyMMdd";

	String STAMP_PATTERN_MEDIUM_DMY = "ddMMyyyy";

	String STAMP_PATTERN_MEDIUM_MDY = "MMddyyyy";

	String STAMP_PATTERN_MEDIUM_YMD = "yyyyMMdd";

	/**
	 * The fields are fixed width, so this stamp is always 9 characters and the seconds-only form
	 * 6.
	 */
	String STAMP_PATTERN_TIME_MILISECONDS = "HHmmssSSS";

	String STAMP_PATTERN_TIME_SECONDS = "HHmmss";

}
