package com.eltetia.eibs.advisor.router;

import java.io.IOException;
import java.io.Serializable;
import java.util.Random;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <B>JMSObjectRouter</B> communicates with a back-end message handler.  This is done by reading
 * and writing to JMS messages queues.
 * <P>
 */
public class JMSObjectRouter extends ObjectRouter
{
    /**
     * Allows one to lookup and send JNDI requests.
     */
    private InitialContext  initialContext      = null;

    /**
     * Holds the JNDI name of the Queue Connection Factory
     */
    private String          queueConnectionFactory  = null;

    /**
     * Holds the JNDI name to send to
     */
    private String          sendQueue               = null;

    /**
     * Holds the JNDI name to read from   
     */
    private String          receiveQueue            = null;

    /**
     * Holds the QueueSession used by sendQueue and receiveQueue
     */
    private QueueSession    session                 = null;

    /**
     * Hold the QueueConnection used to create session
     */
    private QueueConnection connection              = null;

    /**
     * Holds out QueueSender
     */
    private QueueSender     queueSender             = null;

    /**
     * Holds out QueueReceiver
     */
    private QueueReceiver   queueReceiver           = null;

    /**
     * Holds out QueueConnectionFactory
     */     
    private QueueConnectionFactory  qcf             = null;

    /**
     * Holds out Send Queue
     */     
    private Queue                   outQueue        = null;

    /**
     * Holds out Receive Queue
     */ 
    private Queue                   inQueue         = null;
     
    /**
     * JMS selector
     */
    private String          selector                = null;
    
    /** 
     * The length of time to wait on a receive
     */
    private int             jmsTimeOut = 15000;
   
    /**
     * Leaves every JNDI name and qcf null; the setters and init() must run before open(), or
     * open() fails on a null qcf.
     */
    public JMSObjectRouter()
    {
    }
    
    /**
     * Constructor
     * @param queueConnectionFactory JNDI name of <CODE>QueueConnectionFactory</CODE>.
     * @param sendQueue JNDI name of send queue.
     * @param receiveQueue JNDI name of receive queue
    */                        
    public JMSObjectRouter(
        String      queueConnectionFactory,
        String      sendQueue,
        String      receiveQueue)
    {
        this.queueConnectionFactory = queueConnectionFactory;
        this.sendQueue              = sendQueue;
        this.receiveQueue           = receiveQueue;
        // init() reads the three names, so they must be assigned before it runs.
        init();
    }
    
    /**
     * Constructor
     * @param queueConnectionFactory JNDI name of <CODE>QueueConnectionFactory</CODE>.
     * @param sendQueue JNDI name of send queue.
     * @param receiveQueue JNDI name of receive queue
     * @param timeout The time out in ms
    */                        
    public JMSObjectRouter(
        String      queueConnectionFactory,
        String      sendQueue,
        String      receiveQueue,
        int timeout)
    {
        this.queueConnectionFactory = queueConnectionFactory;
        this.sendQueue              = sendQueue;
        this.receiveQueue           = receiveQueue;
        // Overrides the 15000 ms receive wait, and must be set before init() so the instance is
        // fully configured.
        this.jmsTimeOut = timeout; 
        init();
    }    
    
    /**
     * Retrieves the <CODE>QueueConnectionFactory</CODE> by the JNDI name that was
     * passed in the constructor.  Retrieves the send and receive queues as well
     * and creates the correlation selector.  Failures are printed, not thrown.
     */
    public void init()
    {
        // Lookup failures are only printed, so qcf, outQueue or inQueue can stay null and the
        // failure shows up later in open() or send().
        try
        {                                                                 
            // Create initial context for lookups
            initialContext = new InitialContext();
                               
            // Retrives the connection factory
            qcf = (QueueConnectionFactory)getJMS(queueConnectionFactory);
            if(qcf == null)
                throw new JMSException(
                    "JMSMessageRouter: Failed to retrieve a QueueConnectionFactory from JNDI");
            
            outQueue = (Queue) getJMS(sendQueue);
            inQueue  = (Queue) getJMS(receiveQueue); 
            
            // The selector is "CORR:TF" plus a random value from 0 to 999998, e.g. "CORR:TF42317";
            // send() stamps it as the correlation ID and open() filters replies on it, so both
            // sides must use the same value.
            selector = new StringBuffer("CORR:TF").append(
                new Random().nextInt(999999)).toString(); 
                                                                
        }
        catch(NamingException e)
        {
            e.printStackTrace();
        }
        catch(JMSException e)
        {
            e.printStackTrace();
        }                         
    }
    
