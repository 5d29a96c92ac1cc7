/*
 * Shows a report menu with five reasons and a cancel row. onCreateView inflates the layout and
 * calls initView, which finds each row, sets the content width from the orientation, and only then
 * calls ininClick to attach the listeners. Each reason row sends its position 0 to 4, along with
 * the same number as a string, to the registered listener. Tapping cancel or the background
 * dismisses the popup; tapping a reason does not, so closing it after a choice is up to the
 * listener.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.util.DensityUtil;

/**
 * 举报
 */

public class ReportPopup extends CommonPopup {
    private Context mContext;
    private boolean isHsScreen;
    private View bg_view;
    private TextView r_quxiao;
    private TextView r_qizha;
    private TextView r_saorao;
    private TextView r_sex;
    private TextView r_fandong;
    private TextView r_other;
    /**
     * Receives the chosen reason as index plus matching string code; may be null, in which case
     * taps on reasons do nothing.
     */
    private SelectItemLestener<String> listener;

    public ReportPopup(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void setSelectItemListener(SelectItemLestener<String> listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.popup_report_view, null);
        initView(root);
        return root;
    }

    /**
     * All views are looked up before ininClick runs, because it dereferences each of them.
     */
    private void initView(View root) {
        bg_view = root.findViewById(R.id.bg_view);

        r_qizha = (TextView) root.findViewById(R.id.r_qizha);
        r_saorao = (TextView) root.findViewById(R.id.r_saorao);
        r_sex = (TextView) root.findViewById(R.id.r_sex);
        r_fandong = (TextView) root.findViewById(R.id.r_fandong);
        r_other = (TextView) root.findViewById(R.id.r_other);
        r_quxiao = (TextView) root.findViewById(R.id.r_quxiao);
        //设置宽度，支持横竖屏切换
        ViewGroup.LayoutParams layoutParames = root.findViewById(R.id.content_layout).getLayoutParams();
        // Width comes from the height pixels in landscape and from the width pixels in portrait.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParames.width = DensityUtil.getHeightPixels(getContext());
        } else {
            layoutParames.width = DensityUtil.getWidthPixels(getContext());
        }
        root.findViewById(R.id.content_layout).setLayoutParams(layoutParames);

        // Must come last in initView, since the listeners are set on the fields filled in above.
        ininClick();
    }


    private void ininClick() {
        // A tap on the background dims and closes, just like cancel.
        bg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportPopup.this.dismiss();
            }
        });
        r_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportPopup.this.dismiss();
            }
        });
        // The reason rows map in layout order: r_qizha 0, r_saorao 1, r_sex 2, r_fandong 3,
        // r_other 4.
        r_qizha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Index and string always match, for example 0 with "0"; the popup stays open.
                    listener.onItemClick(0, "0", v);
                }
            }
        });
        r_saorao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(1, "1", v);
                }
            }
        });
        r_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(2, "2", v);
                }
            }
        });
        r_fandong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(3, "3", v);
                }
            }
        });
        r_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // r_other is the last reason, with code 4.
                    listener.onItemClick(4, "4", v);
                }
            }
        });
    }
}
