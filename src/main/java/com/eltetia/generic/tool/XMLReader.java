package com.eltetia.generic.tool;

import com.eltetia.exception.DocumentException;
import com.eltetia.xml.DOMWrapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an XML document and finds its elements by a dotted path that starts with the root
 * element's name, e.g. "eibs-config.jdbc".
 */
public class XMLReader {

	private static final Logger log = Logger.getLogger(XMLReader.class);

	/**
	 * Stays null when the document cannot be parsed, so nothing is found.
	 */
	private Document document = null;

	public XMLReader(InputStream anInputStream) {
		try {
			DOMWrapper wrapper = new DOMWrapper(anInputStream);
			wrapper.parseDocument();
			document = wrapper.getDocument();
		} catch (DocumentException e) {
			// A parse failure is only logged. The reader is still built, and every lookup returns
			// null.
			log.error(e);
		}
	}

	/**
	 * Returns an Iterator of AdapterNode over every element reached by the dotted path from the
	 * root element, or null when there is none.
	 */
	public Iterator lookForElement(String path) {
		if (document == null)
			return null;
		// Names are split on dots, so an element whose name contains a dot cannot be reached.
		String[] names = path.split("\\.");
		List nodes = new ArrayList();
		Element root = document.getDocumentElement();
		// If the first name does not match the root, the list stays empty through every step and
		// the result is null.
		if (root.getNodeName().equals(names[0]))
			nodes.add(root);
		// Each step gathers matching element children of every node found so far, so one path can
		// fan out. For example, two <jdbc> sections with one <db> each give two results.
		for (int n = 1; n < names.length; n++) {
			List children = new ArrayList();
			for (int i = 0; i < nodes.size(); i++) {
				NodeList list = ((Node) nodes.get(i)).getChildNodes();
				for (int j = 0; j < list.getLength(); j++) {
					Node child = list.item(j);
					// Only direct children are matched. Text, comment and deeper nodes are passed
					// over.
					if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(names[n]))
						children.add(child);
				}
			}
			nodes = children;
		}
		// The result is null rather than an empty iterator, so callers must check it.
		if (nodes.isEmpty())
			return null;
		List adapters = new ArrayList();
		for (int i = 0; i < nodes.size(); i++)
			adapters.add(new AdapterNode((Node) nodes.get(i)));
		return adapters.iterator();
	}

	/**
	 * Wraps one DOM node.
	 */
	public static class AdapterNode {

		private Node node;

		public AdapterNode(Node node) {
			this.node = node;
		}

		public int childCount() {
			return node.getChildNodes().getLength();
		}

		public AdapterNode child(int index) {
			// This index counts every child node, whitespace text included, unlike the path
			// lookup.
			return new AdapterNode(node.getChildNodes().item(index));
		}

		/**
		 * The DOM node type: 1 is an element.
		 */
		public int getType() {
			return node.getNodeType();
		}

		public String getName() {
			return node.getNodeName();
		}

		/**
		 * Returns null when the node is not an element or has no such attribute.
		 */
		public String getAttributeValue(String name) {
			// A bare getAttribute would give "" for a missing attribute. The check keeps "absent"
			// (null) apart from an empty value.
			if (node.getNodeType() != Node.ELEMENT_NODE || !((Element) node).hasAttribute(name))
				return null;
			return ((Element) node).getAttribute(name);
		}
	}
}
