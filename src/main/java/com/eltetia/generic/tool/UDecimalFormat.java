package com.eltetia.generic.tool;

import com.eltetia.constants.EibsDataTypes;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

/**
 * Formats and reads currency amounts with EibsDataTypes.DEFAULT_DECIMAL_FORMAT_MASK, e.g. 1234.5 as
 * "1,234.50".
 */
public class UDecimalFormat {

	private static DecimalFormat newFormat() {
		// US symbols keep "." as the decimal mark and "," for grouping whatever the default locale
		// is.
		return new DecimalFormat(EibsDataTypes.DEFAULT_DECIMAL_FORMAT_MASK,
				new DecimalFormatSymbols(Locale.US));
	}

	public static String formatCCY(double value) {
		return newFormat().format(value);
	}

	/**
	 * Text that is not an amount, an empty one included, reads as 0.
	 */
	public static double parseCCYtoDouble(String value) {
		try {
			// Only a leading number is needed, so "12abc" reads as 12. A null value throws before
			// parsing.
			return newFormat().parse(value.trim()).doubleValue();
		} catch (ParseException e) {
			return 0;
		}
	}
}
