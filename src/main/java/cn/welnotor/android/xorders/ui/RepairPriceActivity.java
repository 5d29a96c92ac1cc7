/*
 * Screen for adding an extra fee to an existing service order, fed by the OneServiceDetailBean
 * passed as the "data" extra. initView checks that the lawyer's details are present, shows the
 * lawyer's photo and wires the fee-type radios, the amount filter and the note counter. Tapping
 * next calls submit, which validates the amount and posts it with the order and lawyer ids. On a
 * successful reply getLawyer fetches the lawyer's profile and opens LawyerLetterPay with the new
 * id, the amount in yuan and in fen, the title and the note.
 */
package cn.welnotor.android.xorders.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.oneservice.entity.SearchLawyerBean;
import cn.welnotor.android.uitools.GlideCircleTransform;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.xpay.LawyerLetterPay;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.ScreenUtil;

import org.json.JSONObject;

public class RepairPriceActivity extends BaseTitleActivity implements View.OnClickListener {
    //启动 Intent 传入的服务详情
    private OneServiceDetailBean detialBean;

    private RadioButton bu_lawyer, bu_other;
    private ImageView lawyer_photo;
    private RadioGroup radiogroup;
    private Button btn_next;
    private EditText edit_money, edit_content;
    private TextView txt_length;

    /**
     * Fee type: 1 while bu_lawyer is checked and 2 while bu_other is; it is sent as "Type" and
     * "costType" and picks the payment title.
     */
    private int type = 1;


