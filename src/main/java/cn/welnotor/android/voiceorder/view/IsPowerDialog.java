/*
 * Builds a dialog with two alternative contents: a confirmation panel whose confirm button asks
 * the server to hide a consultation's questions, and a VIP panel that leads to membership purchase
 * or the membership agreement. Both views are inflated once in init, and setDialog must run before
 * showDialog1 or showDialog2 so the buttons have listeners bound to a consultation id. The hosting
 * Context is cast to BaseActivity for loading, toasts and login, so it has to be one.
 */
package cn.welnotor.android.voiceorder.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.GoneQuessitonsBean;
import cn.welnotor.android.xvip.VIPMembershipAct;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class IsPowerDialog extends CommAlertDialog {

    private Context mContext;
    private View layout;
    private TextView tv_cancel3;
    private TextView tv_clean3;
    private Dialog dialog;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_agree;
    private View views;
    private TextView tv_type;
    private TextView tv_price;
    private String name;
    private String price;
    private String typeid;
    public IsPowerDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Inflates both panels up front with a null parent; they are attached only later, when a show
     * method installs one as the window content.
     */
    private void init() {
        layout = getLayoutInflater().inflate(R.layout.power_dialog_layout,null);
        tv_cancel3 = (TextView) layout.findViewById(R.id.tv_cancel);
        tv_clean3 = (TextView) layout.findViewById(R.id.tv_clean);
        dialog = new AlertDialog.Builder(mContext).create();
        views = getLayoutInflater().inflate(R.layout.vip_dialog,null);
        tv_cancel = (TextView) views.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) views.findViewById(R.id.tv_confirm);
        tv_agree = (TextView) views.findViewById(R.id.tv_agree);
        tv_type = (TextView) views.findViewById(R.id.tv_type);
        tv_price = (TextView) views.findViewById(R.id.tv_price);

    }

    public void setDialog(long id) {
        setDialog(id, false);
    }

    /**
     * Binds the buttons of both panels for the given consultation. isfromConsultDetail decides
     * whether a successful hide refreshes the current ConsultDetailsNewActivity or opens a new
     * one, and it is also forwarded to the membership screen.
     */
    public void setDialog(long id, boolean isfromConsultDetail) {
        tv_cancel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_clean3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the request result is then reported through
                // the activity, not through this dialog.
                dismiss();
                goneQuestions(id, isfromConsultDetail);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Logged-in users open the membership page carrying the consultation id and origin
                // flag; anyone else is sent to the login screen instead, and the dialog is already
                // closed either way.
                if (LoginManagerNew.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, VIPMembershipAct.class);
                    intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/getUser/vipIntroduction.html?comeFrom=APP");
                    intent.putExtra("title", "VIP会员");
                    intent.putExtra("isMyConsult", true);
                    intent.putExtra("fromConsultDetail", isfromConsultDetail);
                    intent.putExtra("consultId", id);
                    intent.putExtra("from", "introduce");
                    mContext.startActivity(intent);
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/vipservice-protocol.html?comeFrom=APP");
                intent.putExtra("title", "  ");
                intent.putExtra("titleType", "使用网页title");
                mContext.startActivity(intent);

                dismiss();
            }
        });
    }
    /**
     * Posts the user's token, user id and the consultation id, showing a loading indicator until
     * either callback fires. A non-empty reply is read as JSON: when s is true the consultation is
     * reloaded through getConsult, which requires mContext to be a ConsultDetailsNewActivity, or
     * is opened through ConsultDetailsNewActivity.invoke; otherwise the message in m is shown as a
     * toast. An empty reply only clears the loading indicator.
     */
    private void goneQuestions(final long id, final boolean isfromConsultDetail) {
        ((BaseActivity) mContext).showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultId", id);
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId() + "");
        LiveRequest.getGoneQuestions(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                ((BaseActivity) mContext).cancelLoading();
                String res = result.getData();
                if (!TextUtils.isEmpty(res)){
                    JSONObject jo = new JSONObject(res);
                    String m = jo.optString("m");
                    // optBoolean returns false when s is absent, so a reply without it counts as a
                    // failure and its m, or an empty string, is toasted.
                    boolean s = jo.optBoolean("s");

                    GoneQuessitonsBean bean = GsonUtil.fromJson(res, GoneQuessitonsBean.class);
                    if (s) {
                        if (isfromConsultDetail){
                            ((ConsultDetailsNewActivity) mContext).getConsult();
                        }else {
                            ConsultDetailsNewActivity.invoke(mContext, id, 4);
                        }
                    } else {
                        ((BaseActivity) mContext).showToast(m);
                    }
                }

            }

            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) mContext).cancelLoading();
            }
        }, params);
    }

    /**
     * Shows the hide-question confirmation panel. show() runs first and the window content is
     * replaced afterwards, so this layout displaces whatever content show() put in place.
     */
    public void showDialog1(){
        setCancelable(true);
        show();
        getWindow().setContentView(layout);
    }

    /**
     * Same order as showDialog1, but installs the VIP panel.
     */
    public void showDialog2(){
        setCancelable(true);
        show();
        getWindow().setContentView(views);
    }
    private void showDialog(View view) {
        tv_type.setText("种类：隐藏提问");
        tv_price.setText(SpannUtil.indexOfColor("价格：" + price + "元", price + "", "#ffb041"));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);

    }


}
