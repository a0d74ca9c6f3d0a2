package com.eltetia.generic.tool;

/**
 * Padding helpers for fixed-width fields.
 */
public class Util {

	/**
	 * Pads the value on the left with the char up to the given total length; a longer value is
	 * returned as is. For example ('0', 5, "42") gives "00042".
	 */
	public static String addLeftChar(char c, int length, String value) {
		StringBuffer sb = new StringBuffer();
		// Counting starts at the value's length, so a value already at or over the length gets no
		// padding and is never cut.
		for (int i = value.length(); i < length; i++)
			sb.append(c);
		return sb.append(value).toString();
	}

	/**
	 * Appends count copies of the char to the value; none when count is not positive.
	 */
	public static String addRightChar(char c, int count, String value) {
		StringBuffer sb = new StringBuffer(value);
		// The count is added to the value, not a target length: ('x', 2, "ab") gives "abxx".
		for (int i = 0; i < count; i++)
			sb.append(c);
		return sb.toString();
	}
}
