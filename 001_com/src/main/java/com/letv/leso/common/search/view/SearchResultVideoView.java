/*
 * Binds one search result to a video card (poster, category, duration and title) and shows the
 * category label and corner background only while the card has focus. onFinishInflate looks up the
 * child views, so setSearchResultModel, getTitle and onFocusChanged depend on it having run. When
 * the styled video_radius attribute is positive, onDraw clips the canvas to a rounded rectangle
 * the size of the card. In Lechild search mode the card is also tagged with a custom focus
 * drawable, and the title scrolls as a marquee while focused.
 */
package com.letv.leso.common.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.common.R;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.common.tools.ResourceManager;
import com.letv.leso.common.utils.DefaultBitmapUtils;
import com.letv.leso.common.utils.DurationUtils;
import com.letv.leso.common.utils.PosterUrlUtils;
import com.letv.leso.common.view.RoundPosterView;

public class SearchResultVideoView extends ScaleFrameLayout {

    private RoundPosterView poster;
    private TextView category;
    private TextView duration;
    private TextView title;
    private View leftCornerBg;

    private Path mRectPath;
    private Path mRectRoundPath;
    /**
     * Corner radius from the video_radius attribute, 0 when the attribute is absent; 0 or less
     * turns the rounded clipping off.
     */
    private final float radius;

    public SearchResultVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is read once at construction, and recycle must come after the read because it
        // returns the TypedArray.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SearchResultVideoView);
        radius = t.getDimension(R.styleable.SearchResultVideoView_video_radius, 0);
        t.recycle();
        // View groups skip onDraw by default; clearing that flag is what lets the rounded clipping
        // in onDraw run.
        setWillNotDraw(false);
        mRectPath = new Path();
        mRectRoundPath = new Path();
    }

    /**
     * Returns the text from the last setSearchResultModel call; title stays null until
     * onFinishInflate has run.
     */
    public CharSequence getTitle() {
        return title.getText();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // GONE rather than INVISIBLE, so while the card is unfocused these views take no space.
        category.setVisibility(gainFocus ? View.VISIBLE : View.GONE);
        leftCornerBg.setVisibility(gainFocus ? View.VISIBLE : View.GONE);

        // A TextView marquee only scrolls while the view is selected, so the ellipsize mode and
        // the selected state change together; when focus is lost the title returns to a trailing
        // ellipsis.
        if(ResourceManager.isLechildSearch()) {
            if(gainFocus) {
                title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                title.setSelected(true);
            } else {
                title.setEllipsize(TextUtils.TruncateAt.END);
                title.setSelected(false);
            }
            title.postInvalidate();
        }
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();

        // A finished animation is cleared only when the card no longer has focus; on the focused
        // card it is left in place.
        if(!isFocused()) {
            clearAnimation();
        }
    }

    /**
     * Called each time a pooled card is reused, so every shown field is overwritten, and alpha
     * goes back to fully opaque so no earlier alpha carries over to the next item.
     */
    public void setSearchResultModel(SearchResultModel item) {
        setAlpha(1);
        // Uses image index 0 of the item's images, resolved through PosterUrlUtils.
        poster.setPosterUrl(PosterUrlUtils.getPosterUrl(item.images , 0));

        category.setText(item.getCategoryName());
        String durationStr = item.getDuration();
        // When the duration is absent the label is cleared, so a reused card never shows the
        // previous item's duration. Integer.parseInt throws NumberFormatException on non-numeric
        // input.
        if (!StringUtils.equalsNull(durationStr)) {
            int s = Integer.parseInt(durationStr);
            // A duration of zero or below shows an empty label; a positive value, for example 90,
            // is shown as the text returned by DurationUtils.getDurationByMS(90).
            if (s > 0) {
                duration.setText(DurationUtils.getDurationByMS(s));
            } else {
                duration.setText("");
            }
        } else {
            duration.setText("");
        }
        title.setText(item.getName());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        poster = (RoundPosterView) findViewById(R.id.search_result_poster);
        poster.setBackgroundResource(DefaultBitmapUtils.getPlaceholderImageResource());
        category = (TextView) findViewById(R.id.search_result_category);
        duration = (TextView) findViewById(R.id.search_result_duration);
        title = (TextView) findViewById(R.id.search_result_title);
        leftCornerBg = findViewById(R.id.search_result_video_left_corner_bg);

        // In Lechild search mode the card is tagged with focus type TAG_FOCUS_CUSTOM and the
        // search_result_lechild_focus drawable for the focus handling in AbsFocusView.
        if (ResourceManager.isLechildSearch()) {
            setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_CUSTOM);
            setTag(R.id.focus_resource, R.drawable.search_result_lechild_focus);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no positive radius the card draws without any clipping.
        if (radius <= 0) {
            return;
        }
        mRectPath.reset();
        mRectRoundPath.reset();
        mRectPath = new Path();
        // Clipping to the full rectangle and then intersecting with the rounded one leaves only
        // the rounded area; for example, a 200x120 card with radius 8 loses the corner pixels
        // outside the 8-pixel arcs.
        mRectPath.addRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), Path.Direction.CCW);
        mRectRoundPath = new Path();
        mRectRoundPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), radius, radius, Path.Direction.CCW);
        canvas.clipPath(mRectPath);
        canvas.clipPath(mRectRoundPath, Region.Op.INTERSECT);
        canvas.save();
    }
}
