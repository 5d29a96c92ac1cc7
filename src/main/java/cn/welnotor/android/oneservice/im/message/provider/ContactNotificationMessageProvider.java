/*
 * Renders contact notification messages as a single line of text in the conversation and supplies
 * their summary text. newView inflates the layout and stores its text view as the view's tag.
 * bindView reads that tag back instead of searching the layout on every bind.
 */
package cn.welnotor.android.oneservice.im.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welnotor.android.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.ContactNotificationMessage;

/**
 * 好友请求等联系人通知：在会话中居中显示通知文字，不显示头像
 */
@ProviderTag(messageContent = ContactNotificationMessage.class, centerInHorizontal = true, showPortrait = false, showProgress = false, showSummaryWithName = false)
public class ContactNotificationMessageProvider extends IContainerItemProvider.MessageProvider<ContactNotificationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.pay_message_view, null);
        // The tag holds the TextView itself, which bindView casts back, so storing anything else
        // here breaks that cast.
        view.setTag(view.findViewById(R.id.text));
        return view;
    }

    @Override
    public void bindView(View v, int position, ContactNotificationMessage content, UIMessage message) {
        TextView textView = (TextView) v.getTag();
        // A null message or empty text sets the view to an empty string, so a reused row never
        // keeps the previous message's text.
        textView.setText(content == null || TextUtils.isEmpty(content.getMessage()) ? "" : content.getMessage());
    }

    @Override
    public Spannable getContentSummary(ContactNotificationMessage data) {
        if (data == null || TextUtils.isEmpty(data.getMessage())) {
            // With no text, the summary is null rather than an empty string.
            return null;
        }
        return new SpannableString(data.getMessage());
    }

    /**
     * Tapping the item does nothing.
     */
    @Override
    public void onItemClick(View view, int position, ContactNotificationMessage content, UIMessage message) {
    }
}
