/*
 * A three-entry title bar that inflates its own layout and turns a tap on one of its three text
 * views into an index for a caller-supplied Callback. Every constructor runs init, which finds the
 * three TextViews. setOnSelectListener must be called afterwards: it stores the Callback and
 * attaches the shared click listener, and until then taps on the entries do nothing.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

public class ATtileBarLayout extends LinearLayout {
    private  LayoutInflater inflater;
    private View view;
    private Context mContext;
    private TextView tvName1,tvName2,tvName3;
    /**
     * All three entries share this listener. It first resets every entry's text color to black,
     * then maps the tapped view's id to 0, 1 or 2 and reports that index with the view; other ids
     * are ignored.
     */
    private OnClickListener clickListener = new OnClickListener(){
        @Override
        public void onClick(View v) {
            tvName1.setTextColor(mContext.getResources().getColor(R.color.black));
            tvName2.setTextColor(mContext.getResources().getColor(R.color.black));
            tvName3.setTextColor(mContext.getResources().getColor(R.color.black));
            switch (v.getId()){
                case R.id.tv_title_radio1:
                    mCallback.onItemSelected(0,v);
                    break;
                case R.id.tv_title_radio2:
                    mCallback.onItemSelected(1,v);
                    break;
                case R.id.tv_title_radio3:
                    mCallback.onItemSelected(2,v);
                    break;
            }
        }
    };
    private Callback mCallback = null;
    public ATtileBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    public ATtileBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public ATtileBarLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this layout and the lookups below search its children.
        view = inflater.inflate(R.layout.layout_title_radiao, this);
        tvName1 = (TextView)view.findViewById(R.id.tv_title_radio1);
        tvName2 = (TextView)view.findViewById(R.id.tv_title_radio2);
        tvName3 = (TextView)view.findViewById(R.id.tv_title_radio3);
    }
    /**
     * Receives the 0-based position of the tapped entry, from 0 for tv_title_radio1 to 2 for
     * tv_title_radio3, plus the tapped view.
     */
    public static  interface  Callback{
        public  void onItemSelected(int flag,View v);
    }
    public void setOnSelectListener(Callback callback){
        mCallback = callback;
        tvName1.setOnClickListener(clickListener);
        tvName2.setOnClickListener(clickListener);
        tvName3.setOnClickListener(clickListener);
    }
}
