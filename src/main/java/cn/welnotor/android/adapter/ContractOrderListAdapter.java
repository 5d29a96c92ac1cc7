/*
 * Shows a list of contract orders, each marked paid or unpaid, with an optional checkbox edit mode
 * and actions for each row. The boolean array selects runs parallel to the adapter's items and is
 * resized in getCount, so selections survive when the list changes size. Tapping pay opens the
 * payment screen. The menu button saves the row's contract id in share_id and opens a bottom popup
 * that was given this adapter as its click listener; the remaining cases in onClick act on that
 * saved id. Those cases either request a download link, which then leads to the share menu or the
 * download screen, or open the download screen directly. setFragment must be called before any
 * link request, because mFragment shows and hides the loading indicator.
 */
package cn.welnotor.android.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.act.DownLoadContractFileActivyt;
import cn.welnotor.android.act.xin.PaymentContractActivity2;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.xin.BookDownloadItemBean;
import cn.welnotor.android.fragment.BDFragment;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.OrderdistencePop;
import cn.welnotor.android.view.SharePopView2;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractOrderListAdapter extends JavaBeanBaseAdapter<BookDownloadItemBean> implements View.OnClickListener {
    private boolean isChecked;
    /**
     * One flag per item, with the same index as getAll(). It is null until the first getCount and
     * again after removeAllSelected. setSelect treats index 0 as a select-all flag.
     */
    private boolean[] selects;
    private BDFragment mFragment;
    private   OrderdistencePop distencepop;
    /**
     * Contract id of the row whose menu was opened last; the popup actions and display read it
     * later.
     */
    private long share_id;
    private SharePopView2 menuWindow = null;
    private String share_title = "";
    private String share_preview = "";
    /**
     * Filled in by a successful getContractType, then used by share and copy.
     */
    private String share_url = "";
    private View rootView;
    /**
     * rootView is where the share menu is anchored. Both popups are created once here and reused
     * for every row.
     */
    public ContractOrderListAdapter(Context context,View rootView) {
        super(context, R.layout.bd_list_item);
        this.rootView = rootView;
        distencepop=new OrderdistencePop(getContext(), ContractOrderListAdapter.this, true);
        menuWindow = new SharePopView2(getContext(), itemsOnClick);
    }


    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Rebinds every row so the checkboxes appear or disappear at once.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        notifyDataSetChanged();
    }


    /**
     * 移除所有选中数据
     */
    public void removeAllSelected() {
        // Walks backwards so that removing index i does not shift indexes still to be visited. For
        // example, [F,T,T] removes item 2 and then item 1. Requires selects to be non-null.
        for (int i = selects.length - 1; i >= 0; i--) {
            if (selects[i]) {
                remove(i);
            }
        }
        // Setting selects to null makes the next getCount build a fresh all-false array sized to
        // the remaining items.
        selects = null;
        notifyDataSetChanged();
    }

    /**
     * Returns the selected items in list order. Call it before removeAllSelected, which clears
     * selects.
     */
    public List<BookDownloadItemBean> getAllRemove() {
        List<BookDownloadItemBean> selectDataList = new ArrayList<>();
        for (int i = 0; i < selects.length; i++) {
            if (selects[i]) {
                selectDataList.add(getAll().get(i));
            }
        }
        return selectDataList;
    }


    /**
     * 全选或者全不选
     */
    public void checkAll(boolean select) {
        for (int i = 0; i < selects.length; i++) {
            selects[i] = select;
        }
        notifyDataSetChanged();
    }

    /**
     * Row 0 works as select-all: toggling it copies its new value to every row.
     */
    public void setSelect(int position) {
        selects[position] = !selects[position];
        if (position == 0) {
            for (int i = 0; i < selects.length; i++) {
                selects[i] = selects[0];
            }
        } else {
            // When a row becomes selected, row 0 turns true only if rows 1 and up are all
            // selected. For example, [F,T,F] after selecting 2 checks i=1 T and i=2 T, so
            // selects[0]=T.
            if (selects[position]) {
                boolean allSelected = false;
                for (int i = 1; i < selects.length; i++) {
                    // allSelected keeps the last value read, and the loop stops at the first
                    // unselected row.
                    allSelected = selects[i];
                    if (!allSelected) {
                        break;
                    }
                }
                selects[0] = allSelected;
            } else {
                selects[0] = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list calls this whenever it lays out, so the flags are kept in step with the item
        // count here. The shared prefix is copied over: [T,F,T] becomes [T,F,T,F,F] when the list
        // grows to 5 items, and [T,F] when it shrinks to 2.
        if (selects == null) {
            selects = new boolean[super.getCount()];
        } else {
            boolean[] select = new boolean[super.getCount()];
            System.arraycopy(selects, 0, select, 0, Math.min(selects.length, select.length));
            selects = select;
        }
        return super.getCount();
    }

    @Override
    protected void bindView(final int position, ViewHolder holder, BookDownloadItemBean item) {
        CheckBox check = holder.getView(R.id.edit_choise);
        if (isChecked()) {
            ViewUtils.visibility(check, View.VISIBLE);
            // The listener is cleared first so that setChecked on a recycled checkbox does not
            // fire the old listener and write into another row's flag.
            check.setOnCheckedChangeListener(null);
            check.setChecked(selects[position]);
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the flag directly without the row-0 rules of setSelect, and without a
                    // refresh.
                    selects[position] = isChecked;
                }
            });
        } else {
            ViewUtils.visibility(check, View.GONE);
        }
        TextView isfinish = holder.getView(R.id.contract_order_finish_or_not);
        TextView pay_button = holder.getView(R.id.pay_button);
        ImageView menubtn = holder.getView(R.id.contract_menu_button);
        // Unpaid rows show the pay button and hide the menu. INVISIBLE keeps their space in the
        // layout.
        if(!item.isPaid()){
            isfinish.setText("尚待付款");
            ViewUtils.visibility(pay_button, View.VISIBLE);
            ViewUtils.visibility(menubtn, View.INVISIBLE);
        }else{
            isfinish.setText("已支付");
            ViewUtils.visibility(pay_button, View.INVISIBLE);
            ViewUtils.visibility(menubtn, View.VISIBLE);
        }
        ((TextView) holder.getView(R.id.contract_name)).setText(item.getTitle());

        ViewUtils.setClick(pay_button, position, this);
        ViewUtils.setClick(menubtn, position, this);
    }

    @Override
    public void onClick(View v) {
        // Reads back the row position stored as the view's tag, and falls back to row 0 when there
        // is no tag.
        int position = (Integer) (v.getTag() == null ? 0 : v.getTag());
        switch (v.getId()) {
            case R.id.contract_menu_button:
               BookDownloadItemBean item = getAll().get(position);
                // Saved before the popup opens, because the popup's buttons are handled by the
                // cases below, which read share_id.
                share_id = item.getContractId();
                View parent = View.inflate(getContext(), R.layout.popmarcher, null);
                distencepop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
               break;
            case R.id.pay_button:
                BookDownloadItemBean unpaid = getAll().get(position);
                Intent pay = new Intent(getContext(), PaymentContractActivity2.class);
                // The amount and id are passed as strings.
                pay.putExtra("money", unpaid.getCost() + "");
                pay.putExtra("contractId", unpaid.getContractId() + "");
                getContext().startActivity(pay);
                break;
            case R.id.jindaoyuan:
                // Type 1 leads to the share menu and type 2 to the download screen once the link
                // request succeeds (see display).
                getContractType(""+share_id,1);
                break;
            case R.id.yuandaojin:
                getContractType(""+share_id,2);
                break;
            case R.id.baocun:
                // Opens the download screen with type 3 straight away, without requesting a link
                // first.
                Intent intent = new Intent(getContext(), DownLoadContractFileActivyt.class);
                intent.putExtra("id",share_id);
                intent.putExtra("type",3);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Puts the text on the system clipboard and confirms with a toast.
     */
    public void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData clipData = ClipData.newPlainText("copy", content);
        //把数据集设置到剪贴板
        cmb.setPrimaryClip(clipData);
        Toast.makeText(getContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }


    /**
     * Asks the server for a download link for the contract, sending the user's token. The loading
     * indicator is shown before the request and hidden in both callbacks.
     */
    public void getContractType( String id, final int type){

        RequestParams params = new RequestParams();
        params.put("id", "" + id);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        mFragment.showLoading();
        HomeDao.contractFreeDownload(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> response) {
                mFragment.cancelLoading();
                try {
                    // The reply carries s (success), c (result code), m (message) and d (download
                    // id).
                    JSONObject object = new JSONObject(response.getData());
                    boolean s = object.optBoolean("s");
                    String c = object.optString("c");
                    String msg = object.optString("m");
                    // optLong gives 0 when d is missing.
                    Long downId = object.optLong("d");
                    if (s) {
                        // Code 1 builds the link from the returned file path. Code 2 builds a
                        // download endpoint link from d and the token. Code 4 only shows the
                        // message. Any other code does nothing.
                        if (TextUtils.equals(c,"1")) {
                            String pdf = object.optString("value");
                            share_url = UrlConstant.getMergedURL(
                                    UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC,pdf);
                            display(type);
                        } else if(TextUtils.equals(c,"2")){
                            share_url = UrlConstant.getMergedURL(
                                    UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC,"/contract/downloadFile?downId="+downId+"&k="+LoginManagerNew.getInstance().getUserEntity().getToken());
                            display(type);
                        }else if(TextUtils.equals(c,"4")){
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(final Result<String> response) {
                mFragment.cancelLoading();
            }
        });
    }
    /**
     * 1 opens the share menu anchored at rootView, 2 opens the download screen for share_id, and
     * any other value is ignored.
     */
    public void display( int type){
        switch(type){
            case 1:
                menuWindow.showWindow(rootView);
                break;
            case 2:
                Intent intent = new Intent(getContext(), DownLoadContractFileActivyt.class);
                intent.putExtra("id",share_id);
                intent.putExtra("type",2);
                getContext().startActivity(intent);
                break;
        }
    }
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 隐藏弹出窗口
            menuWindow.dismiss();
            // The window is already hidden above, so each platform case only starts the share.
            switch (v.getId()) {
                case R.id.tv_weixin:
                    share(Wechat.NAME);
                    break;
                case R.id.tv_friendnet:
                    share(WechatMoments.NAME);
                    break;
                case R.id.tv_qq:
                    share(QQ.NAME);
                    break;
                case R.id.tv_qqzone:
                    share(QZone.NAME);
                    break;
                case R.id.tv_sina:
                    share(SinaWeibo.NAME);
                    break;
                case R.id.bt_cancel:
                    menuWindow.dismiss();
                    break;
                case R.id.tv_copylink:
                    copy(share_url);
                    menuWindow.dismiss();
                    break;
            }
        }
    };
    /**
     * The default title and preview are written into the fields the first time they are empty, so
     * later shares reuse them.
     */
    private void share(String platform) {
        if (TextUtils.isEmpty(share_title)) {
            share_title = "找律师，就上示例法务平台，云计算、人工智能、大数据律师服务平台！";
        }
        if (TextUtils.isEmpty(share_preview)) {
            share_preview = "示例法务平台为云计算、人工智能、大数据律师服务平台。示例法务平台立足10亿用户，提供全方位24小时律师服务。";
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(false);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(share_title);
        oks.setTitleUrl(share_url); // 标题的超链接
        // No image URL is set for Sina Weibo; every other platform gets the shared image URL.
        if (!platform.equals(SinaWeibo.NAME))
            oks.setImageUrl(UrlConstant.URL_SHARE_IMAGE);
        oks.setText(share_preview);
        oks.setUrl(share_url);
        oks.setComment("示例法务平台");
        oks.setSite(getContext().getString(R.string.app_name));
        oks.setSiteUrl(share_url);
        oks.setPlatform(platform);
        oks.show(getContext());
    }
    /**
     * Must be called before getContractType, which uses mFragment for the loading indicator.
     */
    public void setFragment(BDFragment fragment){
        mFragment = fragment;
    }

}
