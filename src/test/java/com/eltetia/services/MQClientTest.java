/*
 * Exercises MQClient over its "default" entry. It covers put, get by message and correlation id,
 * and putAndGet, and it checks that a get matching nothing returns null within the configured
 * wait. A name missing from the configuration fails at construction.
 */
package com.eltetia.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * Runs over the in-memory queue manager of stubs/ with the "default" entry of eibs-config.xml.
 */
class MQClientTest {

	@Test
	void putThenGetByIdsAndPutAndGet() {
		MQClient client = new MQClient("default");
		assertTrue(client.put("first", "ID-A", "CORR-A", "TEST"));
		assertTrue(client.put("second", "ID-B", "CORR-B", "TEST"));

		// Messages are fetched by their ids, not in arrival order: the second message put comes
		// back first.
		assertEquals("second", client.get("ID-B", "CORR-B", 0));
		assertEquals("first", client.get("ID-A", "CORR-A", 0));
		// putAndGet waits on the same ids it puts with, so the message it sends is the one it gets
		// back.
		assertEquals("third", client.putAndGet("third", "ID-C", "CORR-C", "TEST", "ID-C", "CORR-C", 0));
	}

	@Test
	void aGetThatMatchesNothingReturnsNullAfterTheConfiguredWait() {
		MQClient client = new MQClient("default");
		// The configured waitInterval is 1000 ms, far below the built-in 15 s.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertNull(client.get("NO-SUCH-ID", null, -1)));
	}

	@Test
	void anUnknownConfigurationThrows() {
		// The constructor throws a RuntimeException for an entry name that is not in the
		// configuration.
		assertThrows(RuntimeException.class, () -> new MQClient("no-such-entry"));
	}
}
