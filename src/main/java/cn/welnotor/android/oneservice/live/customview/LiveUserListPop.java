/*
 * Shows a pull-to-refresh list of a live room's audience. onCreateView builds the list and sizes
 * its container by orientation. setData installs the list callback, which requests pages for the
 * given lawyer and chat room, builds a row view for each user, and passes row clicks on to the
 * registered SelectItemLestener; it then starts a refresh. showPop refreshes again, installs a
 * load callback that hands each loaded PageData to the ChangeUser listener, and shows the popup at
 * the bottom. showPop's refresh uses whatever loader setData installed, so setData belongs before
 * it.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.oneservice.im.model.UserInfo;
import cn.welnotor.android.oneservice.live.item.LiveListUserItem;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;

import com.loopj.android.http.RequestParams;

import java.util.List;

public class LiveUserListPop extends CommonPopup {
    private WelnoTorPullToRefresh live_ll_user;
    private Context context;
    /**
     * Receives clicks on audience rows; may be null, in which case the clicks are dropped.
     */
    private SelectItemLestener<UserInfo> lestener;
    private LinearLayout live_ll;
    /**
     * Notified with each page of data the list loads once showPop has run; may be null.
     */
    private ChangeUser changeUser;

    public LiveUserListPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.live_info_list, null);
        view.findViewById(R.id.bg_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveUserListPop.this.dismiss();
            }
        });
        live_ll_user = (WelnoTorPullToRefresh) view.findViewById(R.id.live_ll_user);
        live_ll = (LinearLayout) view.findViewById(R.id.live_ll);
        live_ll_user.setDivider(0, R.color.transparent);
        live_ll_user.setNodataText("暂无观众列表");
        //设置宽度，支持横竖屏切换
        ViewGroup.LayoutParams layoutParames = live_ll.getLayoutParams();
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParames.width = DensityUtil.getHeightPixels(getContext());
        } else {
            layoutParames.width = DensityUtil.getWidthPixels(getContext());
        }
        live_ll.setLayoutParams(layoutParames);
        return view;
    }

    /**
     * 设置数据
     * @param lawyerId
     * @param roomId
     */
    public void setData(final long lawyerId, final String roomId) {
        // The list calls back here for each page to load and for each row to draw.
        live_ll_user.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String limit, String page, UIHandler<PageData> handler) {
                RequestParams params = new RequestParams();
                // Builds the audience request: "k" is the logged-in user's token, and "l" and "p"
                // are the limit and page strings the list passes in.
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                params.put("lawyerId", lawyerId);
                params.put("chatroomId", roomId);
                params.put("l", "" + limit);
                params.put("p", "" + page);
                LiveRequest.getChatroomAudienceList(handler, params);
            }

            // Left empty; row clicks arrive instead through the per-row listener set in getView.
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3, List datas) {

            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List datas) {
                View inflate = convertView;
                // A recycled convertView is reused, otherwise a new LiveListUserItem is built; the
                // cast below assumes every recycled row is a LiveListUserItem.
                if (inflate == null) {
                    inflate = new LiveListUserItem(context);
                }
                // An exception while binding a row is printed and ignored, so the row view is
                // still returned.
                try {
                    ((LiveListUserItem) inflate).setData((UserInfo) datas.get(position), position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((LiveListUserItem) inflate).setSelectItemLestener(new SelectItemLestener<UserInfo>() {
                    @Override
                    public void onItemClick(int position, UserInfo item, View v) {
                        if (lestener != null) {
                            lestener.onItemClick(position, item, v);
                        }
                    }
                });
                return inflate;
            }
        });
        // Loads the first page as soon as the room is set.
        live_ll_user.refresh();
    }

    public void showPop(View parent) {
        live_ll_user.refresh();
        // The load callback is installed only after refresh has been started.
        live_ll_user.setOnLoadData(new WelnoTorPullToRefresh.WelnotorRefreshLoadDataCallback() {
            @Override
            public void onLoad(PageData data) {
                if (changeUser != null) {
                    changeUser.changeUser(data);
                }
            }
        });
        // showBottom is defined in CommonPopup.
        showBottom();
    }

    public void setSelectItemLestener(SelectItemLestener<UserInfo> lestener) {
        this.lestener = lestener;
    }

    /**
     * Callback for each page of audience data that has loaded.
     */
    public interface ChangeUser {
        void changeUser(PageData data);
    }

    public void setChangeUser(ChangeUser changeUser) {
        this.changeUser = changeUser;
    }
}
