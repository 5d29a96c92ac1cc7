/*
 * Derives push tags from the message settings held by LoginManagerNew and, in the same call,
 * applies notification style and quiet hours through one shared MessageUtils. Null settings give
 * an empty tag set, but both setup calls still run.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.text.TextUtils;

import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.UserMessageSetting;
import cn.welnotor.android.oneservice.im.utils.MessageUtils;

import com.rennevan.applib.util.StringUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagUtil {
	static MessageUtils messageUtils=new MessageUtils();
    public static Set<String> getTag(Context context) {
        // LinkedHashSet keeps the tags in insertion order: on/off first, then SA, FT and NS, one
        // tag from each pair.
        Set<String> tagSet = new LinkedHashSet<String>();
        UserMessageSetting messageSetting=null;
		messageSetting= LoginManagerNew.getInstance().getMessageSetting();
		if(messageSetting!=null){
			if(messageSetting.isOn()){
				tagSet.add("ph_on");
			}else{
				tagSet.add("ph_off");
			}
			if(messageSetting.isShowAlert()){
				tagSet.add("ph_SA_on");
			}else{
				tagSet.add("ph_SA_off");
			}

			// FT is off only for exactly "00:00:00" to "24:00:00"; any other pair, including null
			// values, marks it on.
			if(TextUtils.equals(messageSetting.getFreeTimeStart(), "00:00:00")&&TextUtils.equals(messageSetting.getFreeTimeEnd(), "24:00:00")){
				tagSet.add("ph_FT_off");
			}else{
				tagSet.add("ph_FT_on");
			}
			if(messageSetting.isRemindNews()){
				tagSet.add("ph_NS_on");
			}else{
				tagSet.add("ph_NS_off");
			}
		}

        setPushStyle(context);
        setAliYunPushTime();
        return tagSet;
    }

	public static void setAliYunPushTime(){
		UserMessageSetting messageSetting = LoginManagerNew.getInstance().getMessageSetting();
		if (messageSetting == null) {
			return;
		}
		String freeTimeStart = messageSetting.getFreeTimeStart();
		String freeTimeEnd = messageSetting.getFreeTimeEnd();
		if (!android.text.TextUtils.isEmpty(freeTimeStart) && !android.text.TextUtils.isEmpty(freeTimeEnd)) {
			// The hour is the text before the first colon, so "22:00:00" to "08:00:00" becomes
			// setpushtime(22, 0, 8, 0), and a value without a colon makes substring throw. Equal
			// hours skip the call, and minutes are always sent as 0.
			int start_hour = StringUtil.getInt(freeTimeStart.substring(0, freeTimeStart.indexOf(":")));
			int end_hour = StringUtil.getInt(freeTimeEnd.substring(0, freeTimeEnd.indexOf(":")));
			if (!TextUtils.equals("" + start_hour, "" + end_hour)) {
				messageUtils.setpushtime(start_hour,0 , end_hour, 0);
			}
		}
	}

    public static void setPushStyle(Context context){
		messageUtils.setNotification(context);
	}



}
