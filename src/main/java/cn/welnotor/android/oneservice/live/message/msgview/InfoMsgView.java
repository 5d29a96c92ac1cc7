/*
 * Inflates msg_text_view into the row and shows the message text of a
 * ChatRInformationNotificationMessage.
 */
package cn.welnotor.android.oneservice.live.message.msgview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.live.message.ChatRInformationNotificationMessage;

import io.rong.imlib.model.MessageContent;

/**
 * Row of a live room's chat list for a notice of the room (someone came in, was muted, ...).
 */
public class InfoMsgView extends BaseMsgView {
    private TextView msgText;

    public InfoMsgView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout to the row, so findViewById finds
        // msg_text inside it.
        msgText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view, this).findViewById(R.id.msg_text);
    }

    @Override
    public void setContent(MessageContent content) {
        // The cast fails for any other content type, so callers must pair this view with that
        // message class.
        msgText.setText(((ChatRInformationNotificationMessage) content).getMessage());
    }
}
