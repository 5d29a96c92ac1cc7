/*
 * Renders PayMessage items in the chat list as a centred line of text, with no portrait or
 * progress indicator. newView inflates the layout, stores a ViewHolder as the view's tag for
 * bindView to read back, and saves the context that bindView's click listener later uses to send a
 * broadcast. The list summary is the message content cut to 100 characters.
 */
package cn.welnotor.android.oneservice.im.message.provider;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.imkit.model.message.PayMessage;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.oneservice.im.server.broadcast.BroadcastManager;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = PayMessage.class, centerInHorizontal = true, showPortrait = false, showProgress = false, showSummaryWithName = false)
public class PayMessageProvider extends IContainerItemProvider.MessageProvider<PayMessage> {
    private static final String TAG = "PayMessageProvider";
    /**
     * Set by newView and read inside the click listener created in bindView, so that listener
     * relies on newView having run on this provider. Each newView call replaces the value.
     */
    private Context mcontext;

    private static class ViewHolder {
        TextView message;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        mcontext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pay_message_view, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (TextView) view.findViewById(R.id.text);
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(PayMessage data) {
        // This overload always returns null. The context overload below builds the actual summary.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, final PayMessage data) {
        if (data == null)
            return null;

        String content = data.getContent();
        if (content != null) {
            // Longer content is cut to its first 100 characters. For example, a 150-character text
            // keeps characters 0 through 99.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        }
        return null;
    }

    @Override
    public void onItemClick(View view, int position, final PayMessage content, final UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int i, final PayMessage content, final UIMessage uiMessage) {

    }

    @Override
    public void bindView(View v, int position, final PayMessage content, final UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        LDebug.o(this,"bindView PayMessage = "+content);
        TextView textView = holder.message;
        // Null or empty content skips both setting the text and attaching the click listener.
        if (content != null && !TextUtils.isEmpty(content.getContent())) {
            // Content that contains the fixed keyword is replaced by a fixed HTML notice with one
            // coloured phrase. Any other content is shown unchanged.
            if(content.getContent().contains("回复")){
                textView.setText(Html.fromHtml("律师还没有回复？试试“<font color='#3078ED'>短信通知</font>”功能，极速联系律师。"));
            }else{
                textView.setText(content.getContent());
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyword is checked again when the view is clicked. Only the notice
                    // variant sends the "payMessage" broadcast; clicks on other content do
                    // nothing.
                    if(content.getContent().contains("回复")){
                        BroadcastManager.getInstance(mcontext).sendBroadcast("payMessage");
                    }
                }
            });
        }
    }


}
