/*
 * Renders RongIM TextMessage items as chat bubbles and handles their long-press menu and their
 * link taps. newView inflates the item, stores a ViewHolder as its tag, and keeps the context that
 * onItemLongClick later uses for resource lookups. bindView picks the bubble side from the message
 * direction and shows service-type conversations as HTML and all others as plain text. It routes
 * link taps first to the conversation behaviour listener, then to jumpToActivity and a web view
 * intent. onItemLongClick builds a copy/delete menu and adds recall only for the user's own
 * delivered messages that are still inside the configured time window.
 */
package cn.welnotor.android.oneservice.im.message.provider;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.voiceorder.activity.IdeaDetailsActivity;
import cn.welnotor.android.act.WelnotorCoinActivity;
import cn.welnotor.android.act.MyTreasureActivity2;
import cn.welnotor.android.act.xin.BookDownloadActivity;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.consult.MyConsultActivity;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.oneservice.act.OneServiceOrderDetialAcrivity;
import cn.welnotor.android.xorders.ui.OrderListActivity;
import cn.welnotor.android.xorders.ui.TenderDetailAct;
import cn.welnotor.android.xpromotion.PromotionPlatformAct;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.ILinkClickListener;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class TextMessageProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    private static final String TAG = "TestMessageItemProvider";
    /**
     * Assigned in newView and read in onItemLongClick to load the recall settings, so a long press
     * assumes newView has already run on this provider.
     */
    private Context context;

    private static class ViewHolder {
        TextView message;
        /**
         * Set to true on a long press.
         */
        boolean longClick;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.x_rc_item_text_message, null);

        ViewHolder holder = new ViewHolder();
        holder.message = (TextView) v.findViewById(android.R.id.text1);
        v.setTag(holder);

        return v;
    }

    @Override
    public Spannable getContentSummary(final TextMessage data) {
        // This overload always returns null. The context overload below builds the summary.
        return null;
    }


    @Override
    public Spannable getContentSummary(Context context, final TextMessage data) {
        if (data == null)
            return null;

        String content = data.getContent();
        if (content != null) {
            // Summaries are capped at 100 characters. For example, a 250-character message keeps
            // characters 0 through 99 before the emoji handling is applied.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        }
        return null;
    }

    @Override
    public void onItemClick(View view, int position, final TextMessage content, final UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, final TextMessage content, final UIMessage uiMessage) {

        // The pressed view is expected to carry the ViewHolder that newView stored as its tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.longClick = true;

        // Clears any text selection on the pressed text so the popup menu opens without a
        // highlighted range.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text instanceof Spannable) {
                Selection.removeSelection((Spannable) text);
            }
        }

        boolean enableRecall = false;
        boolean isDownMsg = true;
        int recallTime = -1;
        long deltaTime = RongIM.getInstance().getDeltaTime();
        // Shifts the local clock by the delta reported by the IM client before comparing it with
        // the message's sent time.
        long normalTime = System.currentTimeMillis() - deltaTime;
        Message.SentStatus sentStatus = uiMessage.getSentStatus();
        // Messages still sending or that failed to send were never delivered, so recall is never
        // offered for them.
        if (sentStatus.equals(Message.SentStatus.SENDING) || sentStatus.equals(Message.SentStatus.FAILED)) {
            isDownMsg = false;
        }

        // If either resource is missing, the exception is caught. enableRecall then stays false,
        // or recallTime stays -1, which makes the window negative and fails the time check for any
        // message sent in the past.
        try {
            enableRecall = context.getResources().getBoolean(R.bool.rc_enable_message_recall);
            recallTime = context.getResources().getInteger(R.integer.rc_message_recall_interval);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Recall needs all of the following: a delivered message, the feature enabled, an age
        // within recallTime seconds, the current user as sender, and an ordinary conversation
        // type. For example, with an interval of 120 the window is 120000 ms, so a message sent 90
        // s ago qualifies and one sent 150 s ago does not.
        boolean enableMessageRecall = (isDownMsg) && (enableRecall) &&
                normalTime - uiMessage.getSentTime() <= recallTime * 1000 &&
                uiMessage.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId()) &&
                !uiMessage.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE) &&
                !uiMessage.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE) &&
                !uiMessage.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE) &&
                !uiMessage.getConversationType().equals(Conversation.ConversationType.SYSTEM) &&
                !uiMessage.getConversationType().equals(Conversation.ConversationType.CHATROOM);

        String[] items;
        // The item order fixes the click indexes handled below: 0 is copy, 1 is delete, 2 is
        // recall. Index 2 exists only when recall is allowed.
        if (enableMessageRecall) {
            items = new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_copy), view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete), view.getContext().getResources().getString(R.string.rc_dialog_item_message_recall)};
        } else {
            items = new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_copy), view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)};
        }

        OptionsPopupDialog.newInstance(view.getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                if (which == 0) {
                    // Copies the raw message content, not the rendered HTML or emoji text shown in
                    // the bubble.
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(content.getContent());
                } else if (which == 1) {
                    // Deletes only this message by its local id, passing no result callback.
                    RongIM.getInstance().deleteMessages(new int[]{uiMessage.getMessageId()}, null);
                } else if (which == 2) {
                    // The push content for the recall notice comes from getPushContent on the base
                    // provider.
                    RongIM.getInstance().recallMessage(uiMessage.getMessage(), getPushContent(view.getContext(), uiMessage));
                }
            }
        }).show();

    }

    /**
     * Callback pair for MyClickSpan. The Integer tag tells the implementation which span was drawn
     * or clicked.
     */
    public interface onTextClickListener {
        public abstract void clickText(Integer tag);

        public abstract void setTextStyle(TextPaint ds, Integer tag);

    }

    /**
     * Clickable span that forwards both its drawing and its clicks to the listener, passing along
     * the tag it was created with.
     */
    private class MyClickSpan extends ClickableSpan {

        onTextClickListener mListener;
        Integer tag;

        public MyClickSpan(onTextClickListener listener, Integer param) {
            this.mListener = listener;
            this.tag = param;
        }

        public void updateDrawState(TextPaint ds) {
            // Underlines the span first, then lets the listener change the paint further, for
            // example its colour.
            ds.setUnderlineText(true);
            mListener.setTextStyle(ds, tag);
        }

        public void onClick(View widget) {
            mListener.clickText(tag);

        }
    }

    @Override
    public void bindView(View v, int position, final TextMessage content, final UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Outgoing messages get the right-hand bubble and incoming ones the left-hand bubble, set
        // again on every bind because item views are reused.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        LDebug.o(this,"TextMessage content = "+content.getContent());

        TextView textView = holder.message;
        Conversation.ConversationType conversationType = message.getConversationType();
        // Only system, public-service and customer-service conversations have their content parsed
        // as HTML. User-to-user text is shown through the emoji helper, so its markup is not
        // interpreted.
        boolean serviceSource = Conversation.ConversationType.SYSTEM.equals(conversationType) ||
                Conversation.ConversationType.APP_PUBLIC_SERVICE.equals(conversationType) ||
                Conversation.ConversationType.PUBLIC_SERVICE.equals(conversationType) ||
                Conversation.ConversationType.CUSTOMER_SERVICE.equals(conversationType);
        if (serviceSource) {
            holder.message.setText(Html.fromHtml(content.getContent()));
        } else {
            holder.message.setText(AndroidEmoji.ensure(content.getContent()));
        }
        // The movement method makes links in the bubble tappable and sends each tapped link string
        // to the handler below.
        holder.message.setMovementMethod(new LinkTextViewMovementMethod(new ILinkClickListener() {
            @Override
            public boolean onLinkClick(String link) {

                boolean result = false;
                // A registered conversation behaviour listener gets the first chance to handle the
                // link. Returning true stops the fallbacks below.
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                if (listener != null) {
                    result = listener.onMessageLinkClick(v.getContext(), link);
                }
                if (listener == null || !result) {
                    LDebug.o(TextMessageProvider.this, "onLinkClick link content = " + link);
                    // Fallback handling: site paths are matched to app screens first.
                    result = jumpToActivity(v.getContext(), link);
                    // Any link that starts with "http" also opens the web view activity in this
                    // app's own package and is reported as handled, whatever jumpToActivity
                    // returned.
                    if (link.startsWith("http") || link.startsWith("https")) {
                        Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                        intent.setPackage(v.getContext().getPackageName());
                        intent.putExtra("url", link);
                        v.getContext().startActivity(intent);
                        result = true;
                    }
                }
                return result;
            }
        }));

    }

    /**
     * Builds styled text with four fixed clickable ranges that share one listener. That listener
     * colours each range and logs the tag of the range that was clicked.
     */
    private void setText(final View v, AutoLinkTextView textView, String content) {
        onTextClickListener listener = new onTextClickListener() {
            public void setTextStyle(TextPaint ds, Integer tag) {
                ds.setColor(v.getContext().getResources().getColor(R.color.blue_3078ED));
            }

            public void clickText(Integer tag) {
                switch (tag) {
                    case 1:
                       LDebug.o(TextMessageProvider.this,"click 1");
                        break;
                    case 2:
                       LDebug.o(TextMessageProvider.this,"click 2");
                        break;
                    case 3:
                       LDebug.o(TextMessageProvider.this,"click 3");
                        break;
                    case 4:
                       LDebug.o(TextMessageProvider.this,"click 4");
                        break;
                    default:
                        break;
                }
            }
        };
        // Tags 1 to 4 match, in order, the character ranges 0–3, 6–9, 11–13 and 15–17 set below.
        MyClickSpan myClickSpan1 = new MyClickSpan(listener, 1);
        MyClickSpan myClickSpan2 = new MyClickSpan(listener, 2);
        MyClickSpan myClickSpan3 = new MyClickSpan(listener, 3);
        MyClickSpan myClickSpan4 = new MyClickSpan(listener, 4);
        Drawable drawable = v.getContext().getResources().getDrawable(R.drawable.icon_fuwubaozhang);
        // An ImageSpan needs bounds on its drawable. Using the intrinsic size draws the icon at
        // its natural dimensions.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan1 = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ImageSpan imageSpan2 = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.blue_3078ED));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.gray_666));
        try {
            // The offsets are fixed character positions, so content shorter than 17 characters
            // makes setSpan throw. The catch below then leaves the text view unchanged.
            if (!TextUtils.isEmpty(content)) {
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                style.setSpan(foregroundColorSpan1, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new UnderlineSpan(), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(myClickSpan1, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(foregroundColorSpan1, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new UnderlineSpan(), 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(myClickSpan2, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(foregroundColorSpan1, 11, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new UnderlineSpan(), 11, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(myClickSpan3, 11, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(foregroundColorSpan1, 15, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new UnderlineSpan(), 15, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(myClickSpan4, 15, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                textView.setText(style);
                // LinkMovementMethod is what routes taps inside the text to the ClickableSpan
                // ranges.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Opens the in-app screen for a site path; returns whether an activity was started.
    private boolean jumpToActivity(Context context, String address) {

        // The outer catch turns any failure, including startActivity throwing, into a false
        // result.
        try {
            Intent intent = null;
            // Prefixes are checked in order and the first match wins. A path that matches none
            // leaves intent null, which yields false.
            if(address.startsWith("/usercentre/wodeyuer")){
                intent = new Intent(context,MyTreasureActivity2.class);
            }else if(address.startsWith("/usercentre/wodelvbi")){
                intent = new Intent(context, WelnotorCoinActivity.class);
            }else if(address.startsWith("/freeback/detail")){
                String id = "0";
                try {
                    // The id is everything after the first '='. For example,
                    // "/freeback/detail?id=42" gives "42", which is parsed to 42L.
                    id = address.substring(address.indexOf("=") + 1);
                    intent = new Intent(context, IdeaDetailsActivity.class);
                    intent.putExtra("feedbackId", Long.parseLong(id));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(address.startsWith("/userorder/consult")){
                intent = new Intent(context,MyConsultActivity.class);
            }else if(address.startsWith("/userorder/order")){
                intent = new Intent(context,OrderListActivity.class);
            }else if(address.startsWith("/userorder/contract")){
                intent = new Intent(context,BookDownloadActivity.class);
            }else if(address.startsWith("/consult/detail")){
                String id = "0";
                try {
                    id = address.substring(address.indexOf("=") + 1);
                    intent = new Intent(context, ConsultDetailsNewActivity.class);
                    intent.putExtra("freeConsultId",Long.parseLong(id));
                }catch (Exception e){
                    e.printStackTrace();
                }
                LDebug.o(TextMessageProvider.this,"/consult/detail id = "+id);
            }else if(address.startsWith("/order/detail")){
                String id = "0";
                try {
                    // Order numbers are passed on as the raw string after '=' and are not parsed
                    // as a number.
                    id = address.substring(address.indexOf("=") + 1);
                    intent = new Intent(context,OneServiceOrderDetialAcrivity.class);
                    intent.putExtra("orderNo",id);
                }catch (Exception e){
                    e.printStackTrace();
                }
                LDebug.o(TextMessageProvider.this,"/order/detail id = "+id);
            }else if(address.startsWith("/order/bjdetail")){
                String id = "0";
                try {
                    id = address.substring(address.indexOf("=") + 1);
                    intent = new Intent(context,TenderDetailAct.class);
                    intent.putExtra("orderNo",id);
                }catch (Exception e){
                    e.printStackTrace();
                }
                LDebug.o(TextMessageProvider.this,"/order/bjdetail id = "+id);
            }else if(address.startsWith("/im/detail")){
                try {
                    // This branch opens a private chat with the id after '=' directly. It leaves
                    // intent null rather than starting an activity through the code below.
                    String id = address.substring(address.indexOf("=") + 1);
                    RongIM.getInstance().startPrivateChat(context,""+id,"");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if(address.startsWith("/extension/index")){
                intent = new Intent(context,PromotionPlatformAct.class);
            }
            // Only a built intent counts as handled. Both the no-match case and the chat branch
            // report false to the caller.
            if(intent!=null){
                context.startActivity(intent);
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
