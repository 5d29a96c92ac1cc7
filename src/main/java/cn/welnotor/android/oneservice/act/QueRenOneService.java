/*
 * Collects a three-part star rating and a written review for one service order and posts them to
 * the server. initView reads the order number from the launching intent and wires the rating bars,
 * the confirm button and a text watcher. Each rating callback stores its score in a shared count
 * field, rebuilds the review box through changeText and re-checks the button through isSubmit.
 * submit validates the text and all three counts, then passes the parameters to
 * ListDao.orderConfirmServer and finishes the activity when the JSON reply reports success.
 */
package cn.welnotor.android.oneservice.act;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.RatingBarView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QueRenOneService extends BaseTitleActivity implements View.OnClickListener {

    private RatingBarView mRbAttitude;
    private RatingBarView mRbEfficiency;
    private RatingBarView mRbQuality;
    private EditText mServiceeditext;
    private String orderTitle;
    private Button mBtConfirmserviceOk;
    /**
     * Latest star value per category, where 0 means not rated yet; isSubmit and submit both treat
     * 0 as missing.
     */
    private int attitudeCount = 0;
    private int efficiencyCount = 0;
    private int qualityCount = 0;
    private LinearLayout mLlPopup;
    /**
     * Phrases kept per category by changeText, so a new rating on one bar replaces only that bar's
     * part of the generated review.
     */
    private String serviceText = "";
    private String attitudeText = "";
    private String efficiencyText = "";
    private String qualityText = "";
    /**
     * Read from the intent extra in initView; it is null if the launching intent had no such
     * extra, and it is sent unchanged as the orderNo parameter.
     */
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up every view by id.
        setContentLayout(R.layout.activity_que_ren_sevice);
        initView();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.bt_confirmservice_ok){
            submit();
        }
    }

    //三项评分都完成后启用提交按钮
    private void isSubmit() {
        // Nothing changes while any count is still 0; once all three are nonzero the button is
        // recolored and made clickable, and later calls just repeat that.
        if (attitudeCount == 0 || efficiencyCount == 0 || qualityCount == 0 ) {
        } else {
            mBtConfirmserviceOk.setBackgroundColor(Color.parseColor("#019eda"));
            mBtConfirmserviceOk.setClickable(true);
        }
    }

    private void submit() {
        // Trimming comes first, so outer spaces do not count toward the 2 to 250 limit; for
        // example "  a " becomes "a", length 1, and fails the second check.
        orderTitle = mServiceeditext.getText().toString().trim();
        if (TextUtils.isEmpty(orderTitle)) {
            showToast("\u60a8\u7684\u8bc4\u4ef7\u5bf9\u670d\u52a1\u65b9\u5f88\u91cd\u8981,\u8bf7\u60a8\u53ca\u65f6\u586b\u5199\uff08\u5fc5\u586b\uff0c2\u81f3250\u4e2a\u5b57\uff09", 2500);
            return;
        }
        if ((orderTitle.length() < 2) || (orderTitle.length() > 250)) {
            showToast("\u60a8\u7684\u8bc4\u4ef7\u5bf9\u670d\u52a1\u65b9\u5f88\u91cd\u8981,\u8bf7\u60a8\u53ca\u65f6\u586b\u5199\uff08\u5fc5\u586b\uff0c2\u81f3250\u4e2a\u5b57\uff09", 2500);
            return;
        }
        // k carries the logged-in user's token, a, e and q the attitude, efficiency and quality
        // scores, and ct the review text.
        Map<String, Object> params = new HashMap<>();

        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("orderNo", orderNo);
        // A 0 count is mapped to 5 here, but the check below returns before sending whenever any
        // count is 0, so only nonzero scores reach the server.
        if (attitudeCount == 0) {
            params.put("a", 5);
        } else {
            params.put("a", attitudeCount);
        }
        if (efficiencyCount == 0) {
            params.put("e", 5);
        } else {
            params.put("e", efficiencyCount);
        }
        if (qualityCount == 0) {
            params.put("q", 5);
        } else {
            params.put("q", qualityCount);
        }
        params.put("ct", orderTitle);
        if ((efficiencyCount == 0) || (qualityCount == 0) || (attitudeCount == 0)) {
            showConfirmDialog(0, "\u63d0\u793a", "\u8bf7\u60a8\u5b8c\u6210\u6253\u661f\u8bc4\u4ef7", "\u77e5\u9053\u4e86", new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                }
            });
            return;
        } else {
            ListDao.orderConfirmServer(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    // Success is read from the reply's boolean s field; optBoolean gives false
                    // when s is absent, which leads to the else branch. The counts are read again
                    // when the reply arrives.
                    JSONObject job = new JSONObject(result.getData());
                    if (job.optBoolean("s") && (attitudeCount != 0) && (efficiencyCount != 0) && (qualityCount != 0)) {
                        showConfirmDialog(0, "\u8bc4\u4ef7\u6210\u529f", null, null, null);
                        finish();
                    } else {
                        showToast("\u8bc4\u4ef7\u5931\u8d25");
                    }

                }

                @Override
                public void onError(Result<String> result) {
                    showToast("\u8bc4\u4ef7\u5931\u8d25");
                }
            }, params);
        }

    }

    private void initView() {

        orderNo = getIntent().getStringExtra("orderNo");

        setTitleText("\u786e\u8ba4\u670d\u52a1");

        mRbAttitude = (RatingBarView) findViewById(R.id.rb_attitude);
        mRbEfficiency = (RatingBarView) findViewById(R.id.rb_efficiency);
        mRbQuality = (RatingBarView) findViewById(R.id.rb_quality);
        mServiceeditext = (EditText) findViewById(R.id.serviceeditext);
        mLlPopup = (LinearLayout) findViewById(R.id.ll_popup);

        mBtConfirmserviceOk = (Button) findViewById(R.id.bt_confirmservice_ok);
        mBtConfirmserviceOk.setOnClickListener(this);

        // Every bar listener follows the same order: store the score, rebuild the text,
        // re-evaluate the button. The first changeText argument picks the category: 1 efficiency,
        // 2 attitude, 3 quality.
        mRbAttitude.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object source, int rating) {
                attitudeCount = rating;
                changeText(2, attitudeCount);
                isSubmit();
            }
        });

        mRbEfficiency.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object source, int rating) {
                efficiencyCount = rating;
                changeText(1, efficiencyCount);
                isSubmit();
            }
        });



        mRbQuality.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object source, int rating) {
                qualityCount = rating;
                changeText(3, qualityCount);
                isSubmit();
            }
        });

        mServiceeditext.addTextChangedListener(new TextWatcher() {

            private int editStart;
            private int editEnd;
            private CharSequence temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The prompt appears on each text change while nothing is rated, including changes
                // made by setText in this class.
                if ((efficiencyCount == 0) && (qualityCount == 0) && (attitudeCount == 0)) {
                    showConfirmDialog(0, "\u63d0\u793a", "\u8bf7\u60a8\u5b8c\u6210\u6253\u661f\u8bc4\u4ef7", "\u77e5\u9053\u4e86", new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Keeps the text seen before the edit so afterTextChanged can compare its length
                // with 250.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For one character typed at the end of a 251-character text, start and end are
                // both 251, so the deletion below removes the range 250 to 251.
                editStart = mServiceeditext.getSelectionStart();
                editEnd = mServiceeditext.getSelectionEnd();
                if (temp.length() > 250) {
                    showToast("\u4f60\u8f93\u5165\u7684\u5b57\u6570\u5df2\u7ecf\u8d85\u8fc7\u4e86\u9650\u5236\uff01");
                    // Removes the character just before the cursor. The cursor is then put back at
                    // the start it had before the deletion, or at the end of the shorter text,
                    // because setText would otherwise move it.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mServiceeditext.setText(s);
                    mServiceeditext.setSelection(Math.min(tempSelection, mServiceeditext.getText().length()));
                } else {
                    isSubmit();
                }
            }
        });
    }

    /**
     * Sets one category's phrase from its score, then derives the overall phrase from the average
     * of all three counts and replaces the whole review box, discarding anything typed there.
     * Scores 5 and 4 each have a phrase, 3 and 2 share one, and any other value, including 0 and
     * 1, takes the last.
     */
    private void changeText(int i, int Count) {


        if (Count == 5) {
            if (i == 1) {
                efficiencyText = "\u670d\u52a1\u9ad8\u6548\uff0c";
            } else if (i == 2) {
                attitudeText = "\u6001\u5ea6\u975e\u5e38\u597d\uff0c";
            } else {
                qualityText = "\u7279\u522b\u4e13\u4e1a\uff0c";
            }
        } else if (Count == 4) {
            if (i == 1) {
                efficiencyText = "\u670d\u52a1\u8f83\u5feb\uff0c";
            } else if (i == 2) {
                attitudeText = "\u6001\u5ea6\u826f\u597d\uff0c";
            } else {
                qualityText = "\u6bd4\u8f83\u4e13\u4e1a\uff0c";
            }
        } else if (Count == 3 || Count == 2) {
            if (i == 1) {
                efficiencyText = "\u670d\u52a1\u7a0d\u6162\uff0c";
            } else if (i == 2) {
                attitudeText = "\u6001\u5ea6\u4e00\u822c\uff0c";
            } else {
                qualityText = "\u89e3\u7b54\u8fd8\u53ef\u4ee5\uff0c";
            }
        } else {
            if (i == 1) {
                efficiencyText = "\u670d\u52a1\u4e0d\u591f\u53ca\u65f6\uff0c";
            } else if (i == 2) {
                attitudeText = "\u6001\u5ea6\u4e0d\u597d\uff0c";
            } else {
                qualityText = "\u89e3\u7b54\u5f88\u6a21\u7cca\uff0c";
            }
        }

         // Unrated categories count as 0. The sum is an integer, so num is a whole number or a
         // third and never falls between 4.4 and 4.5 or between 3.4 and 3.5; for scores 5, 4 and 0
         // the sum is 9, num is 3.0, and the third branch applies.
         double num = (double)(efficiencyCount+qualityCount+attitudeCount)/3;
        if (num >= 4.5 && num <= 5) {
            serviceText = "\u5f3a\u70c8\u63a8\u8350\uff01";
        } else if (num >= 3.5 && num <= 4.4) {
            serviceText = "\u4e3a\u4f60\u70b9\u8d5e\uff01";
        } else if (num >= 2 && num <= 3.4) {
            serviceText = "\u8c22\u8c22\u60a8\u3002";
        } else {
            serviceText = "\u6574\u4f53\u4e0d\u6ee1\u610f\u3002";
        }

        // setText fires the text watcher, so afterTextChanged calls isSubmit again on the new
        // text.
        mServiceeditext.setText(efficiencyText + attitudeText + qualityText + serviceText);
    }
}
