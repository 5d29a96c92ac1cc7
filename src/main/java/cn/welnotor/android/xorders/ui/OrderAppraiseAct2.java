/*
 * Shows a service-rating screen for up to three lawyers on one order and submits their star
 * ratings, comments and fee shares in one request. onCreate reads the order and the lawyer list
 * from the launching Intent into three parallel sets of fields (slots 1, 2 and 3), builds each
 * slot's views, then hides the slots that got no lawyer. Each star change goes through changeText,
 * which rewrites that slot's comment box from one phrase per criterion plus an overall phrase
 * taken from the average. The confirm button checks that the three percentages add up to 100 and
 * asks for confirmation. submit then posts a JSON array with one object per shown lawyer.
 */
package cn.welnotor.android.xorders.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.imkit.model.lawyer.LawyerCardViewVo;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.view.RatingBarView;

import com.loopj.android.http.RequestParams;

import io.rong.contactcard.LDebug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评价界面
 *
 */
public class OrderAppraiseAct2 extends BaseTitleActivity implements View.OnClickListener{

    /**
     * Slot 1 widgets and state; the fields suffixed 2 and 3 below repeat this layout for the
     * second and third lawyer.
     */
    private RatingBarView mRbEfficiency;
    private RatingBarView mRbAttitude;
    private RatingBarView mRbQuality;
    private EditText mServiceeditext;
    private EditText et_percentage;
    private TextView edittext_size;
    private Button  mBtnOk;
    /**
     * Star counts start at 5 to match the setStar(5, false) calls in initView, so the first
     * generated comment and a submit with no taps both use five stars.
     */
    private int efficiencyCount = 5;
    private int attitudeCount = 5;
    private int qualityCount = 5;
    /**
     * Phrase fragments that changeText joins, in the order efficiency, attitude, quality, overall,
     * to form the comment box text.
     */
    private String serviceText = "";
    private String attitudeText = "";
    private String efficiencyText = "";
    private String qualityText = "";
    /**
     * Filled from the trimmed comment box in onClick just before the confirm dialog; submit sends
     * this value, not the live box text.
     */
    private String content;
    /**
     * A missing orderId extra gives 0; it is copied into every per-lawyer object in submit.
     */
    private long orderId;
    /**
     * Stays 0 when the list has no first entry, and 0 both hides the slot in initData and leaves
     * the lawyer out of submit.
     */
    private long lawyerId;
    private String lawyerName;
    private String orderNo;
    private String orderType;
    private TextView tv_lawyer_name;


    private RatingBarView mRbEfficiency2;
    private RatingBarView mRbAttitude2;
    private RatingBarView mRbQuality2;
    private EditText mServiceeditext2;
    private EditText et_percentage2;
    private TextView edittext_size2;
    private int efficiencyCount2 = 5;
    private int attitudeCount2 = 5;
    private int qualityCount2 = 5;
    private String serviceText2 = "";
    private String attitudeText2 = "";
    private String efficiencyText2 = "";
    private String qualityText2 = "";
    private String content2;
    private long lawyerId2;
    private String lawyerName2;
    private TextView tv_lawyer_name2;

    private RatingBarView mRbEfficiency3;
    private RatingBarView mRbAttitude3;
    private RatingBarView mRbQuality3;
    private EditText mServiceeditext3;
    private EditText et_percentage3;
    private TextView edittext_size3;
    private int efficiencyCount3 = 5;
    private int attitudeCount3 = 5;
    private int qualityCount3 = 5;
    private String serviceText3 = "";
    private String attitudeText3 = "";
    private String efficiencyText3 = "";
    private String qualityText3 = "";
    private String content3;
    private long lawyerId3;
    private String lawyerName3;
    private TextView tv_lawyer_name3;
    /**
     * Fee shares parsed from the percentage boxes; a blank box keeps whatever value was last
     * parsed, starting at 0.
     */
    private int percentage = 0;
    private int percentage2 = 0;
    private int percentage3 = 0;



