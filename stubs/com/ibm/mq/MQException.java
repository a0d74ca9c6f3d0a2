/*
 * Stand-in for IBM MQ's com.ibm.mq.MQException, part of the in-memory queue manager in stubs/.
 */
package com.ibm.mq;

public class MQException extends Exception {

	public int completionCode;

	public int reasonCode;

	public MQException(int completionCode, int reasonCode, Object source) {
		super("completion code " + completionCode + ", reason " + reasonCode);
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}
}
