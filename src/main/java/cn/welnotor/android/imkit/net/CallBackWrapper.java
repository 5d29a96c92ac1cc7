/*
 * Adapts a Retrofit callback for ResponseData bodies to the simpler ResultCallback, so each
 * Retrofit callback leads to one onSuccess or onFail call. A body whose isS() is true passes its
 * payload on. A false flag, a missing body or a transport failure passes an error string instead.
 * Each outcome is also logged with the request URL.
 */
package cn.welnotor.android.imkit.net;

import cn.welnotor.android.imkit.model.ResponseData;
import cn.welnotor.android.imkit.utils.LDebug;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallBackWrapper<R> implements Callback<ResponseData<R>> {

    private ResultCallback<R> mCallBack;

    public CallBackWrapper(ResultCallback<R> callBack) {
        mCallBack = callBack;
    }


    @Override
    public void onResponse(Call<ResponseData<R>> call, Response<ResponseData<R>> response) {
        ResponseData<R> body = response.body();
        if (body != null) {
            if (body.isS()) {
                mCallBack.onSuccess(body.getD());
            } else {
                // The failure text joins message and code, for example m "x" and c "7" give
                // "x->7".
                mCallBack.onFail(body.getM() + "->" + body.getC());
            }
            LDebug.o(this, "url:" + call.request().url().toString() + "\n response ok : " + body.toString());
        } else {
            LDebug.o(this, "url:" + call.request().url().toString() + " -> no response body");
            mCallBack.onFail("response.body is null");
        }
    }

    @Override
    public void onFailure(Call<ResponseData<R>> call, Throwable t) {
        LDebug.o(this,call.request().url().toString() + " -> onFailure" + (t != null ? t.getMessage() : ""));
        mCallBack.onFail(t != null ? t.getMessage() : "onFailure");
    }

}
