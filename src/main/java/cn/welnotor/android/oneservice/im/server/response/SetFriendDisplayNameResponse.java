package cn.welnotor.android.oneservice.im.server.response;

public class SetFriendDisplayNameResponse {


}
