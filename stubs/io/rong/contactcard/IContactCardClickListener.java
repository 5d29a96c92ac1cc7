// Stand-in for RongCloud's IContactCardClickListener: called when a contact card is tapped.
package io.rong.contactcard;

import android.view.View;

import io.rong.contactcard.message.ContactMessage;

public interface IContactCardClickListener {

    void onContactCardClick(View view, ContactMessage content);
}
