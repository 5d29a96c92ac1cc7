/*
 * Renders one consultation record into a fixed layout. The constructors inflate the layout and
 * look up its child views once. setData then fills those views from a Consult, a list index and an
 * avatar path. Each block is shown or hidden by whether its entity field is empty: the title, the
 * asker's audio clip with its transcript, the text reply, and the reply audio with its transcript.
 * init must run before setData, so both constructors call it right after super.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.view.ExpandTextView;
import cn.welnotor.android.view.order.CircleImageView;

public class ConsultItemViewNew extends LinearLayout{

    /**
     * Kept so setData can pass it to Glide; init also uses it to get the LayoutInflater.
     */
    private Context mContext;
    private View rootView;
    private LayoutInflater inflater;

    private TextView tv_consult_item_title;

    private ExpandTextView tv_consult_item_content;


    private CircleImageView circle_img;

    private TextView txt_phone;
    private TextView tv_consult_item_type;
    private View view_line;
    private RecordArticleView kehuwen_rl2;
    private RecordArticleView kehuwen_rl;
    private ExpandTextView audio_content;
    private ExpandTextView lawyer_audio_content;
    private TextView txt_time;
    private ExpandTextView tv_consult_content;
    private TextView tv_consult_item_name;
    private TextView tv_consult_item_zupin;

    public ConsultItemViewNew(Context context) {
        super(context);
        init(context);
    }

    public ConsultItemViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates layout_consult_list_item_new with this view as the parent, so the layout's views
     * become children of this LinearLayout. Every findViewById below searches that tree.
     */
    private void init(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_consult_list_item_new, this);
        tv_consult_item_title = rootView.findViewById(R.id.tv_consult_item_title);
        tv_consult_item_content = rootView.findViewById(R.id.tv_consult_item_content);
        circle_img = rootView.findViewById(R.id.circle_img);
        txt_phone = rootView.findViewById(R.id.txt_phone);
        tv_consult_item_type = rootView.findViewById(R.id.tv_consult_item_type);
        view_line = rootView.findViewById(R.id.view_line);
        kehuwen_rl = (RecordArticleView) rootView.findViewById(R.id.kehuwen_rl);
        kehuwen_rl2 = (RecordArticleView) rootView.findViewById(R.id.kehuwen_rl2);
        audio_content = rootView.findViewById(R.id.audio_content);
        lawyer_audio_content = rootView.findViewById(R.id.lawyer_audio_content);
        txt_time = rootView.findViewById(R.id.txt_time);
        tv_consult_content = rootView.findViewById(R.id.tv_consult_content);
        tv_consult_item_name = (TextView) rootView.findViewById(R.id.tv_consult_item_name);
        tv_consult_item_zupin = (TextView) rootView.findViewById(R.id.tv_consult_item_zupin);
    }

    /**
     * Binds all fields in one pass inside a try. Any exception stops the pass at that step, such
     * as a null user name or a non-numeric audio length. The views after that step keep whatever
     * they showed before the call.
     */
    public void setData(Consult consultEntity, int position,String imgPath) {
        try {
            // The divider is hidden for position 0 and shown for every other position, so only the
            // first item has no top line.
            if (position == 0) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }


            // When getAnonym() returns true, the user name is shown in the asked-by text. A name
            // longer than three characters is cut to its first three plus an ellipsis, so a
            // five-character name keeps three; a three-character name is shown whole. Any other
            // value shows a fixed label with no name.
            if (consultEntity.getAnonym() == true) {
                if (consultEntity.getUserName().length() > 3) {
                    String substring = consultEntity.getUserName().substring(0, 3);
                    tv_consult_item_name.setText("由" + substring + "...提问");
                } else {
                    tv_consult_item_name.setText("由" + consultEntity.getUserName() + "提问");
                }
            } else {
                tv_consult_item_name.setText("匿名提问");
            }
            tv_consult_item_zupin.setText(consultEntity.getLawType());

            if (!TextUtils.isEmpty(consultEntity.getTitle())) {
                tv_consult_item_title.setVisibility(View.VISIBLE);
                tv_consult_item_title.setText(consultEntity.getTitle());
            } else {
                tv_consult_item_title.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(consultEntity.getUserContent())) {
                tv_consult_content.setVisibility(View.GONE);
                tv_consult_content.setText(consultEntity.getUserContent());
            } else {
                tv_consult_content.setVisibility(View.GONE);
            }

            // A non-empty asker audio length makes the clip visible. "0" is passed as 1, and any
            // other value is parsed as an int, so "15" passes 15 and "abc" throws into the catch
            // below.
            if (!TextUtils.isEmpty(consultEntity.getUserAudioLength())) {
                kehuwen_rl.setVisibility(View.VISIBLE);
                if ("0".equals(consultEntity.getUserAudioLength())) {
                    kehuwen_rl.setRecordArt(1, consultEntity.getUserAudioPath(), "", true, true);
                } else {
                    kehuwen_rl.setRecordArt(Integer.parseInt(consultEntity.getUserAudioLength()), consultEntity.getUserAudioPath(), "", true, true);
                }
                // The transcript is prefixed with 自动转换：, and that prefix is also passed to
                // SpannUtil.indexOfColor together with the color #e2a113.
                if (!TextUtils.isEmpty(consultEntity.getAudiotocontent())) {
                    audio_content.setVisibility(View.VISIBLE);
                    audio_content.setText(SpannUtil.indexOfColor("自动转换：" + consultEntity.getAudiotocontent(), "自动转换：", "#e2a113"));
                } else {
                    audio_content.setVisibility(View.GONE);
                }

            } else {
                // With no audio length, the clip and its transcript are both hidden, even when
                // getAudiotocontent() has text.
                kehuwen_rl.setVisibility(View.GONE);
                audio_content.setVisibility(View.GONE);
            }
            //回复值的判断


            tv_consult_item_content.setVisibility(View.GONE);
            kehuwen_rl2.setVisibility(View.GONE);

            // Both reply views were hidden just above, so the text reply shows only when
            // getReply() is non-empty. The audio reply below is decided separately and can show
            // alongside it.
            if (!TextUtils.isEmpty(consultEntity.getReply())) {
                tv_consult_item_content.setVisibility(VISIBLE);
                tv_consult_item_content.setText(consultEntity.getReply());
            }

            // The reply audio follows the same length rule as the asker's clip: "0" becomes 1, and
            // other values are parsed as an int.
            if (!TextUtils.isEmpty(consultEntity.getAudioLength())) {
                kehuwen_rl2.setVisibility(View.VISIBLE);
                if ("0".equals(consultEntity.getAudioLength())) {
                    kehuwen_rl2.setRecordArt(1, consultEntity.getAudioPath(), "", true, true);
                } else {
                    kehuwen_rl2.setRecordArt(Integer.parseInt(consultEntity.getAudioLength()), consultEntity.getAudioPath(), "", true, true);
                }
                // The lawyer transcript is only updated when a lawyer audio length exists.
                // Otherwise it is hidden.
                if (!TextUtils.isEmpty(consultEntity.getLawyerAudiotocontent())) {
                    lawyer_audio_content.setVisibility(View.VISIBLE);
                    lawyer_audio_content.setText(SpannUtil.indexOfColor("自动转换：" + consultEntity.getLawyerAudiotocontent(), "自动转换：", "#e2a113"));
                } else {
                    lawyer_audio_content.setVisibility(View.GONE);
                }


            } else {
                kehuwen_rl2.setVisibility(View.GONE);
                lawyer_audio_content.setVisibility(View.GONE);
            }


            // An empty law type is written as an empty string here, while tv_consult_item_zupin
            // above receives getLawType() exactly as returned.
            tv_consult_item_type.setText(TextUtils.isEmpty(consultEntity.getLawType()) ? "" : consultEntity.getLawType());

            // A null or empty imgPath is replaced by "" before it is merged with the static base
            // domain. The default avatar drawable is the placeholder Glide shows until the image
            // loads.
            GlideApp.with(mContext)
                    .load(
                            UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                                    TextUtils.isEmpty(imgPath)?"":imgPath))
                    .placeholder(R.drawable.moren_touxiang)
                    .into(circle_img);
            txt_phone.setText("用户：" + consultEntity.getUserName());
            // The time shown is the reply time, formatted by DateUtil.getConsultTime.
            txt_time.setText(DateUtil.getConsultTime(consultEntity.getReplyTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
