package com.eltetia.constants;

/**
 * Codes for output requests: bit-flag request types, numbered output and template formats, and a
 * file-name suffix for each format.
 */
public interface OutputGenerator {

	/**
	 * Request types are distinct powers of two, so they can be combined with OR, for example
	 * GENERATE|MAIL = 0x0005, and tested with AND.
	 */
	int REQUEST_TYPE_GENERATE = 0x0001;

	int REQUEST_TYPE_FILE = 0x0002;

	int REQUEST_TYPE_MAIL = 0x0004;

	int REQUEST_TYPE_PRINT = 0x0008;

	/**
	 * Output formats are plain sequential codes, not bit flags, and EMAIL jumps to 10.
	 */
	int OUTPUT_FORMAT_PDF = 0;

	int OUTPUT_FORMAT_XML = 1;

	int OUTPUT_FORMAT_HTML = 2;

	int OUTPUT_FORMAT_RTF = 3;

	int OUTPUT_FORMAT_XDP = 4;

	int OUTPUT_FORMAT_EXCEL = 5;

	int OUTPUT_FORMAT_DOC = 6;

	int OUTPUT_FORMAT_EMAIL = 10;

	int TEMPLATE_FORMAT_RPT = 0;

	int TEMPLATE_FORMAT_XML = 1;

	int TEMPLATE_FORMAT_PDF = 2;

	String OUTPUT_FILE_NAME_PDF = ".pdf";

	String OUTPUT_FILE_NAME_XML = ".xml";

	String OUTPUT_FILE_NAME_HTML = ".html";

	String OUTPUT_FILE_NAME_RTF = ".rtf";

	String OUTPUT_FILE_NAME_XDP = ".xdp";

	String OUTPUT_FILE_NAME_XLS = ".xls";

	String OUTPUT_FILE_NAME_DOC = ".doc";

	/**
	 * Unlike the other suffixes it has no leading dot.
	 */
	String OUTPUT_FILE_NAME_EMAIL = "email";

	String TEMPLATE_FILE_NAME_RPT = ".rpt";

	/**
	 * Same ".xml" as OUTPUT_FILE_NAME_XML, so the suffix alone cannot tell a template from an
	 * output.
	 */
	String TEMPLATE_FILE_NAME_XML = ".xml";

	String TEMPLATE_FILE_NAME_XSL = ".xsl";

	String TEMPLATE_FILE_NAME_PDF = ".pdf";

	String DATASOURCE_KEY_WINDOWS = "WINDOWS";
}
