// Stand-in for RongCloud's speech-to-text view: voice recognition is not available here, so it says so and ends.
package io.rong.recognizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VoiceToWord extends TextView {
    private EndOfSpeech endOfSpeech;

    public VoiceToWord(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAppId(String appId) {
    }

    /**
     * The callback is dropped in this stub, so onResult and onClearClick are never called.
     */
    public void setResultCallBack(IRecognizedResult resultCallBack) {
    }

    public void setEndOfSpeech(EndOfSpeech endOfSpeech) {
        this.endOfSpeech = endOfSpeech;
    }

    /**
     * Only shows a notice in this stub; RongCloud's view records and recognises speech.
     */
    public void startRecognize() {
        setText("Voice recognition is not available");
    }

    public void startVoiceToWord() {
        setText("Voice recognition is not available");
        if (endOfSpeech != null) {
            endOfSpeech.endVoice();
        }
    }

    public void reset() {
        setText(null);
    }

    public interface EndOfSpeech {

        void endVoice();
    }
}
