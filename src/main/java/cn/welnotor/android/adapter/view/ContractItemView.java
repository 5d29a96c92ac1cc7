/*
 * Fills a contract summary row with a title, a download count and an overview. The data comes
 * either from a ContractDetailCollect, whose contract info is read, or from a ContractDetail
 * directly. Both setData overloads apply the same three rules.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.ContractDetailCollect;

public class ContractItemView extends LinearLayout {
    private Context mContext=null;
    private View view=null;
    private TextView mTitle;
    private TextView mCount;

    private TextView mContent;

    public ContractItemView(Context context) {
        super(context);
        init(context);
    }

    public ContractItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContractItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private void init(Context context){
        this.mContext=context;
        view= LayoutInflater.from(mContext).inflate(R.layout.layout_contract_detail_right,this);
        mTitle=(TextView)view.findViewById(R.id.contrtact_download_title);
        mCount=(TextView)view.findViewById(R.id.contract_download_count);
        mContent=(TextView)view.findViewById(R.id.contract_download_content);
    }

    /**
     * Calls getContractInfo for every field, so the collect must carry its contract info.
     */
    public void setData(ContractDetailCollect contractDetailCollect){

        // A null or empty name becomes an empty title.
        mTitle.setText(TextUtils.isEmpty(contractDetailCollect.getContractInfo().getName())?"":contractDetailCollect.getContractInfo().getName());
        // The count is shown with the 次 suffix, and a rate of 0 is written directly as 0次.
        mCount.setText(contractDetailCollect.getContractInfo().getShowDownloadRate()==0?"0次":contractDetailCollect.getContractInfo().getShowDownloadRate()+"次");
        // A null or empty overview is shown as empty text.
        mContent.setText(!TextUtils.isEmpty(contractDetailCollect.getContractInfo().getOverview())?contractDetailCollect.getContractInfo().getOverview():"");

    }

    /**
     * Applies the same rules as the collect overload, to the detail's own fields.
     */
    public void setData(ContractDetail contractDetail){
        mTitle.setText(TextUtils.isEmpty(contractDetail.getName())?"":contractDetail.getName());
        mCount.setText(contractDetail.getShowDownloadRate()==0?"0次":contractDetail.getShowDownloadRate()+"次");
        mContent.setText(!TextUtils.isEmpty(contractDetail.getOverview())?contractDetail.getOverview():"");
    }

}
