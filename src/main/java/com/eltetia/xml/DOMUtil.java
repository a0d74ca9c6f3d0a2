/*
 * Static helpers over the W3C DOM that find elements by tag name, read the first direct text child
 * of an element, and append child elements. Lookups go through getNodeChildElements, which accepts
 * an Element or a Document. The text readers find the first matching element and hand it to
 * getTextNode(Element). They and addElement swallow exceptions, returning an empty string or the
 * new element instead.
 */
package com.eltetia.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A collection of DOM utilities for simplifying DOM management. 
 * 
 */
public class DOMUtil {
	
	/**
	 * Returns the index-th match among all descendants named childElementTagName; NodeList.item
	 * gives null when index is out of range, for example index 2 with only two matches.
	 */
	public static Element getNodeChildElement(
		Node node,
		String childElementTagName,
		int index) {
			
			NodeList childElementList = getNodeChildElements(node, childElementTagName);
			Element childElement = (Element) childElementList.item(index);

		return childElement;
	}
	
	public static NodeList getNodeChildElements(Node node, String childElementTagName) {
		
		NodeList childElementList = null;
		// Only element and document nodes are searched, and any other node type leaves the list
		// null. getElementsByTagName matches descendants at any depth in document order, not only
		// direct children.
		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE :
				childElementList = ((Element) node).getElementsByTagName(childElementTagName);
				break;
			case Node.DOCUMENT_NODE :
				childElementList = ((Document) node).getElementsByTagName(childElementTagName);
				break;
		}
		
		return childElementList; 
	}
	
	/**
    * Get node text value.
   */
    public static String getTextNode(String elementTagName, Element ele)
    {
    	
       String retcad="";
       try{
         NodeList elementChildList = ele.getElementsByTagName(elementTagName);
         // The first match's text is returned; with no match the initial empty string comes back.
         for ( int i = 0 ; i < elementChildList.getLength() ; i++ ){
             Node childNode = elementChildList.item(i);
             if ( childNode.getNodeType() == Node.ELEMENT_NODE )
             {
               Element childElement = (Element) childNode;
                retcad=getTextNode(childElement);
                 return retcad;
             }
           }
          }catch(Exception e){
            return "";
          } 
        return retcad;
    }
    
     /**
     * Get text node.
     */
    public static String getTextNode(Element ele)
    {
    	
       String retcad="";
       try{
         NodeList elementChildList =  ele.getChildNodes();
         // Only a direct child of type TEXT_NODE counts and the first one wins, so <a>x<b/>y</a>
         // gives "x"; an element with no such child gives an empty string.
         for ( int i = 0 ; i < elementChildList.getLength() ; i++ ){
             Node childNode =  elementChildList.item(i);
             if ( (childNode.getNodeType() == Node.TEXT_NODE) )
             {
               
               retcad=childNode.getNodeValue();
               return retcad;
             }
           }
          }catch(Exception e){
            return "";
          } 
        return retcad;
    }  
    
    
    public static String getTextNode(String namespaceURI, String elementLocalTagName, Element ele)
    {
	String retcad="";

	try{
	    NodeList elementChildList = ele.getElementsByTagNameNS(namespaceURI, elementLocalTagName);
	    for ( int i = 0 ; i < elementChildList.getLength() ; i++ ){
            
             Node childNode =  elementChildList.item(i);
             if ( childNode.getNodeType() == Node.ELEMENT_NODE )
             {
               Element childElement = (Element) childNode;
                retcad=getTextNode(childElement);
                 return retcad;
             }
           }
          }catch(Exception e){
            return "";
          } 
        return retcad;
    }

    
    public static Element addElement(Element newElement, Element element)
    {
        // Any failure to append is ignored, and newElement is returned whether or not it was
        // attached.
        try {
            element.appendChild(newElement);
        } catch (Exception ex) {
        }

        return newElement;
    }    	
	
}
