package com.eltetia.xml.beanwrappers.fields;

import com.eltetia.generic.tool.Util;
import com.eltetia.xml.beanwrappers.elements.XMLElement;

import java.math.BigDecimal;

public class FieldAmount implements IXMLField {
	
	private BigDecimal amount = null;
	private String symbol = "$";
	
	/**
	 * Zero-fills on the left up to the element length when fill is on and length is positive; the
	 * offset never trims the digits. An amount never set gives "".
	 */
	public String getText(XMLElement xmlElement) {
		String temp = "";
		if (amount != null && amount.toString().length() != 0) {
			if (xmlElement.getLength() > 0 && xmlElement.isFill())
				temp = Util.addLeftChar('0', xmlElement.getLength(), amount.toString());
			else
				temp = amount.toString();
		}
		return temp;
	}
	
	/**
	 * With bFull the symbol is prefixed and the amount is padded with '*' instead of '0', for
	 * example "$" plus "***12.50".
	 */
	public String getText(XMLElement xmlElement, boolean bFull) {

		if (bFull && amount != null)
			return new StringBuffer(String.valueOf(symbol)).append(Util.addLeftChar('*', xmlElement.getLength(), amount.toString())).toString();
		else
			return this.getText(xmlElement);
	}
	
	public BigDecimal getAmount() {
		return amount;
	}

	public String getSymbol() {
		return symbol;
	}

	/**
	 * Unparseable input is ignored and leaves the previous amount in place.
	 */
	public void setAmount(String decimal) {
		try{
			amount = new BigDecimal(decimal);
		}catch(Exception e){
		}				
	}

	public void setAmount(BigDecimal decimal) {
		amount = decimal;
	}

	public void setSymbol(String string) {
		symbol = string;
	}

}
