/*
 * Binds a list of data items into list rows, each showing an image, issue number, date, headline,
 * preview text, a comment count and a favourite checkbox. The list is supplied through setList and
 * read on every bind, and getView inflates a fresh row per call rather than reusing the recycled
 * view. For each bound row, getCommentNum sends an asynchronous count request keyed by the item's
 * path. Its success callback writes into that row's comment text view and checkbox once the reply
 * arrives, so those two widgets show their layout defaults until then.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.xin.BigDataItem;
import cn.welnotor.android.entity.xin.CommentNum;
import cn.welnotor.android.util.BitmapUtil;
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

public class DataListAdapter extends BaseAdapter {
    private List<BigDataItem> list;
    private LayoutInflater inflater;
    private BitmapUtils bu;

    public void setList(List<BigDataItem> list) {
        this.list = list;
    }


    public DataListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        bu = BitmapUtil.getbitmap(context);
    }


    @Override
    public int getCount() {
        // A null list, as before setList is first called, yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the row id, so ids do not follow an item when the list changes.
        return arg0;
    }

    @Override
    public View getView(int i, View view, ViewGroup arg2) {
        final VH vh = new VH();
        // The passed-in view is ignored and a new row is inflated each time, so no state carries
        // over from another row; this is why only row 0 needs its background set below.
        view = inflater.inflate(R.layout.activity_law_bigdata, null);
        vh.title = (TextView) view.findViewById(R.id.datatitle);
        vh.time = (TextView) view.findViewById(R.id.datatime);
        vh.replay = (TextView) view.findViewById(R.id.pinglunnum);
        vh.date = (TextView) view.findViewById(R.id.datadatetext);
        vh.content = (TextView) view.findViewById(R.id.datacontent);
        vh.dataimg = (FrameLayout) view.findViewById(R.id.dataitemimg);
        vh.shoucang = (CheckBox) view.findViewById(R.id.shoucangcheckbox);
        vh.datalinear = (LinearLayout) view.findViewById(R.id.datalinear);
        vh.lawdataitem = (LinearLayout) view.findViewById(R.id.lawdataitem);
        view.setTag(vh);
        // Any exception while filling the row is printed and the partly filled row is still
        // returned, so one bad item does not stop the list from drawing.
        try {
            String img = list.get(i).getF_image();
            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS, TextUtils.isEmpty(img) ? "" : img);
            bu.display(vh.dataimg, url);
            // Wraps the periodical number in the issue-label text, e.g. 12 becomes 第12期.
            vh.date.setText("第" + list.get(i).getPeriodicalNumber() + "期");
            vh.time.setText(list.get(i).getDate());
            vh.title.setText(list.get(i).getHeadline());
            // Starts the network lookup; the count and favourite state arrive later, on the
            // callback.
            getCommentNum(list.get(i).getPath(), vh.replay, vh.shoucang);
            vh.content.setText(list.get(i).getPreview());
            // The first row gets highlighted backgrounds; every other row keeps the layout's own.
            if (i == 0) {
                vh.datalinear.setBackgroundResource(R.drawable.datalistred);
                vh.lawdataitem.setBackgroundResource(R.drawable.datatop_border);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    class VH {
        TextView content, title, time, date, replay;
        FrameLayout dataimg;
        CheckBox shoucang;
        LinearLayout datalinear, lawdataitem;
    }

    /**
     * Posts the user's token as k and the item path as path. On success it reads the reply's s
     * flag and d list, writes the first entry's count as e.g. (3) or (0), and sets the checkbox
     * only when the favourite flag is not null.
     */
    private void getCommentNum(String toFiledId, final TextView tv_pinglun, final CheckBox cb) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        param.put("path", toFiledId);

        AlltheChipsDao.FindCommentCount(param, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonResult = new JSONObject(result.getData());
                    boolean isOk = jsonResult.optBoolean("s");
                    if (jsonResult.has("m")) {
                        String msg = jsonResult.optString("m");
                    }
                    if (isOk) {
                        if (jsonResult.has("d")) {
                            String countList = jsonResult.optString("d");
                            List<CommentNum> list = JsonHelper.fromJsonByList(countList, CommentNum.class);
                            if (list == null || list.isEmpty()) {
                                return;
                            }

                            // Only the first entry of the returned list is used; an empty list
                            // leaves the row as it was.
                            if (list.get(0).getCommentcount() > 0) {
                                tv_pinglun.setText("(" + list.get(0).getCommentcount() + ")");
                            } else {
                                tv_pinglun.setText("(0)");
                            }
                            if (list.get(0).getIsFavorite() != null) {
                                if (list.get(0).getIsFavorite()) {
                                    cb.setChecked(true);
                                } else {
                                    cb.setChecked(false);
                                }
                            }
                        }
                    } else {
                        // A false s flag shows a zero count in a different text form, 0 followed
                        // by the comment label, instead of the bracketed form.
                        tv_pinglun.setText("0" + "  " + "评论");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // A failed request leaves the row's count and checkbox at their layout defaults.
            @Override
            public void onError(Result<String> result) {

            }
        });
    }
}
