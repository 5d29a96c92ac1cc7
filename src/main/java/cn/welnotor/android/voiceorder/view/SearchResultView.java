/*
 * Shows a "no results" panel after a search in one section of the app. setData writes a sorry
 * message naming the search term and an underlined "here" link whose wording depends on a section
 * code from 1 to 6. Clicking the link opens that section's full list. For code 4 it first fetches
 * hot legal-news items and opens the news screen only when that request returns a non-empty list.
 * Codes outside 1–6 leave the link text as the layout set it and make clicks do nothing.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.Information.FlfgkActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.consult.ConsultListActivity;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.oneservice.act.HotNewsActivity;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.activity.AllVideoShowListActivity;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class SearchResultView extends LinearLayout {
    private View view = null;
    private Context mContext;
    private TextView txt_1,txt_2;

    public SearchResultView(Context context) {
        super(context);
        initView(context);
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this as parent attaches the layout's content directly to this view. Both
     * constructors go through here, so txt_1 and txt_2 are set before setData can be called.
     */
    private void initView(Context context) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_search_result, this);
        txt_1 = (TextView) view.findViewById(R.id.txt_1);
        txt_2 = (TextView) view.findViewById(R.id.txt_2);
    }

    /**
     * Section codes: 1 consultations, 2 lawyers, 3 contract templates, 4 legal news, 5 video
     * broadcasts, 6 laws and regulations. The same code chooses both the link wording and the
     * click target.
     */
    public void setData(final int type, String name) {
        txt_1.setText("抱歉，沒有找到与“" + name + "”相关的结果。");
        switch (type) {
            case 1:
                // Html.fromHtml turns the font and u tags into spans, so only "这里" (here) is shown
                // blue and underlined.
                txt_2.setText(Html.fromHtml("点击" + "<font color='#32b9e2'><u>" + "这里" + "</u></font>" + "，查看全部咨询问题。"));
                break;
            case 2:
                txt_2.setText(Html.fromHtml("点击" + "<font color='#32b9e2'><u>" + "这里" + "</u></font>" + "，查看全部律师信息。"));
                break;
            case 3:
                txt_2.setText(Html.fromHtml("点击" + "<font color='#32b9e2'><u>" + "这里" + "</u></font>" + "，查看全部合同文书范本。"));
                break;
            case 4:
                txt_2.setText(Html.fromHtml("点击" + "<font color='#32b9e2'><u>" + "这里" + "</u></font>" + "，查看更多法律资讯。"));
                break;
            case 5:
                txt_2.setText(Html.fromHtml("点击" + "<font color='#32b9e2'><u>" + "这里" + "</u></font>" + "，查看全部视频直播。"));
                break;
            case 6:
                txt_2.setText(Html.fromHtml("点击" + "<font color='#32b9e2'><u>" + "这里" + "</u></font>" + "，查看全部法律法规。"));
                break;
        }
        // Each call replaces the previous listener, and the click branch uses the type captured by
        // this call.
        txt_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                switch (type) {
                    case 1:
                        intent = new Intent(mContext, ConsultListActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mContext, FindLawyerActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(mContext, ContractListActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 4:
                        // News has no direct screen to open here; it first needs data from the
                        // server, loaded below.
                        loadFaLvZiXun();
                        break;
                    case 5:

                        intent = new Intent(mContext, AllVideoShowListActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(mContext, FlfgkActivity.class);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    //法律版块时间热点
    private void
    loadFaLvZiXun() {
        try {

            RequestParams params = new RequestParams();
            // Sends the logged-in user's token as k and asks for three top items and three soft
            // items. Any exception while building or sending the request is caught and printed, so
            // a click can end with no screen opened.
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            params.put("topNum", 3);
            params.put("softNum", 3);
            HotNewDao.getTopSolfPage(params, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    // An empty response body ends the callback without opening anything.
                    if (TextUtils.isEmpty(result.getData())) {
                        return;
                    }
                    JSONObject respObj = new JSONObject(result.getData());
                    // A missing or non-boolean "s" field reads as false, which also means nothing
                    // opens.
                    boolean isSuccess = respObj.optBoolean("s");
                    if (isSuccess) {
                        SoftTopBean dBean = GsonUtil.fromJson(result.getData(), SoftTopBean.class);
                        // The news screen opens only when the parsed list has at least one entry;
                        // the whole bean is passed to it under the "typeid" key.
                        if (dBean.getD().size() > 0) {
                            Intent intent = new Intent(mContext, HotNewsActivity.class);
                            intent.putExtra("typeid", dBean);
                            mContext.startActivity(intent);
                        }
                    }
                }

                // A failed request is ignored, so the click shows no feedback.
                @Override
                public void onError(Result<String> result) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
