/*
 * Holds one keyboard key whose first child is shrunk, raised to the front and, when it is a
 * TextView on a key other than the space key, kept as the label. getKeyText gives a single space
 * for the space-key id and the label's text otherwise.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.search.plugin.R;

public class KeyboardItemView extends ScaleFrameLayout {
    private TextView keyLabel;
    private View childView;

    public KeyboardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only valid after onFinishInflate, since keyLabel is assigned there and nowhere else.
     */
    public final String getKeyText() {
        return getId() == R.id.letters_grid_space ? " " : keyLabel.getText().toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.childView = getChildAt(0);
        childView.setScaleX(0.5555556F);
        childView.setScaleY(0.5555556F);
        childView.bringToFront();
        if (childView.getParent() instanceof View) {
            ((View) childView.getParent()).invalidate();
        }
        if ((getId() == R.id.letters_grid_space) || (!(this.childView instanceof TextView))) {
            return;
        }
        this.keyLabel = (TextView) childView;
    }
}
