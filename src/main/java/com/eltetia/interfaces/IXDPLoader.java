/*
 * Declares one load call that reads two input streams and writes to an output stream in an int
 * output type, failing with PDFException.
 */
package com.eltetia.interfaces;

import com.eltetia.constants.OutputGenerator;
import com.eltetia.exception.PDFException;

import java.io.InputStream;
import java.io.OutputStream;

public interface IXDPLoader extends OutputGenerator {
	void load(InputStream adobe, InputStream xdp, OutputStream output, int outputType) throws PDFException;
}
