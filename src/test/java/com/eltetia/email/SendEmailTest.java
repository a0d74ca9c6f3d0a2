/*
 * Exercises SendEmail.sendMail against a GreenMail SMTP server started for each test on a free
 * loopback port. A JavaMail Session pointed at that port is passed in with a map of em_-keyed mail
 * fields and an optional map from attachment name to file path. The tests then read back what the
 * server received, covering copies with an attachment, a missing sender and a malformed copy
 * address.
 */
package com.eltetia.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.eltetia.exception.EmailException;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sends through a GreenMail SMTP server on a loopback port.
 */
class SendEmailTest {

	private GreenMail server;

	private Session session;

	@BeforeEach
	void start() {
		// Port 0 with dynamicPort lets the server pick a free port, so repeated runs do not
		// collide; the session reads the chosen port back from the server.
		server = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		server.start();
		Properties properties = new Properties();
		properties.put("mail.smtp.host", "127.0.0.1");
		properties.put("mail.smtp.port", String.valueOf(server.getSmtp().getPort()));
		session = Session.getInstance(properties);
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/**
	 * Builds the data map that sendMail reads, with keys em_from to em_body: to and bcc are fixed,
	 * while from and cc come from the caller and may be null.
	 */
	private static Map mail(String from, String cc) {
		Map data = new HashMap();
		data.put("em_from", from);
		data.put("em_to", "client@bank.test");
		data.put("em_cc", cc);
		data.put("em_bcc", "audit@bank.test");
		data.put("em_subject", "Statement");
		data.put("em_body", "Your statement is attached.");
		return data;
	}

	@Test
	void aMailWithCopiesAndAnAttachmentIsDelivered(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("data.csv");
		Files.writeString(file, "001;1500.00");
		Map attachments = new HashMap();
		attachments.put("statement.csv", file.toString());

		SendEmail.sendMail(session, mail("office@bank.test", "branch@bank.test"), attachments);

		MimeMessage[] received = server.getReceivedMessages();
		// GreenMail keeps one copy per recipient, so the to, cc and bcc addresses give three
		// received messages.
		assertEquals(3, received.length);
		MimeMessage message = received[0];
		assertEquals("office@bank.test", message.getFrom()[0].toString());
		assertEquals("client@bank.test", message.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("branch@bank.test", message.getRecipients(Message.RecipientType.CC)[0].toString());
		// The bcc recipient still receives the mail, but the address is not written into the
		// message header.
		assertNull(message.getRecipients(Message.RecipientType.BCC));
		assertEquals("Statement", message.getSubject());
		// Part 0 holds the body text; part 1 is the attachment, named by the map key and carrying
		// the file's bytes.
		Multipart parts = (Multipart) message.getContent();
		assertEquals("Your statement is attached.", GreenMailUtil.getBody(parts.getBodyPart(0)));
		assertEquals("statement.csv", parts.getBodyPart(1).getFileName());
		assertEquals("001;1500.00", new String(parts.getBodyPart(1).getInputStream().readAllBytes()));
	}

	@Test
	void noSenderFails() {
		// A null em_from is rejected with an EmailException instead of a send.
		assertThrows(EmailException.class, () -> SendEmail.sendMail(session, mail(null, null), null));
	}

	@Test
	void aMalformedCopyIsSkipped() throws Exception {
		SendEmail.sendMail(session, mail("office@bank.test", "branch@@bank"), null);

		MimeMessage[] received = server.getReceivedMessages();
		// Only the to and bcc copies arrive, so the malformed cc is dropped while the mail is
		// still sent.
		assertEquals(2, received.length);
		assertEquals("client@bank.test", received[0].getRecipients(Message.RecipientType.TO)[0].toString());
		assertNull(received[0].getRecipients(Message.RecipientType.CC));
	}
}
