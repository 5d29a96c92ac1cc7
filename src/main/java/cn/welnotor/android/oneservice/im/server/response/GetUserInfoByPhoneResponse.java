package cn.welnotor.android.oneservice.im.server.response;

public class GetUserInfoByPhoneResponse {


}
