package cn.welnotor.android.voiceorder.bean;

public class AddressFriendsBean {

	public static class DBean {

	}
}
