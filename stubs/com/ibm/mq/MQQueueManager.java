/*
 * Stand-in for IBM MQ's com.ibm.mq.MQQueueManager: an in-memory queue manager in stubs/, for no
 * IBM MQ queue manager can be had here. It keeps the queues of each queue manager name for the
 * life of the JVM and makes a queue when it is first opened; host, channel and port are not used.
 * A put under syncpoint shows at commit and is dropped at disconnect. Opening with a dynamic
 * name such as "REPLY_*" (a model queue) makes a new queue whose name starts with "REPLY_".
 */
package com.ibm.mq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MQQueueManager extends MQManagedObject {

	/**
	 * Queue manager name to a map of queue name to its list of messages.
	 */
	private static final Map queueManagers = new HashMap();

	private static int dynamicQueues = 0;

	/**
	 * Puts under syncpoint not yet committed: the queue's list, then the message.
	 */
	private final List pending = new ArrayList();

	/**
	 * Connects to nothing, whereas IBM MQ throws here when no queue manager of that name can be
	 * reached.
	 */
	public MQQueueManager(String queueManagerName) throws MQException {
		name = queueManagerName;
	}

	public MQQueueManager(String queueManagerName, Hashtable properties) throws MQException {
		this(queueManagerName);
	}

	public MQQueue accessQueue(String queueName, int openOptions) throws MQException {
		return accessQueue(queueName, openOptions, null, null, null);
	}

	public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName,
			String dynamicQueueName, String alternateUserId) throws MQException {
		String owner = (queueManagerName == null || queueManagerName.length() == 0) ? name
				: queueManagerName;
		String opened = queueName;
		if (dynamicQueueName != null && dynamicQueueName.endsWith("*")) {
			synchronized (queueManagers) {
				opened = dynamicQueueName.substring(0, dynamicQueueName.length() - 1)
						+ (++dynamicQueues);
			}
		}
		return new MQQueue(this, opened, messages(owner, opened));
	}

	private static LinkedList messages(String queueManagerName, String queueName) {
		synchronized (queueManagers) {
			Map queues = (Map) queueManagers.get(queueManagerName);
			if (queues == null) {
				queues = new HashMap();
				queueManagers.put(queueManagerName, queues);
			}
			LinkedList messages = (LinkedList) queues.get(queueName);
			if (messages == null) {
				messages = new LinkedList();
				queues.put(queueName, messages);
			}
			return messages;
		}
	}

	synchronized void putUnderSyncpoint(LinkedList messages, MQMessage message) {
		pending.add(messages);
		pending.add(message);
	}

	public synchronized void commit() throws MQException {
		for (int i = 0; i < pending.size(); i += 2)
			MQQueue.add((LinkedList) pending.get(i), (MQMessage) pending.get(i + 1));
		pending.clear();
	}

	public synchronized void disconnect() throws MQException {
		pending.clear();
	}

	public void close() throws MQException {
		disconnect();
	}
}
