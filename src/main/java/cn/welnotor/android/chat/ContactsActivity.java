/*
 * Shows the contacts list by placing a ContactsFragment into the frameLayout container of the
 * message layout.
 */
package cn.welnotor.android.chat;

import android.os.Bundle;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.oneservice.im.ui.fragment.ContactsFragment;

public class ContactsActivity extends BaseTitleActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rong_message_layout);
		// commitAllowingStateLoss lets the swap go through even after state was saved, at the cost
		// of it being lost on restore.
		getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new ContactsFragment()).commitAllowingStateLoss();
	}
}
