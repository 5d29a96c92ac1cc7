/*
 * Renders one system-mail row. The constructors inflate the item layout into this LinearLayout and
 * cache its child views, and setData then fills them from a WelnotorMail. setData reads the mail's
 * time, content, read flag, attachment flag and selected flag, and turns them into text,
 * compound-drawable icons and selected styling. Every constructor calls initView, so the cached
 * views exist before setData runs.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.WelnotorMail;
import cn.welnotor.android.util.DateUtil;

public class SysBoxView extends LinearLayout {
    private Context context;
    /**
     * Holds the root returned by inflate. Because the layout is attached to this, the root is this
     * view itself, so its background is the row background.
     */
    private View view= null;
    private TextView txtName;
    private TextView txtDate;
    private TextView txtContent;
    private ImageView inboxSelect;

    public SysBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public SysBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SysBoxView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_mail_sys_item_list,this);

        txtName = (TextView) view.findViewById(R.id.own_welnotor_mail_sys_name);
        txtDate = (TextView) view.findViewById(R.id.own_welnotor_mail_sys_date);
        txtContent = (TextView) view.findViewById(R.id.own_welnotor_mail_sys_content);
        inboxSelect = (ImageView) view.findViewById(R.id.own_welnotor_mail_inbox_detail_xuanzhong);
    }

    public void setData(WelnotorMail data) {
        // The sender label is a fixed string and is not taken from the mail.
        txtName.setText("示例平台");

        String timestamp="";
        // A create time of 0 leaves the date text empty instead of formatting it.
        if (data.getCreateTime() != 0) {
            timestamp = DateUtil.getConsultTime(data.getCreateTime());
        }
        txtDate.setText(timestamp + "");

        // A null content leaves whatever text the view already shows.
        if (data.getContent() != null){
            txtContent.setText(data.getContent());
        }

        // setCompoundDrawables draws each drawable with the bounds it already has, so bounds are
        // set to the minimum size first; without this the icons would have empty bounds.
        Drawable mail_not_read = context.getResources().getDrawable(R.drawable.wdly_weidu);
        mail_not_read.setBounds(0,0,mail_not_read.getMinimumWidth(),mail_not_read.getMinimumHeight());
        Drawable mail_has_read = context.getResources().getDrawable(R.drawable.wdly_yidu);
        mail_has_read.setBounds(0,0,mail_has_read.getMinimumWidth(),mail_has_read.getMinimumHeight());
        // Unread mail puts the not-read icon to the right of the name, and read mail puts the read
        // icon there.
        if (!data.getIsRead()){
            txtName.setCompoundDrawables(null,null,mail_not_read,null);
        } else {
            txtName.setCompoundDrawables(null,null,mail_has_read,null);
        }

        Drawable mail_attachment = context.getResources().getDrawable(R.drawable.wdly_fujian);
        mail_attachment.setBounds(0,0,mail_attachment.getMinimumWidth(),mail_attachment.getMinimumHeight());
        // A file value of 0 clears the date's icons; any other value puts the attachment icon on
        // its left.
        if (data.getFile() == 0){
            txtDate.setCompoundDrawables(null,null,null,null);
        } else {
            txtDate.setCompoundDrawables(mail_attachment,null,null,null);
        }

        // Selected rows get the mail_checked background and show the select mark; other rows go
        // white and remove the mark from layout with GONE.
        if (data.isSelected()) {
            view.setBackgroundColor(context.getResources().getColor(R.color.mail_checked));
            inboxSelect.setVisibility(VISIBLE);
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
            inboxSelect.setVisibility(GONE);
        }
    }
}