    /**
     * Overwritten in onCreate by the "lawyers" extra, which makes it null when the Intent carries
     * no such extra.
     */
    private ArrayList<LawyerCardViewVo> lawyers=new ArrayList<>();
    private LinearLayout layout;
    private LinearLayout layout2;
    private LinearLayout layout3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentLayout must run before any findViewById call in this method or in the initView
        // methods.
        super.onCreate(savedInstanceState);
        setContentLayout((R.layout.x_activity_appraise_layout));
        Intent intent = getIntent();
        orderId = intent.getLongExtra("orderId", 0);
        orderNo = intent.getStringExtra("orderNo");
        orderType = intent.getStringExtra("orderType");

        // The unchecked cast assumes the sender put an ArrayList of LawyerCardViewVo under this
        // key.
        lawyers = (ArrayList<LawyerCardViewVo>) intent.getSerializableExtra("lawyers");

        // Only indexes 0 to 2 are copied, so entries after the third are ignored. Example: a
        // two-entry list sets slots 1 and 2 and leaves lawyerId3 at 0.
        if (lawyers!=null&&lawyers.size()>0){
            for (int i=0;i<lawyers.size();i++){
                if (i==0){
                    lawyerId =lawyers.get(0).getLawyerId();
                    // The shown name is the lawyer name with getAuthIdentity() appended directly,
                    // with no separator.
                    lawyerName=lawyers.get(0).getLawyerName()+lawyers.get(0).getAuthIdentity();
                }
                if (i==1){
                    lawyerId2=lawyers.get(1).getLawyerId();
                    lawyerName2 =lawyers.get(1).getLawyerName()+lawyers.get(1).getAuthIdentity();
                }
                if (i==2){
                    lawyerId3=lawyers.get(2).getLawyerId();
                    lawyerName3 = lawyers.get(2).getLawyerName()+lawyers.get(2).getAuthIdentity();
                }
            }
        }
        setTitleText("服务评价");
        mBtnOk = (Button)this.findViewById(R.id.btn_next);
        mBtnOk.setOnClickListener(this);

