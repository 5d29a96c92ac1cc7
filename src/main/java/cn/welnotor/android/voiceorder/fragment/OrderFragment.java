/*
 * Shows a three-tab screen whose pager pages are consultation, order and contract lists, with tab
 * headers that restyle themselves, move the pager and record the active tab in `type`. An edit
 * button switches the consultation or contract list into multi-select mode, and a second button
 * deletes the selected items. Both buttons act on static state held by the list fragment classes:
 * `hl_consult`, `list` and `isMulChoice` on `MyConsultListFragment`, and `mCurrentFragment` on
 * `MyHetongListFragment`. Consultations are deleted through `HomeDao.deleteConsult`, and contracts
 * through a confirm dialog. The message button and the edit button send users who are not logged
 * in to the login screen.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.NewsFragmentAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.fragment.BDFragmentNew;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.oneservice.im.ui.widget.DragPointView;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.MyViewPager;
import cn.welnotor.android.voiceorder.activity.MessageActivity;
import cn.welnotor.android.voiceorder.view.NoSearchView;
import cn.welnotor.android.xorders.ui.MyOrderListFragment;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

    public class OrderFragment extends WelnotorBaseFragment implements View.OnClickListener {
        private View view;
        private MyViewPager vp_owncollect_show;
        private List<Fragment> fragmentList;
        private NewsFragmentAdapter adapter;

        private TextView tiwen;
        private TextView order;
        private TextView hetong;

        private ImageView img_tiao1;
        private ImageView img_tiao2;
        private ImageView img_tiao3;

        private LinearLayout ll1;
        private LinearLayout ll2;
        private LinearLayout ll3;

        /**
         * Set only by the tab handlers. The edit and delete handlers act only when it is 1 or 3,
         * so on the orders tab (2) both buttons do nothing.
         */
        private int type = 1;//1咨询2订单3合同
        private ImageView bt_message;
        /**
         * Static and reassigned in each `init`, so other classes reach the badge of the most
         * recently created instance.
         */
        public static DragPointView seal_num;
        private NoSearchView no_search;

        /**
         * Static like `seal_num`, pointing at the views of the last inflated layout.
         */
        public static TextView dian1, dian2;

        private TextView tv_bianji;
        private Button bt_release_consult;

        @Override
        protected View getContentView(LayoutInflater inflater) {
            // `init` runs here, so every view is bound and the initial tab is selected before the
            // content view is returned.
            view = getLayoutInflater().inflate(R.layout.order_fragment, null);
            init();
            return view;
        }

        private void init() {
            vp_owncollect_show = view.findViewById(R.id.vp_owncollect_show);

            tiwen = view.findViewById(R.id.tiwen);
            order = view.findViewById(R.id.order);
            hetong = view.findViewById(R.id.hetong);

            img_tiao1 = view.findViewById(R.id.img_tiao1);
            img_tiao2 = view.findViewById(R.id.img_tiao2);
            img_tiao3 = view.findViewById(R.id.img_tiao3);

            ll1 = view.findViewById(R.id.ll1);
            ll2 = view.findViewById(R.id.ll2);
            ll3 = view.findViewById(R.id.ll3);
            bt_message = view.findViewById(R.id.bt_message);
            seal_num = view.findViewById(R.id.seal_num);
            no_search = view.findViewById(R.id.no_search);

            dian1 = view.findViewById(R.id.dian1);
            dian2 = view.findViewById(R.id.dian2);

            tv_bianji = view.findViewById(R.id.tv_bianji);
            bt_release_consult = view.findViewById(R.id.bt_release_consult);

            ll1.setOnClickListener(this);
            ll2.setOnClickListener(this);
            ll3.setOnClickListener(this);

            tv_bianji.setOnClickListener(this);
            bt_message.setOnClickListener(this);
            bt_release_consult.setOnClickListener(this);

            // Page order matters: index 0 holds consultations, 1 orders and 2 contracts, matching
            // the `setCurrentItem` calls in the tab handlers.
            fragmentList = new ArrayList<>();
            fragmentList.add(new MyConsultListFragment());
            fragmentList.add(new MyOrderListFragment());
            fragmentList.add(new MyHetongListFragment());

            adapter = new NewsFragmentAdapter(getActivity().getSupportFragmentManager(), fragmentList);
            vp_owncollect_show.setAdapter(adapter);
            vp_owncollect_show.setSelected(false);
            // With only three pages, a limit of 3 keeps every page attached while another is
            // shown.
            vp_owncollect_show.setOffscreenPageLimit(3);
            // Runs the `ll1` branch of `onClick`, so the screen starts on the consultation tab
            // with `type` set to 1.
            ll1.callOnClick();


        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_bianji:
                    // Editing needs a logged-in user; otherwise the login screen opens and nothing
                    // else changes.
                    if (!(LoginManagerNew.getInstance().isLogin())) {
                        IntentUtil.startLoginActivity(getBaseActivity());
                        return;
                    }
                    if (type == 1) {
                        // The button's own label is the mode flag: the edit label means not
                        // editing, and any other text (the cancel label) means editing.
                        if (TextUtils.equals(tv_bianji.getText(), "编辑")) {
                            // With no consultation data the edit mode is not entered, and a toast
                            // explains why.
                            if (MyConsultListFragment.hl_consult.getData() == null || MyConsultListFragment.hl_consult.getData().size() <= 0) {
                                showToast("无可编辑的咨询");
                                break;
                            }
                            // Entering edit mode relabels both buttons, shows the delete button
                            // and sets `isMulChoice`, which the consultation list reads to show
                            // selection.
                            tv_bianji.setText("取消");
                            bt_release_consult.setText("删除");
                            bt_release_consult.setVisibility(View.VISIBLE);
                            MyConsultListFragment.isMulChoice = true;
                        } else {
                            // Leaving edit mode clears the selection on every item and then
                            // notifies the list, so no checkmarks remain when edit mode is entered
                            // again.
                            for (int i = 0; i < MyConsultListFragment.hl_consult.getData().size(); i++) {
                                ((OwnConsul) MyConsultListFragment.hl_consult.getData().get(i)).setSelected(false);
                            }
                            MyConsultListFragment.hl_consult.notifydatachanged();
                            tv_bianji.setText("编辑");
                            bt_release_consult.setVisibility(View.GONE);
                            MyConsultListFragment.isMulChoice = false;
                        }
                        break;
                    } else if (type == 3) {
                        // All contract checks are cleared on both entering and leaving, so each
                        // edit session starts with nothing selected.
                        MyHetongListFragment.mCurrentFragment.checkAll(false);
                        if (tv_bianji.getText().equals("编辑")) {
                            tv_bianji.setText("取消");
                            bt_release_consult.setVisibility(View.VISIBLE);
                            MyHetongListFragment.mCurrentFragment.checkDelete(true);
                        } else {
                            tv_bianji.setText("编辑");
                            bt_release_consult.setVisibility(View.GONE);
                            MyHetongListFragment.mCurrentFragment.checkDelete(false);
                        }
                    }
                    break;
                case R.id.bt_message:
                    // Same login gate as the edit button: the message screen is opened only for a
                    // logged-in user.
                    if (LoginManagerNew.getInstance().isLogin()) {
                        Intent intent = new Intent(getContext(), MessageActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        IntentUtil.startLoginActivity(getBaseActivity());
                    }
                    break;
                case R.id.bt_release_consult:
                    if (type == 1) {
                        String id = "";
                        // Joins the ids of the selected items, each followed by a comma. For
                        // example, selected ids 12 and 40 give "12,40,".
                        for (int i = 0; i < MyConsultListFragment.list.size(); i++) {
                            if (MyConsultListFragment.list.get(i).isSelected())
                                id = id + MyConsultListFragment.list.get(i).getId() + ",";
                        }
                        // If nothing is selected, a toast is shown and edit mode stays on.
                        if (id.length() == 0) {
                            showToast("请选择删除项");
                            break;
                        }
                        // Drops the trailing comma, so "12,40," becomes "12,40". The length check
                        // above guarantees at least one character.
                        String id2 = id.substring(0, id.length() - 1);
                        RequestParams params = new RequestParams();
                        // The request carries the user token as "k" and the comma-separated ids as
                        // "consultIds".
                        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                        params.put("consultIds", id2);
                        HomeDao.deleteConsult(params, new UIHandler<String>() {
                            @Override
                            public void onSuccess(Result<String> result) throws Exception {
                                // The reply is JSON with a boolean "s" for success and a message
                                // "m". A default text is shown when "m" is empty, and the list is
                                // refreshed in both outcomes.
                                JSONObject jsonObject = new JSONObject(result.getData());
                                boolean success = jsonObject.optBoolean("s");
                                String m = jsonObject.optString("m");
                                if (success) {
                                    m = TextUtils.isEmpty(m) ? "删除成功" : m;
                                    showToast(m);
                                    MyConsultListFragment.hl_consult.refresh();
                                } else {
                                    m = TextUtils.isEmpty(m) ? "删除失败" : m;
                                    showToast(m);
                                    MyConsultListFragment.hl_consult.refresh();
                                }

                            }

                            // On a request error nothing is shown and the list is not refreshed.
                            @Override
                            public void onError(Result<String> result) {

                            }
                        });
                        // These steps run right after the request is sent, not when the reply
                        // arrives, so edit mode is left before the server answers.
                        MyConsultListFragment.list.clear();
                        bt_release_consult.setVisibility(View.GONE);
                        tv_bianji.setText("编辑");
                        MyConsultListFragment.isMulChoice = false;
                        break;
                    } else if (type == 3) {
                        // An empty string from `getDelecteNumber` means no contract is selected,
                        // so a toast is shown and no dialog opens.
                        if (MyHetongListFragment.mCurrentFragment.getDelecteNumber().length() <= 0) {
                            showToast("请选择删除项");
                            break;
                        }
                        // Deletion waits for confirmation. Choosing the positive button deletes
                        // and resets the buttons; choosing the negative one leaves edit mode and
                        // the selection as they are.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
                        builder.setMessage("确定要删除选中项吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyHetongListFragment.mCurrentFragment.deleteHeTong();
                                bt_release_consult.setVisibility(View.GONE);
                                tv_bianji.setText("编辑");
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    }
                    break;
                case R.id.ll1:
                    // The active tab gets dark text and a visible indicator, and the other two get
                    // light text and hidden indicators.
                    tiwen.setTextColor(Color.parseColor("#333333"));
                    order.setTextColor(Color.parseColor("#bbbbbb"));
                    hetong.setTextColor(Color.parseColor("#bbbbbb"));
                    img_tiao1.setVisibility(View.VISIBLE);
                    img_tiao2.setVisibility(View.INVISIBLE);
                    img_tiao3.setVisibility(View.INVISIBLE);
                    // Both branches hide the edit button, so on this tab it is hidden whatever
                    // `num` holds.
                    if (MyConsultListFragment.num != 0) {
                        tv_bianji.setVisibility(View.GONE);
                    } else
                        tv_bianji.setVisibility(View.GONE);
                    type = 1;
                    vp_owncollect_show.setCurrentItem(0);
                    break;
                case R.id.ll2:
                    tiwen.setTextColor(Color.parseColor("#bbbbbb"));
                    order.setTextColor(Color.parseColor("#333333"));
                    hetong.setTextColor(Color.parseColor("#bbbbbb"));
                    img_tiao1.setVisibility(View.INVISIBLE);
                    img_tiao2.setVisibility(View.VISIBLE);
                    img_tiao3.setVisibility(View.INVISIBLE);
                    // The orders tab always hides the edit button.
                    tv_bianji.setVisibility(View.GONE);
                    type = 2;
                    vp_owncollect_show.setCurrentItem(1);
                    break;
                case R.id.ll3:
                    tiwen.setTextColor(Color.parseColor("#bbbbbb"));
                    order.setTextColor(Color.parseColor("#bbbbbb"));
                    hetong.setTextColor(Color.parseColor("#333333"));
                    img_tiao1.setVisibility(View.INVISIBLE);
                    img_tiao2.setVisibility(View.INVISIBLE);
                    img_tiao3.setVisibility(View.VISIBLE);
                    // As on the first tab, both branches hide the edit button regardless of
                    // `BDFragmentNew.num`.
                    if (BDFragmentNew.num != 0) {
                        tv_bianji.setVisibility(View.GONE);
                    } else
                        tv_bianji.setVisibility(View.GONE);
                    type = 3;
                    vp_owncollect_show.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    }
