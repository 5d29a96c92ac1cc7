/*
 * Renders GifMessage rows in a conversation list and builds their one-line summaries, using the
 * same extra format as the emoji provider. newView inflates the row, remembers the widget and its
 * default background in a holder tag, and sets the web sticker size. bindView parses the JSON
 * extra into a type plus an object or array payload. It then either shows a web sticker through
 * showBQMMGif or passes content, type and array payload to showMessage.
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
        messageContent = GifMessage.class,
        showReadState = true)
public class GifMessageItemProvider extends IContainerItemProvider.MessageProvider<GifMessage> {
    private static final String TAG = "GifMessageItemProvider";

    /**
     * Stored as the row's tag. defaultBackground is captured once so that recycled rows can switch
     * back from a borderless sticker to a bubble.
     */
    class GifMessageViewHolder {
        BQMMMessageText messageText;
        Drawable defaultBackground;
    }

    @Override
    public void bindView(View v, int position, GifMessage content, UIMessage message) {

        // Relies on the tag set in newView. A row inflated elsewhere would fail this cast.
        final GifMessageViewHolder emojiMessageViewHolder = (GifMessageViewHolder) v.getTag();
        JSONArray msg_Data = null;
        String msg_type = "";
        String extra = content.getBqmmExtra();
        // webData 表示web表情
        JSONObject webData = null;
        // txt_msgType decides whether msg_data is read as an object ("webtype") or as an array
        // (all other types).
        try {
            JSONObject extraObject = new JSONObject(extra);
            msg_type = extraObject.getString("txt_msgType");
            if (TextUtils.equals(msg_type, "webtype")) {
                webData = extraObject.getJSONObject("msg_data");
            } else {
                msg_Data = extraObject.getJSONArray("msg_data");
            }
        } catch (JSONException e) {
            // Resets the type after any JSON failure, even one that happens after the type was
            // read, so a "webtype" with a broken msg_data does not reach showBQMMGif with no
            // payload.
            msg_type = "";
        } catch (NullPointerException e2) {
            // Same fallback for a null-pointer failure, such as a null extra.
            msg_type = "";
        }

        // A row with no content and no parsed payload is left untouched and keeps its previous
        // display.
        if (content.getBqmmContent() != null || msg_Data != null || webData != null) {
            // Face and web stickers get no bubble. Other types restore the saved default, because
            // a recycled row may still have a cleared background.
            if (TextUtils.equals(msg_type, "facetype") || TextUtils.equals(msg_type, "webtype")) {
                emojiMessageViewHolder.messageText.setBackgroundResource(0);
            } else {
                emojiMessageViewHolder.messageText.setBackgroundDrawable(emojiMessageViewHolder.defaultBackground);
            }
            // webData is present whenever the type survived as "webtype". Absent numeric fields
            // come through optInt as 0.
            if (TextUtils.equals(msg_type, "webtype")) {
                emojiMessageViewHolder.messageText.showBQMMGif(webData.optString("data_id"), webData.optString("sticker_url"),
                        webData.optInt("w"), webData.optInt("h"), webData.optInt("is_gif"));
            } else {
                // Covers all non-web types and the empty fallback. msg_Data may be null here.
                emojiMessageViewHolder.messageText.showMessage(content.getBqmmContent(), msg_type, msg_Data);
            }
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.bqmm_item_emoji_message, null);
        GifMessageViewHolder emojiMessageViewHolder = new GifMessageViewHolder();

        emojiMessageViewHolder.messageText = (BQMMMessageText)view.findViewById(R.id.emoji_text);
        // Captured before any bind changes it, so it is the layout's own background.
        emojiMessageViewHolder.defaultBackground = emojiMessageViewHolder.messageText.getBackground();
        // Web stickers in this row are sized to 80 dp in pixels for the screen density.
        emojiMessageViewHolder.messageText.setWebStickerSize(DensityUtils.dip2px(80.0F));
        view.setTag(emojiMessageViewHolder);
        return view;
    }

    @Override
    public void onItemClick(View view, int position, GifMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(GifMessage data) {
        if (data == null)
            return null;

        if (!TextUtils.isEmpty(data.getBqmmExtra())) {
            try {
                JSONObject extraObject = new JSONObject(data.getBqmmExtra());
                // Only "emojitype" gets a rich summary from msg_data. Other types and JSON
                // failures fall through to the plain content.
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
            // The summary text is limited to 100 characters, so a 140-character content becomes
            // its first 100.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        }


        // Reached when neither the extra nor the content yields a summary.
        return null;
    }

    /**
     * Joins msg_data into one string, taking each item's index 0 as text and its index 1 as a
     * flag. For [["wave","1"],["ok","0"]] it returns "[wave]ok". An empty array gives "". A short
     * or non-array item throws JSONException.
     */
    public static String parseMsgData(JSONArray msg_Data) throws JSONException {
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < msg_Data.length(); j++) {
            JSONArray mgsDataItem = msg_Data.getJSONArray(j);
            Object ufeidata = mgsDataItem.get(1);
            Object unicodedata = mgsDataItem.get(0);
            // Compared as an Object, so only the string "1" matches and a numeric 1 is appended
            // unbracketed.
            if (ufeidata.equals("1")) {
                sb.append("[").append(unicodedata).append("]");
            } else {
                sb.append(unicodedata);
            }
        }
        return sb.toString();
    }
}
