/*
 * Shows the welcome screen for users who are not logged in: a title taken from the fragment
 * arguments, a login button, a search bar, and a fixed introduction whose product names become
 * tappable links. Every refresh goes through onVisiable, which rewrites the plain text and then
 * lets setText attach colour, underline and click spans to each name. onVisiable runs on view
 * creation, on resume, when the fragment becomes visible, and when a type-10000 EventBus message
 * arrives. Each link carries an integer tag that MyClickSpan forwards to an onTextClickListener,
 * whose switch picks the activity to start. The fragment registers with EventBus when it builds
 * its view and unregisters when the view is destroyed.
 */
package cn.welnotor.android.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDynamicListActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.act.xin.ZhuantiListActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.EventBusMessage;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.voiceorder.activity.AllVideoShowListActivity;
import cn.welnotor.android.voiceorder.activity.AskLawyerActivity;
import cn.welnotor.android.voiceorder.activity.LawSearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnLoginFragment extends BaseFragment {
    View view;
    TextView tvContent;
    /**
     * Set from the type-10000 event: true only when the payload is the string "true", false for
     * any other payload.
     */
    private boolean isHasRecommend=false;
    LinearLayout search_layout;

    /**
     * Callback contract for MyClickSpan. clickText receives the span's tag on a tap, and
     * setTextStyle lets the listener style the paint for that tag each time the span is drawn.
     */
    public interface  onTextClickListener{
        void clickText(Integer tag);

        void setTextStyle(TextPaint paint, Integer tag);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView, so the bus drops its reference to this
        // fragment once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_un_login,container,false);
        search_layout =(LinearLayout) view.findViewById(R.id.search_layout);
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LawSearchActivity.class);
                // An empty keyword opens the search screen with no preset query.
                intent.putExtra("keyword", "");
                getActivity().startActivity(intent);
            }
        });
        // Because the subscriber is sticky, registering here delivers the most recent sticky
        // EventBusMessage on the spot. That can happen before onViewCreated has looked up
        // tvContent.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LDebug.o(this, "setUserVisibleHint=" + isVisibleToUser);
        // The view check skips the refresh when the hint arrives before onCreateView. In that case
        // onViewCreated performs the first refresh.
        if (getUserVisibleHint()&&view!=null) {
            onVisiable();
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        LDebug.o(this, "getUserVisibleHint" + super.getUserVisibleHint());
        return super.getUserVisibleHint();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                startActivity(intent);
            }
        });


        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // Requires arguments carrying a "title" string. With no arguments set, getArguments()
        // returns null and this line throws.
        tvTitle.setText(getArguments().getString("title"));

        tvContent = view.findViewById(R.id.tv_content);
        // First fill of the intro text, now that tvContent is known.
        onVisiable();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisiable();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage<String> eventBusMessage) {
        // Only type 10000 is handled. Other message types reaching this subscriber are ignored.
        if (eventBusMessage.getType() == 10000) {
            // Putting the constant first means a null payload yields false instead of a
            // NullPointerException.
            if("true".equals(eventBusMessage.getObj())) {
                LDebug.o(this, "onMessageEvent hasRecommend");
                isHasRecommend = true;
            }else{
                isHasRecommend = false;
            }
            onVisiable();
        }
    }

    /**
     * Resets the view to the plain intro string before setText builds spans from it. setText
     * copies the TextView's current text, so starting from plain text each time keeps spans from
     * an earlier call from being copied over and stacking up. Any exception is printed and
     * swallowed, so a failed refresh cannot crash the lifecycle callback that triggered it.
     */
    private void onVisiable() {
        try {
            if (tvContent != null){
                tvContent.setText("欢迎来到示例之家——全球法律科技服务平台。海量专业律师时时在线，随时随地提供法律服务。\n" +
                        "热门产品，专业便捷：\n问律师、电话咨询、律师写合同......\n" +
                        "原创内容，精彩有趣：\n法律专题、律师视频、律师动态......\n赶快登录体验吧！");
                setText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setText2() {
        UnLoginFragment.onTextClickListener click = new UnLoginFragment.onTextClickListener() {
            @Override
            public void clickText(Integer tag) {
                if (tag == 11) {
                    ((MainActivity) getActivity()).setTabSelection(3);
                    LDebug.o(UnLoginFragment.this, "click 11");
                }
            }

            @Override
            public void setTextStyle(TextPaint ds, Integer tag) {
                ds.setColor(getActivity().getResources().getColor(R.color.blue_3078ED));
            }
        };
        UnLoginFragment.MyClickSpan myClickSpan11 = new UnLoginFragment.MyClickSpan(click, 11);
        Drawable chatDrawable = getActivity().getResources().getDrawable(R.drawable.icon_fuwubaozhang);
        chatDrawable.setBounds(0, 0, chatDrawable.getIntrinsicWidth(), chatDrawable.getIntrinsicHeight());
        ImageSpan chatImageSpan = new ImageSpan(chatDrawable, ImageSpan.ALIGN_BASELINE);
        ImageSpan planeImageSpan = new ImageSpan(chatDrawable, ImageSpan.ALIGN_BASELINE);

        ForegroundColorSpan clickColor = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.blue_3078ED));
        ForegroundColorSpan colorTips = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.gray_666));

        String text = tvContent.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder(tvContent.getText());
                //设置颜色
                builder.setSpan(clickColor, text.indexOf("这里"), text.indexOf("这里")+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置下划线
                UnderlineSpan underlineSpan = new UnderlineSpan();
                builder.setSpan(underlineSpan, text.indexOf("这里"), text.indexOf("这里")+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置点击事件
                builder.setSpan(myClickSpan11, text.indexOf("这里"), text.indexOf("这里")+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tvContent.setText(builder);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attaches three spans to each of six product names found in tvContent's current text: a blue
     * ForegroundColorSpan, an underline, and a MyClickSpan with tags 1 to 6. Positions come from
     * indexOf, so each span covers only the first occurrence. If a name were absent, indexOf would
     * return -1 and setSpan would throw; the catch below prints it, and the remaining names get no
     * spans.
     */
    private void setText() {
        UnLoginFragment.onTextClickListener click = new UnLoginFragment.onTextClickListener() {
            @Override
            public void clickText(Integer tag) {
                Intent intent=null;
                // Tags 1 to 6 map to: ask a lawyer, the phone consultation web page, the contract
                // drafting web page, the labour topic list with id 5, the video list, and the
                // lawyer updates list. Both web pages build their URL from
                // UrlConstant.BASE_DOMAIN_NAME_M plus a path ending in comeFrom=APP, and also pass
                // a title and an order type.
                switch (tag){
                    case 1:
                        intent = new Intent(new Intent(getActivity(), AskLawyerActivity.class));
                        LDebug.o(UnLoginFragment.this, "click 1");
                        break;
                    case 2:
                        intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/call-lawyer.html?comeFrom=APP");
                        intent.putExtra("title", "电话咨询律师");
                        intent.putExtra("orderType", "LNO");
                        intent.putExtra("orderTitle", "电话咨询律师");
                        LDebug.o(UnLoginFragment.this, "click 2");
                        break;
                    case 3:
                        intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/htqc.html?comeFrom=APP");
                        intent.putExtra("title", "合同起草");
                        intent.putExtra("orderType", "MAK");
                        intent.putExtra("orderTitle", "合同起草");
                        LDebug.o(UnLoginFragment.this, "click 3");
                        break;
                    case 4:
                        intent = new Intent(getActivity(), ZhuantiListActivity.class);
                        intent.putExtra("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                        intent.putExtra("title", "劳动人事");
                        intent.putExtra("id", 5);
                        LDebug.o(UnLoginFragment.this, "click 4");
                        break;
                    case 5:
                        intent = new Intent(getActivity(), AllVideoShowListActivity.class);
                        LDebug.o(UnLoginFragment.this, "click 5");
                        break;
                    case 6:
                        intent = new Intent(getActivity(), LawyerDynamicListActivity.class);
                        LDebug.o(UnLoginFragment.this, "click 6");
                        break;
                }
                getActivity().startActivity(intent);
            }

            @Override
            public void setTextStyle(TextPaint ds, Integer tag) {
                // Every tag is painted the same blue; the tag argument plays no part in choosing
                // the colour.
                ds.setColor(getActivity().getResources().getColor(R.color.blue_3078ED));
            }
        };
        UnLoginFragment.MyClickSpan myClickSpan1 = new UnLoginFragment.MyClickSpan(click, 1);
        UnLoginFragment.MyClickSpan myClickSpan2 = new UnLoginFragment.MyClickSpan(click, 2);
        UnLoginFragment.MyClickSpan myClickSpan3 = new UnLoginFragment.MyClickSpan(click, 3);
        UnLoginFragment.MyClickSpan myClickSpan4 = new UnLoginFragment.MyClickSpan(click, 4);
        UnLoginFragment.MyClickSpan myClickSpan5 = new UnLoginFragment.MyClickSpan(click, 5);
        UnLoginFragment.MyClickSpan myClickSpan6 = new UnLoginFragment.MyClickSpan(click, 6);
        Drawable chatDrawable = getActivity().getResources().getDrawable(R.drawable.icon_fuwubaozhang);
        chatDrawable.setBounds(0, 0, chatDrawable.getIntrinsicWidth(), chatDrawable.getIntrinsicHeight());
        ImageSpan chatImageSpan = new ImageSpan(chatDrawable, ImageSpan.ALIGN_BASELINE);
        ImageSpan planeImageSpan = new ImageSpan(chatDrawable, ImageSpan.ALIGN_BASELINE);

        ForegroundColorSpan clickColor = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.blue_3078ED));
        ForegroundColorSpan colorTips = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.gray_666));

        String text = tvContent.getText().toString();
        // The empty check skips all span work when the TextView holds no text.
        if (!TextUtils.isEmpty(text)) {
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder(tvContent.getText());
                //设置颜色
                builder.setSpan(clickColor, text.indexOf("问律师"), text.indexOf("问律师")+3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置下划线
                UnderlineSpan underlineSpan = new UnderlineSpan();
                builder.setSpan(underlineSpan, text.indexOf("问律师"), text.indexOf("问律师")+3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置点击事件
                builder.setSpan(myClickSpan1, text.indexOf("问律师"), text.indexOf("问律师")+3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                builder.setSpan(clickColor, text.indexOf("电话咨询"), text.indexOf("电话咨询")+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置下划线
                UnderlineSpan underlineSpan2 = new UnderlineSpan();
                builder.setSpan(underlineSpan2, text.indexOf("电话咨询"), text.indexOf("电话咨询")+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置点击事件
                builder.setSpan(myClickSpan2, text.indexOf("电话咨询"), text.indexOf("电话咨询")+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // The length 11 reaches past the five-character name. In the intro text "律师写合同" is
                // followed by six dots, so the link covers "律师写合同......": 5 + 6 = 11 characters.
                builder.setSpan(clickColor, text.indexOf("律师写合同"), text.indexOf("律师写合同")+11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置下划线
                UnderlineSpan underlineSpan3 = new UnderlineSpan();
                builder.setSpan(underlineSpan3, text.indexOf("律师写合同"), text.indexOf("律师写合同")+11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置点击事件
                builder.setSpan(myClickSpan3, text.indexOf("律师写合同"), text.indexOf("律师写合同")+11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                builder.setSpan(clickColor, text.indexOf("法律专题"), text.indexOf("法律专题")+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置下划线
                UnderlineSpan underlineSpan4 = new UnderlineSpan();
                builder.setSpan(underlineSpan4, text.indexOf("法律专题"), text.indexOf("法律专题")+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置点击事件
                builder.setSpan(myClickSpan4, text.indexOf("法律专题"), text.indexOf("法律专题")+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                builder.setSpan(clickColor, text.indexOf("律师视频"), text.indexOf("律师视频")+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置下划线
                UnderlineSpan underlineSpan5 = new UnderlineSpan();
                builder.setSpan(underlineSpan5, text.indexOf("律师视频"), text.indexOf("律师视频")+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置点击事件
                builder.setSpan(myClickSpan5, text.indexOf("律师视频"), text.indexOf("律师视频")+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



                // Likewise, 10 is the four characters of "律师动态" plus the six dots after it, so the
                // trailing dots are part of this link.
                builder.setSpan(clickColor, text.indexOf("律师动态"), text.indexOf("律师动态")+10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置下划线
                UnderlineSpan underlineSpan6 = new UnderlineSpan();
                builder.setSpan(underlineSpan6, text.indexOf("律师动态"), text.indexOf("律师动态")+10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //设置点击事件
                builder.setSpan(myClickSpan6, text.indexOf("律师动态"), text.indexOf("律师动态")+10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



                tvContent.setText(builder);
                // LinkMovementMethod routes touches to the ClickableSpans; without it the spans
                // would draw but taps would do nothing.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A clickable span tied to one integer tag. Drawing and tapping are both delegated to a shared
     * listener, so a single listener can serve all six links.
     */
    private class MyClickSpan extends ClickableSpan{
        UnLoginFragment.onTextClickListener mListener;
        Integer tag;
        public MyClickSpan(UnLoginFragment.onTextClickListener listener, Integer tag){
            mListener = listener;
            this.tag = tag;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the ClickableSpan default without calling super. The underline is
            // therefore set explicitly here, and the colour comes only from the listener.
            ds.setUnderlineText(true);
            mListener.setTextStyle(ds, tag);
        }

        @Override
        public void onClick(View view) {
            mListener.clickText(tag);
        }
    }
}
