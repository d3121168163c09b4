package com.zalbenix.ezf.http;

/**
 * Answer of a request made through HttpClient: onSuccess gets the parsed body, a failure reaches
 * onFailure. Screens override either onFailure or onError for the failure; onFailure hands on to
 * onError, so both names are told.
 */
public abstract class ResponseCallback {

    public abstract void onSuccess(Object response);

    public void onFailure(String message) {
        onError(message);
    }

    public void onError(String message) {
    }
}
