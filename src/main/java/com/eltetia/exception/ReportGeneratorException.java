/*
 * Checked exception for report generation that carries a message, a cause, both, or neither.
 */
package com.eltetia.exception;

public class ReportGeneratorException extends Exception {

  public ReportGeneratorException() {
    super();
  }

  public ReportGeneratorException(Exception cause) {
    super(cause);
  }

  public ReportGeneratorException( String message ) {
    super( message );
  }

  public ReportGeneratorException( String message, Exception cause ) {
    super( message, cause );
  }
}
