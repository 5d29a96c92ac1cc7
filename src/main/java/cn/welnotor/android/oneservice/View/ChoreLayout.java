/*
 * Inflates layout_chore into this LinearLayout and makes the layout itself the click listener for
 * the two text views found there, so clicks on either view arrive in the same onClick.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

public class ChoreLayout extends LinearLayout implements View.OnClickListener {

    private TextView chore_qicao;
    private TextView chore_shenhe;

    public ChoreLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        // Because a root is passed, inflate attaches the layout's children to this view and
        // returns it, so both findViewById calls search those children.
        View layout=inflate.inflate(R.layout.layout_chore, this);
        chore_qicao = layout.findViewById(R.id.chore_qicao);
        chore_shenhe = layout.findViewById(R.id.chore_shenhe);

        chore_shenhe.setOnClickListener(this);
        chore_qicao.setOnClickListener(this);
        
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
