/*
 * Mutable holder of a signed-in user's id, name and session, with no checks.
 */
package prj.chameleon.channelapi;

public class UserInfo {

	public String uid;

	public String name;

	public String sessionID;
}
