/*
 * Reads the "default" IBM MQ client entry from the configuration cache and builds four field
 * values from it and from fixed data. Each value is sized through an XMLElement of a given width,
 * and the results are joined into one fixed-width record. The record is printed as the text of a
 * "record" node in a new "records" XML document.
 */
package com.eltetia.example;

import com.eltetia.configuration.ConfReader;
import com.eltetia.configuration.JBIBMMQClient;
import com.eltetia.xml.DOMWrapper;
import com.eltetia.xml.beanwrappers.elements.XMLElement;
import com.eltetia.xml.beanwrappers.fields.FieldAmount;
import com.eltetia.xml.beanwrappers.fields.FieldDate;
import com.eltetia.xml.beanwrappers.fields.FieldNumber;
import com.eltetia.xml.beanwrappers.fields.FieldText;
import com.eltetia.xml.beanwrappers.fields.IXMLField;

/**
 * Example: reads the "default" mqclient entry, formats one fixed-width record from it and prints
 * it inside an XML document.
 */
public class RecordExample {

	public static void main(String[] args) throws Exception {
		// When no "default" entry is loaded, get returns null and the first getter call below
		// throws a NullPointerException.
		JBIBMMQClient config = (JBIBMMQClient) ConfReader.getConfReader().getIbmMqClientCache().get("default");

		FieldText queue = new FieldText();
		queue.setValue(config.getRequestQueueName());
		FieldNumber port = new FieldNumber();
		port.setValue(String.valueOf(config.getPort()));
		FieldAmount amount = new FieldAmount();
		amount.setAmount("1234.50");
		FieldDate date = new FieldDate();
		date.setDate(2026, 12, 12);
		date.setMask("yyyyMMdd");

		StringBuffer record = new StringBuffer();
		// Widths 20, 6, 12 and 8 are applied in this order, so the record's layout follows the
		// append order.
		record.append(field(queue, 20)).append(field(port, 6)).append(field(amount, 12)).append(field(date, 8));

		DOMWrapper document = new DOMWrapper("records");
		document.addTextNode("record", record.toString());
		System.out.println(document);
	}

	/**
	 * Wraps the value in an XMLElement of the given length and returns the element's text, so
	 * XMLElement alone decides how the value is fitted to that width.
	 */
	private static String field(IXMLField value, int length) {
		XMLElement element = new XMLElement();
		element.setLength(length);
		element.setValue(value);
		return element.getText();
	}
}
