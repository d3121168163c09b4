// Stand-in for the unavailable UpdateApp library (me.shenfan.updateapp), written from this app's
// callers: UpdateService.Builder.create(url)...build(context) downloads the URL on a worker thread
// into the app's files dir (files/update/<last path segment>), and reports: broadcasts ACTION with
// STATUS (progress, success, error) and PROGRESS (percent) when told to, and posts a notification
// of the outcome (success or error) with the given icons and notification flags.
package me.shenfan.updateapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService {

    public static final String ACTION = "me.shenfan.UPDATE_APP";
    public static final String STATUS = "status";
    public static final String PROGRESS = "progress";
    public static final int UPDATE_PROGRESS_STATUS = 0;
    public static final int UPDATE_ERROR_STATUS = -1;
    public static final int UPDATE_SUCCESS_STATUS = 1;

    private static final String CHANNEL_ID = "update_app";
    private static final int NOTIFICATION_ID = 0x7f0fa1;

    public static class Builder {
        private final String downloadUrl;
        private boolean isSendBroadcast;
        private int downloadSuccessNotificationFlag;
        private int downloadErrorNotificationFlag;
        private int icoResId;
        private int icoSmallResId;

        private Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public static Builder create(String downloadUrl) {
            return new Builder(downloadUrl);
        }

        public Builder setIsSendBroadcast(boolean isSendBroadcast) {
            this.isSendBroadcast = isSendBroadcast;
            return this;
        }

        /** Notification defaults (sound, vibration, lights) of the success notification. */
        public Builder setDownloadSuccessNotificationFlag(int flag) {
            this.downloadSuccessNotificationFlag = flag;
            return this;
        }

        /** Notification defaults (sound, vibration, lights) of the error notification. */
        public Builder setDownloadErrorNotificationFlag(int flag) {
            this.downloadErrorNotificationFlag = flag;
            return this;
        }

        public Builder setIcoResId(int icoResId) {
            this.icoResId = icoResId;
            return this;
        }

        public Builder setIcoSmallResId(int icoSmallResId) {
            this.icoSmallResId = icoSmallResId;
            return this;
        }

        /** Starts the download. */
        public Builder build(Context context) {
            // The download runs on a plain worker thread, whereas the library's build starts its
            // UpdateService as an Android service.
            final Context app = context.getApplicationContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(app);
                }
            }).start();
            return this;
        }

        private void download(Context context) {
            File dir = new File(context.getFilesDir(), "update");
            String name = Uri.parse(downloadUrl).getLastPathSegment();
            File file = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
            try {
                dir.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    long total = connection.getContentLengthLong();
                    long done = 0;
                    int lastPercent = -1;
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                report(context, UPDATE_PROGRESS_STATUS, percent);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                } finally {
                    connection.disconnect();
                }
                // Only the outcome gets a notification, and the downloaded file is not opened. The
                // library also shows download progress in its notification and starts the package
                // installer on success.
                report(context, UPDATE_SUCCESS_STATUS, 100);
                notify(context, "下载完成", file.getName(), downloadSuccessNotificationFlag);
            } catch (Exception e) {
                file.delete();
                report(context, UPDATE_ERROR_STATUS, -1);
                notify(context, "下载失败", downloadUrl, downloadErrorNotificationFlag);
            }
        }

        private void report(Context context, int status, int progress) {
            if (isSendBroadcast) {
                Intent intent = new Intent(ACTION);
                intent.putExtra(STATUS, status);
                intent.putExtra(PROGRESS, progress);
                context.sendBroadcast(intent);
            }
        }

        private void notify(Context context, String title, String text, int defaults) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "update", NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(icoSmallResId)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icoResId))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setDefaults(defaults)
                    .setAutoCancel(true);
            manager.notify(NOTIFICATION_ID, notification.build());
        }
    }
}
