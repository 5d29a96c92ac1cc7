/*
 * Lets the user place and edit a text sticker over a loaded image: the image fills an ImageView
 * and sets the ratio of a mask region, while a StickerView in text mode shows the stickers. A
 * hidden edit field mirrors typed text into the selected sticker, and a layout listener on the
 * window content shows or hides that field as the soft keyboard appears. Sticker callbacks drive
 * the keyboard: selecting a sticker loads its text into the field, releasing it opens the
 * keyboard, and cancelling all selections closes it. A feature bar switches to a color panel or a
 * style panel, and a back button restores it.
 */
package org.lasque.tusdkpulse.impl.components.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.struct.TuSdkSize;
import org.lasque.tusdkpulse.core.view.TuSdkLinearLayout;
import org.lasque.tusdkpulse.core.view.TuSdkViewHelper;
import org.lasque.tusdkpulse.core.view.widget.TuMaskRegionView;
import org.lasque.tusdkpulse.core.view.widget.TuSdkEditText;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdkpulse.impl.components.widget.sticker.StickerView;
import org.lasque.tusdkpulse.impl.components.widget.sticker.TuSdkColorSelectorBar;
import org.lasque.tusdkpulse.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdkpulse.modules.components.sticker.TuEditTextFragmentBase;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerData;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerItemViewInterface;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerText;

/**
 * 文字贴纸
 *
 */
public class TuEditTextFragment extends TuEditTextFragmentBase implements StickerView.StickerViewDelegate
{
    /**
     * Fetched in viewDidLoad. The keyboard helpers skip their call while this is still null.
     */
    private InputMethodManager inputMethodManager;

    /**
     * The window content view that holds the keyboard layout listener, kept so onDestroyView can
     * remove the listener from the same tree.
     */
    private View keyboardContentView;

    /**
     * The listener added in observeKeyboardVisibility, kept so it can be removed in onDestroyView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * Copied into each new StickerText by addTextSticker.
     */
    private int textPaddings;

    /**
     * Passed to the color selector only when getColorSelectorBar first creates it, so setting it
     * later does not change an existing bar.
     */
    private float colorBarHeight;

    private float colorBarPaddingTop;

    private float colorIndicatorWidth;

    private float colorIndicatorHeight;

    /**
     * True when text is laid out in reverse. It decides whether typed text is reversed before it
     * reaches the sticker, and it is taken from a sticker when that sticker is selected.
     */
    private boolean textReversed = false;

    /**
     * Top of the edit field in window coordinates, recorded after each sticker selection and each
     * typed change.
     */
    int editTextTop = 0;

