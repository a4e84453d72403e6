/*
 * On each page change of the video clips grid, reports that page position's exposure along with
 * the fragment's external model.
 */
package com.letv.search.plugin.detail.fragment;

import com.letv.core.view.PageChangeListener;

final class VideoClipsPageListener implements PageChangeListener {
    final DetailVideoClipsFragment fragment;

    VideoClipsPageListener(DetailVideoClipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageChanged(int position, int pageCount) {
        DetailVideoClipsFragment.reportPageExposure(fragment, fragment.getExternalModel(), position);
    }
}
