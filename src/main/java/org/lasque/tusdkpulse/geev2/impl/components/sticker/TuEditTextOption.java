/*
 * Holds the settings for the text sticker editing screen and turns them into a configured
 * TuEditTextFragment. Each getter fills in a default or clamps a bad value when it is read, and
 * writes that result back into the field. fragment() obtains an instance from the inherited
 * fragmentInstance(), then pushes every setting into it through those getters, so the fragment
 * only ever receives the adjusted values. The two overrides at the end tie the option to
 * TuEditTextFragment and to its layout.
 */
package org.lasque.tusdkpulse.geev2.impl.components.sticker;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;
import org.lasque.tusdkpulse.impl.components.widget.sticker.StickerView;

/**
 * 文本贴纸修改组件选项设置
 *
 */
public class TuEditTextOption extends TuImageResultOption
{
    /** 文本贴纸事件委托 */
    private StickerView.StickerViewDelegate stickerViewDelegate;
    /** 文字内容 */
    private String text;
    /** 文字颜色 */
    private String textColor;
    /** 文字阴影颜色 */
    private String textShadowColor;
    /** 输入框内边距 */
    private int textPaddings = 10;
    /** 字体大小 */
    private int textSize = 20;
    /**
     * 颜色选择栏高度
     */
    private float colorBarHeight = TuSdkContext.dip2px(20);
    /**
     * 颜色滚动条中间的圈的宽度
     */
    private float colorIndicatorWidth = TuSdkContext.dip2px(20);

    /**
     * 颜色滚动条中间的圈的高度
     */
    private float colorIndicatorHeight = TuSdkContext.dip2px(20);

    /**
     * 颜色选择栏相对于父布局的顶部偏移
     */
    private float colorBarPaddingTop = TuSdkContext.dip2px(5);

    /** 文本贴纸视图 */
    public TuEditTextFragment fragment()
    {
        // The cast assumes the inherited factory yields a TuEditTextFragment; any other type
        // throws ClassCastException here.
        TuEditTextFragment fragment = (TuEditTextFragment) this.fragmentInstance();
        // Values are read through the getters rather than the fields, so null strings and negative
        // sizes are replaced before they reach the fragment.
        fragment.setText(getText());
        fragment.setTextColor(getTextColor());
        fragment.setTextSize(getTextSize());
        fragment.setTextPaddings(getTextPaddings());
        fragment.setTextShadowColor(getTextShadowColor());
        fragment.setStickerViewDelegate(getStickerViewDelegate());
        fragment.setColorBarHeight(getColorBarHeight());
        fragment.setColorBarPaddingTop(getColorBarPaddingTop());
        fragment.setColorIndicatorWidth(getColorIndicatorWidth());
        fragment.setColorIndicatorHeight(getColorIndicatorHeight());
        return fragment;
    }

    /**
     * 颜色选择栏高度
     */
    public float getColorBarHeight()
    {
        // A negative height counts as unset and is replaced by 20 dp, which is stored in the
        // field. Zero is kept. For example, after setColorBarHeight(-1) this returns dip2px(20),
        // and later reads return the same value.
        if (this.colorBarHeight < 0)
            this.colorBarHeight = TuSdkContext.dip2px(20);
        return colorBarHeight;
    }

    /**
     * 颜色选择栏高度
     */
    public void setColorBarHeight(float colorBarHeight)
    {
        this.colorBarHeight = colorBarHeight;
    }

    /**
     * 颜色选择栏相对于父布局的顶部偏移
     */
    public float getColorBarPaddingTop()
    {
        // Same rule as the bar height, but the fallback is 5 dp.
        if (this.colorBarPaddingTop < 0)
            this.colorBarPaddingTop = TuSdkContext.dip2px(5);
        return colorBarPaddingTop;
    }

    /**
     * 颜色选择栏相对于父布局的顶部偏移
     */
    public void setColorBarPaddingTop(float colorBarPaddingTop)
    {
        this.colorBarPaddingTop = colorBarPaddingTop;
    }

