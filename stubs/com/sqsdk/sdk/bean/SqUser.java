/* Stand-in for the channel SDK's signed-in user (see SqSdk). */
package com.sqsdk.sdk.bean;

public class SqUser {

	private final String uid;

	private final String tstamp;

	private final String sign;

	public SqUser(String uid, String tstamp, String sign) {
		this.uid = uid;
		this.tstamp = tstamp;
		this.sign = sign;
	}

	public String getUid() {
		return uid;
	}

	public String getTstamp() {
		return tstamp;
	}

	public String getSign() {
		return sign;
	}
}
