/*
 * Holds one crviewer entry built by ConfReader, with report paths, library, server, database and
 * credentials, all kept as plain strings with no checks.
 */
package com.eltetia.configuration;

public class JBCRViewer {

	/**
	 * When the enclosing crviewer section sets these three paths, ConfReader copies its values
	 * into every entry of that section. Otherwise each entry gets the values from its own
	 * attributes.
	 */
	private String pathViewer;
	private String pathReport;
	private String pathPdf;
	private String library;
	private String server;
	private String database;
	private String userid;
	private String password;

	public String getDatabase() {
		return database;
	}

	public String getPassword() {
		return password;
	}

	public String getPathReport() {
		return pathReport;
	}

	public String getPathViewer() {
		return pathViewer;
	}

	public String getServer() {
		return server;
	}

	public String getUserid() {
		return userid;
	}

	public void setDatabase(String value) {
		this.database = value;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	public void setPathReport(String value) {
		this.pathReport = value;
	}

	public void setPathViewer(String value) {
		this.pathViewer = value;
	}

	public void setServer(String value) {
		this.server = value;
	}

	public void setUserid(String value) {
		this.userid = value;
	}

	public String getPathPdf() {
		return pathPdf;
	}

	public void setPathPdf(String value) {
		this.pathPdf = value;
	}

	/**
	 * Returns Library
	 * @return String
	 */
	public String getLibrary() {
		return library;
	}

	/**
	 * Set Library
	 * @param library String
	 */
	public void setLibrary(String library) {
		this.library = library;
	}

}
