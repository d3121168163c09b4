package com.zalbenix.ezf.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zalbenix.ezf.constant.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Image URLs of the server's thumbnails, and compression of picked photos before upload.
 */
public class BitmapUtils {

    /** Longest side, in pixels, of a compressed image. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * The 300x300 thumbnail: "a/b.jpg" becomes "a/b_300x300.jpg".
     */
    public static String addThumb300Suffix(String url) {
        return addSuffix(url, "_300x300");
    }

    /**
     * The 200x200 thumbnail: "a/b.jpg" becomes "a/b_200x200.jpg".
     */
    public static String addThumb200Suffix(String url) {
        return addSuffix(url, "_200x200");
    }

    private static String addSuffix(String url, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int dot = url.lastIndexOf('.');
        if (dot <= url.lastIndexOf('/')) {
            return url + suffix;
        }
        return url.substring(0, dot) + suffix + url.substring(dot);
    }

    /**
     * A new file path in the app's cache for a compressed image.
     */
    public static String generateImagePath() {
        File dir = new File(App.getInstance().getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, UUID.randomUUID().toString() + ".jpg").getAbsolutePath();
    }

    /**
     * Writes srcPath to destPath as a JPEG whose longest side is at most MAX_SIDE pixels. Returns
     * false when the source can't be read or the target can't be written.
     */
    public static boolean compressImage(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(destPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
