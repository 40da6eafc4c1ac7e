/*
 * A serializable base that request beans such as VoidPostDetailedPingLBean extend. It holds five
 * string slots for an id, a message, a method name, its parameters and a sign, each read and
 * written through plain accessors with no checks.
 */
package com.calrotec.painting.base.comm;

import java.io.Serializable;

public class CommonBean implements Serializable {
	/**
	 * Java compares this value when deserializing, and a mismatch with the stream's value makes
	 * deserialization fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String Id;
	private String Message;
	private String MenthodName;
	private String MenthodParms;
	private String Sign;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getMenthodName() {
		return MenthodName;
	}

	public void setMenthodName(String menthodName) {
		MenthodName = menthodName;
	}

	public String getMenthodParms() {
		return MenthodParms;
	}

	public void setMenthodParms(String menthodParms) {
		MenthodParms = menthodParms;
	}

	public String getSign() {
		return Sign;
	}

	public void setSign(String sign) {
		Sign = sign;
	}

}
