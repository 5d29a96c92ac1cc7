/*
 * Lists the signed-in user's saved payout accounts and lets the user add, edit, delete or pick
 * one. On every resume, getUserPaymentInfo clears both containers, fetches the list with the login
 * token and inflates one row per entry. Entries with platform id 1 go into ll_zhifubao and all
 * others into ll_yinlian. The type extra read in init decides what a row tap does: 0 opens the
 * editor, any other value offers to return the account to the caller with result code 10. A long
 * press deletes the entry through AccountDao and, after a successful reply, fetches the list
 * again.
 */
package cn.welnotor.android.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.AccountDao;
import cn.welnotor.android.entity.xin.AllPayInfo;
import cn.welnotor.android.entity.xin.AllPayInfoResult;
import cn.welnotor.android.util.VibratorUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.Accountpopw;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Relies on BaseActivity for showLoading, cancelLoading, showToast and the two network checks. The
 * layout must contain the ids main, common_title_back_img, ll_yinlian, ll_zhifubao and ll_add,
 * because init and the add handler look them up without null checks.
 */
public class AccountActivity extends BaseActivity {

    private LinearLayout back;
    /**
     * Row containers filled on each successful fetch; their child counts also feed the isExit flag
     * given to both editors.
     */
    private LinearLayout ll_yinlian, ll_zhifubao,ll_add;
    /**
     * Mode taken from the launching intent: 0, also used when the extra is absent, means a row tap
     * opens its editor; any other value turns a tap into a choose-or-edit dialog.
     */
    private int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // init must run after setContentView, because every lookup in it searches this layout.
        init();

    }


    /**
     * Caches the views, reads the mode and wires the two buttons; rows get their own listeners
     * when getUserPaymentInfo builds them, and the containers are first filled from onResume.
     */
    private void init() {
        back = (LinearLayout) findViewById(R.id.common_title_back_img);
        ll_yinlian = (LinearLayout) findViewById(R.id.ll_yinlian);
        ll_zhifubao = (LinearLayout) findViewById(R.id.ll_zhifubao);
        ll_add=(LinearLayout)findViewById(R.id.ll_add);
        type=getIntent().getIntExtra("type",0);
        // Only ll_add and back use the shared listener, whose switch tells them apart by these
        // view ids.
        ll_add.setOnClickListener(click);
        back.setOnClickListener(click);
    }

    private View.OnClickListener click = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_title_back_img:
                    // Finishing without setResult means a caller waiting for a pick gets the
                    // cancelled result instead of code 10.
                    finish();
                    break;

                case R.id.ll_add:
                    // A new popup is built on every tap and kept in menuWindow so itemsOnClick can
                    // dismiss it; it is anchored to the view with id main at the bottom centre
                    // with no offset.
                    menuWindow = new Accountpopw(AccountActivity.this, itemsOnClick);
                    // 显示窗口
                    menuWindow.showAtLocation((View) findViewById(R.id.main),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                    break;


            }
        }
    };
    /**
     * Set by the add handler just before the popup is shown; itemsOnClick dismisses it.
     */
    private Accountpopw menuWindow;
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed first for every id, so the editor opens over the plain list.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.rl_zhifubao:
                    Intent i = new Intent(AccountActivity.this,AlipayActivity.class);
                    // isExit is true when either container holds at least one row; for example one
                    // row in ll_yinlian and none in ll_zhifubao still gives true.
                    i.putExtra("isExit",ll_yinlian.getChildCount()>0||ll_zhifubao.getChildCount()>0?true:false);
                    startActivity(i);
                    break;
                case R.id.rl_yinlian:
                    Intent i1 = new Intent(AccountActivity.this,UnionpayActivity.class);
                    // Same rule as the AlipayActivity case, so both editors get the same flag
                    // whichever platform is being added.
                    i1.putExtra("isExit",ll_yinlian.getChildCount()>0||ll_zhifubao.getChildCount()>0?true:false);
                    startActivity(i1);
                    break;
                case R.id.btn_quxiao:
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }

        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        if (isNetworkAvailableNoToast()) {
            // Containers are emptied before the fetch because getUserPaymentInfo only appends;
            // without this each resume would duplicate every row.
            ll_yinlian.removeAllViews();
            ll_zhifubao.removeAllViews();
            getUserPaymentInfo();
        } else {
            // When offline nothing is cleared or fetched, and the activity finishes from the
            // cancel listener handed to showToast.
            showToast("无法连接到网络，请您稍后再试。", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });

        }

    }

    /**
     * Fetches the accounts and builds one row per entry. The reply is read as an object whose
     * boolean s marks success, whose m carries the failure text and whose entries Gson maps into
     * AllPayInfoResult. It appends to the containers, so callers clear them first, as onResume and
     * the delete handlers do.
     */
    private void getUserPaymentInfo(){
        Map<String, String> params=new HashMap<String, String>();
        // The token of the current login is sent under key k; the delete requests use the same
        // key.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // The spinner is cancelled in both onSuccess and onError, so it ends with the request
        // either way.
        showLoading();
        AccountDao.getPaymentPlatformInfo(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                try {
                    // The body is parsed twice: once with JSONObject to read s and m, then whole
                    // with Gson only when s is true.
                    JSONObject jo=new JSONObject(result.getData());
                    // optBoolean gives false when s is missing, and optString gives an empty
                    // string when m is missing, so such a reply ends in the toast with that text.
                    boolean state=jo.optBoolean("s");
                    String message=jo.optString("m");
                    if(state){
                        AllPayInfoResult areasResult=new Gson().fromJson(result.getData(), AllPayInfoResult.class);
                        AllPayInfo[] list=areasResult.getD();
                        // Each entry is final so the row's click and long-press listeners can
                        // still use it after the loop ends.
                        for(final AllPayInfo account:list){
                            // Platform id 1 selects the first row layout and ll_zhifubao; every
                            // other id is shown as a bank-style row in ll_yinlian.
                            if(account.getPlatformId()==1){
                                // Inflated with a null parent, so the row is attached only by the
                                // addView at the end of this branch.
                                View chose= LayoutInflater.from(AccountActivity.this).inflate(R.layout.layout_lv_zhifubao_item,null);
                                TextView tv_zhifubao_name=(TextView)chose.findViewById(R.id.tv_zhifubao_name);
                                TextView tv_zhifubao_zhanghao=(TextView)chose.findViewById(R.id.tv_zhifubao_zhanghao);
                                ImageView img_zhifubao_moren=(ImageView)chose.findViewById(R.id.img_zhifubao_moren);
                                // State 2 shows the moren image; any other state hides it with
                                // GONE so it takes no space in the row.
                                if(account.getState()==2){
                                    img_zhifubao_moren.setVisibility(View.VISIBLE);
                                }
                                else{
                                    img_zhifubao_moren.setVisibility(View.GONE);
                                }
                                tv_zhifubao_name.setText(account.getName());
                                tv_zhifubao_zhanghao.setText(account.getNo());
                                chose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Browse mode opens the editor with the whole entry; pick
                                        // mode instead asks whether to return the entry or edit
                                        // it.
                                        if(type==0){
                                            Intent i = new Intent(AccountActivity.this,AlipayActivity.class);
                                            i.putExtra("account",account);
                                            startActivity(i);
                                        }
                                        else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
                                            builder.setMessage("请选择操作");
                                            builder.setTitle("提示");
                                            builder.setPositiveButton("选择为提现账户",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dialog, int which) {
                                                            Intent i = new Intent(
                                                                    AccountActivity.this,
                                                                    WithdrawActivity.class);
                                                            // The caller gets a label built from the full number
                                                            // and the id as a string; for example number 12345
                                                            // gives the name 支付宝-12345.
                                                            i.putExtra("name", "支付宝-"+account.getNo());
                                                            i.putExtra("id", account.getId()+"");
                                                            // Result code 10 with these extras goes to the
                                                            // launching screen; finishing right after delivers
                                                            // it and closes the list.
                                                            setResult(10,i);
                                                            finish();
                                                        }
                                                    });
                                            builder.setNegativeButton("编辑该结算账户",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dialog, int which) {
                                                            Intent i = new Intent(AccountActivity.this,AlipayActivity.class);
                                                            i.putExtra("account",account);
                                                            startActivity(i);
                                                        }
                                                    });
                                            builder.create().show();
                                        }

                                    }
                                });
                                // A long press asks for confirmation and deletes the entry; the
                                // list is rebuilt only after the server reports success.
                                chose.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        // A short vibration, with 100 handed to VibratorUtil,
                                        // signals that the long press registered.
                                        VibratorUtil.Vibrate(AccountActivity.this, 100);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
                                        builder.setMessage("确定要删除此账户吗?");
                                        builder.setTitle("提示");
                                        builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog, int which) {
                                                        // The delete request is sent only when
                                                        // isNetworkAvailable returns true; otherwise the
                                                        // confirmation just closes.
                                                        if(isNetworkAvailable()){
                                                            Map<String, String> params=new HashMap<String, String>();
                                                            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                                                            // The entry is identified for deletion by its number
                                                            // under key no, not by its id.
                                                            params.put("no", account.getNo());
                                                            AccountDao.deletePaymentPlatformInfo(params, new UIHandler<String>() {
                                                                @Override
                                                                public void onSuccess(Result<String> result) {
                                                                    String data = result.getData();
                                                                    try {
                                                                        JSONObject jo=new JSONObject(data);
                                                                        boolean sr = jo.optBoolean("s");
                                                                        // A reply with s false or missing shows the
                                                                        // default-account message; the server's m text is
                                                                        // not read here.
                                                                        if(sr){
                                                                            // Rows are cleared and fetched again only once the
                                                                            // success message is cancelled, so the deleted row
                                                                            // stays visible until then.
                                                                            showToast("删除成功", new DialogInterface.OnCancelListener() {
                                                                                @Override
                                                                                public void onCancel(DialogInterface dialog) {
                                                                                    ll_yinlian.removeAllViews();
                                                                                    ll_zhifubao.removeAllViews();
                                                                                    getUserPaymentInfo();
                                                                                }
                                                                            });
                                                                        }else {
                                                                            showToast("默认账户不能删除");
                                                                        }

                                                                    } catch (JSONException e) {
                                                                        // A reply that is not JSON is only logged and
                                                                        // nothing is shown.
                                                                        e.printStackTrace();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(Result<String> result) {
                                                                    cancelLoading();
                                                                    // The server's own message from the failed request
                                                                    // is shown.
                                                                    showToast(result.getMsg());
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                        builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                        // Returning true consumes the long press so the normal
                                        // click handling does not run after it.
                                        return true;
                                    }
                                });
                                ll_zhifubao.addView(chose);
                            }
                            else{
                                // Bank-style row: besides name and number it shows the platform
                                // name and an area label.
                                View chose= LayoutInflater.from(AccountActivity.this).inflate(R.layout.layout_lv_yinlian_item,null);
                                TextView tv_yinlian_name=(TextView)chose.findViewById(R.id.tv_yinlian_name);
                                TextView tv_yinlian_zhanghao=(TextView)chose.findViewById(R.id.tv_yinlian_zhanghao);
                                TextView tv_yinlian_yinhang=(TextView)chose.findViewById(R.id.tv_yinlian_yinhang);
                                TextView tv_yinlian_address=(TextView)chose.findViewById(R.id.tv_yinlian_address);
                                ImageView img_yinlian_moren=(ImageView)chose.findViewById(R.id.img_yinlian_moren);
                                if(account.getState()==2){
                                    img_yinlian_moren.setVisibility(View.VISIBLE);
                                }
                                else{
                                    img_yinlian_moren.setVisibility(View.GONE);
                                }
                                tv_yinlian_name.setText(account.getName());
                                tv_yinlian_zhanghao.setText(account.getNo());
                                tv_yinlian_yinhang.setText(account.getPlatformName());
                                String areaname=account.getAreaName();
                                // An empty or null area name leaves the label blank, so the
                                // splitting below runs only on non-empty text.
                                if(TextUtils.isEmpty(account.getAreaName())){
                                    tv_yinlian_address.setText("");
                                }
                                else{
                                    // The area name is split first on commas, then the first and
                                    // last segments on a literal pipe (escaped because split takes
                                    // a regex), and index 1 of each is shown. For example
                                    // "11|Beijing,1101|Chaoyang" gives "Beijing-Chaoyang".
                                    String[] areaname1=areaname.split(",");
                                    String[] areaname2=areaname1[0].split("\\|");
                                    String[] areaname3=areaname1[areaname1.length-1].split("\\|");
                                    tv_yinlian_address.setText(areaname2[1]+"-"+areaname3[1]);
                                }
                                chose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same browse-or-pick rule as the first layout, but
                                        // editing goes to UnionpayActivity.
                                        if(type==0){
                                            Intent i = new Intent(AccountActivity.this,UnionpayActivity.class);
                                            i.putExtra("account",account);
                                            startActivity(i);
                                        }
                                        else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
                                            builder.setMessage("请选择操作");
                                            builder.setTitle("提示");
                                            builder.setPositiveButton("选择为提现账户",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dialog, int which) {
                                                            Intent i = new Intent(
                                                                    AccountActivity.this,
                                                                    WithdrawActivity.class);
                                                            // The label is the platform name, the literal 尾号 and
                                                            // the last four characters of the number; for
                                                            // example platform X and number 6222000011112222
                                                            // give X-尾号2222.
                                                            i.putExtra("name", account.getPlatformName()+"-尾号"+account.getNo().substring(account.getNo().length()-4,account.getNo().length()));
                                                            i.putExtra("id", account.getId());
                                                            setResult(10,i);
                                                            finish();
                                                        }
                                                    });
                                            builder.setNegativeButton("编辑该结算账户",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dialog, int which) {
                                                            Intent i = new Intent(AccountActivity.this,UnionpayActivity.class);
                                                            i.putExtra("account",account);
                                                            startActivity(i);
                                                        }
                                                    });
                                            builder.create().show();
                                        }
                                    }
                                });
                                // Delete flow matches the first layout's: confirm, send the token
                                // and number, then on success rebuild both containers.
                                chose.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        VibratorUtil.Vibrate(AccountActivity.this, 100);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
                                        builder.setMessage("确定要删除此账户吗?");
                                        builder.setTitle("提示");
                                        builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog, int which) {
                                                        if(isNetworkAvailable()){
                                                            Map<String, String> params=new HashMap<String, String>();
                                                            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                                                            params.put("no", account.getNo());
                                                            // Like the first layout's delete, no spinner is
                                                            // started before this request.
                                                            AccountDao.deletePaymentPlatformInfo(params, new UIHandler<String>() {
                                                                @Override
                                                                public void onSuccess(Result<String> result) {
                                                                    String data = result.getData();
                                                                    try {
                                                                        JSONObject jo=new JSONObject(data);
                                                                        boolean sr = jo.optBoolean("s");
                                                                        if(sr){
                                                                            showToast("删除成功", new DialogInterface.OnCancelListener() {
                                                                                @Override
                                                                                public void onCancel(DialogInterface dialog) {
                                                                                    ll_yinlian.removeAllViews();
                                                                                    ll_zhifubao.removeAllViews();
                                                                                    getUserPaymentInfo();
                                                                                }
                                                                            });
                                                                        }else {
                                                                            // Any reply without a true s gets this fixed
                                                                            // message, whatever the reason.
                                                                            showToast("默认账户不能删除");
                                                                        }

                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(Result<String> result) {
                                                                    cancelLoading();
                                                                    showToast(result.getMsg());
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                        builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                        // Returning true consumes the long press.
                                        return true;
                                    }
                                });
                                // Rows keep the order the server sent them, split across the two
                                // containers by platform.
                                ll_yinlian.addView(chose);
                            }

                        }
                    }
                    else{
                        // The failure text from m is shown, and the containers stay empty since
                        // they were cleared before the fetch.
                        showToast(message);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged; the spinner was already cancelled
                    // before parsing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                // A transport failure shows a fixed busy message instead of the result's own text,
                // and the list stays empty.
                showToast("服务器繁忙，请您稍后再试");
                cancelLoading();
            }
        });
    }

}
