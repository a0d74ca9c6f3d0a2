/*
 * Checked exception for email handling, created with or without a message.
 */
package com.eltetia.exception;

public class EmailException extends Exception {

  public EmailException() {
    super();
  }

  public EmailException( String message ) {
    super( message );
  }

}
