/*
 * Holds one bd-locator entry from ConfReader: the class-name attribute and the pool size, which is
 * 0 when pool-size does not parse.
 */
package com.eltetia.configuration;

public class JBBDLocator {

	private String className;

	private int poolSize;

	public String getClassName()
	{
		return className;
	}

	public int getPoolSize()
	{
		return poolSize;
	}

	public void setClassName(String value)
	{
		this.className = value;
	}

	public void setPoolSize(int value)
	{
		this.poolSize = value;
	}

}
