// Stand-in for RongCloud's IRecognizedResult: receives the text recognised from speech.
package io.rong.recognizer;

public interface IRecognizedResult {

    void onResult(String result);

    void onClearClick();
}
