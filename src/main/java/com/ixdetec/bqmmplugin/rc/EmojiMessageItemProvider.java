/*
 * Renders GifMessage rows in a conversation list and builds their one-line summaries. newView
 * inflates the row and stores a holder with the text widget and its original background as the
 * view's tag. bindView reads that holder back and parses the message's JSON extra into a type and
 * a payload. It then sends a web sticker to showBQMMGif, or sends content, type and array payload
 * to showMessage. getContentSummary and the static parseMsgData read the same extra format, in
 * which msg_data is an array of [text, flag] pairs.
 */
package com.ixdetec.bqmmplugin.rc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdetec.bqmmplugin.R;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMMessageHelper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProviderTag(
        messageContent = EmojiMessage.class,
        showReadState = true)
public class EmojiMessageItemProvider extends IContainerItemProvider.MessageProvider<EmojiMessage> {
    private static final String TAG = "EmojiMessageItemProvider";

    /**
     * Holder kept in the row view's tag. bubbleBackground is the layout's own background, saved so
     * that a recycled row that last showed a borderless sticker can get its bubble back.
     */
    class EmojiMessageViewHolder {
        BQMMMessageText messageText;
        Drawable bubbleBackground;
    }

    @Override
    public void bindView(View v, int position, EmojiMessage content, UIMessage message) {

        // The tag is only set in newView, so every row passed here must have been created there.
        final EmojiMessageViewHolder emojiMessageViewHolder = (EmojiMessageViewHolder) v.getTag();
        JSONArray msg_Data = null;
        String msg_type = "";
        String extra = content.getBqmmExtra();
        // webData 表示web表情
        JSONObject webData = null;
        // The extra must be a JSON object whose txt_msgType selects the shape of msg_data: an
        // object for "webtype" and an array for every other type.
        try {
            JSONObject extraObject = new JSONObject(extra);
            msg_type = extraObject.getString("txt_msgType");
            if (TextUtils.equals(msg_type, "webtype")) {
                webData = extraObject.getJSONObject("msg_data");
            } else {
                msg_Data = extraObject.getJSONArray("msg_data");
            }
        } catch (JSONException e) {
            // A JSON failure resets the type to empty. This also covers a type that was read
            // before its msg_data turned out missing or of the wrong shape, so rendering falls
            // back to the bubble and showMessage path with no parsed payload.
            msg_type = "";
        } catch (NullPointerException e2) {
            // A null-pointer failure, for example from a null extra, gets the same empty-type
            // fallback.
            msg_type = "";
        }

        // When there is neither content nor a parsed payload, nothing is changed, and the row
        // keeps whatever an earlier bind left on it.
        if (content.getBqmmContent() != null || msg_Data != null || webData != null) {
            // Face and web stickers are drawn without a bubble. Every other type restores the
            // saved background, which matters because rows are recycled.
            if (TextUtils.equals(msg_type, "facetype") || TextUtils.equals(msg_type, "webtype")) {
                emojiMessageViewHolder.messageText.setBackgroundResource(0);
            } else {
                emojiMessageViewHolder.messageText.setBackgroundDrawable(emojiMessageViewHolder.bubbleBackground);
            }
            // The type can only still be "webtype" if getJSONObject succeeded. Missing data_id or
            // sticker_url become empty strings, and missing w, h or is_gif become 0.
            if (TextUtils.equals(msg_type, "webtype")) {
                emojiMessageViewHolder.messageText.showBQMMGif(webData.optString("data_id"), webData.optString("sticker_url"),
                        webData.optInt("w"), webData.optInt("h"), webData.optInt("is_gif"));
            } else {
                // Every other type, including the empty fallback, passes the raw content and type
                // along with the array payload, which may be null.
                emojiMessageViewHolder.messageText.showMessage(content.getBqmmContent(), msg_type, msg_Data);
            }
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.bqmm_item_emoji_message, null);
        EmojiMessageViewHolder emojiMessageViewHolder = new EmojiMessageViewHolder();

        emojiMessageViewHolder.messageText = (BQMMMessageText)view.findViewById(R.id.emoji_text);
        // Read before any bind, so it holds the layout's original bubble rather than a cleared
        // one.
        emojiMessageViewHolder.bubbleBackground = emojiMessageViewHolder.messageText.getBackground();
        // Stickers in this row are sized to 140 dp, converted to pixels for the screen density.
        emojiMessageViewHolder.messageText.setStickerSize(DensityUtils.dip2px(140.0F));
        view.setTag(emojiMessageViewHolder);
        return view;
    }

    @Override
    public void onItemClick(View view, int position, EmojiMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(EmojiMessage data) {
        // Null data gives no summary.
        if (data == null)
            return null;

        if (!TextUtils.isEmpty(data.getBqmmExtra())) {
            try {
                JSONObject extraObject = new JSONObject(data.getBqmmExtra());
                // Only "emojitype" extras get a rich summary built from msg_data. Any other type,
                // or a JSON failure, falls through to the plain content.
                if (TextUtils.equals(extraObject.getString("txt_msgType"), "emojitype")) {
                    JSONArray msgData = extraObject.getJSONArray("msg_data");
                    Spannable bqmmSpannable = BQMMMessageHelper.getSpannable(msgData, 20);
                    AndroidEmoji.ensure(bqmmSpannable);
                    return bqmmSpannable;
                }
            }catch (JSONException e) {
            }
        }
        String content = data.getBqmmContent();
        if (content != null) {
            // Plain content is cut to its first 100 characters before emoji spans are applied, so
            // a 250-character text yields a 100-character summary.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        }


        // Reached when the extra gave no emoji summary and the content is null.
        return null;
    }

    /**
     * Flattens msg_data to text. Index 0 of each item is the text and index 1 is a flag, and a
     * flag of "1" wraps the text in brackets. For [["smile","1"],["hi","0"]] the result is
     * "[smile]hi". An empty array gives an empty string, and an item that is not an array or has
     * fewer than two entries throws JSONException.
     */
    public static String parseMsgData(JSONArray msg_Data) throws JSONException {
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < msg_Data.length(); j++) {
            JSONArray mgsDataItem = msg_Data.getJSONArray(j);
            Object ufeidata = mgsDataItem.get(1);
            Object unicodedata = mgsDataItem.get(0);
            // Only the string "1" matches. A numeric 1 in the JSON is read as an Integer, fails
            // equals, and is appended without brackets.
            if (ufeidata.equals("1")) {
                sb.append("[").append(unicodedata).append("]");
            } else {
                sb.append(unicodedata);
            }
        }
        return sb.toString();
    }
}
