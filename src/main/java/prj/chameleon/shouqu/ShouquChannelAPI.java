/*
 * Adapts the Shouqu SqSdk to the SingleSDKChannelAPI.SingleSDK interface, turning SDK callbacks
 * into IDispatcherCb result codes. init must run first: it starts the SDK and registers the user
 * listener that reports login and logout, and login() and logout() get those results back through
 * callbacks they store in fields. charge() is reduced to buy(), which hands a payment request to
 * the SDK. uploadUserData() turns role events into SDK user info, and each lifecycle method calls
 * the base class before forwarding to the SDK.
 */
package prj.chameleon.shouqu;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.ijunhai.sdk.common.util.Log;
import com.sqsdk.sdk.SqSdk;
import com.sqsdk.sdk.bean.SqPayParams;
import com.sqsdk.sdk.bean.SqUser;
import com.sqsdk.sdk.inter.SqExitCallBackListener;
import com.sqsdk.sdk.inter.SqInitCallBackListener;
import com.sqsdk.sdk.inter.SqPayCallBackListener;
import com.sqsdk.sdk.inter.SqUserCallBackListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

public class ShouquChannelAPI extends SingleSDKChannelAPI.SingleSDK {

	/**
	 * Set by login() and answered by the user listener from init, with 0 on success and 4 on
	 * failure; it is never cleared, so later SDK login results go to the last stored callback, and
	 * login() must have run before the SDK reports one.
	 */
	private IDispatcherCb loginCb;

	/**
	 * Set by logout() and answered with code 22 by the user listener.
	 */
	private IDispatcherCb logoutCb;

	@Override
	public void init(final Activity activity, boolean debugMode, final IDispatcherCb cb ) {
		Log.d("Shouqu init");
		SqSdk.getInstance(activity).initSDK(activity, new SqInitCallBackListener() {
			@Override
			public void onInitSuccess() {
				Log.d("Shouqu 初始化成功");
				cb.onFinished( 0, null );
			}

			@Override
			public void onInitFail(String mes) {
				Log.d("Shouqu 初始化失败:" + mes);
				cb.onFinished( 8, null );
			}
		});

		SqSdk.getInstance(activity).setUserListener(activity, new SqUserCallBackListener() {
			@Override
			public void onLogout(Object params) {
				Log.d("Shouqu 登出成功回调");
				// A callback stored by logout() answers that one logout and is then cleared, so a
				// later logout from the SDK's own interface reaches accountActionListener.
				if (logoutCb != null) {
					Log.d("Shouqu logoutCb");
					logoutCb.onFinished( 22, null );
					logoutCb = null;
				} else if (accountActionListener != null) {
					Log.d("Shouqu onAccountLogout");
					accountActionListener.onAccountLogout();
				}
			}

			@Override
			public void onLoginSuccess(SqUser user, Object params) {
				Log.d("Shouqu 登录成功回调");
				// A new UserInfo is built on every login, and its name is always the fixed text
				// "name".
				userInfo = new UserInfo();
				userInfo.uid = user.getUid();
				userInfo.name = "name";
				// 直接传递 base64编码的字符串到服务器
				String sessionID = user.getTstamp()  + "#" + user.getSign();
				userInfo.sessionID = Base64.encodeToString(sessionID.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
				JSONObject jsonData = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannelId, false, "");
				loginCb.onFinished( 0, jsonData );
				Log.d("userInfo = " + userInfo);
			}

			@Override
			public void onLoginFailed(String reason, Object customParams) {
				Log.d("Shouqu 登录失败回调");
				loginCb.onFinished( 4, null );
			}
		});
	}

	@Override
	public void login(Activity activity, IDispatcherCb callback, IAccountActionListener accountActionListener) {
		Log.d("Shouqu login");
		// Stored before the SDK call so that a result reported during the call already finds it.
		loginCb = callback;
		super.login(activity, callback, accountActionListener);
		SqSdk.getInstance(activity).login(activity, null);
	}

	@Override
	public void logout(Activity activity, IDispatcherCb callback) {
		Log.d("Shouqu logout");
		// Stored before the SDK call so onLogout answers this request rather than
		// accountActionListener.
		logoutCb = callback;
		SqSdk.getInstance(activity).logout(activity, null);
	}

	@Override
	public void charge(Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
		// A charge is sent as a buy of rate units per 100 of realPayMoney with an empty product ID,
		// so the ratio is the rate. The currency name becomes the item name.
		buy(activity, orderId, roleId, roleName, serverId, currencyName, "", payInfo, rate * realPayMoney / 100, realPayMoney, notifyUrl, cb);
	}

