/*
 * Shows short toasts, all through show, which keeps the last toast in a static field so
 * hideLoading can cancel it. The forms that take only a context show the error_server text, or
 * error_internet for a network error.
 */
package com.zalbenix.ezf.util;

import android.content.Context;
import android.widget.Toast;

import com.zalbenix.ezf.R;

/**
 * Short toasts. The forms without a text show the request error texts that ErrorMessages uses.
 * The last toast is kept so that hideLoading can take it away.
 */
public class ToastUtil {

    /**
     * The most recent toast; each show replaces it, so hideLoading can only cancel the latest one.
     */
    private static Toast toast;

    public static void show(Context context, String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showHint(Context context, String message) {
        show(context, message);
    }

    public static void showSuccess(Context context, String message) {
        show(context, message);
    }

    public static void showWarning(Context context, String message) {
        show(context, message);
    }

    public static void showError(Context context, String message) {
        show(context, message);
    }

    public static void showErrorToast(Context context, String message) {
        show(context, message);
    }

    /**
     * These four forms show the same error_server text.
     */
    public static void showError(Context context) {
        show(context, context.getString(R.string.error_server));
    }

    public static void showServerError(Context context) {
        show(context, context.getString(R.string.error_server));
    }

    public static void showRequestError(Context context) {
        show(context, context.getString(R.string.error_server));
    }

    public static void showRequestFailed(Context context) {
        show(context, context.getString(R.string.error_server));
    }

    public static void showNetworkError(Context context) {
        show(context, context.getString(R.string.error_internet));
    }

    /**
     * Does nothing before the first toast was shown; the context is not used.
     */
    public static void hideLoading(Context context) {
        if (toast != null) {
            toast.cancel();
        }
    }
}
