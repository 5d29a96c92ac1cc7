/*
 * Error placeholder with two mutually exclusive panels, one for no network with a refresh button
 * and one for no data with a message. Each show method makes one panel visible and hides the
 * other. The caller supplies the refresh action through setRefreshClick.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

public class PulltoRefreshErrorView extends LinearLayout {

    private LinearLayout ll_no_internet, ll_no_data;
    private Button bt_refresh;
    private TextView tv_nodata_text;
    private View view = null;

    public PulltoRefreshErrorView(Context context) {
        super(context);
        init(context);
    }

    public PulltoRefreshErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PulltoRefreshErrorView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        view = LayoutInflater.from(context).inflate(
                R.layout.layout_pulltorefresh_error, this);
        tv_nodata_text = (TextView) view.findViewById(R.id.tv_nodata_text);
        ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
        ll_no_internet = (LinearLayout) view
                .findViewById(R.id.ll_no_internet);
        // The refresh button lives inside the no-network panel layout; setRefreshClick must be
        // called to give it any action.
        bt_refresh = (Button) view.findViewById(R.id.bt_refresh);
    }

    public void setRefreshClick(OnClickListener l) {
        bt_refresh.setOnClickListener(l);
    }

    public void showNoInterNet() {
        ll_no_internet.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
    }

    /**
     * Keeps whatever text the no-data label currently holds.
     */
    public void showNoData() {
        ll_no_data.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
    }

    public void showNoData(String nodataText) {
        ll_no_data.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        // A null or empty message leaves the previous text in place. Otherwise the text is parsed
        // as HTML, so markup such as line breaks or bold tags is rendered.
        if (!TextUtils.isEmpty(nodataText))
            tv_nodata_text.setText(Html.fromHtml(nodataText));
    }

}
