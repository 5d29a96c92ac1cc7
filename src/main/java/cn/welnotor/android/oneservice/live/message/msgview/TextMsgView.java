/*
 * Renders one chat text message as a single line: the sender's name, or a fixed label for the
 * host, followed by the emoji-parsed content. setContent picks the style by comparing the sender's
 * user id with the host id from setLawyerId and with the logged-in user's id. Host messages and
 * the user's own messages get their content colored, and others stay plain. setLawyerId should be
 * called before setContent, since the host id starts at 0.
 */
package cn.welnotor.android.oneservice.live.message.msgview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.oneservice.live.customview.EmojiManager;
import cn.welnotor.android.oneservice.live.message.ChatRTextMessage;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class TextMsgView extends BaseMsgView {
    private TextView msgText;
    /**
     * Host id, compared as a decimal string against the sender's user id.
     */
    private long lawyerId;
    public TextMsgView(Context context) {
        super(context);
        msgText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view,this).findViewById(R.id.msg_text);
    }

    @Override
    public void setContent(MessageContent data) {
        // The cast requires a ChatRTextMessage; other content types throw.
        ChatRTextMessage messageContent = (ChatRTextMessage) data;
        LDebug.o(this,"setContent = "+messageContent.getContent());
        UserInfo userInfo = messageContent.getUserInfo();
        // Without user info the view keeps whatever text it already had.
        if (userInfo != null) {
            // The host check comes first, so when the host is also the logged-in user, the label
            // branch wins.
            if (userInfo.getUserId().equals("" +lawyerId)) {
                // Host messages show a fixed label in place of the name, with the content colored;
                // the content is joined as spanned text, so its emoji keep their spans.
                SpannableString text = new SpannableString(TextUtils.concat("主播: ",
                        EmojiManager.parse(messageContent.getContent(), msgText.getTextSize())));
                // The span starts at 4, the length of the label, so only the content is colored.
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd600")), "主播: ".length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                msgText.setText(text);
            }else if(userInfo.getUserId().equals("" +LoginManagerNew.getInstance().getUserEntity().getId())){
                String name = userInfo.getName() + ": ";
                SpannableString text = new SpannableString(TextUtils.concat(name,
                        EmojiManager.parse(messageContent.getContent(), msgText.getTextSize())));
                // e.g. the name "abc" gives "abc: " of length 5, so the color span covers the
                // content from index 5 to the end.
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd600")), name.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                msgText.setText(text);
            }else{
                // Other senders get their name and the content with no color span.
                msgText.setText(TextUtils.concat(userInfo.getName() + ": ",
                        EmojiManager.parse(messageContent.getContent(), msgText.getTextSize())));
            }
        }
    }

    public void setLawyerId(long lawyerId) {
        this.lawyerId = lawyerId;
    }
}
