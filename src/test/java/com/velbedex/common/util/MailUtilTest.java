/*
 * Sends mail through MailUtil to a GreenMail SMTP server on a free local port and inspects what
 * arrives. quickSend must deliver the right sender, recipient, subject, plain-text type and body.
 * sendEmail must deliver once per recipient with Bcc hidden, and a malformed address must be
 * refused with nothing delivered.
 */
package com.velbedex.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class MailUtilTest {
	private GreenMail server;
	private int port;

	@BeforeEach
	public void start() throws Exception {
		// Binding port 0 lets the system pick a free port, and the socket is closed at once so
		// GreenMail can bind that port next.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		server = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		server.start();
		// A MailUtil built from a host name reaches the server through this property, and stop
		// clears it so it does not leak into other tests.
		System.setProperty("mail.smtp.port", String.valueOf(port));
	}

	@AfterEach
	public void stop() {
		server.stop();
		System.clearProperty("mail.smtp.port");
	}

	@Test
	public void quickSendDeliversPlainText() throws Exception {
		new MailUtil("127.0.0.1").quickSend("a@example.test", "b@example.test", "hi", "body");

		assertTrue(server.waitForIncomingEmail(5000, 1));
		MimeMessage[] got = server.getReceivedMessages();
		assertEquals(1, got.length);
		assertEquals("a@example.test", got[0].getFrom()[0].toString());
		assertEquals("b@example.test", got[0].getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("hi", got[0].getSubject());
		assertTrue(got[0].getContentType().startsWith("text/plain"));
		assertEquals("body", String.valueOf(got[0].getContent()).trim());
	}

	@Test
	public void sendEmailThroughGivenSessionReachesCcAndBcc() throws Exception {
		Properties props = new Properties();
		props.put("mail.smtp.host", "127.0.0.1");
		props.put("mail.smtp.port", String.valueOf(port));
		MailUtil mu = new MailUtil(Session.getInstance(props));
		// Clearing the property before sending shows that the port comes from the given Session's
		// properties.
		System.clearProperty("mail.smtp.port");

		Email mail = new Email();
		mail.setFromEmailAddress("a@example.test");
		mail.setToEmailAddress("to@example.test");
		mail.setCcEmailAddress("cc@cc.test");
		mail.setBccEmailAddress("bcc@bcc.test");
		mail.setSubject("report");
		mail.setBody("<p>done</p>");
		mail.setContentType("text/html");
		mu.sendEmail(mail);

		assertTrue(server.waitForIncomingEmail(5000, 3));
		MimeMessage[] got = server.getReceivedMessages();
		// GreenMail stores one copy per recipient, so to, cc and bcc give three messages with the
		// same headers.
		assertEquals(3, got.length); // one for each of to, cc and bcc
		assertEquals("cc@cc.test", got[0].getRecipients(Message.RecipientType.CC)[0].toString());
		assertTrue(got[0].getContentType().startsWith("text/html"));
		assertEquals("<p>done</p>", String.valueOf(got[0].getContent()).trim());
		assertNull(got[0].getHeader("Bcc"));
	}

	@Test
	public void malformedAddressIsRefused() {
		assertThrows(MessagingException.class,
				() -> new MailUtil("127.0.0.1").quickSend("a@example.test", "b@example.test <", "hi", "body"));
		// The 500 ms wait confirms that nothing was sent after the address failed to parse.
		assertFalse(server.waitForIncomingEmail(500, 1));
	}
}
