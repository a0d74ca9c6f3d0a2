package com.eltetia.sockets.routers;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQManagedObject;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Message router that sends length-prefixed messages over an MQ request queue
 * and reads the matching replies from a dynamic reply queue.
 */


public class MQMessageRouter extends MessageRouter {
	
    static final String COPYRIGHT =
      "Copyright (C) 2000 IBM Corp. All Rights Reserved";

    final int MAXIMUMSENDSIZE = 10000;

	
	//message buffer

    StringBuffer outbuffer = null;
	byte[] inbuffer = null;
    int inbufferpos = 0;

	// configuration
	Hashtable mqproperties = null; // mq configuration parameters

	// mq objects
    MQQueue requestq = null;
    MQQueue replyq = null;
    MQQueueManager qmanager = null;
	byte[] correlationId = null;
	byte[] messageId = null;

	public MQMessageRouter(Hashtable properties){
		mqproperties = properties;
	}
        
    public void close() throws IOException{
        close( requestq );
        close( replyq );
        close( qmanager );
        // Nulled so a later close or open does not close them twice.
        requestq = null;
        replyq = null;
        qmanager = null;
    }

    /**
     * This method is used to close an MQ managed object (e.g.
     * a queue or Queue Manager) in a safe manner. Any MQException
     * raised by the close is ignored.
     */
    void close( MQManagedObject mqobj ) {
        if( mqobj != null ) {
            try {
                mqobj.close();
            } catch( MQException ignoreThis ) {
            }
        }
    }

	/**
	 * Both arrays must be non-null; receive before any flush fails here.
	 */
	private boolean compareMsgId( byte[] correlId, byte[] messId ) {
		if ( correlId.length != messId.length ) {
			return false;
		}
		for ( int i = 0; i < correlId.length; i++ ) {
			if ( correlId[i] != messId[i] ) {
				return false;
			}
		}
		return true;
	}

    public void flush() throws IOException{
        if ( (outbuffer == null) 
				|| (outbuffer.length() == 0) )
            return;

        // Discards any unread reply records, since a new request makes them stale.
        inbuffer = null;
        inbufferpos = 0;

        MQMessage message = new MQMessage();
        MQPutMessageOptions messageopts = new MQPutMessageOptions();

        message.messageType = MQConstants.MQMT_REQUEST;
        message.format      = MQConstants.MQFMT_STRING;
        message.characterSet = 819;
        message.replyToQueueName = replyq. name;

        message.writeString(outbuffer.toString());

		try {
			requestq.put( message, messageopts );
		} catch ( MQException e ) {
			throw new IOException("MQ "+e);
		}
		// Kept so receive can select the reply answering this request.
		setMessageId( message.messageId );
		setCorrelationId( message.correlationId );

        outbuffer.setLength(0);
    }
	public byte[] getCorrelationId(){ 
		return correlationId;
	}
	public byte[] getMessageId(){ 
		return messageId;
	}
	public void initialize(){
	}

	public void open() throws IOException{
        outbuffer = new StringBuffer(MAXIMUMSENDSIZE);

        // connects to the queue manager
		close();
        // These fields are static, so this setting applies to every MQ connection in the process.
        MQEnvironment.hostname = (String)mqproperties.get("defaultHostname");
        MQEnvironment.channel  = (String)mqproperties.get("defaultChannel");
        MQEnvironment.port     = (Integer)mqproperties.get("defaultPort"); 
        try {
			qmanager = new MQQueueManager( (String)mqproperties.get("responseQueueManagerName"), mqproperties);

			requestq = qmanager.accessQueue( (String)mqproperties.get("sendQueueName") ,
									MQConstants.MQOO_OUTPUT,
									(String)mqproperties.get("sendQueueManagerName") ,
									null,
									null);
		
			// Opening a model queue creates a dynamic reply queue whose name starts with the given
			// prefix; flush uses its name as reply-to.
			replyq = qmanager.accessQueue( (String)mqproperties.get("modelQueueName") ,
									MQConstants.MQOO_INPUT_EXCLUSIVE,
									null ,
									"FFM_Reply_*",
									null);
		} catch ( MQException e ) {
			throw new IOException("MQ "+e);
		}
	}
	public byte[] receive() throws IOException{
        int length = 0;

		// A new MQ message is read only after every record of the previous one has been returned,
		// so one reply can feed several receive calls.
		if ( (inbuffer == null)
				|| (inbufferpos >= inbuffer.length) ) {
			// get a message from the queue 
        	MQMessage  rmessage = new MQMessage();
        	MQGetMessageOptions messageopts = new MQGetMessageOptions();

        	messageopts.options      = MQConstants.MQGMO_WAIT | MQConstants.MQGMO_CONVERT;
        	messageopts.waitInterval = (Integer)mqproperties.get("waitInterval");
        
        	rmessage.messageType = MQConstants.MQMT_REPLY;
        	rmessage.characterSet = 819;
			try {
				replyq.get( rmessage, messageopts );
			} catch ( MQException e ) {
				throw new IOException("MQ "+e);
			}
			// skip replies until one's correlation id is the id of the last sent request; the ids the
			// last get set are cleared so the next get takes any reply
			while ( !compareMsgId( rmessage.correlationId, getMessageId() ) ) {
				rmessage.messageId = new byte[MQConstants.MQ_MSG_ID_LENGTH]; // MQMI_NONE
				rmessage.correlationId = new byte[MQConstants.MQ_CORREL_ID_LENGTH]; // MQCI_NONE
				try {
					replyq.get( rmessage, messageopts );
				} catch ( MQException e ) {
					throw new IOException("MQ "+e);
				}
			}
			length = rmessage.getTotalMessageLength();
			inbuffer = rmessage.readString(length).getBytes("ISO-8859-1");
			inbufferpos = 0;
		}

		// Each record is a five-digit zero-padded decimal length followed by that many bytes; e.g.
		// "00012" then 12 bytes.
		if ( (inbufferpos + 5) > inbuffer.length)
			throw new IOException("Incomplete message");
		length = Integer.parseInt(new String(inbuffer,inbufferpos,5));
		inbufferpos += 5;

		if ( (inbufferpos + length) > inbuffer.length)
			throw new IOException("Incomplete message");

		byte[] message = new byte[length];
		System.arraycopy(inbuffer,inbufferpos,message,0,length);
		inbufferpos += length;

        return message;
    }
    public void send(byte[] message) throws IOException{
        // Flushes first when this record plus its five-digit prefix would exceed MAXIMUMSENDSIZE,
        // so several small records can share one MQ message.
        if ( ((outbuffer.length() + message.length + 5) > MAXIMUMSENDSIZE) ){
            // flush the buffer 
            flush();
        }
        // add the length of the message
        String slength = String.valueOf(message.length);
        // Pads the length to five digits, e.g. 42 becomes "00042"; a length over 99999 yields six
        // digits and breaks the receiver's fixed-width parse.
        for (int i = slength.length(); i < 5; i++)
            outbuffer.append('0');
        outbuffer.append(slength);
        // One char a byte in ISO-8859-1 (CCSID 819), so the prefix counts the text as sent.
        outbuffer.append(new String(message, "ISO-8859-1"));
    }
	public byte[] setCorrelationId(byte[] aCorrelationId){
		byte[] oldCorrelationId = correlationId;
		correlationId = aCorrelationId;
		return oldCorrelationId;
	}
	public byte[] setMessageId(byte[] aMessageId ){
		byte[] oldMessageId = messageId;
		messageId = aMessageId;
		return oldMessageId;
	}

}
