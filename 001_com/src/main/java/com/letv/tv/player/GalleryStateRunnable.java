package com.letv.tv.player;

import android.view.View;

/**
 * The animated player menu's bottom bar shown: the gallery it shows (the scrolling or the short
 * one) takes the focus, or the empty panel shows.
 */
class GalleryStateRunnable implements Runnable {
    private final BaseFunctionFrag frag;

    GalleryStateRunnable(BaseFunctionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        if (frag.getActivity() == null) {
            return;
        }
        // The order matters: the scrolling gallery wins over the short one. The empty panel shows
        // only when none of the three galleries is visible.
        if (frag.galleryFlow.getVisibility() == View.VISIBLE) {
            BaseFunctionFrag.showGalleryFlow(frag);
        } else if (frag.lessGalleryFlow.getVisibility() == View.VISIBLE) {
            BaseFunctionFrag.showLessGalleryFlow(frag);
        } else if (frag.gallery.getVisibility() != View.VISIBLE) {
            BaseFunctionFrag.showEmptyPanel(frag);
        }
    }
}
