/*
 * Downloads an image through one shared Apache HttpClient and passes the decoded Bitmap to the
 * caller's Handler as the message object. The network work runs on the calling thread, and the
 * result is handled on the Handler's thread.
 */
package cn.welnotor.android.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetworkImageHelper {

	private static final String TAG = "NetworkImageHelper";

	private static NetworkImageHelper mNetworkImageHelper = null;

	private HttpClient mHttpClient = null;

	public NetworkImageHelper() {
		mHttpClient = new DefaultHttpClient();
	}

	/**
	 * Creates the shared instance on first use; the constructor is also public, so separate
	 * instances with their own client can exist.
	 */
	public static NetworkImageHelper getInstance() {
		if (mNetworkImageHelper == null) {
			mNetworkImageHelper = new NetworkImageHelper();
		}

		return mNetworkImageHelper;
	}

	/**
	 * Synchronized, so calls on one instance take turns on the shared client. No message is sent
	 * on a non-200 status or an I/O error, and msg.obj is null when the body doesn't decode as an
	 * image.
	 */
	public synchronized void loadNetworkImage(String imgUrl, Handler handler) {
		HttpGet mHttpGet = new HttpGet(imgUrl);
		HttpResponse mHttpResponse = null;
		try {
			mHttpResponse = mHttpClient.execute(mHttpGet);
			if (mHttpResponse != null
					&& mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				Log.i(TAG, "" + mHttpResponse.getStatusLine().getStatusCode());
				Bitmap bmp = BitmapFactory.decodeStream(mHttpResponse
						.getEntity().getContent());
				Message msg = handler.obtainMessage();
				msg.obj = bmp;
				handler.sendMessage(msg);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
