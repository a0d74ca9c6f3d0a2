/*
 * Checked exception for XML transformation failures, wrapping either a cause or a message.
 */
package com.eltetia.exception;

public class XMLTransformationException extends Exception {

	public XMLTransformationException() { 
		super();
	}
	
	public XMLTransformationException( Exception e ) {
		super( e );
  }
	
  public XMLTransformationException( String message ) {
  	super( message );
  }

}
