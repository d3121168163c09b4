/*
 * Shows a boolean on/off state as the platform's on or off indicator drawable, and every change
 * through setSwitchStatus or changeSwitchStatus swaps the image at once.
 */
package com.zalbenix.ezf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * On/off switch drawn as an image, e.g. the update setting.
 */
public class SwitchImageView extends ImageView {

    private boolean switchStatus = false;

    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the off image during construction, so the view has a drawable before any status is
        // set.
        updateImage();
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
        updateImage();
    }

    public void changeSwitchStatus() {
        setSwitchStatus(!switchStatus);
    }

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    private void updateImage() {
        setImageResource(switchStatus ? android.R.drawable.button_onoff_indicator_on
                : android.R.drawable.button_onoff_indicator_off);
    }
}
