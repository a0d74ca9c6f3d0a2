/*
 * Checked exception that carries a message, a cause, both, or neither.
 */
package com.eltetia.exception;

public class EODException extends Exception {

  public EODException() {
  }

  public EODException(String message, Throwable cause) {
    super(message, cause);
  }

  public EODException(Throwable cause) {
    super(cause);
  }

  public EODException(String message) {
    super(message);
  }

}
