/* Stand-in for the channel SDK's login and logout callback (see SqSdk). */
package com.sqsdk.sdk.inter;

import com.sqsdk.sdk.bean.SqUser;

public interface SqUserCallBackListener {

	void onLogout(Object params);

	void onLoginSuccess(SqUser user, Object params);

	void onLoginFailed(String reason, Object customParams);
}
