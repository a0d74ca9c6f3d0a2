/*
 * Tests DataBeanWrapper through MapWrapper, a subclass whose fields come from a Map, by parsing
 * small if and operation documents and evaluating them against DATA. The helpers build each
 * document from plain strings, and a "field:" prefix turns a literal into a lookup of a key in
 * DATA. The tests cover exact text comparison, amount comparison by value, arithmetic formatted as
 * amounts, operations missing their operator or second operand, and empty operands.
 */
package com.eltetia.xml.beanwrappers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltetia.exception.DocumentException;
import com.eltetia.xml.beanwrappers.elements.XMLElement;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class DataBeanWrapperTest {

	/**
	 * The amounts carry grouping commas. "name" ends in a space so that exact comparison can be
	 * told apart from trimmed comparison, and "empty" drives the skipped-arithmetic cases.
	 */
	private static final Map DATA = new HashMap();

	static {
		DATA.put("balance", "1,500.00");
		DATA.put("limit", "1,000.00");
		DATA.put("name", "ACME ");
		DATA.put("empty", "");
	}

	/**
	 * The library caller's wrapper: a "text" element names a field of a Map, a "literal" one is
	 * its own value, and an "operand" holds either.
	 */
	static class MapWrapper extends DataBeanWrapper {

		MapWrapper(String xml) throws DocumentException {
			super(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		}

		Element root() {
			return getDocument().getDocumentElement();
		}

		/**
		 * An operand is replaced by its first child element. A "text" element is then looked up as
		 * a field of obj, and any other element gives its own text as the value. Any exception is
		 * rethrown unchecked.
		 */
		protected XMLElement getElement(Node node, Object obj) {
			Element ele = (Element) node;
			if (ele.getTagName().equals("operand"))
				ele = (Element) ele.getElementsByTagName("*").item(0);
			XMLElement element = new XMLElement();
			try {
				element.setValue(ele.getTagName().equals("text")
						? getObjectFieldValue(obj, getTextNode(ele)) : getTextNode(ele));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return element;
		}

		protected Object getObjectFieldValue(Object obj, String field) {
			// Expects obj to be a Map. A key that is not present gives null.
			return ((Map) obj).get(field);
		}
	}

	/**
	 * A param written "field:name" reads the field "name".
	 */
	private static boolean ifNode(String param1, String operand, String param2) throws Exception {
		// The "<" is escaped so that "<" and "<=" stay element text. A ">" needs no escaping in
		// element content.
		MapWrapper wrapper = new MapWrapper("<if>" + param("param1", param1) + "<operand>"
				+ operand.replace("<", "&lt;") + "</operand>" + param("param2", param2) + "</if>");
		return wrapper.ifElementProcess(wrapper.root(), DATA);
	}

	private static String param(String tag, String value) {
		if (value.startsWith("field:"))
			return "<" + tag + ">field</" + tag + "><text>" + value.substring(6) + "</text>";
		return "<" + tag + ">" + value + "</" + tag + ">";
	}

	/**
	 * An operand written "field:name" reads the field "name".
	 */
	private static String operation(String operand1, String operator, String operand2) throws Exception {
		MapWrapper wrapper = new MapWrapper("<operation>" + operand(operand1) + "<operator>"
				+ operator.replace("<", "&lt;") + "</operator>" + operand(operand2) + "</operation>");
		return wrapper.opElementProcess(wrapper.root(), DATA);
	}

	private static String operand(String value) {
		if (value.startsWith("field:"))
			return "<operand><text>" + value.substring(6) + "</text></operand>";
		return "<operand><literal>" + value + "</literal></operand>";
	}

	@Test
	void aCallerWrapperReadsSetsAndEvaluatesItsNodes() throws Exception {
		MapWrapper wrapper = new MapWrapper("<doc><literal/><label/></doc>");
		// The test expects the empty literal to read as one space and the empty label as an empty
		// string, so the result depends on the tag.
		assertEquals(" ", wrapper.getTextNode((Element) wrapper.root().getFirstChild()));
		assertEquals("", wrapper.getTextNode((Element) wrapper.root().getLastChild()));

		XMLElement element = new XMLElement();
		wrapper.setElement(element, "name", "balance");
		assertEquals("balance", element.getName());
		// A property name that setElement does not know makes it throw.
		assertThrows(Exception.class, () -> wrapper.setElement(element, "missing", "x"));

		assertTrue(ifNode("field:balance", ">", "field:limit"));
		// 1,500.00 + 250.5 = 1750.5, formatted with grouping and two decimals as "1,750.50".
		assertEquals("1,750.50", operation("field:balance", "+", "250.5"));
	}

	@Test
	void ifNodesCompareTextExactlyAndAmountsByValue() throws Exception {
		// In an if node "ACME " does not equal "ACME", so the trailing space counts.
		assertTrue(ifNode("field:name", "==", "ACME "));
		assertFalse(ifNode("field:name", "==", "ACME"));
		assertTrue(ifNode("field:name", "!=", "ACME"));
		assertFalse(ifNode("field:name", "!=", "ACME "));

		// Grouping commas are dropped before comparing: 1500.00 > 999.99 holds, but 1,500.00 >
		// 1500 does not, since the two are equal.
		assertTrue(ifNode("1,500.00", ">", "999.99"));
		assertFalse(ifNode("1,500.00", ">", "1500"));
		assertTrue(ifNode("field:balance", ">=", "1500"));
		assertTrue(ifNode("999", "<", "1,000.00"));
		assertFalse(ifNode("1000", "<", "1,000.00"));
		assertTrue(ifNode("1000", "<=", "1,000.00"));
		assertFalse(ifNode("1001", "<=", "1,000.00"));
		// An operator the wrapper does not know gives false.
		assertFalse(ifNode("1", "<>", "2"));
	}

	@Test
	void operationsComputeAmountsAndComparisons() throws Exception {
		assertEquals("1,250.00", operation("field:balance", "-", "250"));
		assertEquals("3,000.00", operation("field:balance", "*", "2"));
		// 1500 / 3 = 500, formatted as "500.00". The remainder 1500 % 200 below is 100.
		assertEquals("500.00", operation("field:balance", "/", "3"));
		assertEquals("100.00", operation("field:balance", "%", "200"));

		// Unlike the if node above, the operation expects "ACME " to equal "ACME".
		assertEquals("true", operation("field:name", "==", "ACME"));
		assertEquals("false", operation("field:name", "!=", "ACME"));
		assertEquals("true", operation("field:balance", ">", "field:limit"));
		assertEquals("false", operation("field:balance", ">=", "1,500.01"));
		assertEquals("false", operation("field:balance", "<", "1,500.00"));
		assertEquals("true", operation("field:balance", "<=", "1,500.00"));
	}

	@Test
	void anOperationMissingItsOperatorOrSecondOperandEnds() {
		// The preemptive timeout ends the run after five seconds, so a loop that never finishes
		// fails the test instead of hanging it.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			MapWrapper wrapper = new MapWrapper("<operation>" + operand("10") + "</operation>");
			assertEquals("", wrapper.opElementProcess(wrapper.root(), DATA));
			wrapper = new MapWrapper("<operation>" + operand("10") + "<operator>+</operator></operation>");
			assertEquals("", wrapper.opElementProcess(wrapper.root(), DATA));
		});
	}

	@Test
	void anEmptyOperandSkipsTheArithmetic() throws Exception {
		// With an empty first operand the second comes back as written, with no amount formatting.
		// With an empty second operand the result is empty.
		assertEquals("10", operation("field:empty", "+", "10"));
		assertEquals("", operation("10", "*", "field:empty"));
	}
}
