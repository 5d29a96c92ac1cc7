/*
 * Runs a text-sticker editor over a photo that is loaded in the background. Views are bound lazily
 * from the fragment's layout, and their listeners are attached when they are first bound. Each
 * created sticker is a StickerData holding one StickerText built from the configured text, size,
 * color and paddings, and it is appended to the StickerView. Text typed into a hidden edit box is
 * pushed into the sticker through updateText. StickerView selection callbacks refill the box and
 * show or hide the keyboard, and a global layout listener shows the box only while a keyboard is
 * detected. Results go to TuEditTextFragmentDelegate, either synchronously or on the async path.
 */
package org.lasque.tusdkpulse.geev2.impl.components.sticker;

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
import org.lasque.tusdkpulse.geev2.impl.components.widget.sticker.TuSdkColorSelectorBar;
import org.lasque.tusdkpulse.impl.components.widget.sticker.StickerView;
import org.lasque.tusdkpulse.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdkpulse.modules.components.sticker.TuEditTextFragmentBase;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerData;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerItemViewInterface;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerText;

/**
 * 文字添加贴纸组件
 */
public class TuEditTextFragment extends TuEditTextFragmentBase implements StickerView.StickerViewDelegate
{
    /**
     * 获取布局id
     *
     * @return
     */
    public static int getLayoutId()
    {
        // The layout is resolved by resource name at runtime, and onCreateView installs it as the
        // root layout before the base class inflates.
        final String key = "tusdk_geev2_impl_component_text_edit_sticker_fragment";
        return TuSdkContext.getLayoutResId(key);
    }

    /**
     * Kept as the result receiver and, through setDelegate, also registered as the error listener,
     * since the interface extends TuSdkComponentErrorListener.
     */
    private TuEditTextFragmentDelegate fragmentDelegate;
    private TuMaskRegionView cutRegionView;

    /**
     * 获取组件回调
     *
     * @return
     */
    public TuEditTextFragmentDelegate getDelegate()
    {
        return fragmentDelegate;
    }

    /**
     * 设置组件委托
     *
     * @param fragmentDelegate
     */
    public void setDelegate(TuEditTextFragmentDelegate fragmentDelegate)
    {
        this.fragmentDelegate = fragmentDelegate;
        // One object serves both roles, so a delegate only needs to be set once to receive both
        // results and errors.
        this.setErrorListener(fragmentDelegate);
    }

    private TuSdkEditText editTextView;
    private TuSdkImageButton cancelButton;
    private TuSdkImageButton completeButton;
    private TuSdkTextButton addStickerButton;
    private TuSdkColorSelectorBar colorSelectorBar;
    /**
     * These are read only when getColorSelectorBar first binds the bar, which happens inside
     * loadView, so their setters must be called before the view loads to have any effect.
     */
    private float colorIndicatorWidth, colorIndicatorHeight, colorBarHeight, colorBarPaddingTop;

    private LinearLayout featureBar;
    private TuSdkTextButton colorButton;
    private TuSdkTextButton styleButton;

    private RelativeLayout bottomBar;
    private RelativeLayout colorBottomBar;
    private TuSdkImageButton paramBackButton;

    private TuSdkLinearLayout colorParamWrapLayout;
    private TuSdkLinearLayout colorWrapLayout;
    private HorizontalScrollView styleWrapLayout;

    private TuSdkTextButton toLeftStyleButton;
    private TuSdkTextButton toRightStyleButton;
    private TuSdkTextButton underlineStyleButton;
    private TuSdkTextButton alignLeftStyleButton;
    private TuSdkTextButton alignRightStyleButton;
    private TuSdkTextButton alignCenterStyleButton;
    /**
     * The color-parameter button last chosen through selectedIndex; its index tells the sticker
     * view which parameter a picked color applies to.
     */
    private TuSdkTextButton selectedButton;

    private ImageView imageView;
    private StickerView stickerView;
    private StickerView.StickerViewDelegate stickerViewDelegate;

    /**
     * Set when every sticker is deselected and cleared by showKeyboard; while it is true,
     * isKeyboardShown reports false, so the layout listener keeps the edit box hidden even if a
     * keyboard is up.
     */
    private boolean suppressEdit;

