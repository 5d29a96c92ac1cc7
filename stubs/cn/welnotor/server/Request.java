// Stand-in for the app's server: one request as the routes read it.
package cn.welnotor.server;

import java.util.Map;

final class Request {

	/** The whole path, host segment included, e.g. "/www.counselapp.example/apis/v2/api/user/login". */
	final String path;
	/** The path without its host segment and "apis/<version>/<service>/", e.g. "user/login". */
	final String route;
	/** Query, form and multipart fields, and the top-level fields of a JSON body. */
	final Map<String, String> params;
	/** Uploaded files of a multipart body, by field name; a field's further files as "name[n]". */
	final Map<String, byte[]> files;

	Request(String path, String route, Map<String, String> params, Map<String, byte[]> files) {
		this.path = path;
		this.route = route;
		this.params = params;
		this.files = files;
	}

	String param(String name, String fallback) {
		return AppServer.param(params, name, fallback);
	}

	boolean is(String... routes) {
		for (String r : routes) {
			if (route.equals(r)) {
				return true;
			}
		}
		return false;
	}
}
