/*
 * Renders one consultation row in a list by inflating a fixed item layout into this LinearLayout
 * and filling it from either a Consult or an OwnConsul entity. Every constructor calls init, which
 * has to run before any setData call because each setData overload writes to the child views that
 * init looks up. Each setData overload fills in the title, date, content, law type, author and
 * reply count, and then picks the reward icons. Consult type 0 uses fixed drawables chosen from
 * string flags, while types 1 and 2 hand off to the matching showRedBag overload, which draws the
 * three reward states and their amounts. Rows are recycled, so each overload first hides all three
 * amount labels, and a later bind only shows the amounts it sets itself.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.MoneyUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeConsultItemNewView extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The inflated layout root. LayoutInflater.inflate returns the given root when one is passed,
     * so this is this view itself, and its background marks selection.
     */
    private View rootView;
    private TextView tv_consult_item_title;
    private TextView tv_consult_item_date;
    /**
     * Unread marker. Only the OwnConsul overload of setData shows or hides it.
     */
    private TextView tv_red_round;
    private TextView tv_consult_item_content;
    private TextView tv_consult_item_type;
    private TextView tv_consult_item_reply;
    private TextView tv_lawyer_answer;
    private TextView tv_user_help;

    private TextView tv_consult_item_name;
    private RoundImageView iv_consult_item_head;
    private ImageView iv_caina;
    private ImageView iv_qiangda;
    private ImageView iv_jiangli;
    private ImageView iv_redu;
    /**
     * Divider above the row. Only the position-aware overload ever makes it visible; the other two
     * always hide it.
     */
    private View view_line;
    private ImageView iv_checked;
    /**
     * Shown in place of the reward strip when a type 1 or type 2 consultation is closed.
     */
    private ImageView ivClose;

    //红包布局
    private LinearLayout llQiangDa1;
    /**
     * Amount labels under the three reward icons. Every setData hides all three before branching,
     * and showRedBag reveals only those whose reward was given.
     */
    private TextView tvQiangdaMoney;
    private TextView tvCainaMoney;
    private TextView tvJiangliMoney;

    /**
     * Container of the reward icons. Type 2 consultations hide it entirely.
     */
    private RelativeLayout lv_qiangda;

    public HomeConsultItemNewView(Context context) {
        super(context);
        init(context);
    }

    public HomeConsultItemNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeConsultItemNewView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates the item layout into this view and caches every child once, so later binds do not
     * search the view tree again.
     */
    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_home_consult_list_item_new,
                this);
        lv_qiangda = (RelativeLayout) rootView
                .findViewById(R.id.lv_qiangda);
        tv_consult_item_title = (TextView) rootView
                .findViewById(R.id.tv_consult_item_title);
        tv_consult_item_date = (TextView) rootView
                .findViewById(R.id.tv_consult_item_date);

        tv_red_round = (TextView) rootView
                .findViewById(R.id.tv_red_round);
        tv_consult_item_content = (TextView) rootView
                .findViewById(R.id.tv_consult_item_content);
        tv_consult_item_type = (TextView) rootView
                .findViewById(R.id.tv_consult_item_type);
        tv_consult_item_reply = (TextView) rootView
                .findViewById(R.id.tv_consult_item_reply);
        tv_user_help = (TextView) rootView.findViewById(R.id.tv_user_help);


        tv_consult_item_name = (TextView) rootView.findViewById(R.id.tv_consult_item_name);
        iv_consult_item_head = (RoundImageView) rootView.findViewById(R.id.iv_consult_item_head);

        iv_caina = (ImageView) rootView.findViewById(R.id.iv_caina);
        iv_qiangda = (ImageView) rootView.findViewById(R.id.iv_qiangda);
        iv_jiangli = (ImageView) rootView.findViewById(R.id.iv_jiangli);
        iv_redu = (ImageView) rootView.findViewById(R.id.iv_redu);
        view_line = rootView.findViewById(R.id.view_line);
        iv_checked = (ImageView) rootView.findViewById(R.id.iv_checked);
        ivClose = (ImageView) rootView.findViewById(R.id.ivClose);

        llQiangDa1 = (LinearLayout) rootView.findViewById(R.id.llQiangDa1);
        tvQiangdaMoney = (TextView) rootView.findViewById(R.id.tvQiangdaMoney);
        tvCainaMoney = (TextView) rootView.findViewById(R.id.tvCainaMoney);

        tvJiangliMoney = (TextView) rootView.findViewById(R.id.tvJiangliMoney);
    }

    /**
     * Binds a Consult for a row with no divider. Unlike the position overload, it also applies the
     * selected background and the check icon.
     */
    public void setData(Consult consult) {
        view_line.setVisibility(GONE);
        tv_consult_item_title.setText(consult.getTitle());
        String time = "";
        // A time of 0 means no timestamp, and the label is left empty instead of showing the epoch
        // start. Other values are epoch milliseconds formatted in the device's default time zone.
        if (consult.getTime() != 0) {
            SimpleDateFormat timeFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            time = timeFormat.format(new Date(consult.getTime()));
        }
        tv_consult_item_date.setText(time);
        tv_consult_item_content.setText(consult.getContent());
        tv_consult_item_type.setText(consult.getLawType());

        // When getAnonym() is true, the profile image is loaded from the static domain and the
        // user name is shown. Otherwise the default avatar and the fixed label 匿名 are set with no
        // image request. A null or empty image path is replaced by an empty string before it is
        // merged with the base URL.
        if (consult.getAnonym()) {
            ImageLoader.getInstance().displayImage(
                    UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_U_STATIC,  TextUtils.isEmpty(consult.getProfileImage()) ? "" : consult.getProfileImage()),
                    iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
            tv_consult_item_name.setText(consult.getUserName());

        } else {
            iv_consult_item_head.setImageResource(R.drawable.moren_touxiang);
            tv_consult_item_name.setText("匿名");
        }

        // The reply label reads 解答 followed by the count, grey for zero and blue otherwise. For
        // example, 3 replies gives 解答3 in blue.
        if (consult.getLawyerReplyCount() == 0) {
            tv_consult_item_reply.setTextColor(getResources().getColor(R.color.comm_touming_gray));
            tv_consult_item_reply.setText("解答0");
        } else {
            tv_consult_item_reply.setTextColor(getResources().getColor(R.color.common_font_blue));
            tv_consult_item_reply.setText("解答" + consult.getLawyerReplyCount());
        }

        // Resets what an earlier bind of a recycled row may have changed: the amounts are hidden
        // and the reward container is shown again, since type 2 hides it. A consult type outside
        // 0–2 then leaves the reward icons exactly as the previous bind drew them.
        tvQiangdaMoney.setVisibility(GONE);
        tvCainaMoney.setVisibility(GONE);
        tvJiangliMoney.setVisibility(GONE);
        lv_qiangda.setVisibility(VISIBLE);
        if (consult.getConsultType() == 0) {//普通咨询
            iv_qiangda.setVisibility(VISIBLE);
            llQiangDa1.setVisibility(VISIBLE);
            ivClose.setVisibility(GONE);
            // For type 0, null and any value other than "1" give the same default drawable for
            // each icon. The first icon has a third look: when isFirst is "1", a firstResult of
            // "1" gives hongbao_07 and anything else gives hongbao_04.
            if (consult.getIsFirst() == null) {
                iv_qiangda.setImageResource(R.drawable.hongbao_01);
            } else if (TextUtils.equals(consult.getIsFirst(), "1")) {
                if (TextUtils.equals(consult.getFirstResult(), "1")) {
                    iv_qiangda.setImageResource(R.drawable.hongbao_07);
                } else {
                    iv_qiangda.setImageResource(R.drawable.hongbao_04);
                }
            } else {
                iv_qiangda.setImageResource(R.drawable.hongbao_01);
            }
            if (consult.getIsAccept() == null) {
                iv_caina.setImageResource(R.drawable.hongbao_02);
            } else if (TextUtils.equals(consult.getIsAccept(), "1")) {
                iv_caina.setImageResource(R.drawable.hongbao_05);
            } else {
                iv_caina.setImageResource(R.drawable.hongbao_02);
            }
            if (consult.getIsAward() == null) {
                iv_jiangli.setImageResource(R.drawable.hongbao_03);
            } else if (TextUtils.equals(consult.getIsAward(), "1")) {
                iv_jiangli.setImageResource(R.drawable.hongbao_06);
            } else {
                iv_jiangli.setImageResource(R.drawable.hongbao_03);
            }
        } else if (consult.getConsultType() == 1) {//抢答咨询
            // Type 1 keeps the container visible and lets showRedBag set the icons, the amounts
            // and the closed marker.
            showRedBag(consult);
        } else if (consult.getConsultType() == 2) {
            // Type 2 hides the container but still runs showRedBag, so the views inside it are set
            // up in the same way as for type 1.
            lv_qiangda.setVisibility(GONE);
            showRedBag(consult);
        }

        // A heat of "1" to "3" picks redu1 to redu3, and null falls back to redu1. Any other
        // non-null value leaves the image from the previous bind.
        if (consult.getConsultHeat() != null) {
            if (TextUtils.equals(consult.getConsultHeat(), "1")) {
                iv_redu.setImageResource(R.drawable.redu1);
            } else if (TextUtils.equals(consult.getConsultHeat(), "2")) {
                iv_redu.setImageResource(R.drawable.redu2);
            } else if (TextUtils.equals(consult.getConsultHeat(), "3")) {
                iv_redu.setImageResource(R.drawable.redu3);
            }
        } else {
            iv_redu.setImageResource(R.drawable.redu1);
        }

        // Both branches set both the background and the check mark, so a recycled row cannot carry
        // over the other selection state.
        if (consult.isSelected()) {
            rootView.setBackgroundColor(mContext.getResources().getColor(
                    R.color.mail_checked));
            iv_checked.setVisibility(View.VISIBLE);
        } else {
            rootView.setBackgroundColor(mContext.getResources().getColor(
                    R.color.white));
            iv_checked.setVisibility(View.GONE);
        }


    }

    /**
     * Binds a user's own consultation. It differs from the Consult overload in three ways: it
     * formats the date through DateUtil.getConsultTime, it does not set the reward container or
     * the closed marker for type 0, and it drives the unread marker.
     */
    public void setData(OwnConsul consult) {
        view_line.setVisibility(GONE);
        tv_consult_item_title.setText(consult.getTitle());
        String time = "";
        if (consult.getTime() != 0) {
            time = DateUtil.getConsultTime(consult.getTime());
        }
        tv_consult_item_date.setText(time);
        tv_consult_item_content.setText(consult.getContent());
        tv_consult_item_type.setText(consult.getLawType());

        if (consult.getAnonym()) {
            ImageLoader.getInstance().displayImage(
                    UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(consult.getProfileImage()) ? "" : consult.getProfileImage()),
                    iv_consult_item_head,
                    ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
            tv_consult_item_name.setText(consult.getUserName());

        } else {
            iv_consult_item_head.setImageResource(R.drawable.moren_touxiang);
            tv_consult_item_name.setText("匿名");
        }

        if (consult.getLawyerReplyCount() == 0) {
            tv_consult_item_reply.setTextColor(getResources().getColor(R.color.comm_touming_gray));
            tv_consult_item_reply.setText("解答0");
        } else {
            tv_consult_item_reply.setTextColor(getResources().getColor(R.color.common_font_blue));
            tv_consult_item_reply.setText("解答" + consult.getLawyerReplyCount());
        }

        // The first reward icon is shown for every type, and the amount labels start hidden, so
        // only rewards that showRedBag confirms display a sum.
        iv_qiangda.setVisibility(VISIBLE);
        tvQiangdaMoney.setVisibility(GONE);
        tvCainaMoney.setVisibility(GONE);
        tvJiangliMoney.setVisibility(GONE);
        if (consult.getConsultType() == 0) {//普通咨询
            if (consult.getIsFirst() == null) {
                iv_qiangda.setImageResource(R.drawable.hongbao_01);
            } else if (TextUtils.equals(consult.getIsFirst(), "1")) {
                if (TextUtils.equals(consult.getFirstResult(), "1")) {
                    iv_qiangda.setImageResource(R.drawable.hongbao_07);
                } else {
                    iv_qiangda.setImageResource(R.drawable.hongbao_04);
                }
            } else {
                iv_qiangda.setImageResource(R.drawable.hongbao_01);
            }
            if (consult.getIsAccept() == null) {
                iv_caina.setImageResource(R.drawable.hongbao_02);
            } else if (TextUtils.equals(consult.getIsAccept(), "1")) {
                iv_caina.setImageResource(R.drawable.hongbao_05);
            } else {
                iv_caina.setImageResource(R.drawable.hongbao_02);
            }
            if (consult.getIsAward() == null) {
                iv_jiangli.setImageResource(R.drawable.hongbao_03);
            } else if (TextUtils.equals(consult.getIsAward(), "1")) {
                iv_jiangli.setImageResource(R.drawable.hongbao_06);
            } else {
                iv_jiangli.setImageResource(R.drawable.hongbao_03);
            }
        }  else if (consult.getConsultType() == 1) {//抢答咨询
            showRedBag(consult);
        } else if (consult.getConsultType() == 2) {
            lv_qiangda.setVisibility(GONE);
            showRedBag(consult);
        }

        if (consult.getConsultHeat() != null) {
            if (TextUtils.equals(consult.getConsultHeat(), "1")) {
                iv_redu.setImageResource(R.drawable.redu1);
            } else if (TextUtils.equals(consult.getConsultHeat(), "2")) {
                iv_redu.setImageResource(R.drawable.redu2);
            } else if (TextUtils.equals(consult.getConsultHeat(), "3")) {
                iv_redu.setImageResource(R.drawable.redu3);
            }
        } else {
            iv_redu.setImageResource(R.drawable.redu1);
        }

        if (consult.isSelected()) {
            rootView.setBackgroundColor(mContext.getResources().getColor(
                    R.color.mail_checked));
            iv_checked.setVisibility(View.VISIBLE);
        } else {
            rootView.setBackgroundColor(mContext.getResources().getColor(
                    R.color.white));
            iv_checked.setVisibility(View.GONE);
        }

        // The marker shows for any non-zero unread count. The login check runs afterwards, so a
        // signed-out user sees no marker whatever the count.
        if (consult.getUnreadNo() == 0) {
            tv_red_round.setVisibility(GONE);
        } else {
            tv_red_round.setVisibility(VISIBLE);
        }
        //未登录，不显示红点
        if (!LoginManagerNew.getInstance().isLogin()) {
            tv_red_round.setVisibility(GONE);
        }

    }

    /**
     * Variant for positional lists. The divider is hidden only at position 0 so that dividers fall
     * between rows, the text fields show an empty string in place of null or empty values, and the
     * selection state is left untouched.
     */
    public void setData(Consult consult, int position) {
        if (position == 0) {
            view_line.setVisibility(GONE);
        } else {
            view_line.setVisibility(VISIBLE);
        }

        tv_consult_item_title.setText(TextUtils.isEmpty(consult.getTitle()) ? "" : consult.getTitle());

        String time = "";
        if (consult.getTime() != 0) {
            SimpleDateFormat timeFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            time = timeFormat.format(new Date(consult.getTime()));
        }
        tv_consult_item_date.setText(time);
        tv_consult_item_content.setText(TextUtils.isEmpty(consult.getContent()) ? "" : consult.getContent());
        tv_consult_item_type.setText(TextUtils.isEmpty(consult.getLawType()) ? "" : consult.getLawType());

        if (consult.getAnonym()) {
            ImageLoader.getInstance().displayImage(
                    UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(consult.getProfileImage()) ? "" : consult.getProfileImage()),
                    iv_consult_item_head,
                    ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
            tv_consult_item_name.setText(!TextUtils.isEmpty(consult.getUserName()) ? consult.getUserName() : "");

        } else {
            iv_consult_item_head.setImageResource(R.drawable.moren_touxiang);
            tv_consult_item_name.setText("匿名");
        }

        if (consult.getLawyerReplyCount() == 0) {
            tv_consult_item_reply.setTextColor(getResources().getColor(R.color.comm_touming_gray));
            tv_consult_item_reply.setText("解答0");
        } else {
            tv_consult_item_reply.setTextColor(getResources().getColor(R.color.common_font_blue));
            tv_consult_item_reply.setText("解答" + consult.getLawyerReplyCount());
        }

        tvQiangdaMoney.setVisibility(GONE);
        tvCainaMoney.setVisibility(GONE);
        tvJiangliMoney.setVisibility(GONE);
        // The first reward icon is made visible before branching. Type 0 also restores the strip
        // and hides the closed marker that a closed consultation may have left on this recycled
        // row.
        iv_qiangda.setVisibility(VISIBLE);

        if (consult.getConsultType() == 0) {//普通咨询
            llQiangDa1.setVisibility(VISIBLE);
            ivClose.setVisibility(GONE);
            if (consult.getIsFirst() == null) {
                iv_qiangda.setImageResource(R.drawable.hongbao_01);
            } else if (TextUtils.equals("1", consult.getIsFirst())) {
                if (TextUtils.equals(consult.getFirstResult(), "1")) {
                    iv_qiangda.setImageResource(R.drawable.hongbao_07);
                } else {
                    iv_qiangda.setImageResource(R.drawable.hongbao_04);
                }
            } else {
                iv_qiangda.setImageResource(R.drawable.hongbao_01);
            }
            if (consult.getIsAccept() == null) {
                iv_caina.setImageResource(R.drawable.hongbao_02);
            } else if (TextUtils.equals(consult.getIsAccept(), "1")) {
                iv_caina.setImageResource(R.drawable.hongbao_05);
            } else {
                iv_caina.setImageResource(R.drawable.hongbao_02);
            }
            if (consult.getIsAward() == null) {
                iv_jiangli.setImageResource(R.drawable.hongbao_03);
            } else if (TextUtils.equals(consult.getIsAward(), "1")) {
                iv_jiangli.setImageResource(R.drawable.hongbao_06);
            } else {
                iv_jiangli.setImageResource(R.drawable.hongbao_03);
            }
        } else if (consult.getConsultType() == 1) {//抢答咨询
            showRedBag(consult);
        } else if (consult.getConsultType() == 2) {
            lv_qiangda.setVisibility(GONE);
            showRedBag(consult);
        }

        if (consult.getConsultHeat() != null) {
            if (TextUtils.equals(consult.getConsultHeat(), "1")) {
                iv_redu.setImageResource(R.drawable.redu1);
            } else if (TextUtils.equals(consult.getConsultHeat(), "2")) {
                iv_redu.setImageResource(R.drawable.redu2);
            } else if (TextUtils.equals(consult.getConsultHeat(), "3")) {
                iv_redu.setImageResource(R.drawable.redu3);
            }
        } else {
            iv_redu.setImageResource(R.drawable.redu1);
        }
    }

    /**
     * Draws the reward strip for types 1 and 2. A closed consultation swaps the strip for the
     * closed marker. Each reward icon switches to its opened drawable with an amount label when
     * that reward was given, and to its default drawable otherwise.
     */
    private void showRedBag(OwnConsul consult) {
        iv_qiangda.setVisibility(VISIBLE);
        iv_caina.setVisibility(VISIBLE);
        iv_jiangli.setVisibility(VISIBLE);

        if (consult.isClosed()) {
            llQiangDa1.setVisibility(GONE);
            ivClose.setVisibility(VISIBLE);
        } else {
            llQiangDa1.setVisibility(VISIBLE);
            ivClose.setVisibility(GONE);
        }
        //0-未抢 1-抢过 2-被撤销
        switch (consult.getFirstGiven()) {
            case 0:
                iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_moren);
                break;
            case 1:
                iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_dakai);
                tvQiangdaMoney.setVisibility(VISIBLE);
                // The stored amount is concatenated into a string and passed to
                // MoneyUtil.fenToYuan, and the result is prefixed with 奖￥ to form the label.
                tvQiangdaMoney.setText("奖￥" + MoneyUtil.fenToYuan(consult.getFirstMoney() + ""));
                break;
            case 2:
                iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_beicexiao);
                break;
        }
        // The accept and reward amounts follow the same rule as the first one. The label is made
        // visible only when the reward was given, and this relies on setData having hidden it
        // beforehand.
        if (consult.isAcceptGiven()) {
            iv_caina.setImageResource(R.drawable.zxzx_02caina_dakai);
            tvCainaMoney.setVisibility(VISIBLE);
            tvCainaMoney.setText("奖￥" + MoneyUtil.fenToYuan(consult.getAcceptMoney() + ""));
        } else {
            iv_caina.setImageResource(R.drawable.zxzx_02caina_moren);
        }
        if (consult.isRewardGiven()) {
            iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
            tvJiangliMoney.setVisibility(VISIBLE);
            tvJiangliMoney.setText("奖￥" + MoneyUtil.fenToYuan(consult.getRewardMoney() + ""));
        } else {
            iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
        }
    }

    /**
     * Same logic as the OwnConsul overload, applied to a Consult. Keep the two in step when
     * changing reward drawables or labels, so both lists look alike.
     */
    private void showRedBag(Consult consult) {
        iv_qiangda.setVisibility(VISIBLE);
        iv_caina.setVisibility(VISIBLE);
        iv_jiangli.setVisibility(VISIBLE);

        if (consult.isClosed()) {
            llQiangDa1.setVisibility(GONE);
            ivClose.setVisibility(VISIBLE);
        } else {
            llQiangDa1.setVisibility(VISIBLE);
            ivClose.setVisibility(GONE);
        }
        //0-未抢 1-抢过 2-被撤销
        switch (consult.getFirstGiven()) {
            case 0:
                iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_moren);
                break;
            case 1:
                iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_dakai);
                tvQiangdaMoney.setVisibility(VISIBLE);
                tvQiangdaMoney.setText("奖￥" + MoneyUtil.fenToYuan(consult.getFirstMoney() + ""));
                break;
            case 2:
                iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_beicexiao);
                break;
        }
        if (consult.isAcceptGiven()) {
            iv_caina.setImageResource(R.drawable.zxzx_02caina_dakai);
            tvCainaMoney.setVisibility(VISIBLE);
            tvCainaMoney.setText("奖￥" + MoneyUtil.fenToYuan(consult.getAcceptMoney() + ""));
        } else {
            iv_caina.setImageResource(R.drawable.zxzx_02caina_moren);
        }
        if (consult.isRewardGiven()) {
            iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
            tvJiangliMoney.setVisibility(VISIBLE);
            tvJiangliMoney.setText("奖￥" + MoneyUtil.fenToYuan(consult.getRewardMoney() + ""));
        } else {
            iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
        }
    }


}
