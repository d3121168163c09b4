/*
 * Receives push broadcasts from the JPush SDK and branches on the intent action. Registration
 * broadcasts are ignored; custom messages and received notifications are logged with their text.
 * For an opened notification, it parses the extras JSON into a link type, a link value and an
 * optional name. Any other action is logged as unhandled.
 */
package com.zalbenix.ezf.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JgPushReceiver extends BroadcastReceiver {
    String TAG = "JgPushReceiver";
    Intent launchIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());
        Log.d(TAG, "HomeActivity.isInit = " + MainTabActivity.isInit);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // Registration broadcasts need no handling here
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // bundle comes from intent.getExtras() and is read without a null check in this branch
            // and the two below.
            Log.d(TAG, "自定义消息(透传) = " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            Log.d(TAG, "通知消息 - 标题:" + title + ";内容:" + content);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.d(TAG, "点开通知消息 - 附加字段:" + extras);
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject obj = new JSONObject(extras);
                    // getInt and getString throw JSONException when the key is missing, which the
                    // catch below absorbs.
                    int linkType = obj.getInt("linkType");
                    String linkValue = obj.getString("linkValue");
                    String linkValueName = "";
                    // isNull is true both for an absent key and for JSON null, so linkValueName
                    // stays "" in either case.
                    if (!obj.isNull("name")) {
                        linkValueName = obj.getString("name");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void startLaunchIntent(Context context, int linkType, String linkValue, String linkValueName, String extras) {
        // A receiver context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }
}
