/*
 * Holds one agent-locator entry filled by ConfReader from the class-name, pool-size and userid
 * attributes; pool size is 0 when its attribute does not parse.
 */
package com.eltetia.configuration;

public class JBAgentLocator {

	private String className;

	private int poolSize;

	private String userid;

	public String getClassName()
	{
		return className;
	}

	public int getPoolSize()
	{
		return poolSize;
	}

	public String getUserid()
	{
		return userid;
	}

	public void setClassName(String value)
	{
		this.className = value;
	}

	public void setPoolSize(int value)
	{
		this.poolSize = value;
	}

	public void setUserid(String value)
	{
		this.userid = value;
	}

}
