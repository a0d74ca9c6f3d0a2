package com.eltetia.constants;

import java.math.BigDecimal;

/**
 * Shared constants: BigDecimal values for small whole numbers, a 0.01 rounding amount, Y/N flags,
 * a "%" wildcard and masks for formatting numbers.
 */
public interface EibsDataTypes {

	String WILD_CHAR_LIKE_ALL = "%";

	BigDecimal ROUNDING_ERROR = new BigDecimal("0.01");

	BigDecimal MINUS_ONE = new BigDecimal("-1");

	BigDecimal ZERO = new BigDecimal("0");

	BigDecimal ONE = new BigDecimal("1");

	BigDecimal TWO = new BigDecimal("2");

	BigDecimal THREE = new BigDecimal("3");

	BigDecimal FOUR = new BigDecimal("4");

	BigDecimal FIVE = new BigDecimal("5");

	BigDecimal SIX = new BigDecimal("6");

	BigDecimal SEVEN = new BigDecimal("7");

	BigDecimal EIGHT = new BigDecimal("8");

	BigDecimal NINE = new BigDecimal("9");

	BigDecimal TEN = new BigDecimal("10");

	BigDecimal TWELVE = new BigDecimal("12");

	String BLANK = "";

	String YES = "Y";

	String NO = "N";

	String DEFAULT_DECIMAL_PART_MASK = "00";

	String INTEGER_DECIMAL_FORMAT_MASK = "#,###,###,###,##0.";

	/**
	 * Concatenates to "#,###,###,###,##0.00", which as a DecimalFormat pattern groups thousands
	 * and keeps two decimals, so 1234.5 shows as "1,234.50".
	 */
	String DEFAULT_DECIMAL_FORMAT_MASK = INTEGER_DECIMAL_FORMAT_MASK
			+ DEFAULT_DECIMAL_PART_MASK;

	/**
	 * Matches the two zeros in DEFAULT_DECIMAL_PART_MASK, so changing one means changing the
	 * other.
	 */
	int DEFAULT_DECIMAL_PART_LENGTH = 2;

}
