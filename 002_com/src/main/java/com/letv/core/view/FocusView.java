/*
 * Gives the focus overlay a drawn look by setting a background on the frame view and sizing it
 * around the focused rect. The FocusType picks the drawable and an extra margin, which are added
 * to the frame's own padding before layoutFrame places it. Resource ids come from the host or the
 * plugin table, depending on which one this view's Resources hold. attachToActivity lays the
 * overlay over the activity's content view.
 */
package com.letv.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.DimenRes;
import com.letv.core.DrawableResources;
import com.letv.core.R;
import com.letv.core.scaleview.ScreenAdapter;

/**
 * 实现焦点抽象类
 */
public class FocusView extends AbsFocusView {

    /**
     * Extra margins around the focused rect for ICON, TEXT and TAB_VIEW; horizontal sides go
     * through scalePixel and vertical sides through keepPixel.
     */
    private Rect iconPadding;
    private Rect textPadding;
    private Rect tabPadding;
    /**
     * Drawable ids for POSTER and for NORMAL, TEXT, TAB_VIEW and ICON, taken from the matching
     * table.
     */
    private int posterBackground;
    private int defaultBackground;

    public FocusView(Context context) {
        super(context);
        loadResources();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadResources();
    }

    public FocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadResources();
    }

    private void loadResources() {
        Resources res = getResources();
        // This class is built once for the host and the plugin, each with its own resource
        // table: the ids come from the table this view's resources are read from.
        boolean plugin = isPluginTable(res);
        posterBackground = plugin ? DrawableResources.focusPoster : R.drawable.focus_poster_highlight_icon;
        defaultBackground = plugin ? DrawableResources.focusNormal : R.drawable.focus_other_highlight_icon;

        ScreenAdapter.getInstance();
        // Each dimension comes from the same table as the drawables.
        int textPaddingV = res.getDimensionPixelSize(plugin ? DimenRes.focusTextPaddingVertical : R.dimen.dimen_6_7dp);
        int iconPadding = res.getDimensionPixelSize(plugin ? DimenRes.focusIconPadding : R.dimen.dimen_10dp);
        int textPaddingH = res.getDimensionPixelSize(plugin ? DimenRes.focusTextPaddingHorizontal : R.dimen.dimen_12_7dp);

        this.iconPadding = new Rect(ScreenAdapter.scalePixel(iconPadding),
                ScreenAdapter.keepPixel(iconPadding),
                ScreenAdapter.scalePixel(iconPadding),
                ScreenAdapter.keepPixel(iconPadding));

        this.textPadding = new Rect(ScreenAdapter.scalePixel(textPaddingH),
                ScreenAdapter.keepPixel(textPaddingV),
                ScreenAdapter.scalePixel(textPaddingH),
                ScreenAdapter.keepPixel(textPaddingV));

        // The same as the text margin with a smaller bottom, e.g. a text bottom of 7 and an inset
        // of 6 leave 1.
        this.tabPadding = new Rect(textPadding);
        tabPadding.bottom -= ScreenAdapter.keepPixel(res
                .getDimensionPixelSize(plugin ? DimenRes.focusTabBottomInset : R.dimen.dimen_6_33dp));
    }

    private static boolean isPluginTable(Resources res) {
        try {
            // The plugin id counts only if it resolves to the expected entry name in this table; a
            // NotFoundException means it is not in this table, so the host ids are used.
            return "core_focus_poster".equals(res.getResourceEntryName(DrawableResources.focusPoster));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    @Override
    public final void attachToActivity(Activity activity) {
        // The content view must be set before registerListeners, which attaches to its tree
        // observer.
        contentView = activity.findViewById(android.R.id.content);
        registerListeners();
        // addContentView puts the overlay above the activity's existing content at full size.
        activity.addContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected final void applyFocus(Rect local, boolean globalVisible,
            FocusType type, int customType) {
        int drawable = 0;
        Rect padding = null;
        // A frame is drawn only for a visible, non-empty rect of a type other than NONE.
        if (type != FocusType.NONE && globalVisible && local.width() > 0
                && local.height() > 0) {
            switch (type) {
            case POSTER:
                drawable = posterBackground;
                break;
            case NORMAL:
                drawable = defaultBackground;
                break;
            case TEXT:
                drawable = defaultBackground;
                padding = textPadding;
                break;
            case TAB_VIEW:
                drawable = defaultBackground;
                padding = tabPadding;
                break;
            case ICON:
                drawable = defaultBackground;
                padding = iconPadding;
                break;
            case CUSTOME:
                // The custom value is used directly as the background resource id; 0 leaves the
                // frame with no background.
                drawable = customType;
                break;
            }
            // The background is set before padding is read, because a nine-patch background
            // changes the frame's padding.
            focusFrame.setBackgroundResource(drawable);

            if (padding == null) {
                // The rect is grown by the frame's padding so the drawable's border sits outside
                // the view, e.g. local (100,100,300,200) with padding 20 gives (80,80,320,220).
                layoutFrame(
                        local.left - focusFrame.getPaddingLeft(),
                        local.top - focusFrame.getPaddingTop(),
                        local.right + focusFrame.getPaddingRight(),
                        local.bottom + focusFrame.getPaddingBottom());
            } else {
                // A per-type margin adds to that, e.g. an icon margin of 10 turns the same example
                // into (70,70,330,230).
                layoutFrame(local.left - focusFrame.getPaddingLeft()
                        - padding.left, local.top - focusFrame.getPaddingTop()
                        - padding.top, local.right
                        + focusFrame.getPaddingRight() + padding.right,
                        local.bottom + focusFrame.getPaddingBottom()
                                + padding.bottom);
            }
            focusFrame.setVisibility(View.VISIBLE);
        } else {
            // Hidden rather than removed, so the frame keeps its params for the next focus.
            focusFrame.setVisibility(View.INVISIBLE);
        }
    }
}
