/*
 * Inflates gonggao_list into this layout and sends taps on its three image buttons to one onClick.
 * onClick starts a different activity for each button: ContractListActivity, OneServiceList or
 * OneServiceListnew.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.act.OneServiceList;
import cn.welnotor.android.oneservice.act.OneServiceListnew;

/**
 * @包名 cn.welnotor.android.oneservice.View
 * @类描述 公告列表
 */
public class GongGaoList extends LinearLayout implements View.OnClickListener {
    private ImageView wenshuxiazai;
    private ImageView wenshuqicao;
    private ImageView yiduiyizixun;
    /**
     * Set in init so that onClick starts activities from the same context that built the view.
     */
    private Context mContext;

    public GongGaoList(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater inflate = LayoutInflater.from(context);
        // Because a root is passed, inflate attaches gonggao_list's children to this layout, so
        // the three lookups below find them.
        View layout=inflate.inflate(R.layout.gonggao_list, this);
        wenshuxiazai = layout.findViewById(R.id.wenshuxiazai);
        wenshuqicao = layout.findViewById(R.id.wenshuqicao);
        yiduiyizixun = layout.findViewById(R.id.yiduiyizixun);
        wenshuqicao.setOnClickListener(this);
        wenshuxiazai.setOnClickListener(this);
        yiduiyizixun.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Chooses the activity by the tapped view's id; an id outside these cases does nothing.
        switch (v.getId()){
            case R.id.wenshuxiazai:
                mContext.startActivity(new Intent(mContext, ContractListActivity.class));
                break;
            case R.id.wenshuqicao:
                mContext.startActivity(new Intent(mContext, OneServiceList.class));
                break;
            case R.id.yiduiyizixun:
                mContext.startActivity(new Intent(mContext, OneServiceListnew.class));
                break;

        }
    }


}
