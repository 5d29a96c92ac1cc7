/*
 * Shows a vertical list of lawyer articles inside a LinearLayout. The constructor stores the
 * article list before init() inflates the layout, so the adapter can read it. The adapter reads
 * the outer list field on every bind and count, so setData only needs to swap that field and
 * notify. Tapping a row opens the article detail screen. Tapping the praise button shows a toast
 * if the row is already praised, opens login if no user is logged in, and otherwise calls
 * praise(). praise() posts to the server and, on success, marks the button selected and increments
 * the shown count.
 */
package cn.welnotor.android.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.LawyerArticleListAct;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.lawyerweb.ArticleDetailActivity;
import cn.welnotor.android.act.lawyerweb.entity.ArticleDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Article;
import cn.welnotor.android.iInterface.OnItemClickListener;
import cn.welnotor.android.imkit.utils.AnimationUtils;
import cn.welnotor.android.util.HolderPicUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawyerArticleLayout extends LinearLayout {
    /**
     * Used both to inflate views and to start the "more" list screen.
     */
    private Context mContext;
    private View rootView;
    private RecyclerView recyclerView;
    MyRecyclerAdapter adapter;
    private TextView tv_more;
    private LayoutInflater inflater;

    /**
     * Shared with the inner adapter, which reads it directly in onBindViewHolder and getItemCount,
     * so it must be non-null before the list is first laid out.
     */
    private List<Article> list;

    public LawyerArticleLayout(Context context, List<Article> list) {
        super(context);
        mContext = context;
        this.list = list;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        rootView = inflater.inflate(R.layout.layout_local_cn_lawyer_article, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.local_cn_lawyer_article_recycler_view);
        tv_more = (TextView) rootView.findViewById(R.id.local_cn_recommend_lawyer_more);

        // The "more" link always opens the full article list screen, whatever articles are shown
        // here.
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LawyerArticleListAct.class);
                mContext.startActivity(intent);
            }
        });

        // The adapter keeps its own context reference, which the row click handlers later cast to
        // Activity and MainActivity.
        adapter = new MyRecyclerAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setFocusable(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Replaces the list the adapter reads and redraws every row, so the new list must be fully
     * filled before this call.
     */
    public void setData(List<Article> list) {
        this.list = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * Inner, non-static adapter, so it can read the enclosing layout's list field directly.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        Context mContext;
        LayoutInflater mLayoutInflater;
        OnItemClickListener mOnItemClickListener;

        public MyRecyclerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView = mLayoutInflater.inflate(R.layout.layout_local_cn_lawyer_article_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // The placeholder is set again on every bind, so a recycled row shows the placeholder
            // until the new author's portrait loads.
            GenericDraweeHierarchy hierarchy = holder.head_img.getHierarchy();
            hierarchy.setPlaceholderImage(HolderPicUtil.getInstance().getHolderPic());
            holder.head_img.setHierarchy(hierarchy);
            Article article = list.get(position);
            // Builds the image address from the static-resource base and the author's portrait
            // path.
            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, article.getAuthorHeadPortrait());
            holder.head_img.setImageURI(url);
            holder.user_name.setText(article.getAuthorName());
            holder.title.setText(article.getTitle());
            holder.content.setText(article.getContent());
            holder.time.setText(article.getCreateTime());
            // Appending an empty string turns the count into text, because TextView.setText(int)
            // would treat a bare int as a string resource id.
            holder.browse_num.setText(article.getReadCount() + "");
            holder.good_num2.setText(article.getPointPraiseCount() + "");
            holder.comment_num.setText(article.getCommentCount() + "");
            // The selected state of good_num is the row's praised flag; the praise click handler
            // below reads it back to decide whether to send a request.
            if (article.isIfPraise()) {
                holder.good_num.setSelected(true);
            } else {
                holder.good_num.setSelected(false);
            }

            holder.user_tag.setText(article.getAuthorCertificateType());

            // The handler captures the bind position and looks the article up in the current list
            // when clicked.
            holder.item_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleDetailEntity entity = new ArticleDetailEntity();
                    // The article id is a string in Article and must parse as a long; a
                    // non-numeric id throws NumberFormatException when the row is tapped.
                    entity.setId(Long.parseLong(list.get(position).getId()));
                    entity.setTitle(list.get(position).getTitle());
                    entity.setPinyin(list.get(position).getAuthorDomain());//userdomain
                    entity.setFromCollect(false);
                    // Requires the context this layout was built with to be an Activity.
                    ArticleDetailActivity.invoke((Activity) mContext, entity);
                }
            });
            // Hides the divider under the last row only; with three articles, position 2 gets no
            // line and positions 0 and 1 keep theirs.
            if (position == list.size() - 1) {
                holder.line.setVisibility(GONE);
            } else {
                holder.line.setVisibility(VISIBLE);
            }
            // The casts below need the context to be a MainActivity, since its showToast and the
            // login helper are called through it.
            holder.good_num.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login with no request; logged-in users who have
                    // already praised only get a toast.
                    if (LoginManagerNew.getInstance().isLogin()) {
                        if (holder.good_num.isSelected()) {
                            ((MainActivity) mContext).showToast("您已点赞过");
                        } else {
                            ArticleDetailEntity entity = new ArticleDetailEntity();
                            entity.setId(Long.parseLong(list.get(position).getId()));
                            entity.setUserId(list.get(position).getUserId());
                            // Passes the button and the count view so that the success callback
                            // can update this row in place.
                            praise(((MainActivity) mContext), entity, holder.good_num, holder.good_num2);
                        }
                    } else {
                        IntentUtil.startLoginActivity((MainActivity) mContext);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        /**
         * Holds this row's view references, looked up once when the row is created and reused on
         * every bind.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout item_layout;
            private SimpleDraweeView head_img;
            private TextView user_name;
            private TextView time;
            private TextView title;
            private TextView content;
            private TextView browse_num;
            private TextView good_num;
            private TextView comment_num;
            private TextView user_tag;
            private View line;
            /**
             * good_num is the praise button, and good_num2 is the text showing the praise count.
             */
            private TextView good_num2;

            public MyViewHolder(View itemView) {
                super(itemView);
                item_layout = (RelativeLayout) itemView.findViewById(R.id.local_cn_lawyer_article_item_layout);
                head_img = (SimpleDraweeView) itemView.findViewById(R.id.local_cn_lawyer_article_item_head_img);
                user_name = (TextView) itemView.findViewById(R.id.local_cn_lawyer_article_item_user_name);
                time = (TextView) itemView.findViewById(R.id.local_cn_lawyer_article_item_create_time);
                title = (TextView) itemView.findViewById(R.id.local_cn_lawyer_article_item_title);
                content = (TextView) itemView.findViewById(R.id.local_cn_lawyer_article_item_content);
                browse_num = (TextView) itemView.findViewById(R.id.local_cn_lawyer_article_item_browse_num);
                good_num = (TextView) itemView.findViewById(R.id.local_cn_lawyer_article_item_good_num);
                comment_num = (TextView) itemView.findViewById(R.id.local_cn_lawyer_article_item_comment_num);
                user_tag = (TextView) itemView.findViewById(R.id.local_cn_lawyer_article_item_user_name_tag);
                line = itemView.findViewById(R.id.bottom_line);
                good_num2 = (TextView) itemView.findViewById(R.id.local_cn_lawyer_article_item_good_num2);
            }
        }
    }

    /**
     * Posts a praise for the article and updates the given views on success. The first view must
     * be the row's praise button, which is animated now and selected on success; the second is the
     * count text, which is incremented on success. Requires a logged-in user, since the token and
     * user id are read from the current user entity.
     */
    public void praise(final BaseActivity activity, final ArticleDetailEntity entity, final TextView imageView, final TextView tvNum) {
        AnimationUtils.setScaleDynamicAnim(imageView);//动画
        activity.showToast("请求中...");
        Map<String, Object> map = new HashMap<String, Object>();
        // The request carries the login token under "k", plus the article id, the praising user's
        // id and the article author's id.
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        map.put("articleId", entity.getId());
        map.put("fromUid", LoginManagerNew.getInstance().getUserEntity().getId());
        map.put("toUid", entity.getUserId());
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/article/poinPraiseCount",
                new UIHandler<Result>() {
                    @Override
                    public void onSuccess(Result<Result> object) throws Exception {
                        activity.cancelLoading();
                        activity.showToast(object.getMsg());
                        imageView.setSelected(true);
                        // Empty count text is left unchanged. Otherwise the shown number is parsed
                        // and incremented, for example "12" becomes "13". Non-numeric text throws
                        // inside the try and is left as it was.
                        if (!TextUtils.isEmpty(tvNum.getText())) {
                            try {
                                int intGoodNum = Integer.parseInt(tvNum.getText().toString());
                                intGoodNum++;
                                String goodNum = intGoodNum + "";
                                tvNum.setText(goodNum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Result object) {
                        activity.cancelLoading();
                        activity.showToast(object.getMsg());

                    }

                }, params, ArticleDetailEntity.class);
    }
}
