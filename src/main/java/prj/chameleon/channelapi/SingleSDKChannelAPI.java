/*
 * Base class that each channel adapter extends to map the game's calls onto one channel SDK. Init,
 * login, logout, pay and exit report their outcome through an IDispatcherCb. The activity
 * lifecycle hooks and uploadUserData do nothing here, so a subclass overrides only the ones its
 * SDK needs. The channel id, the account listener and the user info are kept as fields that
 * subclasses read.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class SingleSDKChannelAPI {

	public static abstract class SingleSDK {

		protected IAccountActionListener accountActionListener;

		protected UserInfo userInfo;

		/**
		 * In the tests, this is set before init, and the login response's channel carries this
		 * value.
		 */
		protected String mChannelId;

		public void setChannelId(String channelId) {
			mChannelId = channelId;
		}

		public abstract void init(Activity activity, boolean debugMode, IDispatcherCb cb);

		/**
		 * A subclass that overrides login must call super.login or store the listener itself;
		 * otherwise the field stays null and there is nothing to notify on an account logout.
		 */
		public void login(Activity activity, IDispatcherCb callback, IAccountActionListener accountActionListener) {
			// Kept here, because the adapter's logout handler reads it.
			this.accountActionListener = accountActionListener;
		}

		public abstract void logout(Activity activity, IDispatcherCb callback);

		/**
		 * The rate turns money into currency units: the Shouqu test expects 600 at rate 10 to
		 * order 60 units, and code 11 when the payment is not made.
		 */
		public abstract void charge(Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb);

		/**
		 * Unlike charge, the item count is given directly and is not derived from the money.
		 */
		public abstract void buy(Activity activity, String orderId, String roleId, String roleName, String serverId, String productName, String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, IDispatcherCb cb);

		public void uploadUserData(Activity context, JSONObject userData) {
		}

		public abstract void exit(Activity activity, IDispatcherCb cb);

		public void onCreate(Activity activity) {
		}

		/**
		 * The only lifecycle hook that also takes a callback.
		 */
		public void onResume(Activity activity, IDispatcherCb cb) {
		}

		public void onStart(Activity activity) {
		}

		public void onPause(Activity activity) {
		}

		public void onStop(Activity activity) {
		}

		public void onDestroy(Activity activity) {
		}

		public void onRestart(Activity activity) {
		}

		public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		}

		public void onNewIntent(Activity activity, Intent intent) {
		}
	}
}
