/*
 * Builds styled text for views: an image drawn over a leading "[img]" placeholder, foreground and
 * background colors on chosen substrings, and HTML font colors. Most helpers pass the search text
 * through fromeString, which deletes regex metacharacters, then compile the rest as a pattern and
 * color every match for that length. The others color only the first indexOf hit or a known
 * offset. Colors are strings read by Color.parseColor, which throws IllegalArgumentException for
 * an unknown value.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;

import androidx.core.content.ContextCompat;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.oneservice.optimize.utils.TimeShowUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannUtil {
    /**
     * 在字符串前插入一个图片
     *
     * @param ctx
     * @param resourceId
     * @param longContent
     * @return
     */
    public static SpannableString insertDrawable(Context ctx, int resourceId,
                                                 String longContent) {
        // The five-character placeholder is covered by the ImageSpan, so the image is drawn in its
        // place and longContent starts at index 5.
        String str = "[img]";
        SpannableString spannableString = new SpannableString(str+longContent);
        Drawable drawable = ContextCompat.getDrawable(ctx, resourceId);
        // Bounds are set to the intrinsic size because ImageSpan draws the drawable within its
        // bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds a fixed notice as HTML with two font colors. The middle part is
     * TimeShowUtils.getTimeSize(ms), and Html.fromHtml turns the font tags into spans.
     */
    public static Spanned indexOfColorCon(long ms){
        String text="<font color='#fe841d'>温馨提示</font>：回复次数用完后，本次咨询将结束；回复次数未用完的，本次咨询将于<font color='#0195ff'>"+ TimeShowUtils.getTimeSize(ms)+"</font>后自动结束。";
        return Html.fromHtml(text);
    }

    /**
     * 获取匹配的颜色
     *
     * @param content
     * @param indexS
     * @param color
     * @return
     */
    public static SpannableString indexOfColor(String content, String indexS, String color) {
        // indexOf returns -1 when indexS is absent, and then no span is set;
        // only the first occurrence is colored.
        int indexof_word_1 = content.indexOf(indexS);
        SpannableString ss = new SpannableString(content);
        if (indexof_word_1 >= 0)
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), indexof_word_1, indexof_word_1 + indexS.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Colors the first occurrence of indexS with color and the first of indexS1 with color1, each
     * on its own. Either one may be absent, and overlapping hits keep both spans.
     */
    public static SpannableString indexOfColor(String content, String indexS, String color,String indexS1, String color1) {//如果2个在同个字符串中都有异色的字颜色搞法
        int indexof_word_1 = content.indexOf(indexS);
        int indexof_word_2=content.indexOf(indexS1);
        SpannableString ss = new SpannableString(content);
        if (indexof_word_1 >= 0)
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), indexof_word_1, indexof_word_1 + indexS.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (indexof_word_2 >= 0)
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(color1)), indexof_word_2, indexof_word_2 + indexS1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }
    /**
     * 获取匹配的颜色
     *
     * @param prefix
     * @param key
     * @param suffix
     * @param color
     * @return
     */
    public static SpannableString indexOfColor(String prefix, String key, String suffix, String color) {
        // The key span starts at prefix.length(); e.g. "ab"+"cd"+"e" colors indices 2 to 4.
        String text = prefix + key + suffix;
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), prefix.length(), (prefix + key).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * @param msg
     * @param orderName
     * @param color
     * @param orderNum
     * @param numColor
     * @return
     */
    public static SpannableStringBuilder indexOfColorBg(String msg, String orderName, String color, String orderNum, String numColor) {
        // The builder holds exactly msg, so offsets found by matching msg apply directly to the
        // spans.
        SpannableStringBuilder spanBuider = new SpannableStringBuilder();
        spanBuider.append(msg);
        // Both markers carry a leading and trailing space, so only space-delimited occurrences
        // match; " 楼主 " spans 4 characters and " 服务方 " spans 5.
        String lzS = " 楼主 ";
        String fwS = " 服务方 ";
        // contains only decides whether to search; an occurrence without the surrounding spaces
        // finds no match.
        if (msg.contains("楼主")) {
            int start=0;
            String patternStr= fromeString(lzS);
            int repl=patternStr.length();
            Pattern patren = Pattern.compile(patternStr);
            Matcher mt = patren.matcher(msg);
            // Each match gets three spans over the same range: a fixed text color, a fixed
            // background color and the style0 appearance built from the application context.
            while (mt.find()) {
                start = mt.start();
                ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                spanBuider.setSpan(color1, start, start + repl, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#ff8721"));
                spanBuider.setSpan(backgroundColorSpan, start, start + repl, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(CustomApplication.getAppContext(), R.style.style0);
                spanBuider.setSpan(textAppearanceSpan, start, start + repl, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (msg.contains("服务方")) {
            int start1=0;
            String patternStr1= fromeString(fwS);
            int repl1=patternStr1.length();
            Pattern patren1 = Pattern.compile(patternStr1);
            Matcher mt1= patren1.matcher(msg);
            while (mt1.find()) {
                start1 = mt1.start();
                ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                spanBuider.setSpan(color2, start1, start1 + repl1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                BackgroundColorSpan backgroundColorSpan1 = new BackgroundColorSpan(Color.parseColor("#019ae3"));
                spanBuider.setSpan(backgroundColorSpan1, start1, start1 + repl1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(CustomApplication.getAppContext(), R.style.style0);
                spanBuider.setSpan(textAppearanceSpan, start1, start1 + repl1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // orderNum and then orderName are colored at every match of their stripped text; where the
        // two overlap, both spans stay on the text.
        String patternStr3= fromeString(orderNum);
        int rep3=patternStr3.length();
        Pattern patren3 = Pattern.compile(patternStr3);
        Matcher mt3= patren3.matcher(msg);
        while (mt3.find()) {
            int start3 = mt3.start();
            ForegroundColorSpan color3 = new ForegroundColorSpan(Color.parseColor(numColor));
            spanBuider.setSpan(color3, start3, start3 + rep3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        String patternStr4= fromeString(orderName);
        int rep4=patternStr4.length();
        Pattern patren4 = Pattern.compile(patternStr4);
        Matcher mt4= patren4.matcher(msg);
        while (mt4.find()) {
            int start4 = mt4.start();
            ForegroundColorSpan colorfwfColor = new ForegroundColorSpan(Color.parseColor(color));
            spanBuider.setSpan(colorfwfColor, start4, start4 + rep4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanBuider;
    }

    /**
     * 获取匹配的颜色
     *
     * @param content
     * @param strForegroundSpan
     * @param color
     * @return
     */
    public static SpannableString getCommontTextStype(String content, String strForegroundSpan, String color) {
        // Colors every match of strForegroundSpan with one color, parsed once before the loop.
        SpannableString styledText = new SpannableString(content);
        int colorpM = Color.parseColor(color);
        String patternStr= fromeString(strForegroundSpan);
        // rep is the length after stripping; for "(12)" the pattern is "12", and each span is 2
        // characters long.
        int rep=patternStr.length();
        Pattern patren = Pattern.compile(patternStr);
        Matcher mt= patren.matcher(content);
        while (mt.find()) {
            int start = mt.start();
            styledText.setSpan(new ForegroundColorSpan(colorpM), start, start + rep, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styledText;
    }


    /**
     * 去掉正则特殊字符
     */
    public static String fromeString(String patternStr1){
        // Removes rather than escapes the characters * . ? + $ ^ [ ] ( ) { } \ / |. For example
        // "1.5" becomes "15", which then matches "15" in the text but not "1.5".
        String regEx = "\\*|\\.|\\?|\\+|\\$|\\^|\\[|\\]|\\(|\\)|\\{|\\}|\\\\|/|\\|";
        return patternStr1.replaceAll(regEx,"");
    }

    /**
     * 获取匹配的颜色
     *
     * @param context
     * @param msg
     * @param content
     * @param color
     * @param resourceId
     * @return
     */
    public static SpannableString getCommontTextStypeInsImage(Context context, String msg, String content, String color, int resourceId) {
        // Uses the same placeholder scheme as insertDrawable.
        Drawable drawable = ContextCompat.getDrawable(context,resourceId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        String str = "[img]";
        SpannableString spannableString = new SpannableString(str+msg);
        ImageSpan imgSpan=new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imgSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int colorpM = Color.parseColor(color);
        String patternStr=fromeString(content);
        int rep=patternStr.length();
        Pattern patren = Pattern.compile(patternStr);
        // Matching runs on "[img]" + msg, the same text as the span string, so offsets already
        // include the 5-character prefix. A key such as "img" also matches inside the placeholder.
        Matcher mt= patren.matcher(str + msg);
        while (mt.find()) {
            int start = mt.start();
            spannableString.setSpan(new ForegroundColorSpan(colorpM), start, start + rep, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * Builder variant of getCommontTextStypeInsImage with the same placeholder and matching rules.
     */
    public static SpannableStringBuilder getContractTextStype(String msg, String content, String color, Context context, int resourceId) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String str = "[img]";
        builder.append(str + msg);
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(imgSpan,0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int colorpM = Color.parseColor(color);
        String patternStr = fromeString(content);
        int rep = patternStr.length();
        Pattern patren = Pattern.compile(patternStr);
        Matcher mt = patren.matcher(str + msg);
        while (mt.find()) {
            int start = mt.start();
            builder.setSpan(new ForegroundColorSpan(colorpM), start, start + rep, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

}