        // The three initView calls must run before initData, which reads the layout and name views
        // they look up. Each one calls changeText only for its own slot, so it never touches the
        // later slots' views before they are found.
        initView();
        initView2();
        initView3();
        initData();

    }

    /**
     * Hides each slot whose lawyer id is still 0 and sets the three heading lines.
     */
    private void initData() {

        if (lawyerId3==0){
            layout3.setVisibility(View.GONE);

        }else {
            layout3.setVisibility(View.VISIBLE);
        }
        if (lawyerId2==0){
            layout2.setVisibility(View.GONE);

        }else {
            layout2.setVisibility(View.VISIBLE);
        }
        if (lawyerId==0){
            layout.setVisibility(View.GONE);

        }else {
            layout.setVisibility(View.VISIBLE);
        }
        // For a hidden slot the name is null, and string concatenation shows it as "null", but
        // that row sits inside the GONE layout.
        tv_lawyer_name.setText("第1位服务律师："+ lawyerName);

        tv_lawyer_name2.setText("第2位服务律师："+ lawyerName2);

        tv_lawyer_name3.setText("第3位服务律师："+ lawyerName3);
    }

    private void initView() {
        layout = findViewById(R.id.service_jm);
        mRbAttitude = (RatingBarView) findViewById(R.id.rb_attitude);
        mRbEfficiency = (RatingBarView) findViewById(R.id.rb_efficiency);
        mRbQuality =  findViewById(R.id.rb_quality);
        mServiceeditext =  findViewById(R.id.serviceeditext);
        et_percentage = findViewById(R.id.et_percentage);
        edittext_size = findViewById(R.id.edittext_size);
        tv_lawyer_name = findViewById(R.id.tv_lawyer_name);
        // Sets the initial five stars without firing the rating listener; the listener is attached
        // further down.
        mRbAttitude.setStar(5, false);
        mRbEfficiency.setStar(5, false);
        mRbQuality.setStar(5, false);
        // These calls run before the TextWatcher is attached at the end of this method, so they
        // fill the comment box without updating the character counter. After all three calls the
        // box reads efficiency, attitude and quality phrases followed by the overall phrase for an
        // average of 5.
        changeText(1, efficiencyCount,1);
        changeText(2, attitudeCount,1);
        changeText(3, qualityCount,1);


        // Each listener stores the new count first, because changeText averages the stored counts
        // of the slot, not the argument alone.
        mRbEfficiency.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                efficiencyCount = count;
                changeText(1, efficiencyCount,1);
            }
        });

        mRbAttitude.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                attitudeCount = count;
                changeText(2, attitudeCount,1);
            }
        });

        mRbQuality.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                qualityCount = count;
                changeText(3, qualityCount,1);
            }
        });
        // Watches the comment box to keep the "n/500" counter current. Programmatic setText from
        // changeText also fires it, so the counter follows the generated text.
        mServiceeditext.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Keeps the sequence seen before the edit; afterTextChanged checks its length.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mServiceeditext.getSelectionStart();
                editEnd = mServiceeditext.getSelectionEnd();
                // When that sequence holds 500 or more characters, the branch shows a toast and
                // deletes the range from one before the selection start to the selection end. It
                // then resets the text and puts the cursor back, clamped to the new length.
                if (temp.length() >= 500) {
                    showToast("你输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mServiceeditext.setText(s);
                    mServiceeditext.setSelection(Math.min(tempSelection, mServiceeditext.getText().length()));
                } else {
                    // Normal case: shows the current length, e.g. 37 characters gives "37/500".
                    int num2 = mServiceeditext.getText().length();
                    edittext_size.setText(num2 + "/500");
                }
            }
        });

        // LengthFilter caps the box at 500 characters, so typed or pasted text beyond that is cut
        // before the watcher sees it.
        InputFilter[] filters = {new InputFilter.LengthFilter(500)};
        mServiceeditext.setFilters(filters);

    }



    /**
     * Same setup as initView for slot 2, bound to the views whose ids end in 222.
     */
    private void initView2() {
        layout2 = findViewById(R.id.service_jm222);
        mRbAttitude2 = (RatingBarView) findViewById(R.id.rb_attitude222);
        mRbEfficiency2 = (RatingBarView) findViewById(R.id.rb_efficiency222);
        mRbQuality2 =  findViewById(R.id.rb_quality222);
        mServiceeditext2 =  findViewById(R.id.serviceeditext222);
        et_percentage2 = findViewById(R.id.et_percentage222);
        edittext_size2 = findViewById(R.id.edittext_size222);
        tv_lawyer_name2 = findViewById(R.id.tv_lawyer_name222);

        mRbAttitude2.setStar(5, false);
        mRbEfficiency2.setStar(5, false);
        mRbQuality2.setStar(5, false);
        changeText(1, efficiencyCount2,2);
        changeText(2, attitudeCount2,2);
        changeText(3, qualityCount2,2);


        mRbEfficiency2.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                efficiencyCount2 = count;
                changeText(1, efficiencyCount2,2);
            }
        });

        mRbAttitude2.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                attitudeCount2 = count;
                changeText(2, attitudeCount2,2);
            }
        });

        mRbQuality2.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                qualityCount2 = count;
                changeText(3, qualityCount2,2);
            }
        });
        mServiceeditext2.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same limit handling as slot 1, except the cursor at the end of the branch is
                // restored to editStart without clamping to the text length.
                editStart = mServiceeditext2.getSelectionStart();
                editEnd = mServiceeditext2.getSelectionEnd();
                if (temp.length() >= 500) {
                    showToast("你输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mServiceeditext2.setText(s);
                    mServiceeditext2.setSelection(tempSelection);
                } else {
                    int num2 = mServiceeditext2.getText().length();
                    edittext_size2.setText(num2 + "/500");
                }
            }
        });

        InputFilter[] filters = {new InputFilter.LengthFilter(500)};
        mServiceeditext2.setFilters(filters);

    }

    /**
     * Same setup as initView for slot 3, bound to the views whose ids end in 333.
     */
    private void initView3() {
        layout3 = findViewById(R.id.service_jm333);
        mRbAttitude3 = (RatingBarView) findViewById(R.id.rb_attitude333);
        mRbEfficiency3 = (RatingBarView) findViewById(R.id.rb_efficiency333);
        mRbQuality3 =  findViewById(R.id.rb_quality333);
        mServiceeditext3 =  findViewById(R.id.serviceeditext333);
        et_percentage3 = findViewById(R.id.et_percentage333);
        edittext_size3 = findViewById(R.id.edittext_size333);
        tv_lawyer_name3 = findViewById(R.id.tv_lawyer_name333);

        mRbAttitude3.setStar(5, false);
        mRbEfficiency3.setStar(5, false);
        mRbQuality3.setStar(5, false);
        changeText(1, efficiencyCount3,3);
        changeText(2, attitudeCount3,3);
        changeText(3, qualityCount3,3);


        mRbEfficiency3.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                efficiencyCount3 = count;
                changeText(1, efficiencyCount3,3);
            }
        });

        mRbAttitude3.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                attitudeCount3 = count;
                changeText(2, attitudeCount3,3);
            }
        });

        mRbQuality3.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                qualityCount3 = count;
                changeText(3, qualityCount3,3);
            }
        });
        mServiceeditext3.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same limit handling as slot 2, with the cursor restored to editStart unclamped.
                editStart = mServiceeditext3.getSelectionStart();
                editEnd = mServiceeditext3.getSelectionEnd();
                if (temp.length() >= 500) {
                    showToast("你输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mServiceeditext3.setText(s);
                    mServiceeditext3.setSelection(tempSelection);
                } else {
                    int num2 = mServiceeditext3.getText().length();
                    edittext_size3.setText(num2 + "/500");
                }
            }
        });

        InputFilter[] filters = {new InputFilter.LengthFilter(500)};
        mServiceeditext3.setFilters(filters);

    }

    /**
     * This sets the phrase for one criterion of one lawyer, then rebuilds that lawyer's comment
     * text. type picks the criterion: 1 is efficiency, 2 is attitude, and any other value is
     * quality. stars is the star count, and slot is the lawyer slot.
     */
    private void changeText(int type, int stars,int slot) {
        // Star counts of 5, 4 and 3 each have their own phrases, 2 reuses the 3-star phrases, and
        // every other count, including 1 and 0, takes the last branch. Within each branch, any
        // slot other than 1 or 2 writes the slot 3 field.
        if (stars == 5) {
            if (type == 1) {
                if(slot==1){
                    efficiencyText = "服务高效，";
                }else if(slot==2){
                    efficiencyText2 = "服务高效，";
                }else{
                    efficiencyText3 = "服务高效，";
                }

            } else if (type == 2) {
                if(slot==1){
                    attitudeText = "态度非常好，";
                }else if(slot==2){
                    attitudeText2 = "态度非常好，";
                }else{
                    attitudeText3 = "态度非常好，";
                }

            } else {
                if(slot==1){
                    qualityText = "特别专业，";
                }else if(slot==2){
                    qualityText2 = "特别专业，";
                }else{
                    qualityText3 = "特别专业，";
                }

            }
        } else if (stars == 4) {
            if (type == 1) {
                if(slot==1){
                    efficiencyText = "服务较快，";
                }else if(slot==2){
                    efficiencyText2 = "服务较快，";
                }else{
                    efficiencyText3 = "服务较快，";
                }

            } else if (type == 2) {
                if(slot==1){
                   attitudeText = "态度良好，";
                }else if(slot==2){
                    attitudeText2 = "态度良好，";
                }else{
                    attitudeText3 = "态度良好，";
                }


            } else {
                if(slot==1){
                    qualityText = "比较专业，";
                }else if(slot==2){
                    qualityText2 = "比较专业，";
                }else{
                    qualityText3 = "比较专业，";
                }

            }
        } else if (stars == 3) {
            if (type == 1) {
                if(slot==1){
                    efficiencyText = "服务稍慢，";
                }else if(slot==2){
                    efficiencyText2 = "服务稍慢，";
                }else{
                    efficiencyText3 = "服务稍慢，";
                }

            } else if (type == 2) {
                if(slot==1){
                    attitudeText = "态度一般，";
                }else if(slot==2){
                    attitudeText2 = "态度一般，";
                }else{
                    attitudeText3 = "态度一般，";
                }


            } else {
                if(slot==1){
                    qualityText = "解答还可以，";
                }else if(slot==2){
                    qualityText2 = "解答还可以，";
                }else{
                    qualityText3 = "解答还可以，";
                }

            }
        } else if (stars == 2) {
            if (type == 1) {
                if(slot==1){
                    efficiencyText = "服务稍慢，";
                }else if(slot==2){
                    efficiencyText2 = "服务稍慢，";
                }else{
                    efficiencyText3 = "服务稍慢，";
                }

            } else if (type == 2) {
                if(slot==1){
                    attitudeText = "态度一般，";
                }else if(slot==2){
                    attitudeText2 = "态度一般，";
                }else{
                    attitudeText3 = "态度一般，";
                }


            } else {
                if(slot==1){
                    qualityText = "解答还可以，";
                }else if(slot==2){
                    qualityText2 = "解答还可以，";
                }else{
                    qualityText3 = "解答还可以，";
                }

            }
        } else {
            if (type == 1) {
                if(slot==1){
                    efficiencyText = "服务不够及时，";
                }else if(slot==2){
                    efficiencyText2 = "服务不够及时，";
                }else{
                    efficiencyText3 = "服务不够及时，";
                }

            } else if (type == 2) {
                if(slot==1){
                    attitudeText = "态度不好，";
                }else if(slot==2){
                    attitudeText2 = "态度不好，";
                }else{
                    attitudeText3 = "态度不好，";
                }


            } else {
                if(slot==1){
                    qualityText = "解答很模糊，";
                }else if(slot==2){
                    qualityText2= "解答很模糊，";
                }else{
                    qualityText3  = "解答很模糊，";
                }

            }
        }
        // average of the three ratings for the lawyer being edited
        double sum;
        // The average always covers all three stored counts of the slot, so the criterion just
        // changed must already be stored by the caller.
        if(slot==1){
            sum = (double) (efficiencyCount + qualityCount + attitudeCount) / 3;
        }else if(slot==2){
            sum = (double) (efficiencyCount2 + qualityCount2 + attitudeCount2) / 3;
        }else{
            sum = (double) (efficiencyCount3 + qualityCount3 + attitudeCount3) / 3;
        }

        // Averages are multiples of one third, so none falls in the gaps between 4.4 and 4.5 or
        // between 3.4 and 3.5. Examples: 5+5+4 gives 4.67, the top band; 5+4+4 gives 4.33,
        // "为你点赞！"; 4+3+3 gives 3.33, "谢谢您。"; 2+2+1 gives 1.67, the last band.
        if (sum >= 4.5 && sum <= 5) {
            if(slot==1){
                serviceText = "强烈推荐！";
            }else if(slot==2){
                serviceText2= "强烈推荐！";
            }else{
                serviceText3  = "强烈推荐！";
            }
        } else if (sum >= 3.5 && sum <= 4.4) {
            if(slot==1){
                serviceText = "为你点赞！";
            }else if(slot==2){
                serviceText2= "为你点赞！";
            }else{
                serviceText3  = "为你点赞！";
            }
        } else if (sum >= 2 && sum <= 3.4) {
            if(slot==1){
                serviceText = "谢谢您。";
            }else if(slot==2){
                serviceText2= "谢谢您。";
            }else{
                serviceText3  = "谢谢您。";
            }
        } else {
            if(slot==1){
                serviceText = "整体不满意。";
            }else if(slot==2){
                serviceText2= "整体不满意。";
            }else{
                serviceText3  = "整体不满意。";
            }
        }
        // Rewriting the whole box replaces anything the user typed in that slot. Moving the cursor
        // to the end keeps it after the new text.
        if(slot==1){
            mServiceeditext.setText(efficiencyText + attitudeText + qualityText + serviceText);
            mServiceeditext.setSelection(mServiceeditext.getText().length());
        }else if(slot==2){
            mServiceeditext2.setText(efficiencyText2 + attitudeText2 + qualityText2 + serviceText2);
            mServiceeditext2.setSelection(mServiceeditext2.getText().length());
        }else{
            mServiceeditext3.setText(efficiencyText3 + attitudeText3 + qualityText3+ serviceText3);
            mServiceeditext3.setSelection(mServiceeditext3.getText().length());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Every slot's percentage box is read, including hidden slots, and all three
                // values count toward the total.
                String percentageText = et_percentage.getText().toString().trim();

                String percentageText2 = et_percentage2.getText().toString().trim();
                String percentageText3 = et_percentage3.getText().toString().trim();
                if (!TextUtils.isEmpty(percentageText)){
                    // Integer.parseInt accepts only an integer string; an empty box is skipped, so
                    // its previous value stays.
                    percentage = Integer.parseInt(percentageText);
                }
                if (!TextUtils.isEmpty(percentageText2)){
                    percentage2 = Integer.parseInt(percentageText2);
                }
                if (!TextUtils.isEmpty(percentageText3)){
                    percentage3 = Integer.parseInt(percentageText3);
                }
                // The shares must add up to exactly 100. Example: 60 and 40 with the third box
                // left blank passes; 60 and 30 shows the error toast and sends nothing.
                if ((percentage+percentage2+percentage3)!=100){
                    showToast("您填写的分配比例有误，请修改后提交。");
                }else {
                    content = mServiceeditext.getText().toString().trim();
                    content2 = mServiceeditext2.getText().toString().trim();
                    content3 = mServiceeditext3.getText().toString().trim();
                    // The filter keeps each box at 500 characters or fewer, and trimming only
                    // shortens text, so this check holds for any content that passes the filter.
                    if (content.length() <= 500 && content2.length() <= 500 && content3.length() <= 500) {
                        DialogUtil.showTwoBtnConfirm(OrderAppraiseAct2.this, "温馨提示", "您是否确认按照上述比例分配律师费？", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog passes the pressed button, and only the one tagged
                                // with the confirm label triggers submit. The dialog is dismissed
                                // whichever button was pressed.
                                if ("确定".equals(v.getTag())) {
                                    try {
                                        submit();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                DialogUtil.cancel();

                            }
                        });
                    } else {
                        showToast("您的评价对服务方很重要,请您及时填写（必填，0至500个字）", 2500);
                    }
                }



                break;
            default:
                break;
        }

    }

    /**
     * 订单评价
     *
     * @throws JSONException
     */

    private void submit() throws JSONException {
        // One object per slot is filled only when that slot's lawyer id is non-zero. An unfilled
        // object stays empty and is left out of the array by the length checks below.
        JSONObject jsonobject =new JSONObject();

        JSONObject jsonobject2 =new JSONObject();

        JSONObject jsonobject3 =new JSONObject();

        if (lawyerId!=0){
            jsonobject.put("lawyerId",lawyerId);
            jsonobject.put("serviceEfficiency",efficiencyCount);
            jsonobject.put("serviceAttitude",attitudeCount);
            jsonobject.put("serviceQuality",qualityCount);
            jsonobject.put("content",content);
            jsonobject.put("orderId",orderId);
            jsonobject.put("proportion", percentage);
        }
        if (lawyerId2!=0){
            jsonobject2.put("lawyerId",lawyerId2);
            jsonobject2.put("serviceEfficiency",efficiencyCount2);
            jsonobject2.put("serviceAttitude",attitudeCount2);
            jsonobject2.put("serviceQuality",qualityCount2);
            jsonobject2.put("content",content2);
            jsonobject2.put("orderId",orderId);
            jsonobject2.put("proportion", percentage2);
        }

        if (lawyerId3!=0){
            jsonobject3.put("lawyerId",lawyerId3);
            jsonobject3.put("serviceEfficiency",efficiencyCount3);
            jsonobject3.put("serviceAttitude",attitudeCount3);
            jsonobject3.put("serviceQuality",qualityCount3);
            jsonobject3.put("content",content3);
            jsonobject3.put("orderId",orderId);
            jsonobject3.put("proportion", percentage3);
        }

        // Array order follows slot order. Example: with lawyers in slots 1 and 2 the array holds
        // two objects whose proportion values sum to 100.
        JSONArray jsonArray =new JSONArray();
        if (jsonobject.length()>0){
            jsonArray.put(jsonobject);
        }
        if (jsonobject2.length()>0){
            jsonArray.put(jsonobject2);
        }
        if (jsonobject3.length()>0){
            jsonArray.put(jsonobject3);
        }

        // The array is sent as a single string parameter, not as nested request fields.
        String orderAppraise = jsonArray.toString();
        LDebug.o(this,"submit json = "+orderAppraise);
        Map<String, Object> params = new HashMap<>();
        // The token comes from the logged-in user entity, so a user session must exist before
        // submit runs.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("orderNo", orderNo);
        params.put("orderAppraise", orderAppraise);

        showLoading();
        OrderDao.orderConfirmServer(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> ret) throws Exception {
                cancelLoading();
                // The response body is parsed as JSON; "s" signals success and "m" carries the
                // server's message otherwise. A parse failure throws out of onSuccess, which the
                // signature allows.
                JSONObject strJson = new JSONObject(ret.getData());
                boolean s = strJson.optBoolean("s");
                if (s) {
                    // The confirmation dialog is shown and the activity finishes right after.
                    showConfirmDialog(0, "评价成功", null, null, null);
                    finish();
                } else {
                    String m = strJson.optString("m");
                    showToast(m);
                }
            }

            @Override
            public void onError(Result<String> ret) {
                // Any transport or server error only clears the spinner and shows a generic
                // failure toast; the screen stays open for a retry.
                cancelLoading();
                showToast("评价失败");
            }
        }, params, "SLN");
    }









    // 获取订单详情
    public void getOrderDetail() {
        // Without a network it shows a toast whose dismissal closes the screen. The branch does
        // not return, so the request below is still built.
        if (!isNetworkAvailableNoToast()) {
            showToast("无法连接到网络，请您稍后再试。", new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    OrderAppraiseAct2.this.finish();
                }
            });
        }

        RequestParams params = new RequestParams();
        // This request takes its token from SharedPreferenceManager, while submit reads it from
        // LoginManagerNew.
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("orderNo", orderNo);
        showLoading();
        // Calls the OrderDao in the lawyerletter package, not the one imported at the top, which
        // submit uses.
        cn.welnotor.android.lawyerletter.dao.OrderDao.getBiddingOrderDetail(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> ret) {
                cancelLoading();
                try {
                    JSONObject obj = new JSONObject(ret.getData());
                    boolean isSuccess = obj.optBoolean("s");
                    obj.optString("d");
                    // Only failure is handled: a false "s" shows a toast that closes the screen
                    // when dismissed. A successful response changes nothing on screen.
                    if (!isSuccess) {
                        OrderAppraiseAct2.this.showToast("查询详情失败", new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                OrderAppraiseAct2.this.finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON also ends in a toast that closes the screen.
                    OrderAppraiseAct2.this.showToast("数据解析失败", new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            OrderAppraiseAct2.this.finish();
                        }
                    });
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> ret) {
                // Errors only clear the spinner, with no message and no finish.
                cancelLoading();
            }
        }, params);
    }



}
