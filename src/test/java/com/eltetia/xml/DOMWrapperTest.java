/*
 * Builds a small XML document through DOMWrapper, writes it to text, parses that text back and
 * checks the lookups on the parsed copy. The encoding and stylesheet instruction are set before
 * toString, and the test expects both to show up in the written text, with the instruction
 * directly before the root element.
 */
package com.eltetia.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class DOMWrapperTest {

	@Test
	void aBuiltDocumentIsWrittenAndReadBack() throws Exception {
		DOMWrapper built = new DOMWrapper("bank");
		built.setEncoding("ISO-8859-1");
		built.addProcessingInstructions("xml-stylesheet", "href=\"bank.xsl\"");
		Element accounts = built.addElement("accounts");
		// The three-argument form adds text under the given parent and returns the new element, so
		// the attribute lands on that account.
		built.addElement("account", accounts, "001").setAttribute("type", "savings");
		built.addElement("account", accounts, "002").setAttribute("type", "checking");
		built.addTextNode("branch", "Main");

		String xml = built.toString();
		assertTrue(xml.contains("encoding=\"ISO-8859-1\""), xml);
		assertTrue(xml.contains("<?xml-stylesheet href=\"bank.xsl\"?><bank>"), xml);

		// The bytes are encoded in ISO-8859-1 so that they match the encoding declared in the
		// written text.
		DOMWrapper parsed = new DOMWrapper(new ByteArrayInputStream(xml.getBytes(StandardCharsets.ISO_8859_1)));
		assertEquals("Main", parsed.getTextNode("branch"));
		// Index 1 picks the second account in document order, so the index counts from zero.
		assertEquals("002", DOMUtil.getTextNode(parsed.getElementNode("account", 1)));
		assertEquals("001", DOMUtil.getTextNode(parsed.getElementNode("account", "type", "savings")));
		assertEquals(2, parsed.getElementNodeList("account").getLength());
		// This two-name form gives the parent first and then the child.
		assertEquals(2, parsed.getElementNodeList("accounts", "account").getLength());
	}
}
