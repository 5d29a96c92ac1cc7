/*
 * Holds the settings for a text-sticker editing screen and passes them to a TuEditTextFragment.
 * Callers use the setters to configure text, colors, size, padding, a sticker delegate and
 * color-bar dimensions. fragment() then creates the fragment and copies all ten values across
 * through the getters. The getters fill null strings from TuSdkContext string resources and repair
 * negative numbers, so the fragment only sees normalized values. Changes made after fragment()
 * returns do not reach that fragment.
 */
package org.lasque.tusdkpulse.impl.components.sticker;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;
import org.lasque.tusdkpulse.impl.components.widget.sticker.StickerView;

/**
 * Text sticker result option class
 *
 */
public class TuEditTextOption extends TuImageResultOption
{
    /**
     * Stays null until it is set or read; getText() then caches the resource default here.
     */
    private String text;
    private String textColor;
    /**
     * Negative padding or size is stored as given but is clamped to zero by the getter.
     */
    private int textPaddings = 10;
    private int textSize = 20;
    private String textShadowColor;
    /**
     * Passed to the fragment unchanged and may be null.
     */
    private StickerView.StickerViewDelegate stickerViewDelegate;

    /**
     * Converted from dip to pixels once, when the option is constructed; the getters restore these
     * same defaults if a negative value is set later.
     */
    private float colorBarHeight = TuSdkContext.dip2px(20.0F);
    private float colorBarPaddingTop = TuSdkContext.dip2px(5.0F);
    private float colorIndicatorWidth = TuSdkContext.dip2px(20.0F);
    private float colorIndicatorHeight = TuSdkContext.dip2px(20.0F);

    /**
     * Get default components
     *
     * @return Components Clazz
     */
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditTextFragment.class;
    }

    /**
     * Get the default layout
     *
     * @return Resource ID
     */
    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditTextFragment.getLayoutId();
    }

    /**
     * Instantiating components
     *
     * @return Components
     */
    public TuEditTextFragment fragment()
    {
        // getDefaultComponentClazz() names TuEditTextFragment, which is the type this cast
        // expects.
        TuEditTextFragment fragment = (TuEditTextFragment) fragmentInstance();

        // Synchronous text and color all properties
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
     * Text editing results processor
     *
     * @return Text editing results processor
     */
    public StickerView.StickerViewDelegate getStickerViewDelegate()
    {
        return stickerViewDelegate;
    }

    /**
     * Set up text editing results processor
     *
     * @param stickerViewDelegate Text editing results processor
     */
    public void setStickerViewDelegate(StickerView.StickerViewDelegate stickerViewDelegate)
    {
        this.stickerViewDelegate = stickerViewDelegate;
    }

    /**
     * Get the default text
     *
     * @return Default text
     */
    public String getText()
    {
        if (this.text == null)
        {
            // Loaded only on the first read and cached, so the resource is looked up once unless a
            // non-null value replaces it.
            this.text = TuSdkContext.getString("lsq_edit_text_sticker_default_text");
        }
        return text;
    }

    /**
     * Default text
     *
     * @param text Default text
     */
    public void setText(String text)
    {
        // A null argument is ignored, so it cannot clear the text; the earlier value or the
        // resource default remains.
        if (text == null) return;
        this.text = text;
    }

    /**
     * Get the default text color
     *
     * @return Default text color
     */
    public String getTextColor()
    {
        if (this.textColor == null)
        {
            this.textColor = TuSdkContext.getString("lsq_text_sticker_text_color");
        }
        return textColor;
    }

    /**
     * Default text color
     *
     * @param textColor Default text color
     */
    public void setTextColor(String textColor)
    {
        if (textColor == null) return;
        this.textColor = textColor;
    }

    /**
     * TEXT padding
     *
     * @param textPaddings Text padding
     */
    public void setTextPaddings(int textPaddings)
    {
        this.textPaddings = textPaddings;
    }

    public int getTextPaddings()
    {
        // For example, setTextPaddings(-5) followed by getTextPaddings() stores and returns 0,
        // while 0 itself is kept.
        if (this.textPaddings < 0)
        {
            this.textPaddings = 0;
        }
        return textPaddings;
    }

    /**
     * Text shadow color
     *
     * @param textShadowColor Text shadow color
     */
    public void setTextShadowColor(String textShadowColor)
    {
        if (textShadowColor == null) return;
        this.textShadowColor = textShadowColor;
    }

    public String getTextShadowColor()
    {
        if (this.textShadowColor == null)
        {
            this.textShadowColor = TuSdkContext.getString("lsq_text_sticker_text_shadow_color");
        }
        return textShadowColor;
    }

    /**
     * Text size
     *
     * @param textSize Text size
     */
    public void setTextSize(int textSize)
    {
        this.textSize = textSize;
    }

    public int getTextSize()
    {
        // Same rule as padding: a negative size becomes 0 and stays 0 on later reads.
        if (this.textSize < 0)
        {
            this.textSize = 0;
        }
        return textSize;
    }

    public float getColorBarHeight() {
        // Unlike padding and size, a negative value is restored to the 20dp default rather than
        // clamped to zero; a value of exactly 0 is kept.
        if(colorBarHeight < 0)
            colorBarHeight = TuSdkContext.dip2px(20.0F);
        return colorBarHeight;
    }

    public void setColorBarHeight(float colorBarHeight) {
        this.colorBarHeight = colorBarHeight;
    }

    public float getColorBarPaddingTop() {
        // A negative value falls back to the 5dp default.
        if(this.colorBarPaddingTop < 0)
            this.colorBarPaddingTop = TuSdkContext.dip2px(5.0F);
        return colorBarPaddingTop;
    }

    public void setColorBarPaddingTop(float paddingTop) {
        this.colorBarPaddingTop = paddingTop;
    }

    public float getColorIndicatorHeight() {
        // A negative value falls back to the 20dp default, matching the width.
        if(this.colorIndicatorHeight < 0)
            this.colorIndicatorHeight = TuSdkContext.dip2px(20.0F);
        return colorIndicatorHeight;
    }

    public void setColorIndicatorHeight(float colorIndicatorHeight) {
        this.colorIndicatorHeight = colorIndicatorHeight;
    }

    public float getColorIndicatorWidth() {
        // A negative value falls back to the 20dp default, matching the height.
        if(this.colorIndicatorWidth < 0)
            this.colorIndicatorWidth = TuSdkContext.dip2px(20.0F);
        return colorIndicatorWidth;
    }

    public void setColorIndicatorWidth(float colorIndicatorWidth) {
        this.colorIndicatorWidth = colorIndicatorWidth;
    }
}
