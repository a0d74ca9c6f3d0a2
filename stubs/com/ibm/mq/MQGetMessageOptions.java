/*
 * Stand-in for IBM MQ's com.ibm.mq.MQGetMessageOptions, part of the in-memory queue manager in
 * stubs/. Option 1 waits up to waitInterval milliseconds (-1 without end).
 */
package com.ibm.mq;

public class MQGetMessageOptions {

	public int options;

	public int waitInterval;
}