    /**
     * 文字贴纸数据
     *
     * @param text
     */
    public void setText(String text)
    {
        // Read only by createTextSticker, so it affects stickers created after the call, both the
        // first one made in viewDidLoad and later ones added with the add button.
        this.text = text;
    }

    /**
     * 文本数据
     */
    private String text;

    private String textColor, textShadowColor;

    /**
     * 文字颜色
     *
     * @param color
     */
    public void setTextColor(String color)
    {
        textColor = color;
    }

    public void setTextShadowColor(String color)
    {
        textShadowColor = color;
    }

    /**
     * 设置字体背景所需的内边距
     *
     * @param paddings
     */
    public void setTextPaddings(int paddings)
    {
        this.textPaddings = paddings;
    }

    /**
     * Both values are copied into each new StickerText; paddings make room for the text
     * background.
     */
    private int textSize, textPaddings;

    /**
     * 文字大小
     *
     * @param size
     */
    public void setTextSize(int size)
    {
        this.textSize = size;
    }

    public String getText()
    {
        return text;
    }


    public String getTextColor()
    {
        return textColor;
    }


    public String getTextShadowColor()
    {
        return textShadowColor;
    }


    public int getTextSize()
    {
        return textSize;
    }


    public int getTextPaddings()
    {
        return this.textPaddings;
    }

    /**
     * 是否镜像文字
     */
    private boolean textReversed;

    /**
     * 颜色改变监听器
     */
    private TuSdkColorSelectorBar.OnColorChangeListener colorChangeListener = new TuSdkColorSelectorBar.OnColorChangeListener()
    {
        /**
         * 当前颜色改变事件
         *
         * @param color 当前颜色
         */
        @Override
        public void onSelectedColorChanged(String color)
        {
            // If no parameter button has been chosen yet, index 0 is used, which is the same first
            // child that handleColorButton selects when the panel opens.
            int index = selectedButton == null ? 0 : selectedButton.index;
            // Forwards the parameter index and the color string to the sticker view;
            // getStickerView also rebinds the view if needed.
            getStickerView().onSelectedColorChanged(index, color);
        }
    };

    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Only edits made while the edit box has focus reach the sticker, and applyEditText
            // detaches this watcher while it fills the box, so programmatic fills are not sent
            // back.
            if (getActivity().getCurrentFocus() != getEditTextView()) return;
            // Records the edit box's top in window coordinates each time the text changes.
            editTextTop = TuSdkViewHelper.locationInWindowTop(getEditTextView());
            String input = s.toString();
            // In mirrored mode the typed string is reversed before it is sent, so typing "abc"
            // sends "cba" with the reversed flag; applyEditText reverses it again when the box is
            // refilled, so the user sees "abc".
            if (textReversed) input = reverseText(input);
            updateText(input, textReversed);
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

