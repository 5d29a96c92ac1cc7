package cn.welnotor.android.oneservice.live.message.msgview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.oneservice.live.customview.EmojiManager;
import cn.welnotor.android.oneservice.live.message.ChatRTextMessage;
import cn.welnotor.android.util.SpannUtil;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class TextMsgView extends BaseMsgView {
    private TextView msgText;
    private long lawyerId;
    public TextMsgView(Context context) {
        super(context);
        msgText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view,this).findViewById(R.id.msg_text);
    }

    @Override
    public void setContent(MessageContent data) {
        ChatRTextMessage messageContent = (ChatRTextMessage) data;
        LDebug.o(this,"setContent = "+messageContent.getContent());
        UserInfo userInfo = messageContent.getUserInfo();
        if (userInfo != null) {
            // lawyerId stays 0 until setLawyerId is called, so setLawyerId must run before
            // setContent for the host check to match.
            if (userInfo.getUserId().equals("" +lawyerId)) {
                // Host messages show a fixed label in place of the name, with the content colored.
                msgText.setText(SpannUtil.indexOfColor("主播: " +
                        EmojiManager.parse(messageContent.getContent(), msgText.getTextSize()), messageContent.getContent(), "#ffd600"));
            }else if(userInfo.getUserId().equals("" +LoginManagerNew.getInstance().getUserEntity().getId())){
                msgText.setText(SpannUtil.indexOfColor(userInfo.getName() + ": " +
                        EmojiManager.parse(messageContent.getContent(), msgText.getTextSize()), messageContent.getContent(), "#ffd600"));
            }else{
                // Messages from other users are shown as plain "name: content" with no color.
                msgText.setText(TextUtils.concat(userInfo.getName() + ": ",
                        EmojiManager.parse(messageContent.getContent(), msgText.getTextSize())));
            }
        }
    }

    public void setLawyerId(long lawyerId) {
        this.lawyerId = lawyerId;
    }
}
