// Stand-in for the SendBird SDK's error: a message and a code.
package com.sendbird.android;

public class SendBirdException extends Exception {
	private final int m_Code;

	public SendBirdException(String message, int code) {
		super(message);
		m_Code = code;
	}

	public int getCode() {
		return m_Code;
	}
}
