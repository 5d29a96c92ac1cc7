/*
 * Shows recommended consultations below the user's own list. Each row is a VoiceConsultItemViewNew
 * filled from one OwnConsul. A tap opens ConsultDetailsNewActivity with that consultation's id,
 * type and lawyer reply count.
 */
package cn.welnotor.android.voiceorder.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.voiceorder.view.VoiceConsultItemViewNew;

import java.util.List;

/**
 * 我的咨询列表底部的推荐咨询：每行一条推荐咨询，点击进入咨询详情
 */
public class MyConsultListFooterAdapter extends BaseAdapter {

    private List<OwnConsul> mList;
    private BaseActivity mActivity;

    public MyConsultListFooterAdapter(List<OwnConsul> list, BaseActivity activity) {
        this.mList = list;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only this method creates row views, so the cast below also holds for recycled ones.
            convertView = new VoiceConsultItemViewNew(mActivity);
        }
        final OwnConsul consul = mList.get(position);
        ((VoiceConsultItemViewNew) convertView).setData(consul, position, 0, true);
        // The listener is set on every bind, so a click uses the consultation now shown and not
        // the one the recycled row held before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsultDetailsNewActivity.invoke(mActivity, consul.getId(), consul.getConsultType(),
                        consul.getLawyerReplyCount());
            }
        });
        return convertView;
    }
}
