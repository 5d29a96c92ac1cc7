/*
 * Lists dynamics for the logged-in user's own id from the dynamicListAll endpoint, binding each to
 * a DynamicItemNew row. The content and user-info areas open the detail screen, the offline area
 * opens a dialog with the update time and reason, and clickItem handles praise and the arrow menu.
 * initRightPop builds the edit/delete popup once in onCreate, and showRightPop sets the per-item
 * edit action before showing it. An OK result from any started activity reloads the list.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.popup.EasyPopup;
import cn.welnotor.android.voiceorder.view.DynamicItemNew;

import com.loopj.android.http.RequestParams;

import java.util.List;

public class LawyerDynamicListActivity extends BaseTitleActivity {
    private WelnoTorPullToRefresh pullToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_lawyer_dynamic);
        setTitleText("律师动态");
        setBaseLineHidden(true);
        pullToRefresh = (WelnoTorPullToRefresh) findViewById(R.id.pullToRefresh);
        // A divider height of 0 leaves the rows to draw their own spacing against the white
        // background.
        pullToRefresh.getListView().setDividerHeight(0);
        pullToRefresh.setBackgroundColor(getResources().getColor(R.color.white));
        pullToRefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> uiHandler) {

                RequestParams params = new RequestParams();
                // userId is the logged-in user's own id and k is that user's token, so a user
                // entity must exist before this screen loads.
                params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                HttpRequestUtil.pageDataRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/dynamicListAll", uiHandler, params, DynamicDetailEntity.class);
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent, List list) {
                // Every list item is cast to DynamicDetailEntity; any other item type would throw
                // ClassCastException here.
                final DynamicDetailEntity da = ((DynamicDetailEntity) list.get(i));
                // A recycled row is reused as a DynamicItemNew, and a new one is built only when
                // there is none.
                DynamicItemNew din = convertView == null ? new DynamicItemNew(getBaseContext()) : (DynamicItemNew) convertView;

                // Only the last row passes true, e.g. in a 3-item page only i == 2 does.
                if (i == list.size() - 1) {
                    din.setData(da, true);
                } else {
                    din.setData(da, false);
                }
                din.pav_view.setData2(da, true);

                // The arrow is hidden on these rows, and the card areas below take the taps
                // instead.
                din.ivArrows.setVisibility(View.GONE);
                din.rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DynamicDetailActivity.invoke(LawyerDynamicListActivity.this, da.getId());
                    }
                });
                // Tapping the offline area opens a dialog for this item built by showDialog.
                din.rlOffline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(da);
                    }
                });
                din.rlUserInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DynamicDetailActivity.invoke(LawyerDynamicListActivity.this, da.getId());
                    }
                });
                // Reattaching on every bind keeps praise and arrow actions tied to the item now
                // shown in a recycled row.
                clickItem(din, da);
                return din;
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l, List list) {

            }
        });
        // refresh() triggers the first onLoadData call; the popup is built once here for all rows.
        pullToRefresh.refresh();
        initRightPop();
    }

    /**
     * Inflates the dialog, shows it through DialogUtil, then fills the time from getUpdateTime()
     * formatted by DateUtil.getConsultTime and the cause from getReason(); confirm closes it with
     * DialogUtil.cancel().
     */
    public void showDialog(DynamicDetailEntity da) {
        View detailView = View.inflate(LawyerDynamicListActivity.this, R.layout.dialog_dynamic_offline, null);
        DialogUtil.showView(LawyerDynamicListActivity.this, detailView);
        TextView tvTime = (TextView) detailView.findViewById(R.id.tvTime);
        TextView tvCause = (TextView) detailView.findViewById(R.id.tvCause);
        tvTime.setText(DateUtil.getConsultTime(da.getUpdateTime()));
        tvCause.setText(da.getReason());
        TextView btnConfirm = (TextView) detailView.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the list whatever the requestCode was, e.g. after
        // PublishDynamicActivity returns from an edit.
        if (resultCode == RESULT_OK) {
            pullToRefresh.refresh();
        }
    }

    /**
     * 初始化实例，简单点使用
     */
    private EasyPopup easyPopup;

    /**
     * Sets the icons and labels of the first two popup rows once and hides the other two; the
     * per-item edit action is set in showRightPop.
     */
    private void initRightPop() {

        easyPopup = EasyPopup.create().setContext(this).setContentView(R.layout.popupwindow_homepage_right2)//设置布局文件
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RelativeLayout layout = view.findViewById(R.id.popupwindow_homepage_right_layout1);
                        RelativeLayout layout1 = view.findViewById(R.id.popupwindow_homepage_right_layout2);
                        RelativeLayout layout2 = view.findViewById(R.id.popupwindow_homepage_right_layout3);
                        RelativeLayout layout3 = view.findViewById(R.id.popupwindow_homepage_right_layout4);
                        ImageView imageView = view.findViewById(R.id.popupwindow_homepage_right_layout1_img);
                        ImageView imageView1 = view.findViewById(R.id.popupwindow_homepage_right_layout2_img);
                        TextView textView1 = view.findViewById(R.id.popupwindow_homepage_right_layout1_tv);
                        TextView textView2 = view.findViewById(R.id.popupwindow_homepage_right_layout2_tv);
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.article_icon_bianji));
                        imageView1.setImageDrawable(getResources().getDrawable(R.drawable.article_icon_shanchu3));
                        textView1.setText("编辑");
                        textView2.setText("删除");
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        layout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        layout2.setVisibility(View.GONE);
                        layout3.setVisibility(View.GONE);
                    }
                }).setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)//背景变暗
                .setDimValue(0.5f)//背景变暗
                .apply();
    }

    private void showRightPop(View v, DynamicDetailEntity da) {
        // With a density of 3 and a 60px-wide anchor, xoff = 60 - 30 = 30; an anchor 20px high
        // gives yoff = (60 - 20) / 2 = 20.
        int xoff = DensityUtil.dp2px(this, 20) - v.getWidth() / 2;
        int yoff = (60 - v.getHeight()) / 2;
        // Replaced on every show so that edit opens PublishDynamicActivity with the item whose
        // arrow was tapped.
        easyPopup.findViewById(R.id.popupwindow_homepage_right_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑
                PublishDynamicActivity.invoke(LawyerDynamicListActivity.this, da);
            }
        });
        easyPopup.findViewById(R.id.popupwindow_homepage_right_layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        easyPopup.showAtAnchorView(v, 2, 4, xoff, yoff);

    }

    /**
     * A guest is sent to login; a logged-in user who has already praised, as the selected state
     * shows, gets a toast; otherwise DynamicDetailActivity.praise updates the praise view and the
     * count view. The arrow listener opens the popup for this item.
     */
    public void clickItem(final DynamicItemNew dynamicItem, final DynamicDetailEntity da) {
        dynamicItem.tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (LoginManagerNew.getInstance().isLogin()) {
                    if (dynamicItem.tvPraise.isSelected()) {
                        showToast("您已点赞过");
                    } else {
                        DynamicDetailActivity.praise(LawyerDynamicListActivity.this, pullToRefresh, da, dynamicItem.tvPraise, dynamicItem.good_num2);
                    }
                } else IntentUtil.startLoginActivity(LawyerDynamicListActivity.this);
            }
        });
        dynamicItem.ivArrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightPop(dynamicItem.ivArrows, da);
            }
        });
    }
}
