/*
 * Renders one mail entry as a list row: avatar, name, date, title, unread dot, attachment icon and
 * selection state. init inflates the row layout into this view once and caches its child views.
 * One of the three setData overloads then fills them for each mail. The one-argument overload uses
 * the from-user's picture, the two-argument overload the to-user's picture and nickname. The
 * three-argument overload shows a fixed name and logo, with a selector whose visibility the caller
 * sets.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.WelnotorMail;
import cn.welnotor.android.util.DateUtil;

public class WelnotorMailItemView extends LinearLayout {
    /**
     * Used to fetch drawables and colors from resources.
     */
    private Context mContext;
    private ImageView inboxImg, inboxSelect,iv_landian;
    private TextView inboxName, inboxDate, inboxTitle;
    private LayoutInflater inflater;
    /**
     * Because inflate attaches to this view, the returned view is this layout itself, so setting
     * its background colors the whole row.
     */
    private View view;

    public WelnotorMailItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WelnotorMailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WelnotorMailItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs once from every constructor; the setData overloads rely on the cached views found here.
     */
    private void init(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(
                R.layout.layout_mail_inbox_detail_item_list, this);

        inboxImg = view
                .findViewById(R.id.own_welnotor_mail_inbox_detail_head);

        inboxName = view.findViewById(R.id.own_welnotor_mail_inbox_detail_name);

        inboxDate = view
                .findViewById(R.id.own_welnotor_mail_inbox_detail_date);

        inboxTitle = view
                .findViewById(R.id.own_welnotor_mail_inbox_detail_title);

        inboxSelect = view
                .findViewById(R.id.own_welnotor_mail_inbox_detail_xuanzhong);

        iv_landian = view.findViewById(R.id.iv_landian);




    }

    /**
     * A null or empty picture path is passed on as an empty string. The placeholder shows until
     * the image loads, or stays if it fails.
     */
    public void setData(WelnotorMail welnotorMail) {
        GlideApp.with(this).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                TextUtils.isEmpty(welnotorMail.getFromPic()) ? "" : welnotorMail.getFromPic()))
                .placeholder(R.drawable.moren_touxiang)
                .into(inboxImg);

        // A null nickname falls back to a fixed name, so a reused row never keeps the previous
        // mail's name.
        if (welnotorMail.getNicknameOfFromUser() !=null) {
            inboxName.setText(welnotorMail.getNicknameOfFromUser());
        }else{
            inboxName.setText("示例平台");
        }

        // A createTime of 0 means no time; timeStr stays empty and the date cell is cleared.
        String timeStr = "";
        if(welnotorMail.getCreateTime() != 0){
            timeStr = DateUtil.getConsultTime(welnotorMail.getCreateTime());
        }
        inboxDate.setText( ""+timeStr);

        // Html.fromHtml renders any markup in the title. A null title leaves the text already in
        // the view.
        if (welnotorMail.getTitle() != null) {
            inboxTitle.setText(Html.fromHtml(welnotorMail.getTitle()));
        }

        // The dot is shown only for unread mail and hidden otherwise, on both branches, so reused
        // rows stay correct.
        if (!welnotorMail.getIsRead()){
            iv_landian.setVisibility(VISIBLE);
        }else {
            iv_landian.setVisibility(GONE);
        }

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ly_fujian);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // A file value of 0 removes the attachment icon; any other value puts it at the right end
        // of the name.
        if (welnotorMail.getFile() == 0){
            inboxName.setCompoundDrawables(null, null, null, null);
        }else {
            inboxName.setCompoundDrawables(null, null, drawable, null);
        }

        // Both branches set the selector image and the row background, so a reused row never keeps
        // the other state's look.
        if(welnotorMail.isSelected()){
            inboxSelect
                    .setBackgroundResource(R.drawable.xttz_xuanzhong);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.mail_checked));
        }else{
            inboxSelect
                    .setBackgroundResource(R.drawable.xttz_weixuanzhong);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }
    /**
     * Same steps as the one-argument overload, but it loads the to-user's picture instead of the
     * from-user's.
     */
    public void setData(WelnotorMail welnotorMail,int iscome) {
        GlideApp.with(this).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                TextUtils.isEmpty(welnotorMail.getToPic()) ? "" : welnotorMail.getToPic()))
                .placeholder(R.drawable.moren_touxiang)
                .into(inboxImg);

        if (welnotorMail.getNicknameOfFromUser() !=null) {
            inboxName.setText(welnotorMail.getNicknameOftoUser());
        }else{
            inboxName.setText("");
        }

        String timeStr = "";
        if(welnotorMail.getCreateTime() != 0){
            timeStr = DateUtil.getConsultTime(welnotorMail.getCreateTime());
        }
        inboxDate.setText( ""+timeStr);

        if (welnotorMail.getTitle() != null) {
            inboxTitle.setText(Html.fromHtml(welnotorMail.getTitle()));
        }

        if (!welnotorMail.getIsRead()){
            iv_landian.setVisibility(VISIBLE);
        }else {
            iv_landian.setVisibility(GONE);
        }

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ly_fujian);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (welnotorMail.getFile() == 0){
            inboxName.setCompoundDrawables(null, null, null, null);
        }else {
            inboxName.setCompoundDrawables(null, null, drawable, null);
        }

        if(welnotorMail.isSelected()){
            inboxSelect
                    .setBackgroundResource(R.drawable.xttz_xuanzhong);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.mail_checked));
        }else{
            inboxSelect
                    .setBackgroundResource(R.drawable.xttz_weixuanzhong);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }

    /**
     * Shows a fixed name and the app logo instead of loading a picture. isShowSelect only shows or
     * hides the selector; isSelected still sets the selector's image and the row color.
     */
    public void setData(WelnotorMail welnotorMail,String sort,boolean isShowSelect) {
        inboxName.setText("示例平台");

        String timeStr = "";
        if(welnotorMail.getCreateTime() != 0){
            timeStr = DateUtil.getConsultTime(welnotorMail.getCreateTime());
        }
        inboxDate.setText( ""+timeStr);

        if (welnotorMail.getTitle() != null) {
            inboxTitle.setText(Html.fromHtml(welnotorMail.getTitle()));
        }

        // Set directly, so no network load replaces it later.
        inboxImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_logo));


        if (!welnotorMail.getIsRead()){
            iv_landian.setVisibility(VISIBLE);
        }else {
            iv_landian.setVisibility(GONE);
        }

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ly_fujian);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (welnotorMail.getFile() == 0){
            inboxName.setCompoundDrawables(null, null, null, null);
        }else {
            inboxName.setCompoundDrawables(null, null, drawable, null);
        }

        // A hidden selector takes no space (GONE), so the row's other views move to fill its
        // place.
        if (isShowSelect){
            inboxSelect.setVisibility(VISIBLE);
        }else {
            inboxSelect.setVisibility(GONE);
        }

        if(welnotorMail.isSelected()){
            inboxSelect
                    .setBackgroundResource(R.drawable.xttz_xuanzhong);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.mail_checked));
        }else{
            inboxSelect
                    .setBackgroundResource(R.drawable.xttz_weixuanzhong);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }

}