    /**
     * 加载页面视图
     * 在视图控制器的 viewDidLoad 之前调用 初始化界面组件
     * @param rootViewGroup
     */
    @Override
    protected void loadView(ViewGroup rootViewGroup)
    {
        // The base view is loaded first; after that, each getter call binds its view once and
        // attaches its listener, so every control is live before viewDidLoad runs.
        super.loadView(rootViewGroup);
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
        // Only the feature bar is visible at start; the color and style panels open from its
        // buttons.
        showViewIn(getColorWrapLayout(), false);
        showViewIn(getStyleWrapLayout(), false);

        // The style buttons are bound here with the touch listener rather than the click listener,
        // so they give press feedback and act on finger-up.
        getToLeftStyleButton();
        getToRightStyleButton();
        getUnderlineStyleButton();
        getAlignLeftStyleButton();
        getAlignRightStyleButton();
        getAlignCenterStyleButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout id must be set before super.onCreateView, because the base class inflates it.
        setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void viewDidLoad(ViewGroup rootView)
    {
        super.viewDidLoad(rootView);

        // Starts the background image load; the bitmap arrives later in asyncLoadImageCompleted.
        loadImageWithThread();
        // Must be fetched before any keyboard call; hideKeyboard and showKeyboard do nothing while
        // it is null.
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The listener registered here is removed again in onDestroyView.
        observeKeyboardVisibility();

        // Runs after loadView, so the sticker view already exists and has its delegate when the
        // first sticker is appended.
        createTextSticker();
    }

    private ArrayList<StickerText> stickerTexts;
    private StickerData stickerData;

    /**
     * Each call builds a fresh StickerData and list holding a single StickerText, so earlier
     * stickers keep their own objects; the two fields only ever point at the latest sticker.
     */
    private void createTextSticker()
    {
        stickerData = new StickerData();
        // 文字贴纸类型
        stickerData.stickerType = 2;

        stickerTexts = new ArrayList<StickerText>();
        StickerText sticker = new StickerText();
        sticker.content = this.getText();
        sticker.textSize = this.getTextSize();
        sticker.color = getTextColor();
        sticker.paddings = this.getTextPaddings();
        sticker.rectTop = 0;
        sticker.rectLeft = 0;
        sticker.rectWidth = 1;
        sticker.rectHeight = 1;

        stickerTexts.add(sticker);
        stickerData.texts = stickerTexts;

        // Each call adds another sticker to the view; the add button reuses this method to create
        // more stickers.
        appendStickerItem(stickerData);
    }

    /**
     * 图片异步加载完成
     */
    @Override
    protected void asyncLoadImageCompleted(Bitmap bitmap)
    {
        super.asyncLoadImageCompleted(bitmap);

        // With a null bitmap, neither the image nor the mask ratio is set, and the views keep
        // their previous state.
        if (bitmap == null) return;

        setImageRegionMask(bitmap);
    }

    @Override
    protected boolean asyncNotifyProcessing(TuSdkResult result)
    {
        // Returning false reports the result as not consumed when there is no delegate to handle
        // it.
        if (this.fragmentDelegate == null) return false;
        return fragmentDelegate.onTuEditTextFragmentEditedAsync(this, result);
    }

    @Override
    protected void notifyProcessing(TuSdkResult result)
    {
        // 是否全屏展示结果
        if (showResultPreview(result)) return;

        // When a preview has taken the result or no delegate is set, nothing is reported.
        if (this.fragmentDelegate == null) return;

        this.fragmentDelegate.onTuEditTextFragmentEdited(this, result);
    }

    /**
     * 设置图片剪切蒙版
     *
     * @param bitmap
     */
    protected void setImageRegionMask(Bitmap bitmap)
    {
        if (bitmap == null) return;

        if (getImageView() != null) getImageView().setImageBitmap(bitmap);
        // The mask ratio comes from the bitmap's own dimensions, so the cut region matches the
        // shape of the loaded image.
        if (getCutRegionView() != null) getCutRegionView().setRegionRatio(TuSdkSize.create(bitmap).getRatioFloat());
    }

    /**
     * 操作按钮点击事件
     */
    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        // Shared by the bar buttons, the feature buttons, the parameter back button, the color
        // bottom bar and each color-parameter button; the safe-click wrapper then routes the view
        // to dispatcherViewClick.
        @Override
        public void onSafeClick(View v)
        {
            dispatcherViewClick(v);
        }
    };


    /**
     * 按钮事件分配
     *
     * @param v
     */
    protected void dispatcherViewClick(View v)
    {
        // The specific controls are matched by id first, and any other TuSdkTextButton falls
        // through to selectedIndex. This is how color-parameter buttons get selected, so the
        // generic branch must stay last.
        if (equalViewIds(v, getCancelButton()))
        {
            // 返回按钮
            handleBackButton();
        }
        else if (equalViewIds(v, getCompleteButton()))
        {
            // 完成按钮
            handleCompleteButton();
        }
        else if (equalViewIds(v, getAddStickerButton()))
        {
            // 添加按钮
            handleAddStickerButton();
        }
        else if (equalViewIds(v, getColorButton()))
        {
            // 颜色按钮
            handleColorButton();
        }
        else if (equalViewIds(v, getStyleButton()))
        {
            // 样式按钮
            handleStyleButton();
        }
        else if (equalViewIds(v, getParamBackButton()))
        {
            // 参数菜单-返回按钮
            handleParamBackButton();
        }
        else if (v instanceof TuSdkTextButton)
        {
            selectedIndex((TuSdkTextButton) v);
        }
    }

    /**
     * 添加按钮点击 生成贴纸
     */
    protected void handleAddStickerButton()
    {
        this.createTextSticker();
    }

