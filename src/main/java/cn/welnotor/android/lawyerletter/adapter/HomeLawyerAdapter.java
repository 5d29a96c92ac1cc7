/*
 * Binds recommended-lawyer rows by handing each SearchLawyerResult to the row's
 * RecommendLawerListItemLayout, which does all of the drawing.
 */
package cn.welnotor.android.lawyerletter.adapter;

import android.content.Context;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.BaseAdapterHelper;
import cn.welnotor.android.adapter.QuickWithPositionAdapter;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.view.RecommendLawerListItemLayout;

public class HomeLawyerAdapter extends QuickWithPositionAdapter<SearchLawyerResult> {

    public HomeLawyerAdapter(Context context) {
        super(context, R.layout.home_item_recommend_lawyerlist);
    }

    /**
     * The cast assumes the row layout's recommend_lawyer_item view is a
     * RecommendLawerListItemLayout; any other type throws ClassCastException.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, SearchLawyerResult item, int position) {
        ((RecommendLawerListItemLayout) helper.getView(R.id.recommend_lawyer_item)).setData(item);
    }
}
