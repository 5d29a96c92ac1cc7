package cn.welnotor.android.oneservice.im.server.request;

public class QuitGroupRequest {


}
