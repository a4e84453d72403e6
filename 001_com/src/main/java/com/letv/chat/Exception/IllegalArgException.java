/*
 * Checked exception that carries only a message, for rejecting bad arguments.
 */
package com.letv.chat.Exception;

public class IllegalArgException extends Exception {
	
	public IllegalArgException(String message) {
		super(message);
	}

}
