package com.zalbenix.ezf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Eye icon beside a password field. Its status is false (password hidden, icon dimmed) until
 * changeSwitchStatus turns it to true (password shown, icon full); the screen swaps the field's
 * transformation from the status.
 */
public class PasswordSwitchImageView extends ImageView {

    private boolean switchStatus = false;

    public PasswordSwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.ic_menu_view);
        updateImage();
    }

    public void changeSwitchStatus() {
        switchStatus = !switchStatus;
        updateImage();
    }

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    private void updateImage() {
        setImageAlpha(switchStatus ? 255 : 100);
    }
}
