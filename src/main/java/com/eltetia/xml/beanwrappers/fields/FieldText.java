package com.eltetia.xml.beanwrappers.fields;

import com.eltetia.generic.tool.Util;
import com.eltetia.xml.beanwrappers.elements.XMLElement;

public class FieldText implements IXMLField {
	
	private String value = "";
	
	public FieldText() {
		super();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Takes value[offset, end) and, when filling, right-pads with spaces; for "ABCDEF", offset 1,
	 * length 3 the substring is "BCD"; an offset past the value cuts nothing.
	 */
	public String getText(XMLElement xmlElement){
		String temp = "";
		int iEnd = 0;
		int iStart = Math.min(xmlElement.getOffset(), value.length());
		if (value.length() != 0) {
			iEnd = xmlElement.getOffset()+xmlElement.getLength();
			// End is offset+length when the value is long enough and length is non-zero, otherwise
			// the value length.
			iEnd = (( value.length() >= iEnd && xmlElement.getLength() != 0 ) ? iEnd : value.length());
			
			if(xmlElement.getLength() > 0 && xmlElement.isFill())

				temp = Util.addRightChar(' ',xmlElement.getLength() - (iEnd - iStart),
						value.substring(iStart, iEnd));
			else
				temp = value.substring(iStart, iEnd);
		}
		return temp;
	}

}
