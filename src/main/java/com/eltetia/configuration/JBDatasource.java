package com.eltetia.configuration;

/**
 * Holds one datasource entry; every field is the raw attribute string and is null when the
 * attribute is absent.
 */
public class JBDatasource {

	/**
	 * The cache key is the element's tag, not this name: <ds name='jdbc/DS'> is found under "ds".
	 */
	private String name;
	private String userid;
	private String password;

	public String getName() {
		return name;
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

	public void setUserid(String value) {
		this.userid = value;
	}

	public void setPassword(String value) {
		this.password = value;
	}

}
