/*
 * Binds law office entries to list rows: name, address and phone as plain text, the website as an
 * underlined link that opens a browser on tap, and a logo loaded from the topic domain.
 * CommonAdapter inflates the row layout passed to its constructor and calls convert for each item.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawAddress2;
import cn.welnotor.android.util.CommonAdapter;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.ViewHolder;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LawOfficeAdapter extends CommonAdapter<LawAddress2> {

    private Context mContext;

    public LawOfficeAdapter(Context context, List<LawAddress2> mDatas) {
        super(context, mDatas, R.layout.layout_law_office_list_item);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder helper, final LawAddress2 item) {

        // CommonAdapter's ViewHolder setters return the holder, so the three text fields are set
        // in one chained expression.
        helper.setText(R.id.law_office_list_item_name, item.getName())
                .setText(R.id.law_office_list_item_address, item.getAddress())
                .setText(R.id.law_office_list_item_phone, item.getPhone());

        TextView tv_web = (TextView) helper.getView(R.id.law_office_list_item_web);

        // A null website concatenates to the text null inside the underline tags, which the next
        // check clears.
        String text = "<u>" + item.getWebsite() + "</u>";
        tv_web.setText(Html.fromHtml(text));

        if (tv_web.getText().toString().equals("null")) {
            tv_web.setText("");
        }
        // The click listener is set only when a website exists, and it hands the raw value to
        // ACTION_VIEW for a browser to open.
        if (!(TextUtils.isEmpty(item.getWebsite()))) {
            tv_web.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(item.getWebsite()); // 要打开的URL
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);// 启动浏览器
                }

            });
        }
        // The logo path is merged onto the topic domain, and the default avatar drawable is passed
        // to the display options.
        ImageLoader.getInstance()
                .displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE, item.getLogo()),
                        (ImageView) helper.getView(R.id.law_office_photo),
                        ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
    }
}
