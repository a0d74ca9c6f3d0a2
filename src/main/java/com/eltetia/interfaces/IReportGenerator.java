/*
 * Adds one report call that takes an int output type, an XML template, an output file, and maps of
 * connection and report parameters.
 */
package com.eltetia.interfaces;

import com.eltetia.exception.ReportGeneratorException;

import java.util.Map;

public interface IReportGenerator extends IFileGenerator
{
  public void generateOutput(int outputType, String xmlTemplate, String outputFile, Map connectionParams, Map reportParams ) throws ReportGeneratorException ;
}
