/*
 * Holds one user returned for the contacts match: mobile, name, friend flag and id, each with a
 * plain getter and setter.
 */
package cn.welnotor.android.voiceorder.bean;

public class AddressFriendsBean {

	public static class DBean {

		/**
		 * AddressListActivity looks this up among its normalized contact numbers to find the local
		 * name.
		 */
		private String mobile;
		private String name;
		/**
		 * When true, AddressListActivity shows "已加好友" and disables the add button.
		 */
		private boolean friend;
		private String id;

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isFriend() {
			return friend;
		}

		public void setFriend(boolean friend) {
			this.friend = friend;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

	}
}
