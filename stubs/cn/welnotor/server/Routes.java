// Stand-in for the app's server: the requests of one part of the app. AppServer asks each part in turn.
package cn.welnotor.server;

import com.google.gson.JsonElement;

interface Routes {

	/** The answer to the request, or null when the route is not this part's. */
	JsonElement answer(Request request);
}
