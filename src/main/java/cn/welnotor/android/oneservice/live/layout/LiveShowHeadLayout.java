/*
 * Fills the top bar of a live-show screen: host avatar, name and organisation, online count,
 * favourite button, and a horizontal list of up to 40 viewers. setData fills the host part from a
 * LiveRoomBean, setUserData fills the viewer list, and setRoomCount and setCollectGone later
 * update single parts. Taps on the avatar, favourite button and count go to the ClickPopCallBack
 * as fixed labels, and viewer taps go to the SelectItemLestener. Both listeners are optional; each
 * is read at tap time, so it only needs to be set before the taps it should receive.
 */
package cn.welnotor.android.oneservice.live.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.adapter.BaseQuickWithPositionAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.oneservice.im.IMManager2;
import cn.welnotor.android.oneservice.im.model.UserInfo;
import cn.welnotor.android.oneservice.im.utils.ImageLoaderX;
import cn.welnotor.android.oneservice.live.adapter.LiveHeadUserAdapter;
import cn.welnotor.android.oneservice.live.bean.LiveRoomBean;
import cn.welnotor.android.oneservice.live.inf.ClickPopCallBack;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.oneservice.live.utils.LiveGetName;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.view.order.CircleImageView;

import java.util.ArrayList;

public class LiveShowHeadLayout extends LinearLayout {

    private View rootView;
    private CircleImageView l_head_civ;
    private TextView l_head_name_tv, l_head_name_org, l_head_tv_count;
    private ImageView l_head_iv_collect;
    private RecyclerView l_head_rcv;
    private Context context;
    /**
     * Every click handler checks for null, so taps do nothing until a callback is set.
     */
    private ClickPopCallBack callBack;
    private SelectItemLestener<UserInfo> lestener;


    public void setSelectItemLestener(SelectItemLestener<UserInfo> lestener) {
        this.lestener = lestener;
    }


    public void SetClickPopCallBack(ClickPopCallBack clickPopCallBack) {
        this.callBack = clickPopCallBack;
    }

    public LiveShowHeadLayout(Context context) {
        super(context);
        init(context);
    }

    public LiveShowHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.live_show_head_lyout, this);
        l_head_civ = rootView.findViewById(R.id.l_head_civ);
        l_head_name_tv = rootView.findViewById(R.id.l_head_name_tv);
        l_head_name_org = rootView.findViewById(R.id.l_head_name_org);
        l_head_iv_collect = rootView.findViewById(R.id.l_head_iv_collect);
        l_head_rcv = rootView.findViewById(R.id.l_head_rcv);
        l_head_tv_count = rootView.findViewById(R.id.l_head_tv_count);

        initClick();
    }

    private void initClick() {
        l_head_civ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // All three elements share one popCallBack method, and only the fixed label
                    // tells them apart.
                    callBack.popCallBack("主播头像");
                }
            }
        });
        l_head_iv_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favouriting requires a login; otherwise the login screen opens, and the cast
                // requires the host context to be a BaseActivity.
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (callBack != null) {
                        callBack.popCallBack("主播爱心");
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) context);
                }

            }
        });
        l_head_tv_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.popCallBack("直播人数");
                }
            }
        });
    }

    public void setData(LiveRoomBean bean) {

        // The favourite button stays hidden once the room is already a favourite.
        if (bean.getD().isFavorites()) {
            l_head_iv_collect.setVisibility(GONE);
        } else {
            l_head_iv_collect.setVisibility(VISIBLE);
        }
        //名字拆分
        String lawyerName = bean.getD().getLawyerName();
        // For certificate type 3 with a name longer than 5 characters, the first five characters
        // go on the name line and the rest on the organisation line; an 8-character string splits
        // 5 and 3. In every other case the whole name is shown and the organisation line comes
        // from LiveGetName for the type id.
        if (lawyerName.length() > 5 && bean.getD().getCertificateTypeId() == 3) {
            String name = lawyerName.substring(0, 5);
            String org = lawyerName.substring(5);

            l_head_name_tv.setText(name);
            l_head_name_org.setText(org);
        } else {
            l_head_name_tv.setText(lawyerName);
            l_head_name_org.setText(LiveGetName.getNameOrg(bean.getD().getCertificateTypeId()));

        }

        // The online count is formatted by LiveCount.getUserSize, and the unit character is
        // appended.
        l_head_tv_count.setText(LiveCount.getUserSize(bean.getD().getOnlineNumber()) + "人");

        // The avatar URL is the live head prefix joined to the host's portrait path.
        ImageLoaderX.displayImage(UrlConstant.URL_LIVE_HEAD + bean.getD().getHeadportrait(), l_head_civ, IMManager2.getOptions());


    }

    public void setUserData(ArrayList<UserInfo> list) {
        final ArrayList<UserInfo> userInfos = new ArrayList<>();
        // A null list returns early and leaves the current viewers on screen.
        if (list == null) {
            return;
        }
        // At most 40 viewers are shown; 55 viewers become the first 40. addAll copies them into
        // userInfos, which is the list the click positions index into.
        if (list.size() <= 40) {
            userInfos.addAll(list);

        } else {
            userInfos.addAll(list.subList(0, 40));
        }

        // The first call creates the adapter and horizontal layout manager; later calls refill the
        // same adapter.
        if (l_head_rcv.getAdapter() == null) {
            LiveHeadUserAdapter adapter = new LiveHeadUserAdapter(context);
            adapter.addAll(userInfos);
            l_head_rcv.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
            l_head_rcv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickWithPositionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    if (lestener != null) {
                        // userInfos is the same list the adapter was filled with, so a position
                        // maps to the user shown there.
                        lestener.onItemClick(position, userInfos.get(position), view);
                    }
                }

            });
        } else {
            LiveHeadUserAdapter adapter = (LiveHeadUserAdapter) l_head_rcv.getAdapter();
            adapter.clear();
            adapter.addAll(userInfos);
            // The listener is replaced so that it reads this call's userInfos, not the list
            // captured by an earlier call.
            adapter.setOnItemClickListener(new BaseQuickWithPositionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    if (lestener != null) {
                        lestener.onItemClick(position, userInfos.get(position), view);
                    }
                }

            });
        }

    }

    public void setCollectGone(boolean is) {
        // The null check lets this run even if the view has not been set up.
        if (l_head_iv_collect != null) {
            if (is) {
                l_head_iv_collect.setVisibility(GONE);
            } else {
                l_head_iv_collect.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Updates only the count text, in the same format setData uses.
     */
    public void setRoomCount(int count) {
        if (l_head_tv_count != null) {
            l_head_tv_count.setText(LiveCount.getUserSize(count) + "人");
        }
    }


}
