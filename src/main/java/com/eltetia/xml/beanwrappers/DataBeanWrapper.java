/*
 * Extends the DOM wrapper with reflection-based field setting and with evaluation of conditions
 * and arithmetic described in XML against a data object. ifElementProcess and opElementProcess
 * read param, operand and operator elements, resolve field references through the subclass's
 * getElement, and compare or combine the values. Equality treats values as strings, while ordering
 * and arithmetic use numbers parsed by UDecimalFormat. getTextNode supplies the text of each
 * control element, and getMethodName with setElement turns a field name into a setter call.
 * Language and date format are stored settings with defaults.
 */
package com.eltetia.xml.beanwrappers;

import com.eltetia.constants.EibsDate;
import com.eltetia.exception.DocumentException;
import com.eltetia.generic.tool.UDecimalFormat;
import com.eltetia.xml.DOMUtil;
import com.eltetia.xml.DOMWrapper;
import com.eltetia.xml.beanwrappers.elements.XMLElement;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Provides an abstract layer for easier manipulation of a DOM structured Document.
 */
public abstract class DataBeanWrapper extends DOMWrapper implements EibsDate {
	
	/**
	 * Defaults to the language of the JVM default locale when the wrapper is created.
	 */
	private String  language = Locale.getDefault().getLanguage();

	
	/**
	 * Defaults to "MDY"; only stored and returned here.
	 */
	private String  dateFormat = "MDY";
	


	public DataBeanWrapper(InputStream stream) throws DocumentException {
		super(stream);
	}

	public DataBeanWrapper(InputSource source) throws DocumentException {
		super(source);
	}

	public DataBeanWrapper(File fFile) throws FileNotFoundException ,DocumentException {
		super(fFile);
	}

    /**
     * Returns the language.
     *
     * @return String
     */
    public String getLanguage() {
        return language;
    }

	/**
     * Sets the language.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

	/**
     * Returns the date format.
     *
     * @return String
     */
    public String getDateFormat() {
        return dateFormat;
    }