    /**
     * Set to each newly created instance in onCreate; nothing in this class resets it.
     */
    public static RepairPriceActivity instance = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.repair_price_layout);
        instance = this;
        // Null when the extra is absent; initView checks for that before anything reads the bean.
        detialBean = (OneServiceDetailBean) getIntent().getSerializableExtra( "data" );
        initView();
    }

    private void initView () {
        setTitleText("补费用");

        lawyer_photo = (ImageView) findViewById(R.id.lawyer_photo);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        bu_lawyer = (RadioButton) findViewById(R.id.bu_lawyer);
        bu_other = (RadioButton) findViewById(R.id.bu_other);
        btn_next = (Button) findViewById(R.id.btn_next);
        edit_money = (EditText) findViewById(R.id.edit_money);
        edit_content = (EditText) findViewById(R.id.edit_content);
        txt_length = (TextView) findViewById(R.id.txt_length);
        btn_next.setOnClickListener(this);
        // Checked before the group listener is attached, so no callback fires; type already starts
        // at 1 to match.
        bu_lawyer.setChecked(true);

        // Any missing link in this chain closes the screen; the return also skips the listener
        // setup. submit and getLawyer later read the same chain without checking it again.
        if (detialBean == null|| detialBean.getLawyerYellowPageVo() == null|| detialBean.getLawyerYellowPageVo().getLawyerInfoVo() == null
                || detialBean.getLawyerYellowPageVo().getLawyerInfoVo().getProfileImage() == null){
            showToast("律师信息不完整，请稍后再试");
            finish();
            return;
        }

        // The stored image path is prefixed with "/" and merged with the static domain; the
        // placeholder shows until the image loads.
        GlideApp.with(this).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,"/"+detialBean.getLawyerYellowPageVo().getLawyerInfoVo().getProfileImage())).circleCrop().transform(new GlideCircleTransform(ScreenUtil.dip2px(0),getResources().getColor(R.color.gray_B5B5B5))).placeholder(R.drawable.x_uc_grzx_mrtx).into(lawyer_photo);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the buttons instead of the checked id i; if neither is checked, type keeps
                // its previous value.
                if (bu_lawyer.isChecked()){
                    type = 1;
                }
                else if (bu_other.isChecked()){
                    type = 2;
                }
            }
        });

        edit_money.addTextChangedListener(tw);
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = edit_content.getText().length();
                // Shows the note length against the cap, e.g. "37/500".
                txt_length.setText(length + "/500");
            }
        });

        edit_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                submit();
                break;
        }
    }


    /**
     * Keeps the amount in a money shape while typing. Setting text from inside onTextChanged runs
     * this watcher again, so rewritten text passes through the same checks once more.
     */
    TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // Cuts to two decimals: for "12.345" the dot is at 2 and 6-1-2 = 3 > 2, so the
                // text becomes "12.34" with the cursor at the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    edit_money.setText(s);
                    edit_money.setSelection(s.length());
                }
            }

            // substring(0) is the whole string, so this matches only a lone "." after trimming; it
            // becomes "0." with the cursor after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                edit_money.setText(s);
                edit_money.setSelection(2);
            }

            // A leading zero must be followed by a dot: "05" is reset to "0", while "0.5" is kept.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    edit_money.setText(s.subSequence(0, 1));
                    edit_money.setSelection(1);
                    return;
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void submit (){
        if (detialBean == null){
            return;
        }
        try {
            // An empty or non-numeric field throws here and takes the same message as an amount
            // below 0.1; "0.05" is rejected and "0.1" is accepted.
            double money = Double.parseDouble(edit_money.getText().toString());
            if (money < 0.1) {
                showToast("请您正确填写金额，金额应大于等于0.1元。");
                return;
            }
        } catch (Exception e) {
            showToast("请您正确填写金额，金额应大于等于0.1元。");
            return;
        }

        showLoading();
        RequestParams params = new RequestParams();
        // The logged-in user's token and id come from LoginManagerNew.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken() );
        params.put("lawyerId", detialBean.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId());
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId() );
        params.put("note",edit_content.getText().toString());
        // The amount goes to the server in fen: 12.34 yuan is sent as 1234, rounded to the nearest
        // fen.
        params.put("money", (int) Math.round(100 * Double.parseDouble(edit_money.getText().toString())));
        params.put("orderId", detialBean.getOrder().getId());
        params.put("orderNo", detialBean.getOrder().getOrderNo());
        params.put("Type",type);

        // The reply is JSON: "s" marks success, "m" carries the message shown otherwise, and "i"
        // is the id passed to getLawyer.
        OrderDao.getSendDessert2(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) {
                cancelLoading();
                try {
                    JSONObject obj = new JSONObject(r.getData());
                    if (!obj.optBoolean("s")) {
                        showToast(obj.optString("m"));
                    } else {
                        long id = obj.optLong("i");


                        getLawyer(detialBean, id);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Result<String> r) {
                // The loading indicator is hidden on both paths before anything else is shown.
                cancelLoading();
                showToast(r.getMsg());
            }
        }, params);

    }


    /**
     * Results of the most recent lawyer lookup, filled in getLawyer's success handler.
     */
    private SearchLawyerBean searchLawyerBean;
    private SearchLawyerResult searchLawyerResult;

    /**
     * Looks the lawyer up by id and builds a SearchLawyerResult from the first entry of the
     * reply's "d" list, then opens the payment screen. The loading indicator was already hidden by
     * submit, so nothing shows while this request runs.
     */
    public void getLawyer(final OneServiceDetailBean oneServiceDetailBean, final long orderid) {
        RequestParams params = new RequestParams();
        params.put("lawyerId", oneServiceDetailBean.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId());

        LawyerDao.getLaw(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) throws Exception {
                searchLawyerBean = GsonUtil.fromJson(r.getData(), SearchLawyerBean.class);

                searchLawyerResult = new SearchLawyerResult(searchLawyerBean.getD().get(0).getLawyerId(), searchLawyerBean.getD().get(0).getHeadPortrait(), searchLawyerBean.getD().get(0).getLawyerName(),
                        searchLawyerBean.getD().get(0).getOnline(), searchLawyerBean.getD().get(0).getAuthIdentity(), searchLawyerBean.getD().get(0).getProvince(), searchLawyerBean.getD().get(0).getCity(),
                        searchLawyerBean.getD().get(0).getDistrict(), searchLawyerBean.getD().get(0).getCriticism(), searchLawyerBean.getD().get(0).getPraise(), searchLawyerBean.getD().get(0).getProfessionalLife(),
                        searchLawyerBean.getD().get(0).isIsFavorite(), searchLawyerBean.getD().get(0).getLawExpertise(), searchLawyerBean.getD().get(0).isSafeguard());

                Intent intent = new Intent(RepairPriceActivity.this,LawyerLetterPay.class);
                // The id returned by submit's request goes on as the order number, as text.
                intent.putExtra("orderNo",""+orderid);
                // The amount is read from the field again here: "12.3" goes as typed, and
                // orderPrice2 carries it in fen as "1230", rounded like the value sent in submit.
                intent.putExtra("orderPrice","" + edit_money.getText());
                intent.putExtra("orderPrice2","" + (int) Math.round(Double.parseDouble(edit_money.getText().toString()) * 100));
                intent.putExtra("LawyerId",oneServiceDetailBean.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId());
                intent.putExtra("selectlawyer",searchLawyerResult);
                // Type 1 gives the lawyer-fee title and any other value gives the third-party
                // title.
                if(type == 1){
                    intent.putExtra("orderTitle","补律师费");
                }else{
                    intent.putExtra("orderTitle","补第三方费用");
                }
                intent.putExtra("orderType","补费用");
                intent.putExtra("liuyan",edit_content.getText().toString());
                intent.putExtra("detailbean",oneServiceDetailBean);
                // The same type value travels on to the payment screen as an int.
                intent.putExtra("costType",type);

                startActivity(intent);
            }

            @Override
            public void onError(Result<String> r) {
                showToast(r.getMsg());
            }

        }, params);
    }
}
