/*
 * Stand-in for IBM MQ's com.ibm.mq.MQMessage, part of the in-memory queue manager in stubs/. It
 * keeps its descriptor in public fields and its data as bytes, read from a cursor. Strings are
 * coded in ISO-8859-1 when characterSet is 819 and in UTF-8 otherwise.
 */
package com.ibm.mq;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class MQMessage {

	/**
	 * 24 NUL bytes mean no id.
	 */
	public byte[] messageId = new byte[24];

	public byte[] correlationId = new byte[24];

	public String format = "        ";

	public int messageType = 8;

	public int characterSet = 1208;

	public String replyToQueueName = "";

	public int putApplicationType;

	public String putApplicationName = "";

	byte[] data = new byte[0];

	private int cursor = 0;

	public void writeBytes(String s) throws IOException {
		byte[] bytes = new byte[s.length()];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) s.charAt(i);
		write(bytes);
	}

	public void writeString(String s) throws IOException {
		write(s.getBytes(charset()));
	}

	/**
	 * Reads the given number of characters from the cursor on.
	 */
	public String readString(int length) throws IOException {
		String rest = new String(data, cursor, data.length - cursor, charset());
		if (rest.length() < length)
			throw new EOFException();
		String s = rest.substring(0, length);
		cursor += s.getBytes(charset()).length;
		return s;
	}

	public int getMessageLength() throws IOException {
		return data.length;
	}

	public int getTotalMessageLength() {
		return data.length;
	}

	public void clearMessage() throws IOException {
		data = new byte[0];
		cursor = 0;
	}

	private void write(byte[] bytes) {
		byte[] joined = Arrays.copyOf(data, data.length + bytes.length);
		System.arraycopy(bytes, 0, joined, data.length, bytes.length);
		data = joined;
		cursor = data.length;
	}

	/**
	 * Only 819 maps to ISO-8859-1 here, and any other CCSID is read as UTF-8, unlike IBM MQ, which
	 * uses the CCSID given.
	 */
	Charset charset() {
		return characterSet == 819 ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8;
	}

	/**
	 * Copies the descriptor and data of another message into this one, with the cursor at the
	 * start.
	 */
	void copyFrom(MQMessage other) {
		messageId = other.messageId.clone();
		correlationId = other.correlationId.clone();
		format = other.format;
		messageType = other.messageType;
		characterSet = other.characterSet;
		replyToQueueName = other.replyToQueueName;
		putApplicationType = other.putApplicationType;
		putApplicationName = other.putApplicationName;
		data = other.data.clone();
		cursor = 0;
	}
}
