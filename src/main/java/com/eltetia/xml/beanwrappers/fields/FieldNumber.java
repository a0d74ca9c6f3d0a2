package com.eltetia.xml.beanwrappers.fields;

import com.eltetia.generic.tool.Util;
import com.eltetia.xml.beanwrappers.elements.XMLElement;

/**
 * Zero-fills the value on the left up to the element length.
 */
public class FieldNumber extends FieldText {

	/**
	 * Unlike FieldText, the offset is ignored and the whole value is zero-filled on the left, for
	 * example "42" at length 5 gives "00042".
	 */
	public String getText(XMLElement xmlElement) {
		String temp = "";
		if (getValue().length() != 0) {
			if (xmlElement.getLength() > 0 && xmlElement.isFill())
				temp = Util.addLeftChar('0', xmlElement.getLength(), getValue());
			else
				temp = getValue();
		}
		return temp;
	}

}
