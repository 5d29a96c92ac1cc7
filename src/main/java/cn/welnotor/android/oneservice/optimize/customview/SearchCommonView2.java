/*
 * Top bar with a tappable search label, a message button and skinnable images. Both the label and
 * the search icon open FindLawyerActivity. The message button opens MessageActivity when logged in
 * and the login screen otherwise. Each instance registers a receiver while attached to a window,
 * and any broadcast it receives reloads the skin images from stored settings. The badge view sits
 * in a static field, so the most recently initialised instance replaces it for every reader.
 */
package cn.welnotor.android.oneservice.optimize.customview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.HomeSkinEntity;
import cn.welnotor.android.oneservice.im.ui.widget.DragPointView;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.MLocalBroadcastManager;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.voiceorder.activity.MessageActivity;

public class SearchCommonView2 extends LinearLayout {
    private Context context;
    private View rootView;//根布局
    private ImageView ll_iv_search, clear_iv_ll,bt_message,ivTopSearch;
    private TextView l_et;
    private NotifySearch notifySearch;
    /**
     * Static and overwritten in every init, so only the newest instance's badge is reachable
     * through this field.
     */
    public static DragPointView seal_num;
    private BroadcastReceiver skinReceiver;

    public SearchCommonView2(Context context) {
        super(context);
        init(context);
    }

    public SearchCommonView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        rootView = View.inflate(context, R.layout.search_common_layout2, this);
        ll_iv_search = (ImageView) rootView.findViewById(R.id.ll_iv_search);
        clear_iv_ll = (ImageView) rootView.findViewById(R.id.clear_iv_ll);
        l_et = (TextView) rootView.findViewById(R.id.l_et);
        bt_message = (ImageView) rootView.findViewById(R.id.bt_message);
        seal_num = (DragPointView) rootView.findViewById(R.id.seal_num);
        ivTopSearch = (ImageView) rootView.findViewById(R.id.ivTopSearch);
        initClick();
        // Each instance keeps its receiver, registered while the view is attached to a window;
        // any broadcast to it reloads the skin.
        skinReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setBackground();
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attach and detach, so a detached bar gets no skin broadcasts.
        // This call and the one in onDetachedFromWindow must stay paired.
        MLocalBroadcastManager.getInstance(context).registerReceiver(skinReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        MLocalBroadcastManager.getInstance(context).unregisterReceiver(skinReceiver);
        super.onDetachedFromWindow();
    }

    private void initClick() {
        //点击搜索框跳转到找律师页面
        l_et.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is a plain TextView here; tapping it opens the find-lawyer screen,
                // just as the search icon does.
                context.startActivity(new Intent(context, FindLawyerActivity.class));

            }
        });
        ll_iv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FindLawyerActivity.class));
            }
        });
        //清除输入框数据。
        clear_iv_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                l_et.setText("");
                clear_iv_ll.setVisibility(View.GONE);
                ll_iv_search.setVisibility(View.VISIBLE);
            }
        });
        bt_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is checked at click time, not when the bar is built.
                if (LoginManagerNew.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), MessageActivity.class);
                    getContext().startActivity(intent);
                } else {
                    // Requires the context to be a BaseActivity, or the cast fails.
                    IntentUtil.startLoginActivity(((BaseActivity) context));
                }
            }
        });
    }

    /**
     * Unlike SearchCommonView, a search here hides the search icon and shows the clear icon.
     */
    private void searchReFresh(String content) {
        if (notifySearch != null) {
            notifySearch.setRefresh(content);
        }
        ll_iv_search.setVisibility(View.GONE);
        clear_iv_ll.setVisibility(View.VISIBLE);
    }

    public void setHint(String hint) {
        if (l_et != null)

            l_et.setHint(hint);
    }

    /**
     * Same keyboard-first back handling as SearchCommonView: false after hiding an open keyboard,
     * true otherwise.
     */
    public boolean onBackPress() {
        if (isSoftShowing()) {
            hintKbTwo(SearchCommonView2.this, false);
            return false;
        }
        return true;
    }

    public void setNotifySearch(NotifySearch notifySearch) {
        this.notifySearch = notifySearch;
    }


    /**
     * 收回软键盘
     *
     * @param v
     * @param flag true 输入法弹出 false 输入法隐藏
     */
    private void hintKbTwo(View v, boolean flag) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (flag) {//显示
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**
     * Builds both image URLs from the skin's file root and its page3 entries, and does nothing
     * when the stored skin or page3 is null. Any failure is printed and the images keep what they
     * showed. Only the skin receiver calls this, so the images come from the layout until the
     * first broadcast.
     */
    private void setBackground(){
        try {
            HomeSkinEntity homeSkinEntity = SharedPreferenceManager.getInstance().getHomeSkinEntity();
            if(homeSkinEntity!=null && homeSkinEntity.getPage3()!=null) {
                GlideApp.with(context).load(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(), homeSkinEntity.getPage3().getNotificationBg())).into(ivTopSearch);
                GlideApp.with(context).load(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(),homeSkinEntity.getPage3().getBtnMsg())).into(bt_message);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = ((BaseActivity) context).getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        ((BaseActivity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Same two-thirds test as SearchCommonView: a decor of 1920 counts as keyboard showing
        // when the visible bottom is below 1280.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public void setResetEt() {
        l_et.setText("");
        clear_iv_ll.setVisibility(View.GONE);
        ll_iv_search.setVisibility(View.VISIBLE);
    }

    public interface NotifySearch {
        void setRefresh(String content);
    }

}
