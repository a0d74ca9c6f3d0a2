/*
 * Stand-in for IBM MQ's com.ibm.mq.MQEnvironment, part of the in-memory queue manager in stubs/
 * (no IBM MQ queue manager can be had here). Only the settings that the project's code sets; the
 * stand-in keeps them and connects to nothing.
 */
package com.ibm.mq;

import java.util.Hashtable;

public class MQEnvironment {

	public static String hostname;

	public static String channel;

	public static int port = 1414;

	public static int CCSID;

	public static Hashtable properties = new Hashtable();
}
