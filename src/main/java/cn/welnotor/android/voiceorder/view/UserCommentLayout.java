/*
 * Renders one user comment row: construction inflates the layout and finds its avatar, name, time
 * and text views, and setData fills them from a CommentListBean.DBean, with the avatar loaded
 * through Universal Image Loader.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.voiceorder.bean.CommentListBean;

import com.nostra13.universalimageloader.core.ImageLoader;

public class UserCommentLayout extends LinearLayout {

    private LayoutInflater inflater;
    private View rootView;
    private TextView txt_name,txt_time,txt_context;
    private ImageView touxiang;
    private Context context;

    public UserCommentLayout(Context context) {
        super(context);
        init(context);
    }

    public UserCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }



    private void init(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        // Attaching to this makes rootView this layout itself, and both constructors run init, so
        // the views are found before setData can be called.
        rootView=inflater.inflate(R.layout.user_conmment_list, this);

        touxiang= (ImageView) rootView.findViewById(R.id.touxiang);
        txt_name= (TextView) rootView.findViewById(R.id.txt_name);
        txt_time= (TextView) rootView.findViewById(R.id.txt_time);
        txt_context= (TextView) rootView.findViewById(R.id.txt_context);
    }

    /**
     * Call after construction for each comment; the time is formatted by DateUtil.getConsultTime
     * from the creation value, and the avatar URL is URL_LIVE_HEAD followed by the commenter's
     * image path, with display options built from the default avatar drawable.
     */
    public void setData(CommentListBean.DBean data){
        txt_context.setText(data.getContent());
        txt_time.setText(DateUtil.getConsultTime(data.getCreatetime()));
        txt_name.setText(data.getObserverNickName());
        ImageLoader.getInstance().displayImage(UrlConstant.URL_LIVE_HEAD + data.getObserverImgPath(), touxiang, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
    }

}
