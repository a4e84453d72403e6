/*
 * Contract setting image gap, mirror mode and mirror height, with zero or false defaults.
 */
package com.letv.tv2.plugin.widget;

public interface INavigationMirrorView {

    void setImageGap(int imageGap);

    void setMirrorMode(boolean mirrorMode);

    void setMirrorImageHeight(int mirrorImageHeight);

    static final int IMAGE_GAP = 0;

    static final int MIRROR_IMAGE_HEIGHT = 0;

    static final boolean MIRROR_MODE = false;
}
