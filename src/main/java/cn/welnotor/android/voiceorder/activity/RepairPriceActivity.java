/*
 * Lets the user add an extra charge to an existing order, either for the lawyer (type 1) or for
 * something else (type 2), with an amount and a note of at most 50 characters. The order detail
 * arrives as the "data" extra and drives the lawyer photo and both requests. Pressing next
 * validates the amount, then submit posts it through OrderDao. On success, getLawyer loads that
 * lawyer's profile through LawyerDao and starts LawyerLetterPay with the new id, the amount and
 * the profile. The money watcher edits the typed amount as it changes.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.xpay.LawyerLetterPay;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.oneservice.entity.SearchLawyerBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.order.CircleImageView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class RepairPriceActivity extends BaseTitleActivity implements View.OnClickListener{
	private CircleImageView lawyer_photo;
	private RadioGroup radiogroup;
	private RadioButton bu_lawyer;
	private RadioButton bu_other;
	private Button btn_next;
	private EditText edit_money;
	private TextView txt_length;
	private EditText edit_content;
	
	/**
	 * Order detail from the "data" extra; it supplies the lawyer id, photo path, order id and
	 * order number, and is forwarded whole to the payment screen.
	 */
	private OneServiceDetailBean detialBean;
	
	/**
	 * 1 while bu_lawyer is checked, 2 while bu_other is; it starts at 1 to match the default
	 * selection and is sent as "Type" and later as "costType".
	 */
	private int type = 1;
	
	private SearchLawyerBean searchLawyerBean;
	private SearchLawyerResult searchLawyerResult;
	
	/**
	 * Static reference, reassigned in onCreate to the most recently created instance.
	 */
	public static  RepairPriceActivity instance;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

		setContentLayout(R.layout.repair_price_layout);

		instance = this;
        
        // Must be read before initView, which dereferences it to build the photo URL.
        detialBean = (OneServiceDetailBean) getIntent().getSerializableExtra("data");
        
        initView();
    }
	
	private void initView(){
		setTitleText("补费用");

		lawyer_photo = (CircleImageView)findViewById(R.id.lawyer_photo);
		radiogroup = (RadioGroup)findViewById(R.id.radiogroup);
		bu_lawyer = (RadioButton)findViewById(R.id.bu_lawyer);
		bu_other = (RadioButton)findViewById(R.id.bu_other);
		btn_next = (Button)findViewById(R.id.btn_next);
		edit_money = (EditText)findViewById(R.id.edit_money);
		edit_content = (EditText)findViewById(R.id.edit_content);
		txt_length = (TextView)findViewById(R.id.txt_length);
		
		btn_next.setOnClickListener(this);
		
		// Checked before the change listener is attached below, so the listener does not run here
		// and type keeps its initial 1.
		bu_lawyer.setChecked(true);
		

		// Photo URL is the static-content domain plus "/" and the profile image path, loaded
		// without cache and with the default avatar as placeholder.
		ImageLoader.getInstance().displayImage(UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_U_STATIC, 
				"/"+detialBean.getLawyerYellowPageVo().getLawyerInfoVo().getProfileImage()), lawyer_photo,
				ImageUtil.getDisplayImageOptionsNoCache(R.drawable.moren_touxiang));
		
		
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(bu_lawyer.isChecked()){
					type = 1;
				}else if(bu_other.isChecked()){
					type = 2;
				}
			}
		});
		
		edit_money.addTextChangedListener(tw);
		edit_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length against the 50-character cap, e.g. 12 characters gives
				// "12/50"; the LengthFilter set just after stops input beyond 50.
				int length = edit_content.getText().length();
				txt_length.setText(length+"/50");
			}
		});
		edit_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
	}
	
    /**
     * Keeps the amount to at most two decimals and no leading zero before a digit; each setText
     * re-fires this watcher, and the rerun sees already corrected text so it changes nothing more.
     */
    TextWatcher tw = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // Counts digits after the dot: for "12.345" the dot is at 2, 6-1-2 = 3 > 2, so the
                // text is cut to index 5, giving "12.34".
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    edit_money.setText(s);
                    edit_money.setSelection(s.length());
                }
            }
            // Only a text that is exactly "." matches; it becomes "0." with the cursor after the
            // dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                edit_money.setText(s);
                edit_money.setSelection(2);
            }

            // "05" is cut back to "0", while "0.5" passes because its second character is the dot.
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
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


	@Override
	public void onClick(View v) {
		// Only btn_next is registered with this listener.
		switch (v.getId()) {
		case R.id.btn_next:
			submit();
			break;

		default:
			break;
		}
		
	}
	/**
	 * 提交
	 */
	private void submit(){
		// Empty or non-numeric text throws on parsing and gets the same toast as amounts under
		// 0.1: "0.05" is rejected, "0.1" is accepted.
		try {
			double money = Double.parseDouble(edit_money.getText().toString());
			
			if(money<0.1){
				showToast("请您正确填写金额，金额应大于等于0.1元。");
				return;
			}
		} catch (Exception e) {
			showToast("请您正确填写金额，金额应大于等于0.1元。");
			return;
		}
		
		showLoading();
		RequestParams params = new RequestParams();
		// Token and user id come from the logged-in user.
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("lawyerId", detialBean.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		params.put("note", edit_content.getText().toString());
		// Amount is sent in fen as an int rounded to the nearest fen. "12.34" gives 1234. Rounding
		// keeps two-decimal inputs exact even though binary doubles are inexact.
		params.put("money", (int)Math.round(Double.parseDouble(edit_money.getText().toString())*100));
		
		params.put("orderId", detialBean.getOrder().getId());
        params.put("orderNo", detialBean.getOrder().getOrderNo());
        params.put("Type", type);
        
        // Reply JSON: "s" is the success flag; when true, "i" is a long id handed to getLawyer,
        // which opens payment; otherwise "m" is shown as a message.
        OrderDao.getSendDessert2(new UIHandler<String>() {
        	@Override
        	public void onSuccess(Result<String> result) {
        		cancelLoading();
        		try {
        			JSONObject jo=new JSONObject(result.getData());
        			boolean s=jo.optBoolean("s");
        			if(s){
        			    long i = jo.optLong("i");
        			    getLawyer(detialBean,i);
                    } else{
                        showToast(jo.optString("m"));
                    }
                } catch (Exception e) {
                }
        	}
        	
        	@Override
        	public void onError(Result<String> result) {
        		cancelLoading();
        		showToast(result.getMsg());
        	}
        }, params);
	}
    /**
     * Fetches the lawyer by id and builds the SearchLawyerResult for the payment screen from the
     * first entry of the reply's "d" list; i is the id from submit's reply and is sent on as the
     * "orderNo" string.
     */
    public void getLawyer(final OneServiceDetailBean s,final long i) {
        RequestParams params = new RequestParams();
        params.put("lawyerId", s.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId());
        LawyerDao.getLaw(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                    searchLawyerBean = GsonUtil.fromJson(result.getData(), SearchLawyerBean.class);
                    searchLawyerResult = new SearchLawyerResult(
                            searchLawyerBean.getD().get(0).getLawyerId(),
                            searchLawyerBean.getD().get(0).getHeadPortrait(),
                            searchLawyerBean.getD().get(0).getLawyerName(),
                            searchLawyerBean.getD().get(0).getOnline(),
                            searchLawyerBean.getD().get(0).getAuthIdentity(),
                            searchLawyerBean.getD().get(0).getProvince(),
                            searchLawyerBean.getD().get(0).getCity(),
                            searchLawyerBean.getD().get(0).getDistrict(),
                            searchLawyerBean.getD().get(0).getCriticism(),
                            searchLawyerBean.getD().get(0).getPraise(),
                            searchLawyerBean.getD().get(0).getProfessionalLife(),
                            searchLawyerBean.getD().get(0).isIsFavorite(),
                            searchLawyerBean.getD().get(0).getLawExpertise(),
                            searchLawyerBean.getD().get(0).isSafeguard());
                    Intent intent = new Intent(RepairPriceActivity.this, LawyerLetterPay.class);
                    intent.putExtra("orderNo", "" + i);
                    // orderPrice is the amount as typed, orderPrice2 the same amount in fen, e.g.
                    // "12.5" gives "1250".
                    intent.putExtra("orderPrice", "" + edit_money.getText());
                    intent.putExtra("orderPrice2", "" + ((int) Math.round(Double.parseDouble(edit_money.getText().toString())*100)));
                    intent.putExtra("LawyerId", s.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId());
                    intent.putExtra("orderTitle", " ");
                    intent.putExtra("selectlawyer", searchLawyerResult);
                    intent.putExtra("orderType", "补费用");
                    intent.putExtra("liuyan", edit_content.getText().toString());
                    intent.putExtra("detailbean", s);
                    // 1 for the lawyer option, 2 for the other option, as chosen in the radio
                    // group.
                    intent.putExtra("costType", type);
                    startActivity(intent);
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
            }
        }, params);
    }
}