    /**
     * 颜色按钮点击 展示颜色选择
     */
    protected void handleColorButton()
    {
        // Every color-parameter child is re-styled and re-wired each time the panel opens; this
        // also stores each child's position in its index field.
        for (int i = 0; i < getColorParamWrapLayout().getChildCount(); i++)
        {
            initColorButton(i);
        }

        showViewIn(getFeatureBar(), false);
        showViewIn(getColorWrapLayout(), true);
        // The panel always opens with its first parameter selected, which expects the panel to
        // have at least one child.
        selectedIndex((TuSdkTextButton) getColorParamWrapLayout().getChildAt(0));
        showViewIn(getBottomBar(), false);
    }

    private TuSdkTextButton initColorButton(int index)
    {
        TuSdkTextButton button = (TuSdkTextButton) getColorParamWrapLayout().getChildAt(index);

        // 字体默认状态
        int[] frontColors = new int[] {TuSdkContext.getColor("lsq_filter_config_highlight"), TuSdkContext.getColor("lsq_color_white")};
        // ColorStateList uses the first matching state, so selected buttons get the highlight
        // color; the empty array matches any state and gives every other button white. Swapping
        // the order would make every button white.
        int[][] states = new int[][] {new int[] {android.R.attr.state_selected}, new int[] {}};
        ColorStateList textColor = new ColorStateList(states, frontColors);
        button.setTextColor(textColor);

        button.setGravity(Gravity.CENTER);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setText(button.getText());
        button.setLines(1);
        // selectedIndex and colorChangeListener compare and pass this index, so it must equal the
        // button's child position.
        button.index = index;
        button.setOnClickListener(mButtonClickListener);

        return button;
    }

    /**
     * 样式按钮点击 展示样式选择
     */
    protected void handleStyleButton()
    {
        // The style panel replaces both the feature bar and the bottom bar until the parameter
        // back button is pressed.
        showViewIn(getFeatureBar(), false);
        showViewIn(getStyleWrapLayout(), true);
        showViewIn(getBottomBar(), false);
    }

    /**
     * 返回按钮点击 返回颜色、样式上级目录
     */
    protected void handleParamBackButton()
    {
        // Restores the top-level state from either panel by hiding both panels whichever one is
        // open.
        showViewIn(getBottomBar(), true);
        showViewIn(getFeatureBar(), true);
        showViewIn(getColorWrapLayout(), false);
        showViewIn(getStyleWrapLayout(), false);
    }

    /**
     * 记录当前按钮 修改选中UI
     *
     * @param button
     */
    protected void selectedIndex(TuSdkTextButton button)
    {
        // Repeat taps on the current button do nothing. Otherwise only the child whose index
        // matches is marked selected, which clears the highlight on the others.
        if (button.isSelected()) return;

        for (int i = 0; i < getColorParamWrapLayout().getChildCount(); i++)
        {
            TuSdkTextButton childButton = (TuSdkTextButton) getColorParamWrapLayout().getChildAt(i);
            childButton.setSelected(childButton.index == button.index);
        }

        this.selectedButton = button;
    }

    /**
     * 左转按钮点击 开启文字反转
     */
    protected void handleToLeftStyleButton()
    {
        // Acts only when the mode changes, so repeated taps do not call toggleTextReverse again;
        // the right-turn handler mirrors this for switching it off.
        if (textReversed) return;
        textReversed = true;
        toggleTextReverse();
    }

    /**
     * 右转按钮点击 关闭文字反转
     */
    protected void handleToRightStyleButton()
    {
        if (!textReversed) return;
        textReversed = false;
        toggleTextReverse();
    }

    /**
     * 下划线按钮 文字添加底划线
     */
    protected void handleUnderlineStyleButton()
    {
        // Each tap toggles the underline on or off, with no state kept in this fragment.
        getStickerView().toggleTextUnderlineStyle();
    }

    /**
     * 置左按钮 文字居左
     */
    protected void handleAlignLeftStyleButton()
    {
        // START and END follow the layout direction, so in a right-to-left locale they swap sides.
        getStickerView().changeTextAlignment(Gravity.START);
    }

    /**
     * 置右按钮 文字居右
     */
    protected void handleAlignRightStyleButton()
    {
        getStickerView().changeTextAlignment(Gravity.END);
    }