    /**
     * Closes up the <CODE>Queue Sesssion</CODE> and the <CODE>Queue Connection</CODE>.
     *
     * @throws IOException contains a human readable explaination of the failure.
     */
    public void close() throws IOException
    {
        // close() must follow open(); on an instance never opened the receiver is still null and a
        // NullPointerException escapes.
        try
        {
            // Close receiver and sender
            queueReceiver.close();
            queueSender.close();
        
            // Close the session 
            session.close();
            // The fields are nulled only after each close succeeds, so the finally block retries
            // whichever close did not complete.
            session = null;
        
            // Close connection        
            connection.close();
            connection = null;
        }
        catch (JMSException e)
        {
            StringBuffer sb = new StringBuffer("JMSMessageRouter: JMS failed with ").append(e);
            // Providers often put the underlying cause in the linked exception, so it is added to
            // the message text.
            Exception le = e.getLinkedException();
            if( le != null ) 
                sb.append("linked exception ").append(le);
      
            throw new IOException(sb.toString());
        }
        finally
        {
            try
            {
                // On the normal path both fields are already null and nothing is closed twice.
                if (session != null)
                {
                    session.close();
                }
                if (connection != null)
                {
                    connection.close();
                }
            }
            catch (JMSException e)
            {
                // A failure here replaces any IOException already thrown from the catch block.
                throw new IOException(new StringBuffer(
                    "JMSMessageRouter: Unexpected error, failed with ").append(e).toString());
            }
        }
    }  
    
    /**
    * no-op
    */    
    public void flush() throws IOException
    {

    }

    /** 
     * Open up the connection, session, send queue, and receive queue.
     *    
     * @throws IOException contains a human readable explaination of the failure.
     */        
    public void open() throws IOException
    {          
        try
        {
            // Create the connection and start it
            connection = qcf.createQueueConnection();
            connection.start();
            
            //Create the session
            boolean transacted = false;
            // Non-transacted with auto-acknowledge, so each received message is acknowledged once
            // receive() returns it and is not redelivered.
            session = connection.createQueueSession(transacted, Session.AUTO_ACKNOWLEDGE);
            
            //Create the out queue
            queueSender = session.createSender(outQueue);
            
            //Create in queue
            queueReceiver = session.createReceiver(inQueue,new 
                StringBuffer("JMSCorrelationID = '").append(selector).append("'").toString());
        }
        catch (JMSException e)
        {
            StringBuffer sb = new StringBuffer("JMSMessageRouter: JMS failed with ").append(e);
            Exception le = e.getLinkedException();
            if( le != null ) 
                sb.append("linked exception ").append(le);                   
                
            throw new IOException(sb.toString());
        }
        
    }
    
    /**
     * Method to receive an object off the queue.
     *
     * @return the received object from the queue.
     * @throws IOException if no message arrives within the time out, the message
     * is not an <CODE>ObjectMessage</CODE>, or JMS fails.
     */
    
