/*
 * Shows one order as a single row: its title, its formatted creation time, and a service label
 * with a matching icon chosen from the order type code. Only the constructor that takes a list and
 * a position has data to show; it stores both before calling initView, which reads those fields
 * directly. The other constructors inflate the same layout and leave the texts and icon as the
 * layout defines them. showOrderAndReal requests the first page of orders with the current user's
 * token and parses a successful, non-empty response.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.xin.D;
import cn.welnotor.android.entity.xin.OrderItem;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RealTimeOrderView extends LinearLayout {
    private Context mContext;
    /**
     * Index into beans of the order this row shows; it must be in range whenever beans is
     * non-null.
     */
    private int position;


    private LinearLayout shishi_ll;
    private LinearLayout ll_one_shi;

    private View rootView;
    private LayoutInflater inflater;
    private VerticalMarqueeLayout<OrderItem> vmLayout;

    /**
     * Stays null for every constructor except the list-and-position one, which makes initView skip
     * all text and icon setup.
     */
    private List<OrderItem> beans = null;

    public RealTimeOrderView(Context context) {
        super(context);
        initView(context);
    }


    public RealTimeOrderView(Context context, List<OrderItem> beans, int position) {
        super(context);
        // Both fields are assigned before initView because initView reads them; assigning them
        // afterwards would leave the row unfilled.
        this.beans = beans;
        this.position = position;
        initView(context);
    }

    public RealTimeOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public RealTimeOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RealTimeOrderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleAttrRes) {
        super(context, attrs, defStyleAttr, defStyleAttrRes);
        initView(context);
    }

    /**
     * Shared by every constructor, so each instance inflates the layout exactly once.
     */
    private void initView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the lookups below search this row's own children.
        rootView = inflater.inflate(R.layout.layout_tv_listview, this);

        // These views are held only in locals, so no other method in the class changes them after
        // construction.
        TextView shishi_des_tv = (TextView) rootView.findViewById(R.id.shishi_des_tv);
        TextView shishi_tv = (TextView) rootView.findViewById(R.id.shishi_tv);
        TextView shishi_time_tv = (TextView) rootView.findViewById(R.id.shishi_time_tv);
        ImageView shishi_iv = (ImageView) rootView.findViewById(R.id.shishi_iv);

        if (beans != null) {
            shishi_des_tv.setText(beans.get(position).getOrderTitle());
            // The creation time is formatted for display by DateUtil.getConsultTime.
            shishi_time_tv.setText(DateUtil.getConsultTime(beans.get(position).getCreateTime()));
            // A null or empty type leaves the label and icon at their layout defaults, and so does
            // an unrecognised code, since the chain ends without a final else.
            if (!TextUtils.isEmpty(beans.get(position).getOrderType())) {
                // Codes are compared exactly and case-sensitively, and only the first matching
                // branch runs, so each code takes the label and icon of its earliest branch.
                if (TextUtils.equals("MAK", beans.get(position).getOrderType())) {
                    shishi_tv.setText("新版文书起草");
                    shishi_iv.setImageResource(R.drawable.a_05wenshuqicao);
                } else if (TextUtils.equals("REV", beans.get(position).getOrderType())) {
                    shishi_tv.setText("新版文书审核");
                    shishi_iv.setImageResource(R.drawable.a_06wenshushenhe);
                } else if (TextUtils.equals("LNO", beans.get(position).getOrderType())) {
                    shishi_tv.setText("电话咨询律师");
                    shishi_iv.setImageResource(R.drawable.a_04hujiaolvshi);
                } else if (TextUtils.equals("EPS", beans.get(position).getOrderType())) {
                    shishi_tv.setText("企业全年服务");
                    shishi_iv.setImageResource(R.drawable.a_08qiyequannianfuwu);
                } else if (TextUtils.equals("ESE", beans.get(position).getOrderType())) {
                    shishi_tv.setText("委托律师");
                    shishi_iv.setImageResource(R.drawable.a_07weituolvshi);
                } else if (TextUtils.equals("CON", beans.get(position).getOrderType())) {
                    shishi_tv.setText("一对一咨询");
                    shishi_iv.setImageResource(R.drawable.a_03yiduiyizixun);
                } else if (TextUtils.equals("ZZD", beans.get(position).getOrderType())) {
                    shishi_tv.setText("自己打官司");
                    shishi_iv.setImageResource(R.drawable.y06_zizhudaguansi);
                } else if (TextUtils.equals("LSC", beans.get(position).getOrderType())) {
                    shishi_tv.setText("律师查档");
                    shishi_iv.setImageResource(R.drawable.y07_lvshichadang);
                } else if (TextUtils.equals("LSH", beans.get(position).getOrderType())) {
                    shishi_tv.setText("律师函");
                    shishi_iv.setImageResource(R.drawable.y05_lvshihan);
                } else if (TextUtils.equals("LDZ", beans.get(position).getOrderType())) {
                    shishi_tv.setText("劳动仲裁/诉讼服务");
                    shishi_iv.setImageResource(R.drawable.y08_laodng);
                } else if (TextUtils.equals("GQJ", beans.get(position).getOrderType())) {
                    shishi_tv.setText("股权架构专项服务");
                    shishi_iv.setImageResource(R.drawable.y09_guquanjiagou);
                } else if (TextUtils.equals("GQL", beans.get(position).getOrderType())) {
                    shishi_tv.setText("股权激励专项服务");
                    shishi_iv.setImageResource(R.drawable.y10_guquanjili);
                } else if (TextUtils.equals("GQR", beans.get(position).getOrderType())) {
                    shishi_tv.setText("股权融资专项服务");
                    shishi_iv.setImageResource(R.drawable.y11_guquanrongzi);
                } else if (TextUtils.equals("JZD", beans.get(position).getOrderType())) {
                    shishi_tv.setText("尽职调查专项服务");
                    shishi_iv.setImageResource(R.drawable.y12_jinzhidiaocha);
                } else if (TextUtils.equals("QYQ", beans.get(position).getOrderType())) {
                    // Several codes share one icon: QYQ, ZXB and QHB all use y14_qiyequannian,
                    // just as ESE and LSD both use a_07weituolvshi.
                    shishi_tv.setText("企业全年劳动人事咨询");
                    shishi_iv.setImageResource(R.drawable.y14_qiyequannian);
                } else if (TextUtils.equals("ZXB", beans.get(position).getOrderType())) {
                    shishi_tv.setText("企业全年法律顾问（咨询版）");
                    shishi_iv.setImageResource(R.drawable.y14_qiyequannian);
                } else if (TextUtils.equals("QHB", beans.get(position).getOrderType())) {
                    shishi_tv.setText("企业全年法律顾问（强化版）");
                    shishi_iv.setImageResource(R.drawable.y14_qiyequannian);
                } else if (TextUtils.equals("SMJ", beans.get(position).getOrderType())) {
                    shishi_tv.setText("私募基金法律意见书");
                    shishi_iv.setImageResource(R.drawable.a20_simujijin);
                } else if (TextUtils.equals("GQL", beans.get(position).getOrderType())) {
                    shishi_tv.setText("股权激励专项服务");
                    shishi_iv.setImageResource(R.drawable.a_07weituolvshi);
                } else if (TextUtils.equals("MDM", beans.get(position).getOrderType())) {
                    shishi_tv.setText("面对面咨询");
                    shishi_iv.setImageResource(R.drawable.a17_mianduimianzixun);
                } else if (TextUtils.equals("XST", beans.get(position).getOrderType())) {
                    shishi_tv.setText("协商谈判");
                    shishi_iv.setImageResource(R.drawable.a18_xieshangtanpan);
                } else if (TextUtils.equals("LSJ", beans.get(position).getOrderType())) {
                    shishi_tv.setText("律师见证");
                    shishi_iv.setImageResource(R.drawable.a19_lvshijianzheng);
                } else if (TextUtils.equals("LSD", beans.get(position).getOrderType())) {
                    shishi_tv.setText("找律师打官司");
                    shishi_iv.setImageResource(R.drawable.a_07weituolvshi);
                } else if (TextUtils.equals("YTZ", beans.get(position).getOrderType())) {
                    shishi_tv.setText("语音图文1对1咨询");
                    shishi_iv.setImageResource(R.drawable.ddgc_yuyin1dui1);
                } else if (TextUtils.equals("YYL", beans.get(position).getOrderType())) {
                    shishi_tv.setText("语音连线律师");
                    shishi_iv.setImageResource(R.drawable.guangchang_yuyinlianxianlvshi);
                } else if (TextUtils.equals("SPL", beans.get(position).getOrderType())) {
                    shishi_tv.setText("视频连线律师");
                    shishi_iv.setImageResource(R.drawable.guangchang_shipinlianxianlvshi);
                }
            }
        }

    }

    /**
     * Requests page 1 with sortType 0; the token under key "k" is read from the current user
     * entity when the parameters are built.
     */
    private void showOrderAndReal() {
        Map<String, Object> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("pageNo", 1);
        params.put("sortType", 0);
        OrderDao.WEITUOORDER1(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {

            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                try {
                    // The body is parsed only if it is non-empty and its "s" flag is true;
                    // optBoolean yields false when "s" is absent, so such responses are skipped.
                    if (!TextUtils.isEmpty(result.getData()) && new JSONObject(result.getData()).optBoolean("s")) {
                        // The whole response body is deserialized, not only one field of it.
                        D orderListBean = GsonUtil.fromJson(result.getData(), D.class);
                        if (orderListBean.getD().size() > 0) {
                            orderListBean.getD();
                            ll_one_shi.removeAllViews();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, params);
    }
}
