/*
 * Holds one named, typed element whose value is a single object or a list built by addValue, along
 * with its language, length, offset and fill settings. getText renders that value and hands this
 * element to each IXMLField, which reads those settings back to pad, trim or localize its own
 * text.
 */
package com.eltetia.xml.beanwrappers.elements;

import com.eltetia.xml.beanwrappers.fields.IXMLField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XMLElement {
	
	private String name = "";
	private String type = "";
	private Object value = null;

	private String language = "en";
	private int length = 0;
	private int offset = 0;
	private boolean fill = true;
	
	public void setLanguage(String lang) {
		language = lang;
	}
	
	public String getLanguage() {
		return language;
	}
	
	public void setLength(int i) {
		length = i;
	}
	
	public void setOffset(int i) {
		offset = i;
	}
	
	public boolean isFill() {
		return fill;
	}
	
	public void setFill(boolean b) {
		fill = b;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Expects value to be null or a List. The first call replaces null with a new list, so later
	 * items are appended in call order.
	 */
	public void addValue(Object element) {
		if (value == null)
			value = new ArrayList();
		((List) value).add(element);
	}
	
	public int getLength() { 
		return length; 
	}
	
	public int getOffset() { 
		return offset; 
	}

	public String getName() {
		return name;
	}

	public void setName(String string) {
		name = string;
	}

	public String getType() {
		return type;
	}

	public void setType(String string) {
		type = string;
	}

	public String getText() {
		StringBuffer text = new StringBuffer();
		if (value != null && value instanceof List) {
			Iterator iter = ((List) value).iterator();
			while (iter.hasNext()) {
				Object element = iter.next();
				if (element instanceof IXMLField) {
					text.append(((IXMLField) element).getText(this));
				} else {
					text.append(element.toString());
				}
			}
		} else if (value instanceof IXMLField) {
			text.append(((IXMLField) value).getText(this));
		} else {
				// Non-field values, including null, go through StringBuffer.append, so a null
				// value renders as "null".
				text.append(value);
		}
		return text.toString();
	}

}
