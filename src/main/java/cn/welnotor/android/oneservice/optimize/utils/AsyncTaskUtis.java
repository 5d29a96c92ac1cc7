/*
 * Loads a JSON array from an app asset file off the UI thread and parses it into a list of the
 * given class; the first execute argument is the asset name. When the task finishes, the list goes
 * to the PostData listener if one was set, so setPostData must be called before the task completes
 * or the result is dropped.
 */
package cn.welnotor.android.oneservice.optimize.utils;

import android.content.Context;
import android.os.AsyncTask;

import cn.welnotor.android.util.GsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AsyncTaskUtis<T> extends AsyncTask<String,Void,List<T>>{

    private Context context;
    private Class<T> tClass;

    public AsyncTaskUtis(Context context,Class<T> tClass){
        this.context = context;
        this.tClass = tClass;
    }

    @Override
    protected List<T> doInBackground(String... params) {
        // Stays null if reading the asset throws an IOException, so the listener must handle a
        // null list.
        List<T> list = null;
        try {
            InputStream open = context.getAssets().open(params[0]);
            byte [] buffer = new byte[open.available()];
            open.read(buffer);
            String json = new String(buffer,"utf-8");
            list = GsonUtil.parseArray(json,tClass);
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<T> ts) {
        super.onPostExecute(ts);
        if (postData != null){
            postData.postData(ts);
        }
    }

    private PostData<T> postData;

    public void setPostData(PostData<T> postData){
        this.postData = postData;
    }

    public interface PostData<T>{
        void postData(List<T> ts);
    }
}