    /**
     * 居中按钮 文字居中
     */
    protected void handleAlignCenterStyleButton()
    {
        getStickerView().changeTextAlignment(Gravity.CENTER);
    }

    private InputMethodManager inputMethodManager;

    /**
     * 隐藏键盘
     */
    private void hideKeyboard()
    {
        View view = getActivity().getCurrentFocus();
        // When nothing has focus, a new unattached View stands in so the call has a non-null view.
        if (view == null) view = new View(getActivity());
        if (inputMethodManager != null)
        {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard()
    {
        View view = getActivity().getCurrentFocus();
        if (view == null) view = new View(getActivity());
        if (inputMethodManager != null)
        {
            inputMethodManager.showSoftInput(view, 0);
        }

        // Clearing the flag lets isKeyboardShown report the keyboard again, so the layout listener
        // can show the edit box.
        suppressEdit = false;
    }

    View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
        {
            // A multi-finger touch is not consumed and does not change selection.
            if (paramMotionEvent.getPointerCount()>1) return false;

            // Selected on down for press feedback, then cleared on cancel or up; the action runs
            // only on ACTION_UP, so a cancelled gesture triggers nothing.
            switch (paramMotionEvent.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    paramView.setSelected(true);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    paramView.setSelected(false);
                    break;
                case MotionEvent.ACTION_UP:
                    dispatchStyleClick(paramView);
                    paramView.setSelected(false);
                    break;
                default:
                    break;
            }
            // Consuming every single-finger event means these buttons never reach an
            // OnClickListener.
            return true;
        }
    };

    private void dispatchStyleClick(View paramView)
    {
        // The first button whose id matches wins, and a view matching none of the six does
        // nothing.
        if (equalViewIds(paramView, getToLeftStyleButton())) handleToLeftStyleButton();
        else if (equalViewIds(paramView, getToRightStyleButton())) handleToRightStyleButton();
        else if (equalViewIds(paramView, getUnderlineStyleButton())) handleUnderlineStyleButton();
        else if (equalViewIds(paramView, getAlignLeftStyleButton())) handleAlignLeftStyleButton();
        else if (equalViewIds(paramView, getAlignRightStyleButton())) handleAlignRightStyleButton();
        else if (equalViewIds(paramView, getAlignCenterStyleButton())) handleAlignCenterStyleButton();
    }

    /**
     * The edit box's top in window coordinates, updated on every watched text change and on every
     * programmatic fill.
     */
    int editTextTop;
    private View keyboardContentView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * 观察键盘可见度
     */
    private void observeKeyboardVisibility()
    {
        final View content = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        keyboardContentView = content;
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Runs on every layout pass of the content view. When no keyboard is detected, or
                // suppressEdit is set, the box is hidden; otherwise it is shown and focused so
                // keystrokes reach it.
                if (! isKeyboardShown(content)) getEditTextView().setVisibility(View.INVISIBLE);
                else if (isKeyboardShown(content))
                {
                    getEditTextView().setVisibility(View.VISIBLE);
                    getEditTextView().requestFocus();
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    public void onDestroyView()
    {
        // Null checks cover a view destroyed before viewDidLoad registered the listener; removing
        // it stops later layout passes from touching views of a destroyed fragment.
        if (keyboardContentView != null && keyboardLayoutListener != null)
        {
            keyboardContentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardContentView = null;
        keyboardLayoutListener = null;
        super.onDestroyView();
    }

    /**
     * 应用编辑的文本
     *
     * @param text
     */
    private void applyEditText(String text, boolean reversed)
    {
        // The mode is stored before reversing, so a reversed sticker shows its text in reading
        // order. If the shown text equals the configured default, the box is left empty: with the
        // text "Hello", selecting a sticker still showing "Hello" yields "".
        textReversed = reversed;
        if (reversed) text = reverseText(text);
        if (text.equals(getText())) text = "";

        // Detaching the watcher stops setText from sending the same text straight back to the
        // sticker. The cursor goes to the end, so "abc" leaves it at 3.
        getEditTextView().removeTextChangedListener(textWatcher);
        getEditTextView().setText(text);
        getEditTextView().setSelection(text.length());
        getEditTextView().addTextChangedListener(textWatcher);

        editTextTop = TuSdkViewHelper.locationInWindowTop(getEditTextView());
    }

    /**
     * 键盘是否显示
     *
     * @param rootView
     * @return
     */
    private boolean isKeyboardShown(View rootView)
    {

        // dy is how far the visible frame's bottom sits above the root's bottom. With a root
        // bottom of 2000 px and a frame bottom of 1200 px, dy is 800, which exceeds 100 dp at a
        // density of 3 (300 px), so the keyboard counts as shown unless suppressEdit is set.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int dy = rootView.getBottom() - r.bottom;
        return (dy > TuSdkContext.dip2px(softKeyboardHeight)) && !suppressEdit;
    }

    /**
     * 反转文本
     *
     * @param text
     * @return
     */
    private String reverseText(String text)
    {
        // StringBuilder.reverse keeps surrogate pairs in order, so characters outside the basic
        // plane survive; "abc" becomes "cba", and reversing twice gives the original string back.
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        sb = sb.reverse();
        return sb.toString();
    }

    @Override
    public void onCancelAllStickerSelected()
    {
        // The flag is set before hiding the keyboard, so the layout pass that the keyboard's
        // closing triggers keeps the edit box hidden.
        suppressEdit = true;
        hideKeyboard();
        getEditTextView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStickerItemViewSelected(StickerData currData, String text, boolean reverse)
    {
        // Selecting a sticker loads its text and mirror mode into the edit box for editing.
        applyEditText(text, reverse);
    }

    @Override
    public void onStickerItemViewReleased()
    {
        // showKeyboard clears suppressEdit first, so the layout listener will not hide the box
        // again once the keyboard appears.
        showKeyboard();
        showViewIn(getEditTextView(), true);
        getEditTextView().requestFocus();
    }

    @Override
    public boolean canAppendSticker(StickerView view, StickerData data)
    {
        // The fragment itself never limits how many stickers can be appended.
        return true;
    }

    @Override
    public void onStickerCountChanged(StickerData currData, StickerItemViewInterface stickerItemViewInterface, int wtfCount, int wtCount)
    {
    }

    /**
     * 返回文本编辑输入框
     *
     * @return the editTextView
     */
    public TuSdkEditText getEditTextView()
    {
        // The box is bound once, starts invisible and gets the watcher only here; afterwards only
        // applyEditText detaches and reattaches it.
        if (editTextView == null)
        {
            editTextView = getViewById("lsq_editTextView");

            if (editTextView != null)
            {
                editTextView.addTextChangedListener(textWatcher);
                editTextView.setVisibility(View.INVISIBLE);
            }
        }
        return editTextView;
    }

    /**
     * 返回取消按钮
     *
     * @return the cancelButton
     */
    public TuSdkImageButton getCancelButton()
    {
        if (cancelButton == null)
        {
            cancelButton = getViewById("lsq_bar_cancelButton");

            if (cancelButton != null)
            {
                cancelButton.setOnClickListener(mButtonClickListener);
            }
        }
        return cancelButton;
    }

    /**
     * 返回完成按钮
     *
     * @return the completeButton
     */
    public TuSdkImageButton getCompleteButton()
    {
        if (completeButton == null)
        {
            completeButton = getViewById("lsq_bar_completeButton");

            if (completeButton != null)
            {
                completeButton.setOnClickListener(mButtonClickListener);
            }
        }
        return completeButton;
    }

    /**
     * 返回添加贴纸按钮
     *
     * @return the addStickerButton
     */
    public TuSdkTextButton getAddStickerButton()
    {
        if (addStickerButton == null)
        {
            addStickerButton = getViewById("lsq_feature_add");

            if (addStickerButton != null)
            {
                addStickerButton.setOnClickListener(mButtonClickListener);
            }
        }
        return addStickerButton;
    }

    /**
     * 返回颜色选择条
     *
     * @return the colorSelectorBar
     */
    public TuSdkColorSelectorBar getColorSelectorBar()
    {
        if (colorSelectorBar == null)
        {
            colorSelectorBar = getViewById("lsq_colorSelector");
            // Configured only on first binding; later changes to the dimension fields do not reach
            // an already-bound bar.
            colorSelectorBar.setColorChangeListener(colorChangeListener);
            colorSelectorBar.setColorBarHeight(getColorBarHeight());
            colorSelectorBar.setColorIndicatorWidth(getColorIndicatorWidth());
            colorSelectorBar.setColorIndicatorHeight(getColorIndicatorHeight());
            colorSelectorBar.setColorBarPaddingTop(getColorBarPaddingTop());
        }
        return colorSelectorBar;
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

    /**
     * 功能条
     *
     * @return
     */
    public LinearLayout getFeatureBar()
    {
        if (featureBar == null)
        {
            featureBar = getViewById("lsq_featureBar");
        }
        return featureBar;
    }

    /**
     * 颜色按钮
     *
     * @return
     */
    public TuSdkTextButton getColorButton()
    {
        if (colorButton == null)
        {
            colorButton = getViewById("lsq_feature_color");
            colorButton.setOnClickListener(mButtonClickListener);
        }
        return colorButton;
    }

    /**
     * 样式按钮
     *
     * @return
     */
    public TuSdkTextButton getStyleButton()
    {
        if (styleButton == null)
        {
            styleButton = getViewById("lsq_feature_style");
            styleButton.setOnClickListener(mButtonClickListener);
        }
        return styleButton;
    }

    /**
     * 底部按钮条
     *
     * @return
     */
    public RelativeLayout getBottomBar()
    {
        if (bottomBar == null)
        {
            bottomBar = getViewById("lsq_bar_bottomBar");
        }
        return bottomBar;
    }

    /**
     * 颜色选择按钮条
     *
     * @return
     */
    public RelativeLayout getColorBottomBar()
    {
        if (colorBottomBar == null)
        {
            colorBottomBar = getViewById("lsq_color_bar_bottomBar");
            colorBottomBar.setOnClickListener(mButtonClickListener);
        }
        return colorBottomBar;
    }

    /**
     * 参数面板返回按钮
     *
     * @return
     */
    public TuSdkImageButton getParamBackButton()
    {
        if (paramBackButton == null)
        {
            paramBackButton = getViewById("lsq_bar_backButton");
            paramBackButton.setOnClickListener(mButtonClickListener);
        }
        return paramBackButton;
    }

    /**
     * 颜色参数面板
     *
     * @return
     */
    public TuSdkLinearLayout getColorParamWrapLayout()
    {
        if (colorParamWrapLayout == null)
        {
            colorParamWrapLayout = getViewById("lsq_colorParamView");
        }
        return colorParamWrapLayout;
    }

    /**
     * 颜色面板
     *
     * @return
     */
    public TuSdkLinearLayout getColorWrapLayout()
    {
        if (colorWrapLayout == null)
        {
            colorWrapLayout = getViewById("lsq_colorWrap");
        }
        return colorWrapLayout;
    }

    /**
     * 样式面板
     *
     * @return
     */
    public HorizontalScrollView getStyleWrapLayout()
    {
        if (styleWrapLayout == null)
        {
            styleWrapLayout = getViewById("lsq_styleWrap");
        }
        return styleWrapLayout;
    }

    /**
     * 左转
     *
     * @return
     */
    public TuSdkTextButton getToLeftStyleButton()
    {
        if (toLeftStyleButton == null)
        {
            toLeftStyleButton = getViewById("lsq_styleToLeft");

            if (toLeftStyleButton != null)
            {
                // The orange selected color is what the touch listener's setSelected(true) shows
                // while the finger is down.
                toLeftStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                toLeftStyleButton.setOnTouchListener(touchListener);
            }
        }
        return toLeftStyleButton;
    }

    /**
     * 右转
     *
     * @return
     */
    public TuSdkTextButton getToRightStyleButton()
    {
        if (toRightStyleButton == null)
        {
            toRightStyleButton = getViewById("lsq_styleToRight");

            if (toRightStyleButton != null)
            {
                toRightStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                toRightStyleButton.setOnTouchListener(touchListener);
            }
        }
        return toRightStyleButton;
    }

    /**
     * 底划线
     *
     * @return
     */
    public TuSdkTextButton getUnderlineStyleButton()
    {
        if (underlineStyleButton == null)
        {
            underlineStyleButton = getViewById("lsq_styleUnderLine");

            if (underlineStyleButton != null)
            {
                underlineStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                underlineStyleButton.setOnTouchListener(touchListener);
            }
        }
        return underlineStyleButton;
    }

    /**
     * 置左
     *
     * @return
     */
    public TuSdkTextButton getAlignLeftStyleButton()
    {
        if (alignLeftStyleButton == null)
        {
            alignLeftStyleButton = getViewById("lsq_styleAlignLeft");

            if (alignLeftStyleButton != null)
            {
                alignLeftStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                alignLeftStyleButton.setOnTouchListener(touchListener);
            }
        }
        return alignLeftStyleButton;
    }

    /**
     * 置右
     *
     * @return
     */
    public TuSdkTextButton getAlignRightStyleButton()
    {
        if (alignRightStyleButton == null)
        {
            alignRightStyleButton = getViewById("lsq_styleAlignRight");

            if (alignRightStyleButton != null)
            {
                alignRightStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                alignRightStyleButton.setOnTouchListener(touchListener);
            }
        }
        return alignRightStyleButton;
    }

    /**
     * 居中
     *
     * @return
     */
    public TuSdkTextButton getAlignCenterStyleButton()
    {
        if (alignCenterStyleButton == null)
        {
            alignCenterStyleButton = getViewById("lsq_styleAlignCenter");

            if (alignCenterStyleButton != null)
            {
                alignCenterStyleButton.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
                alignCenterStyleButton.setOnTouchListener(touchListener);
            }
        }
        return alignCenterStyleButton;
    }

    /**
     * 编辑照片视图
     */
    public ImageView getImageView()
    {
        if (this.imageView == null)
        {
            this.imageView = getViewById("lsq_imageView");
        }
        return imageView;
    }

    /**
     * 获取贴纸视图
     *
     * @return
     */
    @Override
    public StickerView getStickerView()
    {
        if (stickerView == null)
        {
            stickerView = getViewById("lsq_stickerView");

            if (stickerView != null)
            {
                // The delegate is fixed when the view is first bound, which happens in loadView,
                // so setStickerViewDelegate must be called before then to take effect.
                stickerView.setDelegate(getStickerViewDelegate());
            }
        }
        // 修改贴纸类型 纯文字
        stickerView.changeOrUpdateStickerType(StickerView.StickerType.Text);
        return stickerView;
    }

    /**
     * 获取StickerView delegate
     *
     * @return
     */
    public StickerView.StickerViewDelegate getStickerViewDelegate()
    {
        // With no custom delegate set, the fragment's own selection and release callbacks drive
        // the edit box and keyboard.
        if (stickerViewDelegate == null) return this;
        return stickerViewDelegate;
    }

    /**
     * 设置StickerView delegate
     *
     * @param stickerViewDelegate
     */
    public void setStickerViewDelegate(StickerView.StickerViewDelegate stickerViewDelegate)
    {
        // Stored only; it has no effect on a sticker view that has already been bound.
        this.stickerViewDelegate = stickerViewDelegate;
    }

    /**
     * 图片比例剪切视图
     */
    @Override
    public TuMaskRegionView getCutRegionView()
    {
        if (cutRegionView == null)
        {
            cutRegionView = getViewById("lsq_cutRegionView");

            if (cutRegionView != null)
            {
                // The area outside the cut region uses the editor's background color from
                // resources.
                cutRegionView.setEdgeMaskColor(TuSdkContext.getColor("lsq_geev2_background_editor"));
                cutRegionView.setEdgeSideColor(0x80ffffff);
            }
        }
        return cutRegionView;
    }

    /**
     * 文字编辑组件委托
     *
     */
    public interface TuEditTextFragmentDelegate extends TuSdkComponentErrorListener
    {
        /**
         * 编辑完成后回调
         *
         * @param fragment          文本编辑组件
         * @param result            处理结果
         */
        void onTuEditTextFragmentEdited(TuEditTextFragment fragment, TuSdkResult result);

        /**
         * 异步回调 SDK 处理事件
         *
         * @param fragment          文本编辑组件
         * @param result            处理结果
         * @return 是否消耗 result
         */
        boolean onTuEditTextFragmentEditedAsync(TuEditTextFragment fragment, TuSdkResult result);
    }
}
