/*
 * Holds the shared keys for report generation: the names of the output formats, the integer codes
 * for when a generation task runs, and the names of the request parameters. Every member is a
 * compile-time constant, so classes that implement or reference the interface read the same
 * values.
 */
package com.eltetia.constants;

/**
 * Interface that stores report generator related constants.
 * 
 */
public interface ReportGeneratorConstants extends OutputGenerator
{
	//report rendering output keys
	public static final String REPORT_OUTPUT_PDF = "pdf";
	public static final String REPORT_OUTPUT_XML = "xml";
	public static final String REPORT_OUTPUT_EMAIL = "email";
	/**
	 * The default is an alias of the pdf key, so changing REPORT_OUTPUT_PDF also changes the
	 * default output.
	 */
	public static final String REPORT_OUTPUT_DEFAULT = REPORT_OUTPUT_PDF;

	//report generation task keys
	public static final int GENERATION_TASK_ONDEMAND  = 0;
	public static final int GENERATION_TASK_ON_EOD = 1;

	//report common request parameter keys
	public static final String REQUEST_PARAM_REQUEST_TYPE       = "REQTYPE";
	public static final String REQUEST_PARAM_DATASOURCE_KEY     = "DATASOURCE";
	public static final String REQUEST_PARAM_REPORTS_MODULE     = "MODULE";
	public static final String REQUEST_PARAM_TEMPLATE_PATH      = "TPATH";
	public static final String REQUEST_PARAM_TEMPLATE_NAME      = "TNAME";
	public static final String REQUEST_PARAM_OUTPUT_FILE_PATH   = "OFILEPATH";
	public static final String REQUEST_PARAM_OUTPUT_FILE_NAME   = "OFILENAME";
	public static final String REQUEST_PARAM_OUTPUT_FOLDER      = "OUTFOLDER";
	public static final String REQUEST_PARAM_OUTPUT_FOLDER_ACTION  = "OFACTION";

	/**
	 * These two keys end with an underscore, unlike the whole parameter names above them.
	 */
	public static final String REQUEST_PARAM_REPORT_PARAM = "RPTPARAM_";
	public static final String REQUEST_PARAM_REQUEST_PARAM = "REQPARAM_";
}
