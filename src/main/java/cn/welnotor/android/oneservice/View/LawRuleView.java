/*
 * A single law-rule row that inflates law_rule_item into itself. setData fills the title and date
 * from the item's law document and makes the row open the rule's web page with the user's token.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.entity.LawRulerBean;

public class LawRuleView extends LinearLayout {

    private Context context;
    private View view;
    private TextView txt_title;
    private TextView txt_time;

    public LawRuleView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // With attachToRoot set to true, inflate returns this layout itself, so the click listener
        // set on view covers the whole row.
        view = LayoutInflater.from(context).inflate(R.layout.law_rule_item,this,true);
        txt_title = view.findViewById(R.id.txt_title);
        txt_time = view.findViewById(R.id.txt_time);
    }


    public void setData(final LawRulerBean.DBean data) {

        // If getLawDocument() throws or returns null, the exception is printed, the title stays
        // unchanged and no new listener is set.
        try{
            txt_title.setText(data.getLawDocument().getTitle());
            txt_time.setText(data.getLawDocument().getPublishDate());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // Same URL form as the list rows in CommonLawRule, but here the id comes from
                    // the nested law document and not from the DBean itself.
                    intent.putExtra("url", UrlConstant.BASE_DOMAIN_SHAREURL_M+ "/flfgk/"+data.getLawDocument().getId()+".html?" +
                            "comeFrom=APP&k="+ LoginManagerNew.getInstance().getUserEntity().getToken());
                    intent.putExtra("title", "");
                    context.startActivity(intent);
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
}
