/*
 * Holds the connection settings for an IBM MQ client as a mutable bean: host, queue manager,
 * channel, port, CCSID, request and response queue names, an application name and a wait interval.
 * Each int setting also has a String overload that parses its text with Integer.parseInt, so a
 * value such as "1414" can be set directly. Non-numeric text throws NumberFormatException before
 * assignment, which leaves the field unchanged. No value is checked, and the host, queue manager
 * and queue names stay null until set.
 */
package com.eltetia.configuration;

public class JBIBMMQClient {
	private String hostname = null;
	private String qManagerName = null;
	private String channel = "SYSTEM.AUTO.SVRCONN";
	private int port = 1414;
	/**
	 * Starts at -1 and keeps that value until either setCcsid overload replaces it.
	 */
	private int ccsid = -1;
	private String requestQueueName = null;
	private String responseQueueName = null;
	private String applicationName = null;
	/**
	 * Defaults to 15000; this class does not fix its unit.
	 */
	private int waitInterval = 15000;

	public String getApplicationName() {
		return applicationName;
	}

	public int getCcsid() {
		return ccsid;
	}

	public String getChannel() {
		return channel;
	}

	public String getHostname() {
		return hostname;
	}

	public int getPort() {
		return port;
	}

	public String getQManagerName() {
		return qManagerName;
	}

	public String getRequestQueueName() {
		return requestQueueName;
	}

	public String getResponseQueueName() {
		return responseQueueName;
	}

	public int getWaitInterval() {
		return waitInterval;
	}

	public void setApplicationName(String value) {
		this.applicationName = value;
	}

	public void setCcsid(int value) {
		this.ccsid = value;
	}

	public void setCcsid(String value) {
		this.ccsid = Integer.parseInt(value);
	}

	public void setChannel(String value) {
		this.channel = value;
	}

	public void setHostname(String value) {
		this.hostname = value;
	}

	public void setPort(int value) {
		this.port = value;
	}

	public void setPort(String value) {
		this.port = Integer.parseInt(value);
	}

	public void setQManagerName(String value) {
		this.qManagerName = value;
	}

	public void setRequestQueueName(String value) {
		this.requestQueueName = value;
	}

	public void setResponseQueueName(String value) {
		this.responseQueueName = value;
	}

	public void setWaitInterval(int value) {
		this.waitInterval = value;
	}

	public void setWaitInterval(String value) {
		this.waitInterval = Integer.parseInt(value);
	}
}
