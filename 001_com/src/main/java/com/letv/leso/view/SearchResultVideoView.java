/*
 * Shows one video search result as a card with poster, category, duration and name, all written
 * from the model by bind. onFinishInflate must find the child views before bind runs. Focus
 * decides whether the category and the focus indicator are visible, and whether a finished
 * animation stays attached.
 */
package com.letv.leso.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.leso.IdRes;
import com.letv.leso.util.ImageDefaults;
import com.letv.search.plugin.util2.ThumbSizeUtils;
import com.letv.leso.model.SearchResultModel;

public class SearchResultVideoView extends ScaleFrameLayout {

    private PosterView posterView;
    private TextView categoryView;
    private TextView durationView;
    private TextView nameView;
    private View focusIndicator;

    public SearchResultVideoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public final void bind(SearchResultModel model) {
        setAlpha(1);

        // Passes size argument 0, where the album card passes 1.
        String postUrl = ThumbSizeUtils.getFirstAvailableSize(model.images, 0);
        posterView.setImageUrl(postUrl);

        categoryView.setText(model.getCategoryName());

        String duration = model.getDuration();
        // An empty duration clears the text left by the previously bound model on this recycled card.
        if (!StringUtils.isEmpty(duration)) {
            // Duration is whole seconds as text: "125" gives m = 2, s = 5 and shows "02:05". 6000
            // gives "100:00", since %02d only pads and never truncates. A non-numeric value makes
            // parseInt throw NumberFormatException.
            int i = Integer.parseInt(duration);
            int m = i / 60;
            int s = i % 60;
            durationView.setText(String.format("%1$02d:%2$02d", m, s));
        } else {
            durationView.setText("");
        }

        nameView.setText(model.getName());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        posterView = (PosterView) findViewById(IdRes.poster);
        categoryView = (TextView) findViewById(IdRes.category);
        durationView = (TextView) findViewById(IdRes.duration);
        nameView = (TextView) findViewById(IdRes.name);
        focusIndicator = findViewById(IdRes.focus_indicator);
        posterView.setDefaultBitmap(ImageDefaults.getDefaultVideoPoster());
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The category and the focus indicator appear only on the focused card.
        categoryView.setVisibility(gainFocus ? View.VISIBLE : View.GONE);
        focusIndicator.setVisibility(gainFocus ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        // A finished animation stays attached while the card has focus; an unfocused card clears
        // it.
        if (!isFocused()) clearAnimation();
    }

}
