/*
 * Checked exception for document handling, wrapping either a cause or a message.
 */
package com.eltetia.exception;

public class DocumentException extends Exception {

	public DocumentException() {
		super();
	}

	public DocumentException( Exception e ) {
		super( e );
	}

	public DocumentException( String message ) {
		super( message );
	}

}
