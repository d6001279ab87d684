/*
 * Builds MIME messages from Email values and sends them through the JavaMail Transport. The SMTP
 * host comes from a JNDI setting with a fallback, unless a ready-made Session is supplied. The
 * Session is created lazily on the first send from the system properties with the host set, and is
 * reused for every later send. quickSend fills a plain-text Email and hands it to sendEmail.
 */
package com.velbedex.common.util;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Send an e-mail 
 */
public class MailUtil {
    public static final String HEADER_MAILER = "X-Mailer";
    private static final String SMTP_HOST="mail.smtp.host";
    public static final String MAIL_SESSION_PROP="mail/Session";
    /**
     * The JNDI name, looked up under java:comp/env, whose value gives the SMTP host.
     */
    public static final String SMTP_ADDRESS_KEY="errorMailSMTPKey";
    private static Log log = LogFactory.getLog(MailUtil.class.getSimpleName());
    private static String mailer = MailUtil.class.getSimpleName();
    /**
     * Stays null until the first send unless it is passed to the constructor. Once set, it is
     * reused, and smtpAddress is then ignored.
     */
    private Session session;
    private String smtpAddress;
    
    /**
     * Create a new MailUtil that will send mail to the SMTP server configured in JNDI,
     * falling back to the provided SMTP server
     */
    public MailUtil(String defaultSmtpHost) {
    	// A missing, empty or non-String JNDI value falls back to defaultSmtpHost and logs a
    	// warning.
    	smtpAddress=getJndiSetting(SMTP_ADDRESS_KEY, defaultSmtpHost);
    }
    
    public MailUtil() {
    	// Same JNDI lookup, but the fallback is a fixed host literal.
    	smtpAddress=getJndiSetting(SMTP_ADDRESS_KEY, "smtp.att.yahoo.com");
    }
    
    /**
     * Create a new MailUtil using the Session provided, which should be available in the JNDI environment (eg. java:comp/env/mail/Session)
     */
    public MailUtil(Session session) {
    	// smtpAddress stays null here. It is never read, because sendEmail only uses it when
    	// session is null.
    	this.session=session;
    }
    
    /**
     *  Create a plain text message from the given values.  Send it.
     * @throws MessagingException
     */
    public void quickSend(String from, String to, String subject, String body) throws MessagingException {
    	Email mail=new Email();
    	mail.setFromEmailAddress(from);
    	mail.setToEmailAddress(to);
    	mail.setSubject(subject);
    	mail.setBody(body);
    	mail.setContentType("text/plain");
    	this.sendEmail(mail);
    }
    /**
     * 
     *  Create a message from values in the given email.  Send it.
     * @throws MessagingException
     */
    public void sendEmail(Email email) throws MessagingException  {
        // These are the JVM-wide system properties, so setting the host below also changes
        // mail.smtp.host for the whole process.
        Properties props = System.getProperties();
        if(session==null) {
        	props.put(SMTP_HOST, smtpAddress);
        	
	        // Get a Session object
	        session = Session.getInstance(props, null);
        } 
        
        // Applied on every send, so a setDebug call takes effect on the next message even after
        // the session exists.
        session.setDebug(isDebug());

        // construct the message
        MimeMessage msg = new MimeMessage(session);

        msg.setFrom(new InternetAddress(email.getFromEmailAddress()));
        // Passing false selects lenient parsing of the comma-separated address list.
        msg.setRecipients(Message.RecipientType.TO,
                InternetAddress.parse(email.getToEmailAddress(), false));
        msg.setRecipients(Message.RecipientType.CC,
                InternetAddress.parse(email.getCcEmailAddress(), false));
        msg.setRecipients(Message.RecipientType.BCC,
                InternetAddress.parse(email.getBccEmailAddress(), false));
        msg.setSubject(email.getSubject());
        msg.setContent(email.getBody(), email.getContentType());
        msg.setHeader(HEADER_MAILER, mailer);
        msg.setSentDate(new Date());
        // Transport.send throws MessagingException when delivery fails. In that case the success
        // log line is never reached.
        Transport.send(msg);

        log.info("Mail was sent successfully");
    }
    
    private boolean debug=false;
	public boolean isDebug() {
		return debug;
	}
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	
	/**
	 * Retrieve a setting from the JNDI environment
	 * @param key	the key for the setting to retrieve
	 * @param defaultValue	the value to use if the setting could not be found
	 * @return	the settings value from the JNDI provider or the default value if the setting could not be found in the JNDI environment
	 */
	private static String getJndiSetting(String key, String defaultValue) {
		// Starts empty so that a failed lookup falls through to the default below.
		String ret="";
		try {
			Context initCtx = new InitialContext();
			Context envCtx = (Context) initCtx.lookup("java:comp/env");
			// A missing context or key, a naming failure, or a non-String value all throw and are
			// swallowed, leaving ret empty.
			ret=(String)envCtx.lookup(key);
		} catch (Exception e) {
		}
		
		// Null and empty are both treated as not configured. For example, an empty JNDI value
		// gives defaultValue, plus a warning.
		if(ret==null||ret.length()==0) {
			ret=defaultValue;
			log.warn("unable to look up key \""+key+"\" in JNDI context while instantiating MailUtil, will continue using default value: "+defaultValue);
		}
		
		return ret;
	}   
}
