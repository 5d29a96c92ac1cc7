// Stand-in for RongCloud's contact card template: a card shows the user's name, and a tap hands it to the app's click listener.
package io.rong.contactcard;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ContactMessage.class)
public class ContactMessageItemProvider extends IContainerItemProvider.MessageProvider<ContactMessage> {
    private final IContactCardClickListener clickListener;

    public ContactMessageItemProvider(IContactCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Text only, with no portrait, unlike RongCloud's card view, which also shows the
        // contact's picture.
        TextView card = new TextView(context);
        card.setPadding(24, 24, 24, 24);
        return card;
    }

    @Override
    public void bindView(View v, int position, ContactMessage content, UIMessage message) {
        ((TextView) v).setText(getContentSummary(content) + "\n" + content.getName());
    }

    @Override
    public Spannable getContentSummary(ContactMessage data) {
        return new SpannableString("[个人名片]");
    }

    @Override
    public void onItemClick(View view, int position, ContactMessage content, UIMessage message) {
        if (clickListener != null) {
            clickListener.onContactCardClick(view, content);
        }
    }
}
