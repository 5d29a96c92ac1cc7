/*
 * Fallback row that inflates msg_text_view and shows one fixed text whatever message it is given.
 */
package cn.welnotor.android.oneservice.live.message.msgview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.welnotor.android.R;

import io.rong.imlib.model.MessageContent;

/**
 * Row of a live room's chat list for a message type that has no view of its own.
 */
public class UnknownMsgView extends BaseMsgView {
    private TextView msgText;

    public UnknownMsgView(Context context) {
        super(context);
        msgText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view, this).findViewById(R.id.msg_text);
    }

    @Override
    public void setContent(MessageContent content) {
        // The content is ignored, so every unsupported message looks the same.
        msgText.setText("暂不支持此消息类型");
    }
}