    public Object receive() throws IOException
    {
        try
        {
            //Retrieve the next message
            Message inMessage = queueReceiver.receive(jmsTimeOut);
            // A null message means the wait expired or the consumer was closed, and it is reported
            // as an IOException.
            if(inMessage == null) 
                throw new IOException("Failed to retrieve message.");
            
            //Check if we got a ObjectMessage
            if(! (inMessage instanceof ObjectMessage))
            {
                throw new IOException("JMSMessageRouter: Retrieved the wrong type of message");
            }
        
            //Cast the message and return it
            ObjectMessage om = (ObjectMessage) inMessage;
            // The payload is deserialized here; a JMSException from it is wrapped as an
            // IOException below.
            Object obj = om.getObject();

            return obj;
        }  
        catch (JMSException e)
        {
            StringBuffer sb = new StringBuffer("JMSMessageRouter: JMS failed with ").append(e);
            Exception le = e.getLinkedException();
            if( le != null ) 
                sb.append("linked exception ").append(le);                   
                
            throw new IOException(sb.toString());
        }
    }
    
    /** 
     * Method to send an object onto the queue, it will be sent as an <CODE>ObjectMessage</CODE>.
     *    
     * @throws IOException.
     */
    public void send(Serializable obj) throws IOException
    {

        try
        {
            // Create a outgoing ObjectMessage
            ObjectMessage outMessage = session.createObjectMessage();
                          
            outMessage.setObject(obj);
            // The reply is expected to carry this same correlation ID, otherwise receive() times
            // out.
            outMessage.setJMSCorrelationID(selector);
                                                                                                 
            //Send the message                             
            queueSender.send(outMessage);
        }
        catch (JMSException e)
        {
            StringBuffer sb = new StringBuffer("JMSMessageRouter: JMS failed with ").append(e);
            Exception le = e.getLinkedException();
            if( le != null ) 
                sb.append("linked exception ").append(le);                   
                
            throw new IOException(sb.toString());
        }        
    }

    /** 
     * Looks up the referenced JNDI JMS reference.
     *
     * @param jmsRef The JNDI JMS reference.
     * @return Object
     * @throws NamingException
    */
    private Object getJMS(String jmsRef) throws NamingException
    {
        // init() must have created the context; otherwise every lookup fails with a
        // NamingException.
        if (initialContext != null)
        {
            // Names are resolved in the component environment, so "jms/Q" is looked up as
            // "java:comp/env/jms/Q".
            Object nsObject = initialContext.lookup(
                new StringBuffer("java:comp/env/").append(jmsRef).toString());
            // nsObject.getClass() throws a NullPointerException if the lookup returned null.
            System.out.println(new StringBuffer("class=").append(nsObject.getClass()).toString());
            return nsObject;
        }
        else
            throw new NamingException("HomeFactory: no InitialContext");
    }
    
    /**
     * @return queueConnectionFactory
     */
    public String getQueueConnectionFactory() {
        return queueConnectionFactory;
    }

    /**
     * @return receiveQueue
     */
    public String getReceiveQueue() {
        return receiveQueue;
    }

    /**
     * @return sendQueue
     */
    public String getSendQueue() {
        return sendQueue;
    }

    /**
     * @param queueConnectionFactory
     */
    public void setQueueConnectionFactory(String queueConnectionFactory) {
        this.queueConnectionFactory = queueConnectionFactory;
    }

    /**
     * @param receiveQueue
     */
    public void setReceiveQueue(String receiveQueue) {
        this.receiveQueue = receiveQueue;
    }

    /**
     * @param sendQueue
     */
    public void setSendQueue(String sendQueue) {
        this.sendQueue = sendQueue;
    }
    
    /**
     * @param selector
     */
    public void setSelector(String selector) {
        // Must be called before open(), because open() builds the receiver's filter from the
        // selector.
        this.selector = selector;
    }
    /**
     * Getter method<br>
     *
     * @return the receive time out in ms
     */
    public int getJmsTimeOut()
    {
        return jmsTimeOut;
    }
    /**
     * Setter method <br>
     *
     * @param timeout the receive time out in ms
     */
    public void setJmsTimeOut(int timeout)
    {
        // Affects only calls to receive() made after this point.
        this.jmsTimeOut =timeout;
    }
}
