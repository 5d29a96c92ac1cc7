/*
 * Settings screen with three switches for reminder kinds, each mirroring a flag of the
 * UserMessageSetting held by LoginManagerNew. Flipping a switch shows a loading indicator and
 * sends the user id and the new flag through that switch's own MessageDao call. Only when the JSON
 * reply has "s" true is that same shared setting object updated and written to local storage
 * through LocalKeeperNew. On an error, the message is shown and the stored setting stays as it
 * was.
 */
package cn.welnotor.android.act.xin;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MessageDao;
import cn.welnotor.android.entity.UserMessageSetting;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 功能提醒
 * @ClassName: FunctionRemindActivity
 */
public class FunctionRemindActivity extends BaseTitleActivity{
    private static final String TAG = "Jpush";
    
    /**
     * Switch 01 maps to remindHtlmail, 02 to remindConsult and 03 to remindNews, both for its
     * initial state and for its request key.
     */
    private ToggleButton function_togglebutton01,function_togglebutton02,function_togglebutton03;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_function_remind);
        initView();
    }
    
    private void initView() {
        setTitleText("功能提醒");
        function_togglebutton01 = (ToggleButton) findViewById(R.id.function_togglebutton01);
        function_togglebutton02 = (ToggleButton) findViewById(R.id.function_togglebutton02);
        function_togglebutton03 = (ToggleButton) findViewById(R.id.function_togglebutton03);
        
        // Initial states are applied before the listener is attached below; setChecked notifies an
        // attached listener on a state change, so the reverse order would send a request for each
        // switch whose stored flag is on.
        function_togglebutton01.setChecked(LoginManagerNew.getInstance().getMessageSetting().isRemindHtlmail());
        function_togglebutton02.setChecked(LoginManagerNew.getInstance().getMessageSetting().isRemindConsult());
        function_togglebutton03.setChecked(LoginManagerNew.getInstance().getMessageSetting().isRemindNews());
        
        function_togglebutton01.setOnCheckedChangeListener(listener);
        function_togglebutton02.setOnCheckedChangeListener(listener);
        function_togglebutton03.setOnCheckedChangeListener(listener);
    }
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            // The setting object is fetched once per change and captured by the callbacks, which
            // change it in place; isChecked is final so the anonymous handlers can read it.
            final UserMessageSetting s = LoginManagerNew.getInstance().getMessageSetting();
            
            switch (buttonView.getId()) {
                case R.id.function_togglebutton01:
                    // Each branch follows the same steps: show loading, build params with userid
                    // and one flag, and call its MessageDao method with the handler first and the
                    // params second.
                    showLoading();
                    RequestParams params = new RequestParams();
                    params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    params.put("remindHtlmail", Boolean.valueOf(isChecked));
                    MessageDao.setLieYou(new UIHandler<String>() {
                        
                        @Override
                        public void onSuccess(Result<String> t) throws Exception {
                            // Loading is hidden before parsing, so it still goes away if the body
                            // is not valid JSON and the JSONObject constructor throws.
                            cancelLoading();
                            
                            JSONObject obj = new JSONObject(t.getData());
                            // optBoolean returns false when "s" is missing, so an unexpected body
                            // counts as failure: nothing is saved and no toast is shown.
                            boolean isSuccess = obj.optBoolean("s");
                            String m = obj.optString("m");
                            if(isSuccess){
                                showToast(m);
                                // The in-memory flag and the locally saved copy change only after
                                // the server confirms, so a refused change leaves both untouched.
                                s.setRemindHtlmail(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(FunctionRemindActivity.this, s);
                                if(SharedPreferenceManager.getInstance().getToken()!=null){
                                    SharedPreferenceManager.getInstance().getToken().replace("-", "");
                                }
                            }
                            
                        }
                        
                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                            showToast(result.getMsg());
                        }
                    }, params);
                    break;
                case R.id.function_togglebutton02:
                    showLoading();
                    RequestParams params1 = new RequestParams();
                    params1.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    params1.put("remindConsult", Boolean.valueOf(isChecked));
                    MessageDao.setConsult(new UIHandler<String>() {
                        
                        @Override
                        public void onSuccess(Result<String> t) throws Exception {
                            cancelLoading();
                            
                            JSONObject obj = new JSONObject(t.getData());
                            boolean isSuccess = obj.optBoolean("s");
                            String m = obj.optString("m");
                            if(isSuccess){
                                showToast(m);
                                // Same success path as the first switch, applied to the consult
                                // flag.
                                s.setRemindConsult(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(FunctionRemindActivity.this, s);
                                if(SharedPreferenceManager.getInstance().getToken()!=null){
                                    SharedPreferenceManager.getInstance().getToken().replace("-", "");
                                }
                            }
                            
                        }
                        
                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                            showToast(result.getMsg());
                        }
                    }, params1);
                    
                    break;
                case R.id.function_togglebutton03:
                    showLoading();
                    RequestParams params2 = new RequestParams();
                    params2.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    params2.put("remindNews", Boolean.valueOf(isChecked));
                    MessageDao.setNews(new UIHandler<String>() {
                        
                        @Override
                        public void onSuccess(Result<String> t) throws Exception {
                            cancelLoading();
                            
                            JSONObject obj = new JSONObject(t.getData());
                            boolean isSuccess = obj.optBoolean("s");
                            String m = obj.optString("m");
                            if(isSuccess){
                                showToast(m);
                                // Same success path as the first switch, applied to the news flag.
                                s.setRemindNews(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(FunctionRemindActivity.this, s);
                                if(SharedPreferenceManager.getInstance().getToken()!=null){
                                    SharedPreferenceManager.getInstance().getToken().replace("-", "");
                                }
                            }
                        }
                        
                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                            showToast(result.getMsg());
                        }
                    }, params2);
                    
                    break;

                default:
                    break;
            }
        }
    };
}
