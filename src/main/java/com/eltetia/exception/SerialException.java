/*
 * Checked exception for serial handling, created with or without a message.
 */
package com.eltetia.exception;

public class SerialException extends Exception {

	public SerialException() {
   	super();
	}

	public SerialException( String message ) {
   	super( message );
	}

}
