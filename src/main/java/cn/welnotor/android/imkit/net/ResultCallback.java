/*
 * Receives one request outcome: the payload on success, error text on failure.
 */
package cn.welnotor.android.imkit.net;

public interface ResultCallback<Result> {

    void onSuccess(Result data);

    void onFail(String errorMsg);

}
