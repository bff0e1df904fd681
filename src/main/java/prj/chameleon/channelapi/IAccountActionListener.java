/*
 * Callback that a channel adapter keeps from login and calls when the account is logged out.
 */
package prj.chameleon.channelapi;

public interface IAccountActionListener {

	void onAccountLogout();
}
