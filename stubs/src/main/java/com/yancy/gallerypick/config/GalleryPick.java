// Stand-in for the unavailable GalleryPick library (com.yancy.gallerypick), written from this app's
// callers. There is no gallery screen here: the device's gallery is its Pictures folder
// (Environment.DIRECTORY_PICTURES on external storage), and a pick chooses, as a user would, the
// newest image files there, up to the configured number (one unless multiSelect), after any paths
// already chosen (pathList). openCamera stands for taking one photo: it hands on the newest image
// file. The callback gets onStart, then onSuccess(paths) and onFinish on the main thread, or
// onCancel and onFinish when the folder has no images.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GalleryPick {

    private static GalleryPick galleryPick;

    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        if (galleryPick == null) {
            galleryPick = new GalleryPick();
        }
        return galleryPick;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.galleryConfig = config;
        return this;
    }

    public void open(Activity activity) {
        final IHandlerCallBack callBack = galleryConfig.getIHandlerCallBack();
        int count = galleryConfig.isOpenCamera() ? 1 : galleryConfig.isMultiSelect() ? galleryConfig.getMaxSize() : 1;
        final List<String> chosen = new ArrayList<>();
        if (!galleryConfig.isOpenCamera() && galleryConfig.getPathList() != null) {
            for (String path : galleryConfig.getPathList()) {
                if (chosen.size() < count) {
                    chosen.add(path);
                }
            }
        }
        for (File image : newestImages()) {
            if (chosen.size() >= count) {
                break;
            }
            if (!chosen.contains(image.getAbsolutePath())) {
                chosen.add(image.getAbsolutePath());
            }
        }
        callBack.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (chosen.isEmpty()) {
                    callBack.onCancel();
                } else {
                    callBack.onSuccess(chosen);
                }
                callBack.onFinish();
            }
        });
    }

    public void openCamera(Activity activity) {
        galleryConfig.getBuilder().isOpenCamera(true);
        open(activity);
    }

    private static List<File> newestImages() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles();
        List<File> images = new ArrayList<>();
        if (files == null) {
            return images;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp"))) {
                images.add(file);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        return images;
    }
}
