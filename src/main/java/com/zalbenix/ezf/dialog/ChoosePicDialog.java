/*
 * Builds its view in onCreateView with no title bar and lets a touch outside close it. All three
 * choices go to one click handler that tells them apart by view id. The listener must be set
 * before the album or camera choice is tapped.
 */
package com.zalbenix.ezf.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalbenix.ezf.R;

/**
 * Asks where a picture comes from: the album or the camera. Each choice closes the dialog and then
 * tells PicSourceListener; cancel only closes.
 */
public class ChoosePicDialog extends DialogFragment implements View.OnClickListener {

    private PicSourceListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.dialog_choose_pic, container, false);
        rootView.findViewById(R.id.tv_photo).setOnClickListener(this);
        rootView.findViewById(R.id.tv_camera).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Closing first means every tap, cancel included, closes the dialog; after that the
        // listener is called only for the album or the camera choice.
        dismiss();
        if (v.getId() == R.id.tv_photo) {
            listener.onPhotoPicked();
        } else if (v.getId() == R.id.tv_camera) {
            listener.onCameraChosen();
        }
    }

    public interface PicSourceListener {
        void onPhotoPicked();

        void onCameraChosen();
    }

    public void setListener(PicSourceListener listener) {
        this.listener = listener;
    }
}
