/*
 * Shows one legal-data item as a card: title, update time, cover image, price, issue number,
 * summary, favourite state and a buy button, followed by its comment count. The constructors
 * inflate the layout into this view and set up the image loader. setData then fills each field
 * from a ContractDetail and starts one comment-count request, whose callback writes into the
 * comment TextView. The position argument picks the card style, with index 0 drawn differently
 * from the rest.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.xin.CommentNum;
import cn.welnotor.android.util.BitmapUtil;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.lidroid.xutils.BitmapUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 律标整个控件模板
 *
 */
public class LawDataView extends LinearLayout {

    private View mview = null;

    /**
     * 律标名称
     */
    private TextView title;

    /**
     * update时间
     */
    private TextView datatime;

    /**
     * 评论数量
     */
    private TextView pinglunnum;
    /**
     * 价格
     */
    private TextView data_Piace;
    /**
     * 律标 期
     */
    private TextView datatext;
    /**
     * 律标内容
     */
    private TextView datacontent;
    /**
     * 封面图片
     */
    private FrameLayout dataitemimg;
    /**
     * 是否收藏
     */
    private CheckBox shoucangcheckbox;
    private LinearLayout lawdataitem;
    private LinearLayout datalinear;
    private TextView buy_button;

    private Context mcontext;

    /**
     * Holds the index passed to the last setData call; 0 selects the highlighted style.
     */
    private int position = 0;
    /**
     * 图片加载器
     */
    private BitmapUtils bitmapUtil;

    public LawDataView(Context context) {
        super(context);
        init(context);
        // The loader is set after init in every constructor, and setData needs it to show the
        // cover image.
        bitmapUtil = BitmapUtil.getbitmap(context);
    }

    public LawDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        bitmapUtil = BitmapUtil.getbitmap(context);
    }

    public LawDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        bitmapUtil = BitmapUtil.getbitmap(context);
    }

    private void init(Context con) {
        mcontext = con;
        mview = LayoutInflater.from(con).inflate(R.layout.activity_law_bigdata, this);
        title = (TextView) mview.findViewById(R.id.datatitle);
        datatime = (TextView) mview.findViewById(R.id.datatime);
        pinglunnum = (TextView) mview.findViewById(R.id.pinglunnum);
        data_Piace = (TextView) mview.findViewById(R.id.data_Piace);
        datatext = (TextView) mview.findViewById(R.id.datadatetext);
        datacontent = (TextView) mview.findViewById(R.id.datacontent);
        dataitemimg = (FrameLayout) mview.findViewById(R.id.dataitemimg);
        shoucangcheckbox = (CheckBox) mview.findViewById(R.id.shoucangcheckbox);
        datalinear = (LinearLayout) mview.findViewById(R.id.datalinear);
        lawdataitem = (LinearLayout) mview.findViewById(R.id.lawdataitem);
        buy_button = (TextView) mview.findViewById(R.id.buy_button);
    }

    public void setData(ContractDetail contractDetail, int position) {
        this.position = position;
        // Position 0 gets the red list drawable plus a top border. Other positions only change
        // datalinear to orange.
        if (position == 0) {
            datalinear.setBackgroundResource(R.drawable.datalistred);
            lawdataitem.setBackgroundResource(R.drawable.datatop_border);
        } else {
            datalinear.setBackgroundColor(getResources().getColor(R.color.orange));
        }

        datatime.setText(DateUtil.getConsultTime(contractDetail.getUpdateTime()));
        // The cover is loaded into the FrameLayout from a URL built from the static contract
        // domain and the item's face image path.
        bitmapUtil.display(dataitemimg,
                UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC,
                        contractDetail.getFaceImgPath() == null ? null : contractDetail.getFaceImgPath()));

        title.setText(contractDetail.getName());
        // The price gets a ¥ prefix and the sort number becomes an issue label, so cost 99 and
        // sort 5 give ¥99 and 第5期.
        data_Piace.setText("¥" + contractDetail.getCost());
        datatext.setText("第" + contractDetail.getSort() + "期");
        datacontent.setText(contractDetail.getOverview());
        shoucangcheckbox.setChecked(contractDetail.isFavorites());
        // Paid items show 已购买 on a grey button, and the others show a padded 购买 label on an orange
        // one.
        if (contractDetail.isPaid()) {
            buy_button.setText("已购买");
            buy_button.setBackground(mcontext.getResources().getDrawable(R.drawable.round_gray_button));
        } else {
            buy_button.setText("  购买  ");
            buy_button.setBackground(mcontext.getResources().getDrawable(R.drawable.round_orange_button));
        }
        // Each call starts a new network request, and the count appears only when its callback
        // returns.
        getCommentNum(contractDetail.getId(), pinglunnum, shoucangcheckbox);
    }

    /**
     * 获取评论数量
     */
    private void getCommentNum(Long id, final TextView tv_pinglun, CheckBox mCheckBox) {
        Map<String, Object> params = new HashMap<>();
        // The request sends the logged-in user's token as k and the item id as path, so a user
        // entity must be present.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("path", id);
        AlltheChipsDao.FindCommentCount(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsObj = new JSONObject(result.getData());
                    // The response is expected to carry s as a success flag, an optional m, and d
                    // as a JSON array of CommentNum. A missing s reads as false.
                    boolean s = jsObj.optBoolean("s");
                    String m = "";
                    if (jsObj.has("m")) {
                        m = jsObj.optString("m");
                    }
                    if (s) {
                        if (jsObj.has("d")) {
                            List<CommentNum> citylist = JsonHelper.fromJsonByList(jsObj.optString
                                    ("d"), CommentNum
                                    .class);
                            // Only the first entry counts: a count of 12 shows as (12), while an
                            // empty list or a zero count shows (0).
                            if (!citylist.isEmpty() && citylist.get(0)
                                    .getCommentcount
                                            () > 0) {
                                tv_pinglun.setText("(" + citylist.get(0).getCommentcount() + ")");
                            } else {
                                tv_pinglun.setText("(0)");
                            }
                        }
                    } else {
                        // A failed response shows 0  评论 instead of the bracketed form, and a
                        // success without d leaves the text unchanged.
                        tv_pinglun.setText("0  评论");
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed, so the comment label keeps its previous
                    // text.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }
}
