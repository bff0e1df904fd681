/* Stand-in for the channel SDK's init callback (see SqSdk). */
package com.sqsdk.sdk.inter;

public interface SqInitCallBackListener {

	void onInitSuccess();

	void onInitFail(String mes);
}
