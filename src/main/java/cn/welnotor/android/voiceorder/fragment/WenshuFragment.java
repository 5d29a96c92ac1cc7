/*
 * Builds a document-services page with a search box that opens law search, a message button gated
 * by login, and links to a contract list and a law library. It also has three order entries that
 * each open `WebViewActivity` on a web page with order extras, and two embedded views, a download
 * layout and common law rules. `init` wires all of this while the content view is created, and it
 * registers a local broadcast receiver that reloads three skin images from stored settings.
 * `onDestroy` unregisters that receiver.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.GlideApp;
import cn.welnotor.android.Information.FlfgkActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.HomeSkinEntity;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.lawyerletter.view.WenShuXiaZaiLayout;
import cn.welnotor.android.oneservice.View.CommonLawRule;
import cn.welnotor.android.oneservice.im.ui.widget.DragPointView;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.MLocalBroadcastManager;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.voiceorder.activity.LawSearchActivity;
import cn.welnotor.android.voiceorder.activity.MessageActivity;

public class WenshuFragment extends WelnotorBaseFragment implements View.OnClickListener {
    private ImageView bt_message;
    private View layout;
    private LinearLayout ll_htqc, ll_htsh, ll_lsh, ll_wenshu,ll_flfg,ll_cy_flfg;
    private ImageView ivTopSearch, content_bg;
    /**
     * Static and reassigned in each `init`, so it refers to the badge of the most recently created
     * instance.
     */
    public static DragPointView seal_num;
    private TextView layout_home_lv_headview_et,more_text_one;
    private BroadcastReceiver skinReceiver;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // The layout is inflated and fully wired by `init` before it is returned.
        layout = getLayoutInflater().inflate(R.layout.wenshu_fragment_layout, null);
        init();
        return layout;
    }

    private void init() {
        ll_wenshu = layout.findViewById(R.id.ll_wenshu);
        layout_home_lv_headview_et = (TextView) layout.findViewById(R.id.layout_home_lv_headview_et);
        bt_message = layout.findViewById(R.id.bt_message);
        ll_htqc = layout.findViewById(R.id.ll_htqc);
        ll_htsh = layout.findViewById(R.id.ll_htsh);
        ll_lsh = layout.findViewById(R.id.ll_lsh);
        seal_num = layout.findViewById(R.id.seal_num);
        ivTopSearch = layout.findViewById(R.id.ivTopSearch);
        content_bg = layout.findViewById(R.id.content_bg);
        ll_cy_flfg=(LinearLayout) layout.findViewById(R.id.ll_cy_flfg);
        ll_flfg=(LinearLayout) layout.findViewById(R.id.ll_flfg);
        more_text_one=(TextView) layout.findViewById(R.id.more_text_one);
        // Opens the contract list without any login check.
        more_text_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ContractListActivity.class);
                getContext().startActivity(intent);
            }
        });
        ll_htqc.setOnClickListener(this);
        ll_lsh.setOnClickListener(this);
        ll_htsh.setOnClickListener(this);

        ll_flfg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FlfgkActivity.class));
            }
        });

        // Opens law search with an empty keyword extra.
        layout_home_lv_headview_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LawSearchActivity.class);
                intent.putExtra("keyword","");
                getActivity().startActivity(intent);
            }
        });
        bt_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to the login screen instead of the message
                // screen.
                if (LoginManagerNew.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), MessageActivity.class);
                    getContext().startActivity(intent);
                } else {
                    IntentUtil.startLoginActivity(getBaseActivity());
                }
            }
        });
        // Each call empties its container before adding a fresh view, so repeated calls leave
        // exactly one child.
        showWenShu();
        showLawRule();
        // A receiver is registered on every init and unregistered in onDestroy. Each broadcast
        // reapplies the skin images.
        MLocalBroadcastManager.getInstance(getActivity()).registerReceiver(skinReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setBackground();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in `init`, so broadcasts stop reaching this fragment once it
        // is destroyed.
        MLocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(skinReceiver);
        super.onDestroy();
    }

    private void showWenShu() {
        try {
            // If building the view throws, the exception is only printed and the container stays
            // empty, since it was already cleared.
            ll_wenshu.removeAllViews();
            WenShuXiaZaiLayout wenShuXiaZaiLayout = new WenShuXiaZaiLayout(getActivity());
            ll_wenshu.addView(wenShuXiaZaiLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showLawRule() {
        try {
            ll_cy_flfg.removeAllViews();
            CommonLawRule CommonLawRule = new CommonLawRule(getActivity());
            ll_cy_flfg.addView(CommonLawRule);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called only from the skin receiver, so the skin images change only after a broadcast
     * arrives.
     */
    private void setBackground() {
        try {
            HomeSkinEntity homeSkinEntity = SharedPreferenceManager.getInstance().getHomeSkinEntity();
            // With no stored skin, or one without page2 data, the current images are left
            // unchanged.
            if (homeSkinEntity == null || homeSkinEntity.getPage2() == null) {
                return;
            }
            // Each image URL joins the skin's file root with a relative path from page2, and Glide
            // loads it into the matching view: top bar, content background and message button.
            GlideApp.with(this).load(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(), homeSkinEntity.getPage2().getNotificationBg())).into(ivTopSearch);
            GlideApp.with(this).load(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(), homeSkinEntity.getPage2().getContractBg())).into(content_bg);
            GlideApp.with(this).load(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(), homeSkinEntity.getPage2().getBtnMsg())).into(bt_message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // One intent serves all three entries. Each case adds a page URL, a title, an order type
        // code and an order title.
        Intent it = new Intent(getBaseActivity(), WebViewActivity.class);
        switch (v.getId()) {
            case R.id.ll_htqc:
                // The URL is `BASE_DOMAIN_NAME_M` plus the page path, with `comeFrom=APP` in the
                // query.
                it.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/htqc.html?comeFrom=APP");
                it.putExtra("title", "合同起草");
                it.putExtra("orderType", "MAK");
                it.putExtra("orderTitle", "合同起草");
                break;
            case R.id.ll_htsh:
                it.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/htsh.html?comeFrom=APP");
                it.putExtra("title", "合同审核");
                it.putExtra("orderType", "REV");
                it.putExtra("orderTitle", "合同审核");
                break;
            case R.id.ll_lsh:
                it.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lawyer-letter.html?comeFrom=APP");
                it.putExtra("orderTitle", "律师函");
                it.putExtra("orderType", "LSH");
                it.putExtra("title", "律师函");
                break;
            default:
                break;
        }
        // Any other id adds no extras, but the activity is still started.
        startActivity(it);
    }
}
