/*
 * Holds one fs-resource entry read by ConfReader, with the path, url, userid and password
 * attributes kept as strings. ConfReader stores it in its file-system table under the entry's
 * element name.
 */
package com.eltetia.configuration;

public class JBFSResource {

	private String path;
	private String url;
	private String userid;
	private String password;

	public String getPassword() {
		return password;
	}

	public String getPath() {
		return path;
	}

	public String getUrl() {
		return url;
	}

	public String getUserid() {
		return userid;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	public void setPath(String value) {
		this.path = value;
	}

	public void setUrl(String value) {
		this.url = value;
	}

	public void setUserid(String value) {
		this.userid = value;
	}

}
