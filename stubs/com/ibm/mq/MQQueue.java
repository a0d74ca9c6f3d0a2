/*
 * Stand-in for IBM MQ's com.ibm.mq.MQQueue, a queue of the in-memory queue manager in stubs/. A
 * put stores a copy, with ids padded with NULs to 24 bytes and a new unique messageId when the
 * message has none. A get takes the first message whose ids match those set on the given message
 * (any, where they are unset), waiting when asked, and fails with reason 2033 when none comes.
 */
package com.ibm.mq;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.UUID;

public class MQQueue extends MQManagedObject {

	private static final int MQPMO_SYNCPOINT = 2;

	private static final int MQGMO_WAIT = 1;

	private static final int MQGMO_CONVERT = 16384;

	private static long sequence = 0;

	private final MQQueueManager queueManager;

	private final LinkedList messages;

	MQQueue(MQQueueManager queueManager, String queueName, LinkedList messages) {
		this.queueManager = queueManager;
		this.name = queueName;
		this.messages = messages;
	}

	public void put(MQMessage message, MQPutMessageOptions options) throws MQException {
		MQMessage stored = new MQMessage();
		stored.copyFrom(message);
		stored.messageId = isNone(message.messageId) ? newId() : pad(message.messageId);
		stored.correlationId = pad(message.correlationId);
		message.messageId = stored.messageId.clone();
		if ((options.options & MQPMO_SYNCPOINT) != 0)
			queueManager.putUnderSyncpoint(messages, stored);
		else
			add(messages, stored);
	}

	static void add(LinkedList messages, MQMessage message) {
		synchronized (messages) {
			messages.add(message);
			messages.notifyAll();
		}
	}

	public void get(MQMessage message, MQGetMessageOptions options) throws MQException {
		boolean wait = (options.options & MQGMO_WAIT) != 0;
		long end = System.currentTimeMillis() + options.waitInterval;
		synchronized (messages) {
			while (true) {
				Iterator i = messages.iterator();
				while (i.hasNext()) {
					MQMessage candidate = (MQMessage) i.next();
					if (matches(message.messageId, candidate.messageId)
							&& matches(message.correlationId, candidate.correlationId)) {
						i.remove();
						int wanted = message.characterSet;
						message.copyFrom(candidate);
						// Converts the whole body whatever its format, unlike IBM MQ, which
						// converts only formats such as MQSTR.
						if ((options.options & MQGMO_CONVERT) != 0 && wanted != candidate.characterSet) {
							message.characterSet = wanted;
							message.data = new String(candidate.data, candidate.charset())
									.getBytes(message.charset());
						}
						return;
					}
				}
				long left = end - System.currentTimeMillis();
				if (!wait || (options.waitInterval >= 0 && left <= 0))
					throw new MQException(2, 2033, this);
				try {
					messages.wait(options.waitInterval < 0 ? 0 : left);
				} catch (InterruptedException e) {
					throw new MQException(2, 2033, this);
				}
			}
		}
	}

	private static boolean matches(byte[] wanted, byte[] id) {
		return wanted == null || isNone(wanted) || Arrays.equals(pad(wanted), id);
	}

	private static boolean isNone(byte[] id) {
		if (id == null)
			return true;
		for (int i = 0; i < id.length; i++)
			if (id[i] != 0)
				return false;
		return true;
	}

	private static byte[] pad(byte[] id) {
		return id == null ? new byte[24] : Arrays.copyOf(id, 24);
	}

	private static synchronized byte[] newId() {
		UUID uuid = UUID.randomUUID();
		return ByteBuffer.allocate(24).putLong(uuid.getMostSignificantBits())
				.putLong(uuid.getLeastSignificantBits()).putLong(++sequence).array();
	}
}
