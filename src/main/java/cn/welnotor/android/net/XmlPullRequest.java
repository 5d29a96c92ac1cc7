/*
 * A Volley request whose result is an XmlPullParser positioned at the start of the response body,
 * not parsed data. The listener then pulls events from it on the main thread.
 */
package cn.welnotor.android.net;

import android.util.Xml;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlPullRequest extends Request<XmlPullParser> {

	private static final String TAG = "XmlPullRequest";

	private Response.Listener<XmlPullParser> listener = null;
	
	String name = "User01 User02 User03 User04 User05 User06 User07 User08 User09 User10 User11 User12 User13 User14 User15 User16";

	public XmlPullRequest(int method, String url, Response.Listener<XmlPullParser> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);

		this.listener = listener;
	}

	@Override
	protected void deliverResponse(XmlPullParser response) {
		listener.onResponse(response);
	}

	@Override
	protected Response<XmlPullParser> parseNetworkResponse(NetworkResponse response) {
		XmlPullParser parser = Xml.newPullParser();

		ByteArrayInputStream bio = new ByteArrayInputStream(response.data);
		
		try {
			parser.setInput(bio, "UTF-8");
		} catch (XmlPullParserException e) {
			parser = null;
			e.printStackTrace();
		}

		return Response.success(parser, HttpHeaderParser.parseCacheHeaders(response));
	}
	
}
