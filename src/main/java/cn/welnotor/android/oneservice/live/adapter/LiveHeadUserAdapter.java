/*
 * Binds each user into a live-header item that shows only a circular avatar, loaded through
 * ImageLoaderX with IMManager2's shared display options.
 */
package cn.welnotor.android.oneservice.live.adapter;

import android.content.Context;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.BaseAdapterHelper;
import cn.welnotor.android.adapter.QuickWithPositionAdapter;
import cn.welnotor.android.oneservice.im.IMManager2;
import cn.welnotor.android.oneservice.im.model.UserInfo;
import cn.welnotor.android.oneservice.im.utils.ImageLoaderX;
import cn.welnotor.android.view.order.CircleImageView;

public class LiveHeadUserAdapter extends QuickWithPositionAdapter<UserInfo> {
    public LiveHeadUserAdapter(Context context) {
        super(context, R.layout.live_head_user_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, UserInfo item, int position) {
        CircleImageView l_head_user_iv = helper.getView(R.id.l_head_user_iv);
        String url = item.getHeadPortrait();
        if (url == null) {
            url = "";
        }
        ImageLoaderX.displayImage(url.contains("file:///data") ? "" : url, l_head_user_iv, IMManager2.getOptions());
    }
}
