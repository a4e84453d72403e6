/*
 * Controller view layer for a player that starts in small-screen mode, hides timing controls
 * during live play, and swaps the loading view's brand image and text between small-screen and
 * full-screen variants when the mode changes. The live flag set through setIsPlayLive is read by
 * the live-control and seek-finished overrides, and the screen-mode hooks both route to
 * updateLoadingLayout.
 */
package com.letv.tv.activity.playactivity.controllers.superplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.utils.ViewUtil;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.view.TvLoadingView;

public class SuperPlayControllerViewLayer extends BaseControllerViewLayer {
    /**
     * False until setIsPlayLive(true); only read, never reset, by this class.
     */
    private boolean mIsPlayLive = false;

    public SuperPlayControllerViewLayer() {
        setSmallScreen(true);
    }

    @Override
    protected void updateLiveControls() {
        super.updateLiveControls();
        if (mIsPlayLive) {
            // Live play shows a fixed half-filled bar, 50 of 100, instead of a real position, with
            // duration, current time and the speed control hidden.
            progressBar.setMax(100);
            progressBar.setProgress(50);
            durationTextView.setVisibility(View.GONE);
            currentTimeTextView.setVisibility(View.GONE);
            rootView.findViewById(R.id.play_video_speed).setVisibility(View.GONE);
        }
    }

    @Override
    public void dealSeekToTimeChangedOver() {
        if (mIsPlayLive) {
            // For live play only the track background is restored, skipping the base class's seek
            // handling.
            progressTrackView.setBackgroundDrawable(progressTrackDrawable);
        } else {
            super.dealSeekToTimeChangedOver();
        }
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Applies the small-screen loading layout as soon as the views exist, matching the mode
        // set in the constructor.
        onSmallScreenEntered();
    }

    @Override
    protected void onSmallScreenEntered() {
        updateLoadingLayout(true);
    }

    @Override
    protected void onSmallScreenExited() {
        updateLoadingLayout(false);
    }

    protected synchronized void updateLoadingLayout(boolean isSmallScreen) {
        // Loading state is captured before the view references are swapped, so the new brand image
        // and text inherit the old visibility.
        boolean isLoading = loadingView != null && ViewUtil.isVisibleView(loadingView);
        // The current pair is hidden first because the newly looked-up pair may be different
        // views; otherwise both variants could stay visible.
        if (brandImageView != null) {
            brandImageView.setVisibility(View.INVISIBLE);
        }
        if (loadingTextView != null) {
            loadingTextView.setVisibility(View.INVISIBLE);
        }
        if (loadingView != null) {
            if (isSmallScreen) {
                brandImageView = (ImageView) loadingView.findViewById(R.id.brand_img_small_screen);
                loadingTextView = (TextView) loadingView.findViewById(
                        R.id.loading_text_small_screen);
            } else {
                brandImageView = (ImageView) loadingView.findViewById(R.id.brand_img);
                loadingTextView = (TextView) loadingView.findViewById(R.id.loading_text);
            }
            if (loadingView instanceof TvLoadingView) {
                // Clears the text and hands the newly chosen text view to the TvLoadingView so
                // later titles land in the active variant.
                setLoadingText("");
                ((TvLoadingView) loadingView).resetTitleTextView(loadingTextView);
            }
        }
        if (preplayBrandImageView != null) {
            // The preplay brand image is shown only in full screen.
            preplayBrandImageView.setVisibility(isSmallScreen ? View.INVISIBLE : View.VISIBLE);
        }
        if (brandImageView != null) {
            brandImageView.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        }
        if (loadingTextView != null) {
            loadingTextView.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setIsPlayLive(boolean isPlayLive) {
        mIsPlayLive = isPlayLive;
    }
}
