/*
 * Finds a named resource and hands back a ResourceFile from which its bytes can be read. The name
 * is tried first as a class that extends ResourceFile, then as a file path on the class path. That
 * path is built by turning every dot but the last into '/'. The lookup uses the class loader of
 * whoever called getResourceFile, or one the caller supplies. Failure surfaces as
 * MissingResourceException.
 */
package com.eltetia.generic.tool;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.MissingResourceException;



public abstract class ResourceFile
{
	/**
	 * Sentinel used only when the loader is null, so that "not found" can be told apart by
	 * identity.
	 */
	private final Integer DEFAULT_NOT_FOUND = new Integer(-1);
	private InputStream resourceInputStream = null;
	private String resourceFileName = null;
	/**
	 * Takes the subclass stream from handleGetInputStream first and falls back to the stored
	 * stream. It throws if neither exists.
	 */
	public final InputStream getInputStream() throws MissingResourceException
	{
		InputStream result = null;
		result = handleGetInputStream();
		if( result == null )
			result = resourceInputStream;
		if( result == null )
			throw new MissingResourceException( "Can't find resource file " + resourceFileName, resourceFileName, "" );
		else
			return result;
    }

    protected abstract InputStream handleGetInputStream() throws MissingResourceException;

	private static ClassLoader getLoader()
	{
		// Index 0 is getLoader and index 1 is getResourceFile, so index 2 is the class that called
		// getResourceFile. If that class has no loader, the system loader is used.
		Class[] stack = getClassContext();
		Class c = stack[2];
		ClassLoader cl = ( c == null ? null : c.getClassLoader() );

		if( cl == null )
			cl = ClassLoader.getSystemClassLoader();

		for( int i = 0; i < stack.length; i++ )
			stack[i] = null;

		return cl;
	}

	/**
	 * The classes of the methods on the stack, starting with the caller, getLoader.
	 */
	private static Class[] getClassContext()
	{
		return StackWalker.getInstance( StackWalker.Option.RETAIN_CLASS_REFERENCE ).walk(
			frames -> frames.skip( 1 ).map( StackWalker.StackFrame::getDeclaringClass ).toArray( Class[]::new ) );
	}

	/**
	 * Resolves against the caller's class loader; the stack depth in getLoader depends on this
	 * method calling it directly.
	 */
	public final ResourceFile getResourceFile( String resourceFile )
		throws MissingResourceException
	{
		return getResourceFileImpl( resourceFile, getLoader() );
	}

	public final ResourceFile getResourceFile( String resourceFile, ClassLoader loader )
		throws MissingResourceException
	{
		if( loader == null )
			throw new NullPointerException();

		return getResourceFileImpl( resourceFile, loader );
	}

	private ResourceFile getResourceFileImpl( String resourceFile, ClassLoader loader ) {
		if( resourceFile == null )	throw new NullPointerException();

		Object notFound;
		// The sentinel is compared with == below, so it must be an object that findResource can
		// never return.
		notFound = (loader != null ? loader : DEFAULT_NOT_FOUND);

		Object rf = notFound;

		try {
			rf = findResource( loader, resourceFile );
			if( rf == null )
				rf = notFound;
		}
		catch( Exception e ) {
			throwMissingResourceException(resourceFile);
		}
		catch( Error e ){
			throw e;
		}
		if( rf == notFound )
			throwMissingResourceException(resourceFile);

		// The result is a new instance created by the lookup, not this object.
		return (ResourceFile)rf;
	}

	private void throwMissingResourceException( String resourceFile )
		throws MissingResourceException
	{
		throw new MissingResourceException(
			"Can't find resource file " + resourceFile, resourceFile, "" );
    }

	private Object findResource( ClassLoader loader, String resource )
	{
		Object resourceFile = loadResource( loader, resource );

		// The found name is recorded on this instance, not on the returned one.
		if( resourceFile != null )
			this.resourceFileName = resource;

		return resourceFile;
	}

	private Object loadResource( ClassLoader loader, String resource ){
		try {

			Class resourceClass;

			// A null loader falls back to Class.forName.
			if( loader != null )
				resourceClass = loader.loadClass( resource );
			else
				resourceClass = Class.forName( resource );

			// Only ResourceFile subclasses are instantiated, through their no-argument
			// constructor. Any other outcome, including a loading failure, falls through to the
			// path lookup.
			if( ResourceFile.class.isAssignableFrom( resourceClass ) )
				return resourceClass.newInstance();
		}
		catch( Exception e ){
		}
		catch( LinkageError e ){
		}

		// For "com.x.conf.properties", properties is ".properties" and resName is
		// "com/x/conf.properties". A name with no dot makes substring(-1) throw, which the caller
		// reports as missing.
		int index = ( resource.lastIndexOf( '.' ) );
		String properties = resource.substring( index );
		resource = resource.substring( 0, index );
		final String resName = resource.replace('.', '/') + properties;
		final ClassLoader finalLoader = loader;
		// With a null loader, the system class loader's resource lookup is used.
		InputStream is = (InputStream)AccessController.doPrivileged( new PrivilegedAction()
			{
				public Object run()
				{
					if( finalLoader != null )
						return finalLoader.getResourceAsStream( resName );
					else
						return ClassLoader.getSystemResourceAsStream( resName );
				}
			});
		if( is != null ){
			// Left open: ResourceFileImpl only wraps it, for the caller to read.
			InputStream bis = new BufferedInputStream( is );
			// Any failure while wrapping yields null, which the caller treats as not found.
			try { return new ResourceFileImpl( bis ); }
			catch( Exception e ){ return null; }
			}
		return null;
		}

}
