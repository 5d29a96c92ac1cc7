/*
 * Renders one supporter row: payment date, name with a support count, amount and a round avatar.
 * Every constructor routes through initView, so the child views exist before setData fills them
 * from a Supporter. The avatar URL is the profile image path joined to a static base domain and
 * loaded with Universal Image Loader. The loading listener crops non-square images to a square and
 * falls back to a default drawable on failure or cancel.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Supporter;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.httputil.CommonUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rennevan.applib.view.CircularImageView;

/**
 * 支持者view
 */
public class SupporterItemView extends LinearLayout {

    private CircularImageView img;
    private TextView tv_name;
    private TextView tv_money;
    private TextView tv_date;
    private View view;
    private Context mContext;

    public SupporterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SupporterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SupporterItemView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * LinearLayout; view is that same root.
     */
    private void initView(Context mContext) {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_supporter_item, this);
        img = view.findViewById(R.id.img);
        tv_name = view.findViewById(R.id.tv_name);
        tv_money = view.findViewById(R.id.tv_money);
        tv_date = view.findViewById(R.id.tv_date);
    }

    public void setData(Supporter supporter) {
        tv_date.setText(CommonUtil.getFormatDate1(supporter.getPaymentTime()));

        // A null or empty user name becomes an empty string, so the markup below never contains
        // the text null.
        String name = android.text.TextUtils.isEmpty(supporter.getUserName()) ?
                "" : supporter.getUserName();
        // The markup puts the count in smaller text after the name with the number in red. For
        // example, name A with count 3 renders as A followed by a small 支持3次 with the 3 in red.
        String nameSrc = name + "<small>  支持<font color='#FF0000'>"
                + supporter.getPayCnt() + "</font>次</small>";
        Spanned nameSpanned = Html.fromHtml(nameSrc);
        tv_name.setText(nameSpanned);
        tv_money.setText("￥" + supporter.getMoney());

        // A null or empty profile path leaves this as an empty string before it is joined to the
        // base domain.
        String IMG_URL1 = "";
        if (!TextUtils.isEmpty(supporter.getProfileImage())) {
            IMG_URL1 += supporter.getProfileImage();
        }
        String imgUrl = UrlConstant.getMergedURL(
                UrlConstant.BASE_DOMAIN_NAME_U_STATIC, IMG_URL1);
        ImageLoader.getInstance().displayImage(imgUrl, img,
                ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // Failure shows the same default avatar used as the placeholder in the
                        // display options.
                        if (img != null) {
                            img.setImageResource(R.drawable.moren_touxiang);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
                        if (loadedImage != null && img != null) {
                            // Positive when the image is taller than it is wide, negative when
                            // wider, zero when square.
                            int value = loadedImage.getHeight() - loadedImage.getWidth();
                            if (value != 0) {
                                Bitmap bitmap = null;
                                if (value > 0) {
                                    // Tall images keep a square as wide as the image, starting
                                    // 35/55 of the extra height down, so the crop sits below
                                    // centre. For example, 100 wide by 210 high gives extra 110,
                                    // top offset 70, and a 100x100 square from row 70.
                                    bitmap = Bitmap.createBitmap(loadedImage, 0,
                                            (loadedImage.getHeight() - loadedImage.getWidth()) * 35 / 55,
                                            loadedImage.getWidth(),
                                            loadedImage.getWidth());
                                } else {
                                    // Wide images keep a horizontally centred square as tall as
                                    // the image. For example, 300 wide by 200 high gives left
                                    // offset 50 and a 200x200 square.
                                    bitmap = Bitmap.createBitmap(loadedImage,
                                            (loadedImage.getWidth() - loadedImage.getHeight()) / 2, 0,
                                            loadedImage.getHeight(),
                                            loadedImage.getHeight());
                                }
                                img.setImageBitmap(bitmap);
                            } else {
                                img.setImageBitmap(loadedImage);
                            }
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        // A cancelled load falls back to the default avatar just as a failed one
                        // does.
                        if (img != null) {
                            img.setImageResource(R.drawable.moren_touxiang);
                        }
                    }
                });

    }

}
