/*
 * Popup wrapping a VoiceToWord recognizer widget. onCreateView inflates the layout, starts
 * recognition and makes the popup dismiss itself when speech ends. showUp and showUp2 start
 * capture and show the popup either horizontally centred just above a given view or centred in an
 * activity's window. The show methods and reSetVoice use the widget created in onCreateView, so
 * that must have run first.
 */
package cn.welnotor.android.oneservice.optimize.customview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.welnotor.android.R;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.util.DensityUtil;

import io.rong.recognizer.VoiceToWord;

public class VoiceToWordPopView extends CommonPopup {

    private Context context;
    private int popHeight;//PopWindow的高度
    private int popWidth;//PopWindow的宽度
    private VoiceToWord voice_to_word;
    private View rootView;//根布局

    public VoiceToWordPopView(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.voice_to_word_layout, null);
        voice_to_word = (VoiceToWord) rootView.findViewById(R.id.voice_to_word);
        voice_to_word.setAppId("YOUR_APP_ID");
        voice_to_word.startRecognize();
        // When the recognizer reports the end of speech, the popup closes itself.
        voice_to_word.setEndOfSpeech(new VoiceToWord.EndOfSpeech() {
            @Override
            public void endVoice() {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Returns null until onCreateView has created the widget.
     */
    public VoiceToWord getVoiceToWord() {
        if (voice_to_word != null) {
            return voice_to_word;
        }
        return null;
    }

    /**
     * 显示弹窗,并设置开始录音
     *
     * @param parent
     */
    public void showUp(View parent) {
        voice_to_word.startVoiceToWord();
        //设置显示Pop的宽高尺寸
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popHeight = rootView.getMeasuredHeight();
        popWidth = rootView.getMeasuredWidth();
        //显示在View的上方，水平居中
        int[] location = new int[2];
        //获取在整个屏幕内的绝对坐标
        parent.getLocationOnScreen(location);
        // x is half the screen width minus half the popup width; y is the parent's top minus the
        // popup height. Screen 1080, popup 400 by 300, parent top at 1500: x = 340, y = 1200, so
        // the popup's bottom meets the parent's top.
        showAtLocation(parent, Gravity.NO_GRAVITY, DensityUtil.getWidthPixels(getContext()) / 2 - popWidth / 2, location[1] - popHeight);
    }

    public void showUp2(Activity activity) {
        voice_to_word.startVoiceToWord();
        //设置显示Pop的宽高尺寸
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popHeight = rootView.getMeasuredHeight();
        popWidth = rootView.getMeasuredWidth();
        // Gravity.CENTER with zero offsets centres the popup in the window, so the measured sizes
        // only update the fields here.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void reSetVoice(){
      voice_to_word.reset();
    }
}
