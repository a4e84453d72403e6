/*
 * Plain field holder for the views of a result row: a container, poster and background images, and
 * text views for title, action, footer, extra, subtitle, tag, rating, info, duration and date; it
 * has no logic.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class ViewHolder {
    protected ViewGroup containerView;
    protected TextView titleView;
    protected TextView actionView;
    protected TextView footerView;
    protected TextView extraView;
    protected ControllableImageView posterView;
    protected ControllableImageView backgroundView;
    protected TextView subtitleView;
    protected TextView tagView;
    protected TextView ratingView;
    protected TextView infoView;
    protected TextView durationView;
    protected TextView dateView;
}
