/*
 * Sends and receives text messages through IBM MQ in client mode, using connection settings looked
 * up by name in the ConfReader cache. The constructor copies those settings into fields and into
 * MQEnvironment's static fields, which every instance shares, so the latest constructor's host,
 * channel, port and CCSID apply to later connections. Each public call opens its own queue-manager
 * connection, puts under syncpoint, gets, or does both, then commits and disconnects. One
 * MQMessage field is reused by puts and replaced by each get, and the wait interval carries over
 * between gets. Most failures are logged and returned as false or null.
 */
package com.eltetia.services;

import com.eltetia.configuration.ConfReader;
import com.eltetia.configuration.JBIBMMQClient;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;

import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class MQClient {
	private String qManagerName = null;
	private String channel = "SYSTEM.AUTO.SVRCONN";
	private int port = 1414;
	/**
	 * Only a positive value is applied to MQEnvironment; this -1 default, or a 0 from
	 * configuration, leaves its CCSID unchanged.
	 */
	private int ccsid = -1;
	private String hostname = null;
	private String requestQueueName = null;
	private String responseQueueName = null;
	/**
	 * Set by openQmgrConn and used by the put and get helpers until closeQmgrConn disconnects it,
	 * so those helpers only run between the two calls.
	 */
	private MQQueueManager qManager = null;
	/**
	 * Shared by puts; getMsg replaces it with a new message, so header fields set by a put last
	 * only until the next get.
	 */
	private MQMessage mqMsg = null;
	private String applicationName = null;
	/**
	 * Milliseconds; replaced by the configured value in the constructor and by any non-negative
	 * wait passed to a get.
	 */
	private int waitInterval = 15000; // 15 sec

	private static final Logger logger = Logger.getLogger(MQClient.class);

	/**
	 * Key looked up in the IBM MQ client cache; the no-argument constructor keeps this value.
	 */
	private String configToLoad = "default";
	private String configFile = "eibs-config.xml";

	public MQClient() {
		this(null);
	}

	public MQClient(String pConfigToLoad) {
		mqMsg = new MQMessage();

		if (pConfigToLoad != null) {
			configToLoad = pConfigToLoad;
		}

		ConfReader cf = ConfReader.getConfReader();
		Hashtable ht = cf.getIbmMqClientCache();

		JBIBMMQClient config = (JBIBMMQClient) ht.get(configToLoad);
		// A missing key is logged and then thrown, so no instance exists without a configuration
		// entry.
		if (config == null) {

			logger
					.error(new StringBuffer(
							"Configuration doesn't exist: '").append(
							configToLoad).append("'").toString());

			throw new RuntimeException(new StringBuffer(
					"Configuration doesn't exist: '").append(configToLoad)
					.append("'").toString());

		}

		// These copies overwrite the field initializers, which is why the port and channel
		// defaults are applied again below when the configuration leaves them unset.
		qManagerName = config.getQManagerName();
		channel = config.getChannel();
		hostname = config.getHostname();
		requestQueueName = config.getRequestQueueName();
		responseQueueName = config.getResponseQueueName();
		port = config.getPort();
		ccsid = config.getCcsid();
		waitInterval = config.getWaitInterval();

		if (port == 0) {
			port = 1414;
		}

		if (channel == null) {
			channel = "SYSTEM.AUTO.SVRCONN";
		}

		// MQEnvironment fields are static, so these settings affect every MQQueueManager created
		// later in the JVM, including those of other MQClient instances.
		MQEnvironment.hostname = hostname;
		MQEnvironment.channel = channel;
		MQEnvironment.port = port;

		// The client transport makes the queue-manager connection go over the network to hostname
		// and port rather than through local bindings.
		MQEnvironment.properties.put("transport",
				"MQSeries Client");

		MQEnvironment.properties.put("connectOptions",
				new Integer(0));

		if (ccsid > 0) {
			MQEnvironment.CCSID = ccsid;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("Config Params.  - Host: '").append(
					hostname).append("' - Port: '").append(port).append(
					"' - QMgr: '").append(qManagerName).append("' - Channel: '")
					.append(channel).append("' - CCSID: '").append(ccsid)
					.append("' - RequestQueue: '").append(requestQueueName)
					.append("' - ResponseQueue: '").append(responseQueueName)
					.append("'").toString());
		}
	}

	/**
	 * Connects with whatever MQEnvironment holds at this moment. A failure becomes an unchecked
	 * RuntimeException carrying the cause's text, so public calls throw instead of returning false
	 * or null.
	 */
	private void openQmgrConn() {
		try {
			qManager = new MQQueueManager(qManagerName);
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer(
						"Connection succesful to  Host : ").append(hostname)
						.append(" - QMgr : ").append(qManagerName).append(
								" - Port : ").append(port).append(
								" - Channel : ").append(channel).toString());
			}
		} catch (MQException e) {
			logger
					.error(new StringBuffer("Connection to QManager ").append(
							qManagerName).append(" failed.").toString());
			throw new RuntimeException(e.getCause() != null ? e.getCause()
					.toString() : e.toString());
		}
	}

	/**
	 * Runs on a connection of its own: closeQmgrConn commits the syncpoint put, which makes the
	 * message visible, and then disconnects.
	 */
	public boolean put(String msg) {
		boolean response = false;

		openQmgrConn();
		response = putMsg(msg);
		closeQmgrConn();
		return response;
	}

	private boolean putMsg(String msg) {
		int opt = MQConstants.MQOO_OUTPUT;
		MQQueue reqQueue = null;

		try {
			reqQueue = qManager.accessQueue(requestQueueName, opt);
			// The reused message may still hold an earlier body, so clearing it first leaves only
			// msg; writeBytes drops the high byte of each character.
			mqMsg.clearMessage();
			mqMsg.writeBytes(msg);
		} catch (MQException e) {
			logger.error(new StringBuffer("Connection to queue ").append(
					requestQueueName).append(" failed.").toString());
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			logger
					.error(new StringBuffer("Creation of MQMessage '").append(
							msg).append("' failed.").toString());
			e.printStackTrace();
			return false;
		}

		// The string format is what getMsg checks for, so messages put here pass that check when
		// they are read back.
		mqMsg.format = MQConstants.MQFMT_STRING;

		mqMsg.putApplicationType = MQConstants.MQAT_JAVA;

		if (this.applicationName != null) {
			mqMsg.putApplicationName = this.applicationName;
		}

		// opciones para enviar el mensaje
		MQPutMessageOptions pmo = new MQPutMessageOptions();
		// Under syncpoint the message stays invisible to other readers until the queue manager
		// commits in closeQmgrConn or putAndGet.
		pmo.options = MQConstants.MQPMO_SYNCPOINT;

		// enviando mensaje a la cola de salida
		try {
			reqQueue.put(mqMsg, pmo);
		} catch (MQException e) {
			logger.error(new StringBuffer("Put message in queue ").append(
					requestQueueName).append(" failed.").toString());
			e.printStackTrace();
			return false;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("Message succesful sended. MSG : '")
					.append(msg).append("' QUEUE : ").append(requestQueueName)
					.toString());
		}

		try {
			// A failed close is only logged; the message has already been put, so the result stays
			// true.
			reqQueue.close();
		} catch (MQException e) {
			logger.error(new StringBuffer("Error closing queue ").append(
					requestQueueName).toString());
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Commit comes before disconnect so that syncpoint puts are delivered.
	 */
	private void closeQmgrConn() {
		try {
			qManager.commit();
			qManager.disconnect();
		} catch (MQException e) {
			logger.error("Error closing QMgr session.");
			e.printStackTrace();
		}
	}

	public boolean put(String msg, String messageId, String correlationId,
			String applicationName) {
		boolean resp = false;
		openQmgrConn();
		resp = putMsg(msg, messageId, correlationId, applicationName);
		closeQmgrConn();
		return resp;
	}

	/**
	 * Sets only the non-null headers, converting ids with the platform default charset, then
	 * delegates to the plain put; a null id leaves whatever the shared message already holds.
	 */
	private boolean putMsg(String msg, String messageId, String correlationId,
			String applicationName) {
		if (messageId != null)
			mqMsg.messageId = messageId.getBytes();
		if (correlationId != null)
			mqMsg.correlationId = correlationId.getBytes();
		if (applicationName != null)
			mqMsg.putApplicationName = applicationName;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("Msg to send. MSG : '").append(msg)
					.append("' ").append("MSGID : '").append(messageId).append(
							"' ").append("CORRID : '").append(correlationId)
					.append("' ").toString());
		}

		return putMsg(msg);
	}

	/**
	 * Opens, reads and closes a connection for this call alone; returns null when nothing arrives
	 * or any step fails.
	 */
	public String get(String messageId, String correlationId, int waitInterval) {
		String resp = null;
		openQmgrConn();
		resp = getMsg(messageId, correlationId, waitInterval);
		closeQmgrConn();
		return resp;
	}

	private String getMsg(String messageId, String correlationId,
			int waitInterval) {
		int opt = MQConstants.MQOO_INPUT_SHARED;
		MQQueue respQueue = null;

		// A new message starts with default ids, so a null id here matches any message rather than
		// an id left over from a put.
		mqMsg = new MQMessage();

		try {
			respQueue = qManager.accessQueue(responseQueueName, opt);
		} catch (MQException e) {
			logger.error(new StringBuffer("Connection to queue ").append(
					responseQueueName).append(" failed.").toString());
			e.printStackTrace();
			return null;
		}

		// Ids are padded with NUL characters to 24 bytes
		StringBuffer filler = null;
		if (messageId != null) {
			filler = new StringBuffer();

			// Example: "MSGID1" has 6 characters, so 18 NULs are appended to make 24; an id of 24
			// or more characters is used unchanged. The count is in characters, so non-ASCII
			// characters can encode to more bytes.
			if (messageId.length() < MQConstants.MQ_MSG_ID_LENGTH) {
				for (int i = 0; i < MQConstants.MQ_MSG_ID_LENGTH - messageId.length(); i++) {
					filler.append('\0');
				}
				messageId = messageId + filler;
			}
			mqMsg.messageId = messageId.getBytes();

		}

		if (correlationId != null) {
			filler = new StringBuffer();

			if (correlationId.length() < MQConstants.MQ_CORREL_ID_LENGTH) {
				for (int i = 0; i < MQConstants.MQ_CORREL_ID_LENGTH
						- correlationId.length(); i++) {
					filler.append('\0');
				}
				correlationId = correlationId + filler;
			}
			mqMsg.correlationId = correlationId.getBytes();
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("MSG TO GET. MSGID : '").append(
					messageId).append("'").append(" CORRID : '").append(
					correlationId).append("'").toString());
		}

		// A negative interval keeps the last one used, starting at the configured one; 0 makes the
		// get return at once if nothing matches.
		if (waitInterval >= 0) {
			this.waitInterval = waitInterval;
		}

		MQGetMessageOptions gmo = new MQGetMessageOptions();
		// FAIL_IF_QUIESCING ends the wait when the queue manager is shutting down; WAIT blocks for
		// up to waitInterval milliseconds for a match.
		gmo.options = MQConstants.MQGMO_FAIL_IF_QUIESCING | MQConstants.MQGMO_WAIT;
		gmo.waitInterval = this.waitInterval;

		try {
			respQueue.get(mqMsg, gmo);
		} catch (MQException e) {
			// No matching message came within the wait interval.
			if (e.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
				logger.error("Response Message Not Found, Wait Interval completed.");
			} else {
				logger.error(new StringBuffer("Get message from queue ")
						.append(responseQueueName).append(" failed.")
						.toString());
			}

			// Timeouts and other failures both return null, so callers cannot tell them apart from
			// the result.
			e.printStackTrace();
			return null;
		}

		// Only messages in the string format are read; anything else yields null.
		if (!mqMsg.format.equals(MQConstants.MQFMT_STRING)) {
			logger.error(new StringBuffer("Message Format invalid : ").append(
					mqMsg.format).toString());
			return null;
		}

		String responseMsg = null;
		try {
			// Reads the whole body as text, sized by the message length.
			responseMsg = mqMsg.readString(mqMsg.getMessageLength());
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer(
						"Msg Succesful Obtained. MSG : '").append(responseMsg)
						.append("' QUEUE : ").append(responseQueueName)
						.toString());
			}
		} catch (EOFException e) {
			logger.error("Error reading messge.");
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			logger.error("Error reading message.");
			e.printStackTrace();
			return null;
		}

		try {
			respQueue.close();
		} catch (MQException e) {
			logger.error(new StringBuffer("error closing queue ").append(
					responseQueueName).toString());
			e.printStackTrace();
		}

		return responseMsg;
	}

	/**
	 * The put and the get share one connection. The commit after a successful put makes the
	 * request visible before the wait starts, so a reply can arrive within the wait; when the put
	 * fails nothing is read and null is returned.
	 */
	public String putAndGet(String msg, String putMsgId, String putCorrelId,
			String applicationName, String getMsgId, String getCorrelId,
			int getWaitInterval) {

		String resp = null;
		openQmgrConn();
		if (putMsg(msg, putMsgId, putCorrelId, applicationName)) {
			try {
				qManager.commit();
			} catch (MQException e1) {
				logger.error(new StringBuffer("Error executing commit in QMgr ")
						.append(qManagerName).toString());
				e1.printStackTrace();
			}
			resp = getMsg(getMsgId, getCorrelId, getWaitInterval);
		}

		closeQmgrConn();
		return resp;
	}

	/**
	 * Same as the overload above with a wait of -1, so the get reuses the last wait interval.
	 */
	public String putAndGet(String msg, String putMsgId, String putCorrelId,
			String applicationName, String getMsgId, String getCorrelId) {

		String resp = null;
		openQmgrConn();
		if (putMsg(msg, putMsgId, putCorrelId, applicationName)) {
			try {
				qManager.commit();
			} catch (MQException e1) {
				logger.error(new StringBuffer("Error executing commit in QMgr ")
						.append(qManagerName).toString());
				e1.printStackTrace();
			}
			resp = getMsg(getMsgId, getCorrelId, -1);
		}

		closeQmgrConn();
		return resp;
	}

	/**
	 * Exercises each call against the "default" configuration: a plain put and get, a put and get
	 * with ids and no wait, then both putAndGet forms; the results are discarded.
	 */
	public static void main(String[] args) {
		MQClient mqc = new MQClient("default");

		@SuppressWarnings("unused")
		boolean resp = false;
		String msg = null;
		resp = mqc.put("MSG SIN IDs...");
		msg = mqc.get(null, null, -1);

		resp = mqc.put("MSG CON IDs", "MSGID1", "CORRID1", "MQCLIENT");
		msg = mqc.get("MSGID1", "CORRID1", 0);

		msg = mqc.putAndGet("MSG CON IDs 2", "MSGID2", "CORRID2", "MQCLIENT",
				"MSGID2", "CORRID2", 0);

		msg = mqc.putAndGet("MSG CON IDs 3", "MSGID3", "CORRID3", "MQCLIENT",
				"MSGID3", "CORRID3");
	}
}
