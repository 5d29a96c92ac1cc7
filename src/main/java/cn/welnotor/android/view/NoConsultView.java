/*
 * Inflates its row layout into itself and puts the given text into its only TextView once, at
 * construction.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * Placeholder row of a reply list that has no entries yet, with the text given.
 */
public class NoConsultView extends LinearLayout {

    public NoConsultView(Context context, String text) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_no_consult_view, this);
        ((TextView) findViewById(R.id.tv_no_consult)).setText(text);
    }
}
