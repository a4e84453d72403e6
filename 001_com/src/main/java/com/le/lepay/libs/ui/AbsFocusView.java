package com.le.lepay.libs.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.letv.lepaysdk.R;

/**
 * A view laid over a container that follows the focused view of that container and draws its
 * focus frame. The focus type of a view is read from its R.id.focus_type tag.
 */
public abstract class AbsFocusView extends RelativeLayout implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public static final String TAG_FOCUS_POSTER = "focus_poster";
    public static final String TAG_FOCUS_NORMAL = "focus_normal";
    public static final String TAG_FOCUS_TEXT = "focus_text";
    public static final String TAG_FOCUS_ICON = "focus_icon";
    public static final String TAG_FOCUS_TAB_VIEW = "focus_tab_view";
    public static final String TAG_FOCUS_NONE = "focus_none";
    public static final String TAG_FOCUS_CUSTOM = "focus_custom";
    /** Buttons of the pay pages get the normal frame. */
    public static final String FOCUS_TYPE_BUTTON = TAG_FOCUS_NORMAL;
    public static final String g = TAG_FOCUS_NORMAL;
    /** Scrolled text (the agreement web page) draws no frame. */
    public static final String TAG_VALUE = TAG_FOCUS_NONE;

    protected View focusedView;
    protected final Rect focusRect = new Rect();
    /**
     * The tick reschedules itself every frame while the focused view's animation runs, so the
     * frame follows the scaling.
     */
    private final Runnable animationTick = new Runnable() {
        @Override
        public void run() {
            updateFocus();
            if (focusedView != null && focusedView.getAnimation() != null
                    && !focusedView.getAnimation().hasEnded()) {
                postOnAnimation(this);
            }
        }
    };

    public AbsFocusView(Context context) {
        super(context);
        // The overlay never takes focus, so it cannot take focus from the views it frames.
        setFocusable(false);
        // ViewGroups skip onDraw by default; the frame is drawn in onDraw.
        setWillNotDraw(false);
    }

    public abstract void bindActivity(Activity activity);

    public abstract void bindViewGroup(ViewGroup viewGroup);

    public boolean isFocusView(View view) {
        return view != null && view == focusedView;
    }

    /** Follows the focused view while it animates (e.g. scales up on focus). */
    public void monitorAnimation() {
        // Removing first keeps a single tick chain when this is called again.
        removeCallbacks(animationTick);
        postOnAnimation(animationTick);
    }

    /** Re-reads the place of the focused view and redraws the frame. */
    public void updateFocus() {
        // An empty rect means no frame is drawn.
        focusRect.setEmpty();
        View view = focusedView;
        // Hidden views and views tagged TAG_FOCUS_NONE get no frame.
        if (view != null && view.isShown() && getParent() instanceof ViewGroup
                && !TAG_FOCUS_NONE.equals(view.getTag(R.id.focus_type))) {
            // The view's own rect is moved into the parent's coordinates, where this overlay
            // draws.
            view.getDrawingRect(focusRect);
            ((ViewGroup) getParent()).offsetDescendantRectToMyCoords(view, focusRect);
        }
        invalidate();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Focus moving outside the container clears the frame.
        focusedView = getParent() instanceof View
                && FocusViewUtil.isParentAndChildRelation((View) getParent(), newFocus) ? newFocus : null;
        updateFocus();
    }
}