	@Override
	public void buy(Activity activity, String orderId, String roleId, String roleName, String serverId, String productName, String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, final IDispatcherCb cb) {
		Log.d("Shouqu buy");
		SqPayParams payParams = new SqPayParams();
		payParams.setAmount(realPayMoney);
		payParams.setCount(productCount);
		payParams.setItemName(productName);
		payParams.setRatio(productCount * 100 / realPayMoney);
		// The order ID travels with the payment as its custom parameter.
		payParams.setCustomParam(orderId);

		SqSdk.getInstance(activity).pay(activity, payParams, new SqPayCallBackListener() {
			@Override
			public void onSuccess(String sucessInfo) {
				Log.d("Shouqu 支付完成");
				// Success reports code 0 and failure code 11, and neither passes the SDK's info
				// text on.
				cb.onFinished( 0, null );
			}

			@Override
			public void onFail(String failInfo) {
				Log.d("Shouqu 支付失败");
				cb.onFinished( 11, null );
			}
		});
	}

	@Override
	public void uploadUserData(Activity context, JSONObject userData) {
		super.uploadUserData(context, userData);
		Map<String,String> datas = new HashMap<String, String>();
		// optInt gives 0 when "action" is missing, and any action other than 1 to 4 sends the data
		// with no "_id" at all.
		int action = userData.optInt("action");
		switch (action){
			case 1:
				datas.put("_id", "enterServer");
				break;
			case 2:
				datas.put("_id", "createRole");
				break;
			case 3:
				datas.put("_id", "levelUp");
				// Only a level-up carries levelTime.
				datas.put("levelTime",String.valueOf(userData.optLong("role_update_time")));
				break;
			case 4:
				// Action 4 sends nothing to the SDK; only the base class sees it.
				return;
		}
		// Missing numeric fields are sent as "0" and missing text fields as "", since the opt
		// getters fall back to those.
		datas.put("createTime",String.valueOf(userData.optLong("role_create_time")));
		datas.put("roleId",userData.optString("roleID"));
		datas.put("roleName",userData.optString("roleName"));
		datas.put("roleLevel",String.valueOf(userData.optInt("roleLevel")));
		datas.put("zoneId",userData.optString("serverID"));//这个zone就是server
		datas.put("zoneName",userData.optString("serverName"));
		datas.put("balance",String.valueOf(userData.optInt("balance")));
		datas.put("vip",String.valueOf(userData.optInt("vipLevel")));
		datas.put("partyName",userData.optString("partyName"));

		// The map becomes a JSON object, and its string form is what the SDK receives.
		JSONObject jsonObject =new JSONObject(datas);
		Log.d("setUserInfo = "+jsonObject.toString());
		SqSdk.getInstance(context).setUserInfo(context,jsonObject.toString());
	}

	@Override
	public void exit(final Activity activity, final IDispatcherCb cb) {
		Log.d("Shouqu exit");
		// If the game must show its own exit, code 26 is reported. If the channel handles the
		// exit, code 25 is reported with a message object.
		SqSdk.getInstance(activity).exit(activity, new SqExitCallBackListener() {
			@Override
			public void onGameExit() {
				Log.d("Shouqu exit onGameExit");
				cb.onFinished(26, null);
			}

			@Override
			public void onChannelExit() {
				Log.d("Shouqu exit onChannelExit");
				//渠道 调用 游戏方 退出接口
				SqSdk.getInstance(activity).applicationDestory(activity);

				try {
					JSONObject cbJSon = new JSONObject();
					cbJSon.put("msg", "退出游戏");
					cbJSon.put("content", 32);
					cbJSon.put("extra", "");
					cb.onFinished(25, cbJSon);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void onCreate(Activity activity) {
		Log.d("Shouqu onCreate");
		super.onCreate(activity);
		SqSdk.getInstance(activity).onCreate(activity);
	}

	@Override
	public void onResume(Activity activity, IDispatcherCb cb) {
		Log.d("Shouqu onResume");
		// The callback goes only to the base class; the SDK's onResume takes just the activity.
		super.onResume(activity, cb);
		SqSdk.getInstance(activity).onResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		Log.d("Shouqu onStart");
		super.onStart(activity);
		SqSdk.getInstance(activity).onStart(activity);
	}

	@Override
	public void onPause(Activity activity) {
		Log.d("Shouqu onPause");
		super.onPause(activity);
		SqSdk.getInstance(activity).onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		Log.d("Shouqu onStop");
		super.onStop(activity);
		SqSdk.getInstance(activity).onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.d("Shouqu onDestroy");
		super.onDestroy(activity);
		SqSdk.getInstance(activity).onDestroy(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		Log.d("Shouqu onRestart");
		super.onRestart(activity);
		SqSdk.getInstance(activity).onRestart(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d("Shouqu onActivityResult");
		super.onActivityResult(activity, requestCode, resultCode, data);
		SqSdk.getInstance(activity).onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		Log.d("Shouqu onNewIntent");
		super.onNewIntent(activity, intent);
		// Only the intent is forwarded to the SDK here, not the activity.
		SqSdk.getInstance(activity).onNewIntent(intent);
	}
}
