/*
 * Holds one DOM Document that is either built empty around a named root element or parsed lazily
 * from an XML source, and offers lookups, element creation and serialization over it. The source
 * constructors only store the InputSource; parsing happens in parseDocument or on the first
 * getDocument call, which the other methods go through. The DocumentBuilderFactory is made on
 * first need and reused by later builds. outputProperties collects transformer settings that
 * output applies when writing, and toString serializes through output.
 */
package com.eltetia.xml;

import com.eltetia.exception.DocumentException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.InputSource;

/**
 * Provides an abstract layer for easier manipulation of a DOM structured Document.
 *
 */
public class DOMWrapper {


	/**
	 * Set only by the source constructors; parseDocument reads from it.
	 */
	private InputSource source = null;
	private DocumentBuilderFactory builderFactory = null;
	private Document document = null;
	/**
	 * Transformer output properties keyed by OutputKeys names, filled by setEncoding and applied
	 * in output.
	 */
	private HashMap outputProperties = new HashMap();

 
	
	public DOMWrapper(
		String mamespaceURI, 
		String rootElementQualifiedName, 
		String docTypePublicId, 
		String docTypeSystemId)
		throws DocumentException {
		
			setDocument(
				mamespaceURI, 
				rootElementQualifiedName, 
				docTypePublicId, docTypeSystemId
				);
	}
	
	public DOMWrapper(String rootElementQualifiedName)
		throws DocumentException {
			// Builds the document with no namespace and no public or system identifier.
			this(null, rootElementQualifiedName, null, null);
	}

	public DOMWrapper(InputSource source) throws DocumentException {
		// Nothing is parsed here; document stays null until parseDocument or getDocument runs.
		this.source = source;
	}

	public DOMWrapper(InputStream stream) throws DocumentException {
		this(new InputSource(stream));
	}

	public DOMWrapper(File fFile)
		throws FileNotFoundException, DocumentException {
		this(new FileInputStream(fFile));
	}

	/**
	 * Creates a factory that is namespace aware, validates only when asked, and has external
	 * general and parameter entities turned off; a parser that rejects these features surfaces as
	 * DocumentException.
	 */
	private void newBuilderFactory(boolean validation) throws DocumentException{
		try {
			builderFactory = DocumentBuilderFactory.newInstance();
			builderFactory.setNamespaceAware(true);//always namespace aware
			builderFactory.setValidating(validation);
			// do not resolve external entities
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			throw new DocumentException(e);
		}
	}

	public void parseDocument(boolean validation) throws DocumentException {
		try {
			// A factory set through setBuilderFactory or made by an earlier call is reused, with
			// only its validating flag changed.
			if (builderFactory == null)
				newBuilderFactory(validation);
			else
				builderFactory.setValidating(validation);
			DocumentBuilder docBuilder = builderFactory.newDocumentBuilder();
			document = docBuilder.parse(source);
			// normalize merges adjacent text nodes and drops empty ones under the root, so
			// DOMUtil.getTextNode sees one text node per run of text.
			document.getDocumentElement().normalize();
		} catch (Exception e) {
			throw new DocumentException(e);
		}

	}

	public void parseDocument() throws DocumentException {
		parseDocument(false);
	}

	public void setDocument(
		String namespaceURI, 
		String qualifiedName,	
		String docTypePublicId, 
		String docTypeSystemId)
		throws DocumentException {
		try {
			if (builderFactory == null)
				newBuilderFactory(false);
			DocumentBuilder docBuilder = builderFactory.newDocumentBuilder();
			DOMImplementation impl = docBuilder.getDOMImplementation();
			DocumentType docType = null;

			// The doctype carries the root's qualified name and the given identifiers;
			// createDocument then builds a document whose root element has that name in
			// namespaceURI.
			docType = impl.createDocumentType(qualifiedName, docTypePublicId, docTypeSystemId);
			document = impl.createDocument(namespaceURI, qualifiedName, docType);
			document.getDocumentElement().normalize();
		} catch (Exception e) {
			throw new DocumentException(e);
		}
	}

	public void setDocument(String rootElementQualifiedName)
	throws DocumentException {
		setDocument(
			null, 
			rootElementQualifiedName, 
			null, null);
	}

	public Document getDocument() {
		// Parses on first use; a parse failure is swallowed and document stays null, so callers
		// then receive null.
		if (document == null)
			try {
				parseDocument();
			} catch (DocumentException e) {
			}
		return document;
	}

	public void setBuilderFactory(DocumentBuilderFactory builderFactory) {
		this.builderFactory = builderFactory;
	}

	public void setEncoding(String value) {
		// Takes effect the next time output runs.
		outputProperties.put(OutputKeys.ENCODING, value);
	}



