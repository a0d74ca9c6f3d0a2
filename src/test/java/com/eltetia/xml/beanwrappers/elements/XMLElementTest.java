/*
 * Tests how XMLElement and the field types render values using the length, offset and fill set
 * through the element helper. Text is cut from its offset and padded with spaces. Numbers and
 * amounts are padded with zeros, and an amount can instead take a symbol and asterisks. Dates
 * follow their mask in the element's language. An element holding a list joins each entry's
 * rendering, while a plain value replaces the list.
 */
package com.eltetia.xml.beanwrappers.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.eltetia.xml.beanwrappers.fields.FieldAmount;
import com.eltetia.xml.beanwrappers.fields.FieldDate;
import com.eltetia.xml.beanwrappers.fields.FieldNumber;
import com.eltetia.xml.beanwrappers.fields.FieldText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class XMLElementTest {

	private static XMLElement element(int length, int offset, boolean fill) {
		XMLElement element = new XMLElement();
		element.setLength(length);
		element.setOffset(offset);
		element.setFill(fill);
		return element;
	}

	private static FieldText text(String value) {
		FieldText field = new FieldText();
		field.setValue(value);
		return field;
	}

	@Test
	void aListMixesFieldsAndText() {
		FieldNumber number = new FieldNumber();
		number.setValue("42");
		XMLElement element = element(5, 0, true);
		element.addValue(text("AB"));
		element.addValue("|");
		element.addValue(number);

		// "AB" is padded to the length of five, "|" is kept as it stands, and 42 is zero-filled to
		// "00042".
		assertEquals("AB   |00042", element.getText());
		element.setValue("plain");
		assertEquals("plain", element.getText());
	}

	@Test
	void textIsCutFromItsOffsetAndSpaceFilled() {
		// Three characters from offset 1 of "ABCDEF" give "BCD". From offset 4 only "EF" is left,
		// padded to "EF ". An offset past the end gives three spaces, and a length of zero keeps
		// the whole text.
		assertEquals("BCD", text("ABCDEF").getText(element(3, 1, true)));
		assertEquals("EF ", text("ABCDEF").getText(element(3, 4, true)));
		assertEquals("   ", text("AB").getText(element(3, 4, true)));
		assertEquals("AB   ", text("AB").getText(element(5, 0, true)));
		assertEquals("AB", text("AB").getText(element(5, 0, false)));
		assertEquals("ABCDEF", text("ABCDEF").getText(element(0, 0, true)));
	}

	@Test
	void numbersAndAmountsAreZeroFilled() {
		FieldNumber number = new FieldNumber();
		number.setValue("42");
		// The offset of 2 does not cut the number.
		assertEquals("00042", number.getText(element(5, 2, true)));
		assertEquals("42", number.getText(element(5, 0, false)));

		FieldAmount amount = new FieldAmount();
		amount.setAmount("12.50");
		assertEquals("00012.50", amount.getText(element(8, 0, true)));
		// The true flag prefixes the symbol, "$" unless one is set, and fills with asterisks:
		// "***12.50" plus "$".
		assertEquals("$***12.50", amount.getText(element(8, 0, true), true));
		amount.setSymbol("EUR");
		// An amount that cannot be parsed leaves 12.50 in place, so only the symbol changes.
		amount.setAmount("not an amount");
		assertEquals("EUR***12.50", amount.getText(element(8, 0, true), true));
		// An amount that was never set renders as an empty string.
		assertEquals("", new FieldAmount().getText(element(8, 0, true)));
	}

	@Test
	void datesUseTheirMaskInTheElementLanguage() {
		FieldDate date = new FieldDate();
		// The order "DMY" reads the parts as day 12, month 12, year 2026.
		date.setDate("12", "12", "2026", "DMY");
		date.setMask("dd MMMM yyyy");
		XMLElement element = element(0, 0, true);
		element.setValue(date);
		assertEquals("12 December 2026", element.getText());
		element.setLanguage("es");
		assertEquals("12 diciembre 2026", element.getText());

		// The orders "YMD" and "MDY" both name the 9th of March here.
		date.setDate("2026", "03", "09", "YMD");
		date.setMask("MM/dd/yyyy");
		assertEquals("03/09/2026", element.getText());
		date.setDate("03", "09", "2026", "MDY");
		assertEquals("03/09/2026", element.getText());
	}

	@Test
	void timestampPatternsKeepTheAfternoonAndStampsParseBack() throws Exception {
		// The calendar month 11 is December because it counts from zero. Hour 15 checks that the
		// output uses a 24-hour clock.
		Date afternoon = new GregorianCalendar(2026, 11, 13, 15, 4, 5).getTime();
		FieldDate date = new FieldDate();
		date.setDate(afternoon);
		date.setMask(FieldDate.PATTERN_SQL_TIMESTAMP);
		assertEquals("2026-12-13 15:04:05", date.getText(element(0, 0, true)));

		// The 7 ms added survive the round trip, so the full stamp pattern keeps milliseconds.
		Date stamped = new Date(afternoon.getTime() + 7);
		date.setDate(stamped);
		date.setMask(FieldDate.STAMP_PATTERN_FULL_YMD);
		assertEquals(stamped, new SimpleDateFormat(FieldDate.STAMP_PATTERN_FULL_YMD).parse(date.getText(element(0, 0, true))));
	}
}
