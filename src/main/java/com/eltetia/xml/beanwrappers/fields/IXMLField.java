/*
 * Contract for values an XMLElement renders: getText receives the owning element so
 * implementations can read its formatting settings.
 */
package com.eltetia.xml.beanwrappers.fields;

import com.eltetia.xml.beanwrappers.elements.XMLElement;

public interface IXMLField {
	
	public final static String FIELD_TYPE_TEXT = "text";
	public final static String FIELD_TYPE_DATE = "date";
	public final static String FIELD_TYPE_AMOUNT = "amount";
	
	public String getText(XMLElement xmlElement);

}
