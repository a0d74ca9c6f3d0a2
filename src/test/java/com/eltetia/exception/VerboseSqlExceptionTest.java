/*
 * Checks that VerboseSqlException appends, after its own message, one "Caused by" line for each
 * SQLException in the next-exception chain. Each line carries the class, message, error code and
 * SQL state, and the lines are joined by CRLF.
 */
package com.eltetia.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.SQLException;

import org.junit.jupiter.api.Test;

class VerboseSqlExceptionTest {

	@Test
	void eachExceptionOfTheChainGivesACausedByLine() {
		SQLException first = new SQLException("table not found", "42S02", 1);
		// The null SQL state gives no "SQLState(" part on the last line, but the space before it
		// stays, as the expected text shows.
		first.setNextException(new SQLException("rolled back", null, 2));

		assertEquals("query failed\r\n"
				+ "Caused by: java.sql.SQLException: table not found - ErrorCode(1) SQLState(42S02)\r\n"
				+ "Caused by: java.sql.SQLException: rolled back - ErrorCode(2) ",
				new VerboseSqlException("query failed", first).getMessage());
	}
}
