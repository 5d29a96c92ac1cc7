/*
 * Holds the id of one group, set in the constructor and replaceable through the setter, with no
 * checking.
 */
package cn.welnotor.android.oneservice.im.server.request;

public class QuitGroupRequest {

	private String groupId;

	public QuitGroupRequest(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
