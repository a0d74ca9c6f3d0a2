/*
 * Checked exception for XML handling, wrapping either a cause or a message.
 */
package com.eltetia.exception;

public class XMLException extends Exception {

	public XMLException() { 
		super();
	}
	
	public XMLException( Exception e ) {
		super( e );
  }
	
  public XMLException( String message ) {
  	super( message );
  }
  
}
