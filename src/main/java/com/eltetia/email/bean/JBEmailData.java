/*
 * A plain getter-and-setter bean. Each setter stores its string unchanged, with no address or null
 * checks, so any validation falls to the code that sends the mail.
 */
package com.eltetia.email.bean;

/**
 * Carries the addresses, subject and body of one mail for SendEmail.
 */
public class JBEmailData {

	private String from;
	/**
	 * Holds the recipients as one string; the bean neither splits nor parses it.
	 */
	private String to;
	private String cc;
	private String bcc;
	private String subject;
	private String body;

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getCc() {
		return cc;
	}

	public String getBcc() {
		return bcc;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public void setFrom(String value) {
		this.from = value;
	}

	public void setTo(String value) {
		this.to = value;
	}

	public void setCc(String value) {
		this.cc = value;
	}

	public void setBcc(String value) {
		this.bcc = value;
	}

	public void setSubject(String value) {
		this.subject = value;
	}

	public void setBody(String value) {
		this.body = value;
	}

}
