/*
 * Declares one transformation that takes a source and a stylesheet as StreamSources, a parameter
 * map and an int output type, and writes the result to an OutputStream, failing with
 * XMLTransformationException.
 */
package com.eltetia.interfaces;

import com.eltetia.constants.OutputGenerator;
import com.eltetia.exception.XMLTransformationException;

import java.io.OutputStream;
import java.util.Map;

import javax.xml.transform.stream.StreamSource;

public interface IXMLTransformation extends OutputGenerator
{
	public void transform(StreamSource source, StreamSource xsl, Map params, OutputStream data, int type) throws XMLTransformationException;
}
