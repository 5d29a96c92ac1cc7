/*
 * Base for message row views: subclasses inflate a layout into this RelativeLayout and render a
 * MessageContent through setContent.
 */
package cn.welnotor.android.oneservice.live.message.msgview;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context) {
        super(context);
    }

    public abstract void setContent(MessageContent content);

}
