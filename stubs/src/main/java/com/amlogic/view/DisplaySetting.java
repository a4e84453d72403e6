/*
 * Stand-in for the Amlogic firmware class com.amlogic.view.DisplaySetting: switching the panel to
 * a stereoscopic mode is a device function, so nothing happens here.
 */
package com.amlogic.view;

public class DisplaySetting {
    public static void setDisplay2Stereoscopic(int mode) {
    }
}
