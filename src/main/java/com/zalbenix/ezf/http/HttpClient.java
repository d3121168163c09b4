/*
 * Every public entry point hands its arguments to build with either GET or POST. For GET, build
 * first moves the params into the query string. It then points the URL at the override server when
 * one is set and returns an anonymous Volley request that the caller still has to queue. When the
 * request runs it adds the stored memberKey as a header, decodes the body in the response's
 * charset and parses it before delivery. Any Volley or parse error reaches callback.onFailure
 * through ErrorMessages.
 */
package com.zalbenix.ezf.http;

import android.content.Context;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.PrefsUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the Volley requests of the screens. get, getRequest and query send the params in the
 * query string (GET); the other names post them as a form (POST). The body is parsed into
 * responseClass (String.class gets the body itself) and handed to onSuccess; a failure reaches
 * onFailure with the text of ErrorMessages.
 */
public class HttpClient {

    /** System property that, when set (e.g. "http://127.0.0.1:8080"), replaces scheme and host of every request URL. */
    public static final String SERVER_PROPERTY = "ezf.server";

    public static Request<?> get(Context context, String url, Map<String, String> params, ResponseCallback callback, Class<?> responseClass) {
        return build(Request.Method.GET, context, url, params, callback, responseClass);
    }

    public static Request<?> getRequest(Context context, String url, Map<String, String> params, ResponseCallback callback, Class<?> responseClass) {
        return build(Request.Method.GET, context, url, params, callback, responseClass);
    }

    public static Request<?> query(Context context, String url, Map<String, String> params, ResponseCallback callback, Class<?> responseClass) {
        return build(Request.Method.GET, context, url, params, callback, responseClass);
    }

    public static Request<?> post(Context context, String url, Map<String, String> params, ResponseCallback callback, Class<?> responseClass) {
        return build(Request.Method.POST, context, url, params, callback, responseClass);
    }

    public static Request<?> postRequest(Context context, String url, Map<String, String> params, ResponseCallback callback, Class<?> responseClass) {
        return build(Request.Method.POST, context, url, params, callback, responseClass);
    }

    public static Request<?> request(Context context, String url, Map<String, String> params, ResponseCallback callback, Class<?> responseClass) {
        return build(Request.Method.POST, context, url, params, callback, responseClass);
    }

    public static Request<?> createRequest(Context context, String url, Map<String, String> params, ResponseCallback callback, Class<?> responseClass) {
        return build(Request.Method.POST, context, url, params, callback, responseClass);
    }

    public static Request<?> buildRequest(Context context, String url, Map<String, String> params, ResponseCallback callback, Class<?> responseClass) {
        return build(Request.Method.POST, context, url, params, callback, responseClass);
    }

    public static Request<?> submit(Context context, String url, Map<String, String> params, ResponseCallback callback, Class<?> responseClass) {
        return build(Request.Method.POST, context, url, params, callback, responseClass);
    }

    /**
     * With the system property ezf.server set, its value takes the place of the scheme, host and
     * port of url (path and query stay); unset, url is returned as written.
     */
    public static String serverUrl(String url) {
        // Read on each call, so setting or clearing the property affects only requests built after
        // it.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Start of the host, just past "://"; without "://" indexOf gives -1 and the scan starts
        // at index 2.
        int hostStart = url.indexOf("://") + 3;
        int pathStart = hostStart;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        // One trailing slash is dropped so that server plus the path's leading slash gives no
        // double slash; with no path at all the result is server alone.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(pathStart);
    }

    private static Request<?> build(int method, final Context context, String url, final Map<String, String> params,
                                    final ResponseCallback callback, final Class<?> responseClass) {
        // GET sends no body, so the params go into the URL, each key and value encoded by
        // Uri.Builder; params must not be null here.
        if (method == Request.Method.GET) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            url = builder.build().toString();
        }
        // serverUrl runs after the query was added, so path and query both survive the host swap.
        return new Request<Object>(method, serverUrl(url), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(ErrorMessages.getErrorMessage(error, context));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as a form body only for methods with a body such as POST, so
                // a GET doesn't send them a second time.
                return params;
            }

            /** The session: the logged-in member's key goes with every request (order lists send no memberId). */
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Read when Volley sends the request, not when it is built, so a key stored in the
                // meantime still goes out; a null context or an empty key sends no header.
                String memberKey = context == null ? "" : PrefsUtils.getString2(context, "memberKey", "");
                if (!memberKey.isEmpty()) {
                    headers.put("memberKey", memberKey);
                }
                return headers;
            }

            @Override
            protected Response<Object> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The charset comes from the Content-Type header, and is UTF-8 when that
                    // header names none.
                    String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    // String.class skips JSON parsing; any other class goes through JsonUtils.
                    Object result = responseClass == String.class ? body : JsonUtils.fromJson(body, responseClass);
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | RuntimeException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(Object response) {
                // Called only for a parsed body; the object built in parseNetworkResponse is
                // passed on for the caller to cast to responseClass.
                callback.onSuccess(response);
            }
        };
    }
}
