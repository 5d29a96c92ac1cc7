/*
 * Each instance opens WelnoTorPref through CustomApplication.getAppContext(). Read flags are
 * stored as ints, 1 for read and -1 for unread, and only the consult_reply and htlmail types write
 * them. The push payload is saved as two strings and can be cleared to the no_push marker.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.entity.xin.PushMsgExtraMap;

/**
 * Wraps the "WelnoTorPref" preference file: read flags for two message types plus the last push
 * payload.
 */
public class PrefrenceUtil {
    /**
     * Written by clearMsg. A payload that was never stored reads back as empty strings instead, so
     * the two states can be told apart.
     */
    public static String NOT_PUSH = "no_push";
    private static String MSG_READ_FLAG = "read";
    private static String CONSULT_REPLY_MSG_READ_FLAG = "consult_reply";
    private static String CONSULT_NEW_MSG_READ_FLAG = "consult_new";
    private static String ORDER_NEW_MSG_READ_FLAG = "order_new";
    private static String MAIL_MSG_READ_FLAG = "welnotor_mail";
    SharedPreferences prf = null;
    private static String TYPE_TUISONG = "TYPE_TUISONG";
    private static String VALUE_TUISONG = "VALUE_TUISONG";
    public PrefrenceUtil(){
        prf = CustomApplication.getAppContext().getSharedPreferences("WelnoTorPref", Context.MODE_PRIVATE);
    }

    /**
     * 置消息为已读
     */
    public void setMsgRead(String type) {
        SharedPreferences.Editor editor = prf.edit();
        // Any other type leaves the file unchanged, though commit still runs.
        if(TextUtils.equals(type, "consult_reply")) {
            editor.putInt(CONSULT_REPLY_MSG_READ_FLAG, 1);
        }else if(TextUtils.equals(type, "htlmail")) {
            editor.putInt(MAIL_MSG_READ_FLAG, 1);
        }
        editor.commit();
    }

    /**
     * 将消息置为未读
     */
    public void setMsgUnRead(String type) {
        SharedPreferences.Editor editor = prf.edit();
        if(TextUtils.equals(type, "consult_reply")) {
            editor.putInt(CONSULT_REPLY_MSG_READ_FLAG, -1);
        }else if(TextUtils.equals(type, "htlmail")) {
            editor.putInt(MAIL_MSG_READ_FLAG, -1);
        }
        editor.commit();
    }

    /**
     * 取得消息读写标识
     */
    public int getMsgReadFlag(String type) {
        // The read side matches "htlmail" as used when writing, and also "welnotor_mail". Any other
        // type reads the consult reply flag, and a missing flag counts as read (1).
        if(TextUtils.equals(type,"htlmail") || TextUtils.equals(type,"welnotor_mail")) {
            return prf.getInt(MAIL_MSG_READ_FLAG, 1);
        }else {
            return prf.getInt(CONSULT_REPLY_MSG_READ_FLAG, 1);
        }
    }

    public void setMessage(PushMsgExtraMap msg){
        SharedPreferences.Editor editor = prf.edit();
        // Both fields are committed in one edit, so getMsg returns the pair from the same write.
        editor.putString(TYPE_TUISONG, msg.getType());
        editor.putString(VALUE_TUISONG, msg.getValue());
        editor.commit();
    }
    public PushMsgExtraMap getMsg(){
        PushMsgExtraMap msg = new PushMsgExtraMap();
        // These literal keys must match the values of TYPE_TUISONG and VALUE_TUISONG, which
        // setMessage and clearMsg use for writing.
        msg.setType(prf.getString("TYPE_TUISONG", ""));
        msg.setValue(prf.getString("VALUE_TUISONG", ""));
        return msg;
    }
    public void clearMsg(){
        SharedPreferences.Editor editor = prf.edit();
        editor.putString(TYPE_TUISONG, NOT_PUSH);
        editor.putString(VALUE_TUISONG, NOT_PUSH);
        editor.commit();
    }
}