    /**
     * 颜色滚动条中间的圈的高度
     */
    public float getColorIndicatorHeight()
    {
        if (this.colorIndicatorHeight < 0)
            this.colorIndicatorHeight = TuSdkContext.dip2px(20);
        return colorIndicatorHeight;
    }

    /**
     * 颜色滚动条中间的圈的高度
     */
    public void setColorIndicatorHeight(float colorIndicatorHeight)
    {
        this.colorIndicatorHeight = colorIndicatorHeight;
    }

    /**
     * 颜色滚动条中间的圈的宽度
     */
    public float getColorIndicatorWidth()
    {
        // Negative width falls back to 20 dp, the same default as the field initializer.
        if (colorIndicatorWidth < 0)
            colorIndicatorWidth = TuSdkContext.dip2px(20);
        return colorIndicatorWidth;
    }

    /**
     * 颜色滚动条中间的圈的宽度
     */
    public void setColorIndicatorWidth(float colorIndicatorWidth)
    {
        this.colorIndicatorWidth = colorIndicatorWidth;
    }

    /** 文字内容 */
    public String getText()
    {
        // With no text set, the default comes from a string resource looked up by key and is
        // cached in the field.
        if (text == null)
            text = TuSdkContext.getString("lsq_edit_text_sticker_default_text");
        return text;
    }

    /** 文字内容 */
    public void setText(String text)
    {
        // A null argument is ignored, so this setter cannot clear the text back to null.
        if (text == null) return;
        this.text = text;
    }

    /** 文字颜色 */
    public String getTextColor()
    {
        // The colour is kept as a string, and its default also comes from a string resource.
        if (textColor == null)
            textColor = TuSdkContext.getString("lsq_text_sticker_text_color");
        return textColor;
    }

    /** 文字颜色 */
    public void setTextColor(String textColor)
    {
        if (textColor == null) return;
        this.textColor = textColor;
    }

    /** 文字阴影颜色 */
    public String getTextShadowColor()
    {
        if (textShadowColor == null)
            textShadowColor = TuSdkContext.getString("lsq_text_sticker_text_shadow_color");
        return textShadowColor;
    }

    /** 文字阴影颜色 */
    public void setTextShadowColor(String textShadowColor)
    {
        if (textShadowColor == null) return;
        this.textShadowColor = textShadowColor;
    }

    /** 输入框内边距 */
    public int getTextPaddings()
    {
        // Unlike the colour-bar getters, a negative padding is clamped to 0 rather than restored
        // to its initial 10. For example, -5 is stored and returned as 0.
        if (textPaddings < 0) textPaddings = 0;
        return textPaddings;
    }

    /** 输入框内边距 */
    public void setTextPaddings(int textPaddings)
    {
        this.textPaddings = textPaddings;
    }

    /** 字体大小 */
    public int getTextSize()
    {
        // A negative size becomes 0 and is stored, so the initial 20 is not restored.
        if (textSize < 0) textSize = 0;
        return textSize;
    }

    /** 字体大小 */
    public void setTextSize(int textSize)
    {
        this.textSize = textSize;
    }

    /**
     * 文本贴纸事件委托
     */
    public StickerView.StickerViewDelegate getStickerViewDelegate()
    {
        // There is no default here, so this may return null, and fragment() passes that on
        // unchanged.
        return stickerViewDelegate;
    }

    /**
     * 文本贴纸事件委托
     */
    public void setStickerViewDelegate(StickerView.StickerViewDelegate stickerViewDelegate)
    {
        this.stickerViewDelegate = stickerViewDelegate;
    }

	/*
     * (non-Javadoc)
	 * 
	 * @see
	 * org.lasque.tusdkpulse.impl.activity.TuImageResultOption#getDefaultComponentClazz
	 * ()
	 */
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        // This matches the cast in fragment(), which expects this type.
        return TuEditTextFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        // The layout id comes from the fragment class's static method, so the component type and
        // its layout are both taken from TuEditTextFragment.
        return TuEditTextFragment.getLayoutId();
    }
}
