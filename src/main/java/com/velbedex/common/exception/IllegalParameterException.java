/*
 * Checked exception carrying a message and, optionally, the exception that caused it.
 */
package com.velbedex.common.exception;

public class IllegalParameterException extends Exception {
	private static final long serialVersionUID = 1L;

	public IllegalParameterException(String msg) {
		super(msg);
	}
	public IllegalParameterException(String msg, Exception e) {
		super(msg, e);
	}
}
