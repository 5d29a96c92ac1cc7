/*
 * Adds a report entry to the chat extension panel; a click opens FeedbackActivity2 with the
 * conversation's target id as the "targetId" extra. The plugin starts no activity for a result and
 * requests no permissions, so both result callbacks do nothing.
 */
package cn.welnotor.android.oneservice.im.message.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.act.FeedbackActivity2;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class MyReport implements IPluginModule, IPluginRequestPermissionResultCallback {
    private Context context;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private ArrayList<String> allMembers;
    private static final String TAG = "MyReport";
    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int i, String[] strings, int[] ints) {
        return false;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context,R.drawable.rc_ic_my_report6);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        context = fragment.getActivity().getApplicationContext();
        // The conversation type is stored but only the target id reaches the feedback screen.
        conversationType = rongExtension.getConversationType();
        targetId = rongExtension.getTargetId();
        Intent intent = new Intent(context, FeedbackActivity2.class);
        intent.putExtra("targetId", targetId);
        // The explicit class already picks the target activity; setPackage also keeps the intent
        // within this app's package.
        intent.setPackage(context.getPackageName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the feedback screen is started from the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    @Override
    public String obtainTitle(Context context) {
        // The title is a fixed literal, not read from resources through the given context.
        return "举报";
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
