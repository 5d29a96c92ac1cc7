/*
 * Lets the user rate an order's service on three star bars and send a review text for it. initView
 * reads orderNo and orderType from the launching Intent, sets every bar to 5 and attaches the
 * listeners. Each rating change stores the new score and calls changeText, which rebuilds the
 * whole text box from one phrase per bar plus a phrase for the average score. Tapping the confirm
 * button runs submit, which sends the three scores, the text and the login token through OrderDao
 * and closes the screen when the response reports success.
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
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.RatingBarView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderAppraiseAct extends BaseTitleActivity implements View.OnClickListener {
    private RatingBarView mRbAttitude, mRbEfficiency, mRbQuality;
    private Button mBtConfirmserviceOk;
    private EditText mServiceeditext;
    private String orderTitle;
    private String orderNo;
    private String orderType;
    /**
     * Scores from the three bars, starting at 5 to match the stars set in initView; all three feed
     * the average in changeText and are sent as "a", "e" and "q".
     */
    private int attitudeCount = 5, efficiencyCount = 5, qualityCount = 5;
    /**
     * Phrases last picked by changeText; each call sets one per-bar phrase and serviceText, then
     * joins all four, so a phrase still at "" simply adds nothing.
     */
    private String serviceText = "", attitudeText = "", efficiencyText = "", qualityText = "";
    private TextView edittext_size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_que_ren_sevice);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.bt_confirmservice_ok:
                submit();
                break;
        }
    }

    private void submit() {
        // The trimmed box text is what is sent as "ct"; the 500 bound is the same one the
        // LengthFilter in initView uses.
        orderTitle = mServiceeditext.getText().toString().trim();
        if (orderTitle.length()>500){
            showToast("您的评价对服务方很重要,请您及时填写（必填，0至500个字）",2500);
            return;

        }
        Map<String, Object> parame = new HashMap<>();
        // The token of the logged-in user goes under "k"; getUserEntity() must be non-null here,
        // so this screen expects a logged-in user.
        parame.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        parame.put("orderNo", orderNo);
        parame.put("a", attitudeCount);
        parame.put("e", efficiencyCount);
        parame.put("q", qualityCount);
        parame.put("ct", orderTitle);
        // orderType travels as a separate argument next to the parameter map, and both callbacks
        // run through UIHandler.
        OrderDao.orderConfirmServer(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> data) throws Exception {
                JSONObject jo = new JSONObject(data.getData());
                // The body is a JSON object whose boolean "s" marks success; optBoolean gives
                // false when "s" is missing or not a boolean, so that case shows the failure
                // toast.
                if (jo.optBoolean("s")) {
                    showConfirmDialog(0, "评价成功", null, null, null);
                    // The activity finishes right after the confirmation dialog is requested.
                    finish();
                } else {
                    showToast("评价失败");
                }
            }

            @Override
            public void onError(Result<String> data) {
                showToast("评价失败");
            }
        }, parame, orderType);
    }

    private void initView() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        orderType = intent.getStringExtra("orderType");

        setTitleText("服务评价");
        mRbAttitude = (RatingBarView) findViewById(R.id.rb_attitude);
        mRbEfficiency = (RatingBarView) findViewById(R.id.rb_efficiency);
        mRbQuality = (RatingBarView) findViewById(R.id.rb_quality);
        mServiceeditext = (EditText) findViewById(R.id.serviceeditext);
        mBtConfirmserviceOk = (Button) findViewById(R.id.bt_confirmservice_ok);
        edittext_size = (TextView) findViewById(R.id.edittext_size);
        mBtConfirmserviceOk.setOnClickListener(this);
        mRbAttitude.setStar(5, false);
        mRbEfficiency.setStar(5, false);
        mRbQuality.setStar(5, false);
        // These calls run before the TextWatcher below is attached, so they do not trigger it;
        // after the third call all three phrases are set and the box holds the full default text.
        changeText(2, attitudeCount);
        changeText(1, efficiencyCount);
        changeText(3, qualityCount);
        // Each bar listener stores the score first and then calls changeText, because changeText
        // reads all three score fields to compute the average.
        mRbAttitude.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object tag, int score) {
                attitudeCount = score;
                changeText(2, attitudeCount);
            }
        });
        mRbEfficiency.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object tag, int score) {
                efficiencyCount = score;
                changeText(1, efficiencyCount);
            }
        });
        mRbQuality.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object tag, int score) {
                qualityCount = score;
                changeText(3, qualityCount);
            }
        });

        mServiceeditext.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart ;
            private int editEnd ;
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start, int before,int count) {
            }

            public void afterTextChanged(Editable s) {
                // The cursor is read after the edit. When the text before the edit already had 500
                // or more characters, the character just before the cursor is removed and the
                // cursor moves back by one.
                editStart = mServiceeditext.getSelectionStart();
                editEnd = mServiceeditext.getSelectionEnd();
                if (temp.length() >= 500) {
                    showToast("你输入的字数已经超过了限制！");
                    s.delete(editStart-1, editEnd);
                    int tempSelection = editStart - 1;
                    mServiceeditext.setText(s);
                    mServiceeditext.setSelection(tempSelection);
                }else {
                    // Otherwise the counter shows the current length against the 500 limit, for
                    // example "37/500".
                    int textLength = mServiceeditext.getText().length();
                    edittext_size.setText(textLength+"/500");
                }
            }
        });
        // LengthFilter stops input past 500 characters before the watcher sees it.
        mServiceeditext.setFilters(new InputFilter[] {new InputFilter.LengthFilter(500)});

    }

    /**
     * type 1 is efficiency, 2 is attitude and any other value is quality. A count of 2 gets the
     * same phrases as 3, and any count other than 2 to 5 falls to the last branch.
     */
    private void changeText(int type, int count) {
        if (count == 5) {
            if (type == 1) {
                efficiencyText = "服务高效，";
            } else if (type == 2) {
                attitudeText = "态度非常好，";
            } else {
                qualityText = "特别专业，";
            }
        } else if (count == 4) {
            if (type == 1) {
                efficiencyText = "服务较快，";
            } else if (type == 2) {
                attitudeText = "态度良好，";
            } else {
                qualityText = "比较专业，";
            }
        } else if (count == 3) {
            if (type == 1) {
                efficiencyText = "服务稍慢，";
            } else if (type == 2) {
                attitudeText = "态度一般，";
            } else {
                qualityText = "解答还可以，";
            }
        } else if (count == 2) {
            if (type == 1) {
                efficiencyText = "服务稍慢，";
            } else if (type == 2) {
                attitudeText = "态度一般，";
            } else {
                qualityText = "解答还可以，";
            }
        } else {
            if (type == 1) {
                efficiencyText = "服务不够及时，";
            } else if (type == 2) {
                attitudeText = "态度不好，";
            } else {
                qualityText = "解答很模糊，";
            }
        }
        // The average of three whole scores is always a multiple of one third, so no value falls
        // between the bands. For example, 5, 4 and 4 give 13 / 3 ≈ 4.33, which lands in the 3.5 to
        // 4.4 band.
        double allScore = (efficiencyCount + qualityCount + attitudeCount) / 3.0;
        if (allScore >= 4.5 && allScore <= 5) {
            serviceText = "强烈推荐！";
        } else if (allScore >= 3.5 && allScore <= 4.4) {
            serviceText ="为你点赞！";
        } else if (allScore >= 2 && allScore <= 3.4) {
            serviceText = "谢谢您。";
        } else {
            serviceText = "整体不满意。";
        }
        // Replaces whatever the user typed with the generated text, then puts the cursor at the
        // end.
        mServiceeditext.setText(efficiencyText + attitudeText + qualityText + serviceText);
        mServiceeditext.setSelection(mServiceeditext.getText().length());
    }
}
