/*
 * Holds an optional date and renders it for an element using a pattern mask, month/day/year by
 * default, in the element's language. Every setDate overload builds its Date through UDateFormat
 * and then calls the Date setter, so each call replaces the earlier date.
 */
package com.eltetia.xml.beanwrappers.fields;

import com.eltetia.constants.EibsDate;
import com.eltetia.generic.tool.UDateFormat;
import com.eltetia.xml.beanwrappers.elements.XMLElement;

import java.util.Date;

public class FieldDate implements IXMLField, EibsDate {
	
	private Date date = null;
	private String mask = "MM/dd/yyyy";
	
	public void setDate(Date date) {
		this.date = date;	
	}
	
	public void setDate(String d1, String d2, String d3, String eibsFormat) {
		setDate(UDateFormat.getDate(d1, d2, d3, eibsFormat));
	}
	
	public void setDate(int year, int month, int day) {
		setDate(UDateFormat.getDate(year, month, day));
	}
	
    public void setDate(String year, String month, String day) {
    	setDate(UDateFormat.getDate(year, month, day));
    }

	public Date getDate() {
		return date;
	}

	/**
	 * Only the element's language is read here; its length, offset and fill do not affect dates.
	 */
	public String getText(XMLElement xmlElement) {
		return UDateFormat.format(date, mask, xmlElement.getLanguage());
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public String getMask() {
		return mask;
	}
}
