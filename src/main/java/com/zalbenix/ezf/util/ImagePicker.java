package com.zalbenix.ezf.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.zalbenix.ezf.activity.ClipPictureActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo from the album or the camera and has ClipPictureActivity clip it at clipRatio.
 * The screen hands each activity result to handleActivityResult; once the clip is back,
 * pickImage returns the clipped file's path.
 */
public class ImagePicker {

    private static final int REQUEST_ALBUM = 7001;
    private static final int REQUEST_CAMERA = 7002;
    private static final int REQUEST_CLIP = 7003;
    /** ClipPictureActivity's "type": 1 decodes at half size, 2 at full size. */
    private static final int CLIP_HALF_SIZE = 1;
    private static final int CLIP_FULL_SIZE = 2;

    private Activity activity;
    private double clipRatio;
    private boolean handled;
    private String path = "";

    public ImagePicker(Activity activity, double clipRatio) {
        this.activity = activity;
        this.clipRatio = clipRatio;
    }

    /**
     * Before a result was handled, opens the album. Returns the clipped photo's path, "" while
     * there is none.
     */
    public String pickImage() {
        if (!handled) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        }
        return path;
    }

    public void startCamera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /**
     * An album or camera photo is copied into the app's cache and sent to be clipped; the clip's
     * answer gives the path. Other or cancelled results leave the path "".
     */
    public ImagePicker handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        handled = true;
        if (resultCode != Activity.RESULT_OK || data == null) {
            return this;
        }
        if (requestCode == REQUEST_ALBUM) {
            String source = BitmapUtils.generateImagePath();
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(source)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                return this;
            }
            clip(activity, source, CLIP_HALF_SIZE);
        } else if (requestCode == REQUEST_CAMERA) {
            String source = BitmapUtils.generateImagePath();
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            try (OutputStream out = new FileOutputStream(source)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                return this;
            }
            clip(activity, source, CLIP_FULL_SIZE);
        } else if (requestCode == REQUEST_CLIP) {
            path = data.getStringExtra("file_path");
        }
        return this;
    }

    private void clip(Activity activity, String source, int type) {
        Intent intent = new Intent(activity, ClipPictureActivity.class);
        intent.putExtra("path", source);
        intent.putExtra("clipRatio", clipRatio);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CLIP);
    }
}
