package com.eltetia.configuration;

/**
 * Holds socket routing settings: an IP string, a port, a timeout and a message package name,
 * stored without checks. Port and timeout start at 0 and the strings at null, and unlike the MQ
 * bean there are only int setters.
 */
public class JBSocketMessageRouter {
	private String ip;
	private int port = 0;
	private int timeout = 0;
	private String msgPackage;

	public String getIp() {
		return ip;
	}

	public String getMsgPackage() {
		return msgPackage;
	}

	public int getPort() {
		return port;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setIp(String value) {
		this.ip = value;
	}

	public void setMsgPackage(String value) {
		this.msgPackage = value;
	}

	public void setPort(int value) {
		this.port = value;
	}

	public void setTimeout(int value) {
		this.timeout = value;
	}
}
