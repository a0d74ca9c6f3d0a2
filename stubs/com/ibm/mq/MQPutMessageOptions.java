/*
 * Stand-in for IBM MQ's com.ibm.mq.MQPutMessageOptions, part of the in-memory queue manager in
 * stubs/. Option 2 puts under syncpoint.
 */
package com.ibm.mq;

public class MQPutMessageOptions {

	public int options;
}
