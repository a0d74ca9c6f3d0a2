/*
 * Builds one multipart MIME mail and sends it through the given javax.mail Session. The entries of
 * the data map are copied into a JBEmailData bean. The message then gets a sender, a single To
 * address, an optional CC and BCC, a subject, a text body part and one file part for each
 * attachment entry, and is passed to Transport.send. A CC or BCC that fails is logged and skipped,
 * while any other failure stops the send and comes back as an EmailException.
 */
package com.eltetia.email;

import com.eltetia.constants.EmailContants;
import com.eltetia.email.bean.JBEmailData;
import com.eltetia.exception.EmailException;
import com.eltetia.interfaces.IEmail;

import java.util.Iterator;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;

/**
 * The class exposes only a static method, so callers use SendEmail.sendMail directly and need no
 * instance.
 */
public abstract class SendEmail implements IEmail {
	
	
	private static final Logger log = Logger.getLogger(SendEmail.class);

	/**
	 * 
	 * @param session
	 *            mail session
	 * @param emailData
	 *            Map with emailData information, keys: em_from, em_to, em_cc,
	 *            em_bcc, em_subject, em_body
	 * @param atachments
	 *            Map with attachment data, key fileName, value filePath
	 * @throws EmailException
	 * @see com.eltetia.interfaces.IEmail
	 */
	
    public static void sendMail(Session session, Map emailData,
            Map atachments) throws EmailException {
        
        // Every exception inside this block, including a ClassCastException from a non-String map
        // value, ends up in the catch below and is rethrown carrying only its message text.
        try {

            JBEmailData emailBean = new JBEmailData();
            emailBean.setFrom((String) emailData.get(EmailContants.EMAIL_PARAM_KEY_FROM));
            emailBean.setTo((String) emailData.get(EmailContants.EMAIL_PARAM_KEY_TO));
            emailBean.setCc((String) emailData.get(EmailContants.EMAIL_PARAM_KEY_CC));
            emailBean.setBcc((String) emailData.get(EmailContants.EMAIL_PARAM_KEY_BCC));
            emailBean.setSubject((String) emailData.get(EmailContants.EMAIL_PARAM_KEY_SUBJECT));
            emailBean.setBody((String) emailData.get(EmailContants.EMAIL_PARAM_KEY_BODY));
            
            MimeMessage message = new MimeMessage(session);

            log.info("From: " + emailBean.getFrom());
            message.setFrom(new InternetAddress(emailBean.getFrom()));

            log.info("To: " + emailBean.getTo());
            // To must hold one parseable address: a failure here aborts the whole mail, unlike the
            // CC and BCC handling below.
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(
                    emailBean.getTo()));

            // A null or empty CC is left out entirely. A CC that fails to parse is logged, and the
            // mail still goes out to the other recipients.
            if (emailBean.getCc() != null && !emailBean.getCc().equals("")) {
                log.info("CC: " + emailBean.getCc());
                try {
                    message.addRecipient(Message.RecipientType.CC,
                            new InternetAddress(emailBean.getCc()));
                } catch (Exception e) {
                    log.error("Error adding mail recipient, we are skiping him : "
                                    + e);
                }
            }

            // BCC follows the same skip-on-empty and skip-on-error rule as CC.
            if (emailBean.getBcc() != null && !emailBean.getBcc().equals("")) {
                log.info("BCC: " + emailBean.getBcc());
                try {
                    message.addRecipient(Message.RecipientType.BCC,
                            new InternetAddress(emailBean.getBcc()));
                } catch (Exception e) {
                    log.error("Error adding mail recipient, we are skiping him : "
                                    + e);
                }
            }
            
            log.info("Subject: " + emailBean.getSubject());
            message.setSubject(emailBean.getSubject());

            Multipart multipart = new MimeMultipart();
            MimeBodyPart messageBodyPart = null;

            // The text body is added first, so it comes before every attachment part.
            messageBodyPart = new MimeBodyPart();
            messageBodyPart.setText(emailBean.getBody());
            multipart.addBodyPart(messageBodyPart);

            // With a null map the mail carries only the body. For each entry the key becomes the
            // name the recipient sees and the value's toString is the file path. The file is read
            // only when the message is written, so a missing file fails at Transport.send.
            if (atachments != null) {

                Iterator i = atachments.entrySet().iterator();
                while (i.hasNext())
                {
                    Map.Entry entry = (Map.Entry) i.next();

                    messageBodyPart = new MimeBodyPart();
                    messageBodyPart.setDataHandler(new DataHandler(
                            new FileDataSource(entry.getValue().toString())));
                    messageBodyPart.setFileName(entry.getKey().toString());
                    multipart.addBodyPart(messageBodyPart);
                }

            }

            // The multipart becomes the whole content of the message.
            message.setContent(multipart);
            Transport.send(message);

        } catch (Exception e) {
            log.error("Exception: " + e);
            throw new EmailException(e.getMessage());
        }
    }

	
}
