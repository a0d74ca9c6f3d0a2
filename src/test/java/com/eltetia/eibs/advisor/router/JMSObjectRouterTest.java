package com.eltetia.eibs.advisor.router;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The test is the back-end message handler, on the embedded ActiveMQ broker of jndi.properties.
 */
class JMSObjectRouterTest {

	private final JMSObjectRouter router = new JMSObjectRouter("jms/QCF", "jms/REQUEST", "jms/REPLY", 1000);

	@AfterEach
	void close() throws IOException {
		router.close();
	}

	/**
	 * Takes the request from the send queue and answers with its number doubled, under the given
	 * correlation id, or the request's own when it is null. ActiveMQ trusts java.lang payloads.
	 */
	private void answer(String correlationId) throws Exception {
		InitialContext context = new InitialContext();
		QueueConnection connection = ((QueueConnectionFactory) context.lookup("java:comp/env/jms/QCF"))
				.createQueueConnection();
		try {
			connection.start();
			QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			ObjectMessage request = (ObjectMessage) session
					.createReceiver((Queue) context.lookup("java:comp/env/jms/REQUEST")).receive(5000);
			ObjectMessage response = session.createObjectMessage(
					Integer.valueOf(2 * ((Integer) request.getObject()).intValue()));
			// With null, the reply keeps the request's correlation id, which is what the router
			// matches on.
			response.setJMSCorrelationID(correlationId != null ? correlationId : request.getJMSCorrelationID());
			session.createSender((Queue) context.lookup("java:comp/env/jms/REPLY")).send(response);
		} finally {
			connection.close();
		}
	}

	@Test
	void anObjectMakesTheRoundTrip() throws Exception {
		router.open();
		router.send(Integer.valueOf(21));
		// The handler runs on this thread after send returns, so send must not wait for the reply.
		answer(null);

		assertEquals(Integer.valueOf(42), router.receive());
	}

	@Test
	void aReplyUnderAnotherCorrelationIdIsNotTaken() throws Exception {
		router.open();
		router.send(Integer.valueOf(21));
		answer("CORR:OTHER");

		// A reply under a different correlation id is not handed over, and receive ends in an
		// IOException.
		assertThrows(IOException.class, () -> router.receive());
	}
}
