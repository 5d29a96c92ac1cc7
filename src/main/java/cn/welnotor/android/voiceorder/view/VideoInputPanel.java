/*
 * Shows a comment input bar with an emoji board above a paginated comment list for one video.
 * setVideoid must run first: it stores the video id that both list loading and posting read at
 * call time, and either shows the empty placeholder or starts loading through request(). Typed
 * text is re-parsed for emoji on every change. The send button and the keyboard send action both
 * go through send(), which validates the text, and then submit(), which posts it with the
 * logged-in user's id and token; a successful post clears the field and reloads the list. Toasts
 * and the loading indicator come from the hosting context, which must be a BaseActivity.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.oneservice.live.customview.EmojiBoard;
import cn.welnotor.android.oneservice.live.customview.EmojiManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.bean.CommentListBean;
import cn.welnotor.android.voiceorder.dao.videoDao;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 视频评论输入框及评论列表
 */
public class VideoInputPanel extends LinearLayout {
    private ViewGroup inputBar;
    private EmojiBoard emojiBoard;
    private TextView sendBtn;
    private ImageView emojiBtn;
    private EditText textEditor;
    /**
     * Pull-to-refresh comment list; hidden in favour of zhanwei when the count is "0", and shown
     * again after a successful post.
     */
    private WelnoTorPullToRefresh flive_clv;
    /**
     * Used to build list rows and cast to BaseActivity for toasts and the loading indicator, so
     * the panel only works inside a BaseActivity.
     */
    private Context context;
    /**
     * Read when each page loads and when each comment is submitted, so it stays 0 until setVideoid
     * runs.
     */
    private long videoid;
    /**
     * Header showing "评论：" plus a count: first the count passed to setVideoid, later the size of
     * the loaded list.
     */
    private TextView pinglun;
    /**
     * Placeholder shown instead of the list while the video has no comments.
     */
    private LinearLayout zhanwei;

    public VideoInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * commentCount comes as text. "0" shows the placeholder and hides the list without any
     * network call; any other value loads the list for this video.
     */
    public void setVideoid(long id, String commentCount) {
        videoid = id;
        pinglun.setText("评论：" + commentCount);
        // Exact string match: "0" takes the placeholder branch, while "00" or " 0" would still
        // load the list, and a null count throws here.
        if (commentCount.equals("0")) {
            zhanwei.setVisibility(VISIBLE);
            flive_clv.setVisibility(GONE);
        } else {
            zhanwei.setVisibility(GONE);
            flive_clv.setVisibility(VISIBLE);
            request();
        }
    }

