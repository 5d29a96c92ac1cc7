/*
 * Reads the gift and the sender from a GiftMessage and writes one line of the form "<name> 送出
 * <gift> xN" into the inflated msg_text view.
 */
package cn.welnotor.android.oneservice.live.message.msgview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.live.bean.GiftInfoBean;
import cn.welnotor.android.oneservice.live.message.GiftMessage;

import io.rong.imlib.model.MessageContent;

/**
 * Row of a live room's chat list for a gift: who sent which gift, how many.
 */
public class GiftMsgView extends BaseMsgView {
    private TextView msgText;

    public GiftMsgView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout to the row, so findViewById finds
        // msg_text inside it.
        msgText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view, this).findViewById(R.id.msg_text);
    }

    @Override
    public void setContent(MessageContent content) {
        // The cast fails for any other content type, so callers must pair this view with
        // GiftMessage.
        GiftMessage giftMessage = (GiftMessage) content;
        GiftInfoBean.DBean gift = giftMessage.getGift();
        // Without user info the name is empty.
        String name = giftMessage.getUserInfo() == null ? "" : giftMessage.getUserInfo().getName();
        // Without a gift only the name shows. A count of 0 or less shows as x1, while 3 shows as
        // x3.
        msgText.setText(gift == null ? name : name + " 送出 " + gift.getGiftName() + " x" + Math.max(1, gift.getCount()));
    }
}
