/*
 * Inflates a message button. Clicking it opens MessageActivity for a logged-in user, or the login
 * screen otherwise.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.oneservice.im.ui.widget.DragPointView;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.voiceorder.activity.MessageActivity;

public class MessageLineLayout extends LinearLayout {
    /**
     * Static, so each new instance overwrites it and it points to the badge of the most recently
     * created layout.
     */
    public static DragPointView seal_num;
    private View rootView;
    private ImageView bt_message;
    private int type = 0;

    public MessageLineLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * @param type    1:显示聊天图标
     */
    public MessageLineLayout(Context context, int type) {
        super(context);
        // type must be assigned before init, because init reads it to pick the icon; the
        // one-argument constructor leaves it at 0.
        this.type = type;
        init(context);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.message_img_layout, this);
        seal_num = rootView.findViewById(R.id.seal_num);
        bt_message = rootView.findViewById(R.id.bt_message);
        // Only type 1 gets the chat icon; every other value gets the default message icon.
        if (type == 1) {
            bt_message.setImageResource(R.drawable.icon_liaotian);
        } else
            bt_message.setImageResource(R.drawable.dh_xx2);
        bt_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), MessageActivity.class);
                    getContext().startActivity(intent);

                } else {
                    // The cast requires the view's context to be a BaseActivity; any other context
                    // throws ClassCastException on click.
                    IntentUtil.startLoginActivity((BaseActivity) MessageLineLayout.this.getContext());
                }
            }
        });
    }

}
