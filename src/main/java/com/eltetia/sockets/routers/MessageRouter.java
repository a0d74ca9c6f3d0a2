package com.eltetia.sockets.routers;

import java.io.IOException;

/**
 * <B>MessageRouter</B> is the base class that defines the input/output channel for sending and
 * receiving byte records over a back-end connection. Implementations are created in a non-opened
 * state; the channel is opened when <code>open()</code> is called.
 */
public abstract class MessageRouter
{
    /**
     * Should at the very least open up the communication channel.
     *
     * @throws IOException Contains a human readible error in its message.
     */
    public abstract void open() throws IOException;

    /**
     * Should retrieve the next record over the wire.
     *
     * @throws IOException Contains a human readible error in its message.
     */
    public abstract byte[] receive() throws IOException;

    /**
     * Sends the next record down the communication pipe.
     *
     * @throws IOException Contains a human readible error in its message.
     */
    public abstract void send(byte[] message) throws IOException;

    /**
     * Sends all buffered data down the pipe, or does nothing if output is not buffered.
     *
     * @throws IOException when it fails to do its job.
     */
    public abstract void flush() throws IOException;

    /**
     * Hook to initialize the object when it is created, leaving it in a non-opened state.  Does
     * nothing by default.
     */
    public void initialize()
    {

    }

    /**
     * Takes down the communication pipe.
     *
     * @throws IOException Contains a human readable explaination of the failure.
     */
    public abstract void close() throws IOException;
}
