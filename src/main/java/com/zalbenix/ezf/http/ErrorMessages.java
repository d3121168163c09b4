/*
 * Maps a Volley error object to a user-facing message string. The checks run in a fixed order:
 * timeout first, then server errors (ServerError or AuthFailureError), then connection errors
 * (NetworkError or NoConnectionError). Anything else falls back to the server message. Every
 * string is loaded from the application's resources through App, not from the Context that is
 * passed in.
 */
package com.zalbenix.ezf.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.constant.App;

public class ErrorMessages {


    /**
     * 获取Http请求时所抛出的异常Message.
     */
    public static String getErrorMessage(Object object, Context context) {

        Log.d("resp-error",object.toString());
        // The order matters only for types that match more than one check. The first branch that
        // matches decides the message.
        if (object instanceof TimeoutError) {
            return App.getInstance().getApplicationContext().getResources().getString(R.string.error_timeout);
        } else if (isServerError(object)) {
            return App.getInstance().getApplicationContext().getResources().getString(R.string.error_server);
        } else if (isInternetError(object)) {
            return App.getInstance().getApplicationContext().getResources().getString(R.string.error_internet);
        }
        // Any unmatched object gets the same text as a server error; a Volley ParseError, for
        // example, lands here.
        return App.getInstance().getApplicationContext().getResources().getString(R.string.error_server);
    }

    private static boolean isInternetError(Object object) {

        return ((object instanceof NetworkError)
                || (object instanceof NoConnectionError));
    }

    private static boolean isServerError(Object object) {

        return ((object instanceof ServerError)
                || (object instanceof com.android.volley.AuthFailureError));
    }

}