    public String toString()
	{
		try{
			ByteArrayOutputStream out = new ByteArrayOutputStream();	
			output(out);
			// The bytes are decoded with the platform default charset, and null is returned if
			// serialization fails.
			return out.toString();
		}catch(DocumentException e){
			return null;	
		}
        
	}

	/** 
	 * Writes this document data in the stream.
	 */
	public void output(OutputStream out) throws DocumentException {
		try {
			// A transformer with no stylesheet copies the document to the stream as is, after
			// every stored output property is set on it.
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer();
			if (outputProperties != null) {
				Iterator i = outputProperties.entrySet().iterator();
				while (i.hasNext()) {
					Map.Entry entry = (Map.Entry) i.next();
					transformer.setOutputProperty(
						entry.getKey().toString(),
						entry.getValue().toString());
				}
			}
			Source input = new DOMSource(getDocument());
			Result output = new StreamResult(out);
			transformer.transform(input, output);
		} catch (TransformerException e) {
			throw new DocumentException(e);
		}
	}	

	public NodeList getElementNodeList(String childElementTagName) {
		
		return DOMUtil.getNodeChildElements(getDocument(), childElementTagName);
	}
	
	public NodeList getElementNodeList(String elementTagName, String childElementTagName) {
	
		// The first element with that tag name.
		return DOMUtil.getNodeChildElements(getElementNode(elementTagName, 0), childElementTagName);
	}
	
	public NodeList getElementNodeList(
		String elementTagName, 
		String childElementTagName, 
		int index){

		return DOMUtil.getNodeChildElements(
			getElementNode(elementTagName, index),
			childElementTagName
			);	
	}

	public Element getElementNode(String id) {
		// getElementById only finds attributes the DOM knows as ID-typed, for example through a
		// DTD or setIdAttribute.
		return getDocument().getElementById(id);
	}
	 
	/**
	 * index counts matches anywhere in the document, in document order, starting at 0.
	 */
	public Element getElementNode(String elementTagName, int index) {
		return DOMUtil.getNodeChildElement(
			getDocument(),
			elementTagName,
			index );
	}
	
	public Element getElementNode(
		String elementTagName, 
		String attributeName, 
		String attributeValue) {

		Element elem = null;
		NodeList nodeList = getDocument().getElementsByTagName(elementTagName);

		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				elem = (Element) node;
				// getAttribute returns an empty string for a missing attribute, so an
				// attributeValue of "" also matches elements without it. The first match in
				// document order wins.
				if (elem.getAttribute(attributeName).equals(attributeValue)) {
					return elem;
				}
			}
		}
		return null;
	}

	public String getTextNode(String elementTagName)
    {
    
       String retcad="";
       try{
         // Reads the first element named elementTagName anywhere in the document; any exception
         // yields an empty string.
         NodeList elementChildList = getDocument().getElementsByTagName(elementTagName);
         for ( int i = 0 ; i < elementChildList.getLength() ; i++ ){
             Node childNode =  elementChildList.item(i);
             if ( childNode.getNodeType() == Node.ELEMENT_NODE )
             {
               Element childElement = (Element) childNode;
                retcad=DOMUtil.getTextNode(childElement);
                 return retcad;
             }
           }
          }catch(Exception e){
            return "";
          } 
        return retcad;
    }	

	public Element addElement(String elementTagName, Element ele, String text) {
        Element elem = addElement(elementTagName, ele);
        // The new element is attached to ele first, and the text node becomes its only child.
        elem.appendChild(getDocument().createTextNode(text));
        return elem;

    }


	public Element addElement(String elementTagName, Element ele) {
		return DOMUtil.addElement(
			getDocument().createElement(elementTagName), ele);
	}
	
	public Element addElement(String elementTagName) {
		// Appends directly under the root element.
		return addElement(elementTagName,
			getDocument().getDocumentElement());
	}

	public void addTextNode(String elementTagName, String text, Element ele)
	{
		try{
			// Any exception while creating or appending is ignored.
			addElement(elementTagName, ele).appendChild(getDocument().createTextNode(text));
		}catch(Exception e){}
	
	}


    public void addTextNode(String elementTagName, String text) {
        try {
            addTextNode(elementTagName, text,
                getDocument().getDocumentElement());
        } catch (Exception ex) {
        }

    }

    public void addProcessingInstructions( String target,String data)
	{

                ProcessingInstruction xmlstylesheet = getDocument().createProcessingInstruction(target, data);
                // Inserting before the root element places the instruction in the prolog, for
                // example an xml-stylesheet instruction ahead of the root.
                getDocument().insertBefore(xmlstylesheet, getDocument().getDocumentElement());
    }	 

}
