package com.eltetia.eibs.advisor.router;

import java.io.IOException;
import java.io.Serializable;

/**
 * <B>ObjectRouter</B> is the base class that defines the input/output
 * channel for sending and receiving serializable objects over a
 * back-end connection.
 * <p>
 * Implementations should be created in a non-opened state; the channel
 * is opened when <code>open()</code> is called.
 *
 */
public abstract class ObjectRouter
{
    /**
     * Implementing classes should use this as a version of the communication channel.
     */
    private int version = 0;

    /**
     * Empty Constructor.
     */
    public ObjectRouter()
    {

    }

    /**
     * Should at the very least open up the communication channel.
     *
     * @throws IOException Contains a human readible error in its message.
     */
    public abstract void open() throws IOException;

    /**
     * Should retrieve the next object over the wire.
     *
     * @throws IOException Contains a human readible error in its message.
     */
    public abstract Object receive() throws IOException;

    /**
     * Sends the next object down the communication pipe.
     *
     * @throws IOException Contains a human readible error in its message.
     */
    public abstract void send(Serializable obj) throws IOException;

    /**
     * Notifies the implementing channel that it should send all of its data
     * down the pipe if it can buffer output.  If not, this method should do
     * nothing.
     *
     * @throws IOException when it fails to do its job.
     */
    public abstract void flush() throws IOException;

    /**
     * Hook to initialize the object when it is created, leaving it in a
     * non-opened state.  Does nothing by default.
     */
    public void initialize()
    {

    }

    /**
     * Takes down the communication pipe.  If you are buffering output you
     * should call flush() and then close().  The object should not be used
     * again except after a new open().
     *
     * @throws IOException Contains a human readable explaination of the failure.
     */
    public abstract void close() throws IOException;

    /**
     * Receives the object version.
     *
     * @return Returns the current version of the router
     */
    public int getVersion()
    {
        // The base class never reads the version; it is kept only for subclasses and callers.
        return(version);
    }

    /**
     * Sets the version of the connection.
     *
     * @param ver The version of the channel.
     */
    public void setVersion(int ver)
    {
        // Any int is accepted as is, with no range check.
        version = ver;
    }
}