	/**
     * Sets the date format.
     */
    public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
    }

	
	
	/**
	 * Returns the text for a given Element.
	 *
	 * @param ele Element.
	 * @return Text for an Element.
	 */
    public String getTextNode( Element ele ) {
		// A null element yields an empty string. An element named literal with no direct text
		// yields a single space instead, so <literal/> reads as " " while any other empty element
		// reads as "".
		String retText ="";
		if ( ele != null ) {
			retText = DOMUtil.getTextNode( ele );
			if ( retText.equals("") ) {
				if ( ele.getTagName().equals( "literal" )) {
						retText = " ";
				}
			}
		}
		return retText;
    }
    
    /**
    * set the given field of the given element to the given value.
    *
    * @param element the element.
    * @param field the field in the element.
    * @param value the value to set the field to.
    */
    
    public void setElement(XMLElement element, String field, String value) throws Exception {
        Method method = null;
        try
        {
            Class c = element.getClass();
            // The setter is looked up as a public method named set plus the capitalized field
            // taking one String, e.g. field "amount" calls setAmount(value); any lookup or
            // invocation failure, including a missing setter, is rethrown as a generic Exception
            // without the cause.
            method = c.getMethod(getMethodName("set", field), new Class[] {String.class});
            method.invoke(element, value);
        }
        catch(Exception exception)
        {
            throw new Exception("Exception setting the given element");
        }
    }

	
   //Gets the name of the access method for the given field.
	
    protected String getMethodName(String ope, String field) {
        // Returns null when ope is null or field is empty. Otherwise the first character is
        // upper-cased and the rest kept, e.g. ("get", "name") gives "getName" and ("set", "x")
        // gives "setX".
        if(ope == null || field.length() < 1)
            return null;
        if(field.length() < 2)
            return (new StringBuffer(ope)).append(field.substring(0, 1).toUpperCase()).toString();
        else
            return (new StringBuffer(ope)).append(field.substring(0, 1).toUpperCase()).append(field.substring(1)).toString();
    }

	
	/** 
	 *  Procesamiento de nodos "if"
	 *  
	 * @return boolean resultado de la comparacion
	 */
	 protected boolean ifElementProcess( Node ifNode, Object obj ) 	
	 {


        String param1Text = "";
        String param2Text = "";
        String operandText = "";
        // Only the first param1, operand and param2 descendants are used; each holds either a
        // literal value or the word field.
        Node param1 = ((Element)ifNode).getElementsByTagName("param1").item(0);
 

        // When param1 reads field, its value comes from the first text descendant of the if node,
        // resolved against obj by getElement.
        if ( getTextNode( (Element)param1 ).equals("field") ) {
            Node field1 = ((Element)ifNode).getElementsByTagName("text").item(0);
            
       	    param1Text = getElement( field1, obj ).getText();
            
        } else {
            param1Text = getTextNode( (Element)param1 );
        }
        
        Node operand = ((Element)ifNode).getElementsByTagName("operand").item(0);
        operandText = getTextNode( (Element)operand );
        
        Node param2 = ((Element)ifNode).getElementsByTagName("param2").item(0);
        
        if ( getTextNode( (Element)param2 ).equals("field") ) {
            // A field for param2 is always the second text descendant, counted across the whole if
            // node, so comparing a literal with a field still needs two text elements.
            Node field2 = ((Element)ifNode).getElementsByTagName("text").item(1);
        	    param2Text = getElement( field2, obj ).getText();
            
        } else {
        	    param2Text = getTextNode( (Element)param2 );
        }
        

        // == and != compare the texts as exact strings; the ordering operators parse both sides
        // with UDecimalFormat.parseCCYtoDouble and compare the doubles, so texts parsing to 150
        // and 100 with > give true.
        if ( operandText.equals("==")) 	
        {
            if (param1Text.equals(param2Text)) {
                return true;
            }
        } 
        else if ( operandText.equals("!=")) 	
	    {
		    if (!param1Text.equals(param2Text)) {
			    return true;
		    }
        }   
        else if ( operandText.equals(">")) 	
	    {
		    if (UDecimalFormat.parseCCYtoDouble(param1Text) > UDecimalFormat.parseCCYtoDouble(param2Text)) {
			    return true;
		    }
        } 
        else if ( operandText.equals(">=")) 	
	    {
		    if (UDecimalFormat.parseCCYtoDouble(param1Text) >= UDecimalFormat.parseCCYtoDouble(param2Text)) {
			 	return true;
		    }
        }  
        else if ( operandText.equals("<")) 	
	    {
		    if (UDecimalFormat.parseCCYtoDouble(param1Text) < UDecimalFormat.parseCCYtoDouble(param2Text)) {
			 	return true;
		    }
        }  
        else if ( operandText.equals("<=")) 	
	    {
		    if (UDecimalFormat.parseCCYtoDouble(param1Text) <= UDecimalFormat.parseCCYtoDouble(param2Text)) {
			 	return true;
		    }
        }
 		// Reached for any other operand text and for comparisons that do not hold.
 		return false;
	 }

	/** 
	 *  Procesamiento de nodos "operation"
	 *  
	 * @return String con el resultado de la operacion
	 */
	 protected String opElementProcess( Node opNode, Object obj )
	{
	 
        Element childElement = null;
        
        String operand1Text = "";
        String operand2Text = "";
        String operatorText = "";
        

        
                // Only an element node is evaluated; anything else returns an empty string. The
                // loop walks direct children, each operand element starts a new operand, operator,
                // operand group, and the result of the last group processed is returned.
                if ( opNode.getNodeType() == Node.ELEMENT_NODE )
                {
                        Element operationElement = (Element) opNode;
                        NodeList operationElementChildList = operationElement.getChildNodes();
                        
                        
                        
                        for ( int i1 = 0 ; i1 < operationElementChildList.getLength() ; i1++ ) {
                                Node childNode = operationElementChildList.item(i1);
                                if ( childNode.getNodeType() == Node.ELEMENT_NODE )
                                {
                                    childElement = (Element) childNode;
                		    if(childElement.getTagName().equals("operand")) {
                		    	// The first operand's value comes from the subclass's XMLElement
                		    	// for this node and obj, converted with toString.
                		    	operand1Text = getElement( childElement, obj ).getValue().toString();
        		                // This skips forward to the next "operator" element. Non-element
        		                // nodes leave childElement unchanged, and the scan stops at the end
        		                // of the list.
        		                do {
                    	                i1++;
                            		      try {	
                                		    childNode = operationElementChildList.item(i1);
                                	         if ( childNode.getNodeType() == Node.ELEMENT_NODE )
                                		 {
                            	                    childElement = (Element) childNode;
                                		 }
                                              } catch (Exception e) {}
                            	           } while (i1 < operationElementChildList.getLength() && !childElement.getTagName().equals("operator"));
                		    operatorText = getTextNode(childElement);
                		    // The second operand is only sought when nodes remain after the
                		    // operator, with the same forward scan, and only taken when found.
                		    if (operationElementChildList.getLength() > i1) {
                                    do {
        		                i1++;
                                      try {	
                                        childNode = operationElementChildList.item(i1);
                                           if ( childNode.getNodeType() == Node.ELEMENT_NODE )
                                        {
                            	                   childElement = (Element) childNode;
                                        }
                                      } catch (Exception e) {}
                            	    } while (i1 < operationElementChildList.getLength() && !childElement.getTagName().equals("operand"));
        
                			if (childElement.getTagName().equals("operand"))
                			operand2Text = getElement( childElement, obj ).getValue().toString();                		    
                		    } 
                		    
 
       		            // Comparisons overwrite operand2Text with "true" or "false": == and !=
       		            // compare trimmed strings, the ordering operators compare numbers parsed
       		            // by UDecimalFormat. For example, operands "5 " and "5" with == give
       		            // "true".
       		            if ( operatorText.equals("==")) 	
        	                {
        		            if (operand1Text.trim().equals(operand2Text.trim())) {
        		                operand2Text = "true";
        		            } else {
        		                operand2Text = "false";
        		            }
       		            } 
       		            else if ( operatorText.equals("!=")) 	
        	            {
        		            if (!operand1Text.trim().equals(operand2Text.trim())) {
        		                operand2Text = "true";
        		            } else {
        		                operand2Text = "false";
        		            }
       		            }  
        	            else if ( operatorText.equals(">")) 	
        	            {
        		            if (UDecimalFormat.parseCCYtoDouble(operand1Text) > UDecimalFormat.parseCCYtoDouble(operand2Text)) {
        		                operand2Text = "true";
        		            } else {
        		                operand2Text = "false";
        		            }
       		            }
                	    else if ( operatorText.equals(">=")) 	
                            {
                    	        if (UDecimalFormat.parseCCYtoDouble(operand1Text) >= UDecimalFormat.parseCCYtoDouble(operand2Text)) {
                		     operand2Text = "true";
                		} else {
                		     operand2Text = "false";
                		}
                            }
               		    else if ( operatorText.equals("<")) 	
               		    {
        	                if (UDecimalFormat.parseCCYtoDouble(operand1Text) < UDecimalFormat.parseCCYtoDouble(operand2Text)) {
        		              operand2Text = "true";
        		         } else {
        		              operand2Text = "false";
        		         }
       		            }
       		            else if ( operatorText.equals("<=")) 	
        	            {
        		        if (UDecimalFormat.parseCCYtoDouble(operand1Text) <= UDecimalFormat.parseCCYtoDouble(operand2Text)) {
        		            operand2Text = "true";
        		        } else {
        		            operand2Text = "false";
        		        }
       		            }
                                    

                    		    // Arithmetic runs only when both operand texts are non-empty,
                    		    // combining the parsed numbers and formatting the result with
                    		    // UDecimalFormat.formatCCY; e.g. 10 + 5 stores formatCCY(15.0).
                    		    // After a comparison operand2Text already holds "true" or "false"
                    		    // and no arithmetic operator matches, so that result stands; any
                    		    // other operator leaves the second operand's text as the result.
                    		    if ( !operand1Text.equals("") && !operand2Text.equals("") ) {
                    		        if (operatorText.equals("+")) {
                                        operand2Text = UDecimalFormat.formatCCY(UDecimalFormat.parseCCYtoDouble(operand1Text) + UDecimalFormat.parseCCYtoDouble(operand2Text));
                                    } else if (operatorText.equals("-")) {
                                        operand2Text = UDecimalFormat.formatCCY(UDecimalFormat.parseCCYtoDouble(operand1Text) - UDecimalFormat.parseCCYtoDouble(operand2Text));                            
                                    } else if (operatorText.equals("*")) {
                                        operand2Text = UDecimalFormat.formatCCY(UDecimalFormat.parseCCYtoDouble(operand1Text) * UDecimalFormat.parseCCYtoDouble(operand2Text));
                                    } else if (operatorText.equals("/")) {
                                        operand2Text = UDecimalFormat.formatCCY(UDecimalFormat.parseCCYtoDouble(operand1Text) / UDecimalFormat.parseCCYtoDouble(operand2Text));
                                    } else if (operatorText.equals("%")) {
                                        operand2Text = UDecimalFormat.formatCCY(UDecimalFormat.parseCCYtoDouble(operand1Text) % UDecimalFormat.parseCCYtoDouble(operand2Text));
                                    }
                                }
                		    } //if

                                } //if


                            } //for
                            
                        }

	  
           // An operation element with no operand child returns the empty string.
           return operand2Text;
    }  	 

    /**
     * Subclasses map a field node to the XMLElement holding its text and value for obj; both
     * evaluators resolve every field reference through it.
     */
    protected abstract XMLElement getElement( Node node, Object obj);

	/**
	 * Subclasses read the named field's value from obj, and may throw on failure.
	 */
	protected abstract Object getObjectFieldValue(Object obj, String field) throws Exception;

}
