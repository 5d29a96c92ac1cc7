/*
 * Shows a LiveSubjectMessage's text, with emoji parsed at the text view's font size, in an
 * inflated row layout.
 */
package cn.welnotor.android.oneservice.live.message.msgview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.live.customview.EmojiManager;
import cn.welnotor.android.oneservice.live.message.LiveSubjectMessage;

import io.rong.imlib.model.MessageContent;

public class LiveSubjectView extends BaseMsgView {
    private TextView content;

    public LiveSubjectView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout, so findViewById finds the text
        // view inside it.
        content = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_sub_live_view,this).findViewById(R.id.content);
    }


    @Override
    public void setContent(MessageContent content) {
        // The cast throws for any other content type, so callers must pass a LiveSubjectMessage.
        LiveSubjectMessage liveSubjectMessage = (LiveSubjectMessage) content;
        this.content.setText(EmojiManager.parse(liveSubjectMessage.getContent(), this.content.getTextSize()));
    }
}
