/*
 * ResourceFile whose stream comes from a given stream, a File, a path, or a URL. Every
 * argument-taking constructor opens its source and passes it to load, which wraps it in a
 * BufferedInputStream returned by handleGetInputStream. The no-argument constructor leaves the
 * stream null, so getInputStream throws unless load is called.
 */
package com.eltetia.generic.tool;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;


public class ResourceFileImpl extends ResourceFile
{
	private InputStream oInputStream = null;
	/**
	 * Set only by the File, path and URL constructors; it is held but not read here.
	 */
	private String fFileName = null;

	public ResourceFileImpl() throws IOException
	{
	}

	public ResourceFileImpl( InputStream inStream ) throws IOException
	{
		load( inStream );
	}

	public ResourceFileImpl( File fFile ) throws IOException
	{
    fFileName = fFile.getAbsolutePath();
		FileInputStream inStream = new FileInputStream( fFile );
		load( inStream );
	}

	public ResourceFileImpl( String sFullFileName ) throws IOException
	{
		fFileName = sFullFileName;
		FileInputStream inStream = new FileInputStream( new File( sFullFileName ) );
		load( inStream );
	}


	public ResourceFileImpl( URL url ) throws IOException
  {
		fFileName = url.getPath();
		InputStream inStream = url.openStream();
		load( inStream );
	}

	public InputStream handleGetInputStream()
	{
		return oInputStream;
	}

	/**
	 * Replaces any earlier stream without closing it; a stream passed in already buffered is
	 * buffered again.
	 */
	public void load( InputStream  inStream ) throws IOException
	{
		oInputStream	= new BufferedInputStream( inStream );
	}
}
