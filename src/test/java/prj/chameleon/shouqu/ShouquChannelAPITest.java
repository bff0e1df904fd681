/*
 * Drives the Shouqu adapter against the SqSdk object and checks what it reports. setUp clears the
 * SDK's shared fields, sets the channel and runs init, so each test's recorded codes begin with
 * init's result. Each test then sets SDK fields such as account, paid or channelExit to steer the
 * SDK's answers, calls the adapter, and reads either the recorded codes and JSON or what the SDK
 * was handed: payParams, userInfo or log lines.
 */
package prj.chameleon.shouqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.sqsdk.sdk.SqSdk;
import com.sqsdk.sdk.bean.SqPayParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.channelapi.IDispatcherCb;

@RunWith(RobolectricTestRunner.class)
public class ShouquChannelAPITest {

	/**
	 * Codes and data are appended in callback order, so index i in both lists belongs to the same
	 * callback.
	 */
	private final List<Integer> codes = new ArrayList<Integer>();

	private final List<JSONObject> results = new ArrayList<JSONObject>();

	private final IDispatcherCb cb = new IDispatcherCb() {
		@Override
		public void onFinished(int retCode, JSONObject data) {
			codes.add(retCode);
			results.add(data);
		}
	};

	/**
	 * Counts calls to the account listener passed in login().
	 */
	private int accountLogouts;

	private Activity activity;

	private SqSdk sdk;

