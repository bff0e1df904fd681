/*
 * Runs the adapter once through a whole game session and prints each callback instead of
 * asserting, so the output shows the result codes and data in call order. The WXEntryActivity
 * check is repeated with and without the mini-program tag.
 */
package prj.chameleon.shouqu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.sq.djcsfx.hd.wxapi.WXEntryActivity;
import com.sqsdk.sdk.SqSdk;
import com.swiftfintech.pay.MainApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prj.chameleon.channelapi.IDispatcherCb;

/** Plays the game's part: starts the adapter and runs each job, then plays WeChat's part. */
@RunWith(RobolectricTestRunner.class)
public class ShouquChannelExample {

	/**
	 * Each line shows the job name and code, plus the data when it is not null.
	 */
	private static IDispatcherCb printer(final String job) {
		return new IDispatcherCb() {
			@Override
			public void onFinished(int retCode, JSONObject data) {
				System.out.println(job + " " + retCode + (data == null ? "" : " " + data));
			}
		};
	}

	private static boolean openWXEntry() {
		Intent intent = new Intent().setComponent(new ComponentName("com.sq.djcsfx.hd", "com.sq.djcsfx.hd.wxapi.WXEntryActivity"));
		// Builds the activity through create only and reports whether it finished itself there.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing();
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		System.out.println("package " + activity.getPackageName());
		ShouquChannelAPI api = new ShouquChannelAPI();
		api.setChannelId("shouqu");
		api.onCreate(activity);
		api.onStart(activity);
		// The lifecycle calls and onResume come before init here, which shows the hooks do not
		// wait for init.
		api.onResume(activity, printer("resume"));
		api.init(activity, false, printer("init"));

		// Without an account on the shared SDK object, login would report failure (code 4 in the
		// tests).
		SqSdk.getInstance(activity).account = "player1";
		api.login(activity, printer("login"), () -> System.out.println("account logout"));
		// Action 1 has no level-up id, so the printed userInfo shows the common fields only, with
		// defaults for the missing ones.
		api.uploadUserData(activity, new JSONObject().put("action", 1).put("roleID", "r1").put("roleName", "hero")
				.put("roleLevel", 1).put("serverID", "s1").put("serverName", "one"));
		System.out.println("uploadUserData " + SqSdk.getInstance(activity).userInfo);
		// paid is not set here, so buy and charge print the unpaid result; charge orders 600 / 10
		// = 60 units.
		api.buy(activity, "order-1", "r1", "hero", "s1", "gem", "p1", "", 3, 6, "", printer("buy"));
		api.charge(activity, "order-2", "r1", "hero", "s1", "gold", "", 10, 600, true, "", printer("charge"));
		api.logout(activity, printer("logout"));
		api.exit(activity, printer("exit"));

		System.out.println("WXEntryActivity without tag finished: " + openWXEntry());
		MainApplication.MINI_PROGRAM_TAG = true;
		// The tag is static; with it set, the activity finishes during create.
		System.out.println("WXEntryActivity with tag finished: " + openWXEntry());
	}
}
