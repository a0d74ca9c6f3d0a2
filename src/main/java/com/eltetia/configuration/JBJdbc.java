package com.eltetia.configuration;

/**
 * Holds one jdbc entry; every field is the raw attribute string and is null when the attribute is
 * absent.
 */
public class JBJdbc {

	/**
	 * The cache key is the element's tag: <db driver='org.Driver' .../> is stored under "db", not
	 * under the driver or url.
	 */
	private String driver;
	private String url;
	private String userid;
	private String password;

	public String getDriver() {
		return driver;
	}

	public String getUrl() {
		return url;
	}

	public String getUserid() {
		return userid;
	}

	public String getPassword() {
		return password;
	}

	public void setDriver(String value) {
		this.driver = value;
	}

	public void setUrl(String value) {
		this.url = value;
	}

	public void setUserid(String value) {
		this.userid = value;
	}

	public void setPassword(String value) {
		this.password = value;
	}

}
