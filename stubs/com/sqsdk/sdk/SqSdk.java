/*
 * Stand-in for the channel's SDK (sign-in and billing), which no registry serves.
 * It signs in the account that the caller sets, answers unpaid unless a test sets paid,
 * and logs each lifecycle call that reaches it.
 */
package com.sqsdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sqsdk.sdk.bean.SqPayParams;
import com.sqsdk.sdk.bean.SqUser;
import com.sqsdk.sdk.inter.SqExitCallBackListener;
import com.sqsdk.sdk.inter.SqInitCallBackListener;
import com.sqsdk.sdk.inter.SqPayCallBackListener;
import com.sqsdk.sdk.inter.SqUserCallBackListener;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SqSdk {

	private static final String TAG = "SqSdk";

	private static SqSdk instance;

	/** The account that the user types into the channel's login screen. */
	public String account;

	/** Set only by a test's own call: then pay succeeds. */
	public boolean paid;

	/** When set, exit reports a channel exit instead of a game exit. */
	public boolean channelExit;

	public SqPayParams payParams;

	public String userInfo;

	private SqUserCallBackListener userListener;

	public static synchronized SqSdk getInstance(Activity activity) {
		if (instance == null) {
			instance = new SqSdk();
		}
		return instance;
	}

	public void initSDK(Activity activity, SqInitCallBackListener listener) {
		listener.onInitSuccess();
	}

	public void setUserListener(Activity activity, SqUserCallBackListener listener) {
		userListener = listener;
	}

	public void login(Activity activity, Object params) {
		if (account == null || account.isEmpty()) {
			userListener.onLoginFailed("no account", params);
			return;
		}
		String tstamp = String.valueOf(System.currentTimeMillis() / 1000);
		userListener.onLoginSuccess(new SqUser(account, tstamp, md5(account + tstamp)), params);
	}

	public void logout(Activity activity, Object params) {
		userListener.onLogout(params);
	}

	public void pay(Activity activity, SqPayParams params, SqPayCallBackListener listener) {
		payParams = params;
		if (paid) {
			listener.onSuccess("paid");
		} else {
			listener.onFail("unpaid");
		}
	}

	public void setUserInfo(Activity activity, String info) {
		userInfo = info;
	}

	public void exit(Activity activity, SqExitCallBackListener listener) {
		if (channelExit) {
			listener.onChannelExit();
		} else {
			listener.onGameExit();
		}
	}

	public void applicationDestory(Activity activity) {
		Log.d(TAG, "applicationDestory");
	}

	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
