/*
 * Checked exception for PDF handling, wrapping either a cause or a message.
 */
package com.eltetia.exception;

public class PDFException extends Exception {

  public PDFException() {
    super();
  }

  public PDFException( Exception e ) {
    super( e );
  }

  public PDFException( String message ) {
    super( message );
  }

}
