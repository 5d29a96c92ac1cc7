/*
 * Shows the signed-in user's own consultations in a pull-to-refresh list, along with a banner that
 * counts the questions they can still view. The list widget drives paging itself: it calls
 * onLoadData with a page size and page number, renders rows through getView and reports taps
 * through onItemClick. The count banner is filled by getsize(). Both the list and the banner
 * reload on every resume while a user is logged in. The header arrow opens ConsultActivity.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.im.server.utils.NToast;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.activity.ConsultActivity;
import cn.welnotor.android.voiceorder.activity.VoiceConsultDetails;
import cn.welnotor.android.voiceorder.view.VoiceConsultItemView;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConsultListFragment2 extends WelnotorBaseFragment {

    private View view;
    private WelnoTorPullToRefresh hl_consult;
    private TextView size_tv;
    private ImageView look_more;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // The layout is inflated without a parent, and initView() runs right after it because
        // every view lookup goes through this field.
        view = inflater.inflate(R.layout.fragment_consult_list2, null);
        initView();
        return view;
    }

    private void initView() {
        hl_consult = (WelnoTorPullToRefresh) view.findViewById(R.id.hl_consult);
        size_tv = (TextView) view.findViewById(R.id.size_tv);
        look_more = (ImageView)view.findViewById(R.id.look_more);
        look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseActivity(), ConsultActivity.class);
                startActivity(intent);
            }
        });
        // Requests the viewable-question count for a logged-in user as soon as the view is built;
        // onResume asks again after login.
        if (LoginManagerNew.getInstance().isLogin()) {
            getsize();
        }
        // The divider is taken from a color resource and drawn one pixel high between rows.
        hl_consult.getListView().setDivider(getResources().getDrawable(R.color.gainsboro));
        hl_consult.getListView().setDividerHeight(1);
        hl_consult.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> handler) {
                // Each page request sends the paging values as strings, plus the user's token
                // under "k" and the user id. The response goes back through the handler the list
                // widget supplies.
                Map<String, Object> params = new HashMap<>();
                params.put("pageSize", "" + pageSize);
                params.put("pageNo", "" + pageNo);
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
                MyDao.getOwnConsulNew(handler, params);

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List listData) {
                // The click position runs one ahead of the data index, while getView uses its
                // position as given. So the row at click position 1 maps to listData.get(0).
                OwnConsul ownConsul = (OwnConsul) listData.get(position - 1);
                VoiceConsultDetails.invoke(getBaseActivity(), ownConsul.getId(), ownConsul.getConsultType(), ownConsul.getLawyerReplyCount());
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List listData) {
                // A recycled row view is reused, and a new item view is created only when none is
                // offered.
                if (convertView == null) {
                    convertView = new VoiceConsultItemView(getBaseActivity());
                }

                // A row that fails to bind is only logged, so a recycled view keeps the content it
                // showed before.
                try {
                    ((VoiceConsultItemView) convertView).setData((OwnConsul) listData.get(position),false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;

            }
        });
    }

    private void getsize() {
        RequestParams params = new RequestParams();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        ListDao.getSize(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                // The reply is a JSON string. Flag "s" selects success, "d" holds the total
                // viewable count and "em" holds the part that comes from the VIP card. On failure,
                // "m" carries the message shown to the user.
                JSONObject jsonObject = new JSONObject(result.getData());
                if (jsonObject.optBoolean("s")) {
                    String d = jsonObject.optString("d");
                    String em = jsonObject.optString("em");
                    // SpannUtil colours the d and em values in the sentence blue (#38adff).
                    size_tv.setText(SpannUtil.indexOfColor("目前可以查看的问题为： "
                            + d + " 个(其中VIP卡权益 " + em + " 个)"
                            + "\n目前平台推出查看解答限时免费活动，活动期间，您的查看次数将不会被扣减，查看的问题亦不会显示在本列表中。", d, "#38adff", em, "#38adff"));

                } else {
                    NToast.shortToast(getBaseActivity(), jsonObject.optString("m"));
                }

            }

            // Failures are ignored, so the banner keeps its previous text.
            @Override
            public void onError(Result<String> result) {

            }
        }, params);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows new consultations after returning from the detail
        // screen or from login. A logged-out user only sees a prompt, and the list is left as it
        // was.
        if (LoginManagerNew.getInstance().isLogin()) {
            hl_consult.refresh();
            getsize();
        } else {
            showToast("请登录");
        }

    }
}
