/*
 * Keeps one shared instance tied to a DataCache folder in the application's cache directory. Each
 * key maps to one file named by the key's hashCode, written as UTF-8 and read back whole. A failed
 * write deletes the file, so a later read returns null instead of partial data.
 */
package com.zalbenix.ezf.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Strings kept by key in files under the app's cache directory, so they outlive the process.
 * put and saveData write, get and getAsString read (null when nothing is stored).
 */
public class DataCache {

    /**
     * Created by the first getInstance call; contexts passed later are ignored.
     */
    private static DataCache instance;

    private final File dir;

    private DataCache(Context context) {
        // The application context is used, so the singleton holds on to no activity.
        dir = new File(context.getApplicationContext().getCacheDir(), "DataCache");
        dir.mkdirs();
    }

    public static synchronized DataCache getInstance(Context context) {
        if (instance == null) {
            instance = new DataCache(context);
        }
        return instance;
    }

    public static DataCache get(Context context) {
        return getInstance(context);
    }

    public void put(String key, String value) {
        // Key "a" gives a file named "97"; key and value must not be null.
        File file = new File(dir, String.valueOf(key.hashCode()));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            file.delete();
        }
    }

    public void saveData(String key, String value) {
        put(key, value);
    }

    public String get(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        // Only a missing file yields null here; an empty one reads as "".
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                data.write(buffer, 0, n);
            }
            return data.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public String getAsString(String key) {
        return get(key);
    }
}
