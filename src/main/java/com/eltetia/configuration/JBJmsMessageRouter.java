/*
 * Mutable bean with JMS routing settings: a connection factory name, server and client queue
 * names, a timeout and a message package name. Each is read and written through a plain getter and
 * setter pair with no checks.
 */
package com.eltetia.configuration;

public class JBJmsMessageRouter {
	private String cnxFactory;
	private String serverQueue;
	private String clientQueue;
	/**
	 * Starts at 0 until set, while the String fields start as null.
	 */
	private int timeout = 0;
	private String msgPackage;

	public String getClientQueue() {
		return clientQueue;
	}

	public String getCnxFactory() {
		return cnxFactory;
	}

	public String getMsgPackage() {
		return msgPackage;
	}

	public String getServerQueue() {
		return serverQueue;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setClientQueue(String value) {
		this.clientQueue = value;
	}

	public void setCnxFactory(String value) {
		this.cnxFactory = value;
	}

	public void setMsgPackage(String value) {
		this.msgPackage = value;
	}

	public void setServerQueue(String value) {
		this.serverQueue = value;
	}

	public void setTimeout(int value) {
		this.timeout = value;
	}
}
