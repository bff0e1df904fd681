/*
 * Checks how WXEntryActivity reacts on create to the static mini-program payment tag. When the tag
 * is clear, the activity keeps running. When the tag is set, the activity finishes at once and the
 * tag is clear again afterwards.
 */
package com.sq.djcsfx.hd.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.swiftfintech.pay.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	/**
	 * The explicit component names the activity, and only create runs, so the checks see what
	 * onCreate alone did.
	 */
	private WXEntryActivity open() {
		Intent intent = new Intent().setComponent(new ComponentName("com.sq.djcsfx.hd", "com.sq.djcsfx.hd.wxapi.WXEntryActivity"));
		return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
	}

	@Test
	public void finishesAndPassesTagOnOnlyWhenTagIsSet() {
		// The tag is static and outlives each activity, so it is set explicitly before each case.
		MainApplication.MINI_PROGRAM_TAG = false;
		assertFalse(open().isFinishing());

		MainApplication.MINI_PROGRAM_TAG = true;
		assertTrue(open().isFinishing());
		// The tag is cleared during create, which also leaves it false for any later test.
		assertFalse(MainApplication.MINI_PROGRAM_TAG);
	}
}
