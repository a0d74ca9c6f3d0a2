/*
 * A plain getter-and-setter bean for one mail-session entry. Each setter stores the given string
 * unchanged, null included, and nothing is checked or converted, so callers must check and parse
 * values themselves.
 */
package com.eltetia.configuration;

/**
 * Holds one mail-session entry; the port stays text, as read from the attribute.
 */
public class JBMailSession {

	private String name;
	private String protocol;
	private String host;
	/**
	 * ConfReaderTest expects the attribute "25" back exactly as written.
	 */
	private String port;
	private String userid;
	private String password;

	public String getName() {
		return name;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	public String getUserid() {
		return userid;
	}

	public String getPassword() {
		return password;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setProtocol(String value) {
		this.protocol = value;
	}

	public void setHost(String value) {
		this.host = value;
	}

	public void setPort(String value) {
		this.port = value;
	}

	public void setUserid(String value) {
		this.userid = value;
	}

	public void setPassword(String value) {
		this.password = value;
	}

}
