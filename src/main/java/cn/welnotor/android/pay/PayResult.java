/*
 * Splits the raw string at ";" and keeps the text inside the braces of the resultStatus and result
 * parts; memo and any other parts are dropped. Both fields stay null for empty input.
 */
package cn.welnotor.android.pay;

import android.text.TextUtils;

/**
 * Alipay's answer to PayTask.pay, of the form resultStatus={..};memo={..};result={..}.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested first because it also starts with "result".
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // A part not in the key={...} form gives null, while "result={x}" gives "x".
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            return null;
        }
        return content.substring(prefix.length(), content.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