    /**
     * Name of the layout resource that onCreateView sets as the root layout before the base class
     * inflates it.
     */
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_impl_component_text_edit_sticker_fragment");
    }

    /**
     *
     * 图片加载完成
     *
     * @param thumb
     */
    @Override
    protected void asyncLoadImageCompleted(Bitmap thumb)
    {
        // Runs the base handling first. A null thumbnail leaves the image view and mask untouched.
        super.asyncLoadImageCompleted(thumb);
        if (thumb == null)
        {
            return;
        }

        setImageRegionMask(thumb);
    }

    /**
     * 异步通知处理结果
     *
     * @param result
     */
    @Override
    protected boolean asyncNotifyProcessing(TuSdkResult result)
    {
        // With no delegate, false is returned and the result is not handled asynchronously here.
        if (this.delegate == null)
            return false;
        return this.delegate.onTuEditTextFragmentEditedAsync(this, result);
    }

    /**
     * 是否可添加贴纸
     *
     * @param stickerView 贴纸视图
     * @param stickerData 贴纸视图数据
     * @return 是否可添加贴纸
     */
    @Override
    public boolean canAppendSticker(StickerView stickerView, StickerData stickerData)
    {
        // Every request to add a sticker is accepted, so no count limit applies when this fragment
        // is its own sticker delegate.
        return true;
    }

    /**
     * 组件分发控件事件
     *
     * @param v
     */
    protected void dispatcherViewClick(View v)
    {
        // Matches the clicked view against each known button in turn. The final instanceof branch
        // only catches text buttons that no earlier branch matched, which are the color parameter
        // tabs. The color bottom bar also uses this listener, but it matches no branch, so
        // clicking it has no action.
        if (this.equalViewIds(v, this.getCancelButton()))
        {
            this.handleBackButton();
        }
        else if (this.equalViewIds(v, this.getCompleteButton()))
        {
            this.handleCompleteButton();
        }
        else if (this.equalViewIds(v, this.getAddStickerButton()))
        {
            this.handleAddStickerButton();
        }
        else if (this.equalViewIds(v, this.getColorButton()))
        {
            this.handleColorButton();
        }
        else if (this.equalViewIds(v, this.getStyleButton()))
        {
            this.handleStyleButton();
        }
        else if (this.equalViewIds(v, this.getParamBackButton()))
        {
            this.handleParamBackButton();
        }
        else if (v instanceof TuSdkTextButton)
        {
            selectedIndex((TuSdkTextButton) v);
        }
    }

    /**
     * Shared by every clickable button and by the color bottom bar, and it routes all clicks to
     * dispatcherViewClick.
     */
    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            dispatcherViewClick(v);
        }
    };

    /**
     * Default sticker text. addTextSticker uses it as the content, and showTextForSticker treats a
     * sticker still showing it as empty.
     */
    private String text;

    private String textColor;

    private String textShadowColor;

    private int textSize;

    /**
     * Replaced by each call to addTextSticker, so it only ever refers to the latest sticker added.
     */
    private StickerData stickerData;

    private ArrayList<StickerText> stickerTexts;

    public String getTextColor()
    {
        return textColor;
    }

    public void setTextColor(String textColor)
    {
        this.textColor = textColor;
    }

    public String getTextShadowColor()
    {
        return textShadowColor;
    }

    public void setTextShadowColor(String textShadowColor)
    {
        this.textShadowColor = textShadowColor;
    }

    public int getTextSize()
    {
        return textSize;
    }

    public void setTextSize(int textSize)
    {
        this.textSize = textSize;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public int getTextPaddings()
    {
        return textPaddings;
    }

    public void setTextPaddings(int textPaddings)
    {
        this.textPaddings = textPaddings;
    }

    public float getColorBarHeight()
    {
        return colorBarHeight;
    }

    public void setColorBarHeight(float colorBarHeight)
    {
        this.colorBarHeight = colorBarHeight;
    }

    public float getColorBarPaddingTop()
    {
        return colorBarPaddingTop;
    }

    public void setColorBarPaddingTop(float colorBarPaddingTop)
    {
        this.colorBarPaddingTop = colorBarPaddingTop;
    }

    public float getColorIndicatorWidth()
    {
        return colorIndicatorWidth;
    }

    public void setColorIndicatorWidth(float colorIndicatorWidth)
    {
        this.colorIndicatorWidth = colorIndicatorWidth;
    }

    public float getColorIndicatorHeight()
    {
        return colorIndicatorHeight;
    }

    public void setColorIndicatorHeight(float colorIndicatorHeight)
    {
        this.colorIndicatorHeight = colorIndicatorHeight;
    }

    /**
     * Falls back to this fragment when no outside delegate is set, so the callbacks below handle
     * selection and the keyboard by default.
     */
    public StickerView.StickerViewDelegate getStickerViewDelegate()
    {
        if (stickerViewDelegate == null)
            return this;
        return stickerViewDelegate;
    }

    public void setStickerViewDelegate(StickerView.StickerViewDelegate stickerViewDelegate)
    {
        this.stickerViewDelegate = stickerViewDelegate;
    }

    private StickerView.StickerViewDelegate stickerViewDelegate;

    private RelativeLayout bottomBar;

    private RelativeLayout colorBottomBar;

    /** 返回按钮 */
    private TuSdkImageButton paramBackButton;

    private HorizontalScrollView styleWrapLayout;
    private TuSdkLinearLayout colorWrapLayout;
    private TuSdkLinearLayout colorParamWrapLayout;

    public LinearLayout getFeatureBar()
    {
        if (featureBar == null)
        {
            featureBar = (LinearLayout) this.getViewById("lsq_featureBar");
        }
        return featureBar;
    }

    /**
     * On first use, the bar gets the change listener and the size values set through the setters.
     * A bar that is missing from the layout is not guarded here.
     */
    public TuSdkColorSelectorBar getColorSelectorBar()
    {
        if (colorSelectorBar == null)
        {
            colorSelectorBar = (TuSdkColorSelectorBar) this.getViewById("lsq_colorSelector");
            colorSelectorBar.setColorChangeListener(colorChangeListener);
            colorSelectorBar.setColorBarHeight(getColorBarHeight());
            colorSelectorBar.setColorIndicatorWidth(getColorIndicatorWidth());
            colorSelectorBar.setColorIndicatorHeight(getColorIndicatorHeight());
            colorSelectorBar.setColorBarPaddingTop(getColorBarPaddingTop());
        }
        return colorSelectorBar;
    }

    private TuSdkColorSelectorBar.OnColorChangeListener colorChangeListener = new TuSdkColorSelectorBar.OnColorChangeListener()
    {
        @Override
        public void onSelectedColorChanged(String color)
        {
            // The color goes to the parameter tab chosen in the color panel. Before any tab is
            // chosen, index 0 is used.
            int index = selectedButton == null ? 0 : selectedButton.index;
            getStickerView().onSelectedColorChanged(index, color);
        }
    };

    public RelativeLayout getBottomBar()
    {
        if (bottomBar == null)
        {
            bottomBar = (RelativeLayout) this.getViewById("lsq_bar_bottomBar");
        }
        return bottomBar;
    }

    public RelativeLayout getColorBottomBar()
    {
        if (colorBottomBar == null)
        {
            colorBottomBar = (RelativeLayout) this.getViewById("lsq_color_bar_bottomBar");
            // The bar gets the shared click listener. Its clicks reach dispatcherViewClick but
            // trigger no action there.
            colorBottomBar.setOnClickListener(mButtonClickListener);
        }
        return colorBottomBar;
    }

    public ImageView getImageView()
    {
        if (imageView == null)
        {
            imageView = (ImageView) this.getViewById("lsq_imageView");
        }
        return imageView;
    }

    @Override
    public StickerView getStickerView()
    {
        // The delegate is attached once, when the view is first looked up.
        if (stickerView == null)
        {
            stickerView = (StickerView) this.getViewById("lsq_stickerView");
            if (stickerView != null)
                stickerView.setDelegate(getStickerViewDelegate());
        }

        // Runs on every call, not just the first, so every caller gets the view in text mode.
        stickerView.changeOrUpdateStickerType(StickerView.StickerType.Text);
        return stickerView;
    }

    public TuEditTextFragment.TuEditTextFragmentDelegate getDelegate()
    {
        return delegate;
    }

    public void setDelegate(TuEditTextFragment.TuEditTextFragmentDelegate delegate)
    {
        // The delegate also serves as the component error listener, because its interface extends
        // TuSdkComponentErrorListener.
        this.delegate = delegate;
        this.setErrorListener(delegate);
    }

    public TuSdkEditText getEditTextView()
    {
        if (editTextView == null)
        {
            editTextView = (TuSdkEditText) this.getViewById("lsq_editTextView");
            if (editTextView != null)
            {
                // The watcher is added when the field is first found. The field starts invisible
                // and only appears once the keyboard is detected or a sticker is released.
                editTextView.addTextChangedListener(textWatcher);
                editTextView.setVisibility(View.INVISIBLE);
            }
        }
        return editTextView;
    }

    /**
     * 文本内容发生变化
     *
     */
    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Changes only count while the field has focus. Text set from code, or while focus is
            // elsewhere, does not reach the sticker.
            if (getActivity().getCurrentFocus() != getEditTextView())
                return;
            editTextTop = TuSdkViewHelper.locationInWindowTop(getEditTextView());
            CharSequence content = s;
            // The field always shows text in typed order. In reverse mode the sticker gets it
            // reversed, so typing "abc" sends "cba" with the flag set to true.
            if (textReversed)
                content = reverseText(s.toString());
            updateText(content.toString(), textReversed);
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };

    /**
     * 监听键盘显示状态
     */
    private void observeKeyboardVisibility()
    {
        Activity activity = getActivity();
        // The content view under the decor view is the view whose bottom is compared with the
        // visible frame to detect the keyboard.
        final View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        keyboardContentView = contentView;
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Runs on each global layout pass. It hides the field when no keyboard is
                // detected, and otherwise shows the field and gives it focus so typing reaches the
                // watcher.
                if (!isKeyboardShown(contentView))
                {
                    getEditTextView().setVisibility(View.INVISIBLE);
                }
                else
                {
                    if (isKeyboardShown(contentView))
                    {
                        getEditTextView().setVisibility(View.VISIBLE);
                        getEditTextView().requestFocus();
                    }
                }
            }

        };
        // Stays registered until onDestroyView removes it.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    private void showTextForSticker(String text, boolean textIsReversed){
        // The sticker's reverse flag becomes the fragment's flag. Later typing is then reversed in
        // the same way as the selected sticker.
        textReversed = textIsReversed;
        if(textIsReversed){
            text = reverseText(text);
        }
        // A sticker stored as "cba" in reverse mode is shown as "abc". If that matches the default
        // text, the field is emptied so the user starts typing from blank instead of deleting the
        // placeholder.
        if(text.equals(getText())){
            text = "";
        }
        // The watcher is removed while the text is set from code, so loading a sticker's text does
        // not send it back through updateText. The caret moves to the end and the watcher is added
        // back afterwards.
        getEditTextView().removeTextChangedListener(textWatcher);
        getEditTextView().setText(text);
        getEditTextView().setSelection(text.length());            getEditTextView().addTextChangedListener(textWatcher);
        editTextTop = TuSdkViewHelper.locationInWindowTop(getEditTextView());
    }

    /**
     * Reverses the string character by character with StringBuilder.reverse. It is used both to
     * send typed text to the sticker and to restore a sticker's text for editing.
     */
    private String reverseText(String text){
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder.reverse().toString();
    }

    /**
     * 判断键盘是否显示
     *
     * @param contentView
     * @return
     */
    private boolean isKeyboardShown(View contentView)
    {
        // The visible display frame excludes the area covered by the keyboard. So the content
        // view's bottom minus the frame's bottom gives the keyboard height.
        final Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        final int bottom = contentView.getBottom();
        // For example, a bottom of 1920 and a frame bottom of 1200 give 720, which counts as shown
        // if it exceeds 100dp in pixels. While all stickers are deselected, the result is always
        // false, so the field stays hidden even if the keyboard is up.
        final int keyboardHeight = bottom - rect.bottom;
        // 键盘不可见返回false
        return keyboardHeight > TuSdkContext.dip2px(100) && !cancelAllSelected;
    }

    /***
     * 添加文字贴纸
     */
    private void addTextSticker()
    {
        stickerData = new StickerData();
        // Each call builds a new sticker with one text entry filled from the fragment's current
        // text, size, color and padding settings.
        stickerData.stickerType = 2;
        stickerTexts = new ArrayList<>();
        StickerText text = new StickerText();
        text.content = getText();
        text.textSize = getTextSize();
        text.color = getTextColor();
        text.paddings = getTextPaddings();
        // The single text entry has left and top at 0 and width and height of 1f.
        text.rectTop = 0;
        text.rectLeft = 0;
        text.rectWidth = 1f;
        text.rectHeight = 1f;
        stickerTexts.add(text);
        stickerData.texts = stickerTexts;

        // 添加当前贴纸
        appendStickerItem(stickerData);
    }

    protected void selectedIndex(TuSdkTextButton button)
    {
        // Re-selecting the tab that is already selected does nothing.
        if (button.isSelected())
            return;

        // Only the tab whose index matches is marked selected. This depends on initColorButton
        // having set each child's index to its position.
        for (int i = 0; i < getColorParamWrapLayout().getChildCount(); i++)
        {
            // 修改标题状态
            TuSdkTextButton tabButton = (TuSdkTextButton) getColorParamWrapLayout().getChildAt(i);
            tabButton.setSelected(tabButton.index == button.index);
        }
        // Kept so the color listener knows which tab a picked color applies to.
        selectedButton = button;
    }

    /**
     * Null until the color panel first opens. The color listener treats null as index 0.
     */
    private TuSdkTextButton selectedButton;

    View.OnTouchListener styleTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Multi-touch gestures are ignored and not consumed.
            if (event.getPointerCount() > 1) return false;
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    v.setSelected(true);
                    break;
                // ACTION_UP runs the style action and then falls into the ACTION_CANCEL case, so
                // the pressed highlight is cleared after the action. A cancelled touch only clears
                // the highlight.
                case MotionEvent.ACTION_UP:
                    onStyleButtonTouched(v);
                case MotionEvent.ACTION_CANCEL:
                    v.setSelected(false);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    private void onStyleButtonTouched(View v)
    {
        // Matches the touched view by id against each style button. A view that matches none has
        // no effect.
        if (this.equalViewIds(v, this.getToLeftStyleButton()))
        {
            handleToLeftStyleButton();
        }
        else if (equalViewIds(v, this.getToRightStyleButton()))
        {
            handleToRightStyleButton();
        }
        else if (equalViewIds(v, this.getUnderlineStyleButton()))
        {
            handleUnderlineStyleButton();
        }
        else if (equalViewIds(v, this.getAlignLeftStyleButton()))
        {
            handleAlignLeftStyleButton();
        }
        else if (equalViewIds(v, this.getAlignRightStyleButton()))
        {
            handleAlignRightStyleButton();
        }
        else if (equalViewIds(v, this.getAlignCenterStyleButton()))
        {
            handleAlignCenterStyleButton();
        }


    }

    public TuSdkTextButton getAddStickerButton()
    {
        if (addStickerButton == null)
        {
            addStickerButton = (TuSdkTextButton) this.getViewById("lsq_feature_add");

            if (addStickerButton != null)
                addStickerButton.setOnClickListener(mButtonClickListener);
        }
        return addStickerButton;
    }

    public TuSdkTextButton getAlignCenterStyleButton()
    {
        if (alignCenterStyleButton == null)
        {
            alignCenterStyleButton = (TuSdkTextButton) this.getViewById("lsq_styleAlignCenter");

            if (alignCenterStyleButton != null)
            {
                // Shows the orange color while pressed. Presses are handled by styleTouchListener
                // rather than a click listener, so the button lights up during the touch.
                alignCenterStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                alignCenterStyleButton.setOnTouchListener(styleTouchListener);
            }

        }
        return alignCenterStyleButton;
    }

    public TuSdkTextButton getAlignLeftStyleButton()
    {
        if (alignLeftStyleButton == null)
        {
            alignLeftStyleButton = (TuSdkTextButton) this.getViewById("lsq_styleAlignLeft");

            if (alignLeftStyleButton != null)
            {
                alignLeftStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                alignLeftStyleButton.setOnTouchListener(styleTouchListener);
            }

        }
        return alignLeftStyleButton;
    }

    public TuSdkTextButton getAlignRightStyleButton()
    {
        if (alignRightStyleButton == null)
        {
            alignRightStyleButton = (TuSdkTextButton) this.getViewById("lsq_styleAlignRight");

            if (alignRightStyleButton != null)
            {
                alignRightStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                alignRightStyleButton.setOnTouchListener(styleTouchListener);
            }

        }
        return alignRightStyleButton;
    }

    @Override
    protected void loadView(ViewGroup view)
    {
        // Touches every lazy getter once, so listeners are attached and views are cached before
        // use. The color and style panels start hidden, and the color selector is built only after
        // its size setters could have been called.
        super.loadView(view);
        getImageView();
        getStickerView();
        getCutRegionView();
        getCancelButton();
        getCompleteButton();
        getAddStickerButton();
        getEditTextView();
        getFeatureBar();
        getColorButton();
        getStyleButton();
        getBottomBar();
        getColorBottomBar();
        getColorSelectorBar();
        // Both panels start hidden, so the feature bar and bottom bar are what the user sees
        // first.
        showViewIn(getColorWrapLayout(), false);
        showViewIn(getStyleWrapLayout(), false);
        getToLeftStyleButton();
        getToRightStyleButton();
        getUnderlineStyleButton();
        getAlignLeftStyleButton();
        getAlignRightStyleButton();
        getAlignCenterStyleButton();
    }

    /**
     * 通知处理结果
     *
     * @param result
     */
    @Override
    protected void notifyProcessing(TuSdkResult result)
    {
        // If the base class shows a preview of the result, the delegate is not called.
        if (showResultPreview(result))
        {
            return;
        }
        if (this.delegate == null)
            return;

        this.delegate.onTuEditTextFragmentEdited(this, result);
    }

    /** 取消按钮 */
    private TuSdkImageButton cancelButton;

    public TuSdkImageButton getCancelButton()
    {
        if (cancelButton == null)
        {
            cancelButton = (TuSdkImageButton) this.getViewById("lsq_bar_cancelButton");
            if (cancelButton != null)
                cancelButton.setOnClickListener(mButtonClickListener);
        }
        return cancelButton;
    }

    /** 完成按钮 */
    private TuSdkImageButton completeButton;

    public TuSdkImageButton getCompleteButton()
    {
        if (completeButton == null)
        {
            completeButton = (TuSdkImageButton) this.getViewById("lsq_bar_completeButton");
            if (completeButton != null)
                completeButton.setOnClickListener(mButtonClickListener);
        }
        return completeButton;
    }

    /** 返回按钮 */
    public TuSdkImageButton getParamBackButton()
    {
        if (paramBackButton == null)
        {

            // Unlike the other getters, this one attaches its listener without first checking that
            // the view was found.
            paramBackButton = (TuSdkImageButton) this.getViewById("lsq_bar_backButton");
            paramBackButton.setOnClickListener(mButtonClickListener);

        }
        return paramBackButton;
    }

    /** 添加按钮 */
    private TuSdkTextButton addStickerButton;

    /** 对齐方式 */
    private TuSdkTextButton alignLeftStyleButton;
    private TuSdkTextButton alignRightStyleButton;
    private TuSdkTextButton alignCenterStyleButton;
    private TuSdkTextButton toLeftStyleButton;
    private TuSdkTextButton toRightStyleButton;
    private TuSdkTextButton underlineStyleButton;

    public TuSdkTextButton getToLeftStyleButton()
    {
        if (toLeftStyleButton == null)
        {
            toLeftStyleButton = (TuSdkTextButton) this.getViewById("lsq_styleToLeft");

            if (toLeftStyleButton != null)
            {
                toLeftStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                toLeftStyleButton.setOnTouchListener(styleTouchListener);
            }

        }
        return toLeftStyleButton;
    }

    public TuSdkTextButton getToRightStyleButton()
    {
        if (toRightStyleButton == null)
        {
            toRightStyleButton = (TuSdkTextButton) this.getViewById("lsq_styleToRight");

            if (toRightStyleButton != null)
            {
                toRightStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                toRightStyleButton.setOnTouchListener(styleTouchListener);
            }

        }
        return toRightStyleButton;
    }

    public TuSdkTextButton getUnderlineStyleButton()
    {
        if (underlineStyleButton == null)
        {
            underlineStyleButton = (TuSdkTextButton) this.getViewById("lsq_styleUnderLine");

            if (underlineStyleButton != null)
            {
                underlineStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                underlineStyleButton.setOnTouchListener(styleTouchListener);
            }

        }
        return underlineStyleButton;
    }

    public HorizontalScrollView getStyleWrapLayout()
    {
        if (styleWrapLayout == null)
        {
            styleWrapLayout = (HorizontalScrollView) this.getViewById("lsq_styleWrap");
        }
        return styleWrapLayout;
    }

    public TuSdkLinearLayout getColorWrapLayout()
    {
        if (colorWrapLayout == null)
        {
            colorWrapLayout = (TuSdkLinearLayout) this.getViewById("lsq_colorWrap");
        }
        return colorWrapLayout;
    }

    public TuSdkLinearLayout getColorParamWrapLayout()
    {
        if (colorParamWrapLayout == null)
        {
            colorParamWrapLayout = (TuSdkLinearLayout) this.getViewById("lsq_colorParamView");
        }
        return colorParamWrapLayout;

    }


    public TuSdkTextButton getColorButton()
    {
        if (colorButton == null)
        {
            colorButton = (TuSdkTextButton) this.getViewById("lsq_feature_color");
            colorButton.setOnClickListener(mButtonClickListener);
        }
        return colorButton;
    }

    public TuSdkTextButton getStyleButton()
    {
        if (styleButton == null)
        {
            styleButton = (TuSdkTextButton) this.getViewById("lsq_feature_style");
            styleButton.setOnClickListener(mButtonClickListener);
        }
        return styleButton;
    }

    private StickerView stickerView;

    private TuSdkEditText editTextView;

    private TuEditTextFragmentDelegate delegate;

    private ImageView imageView;

    private TuMaskRegionView cutRegionView;

    /** 颜色与样式按钮 */
    private TuSdkTextButton colorButton;
    private TuSdkTextButton styleButton;
    /**
     * Set when all stickers are deselected and cleared by showKeyboard. While it is set,
     * isKeyboardShown reports false.
     */
    private boolean cancelAllSelected;

    /**
     * 添加文字
     */
    protected void handleAddStickerButton()
    {
        addTextSticker();
    }

    /**
     * 文字反向排列
     */
    protected void handleToLeftStyleButton()
    {
        // Acts only when switching into reverse mode, so repeated presses do not reverse the text
        // again.
        if (textReversed)
            return;
        // The flag is set before toggleTextReverse runs, so that call sees the new mode.
        textReversed = true;
        toggleTextReverse();
    }

    /**
     * 文字正向排列
     */
    protected void handleToRightStyleButton()
    {
        if (!textReversed)
            return;
        textReversed = false;
        toggleTextReverse();
    }

    /**
     * 文字下划线
     */
    protected void handleUnderlineStyleButton()
    {
        getStickerView().toggleTextUnderlineStyle();
    }

    /**
     * 文字左对齐
     */
    protected void handleAlignLeftStyleButton()
    {
        // The three alignment handlers pass START, END or CENTER gravity to the sticker view.
        getStickerView().changeTextAlignment(Gravity.START);
    }

    /**
     * 文字右对齐
     */
    protected void handleAlignRightStyleButton()
    {
        getStickerView().changeTextAlignment(Gravity.END);
    }


    /**
     * 文字居中对齐
     */
    protected void handleAlignCenterStyleButton()
    {
        getStickerView().changeTextAlignment(Gravity.CENTER);
    }


    /**
     * 样式层出现
     */
    protected void handleStyleButton()
    {
        // Replaces the feature bar and the bottom bar with the style panel. handleParamBackButton
        // reverses this.
        showViewIn(getFeatureBar(), false);
        showViewIn(getStyleWrapLayout(), true);
        showViewIn(getBottomBar(), false);
    }

    /**
     * 颜色层出现
     */
    protected void handleColorButton()
    {
        // Restyles every color tab each time the panel opens and sets each tab's index to its
        // position, which selectedIndex and the color listener depend on.
        for (int i = 0; i < getColorParamWrapLayout().getChildCount(); i++)
        {
            initColorButton(i);
        }

        showViewIn(getFeatureBar(), false);
        showViewIn(getColorWrapLayout(), true);
        // Selects the first tab when the panel opens, so picked colors go to index 0 unless the
        // user picks another tab.
        this.selectedIndex((TuSdkTextButton) getColorParamWrapLayout().getChildAt(0));
        showViewIn(getBottomBar(), false);
    }


    private TuSdkTextButton initColorButton(int i)
    {
        TuSdkTextButton button = (TuSdkTextButton) getColorParamWrapLayout().getChildAt(i);
        // The highlight color applies to the selected state and white applies to the rest,
        // matching the state order below.
        int[] colors = new int[]{TuSdkContext.getColor("lsq_filter_config_highlight"), TuSdkContext.getColor("lsq_color_white")};
        // ColorStateList uses the first matching state set, and the empty set matches everything.
        // So the selected state must come first, or selected tabs would also show white.
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        button.setTextColor(colorList);
        button.setGravity(Gravity.CENTER);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setText(button.getText());
        button.setLines(1);
        // The index is the child's position in the parameter layout, and it is the value passed to
        // the sticker view when the color changes.
        button.index = i;
        button.setOnClickListener(mButtonClickListener);
        return button;
    }

    /**
     * 参数条返回
     */
    protected void handleParamBackButton()
    {
        // Shows the bottom bar and feature bar again and hides both panels, whichever one was
        // open.
        showViewIn(getBottomBar(), true);
        showViewIn(getFeatureBar(), true);
        showViewIn(getColorWrapLayout(), false);
        showViewIn(getStyleWrapLayout(), false);
    }

    @Override
    public void onStickerCountChanged(StickerData stickerData, StickerItemViewInterface stickerItemView, int count, int color)
    {

    }

    @Override
    public void onCancelAllStickerSelected()
    {
        // The flag is set before the keyboard hides, so the next layout pass treats the keyboard
        // as hidden and the field stays invisible.
        cancelAllSelected = true;
        hideKeyboard();
        getEditTextView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStickerItemViewSelected(StickerData stickerData, String currentContent, boolean reversed)
    {
        // Loads the selected sticker's content and reverse flag into the edit field without
        // sending them back to the sticker.
        showTextForSticker(currentContent, reversed);
    }

    @Override
    public void onStickerItemViewReleased()
    {
        // showKeyboard clears the deselected flag, so layout passes can detect the keyboard again.
        // The field is then shown and given focus so typing goes to it.
        showKeyboard();
        showViewIn(getEditTextView(), true);
        getEditTextView().requestFocus();
    }

    private void hideKeyboard(){
        View currentFocusView = getActivity().getCurrentFocus();
        // With no focused view, a new unattached view is used as the target for the input method
        // call.
        if (currentFocusView == null)
            currentFocusView = new View(getActivity());
        if (inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(),0);
    }

    private void showKeyboard(){
        View currentFocusView = getActivity().getCurrentFocus();
        if (currentFocusView == null)
            currentFocusView = new View(getActivity());
        if (inputMethodManager != null) inputMethodManager.showSoftInput(currentFocusView,0);
        // Cleared here so isKeyboardShown can report the keyboard as visible again.
        cancelAllSelected = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root layout id has to be set before the base class inflates the view.
        setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        // Removes the listener from the content view, which outlives this fragment's view, so no
        // layout callbacks reach it after the view is destroyed.
        if (keyboardContentView != null && keyboardLayoutListener != null)
            keyboardContentView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        keyboardContentView = null;
        keyboardLayoutListener = null;
        super.onDestroyView();
    }

    @Override
    protected void viewDidLoad(ViewGroup view)
    {
        super.viewDidLoad(view);
        // Image loading starts here. Completion arrives through asyncLoadImageCompleted, which
        // fills the image view and the mask ratio.
        loadImageWithThread();
        // The input method manager is fetched before keyboard observation starts, so the show and
        // hide helpers have it when callbacks arrive.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        observeKeyboardVisibility();
        // Adds one text sticker right away, so the screen opens with a sticker ready to edit.
        addTextSticker();
    }

    protected void setImageRegionMask(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            return;
        }
        // The image view and the mask region are each updated only if found in the layout.
        if (this.getImageView() != null)
        {
            this.getImageView().setImageBitmap(bitmap);
        }
        if (this.getCutRegionView() != null)
        {
            // The mask region takes its ratio from the bitmap's size, so the mask lines up with
            // the displayed image.
            this.getCutRegionView().setRegionRatio(TuSdkSize.create(bitmap).getRatioFloat());
        }
    }

    @Override
    public TuMaskRegionView getCutRegionView()
    {
        if (cutRegionView == null)
        {
            cutRegionView = (TuMaskRegionView) this.getViewById("lsq_cutRegionView");
            if (cutRegionView != null)
            {
                // The edge mask color comes from the editor background resource.
                cutRegionView.setEdgeMaskColor(TuSdkContext.getColor("lsq_background_editor"));
                cutRegionView.setEdgeSideColor(0x80ffffff);
            }
        }
        return cutRegionView;
    }

    /**
     * The same delegate gets errors, through the inherited listener, and edited results, either
     * asynchronously or through the normal notify path.
     */
    public interface TuEditTextFragmentDelegate extends TuSdkComponentErrorListener
    {
        /**
         * 异步处理编辑结果
         *
         * @param fragment
         * @param result
         * @return
         */
        boolean onTuEditTextFragmentEditedAsync(TuEditTextFragment fragment, TuSdkResult result);

        /**
         * 文字编辑完成
         *
         * @param fragment
         * @param result
         */
        void onTuEditTextFragmentEdited(TuEditTextFragment fragment, TuSdkResult result);
    }

    ;
}
