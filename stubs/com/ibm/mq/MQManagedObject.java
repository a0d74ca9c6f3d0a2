/*
 * Stand-in for IBM MQ's com.ibm.mq.MQManagedObject, part of the in-memory queue manager in stubs/.
 */
package com.ibm.mq;

public class MQManagedObject {

	public String name;

	/**
	 * Does nothing in this stub, unlike IBM MQ, which releases the object's handle.
	 */
	public void close() throws MQException {
	}
}
