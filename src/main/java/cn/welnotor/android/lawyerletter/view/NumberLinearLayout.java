/*
 * Compound view that shows a number as a row of single-character views. Every constructor inflates
 * the same layout into itself and looks up the inner row. requestdata then groups the value with
 * DecimalFormat and rebuilds that row: digits get a boxed background and dark text, while commas
 * get plain white text.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

import java.text.DecimalFormat;

public class NumberLinearLayout extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private LinearLayout number_ll;
    public NumberLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public NumberLinearLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView(context);
    }

    public NumberLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public NumberLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_ll_number, this);
        number_ll = (LinearLayout)rootView.findViewById(R.id.number_ll);
    }

    public void requestdata(long userCount){
        // Clearing first means repeated calls replace the previous number instead of appending to
        // it.
        number_ll.removeAllViews();
        String format = formatTosepara(userCount);
        // Example: 1234567 formats as "1,234,567", giving nine views, seven digit boxes and two
        // separators.
        for(int i =0 ; i<format.length();i++){
            String substring = String.valueOf(format.charAt(i));
            if(substring.equals(",")){
                TextView textView = new TextView(mContext);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(8,8,8,8);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lparams.setMargins(1,0,1,0);
                textView.setTextSize(10);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setText(",");
                textView.setLayoutParams(lparams);
                number_ll.addView(textView);
            }else {
                // Any character that is not a comma gets this boxed style, including the leading
                // '-' of a negative value.
                TextView textView = new TextView(mContext);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(8,8,8,8);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lparams.setMargins(1,0,1,0);
                textView.setTextSize(10);
                textView.setTextColor(Color.parseColor("#495164"));
                textView.setLayoutParams(lparams);
                textView.setText(String.valueOf(format.charAt(i)));
                textView.setBackground(getResources().getDrawable(R.drawable.app_update_bg3));
                number_ll.addView(textView);
            }

        }
    }
    public String formatTosepara(long data) {
        // The pattern "#,###" groups digits by threes and shows no decimals. The separator
        // character comes from the default locale's symbols.
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(data);

    }
}
