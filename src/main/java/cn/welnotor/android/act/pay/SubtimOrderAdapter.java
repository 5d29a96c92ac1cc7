/*
 * RecyclerView adapter for the order confirmation list, built from AdapterStyleFrame items whose
 * item type picks both the row layout and the binder in convert. The constructor seeds a title row
 * (-1) and a pay row (0). setOrderType and addContract then insert content rows at index 1,
 * between those two. convert hands each row to the matching SubtimOrderHelper method and passes
 * the ObjCallback to the pay row, so amount edits reach the owner.
 */
package cn.welnotor.android.act.pay;

import android.content.Context;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.BaseAdapterHelper;
import cn.welnotor.android.adapter.BaseQuickWithPositionAdapter;
import cn.welnotor.android.adapter.MultiItemTypeSupport;
import cn.welnotor.android.entity.AdapterStyleFrame;
import cn.welnotor.android.iInterface.ObjCallback;

import java.util.ArrayList;
import java.util.List;

public class SubtimOrderAdapter extends BaseQuickWithPositionAdapter<AdapterStyleFrame, BaseAdapterHelper> {
    private int orderType;
    private List<AdapterStyleFrame> listContract;
    private ObjCallback<CharSequence> mListener;

    public SubtimOrderAdapter(Context context, ObjCallback<CharSequence> listener) {
        super(context, new MultiItemTypeSupport<AdapterStyleFrame>() {
            @Override
            public int getLayoutId(int position) {
                // The cases match the item type values used in convert; any other value falls back
                // to the contract detail layout.
                switch (position) {
                    case -1:
                        return R.layout.layout_subtim_order_title;
                    case 0:
                        return R.layout.layout_subtim_order_pay;
                    case 1:
                        return R.layout.layout_subtim_order_contract;
                    case 2:
                        return R.layout.layout_subtim_order_bigdata;
                    case 3:
                        return R.layout.layout_subtim_order_consult;
                    case 4:
                        return R.layout.layout_subtim_order_lawyer;
                    default:
                        return R.layout.layout_contract_detail_right;
                }

            }

            @Override
            public int getItemViewType(int pos, AdapterStyleFrame beans) {
                return beans.getItemType();
            }
        });
        mListener = listener;
        listContract = new ArrayList<>();
        // The title comes first and the pay row last, so later inserts at index 1 land between
        // them.
        super.add(AdapterStyleFrame.newFrameItem(-1));
        super.add(AdapterStyleFrame.newFrameItem(0));
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Each call inserts another row through addData, so calling it twice for type 4 yields two
     * lawyer rows.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
        addData(orderType);
    }

    public void addData(int orderType2) {
        // Only types 2, 3 and 4 add a row here; other types add nothing, and contract rows (type
        // 1) come only from addContract.
        switch (orderType2) {
            case 2:
                super.add(AdapterStyleFrame.newFrameItem(2), 1);
                break;
            case 3:
                super.add(AdapterStyleFrame.newFrameItem(3), 1);
                break;

            case 4:
                super.add(AdapterStyleFrame.newFrameItem(4), 1);
                break;
        }
    }

    public void addContract(List<AdapterStyleFrame> contracts) {
        // The given objects are kept in listContract, while the list gets new type-1 frames, one
        // per contract.
        listContract.addAll(contracts);
        List<AdapterStyleFrame> list = new ArrayList<>();
        for (AdapterStyleFrame contract : contracts) {
            list.add(AdapterStyleFrame.newFrameItem(1));
        }
        // Inserted at index 1, so contract rows sit right after the title and above any row added
        // earlier at that index.
        super.addAll(1, list);
    }

    /**
     * Writes the title text for the order type; a type outside 1 to 9 leaves order_title
     * unchanged, so a recycled view keeps its earlier text.
     */
    private static void setOrderType(BaseAdapterHelper helper, int orderType) {
        TextView order_title = helper.getView(R.id.order_title);
        /**
         * 合同下载：type= 1
         * 文字问律师：type= 3
         * 咨询意见书：type= 4
         * 电话咨询律师：type= 5
         * 合同起草：type= 6
         * 合同审核：type= 7
         * 事务委托：type= 8
         * 法律大数据：type=2
         * 企业全年服务：type=9
         */
        switch (orderType) {
            case 1:
                order_title.setText("合同下载");
                break;
            case 2:
                order_title.setText("法律大数据");
                break;
            case 3:
                order_title.setText("文字问律师");
                break;
            case 4:
                order_title.setText("咨询意见书");
                break;
            case 5:
                order_title.setText("电话咨询律师");
                break;
            case 6:
                order_title.setText("合同起草");
                break;
            case 7:
                order_title.setText("合同审核");
                break;
            case 8:
                order_title.setText("事务委托");
                break;
            case 9:
                order_title.setText("企业全年服务");
                break;
        }
    }

    @Override
    protected void convert(BaseAdapterHelper helper, AdapterStyleFrame item, int position) {
        // Type 4 also receives the order type, because setLawyer picks its labels from it.
        switch (item.getItemType()) {
            case 0:
                SubtimOrderHelper.setPayPrice(helper, mListener);
                break;
            case -1:
                setOrderType(helper, getOrderType());
                break;
            case 1:
                SubtimOrderHelper.setContract(helper);
                break;
            case 2:
                SubtimOrderHelper.setLaw(helper);
                break;
            case 3:
                SubtimOrderHelper.setConsult(helper);
                break;
            case 4:
                SubtimOrderHelper.setLawyer(helper, getOrderType());
                break;
        }
    }


}
