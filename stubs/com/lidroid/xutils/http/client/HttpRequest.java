// Stand-in for xUtils' HttpRequest (com.lidroid.xutils): the request methods HttpUtils sends.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        /**
         * Only GET and POST here; xUtils has more.
         */
        GET, POST
    }
}