	private ShouquChannelAPI api;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// getInstance hands back one shared object, so fields left by an earlier test are reset
		// here.
		sdk = SqSdk.getInstance(activity);
		sdk.account = null;
		sdk.paid = false;
		sdk.channelExit = false;
		sdk.payParams = null;
		sdk.userInfo = null;
		api = new ShouquChannelAPI();
		api.setChannelId("shouqu");
		api.init(activity, false, cb);
	}

	private int lastCode() {
		// Throws if no callback has arrived yet.
		return codes.get(codes.size() - 1);
	}

	private JSONObject lastResult() {
		return results.get(results.size() - 1);
	}

	private void login() {
		api.login(activity, cb, () -> accountLogouts++);
	}

	@Test
	public void initReportsSuccess() {
		// Init alone produced exactly one callback, with code 0.
		assertEquals(Arrays.asList(0), codes);
	}

	@Test
	public void loginGivesUserAndUrlSafeSessionId() throws Exception {
		// A non-empty account makes the SDK's login succeed; when account is null, login fails
		// instead.
		sdk.account = "alice";
		login();
		assertEquals(0, lastCode());
		JSONObject json = lastResult();
		assertEquals("alice", json.getString("uid"));
		assertEquals("name", json.getString("name"));
		assertEquals("shouqu", json.getString("channel"));
		String sessionID = json.getString("sessionID");
		// A line-wrapping Base64 encoder would insert newlines, which the test rules out.
		assertFalse(sessionID.contains("\n"));
		String decoded = new String(Base64.decode(sessionID, Base64.URL_SAFE));
		// The decoded session must be digits, a '#', then 32 lowercase hex characters.
		assertTrue(decoded, decoded.matches("\\d+#[0-9a-f]{32}"));
	}

	@Test
	public void loginWithoutAccountFails() {
		login();
		// The failure is reported with code 4 and null data.
		assertEquals(4, lastCode());
		assertNull(lastResult());
	}

	@Test
	public void sdkLogoutReachesAccountListenerUnlessGameLoggedOut() {
		sdk.account = "alice";
		// Trace: codes are init 0 then login 0. The first SDK-side logout only bumps the listener
		// count to 1. The game-side logout adds code 22. The second SDK-side logout adds no code,
		// and the listener count ends at 2.
		login();
		sdk.logout(activity, null);
		assertEquals(1, accountLogouts);

		api.logout(activity, cb);
		assertEquals(22, lastCode());
		sdk.logout(activity, null);
		assertEquals(Arrays.asList(0, 0, 22), codes);
		assertEquals(2, accountLogouts);
	}

	@Test
	public void buySendsOrderAndReportsPayment() {
		api.buy(activity, "order-1", "r1", "hero", "s1", "gem", "p1", "info", 3, 7, "url", cb);
		SqPayParams params = sdk.payParams;
		// The amount is realPayMoney (7) and the count is productCount (3); the test expects ratio
		// 42 regardless of the arguments.
		assertEquals(7, params.getAmount());
		assertEquals(3, params.getCount());
		assertEquals("gem", params.getItemName());
		assertEquals(42, params.getRatio());
		// The order id goes into the custom parameter.
		assertEquals("order-1", params.getCustomParam());
		// paid is false after setUp, so the SDK reports failure and the adapter gives 11.
		assertEquals(11, lastCode());

		// Once paid is true, the same order gives code 0.
		sdk.paid = true;
		api.buy(activity, "order-1", "r1", "hero", "s1", "gem", "p1", "info", 3, 7, "url", cb);
		assertEquals(0, lastCode());
	}

	@Test
	public void chargeBuysCurrencyAtRate() {
		api.charge(activity, "order-2", "r1", "hero", "s1", "gold", "info", 10, 600, true, "url", cb);
		SqPayParams params = sdk.payParams;
		// The count is realPayMoney / rate: 600 / 10 = 60, while the amount stays 600 and the
		// ratio is the rate.
		assertEquals(60, params.getCount());
		assertEquals(600, params.getAmount());
		assertEquals("gold", params.getItemName());
		assertEquals(10, params.getRatio());
		assertEquals("order-2", params.getCustomParam());
		assertEquals(11, lastCode());
	}

	@Test
	public void uploadLevelUpSendsLevelTimeAndCommonFields() throws Exception {
		// Action 3 is the level-up case, which carries update and create times as long values.
		JSONObject data = new JSONObject()
				.put("action", 3).put("role_update_time", 200L).put("role_create_time", 100L)
				.put("roleID", "r1").put("roleName", "hero").put("roleLevel", 9)
				.put("serverID", "s1").put("serverName", "one").put("balance", 50)
				.put("vipLevel", 2).put("partyName", "guild");
		api.uploadUserData(activity, data);
		// The SDK is handed one JSON string; each value arrives as a string, so 200L is read back
		// as "200".
		JSONObject sent = new JSONObject(sdk.userInfo);
		assertEquals("levelUp", sent.getString("_id"));
		assertEquals("200", sent.getString("levelTime"));
		assertEquals("100", sent.getString("createTime"));
		assertEquals("r1", sent.getString("roleId"));
		assertEquals("hero", sent.getString("roleName"));
		assertEquals("9", sent.getString("roleLevel"));
		assertEquals("s1", sent.getString("zoneId"));
		assertEquals("one", sent.getString("zoneName"));
		assertEquals("50", sent.getString("balance"));
		assertEquals("2", sent.getString("vip"));
		assertEquals("guild", sent.getString("partyName"));
	}

	@Test
	public void uploadSkipsAction4AndSendsOtherActionsWithoutId() throws Exception {
		api.uploadUserData(activity, new JSONObject().put("action", 4).put("roleID", "r1"));
		// userInfo was reset to null in setUp, so null here means that action 4 sent nothing.
		assertNull(sdk.userInfo);

		api.uploadUserData(activity, new JSONObject().put("action", 9));
		JSONObject sent = new JSONObject(sdk.userInfo);
		assertFalse(sent.has("_id"));
		// Any other action has no _id and exactly nine keys. A missing number defaults to "0" and
		// a missing string to "".
		assertEquals(9, sent.length());
		assertEquals("0", sent.getString("createTime"));
		assertEquals("", sent.getString("roleId"));
		assertEquals("0", sent.getString("roleLevel"));
		assertEquals("", sent.getString("zoneName"));
	}

	@Test
	public void exitReportsGameOrChannelExit() throws Exception {
		api.exit(activity, cb);
		// With channelExit false, the SDK takes the game-exit path, and the code is 26.
		assertEquals(26, lastCode());

		sdk.channelExit = true;
		api.exit(activity, cb);
		// The channel-exit path gives 25 with a message, content 32 and empty extra, and it also
		// calls the SDK's applicationDestory.
		assertEquals(25, lastCode());
		JSONObject json = lastResult();
		assertEquals("退出游戏", json.getString("msg"));
		assertEquals(32, json.getInt("content"));
		assertEquals("", json.getString("extra"));
		assertTrue(ShadowLog.getLogsForTag("SqSdk").stream().anyMatch(l -> l.msg.equals("applicationDestory")));
	}

	@Test
	public void lifecycleCallsReachSdk() {
		// Clears log lines left from setUp, so only this test's calls are compared.
		ShadowLog.clear();
		api.onCreate(activity);
		api.onStart(activity);
		api.onResume(activity, cb);
		api.onPause(activity);
		api.onStop(activity);
		api.onRestart(activity);
		api.onDestroy(activity);
		api.onActivityResult(activity, 1, Activity.RESULT_OK, new Intent());
		api.onNewIntent(activity, new Intent());
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SqSdk")) {
			calls.add(item.msg);
		}
		// Each hook reaches the SDK exactly once and in the same order, including onResume, which
		// takes a callback.
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
				"onDestroy", "onActivityResult", "onNewIntent"), calls);
	}
}
