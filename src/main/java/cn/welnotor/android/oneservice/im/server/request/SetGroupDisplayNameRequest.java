/*
 * Pairs a group id with a display name for that group. Both values come from the constructor and
 * are stored without checks, so null or empty values pass through. Either value can be replaced
 * later through its setter.
 */
package cn.welnotor.android.oneservice.im.server.request;

public class SetGroupDisplayNameRequest {

	private String groupId;
	private String displayName;

	public SetGroupDisplayNameRequest(String groupId, String displayName) {
		this.groupId = groupId;
		this.displayName = displayName;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
