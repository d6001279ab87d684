/*
 * Holds the sender, recipients, subject, body and content type of one message as plain get and set
 * pairs, and nothing is checked here.
 */
package com.velbedex.common.util;

/**
 * The values of one e-mail, as {@link MailUtil} sends it.<br>
 * Addresses that are not set are empty, so that the send can parse them.<br>
 */
public class Email {
	/**
	 * The four address fields start as empty strings rather than null, while subject, body and
	 * content type stay null until set.
	 */
	private String fromEmailAddress = "";
	private String toEmailAddress = "";
	private String ccEmailAddress = "";
	private String bccEmailAddress = "";
	private String subject;
	private String body;
	/**
	 * Carries a MIME type such as text/html, which the mail test shows reaching the delivered
	 * message.
	 */
	private String contentType;

	public String getFromEmailAddress() {
		return fromEmailAddress;
	}
	public void setFromEmailAddress(String fromEmailAddress) {
		this.fromEmailAddress = fromEmailAddress;
	}
	public String getToEmailAddress() {
		return toEmailAddress;
	}
	public void setToEmailAddress(String toEmailAddress) {
		this.toEmailAddress = toEmailAddress;
	}
	public String getCcEmailAddress() {
		return ccEmailAddress;
	}
	public void setCcEmailAddress(String ccEmailAddress) {
		this.ccEmailAddress = ccEmailAddress;
	}
	public String getBccEmailAddress() {
		return bccEmailAddress;
	}
	public void setBccEmailAddress(String bccEmailAddress) {
		this.bccEmailAddress = bccEmailAddress;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
