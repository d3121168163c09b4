package com.zalbenix.ezf.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The FlowLayout of the product header's coupon labels; it flows its children as FlowLayout does.
 */
public class FlowLayout2 extends FlowLayout {

    public FlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
