/*
 * Exercises MQMessageRouter, with the test itself playing the back end on the in-memory queue
 * manager. The router is opened before and closed after each test. The records it sends are framed
 * with a five-digit length prefix and go out as one message on flush. The back end answers on the
 * request's reply-to queue, with the request's message id as correlation id. The tests cover the
 * order of framed records, a stray reply, non-ASCII bytes, and a prefix longer than its data.
 */
package com.eltetia.sockets.routers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The test is the back end, over the in-memory queue manager of stubs/.
 */
class MQMessageRouterTest {

	private MQMessageRouter router;

	@BeforeEach
	void open() throws IOException {
		// The send and response queue managers are the same QM.ROUTER that the back end opens in
		// answer.
		Hashtable properties = new Hashtable();
		properties.put("defaultHostname", "localhost");
		properties.put("defaultChannel", "SYSTEM.DEF.SVRCONN");
		properties.put("defaultPort", 1414);
		properties.put("responseQueueManagerName", "QM.ROUTER");
		properties.put("sendQueueName", "ROUTER.REQUEST");
		properties.put("sendQueueManagerName", "QM.ROUTER");
		properties.put("modelQueueName", "ROUTER.MODEL");
		properties.put("waitInterval", 2000);
		router = new MQMessageRouter(properties);
		router.open();
	}

	@AfterEach
	void close() throws IOException {
		router.close();
	}

	/**
	 * Takes the request from the send queue and answers it on its reply-to queue; returns the
	 * request's records.
	 */
	private String answer(String reply) throws Exception {
		MQQueueManager backEnd = new MQQueueManager("QM.ROUTER");
		MQMessage request = new MQMessage();
		// Takes the first message on the send queue, which holds every record flushed together.
		backEnd.accessQueue("ROUTER.REQUEST", 2).get(request, new MQGetMessageOptions());
		MQMessage response = new MQMessage();
		// Copying the request's message id into the correlation id is what lets the router tell
		// this reply apart from others on its reply queue.
		response.correlationId = request.messageId;
		response.writeString(reply);
		backEnd.accessQueue(request.replyToQueueName, 16).put(response, new MQPutMessageOptions());
		// Returns the request's whole body as one string, so callers can check its framing.
		return request.readString(request.getMessageLength());
	}

	@Test
	void recordsAreSentFlushedAnsweredAndReadBackInOrder() throws Exception {
		router.send("ONE".getBytes());
		router.send("TWO!".getBytes());
		router.flush();

		// Each record is framed as a five-digit length followed by its bytes: "ONE" becomes
		// 00003ONE and "TWO!" 00004TWO!. The reply carries two framed records, which are read back
		// one per receive.
		assertEquals("00003ONE00004TWO!", answer("00002OK00005AGAIN"));
		assertEquals("OK", new String(router.receive()));
		assertEquals("AGAIN", new String(router.receive()));
	}

	@Test
	void aStrayReplyIsSkippedForTheOneAnsweringTheRequest() throws Exception {
		router.send("ONE".getBytes());
		router.flush();
		MQMessage stray = new MQMessage();
		stray.writeString("00005STRAY");
		// A reply without the request's correlation id is put on the router's reply queue first,
		// so receive has to pass over it to reach the real answer.
		new MQQueueManager("QM.ROUTER").accessQueue(router.replyq.name, 16).put(stray, new MQPutMessageOptions());
		answer("00002OK");

		assertEquals("OK", new String(router.receive()));
	}

	@Test
	void aRecordWithNonAsciiBytesKeepsItsLength() throws Exception {
		// Ñ is one byte in ISO-8859-1, so the prefix counts 3 and the same bytes come back
		// unchanged.
		byte[] record = "A\u00d1O".getBytes(StandardCharsets.ISO_8859_1);
		router.send(record);
		router.flush();

		assertEquals("00003A\u00d1O", answer("00003A\u00d1O"));
		assertArrayEquals(record, router.receive());
	}

	@Test
	void aLengthPrefixPastItsDataIsIncomplete() throws Exception {
		router.send("ONE".getBytes());
		router.flush();
		// The prefix announces 10 bytes but only 5 follow, so receive fails with "Incomplete
		// message".
		answer("00010SHORT");

		IOException e = assertThrows(IOException.class, () -> router.receive());
		assertEquals("Incomplete message", e.getMessage());
	}
}
