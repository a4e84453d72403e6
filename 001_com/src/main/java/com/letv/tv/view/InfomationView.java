/*
 * Focusable card that, on each focus change, shows or hides its left label and starts or stops a
 * marquee on its title. Which of the two happens depends on the category, content type and copy
 * status in contentInfo. The child views are looked up by id once inflation finishes, so the
 * layout must contain all of them. contentInfo must be set before the view can gain or lose focus,
 * because onFocusChanged reads it unconditionally.
 */
package com.letv.tv.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.tv.R;

public class InfomationView extends FrameLayout {
    protected ImageView poster;
    protected TextView title;
    protected TextView subtitle;
    protected TextView leftLabel;
    protected TextView rightLabel;
    protected ContentInfo contentInfo;

    /**
     * Focusable in touch mode too, so focus changes, and the label and marquee updates they drive,
     * also happen on touch input.
     */
    public InfomationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        poster = (ImageView)findViewById(R.id.infomation_poster);
        title = (TextView)findViewById(R.id.infomation_title);
        subtitle = (TextView)findViewById(R.id.infomation_subtitle);
        leftLabel = (TextView)findViewById(R.id.infomation_left_label);
        rightLabel = (TextView)findViewById(R.id.infomation_right_label);
    }

    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, Rect rect) {
        super.onFocusChanged(hasFocus, direction, rect);

        // Each label or marquee update happens only when its condition holds. When a condition
        // fails, the label visibility and title ellipsis are left as they were, and categories
        // with no case change nothing.
        switch (contentInfo.category) {
        // TV and cartoon follow the same rules as film. The label toggles for albums and for
        // videos with NONE_COPY, and the marquee runs only for albums.
        case TV:
        case CARTOON:
            if (contentInfo.contentType == ContentType.ALBUM || (contentInfo.contentType == ContentType.VIDEO &&
                    contentInfo.copyStatus == CopyStatus.NONE_COPY)) {
                if (hasFocus) {
                    leftLabel.setVisibility(View.VISIBLE);
                } else {
                    leftLabel.setVisibility(View.GONE);
                }
            }

            if (contentInfo.contentType == ContentType.ALBUM) {
                if (hasFocus) {
                    // The marquee runs only while the TextView is selected, and a repeat limit of
                    // -1 makes it loop without end. On blur, deselecting stops it and END ellipsis
                    // restores the truncated title.
                    title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    title.setMarqueeRepeatLimit(-1);
                    title.setSelected(true);
                } else {
                    title.setSelected(false);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
            break;

        case FILM:
            if (contentInfo.contentType == ContentType.ALBUM || (contentInfo.contentType == ContentType.VIDEO &&
                    contentInfo.copyStatus == CopyStatus.NONE_COPY)) {
                if (hasFocus) {
                    leftLabel.setVisibility(View.VISIBLE);
                } else {
                    leftLabel.setVisibility(View.GONE);
                }
            }

            if (contentInfo.contentType == ContentType.ALBUM) {
                if (hasFocus) {
                    title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    title.setMarqueeRepeatLimit(-1);
                    title.setSelected(true);
                } else {
                    title.setSelected(false);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
            break;

        // Variety uses a different copy status for each rule. The label follows albums and
        // NONE_COPY videos, while the marquee follows albums and COPY videos.
        case VARIETY:
            if (contentInfo.contentType == ContentType.ALBUM || (contentInfo.contentType == ContentType.VIDEO &&
                    contentInfo.copyStatus == CopyStatus.NONE_COPY)) {
                if (hasFocus) {
                    leftLabel.setVisibility(View.VISIBLE);
                } else {
                    leftLabel.setVisibility(View.GONE);
                }
            }

            if (contentInfo.contentType == ContentType.ALBUM || (contentInfo.contentType == ContentType.VIDEO &&
                    contentInfo.copyStatus == CopyStatus.COPY)) {
                if (hasFocus) {
                    title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    title.setMarqueeRepeatLimit(-1);
                    title.setSelected(true);
                } else {
                    title.setSelected(false);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
            break;

        // Documentary and music toggle the label on every focus change and never touch the title.
        case DOCUMENTARY:
            if (hasFocus) {
                leftLabel.setVisibility(View.VISIBLE);
            } else {
                leftLabel.setVisibility(View.GONE);
            }
            break;

        case MUSIC:
            if (hasFocus) {
                leftLabel.setVisibility(View.VISIBLE);
            } else {
                leftLabel.setVisibility(View.GONE);
            }
            break;

        // Sports toggles the label only for albums, but runs the marquee for any content type
        // whose copy status is COPY.
        case SPORTS:
            if (contentInfo.contentType == ContentType.ALBUM) {
                if (hasFocus) {
                    leftLabel.setVisibility(View.VISIBLE);
                } else {
                    leftLabel.setVisibility(View.GONE);
                }
            }

            if (contentInfo.copyStatus == CopyStatus.COPY) {
                if (hasFocus) {
                    title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    title.setMarqueeRepeatLimit(-1);
                    title.setSelected(true);
                } else {
                    title.setSelected(false);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
            break;

        // Parenting runs the marquee only when the item is an album with COPY status.
        case PARENTING:
            if (contentInfo.contentType == ContentType.ALBUM) {
                if (hasFocus) {
                    leftLabel.setVisibility(View.VISIBLE);
                } else {
                    leftLabel.setVisibility(View.GONE);
                }
            }

            if (contentInfo.contentType == ContentType.ALBUM && contentInfo.copyStatus == CopyStatus.COPY) {
                if (hasFocus) {
                    title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    title.setMarqueeRepeatLimit(-1);
                    title.setSelected(true);
                } else {
                    title.setSelected(false);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
            break;

        // Entertainment applies both the label and the marquee only to albums.
        case ENTERTAINMENT:
            if (contentInfo.contentType == ContentType.ALBUM) {
                if (hasFocus) {
                    leftLabel.setVisibility(View.VISIBLE);
                } else {
                    leftLabel.setVisibility(View.GONE);
                }

                if (hasFocus) {
                    title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    title.setMarqueeRepeatLimit(-1);
                    title.setSelected(true);
                } else {
                    title.setSelected(false);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
            break;
        }
    }
}
