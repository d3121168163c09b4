// Stand-in for the unavailable Umeng share SDK (a service not rebuilt here): accepts the calls the
// app makes and does nothing else. No share platform app is present, so no result comes back.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static UMShareAPI get(Activity activity) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The result of a share platform's screen; none is ever started, so there is nothing to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
