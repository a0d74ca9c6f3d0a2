package com.eltetia.configuration;

/**
 * Pairs a class name with a pool size, with no checks; the pool size is 0 and the name null until
 * set.
 */
public class JBProgramLocator {
	private String className;
	private int poolSize;

	public String getClassName() {
		return className;
	}

	public int getPoolSize() {
		return poolSize;
	}

	public void setClassName(String value) {
		this.className = value;
	}

	public void setPoolSize(int value) {
		this.poolSize = value;
	}
}
