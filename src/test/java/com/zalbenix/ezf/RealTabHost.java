package com.zalbenix.ezf;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost code run under Robolectric. Its default shadow adds each tab's
 * indicator on top of the content instead of into the TabWidget, and gives it no click; with this
 * one (registered in robolectric.properties) the main screen's tab bar is drawn and tapped as on a
 * device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for the tab specs, whose default shadow keeps the indicator to itself. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
