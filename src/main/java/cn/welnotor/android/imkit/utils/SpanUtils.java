/*
 * Builds SpannableString values for TextViews. Helpers colour found substrings, colour the middle
 * of three joined strings, colour every match of a keyword, or put an image before text. Colours
 * are strings given to Color.parseColor, which throws for text it cannot parse. Each call returns
 * a new string and keeps no state.
 */
package cn.welnotor.android.imkit.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {
    /**
     * 改变TextView的部分字体颜色
     *
     * @param result       字段
     * @param index        需要改变的部分
     * @param defaultColor index 部分的颜色
     */
    public static SpannableString indexOfColor(String result, String index, String defaultColor) {
        // Only the first occurrence is coloured. For result "abcde" and index "cd", offsets 2 to 4
        // are coloured. If index is absent, indexOf gives -1 and setSpan rejects the negative
        // start.
        int startIndex = result.indexOf(index);

        SpannableString spannableString = new SpannableString(result);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the colour, but text
        // inserted at its end does not.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(defaultColor)), startIndex, startIndex + index.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * 改变TextView的两段部分字体颜色
     *
     * @param result       字段
     * @param index1       需要改变的第一部分
     * @param index1Color  index1的颜色
     * @param index2       需要改变的第二部分
     * @param colorIndex2  index2的颜色
     */
    public static SpannableString indexOfColor(String result, String index1, String index1Color, String index2, String colorIndex2) {
        int startIndex1 = result.indexOf(index1);
        // This finds where index2 starts, searched separately from index1, so overlapping parts
        // both get a span.
        int endIndex2 = result.indexOf(index2);
        SpannableString spannableString = new SpannableString(result);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(index1Color)), startIndex1, startIndex1 + index1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorIndex2)), endIndex2, endIndex2 + index2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * 拼接三段文字，并改变中间一段的字体颜色
     *
     * @param result      前段文字
     * @param strColors   需要变色的中间文字
     * @param strNums     后段文字
     * @param index2Color 中间文字的颜色
     */
    public static SpannableString indexOfColor(String result, String strColors, String strNums, String index2Color) {
        SpannableString spannableString = new SpannableString(result + strColors + strNums);
        // The span starts right after the first part, so no search is needed. For "ab" + "12" +
        // "xyz", offsets 2 to 4, the "12", are coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(index2Color)), result.length(), result.length() + strColors.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 根据关键字改变文字中所有该关键字的颜色
     *
     * @param word       需要显示的文字内容
     * @param textString 需要改变颜色的关键字
     * @param colorValus 需要改变的颜色
     */
    public static SpannableString getCommontTextStype(String word, String textString, String colorValus) {
        SpannableString ss1 = new SpannableString(word);
        int color = Color.parseColor(colorValus);//关键字颜色十六进制
        textString = fromeString(textString);
        // This stripped length is used for every span and equals each match's length, because the
        // stripped keyword has only literal characters left.
        int subIndex = textString.length();
        Pattern p = Pattern.compile(textString);
        Matcher m = p.matcher(word);
        // Every non-overlapping match gets its own span, not just the first.
        while (m.find()) {
            int start = m.start();
            ss1.setSpan(new ForegroundColorSpan(color), start, start + subIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss1;
    }
    /**
     * This removes rather than escapes the metacharacters and '/', so the keyword changes: "a.b"
     * becomes "ab" and then matches "ab" in the text, not "a.b".
     */
    public static String fromeString(String str) {
        //去掉关键字中正则表达式的特殊字符，使其可以直接作为正则表达式使用
        return str.replaceAll("\\*|\\.|\\?|\\+|\\$|\\^|\\[|\\]|\\(|\\)|\\{|\\}|\\\\|/|\\|", "");

    }
    /**
     * 在文字前显示一张图片
     *
     * @param resourcesId 图片资源
     * @param currentStr  文字
     */
    public static SpannableString insertDrawable(Context context,int resourcesId, String currentStr) {
        // 在文字前加图片占位符
        SpannableString spannableString = new SpannableString("[img]" + currentStr);
        // The five-character placeholder fills offsets 0 to 5, and the image span covers exactly
        // those, so the picture is drawn in place of the placeholder and currentStr follows it.
        Drawable drawable = ContextCompat.getDrawable(context, resourcesId);//获取对应图片
        // 设置图片的宽高
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // 显示图片
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The bounds set just above use the drawable's intrinsic size, so the image is drawn at
        // its natural size on the text baseline.
        spannableString.setSpan(imageSpan, 0, "[img]".length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
