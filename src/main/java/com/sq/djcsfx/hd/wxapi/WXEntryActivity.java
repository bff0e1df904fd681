/*
 * Activity that, when MainApplication.MINI_PROGRAM_TAG is set, finishes itself on creation and
 * then passes itself to UnifiedPay.sendTag.
 */
package com.sq.djcsfx.hd.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.swiftfintech.pay.MainApplication;
import com.swiftfintech.pay.activity.UnifiedPay;

public class WXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MainApplication.MINI_PROGRAM_TAG){
			finish();
			UnifiedPay.sendTag(this);
		}
	}
}