    private void initView() {
        // Inflates into this panel itself, so every findViewById below searches the panel's own
        // children and each id must exist in video_input_panel.
        LayoutInflater.from(getContext()).inflate(R.layout.video_input_panel, this);

        inputBar = (ViewGroup) findViewById(R.id.input_bar);
        textEditor = (EditText) findViewById(R.id.input_editor);
        emojiBtn = (ImageView) findViewById(R.id.input_emoji_btn);
        sendBtn = (TextView) findViewById(R.id.input_send);
        emojiBoard = (EmojiBoard) findViewById(R.id.input_emoji_board);
        flive_clv = (WelnoTorPullToRefresh) findViewById(R.id.welnotor_clv);
        pinglun = (TextView) findViewById(R.id.pinglun);
        flive_clv.setDivider(0, R.color.white);
        zhanwei = (LinearLayout) findViewById(R.id.zhanwei);
        //输入框获取/失去焦点
        textEditor.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The input bar's selected state follows the editor's focus, and the emoji
                // button's state is resynced with the board's visibility on each focus change.
                inputBar.setSelected(hasFocus);
                emojiBtn.setSelected(emojiBoard.getVisibility() == VISIBLE);
            }
        });
        //限定文字最多150字
        textEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        //键盘发送键响应
        textEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for the IME send action and also for a hardware Enter key; returning true
                // consumes either, and false lets other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Only the key-down event submits; the matching key-up is just consumed.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    send(v.getText());
                    return true;
                }
                return false;
            }
        });
        //监听文字变化
        textEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled while the field holds any character, spaces included;
                // send() still rejects whitespace-only text.
                sendBtn.setEnabled(!editable.toString().isEmpty());
                //监听文字变化，并转义表情
                int selectionStart = textEditor.getSelectionStart();
                int selectionEnd = textEditor.getSelectionEnd();
                // Detached during the replacement, since setText would call afterTextChanged again
                // and recurse without end; it is reattached right after.
                textEditor.removeTextChangedListener(this);
                CharSequence changedText = EmojiManager.parse(editable.toString(),
                        textEditor.getTextSize());
                textEditor.setText(changedText, TextView.BufferType.SPANNABLE);
                // setText resets the cursor, so the saved selection is restored to keep typing at
                // the same place.
                textEditor.setSelection(selectionStart, selectionEnd);
                textEditor.addTextChangedListener(this);
            }
        });
        //表情按钮
        emojiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the board between VISIBLE and GONE, then marks the button selected
                // exactly while the board shows.
                emojiBoard.setVisibility(emojiBoard.getVisibility() == VISIBLE ? GONE : VISIBLE);
                emojiBtn.setSelected(emojiBoard.getVisibility() == VISIBLE);
            }
        });
        //发送按钮
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send button posts the same way as the keyboard send action; the field is
                // cleared once the post succeeds.
                send(textEditor.getText());

            }
        });
        //Emoji表情点击监听
        emojiBoard.setItemClickListener(new EmojiBoard.OnEmojiItemClickListener() {
            @Override
            public void onClick(String symbol) {
                // The board reports its delete key as the "/DEL" symbol, which is turned into a
                // key-down DEL so the editor deletes as a backspace would; any other symbol is
                // inserted at the cursor.
                if (symbol.equals("/DEL")) {
                    textEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    textEditor.getText().insert(textEditor.getSelectionStart(), symbol);
                }
            }
        });
    }

    private void request() {
        // Installs a fresh callback on each call and then triggers refresh, so calling request()
        // again after a post reloads the list.
        flive_clv.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String pagesize, String pageno,
                                   UIHandler<PageData> handler) {
                Map<String, Object> params = new HashMap<String, Object>();
                // Page size and page number arrive from the list as strings; videoid is read when
                // the page loads, not when the callback was created.
                params.put("pageNo", pageno);
                params.put("pageSize", pagesize);
                params.put("videoid", videoid);

                videoDao.getUserVideoCommentList(
                        handler, params);

            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent,
                                List dataList) {
                if (convertView == null) {
                    // Rows are recycled, and a new UserCommentLayout is built only when there is
                    // no row to reuse.
                    convertView = new UserCommentLayout(context);
                }
                try {
                    ((UserCommentLayout) convertView)
                            .setData((CommentListBean.DBean) dataList.get(position));
                    // The header is rewritten on each row bound, using the size of the data loaded
                    // so far; for example, with 20 loaded items it reads "评论：20".
                    pinglun.setText("评论：" + dataList.size());
                } catch (Exception e) {
                    // A failed cast or setData is only printed, and the row is still returned,
                    // possibly showing its previous content.
                    e.printStackTrace();
                }
                return convertView;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id, List dataList) {
            }
        });
        flive_clv.refresh();
    }

    private void send(CharSequence text) {
        // Whitespace-only input such as "   " trims to empty and only shows a toast, as does text
        // over 150 chars, the same limit as the editor's filter. Only valid text shows the loading
        // indicator and posts.
        if (text.toString().trim().equals("")) {
            ((BaseActivity) context).showToast("请输入内容");
        } else if (text.length() > 150) {
            ((BaseActivity) context).showToast("最多输入150个字");
        } else {
            ((BaseActivity) context).showLoading();
            submit();
        }
    }

    /**
     * Posts the editor's current text rather than the text passed to send(), together with the
     * logged-in user's id and token and a parent id of 0.
     */
    private void submit() {

        RequestParams params = new RequestParams();

        params.put("observerid", LoginManagerNew.getInstance().getUserEntity().getId());// 用户id
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());// 用户token
        params.put("pid", 0);// 父id
        params.put("content", textEditor.getText());// 评论内容
        params.put("videoid", videoid);
        videoDao.getVidoComment(new UIHandler<String>() {
            // Only the loading indicator is cleared, and the typed text stays for another try.
            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) context).cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {

                ((BaseActivity) context).cancelLoading();
                JSONObject json = new JSONObject(result.getData());
                // optBoolean yields false when "s" is missing or not a boolean, which sends the
                // reply to the else branch; there getString throws a JSONException if "m" is
                // absent too.
                if (json.optBoolean("s")) {
                    ((BaseActivity) context).showToast("评论成功");
                    // Clearing the field fires afterTextChanged, which disables the send button.
                    // The placeholder is hidden and the list is reloaded because the video now has
                    // at least one comment.
                    textEditor.setText("");
                    zhanwei.setVisibility(GONE);
                    flive_clv.setVisibility(VISIBLE);
                    request();
                } else {
                    ((BaseActivity) context).showToast(json.getString("m"));
                }
            }
        }, params);

    }
}
