/* Stand-in for the channel SDK's exit callback (see SqSdk). */
package com.sqsdk.sdk.inter;

public interface SqExitCallBackListener {

	void onGameExit();

	void onChannelExit();
}
