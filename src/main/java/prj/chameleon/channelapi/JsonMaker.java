/*
 * Builds the JSON object an adapter hands back on login: the user's identity, the channel, a guest
 * flag and free-form extra text.
 */
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {

	public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channel, boolean guest, String extra) {
		JSONObject json = new JSONObject();
		try {
			// With org.json, putting a null value removes the key, so a null argument leaves that
			// key out of the result.
			json.put("uid", uid);
			json.put("name", name);
			json.put("sessionID", sessionID);
			json.put("channel", channel);
			json.put("guest", guest);
			json.put("extra", extra);
		} catch (JSONException e) {
			// A failure is only printed, and the partly filled object is still returned.
			e.printStackTrace();
		}
		return json;
	}
}
