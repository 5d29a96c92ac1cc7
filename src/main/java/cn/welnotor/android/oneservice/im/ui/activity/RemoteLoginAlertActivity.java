/*
 * Signs the user out as soon as it is created, then waits to be dismissed. Cleanup runs in
 * onCreate, before any user action: it unbinds the push tag, removes the alias and clears the
 * login session. The close button and the back key both open the login screen, move the main pager
 * to page index 4 if that pager exists, and finish this screen.
 */
package cn.welnotor.android.oneservice.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import cn.welnotor.android.R;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.oneservice.im.utils.MessageUtils;

public class RemoteLoginAlertActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_remote_login_alert);

        MessageUtils utils = new MessageUtils();
        utils.unbindTag(this.getApplicationContext());
        utils.removeAlias();
        LoginManagerNew.getInstance().loginOut();

        findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentMain = new Intent(RemoteLoginAlertActivity.this, LoginNewActivity.class);
                startActivity(intentMain);
                if (MainActivity.vp != null) {
                    MainActivity.vp.setCurrentItem(4);
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and acts like the close button, so it never returns to the previous
        // screen; any other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intentMain = new Intent(RemoteLoginAlertActivity.this, LoginNewActivity.class);
            startActivity(intentMain);
            if (MainActivity.vp != null) {
                MainActivity.vp.setCurrentItem(4);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
