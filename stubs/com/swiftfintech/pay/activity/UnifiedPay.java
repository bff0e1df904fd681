/* Stand-in for the payment SDK's pay activity: takes the return from the WeChat mini-program. */
package com.swiftfintech.pay.activity;

import android.app.Activity;
import android.util.Log;

import com.swiftfintech.pay.MainApplication;

public class UnifiedPay {

	public static void sendTag(Activity activity) {
		MainApplication.MINI_PROGRAM_TAG = false;
		Log.d("UnifiedPay", "mini-program payment returned");
	}
}
