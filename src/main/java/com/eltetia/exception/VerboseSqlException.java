/*
 * Checked exception that wraps an SQLException and spells out its whole getNextException chain in
 * its message.
 */
package com.eltetia.exception;

import java.sql.SQLException;

public class VerboseSqlException extends Exception {

  public VerboseSqlException( String message, SQLException e ) {
		super( message,  e );
  }

	/**
	 * With no message given, super.getMessage() becomes the cause's toString().
	 */
	public VerboseSqlException( SQLException e ) {
		super( e );
  }

  /**
   * Starts from the base message, then adds one line per SQLException from the cause through
   * getNextException. Each line gives class, message and error code, and the SQLState only when it
   * is non-null, e.g. "...: bad value - ErrorCode(1) SQLState(22001)". A null cause adds no lines.
   */
  public String getMessage() {
    StringBuffer sbMessage = new StringBuffer();
    sbMessage.append( super.getMessage() );
  	SQLException sqlChainedException = (SQLException) getCause();
  	while( sqlChainedException != null ) {
  		sbMessage.append( "\r\n" );
  		sbMessage.append( "Caused by: " + sqlChainedException.getClass().getName() + ": " );
  		sbMessage.append( sqlChainedException.getMessage() + " - " );
  		sbMessage.append( "ErrorCode(" + sqlChainedException.getErrorCode() + ") " );
  		sbMessage.append(
  		  sqlChainedException.getSQLState() == null ?
             "" :
             "SQLState(" + sqlChainedException.getSQLState() + ")"
  		);
  		sqlChainedException = sqlChainedException.getNextException();
  	}
	  return sbMessage.toString();
  }

}
