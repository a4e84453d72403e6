/*
 * Draws one focus frame over whichever view holds focus in a window, as a full-size overlay
 * layered on the content it watches. Once a container is set (bindViewGroup, or attachToActivity
 * in a subclass), it listens to that tree's global focus and layout events. On each event it
 * resolves the real target, takes the target's screen rect and trims it by tagged offsets or
 * nine-patch padding. It then converts the rect into its own coordinates and passes the rect and a
 * FocusType to the subclass's applyFocus. setFocusArea can pin the frame to a fixed rect, and the
 * next focus change clears that pin.
 */
package com.letv.core.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.letv.core.R;
import com.letv.core.ViewTags;
import com.letv.core.roundangleview.RoundAngleTarget;
import com.letv.core.util.FocusHelper;
import com.letv.core.util.FocusViewUtils;

import java.lang.ref.WeakReference;

/**
 * 焦点抽象类，自定义焦点布局需继承此类
 *
 * <p>Built once for the host (001) and the plugin (002). The host's views tag themselves under the
 * keys of the host's table (com.letv.core.R.id.focus_*), the plugin's under ViewTags; a tag is read
 * under the plugin's key first and then under the host's.
 */
public abstract class AbsFocusView extends RelativeLayout implements
        ViewTreeObserver.OnGlobalFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    /* View 可以通过 setTag 设置焦点类型（优先于默认设置类型 defaultType） */

    public static final String posterType = FocusType.POSTER.getViewTag();
    public static final String normalType = FocusType.NORMAL.getViewTag();
    public static final String textType = FocusType.TEXT.getViewTag();
    public static final String iconType = FocusType.ICON.getViewTag();
    public static final String tabViewType = FocusType.TAB_VIEW.getViewTag();
    /**
     * 无焦点类型
     */
    public static final String noneType = FocusType.NONE.getViewTag();
    public static final String customType = FocusType.CUSTOME.getViewTag();

    /**
     * Set as the plain tag of a group passed to bindViewGroup.
     */
    public static final String TAG_FOCUS_CONTAINER = "focus_container";
    /**
     * The TAG_FOCUS_* names alias the same tag strings as the lowercase constants above, so either
     * spelling matches the same FocusType.
     */
    public static final String TAG_FOCUS_POSTER = posterType;
    public static final String TAG_FOCUS_NORMAL = normalType;
    /** The plain focus frame, under the name the older host search screens tag their tabs with. */
    public static final String FOCUS_TAG = normalType;
    public static final String TAG_FOCUS_TEXT = textType;
    public static final String TAG_FOCUS_ICON = iconType;
    public static final String TAG_FOCUS_TAB_VIEW = tabViewType;
    public static final String TAG_FOCUS_NONE = noneType;
    public static final String TAG_FOCUS_CUSTOM = customType;

    /**
     * Each type carries the tag prefix a view sets to ask for that frame look; the prefix is
     * matched against the view's focus-type tag or its plain tag.
     */
    public enum FocusType {
        POSTER("focus_poster"), NORMAL("focus_normal"), TEXT("focus_text"), ICON("focus_icon"),
        TAB_VIEW("focus_tab_view"), NONE("focus_none"), CUSTOME("focus_custom");

        private final String viewTag;

        FocusType(String viewTag) {
            this.viewTag = viewTag;
        }

        public String getViewTag() {
            return viewTag;
        }

        /**
         * Returns the first constant, in declaration order, whose tag begins the given tag's
         * string, so "focus_text_title" gives TEXT. A null tag or no match returns defaultType.
         */
        public static FocusType getFocusTypeByViewTag(Object viewTag, FocusType defaultType) {
            if (viewTag != null) {
                // toString lets any tag object be matched, not only a String.
                String tag = viewTag.toString();
                for (FocusType type : values()) {
                    if (tag.startsWith(type.viewTag)) {
                        return type;
                    }
                }
            }
            return defaultType;
        }
    }

    /**
     * Held weakly, so this overlay does not by itself keep a removed focused view reachable.
     */
    private WeakReference<View> focusedViewRef;
    protected final String logTag = "FocusView";
    /**
     * When false, focus and layout events are ignored and the frame stays where it was; a direct
     * updateFocusRect call still redraws it.
     */
    private boolean enabled = true;
    /**
     * Used when the focused view has no tag that starts with a known prefix.
     */
    private FocusType defaultType = FocusType.POSTER;
    /**
     * CUSTOME 类型的 View 未设置标签时使用的默认值
     */
    private int customPadding = 0;
    /**
     * These four fields record the local rect, visibility, type and corner offset from the latest
     * setFocusRect call.
     */
    private final Rect lastRect = new Rect();
    private boolean globalVisible;
    protected View contentView;
    private FocusType focusType;
    private int focusOffset;
    /**
     * Set by setFocusArea; while cachedRect is non-null, updateFocusRect uses it and ignores the
     * focused view.
     */
    private FocusType cachedType;
    private Rect cachedRect;
    /**
     * The only frame drawn; a subclass styles it and places it through layoutFrame.
     */
    protected View focusFrame;
    /**
     * Shared with focusFrame, so the size and margins written by layoutFrame match the position it
     * gives the frame directly.
     */
    private LayoutParams frameParams;

    public AbsFocusView(Context context) {
        super(context);
        init(context);
    }

    public AbsFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化FocusView
     */
    private void init(Context context) {
        // The frame starts at 0x0 until the first focus rect is applied.
        frameParams = new LayoutParams(0, 0);
        focusFrame = new FocusFrame(this, context);
        addView(focusFrame, frameParams);
    }

    /**
     * Runs the focus logic again with a list's or spinner's selected child as the new focus, so
     * the frame lands on that row rather than on the whole list.
     */
    private void dispatchFocusChange(View newFocus) {
        onGlobalFocusChanged(getFocusedView(), newFocus);
    }

    /**
     * 获取获取焦点的View
     */
    protected View getFocusedView() {
        return focusedViewRef != null ? focusedViewRef.get() : null;
    }

    /**
     * 取消焦点View布局改变监听器
     */
    private void unregisterFocusListener() {
        // Without a container there is nothing to detach from, so this is a no-op before binding.
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalFocusChangeListener(
                    this);
            FocusHelper.removeFocusListener(contentView, this);
        }
    }

    /**
     * 更新显示当前焦点View的位置信息
     */
    public final void updateFocusRect() {
        // A pinned area wins over the focused view; a null pin means the focused view is tracked.
        if (cachedRect == null) {
            View focusedView = getFocusedView();
            // Stays empty when there is no focused view, and setFocusRect is then told the rect is
            // not visible.
            Rect rect = new Rect();

            if (focusedView != null) {
                // The visible rect may be one pixel larger than the scaled view size
                boolean globalVisible = focusedView.getGlobalVisibleRect(rect);
                if (globalVisible) {
                    int winWidth = rect.width();
                    int winHeight = rect.height();
                    // Scaled size, e.g. width 200 at scaleX 1.1 gives 220, to compare against the
                    // visible rect.
                    int viewWidth = (int) (focusedView.getWidth() * focusedView
                            .getScaleX());
                    int viewHeight = (int) (focusedView.getHeight() * focusedView
                            .getScaleY());
                    // Only a surplus of exactly one pixel is trimmed: visible width 221 against
                    // scaled 220 moves right in by 1, while a clipped view whose widths differ by
                    // more is left as is.
                    if (winWidth != viewWidth) {
                        if (winWidth - viewWidth == 1) {
                            --rect.right;
                        }
                    }
                    if (winHeight != viewHeight) {
                        if (winHeight - viewHeight == 1) {
                            --rect.bottom;
                        }
                    }
                }

                // The focus-type tag is read first and the plain tag is the fallback; e.g. a view
                // tagged "focus_text_title" with no focus-type tag gets TEXT.
                Object tag = tagOf(focusedView, ViewTags.FOCUS_TYPE, R.id.focus_type);
                FocusType type = FocusType.getFocusTypeByViewTag(
                        tag == null ? focusedView.getTag() : tag, defaultType);
                int offset = 0;
                // A rounded view's corner radius travels on as the offset that setFocusRect
                // stores.
                if (focusedView instanceof RoundAngleTarget) {
                    offset = ((RoundAngleTarget) focusedView).getRadius();
                }

                // Offsets set by tags take precedence over nine-patch background padding
                Object offsetEnabled = tagOf(focusedView, ViewTags.OFFSET_ENABLED, R.id.focus_padding_used);
                // The flag tag must be a Boolean and the side tags Integers; when the flag is
                // true, each side tag present moves that edge inward, e.g. left 10 moves rect.left
                // from 100 to 110, and a missing tag leaves its edge unchanged.
                if (offsetEnabled != null && (Boolean) offsetEnabled) {
                    Integer left = (Integer) tagOf(focusedView, ViewTags.LEFT_OFFSET, R.id.focus_padding_left);
                    Integer top = (Integer) tagOf(focusedView, ViewTags.TOP_OFFSET, R.id.focus_padding_top);
                    Integer right = (Integer) tagOf(focusedView, ViewTags.RIGHT_OFFSET, R.id.focus_padding_right);
                    Integer bottom = (Integer) tagOf(focusedView, ViewTags.BOTTOM_OFFSET, R.id.focus_padding_bottom);
                    if (left != null) {
                        rect.left += left;
                    }
                    if (top != null) {
                        rect.top += top;
                    }
                    if (right != null) {
                        rect.right -= right;
                    }
                    if (bottom != null) {
                        rect.bottom -= bottom;
                    }
                } else {
                    // Without tagged offsets, a nine-patch background, whether direct or the
                    // current state of a StateListDrawable, has the view's padding trimmed from
                    // the rect.
                    Drawable drawable = focusedView.getBackground();
                    if (drawable instanceof NinePatchDrawable
                            || (drawable instanceof StateListDrawable && ((StateListDrawable) drawable)
                                    .getCurrent() instanceof NinePatchDrawable)) {
                        rect.left += focusedView.getPaddingLeft();
                        rect.top += focusedView.getPaddingTop();
                        rect.right -= focusedView.getPaddingRight();
                        rect.bottom -= focusedView.getPaddingBottom();
                    }
                }

                // For CUSTOME, the resource tag or else customPadding is passed on, and FocusView
                // uses it as the frame's background resource.
                int customType = 0;
                if (type == FocusType.CUSTOME) {
                    Integer value = (Integer) tagOf(focusedView, ViewTags.CUSTOM_TYPE, R.id.focus_resource);
                    customType = value != null ? value : customPadding;
                }
                // The subclass hook gets the same Rect object first, so its in-place changes reach
                // setFocusRect.
                calculateFocusRect(rect, globalVisible, type, offset, customType);
                setFocusRect(rect, globalVisible, type, offset,
                        customType);
            } else {
                // No focused view: an empty, invisible rect with no type, which hides the frame.
                setFocusRect(rect, false, null, 0, 0);
            }
        } else {
            // A pinned area is taken as visible, with no corner offset and no custom resource.
            setFocusRect(cachedRect, true, cachedType, 0, 0);
        }
    }

    /** A subclass may fit the focused view's screen rect before the frame takes it. */
    protected void calculateFocusRect(Rect rect, boolean visible, FocusType type, int offset, int customType) {
    }

    /**
     * Places the frame in this overlay's coordinates, e.g. (100, 50, 300, 150) gives a 200x100
     * frame with margins 100 and 50.
     */
    protected final void layoutFrame(int left, int top, int right, int bottom) {
        frameParams.width = right - left;
        frameParams.height = bottom - top;
        frameParams.leftMargin = left;
        frameParams.topMargin = top;
        focusFrame.layout(left, top, right, bottom);
    }

    /**
     * 让焦点View附着在activity上
     */
    public abstract void attachToActivity(Activity activity);

    /**
     * 子类需要实现的方法，根据焦点位置和类型设置焦点效果
     */
    protected abstract void applyFocus(Rect local, boolean globalVisible,
            FocusType type, int customType);

    public final void setFocusRect(Rect focusRect, boolean visible,
            FocusType type, int radius, int customType) {
        // A null rect is treated as empty.
        final Rect local = new Rect();
        if (focusRect != null) {
            local.set(focusRect);
        }

        if (visible) {
            Rect global = new Rect();
            // The visibility is re-taken from this overlay itself, so a hidden overlay turns the
            // frame off even for a visible target.
            visible = getGlobalVisibleRect(global);
            // Screen-to-local conversion: a target top at 300 with this overlay's top at 48 gives
            // local top 252. When not visible, the rect is passed on in screen coordinates
            // unchanged.
            local.left -= global.left;
            local.right -= global.left;
            local.top -= global.top;
            local.bottom -= global.top;
        }

        lastRect.set(local);
        this.globalVisible = visible;
        this.focusType = type;
        this.focusOffset = radius;

        applyFocus(local, visible, type, customType);
    }

    public final boolean isFocused(View view) {
        // Identity check against the tracked view; null never matches.
        return view != null && getFocusedView() == view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are removed on detach, so they are added again on each attach.
        registerListeners();
    }

    /**
     * 注册监听，在这里对焦点布局进行注册监听
     */
    protected final void registerListeners() {
        // Removing the focus listener first keeps repeated calls, from bindViewGroup and from
        // attach, from registering it twice.
        unregisterFocusListener();
        if (contentView != null) {
            ViewTreeObserver observer = contentView.getViewTreeObserver();
            observer.addOnGlobalFocusChangeListener(this);
            observer.addOnGlobalLayoutListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterFocusListener();
    }

    /**
     * 焦点改变时焦点View动态改变
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (enabled) {
            // Any focus change while enabled drops an area pinned by setFocusArea.
            cachedRect = null;
            // If the list has no selected child, the re-entry gets null and the frame hides.
            if (newFocus instanceof AbsListView) {
                dispatchFocusChange(((AbsListView) newFocus).getSelectedView());
            } else if (newFocus instanceof AbsSpinner) {
                dispatchFocusChange(((AbsSpinner) newFocus).getSelectedView());
            } else {
                // The new focus is kept only when findFocusView maps it to this overlay and it is
                // not a scroll view or adapter view; otherwise tracking stops and the frame hides.
                newFocus = newFocus != null && FocusViewUtils.findFocusView(newFocus) == this
                        && !(newFocus instanceof HorizontalScrollView)
                        && !(newFocus instanceof ScrollView)
                        && !(newFocus instanceof AdapterView) ? newFocus : null;
                focusedViewRef = newFocus != null ? new WeakReference<View>(
                        newFocus) : null;
                updateFocusRect();
            }
        }
    }

    /**
     * 布局改变时焦点View动态改变
     */
    @Override
    public void onGlobalLayout() {
        ViewParent parent = getParent();
        if (parent instanceof View) {
            // Focus is looked up again in the container this overlay sits in, so the frame follows
            // a view that layout moves without any focus change.
            View view = ((View) parent).findFocus();
            onGlobalFocusChanged(getFocusedView(), view);
        }
    }

    /**
     * Returns null when neither key holds a tag.
     */
    private static Object tagOf(View view, int key, int hostKey) {
        Object tag = view.getTag(key);
        return tag != null ? tag : view.getTag(hostKey);
    }

    public void bindActivity(Activity activity) {
        attachToActivity(activity);
    }

    /**
     * Lays this frame over the given group and marks the group as its focus container. Only a
     * RelativeLayout or a FrameLayout can hold it.
     */
    public void bindViewGroup(ViewGroup viewGroup) {
        if (!(viewGroup instanceof RelativeLayout) && !(viewGroup instanceof FrameLayout)) {
            throw new RuntimeException("containerView must be RelativeLayout or FrameLayout");
        }
        // Must be set before registerListeners, which attaches to this group's tree observer.
        contentView = viewGroup;
        registerListeners();
        // Replaces any plain tag the group had.
        viewGroup.setTag(TAG_FOCUS_CONTAINER);
        // Added last and at full size, so it covers the group and is drawn above the group's
        // earlier children.
        viewGroup.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isFocusView(View view) {
        return isFocused(view);
    }

    /** Redraws the frame around the focused view, as the older search screens call it. */
    public void refresh() {
        updateFocus();
    }

    public void updateFocus() {
        updateFocusRect();
    }

    /**
     * Maps straight onto the enabled flag read by onGlobalFocusChanged.
     */
    public void setFocusAutoMove(boolean focusAutoMove) {
        enabled = focusAutoMove;
    }

    public void unbindListener() {
        unregisterFocusListener();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps this overlay laid out, so its position used by setFocusRect stays valid.
     */
    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change in this overlay's size can shift its origin, and with it the local frame
        // coordinates, so the rect is recomputed.
        updateFocusRect();
    }

    /**
     * Puts the frame on an area of the screen, in the look a view tag names, instead of on the
     * focused view; null hides it. The next focus change drops the area.
     */
    public void setFocusArea(Rect area, Object type) {
        cachedRect = area;
        cachedType = FocusType.getFocusTypeByViewTag(type, defaultType);
        // With tracking cleared, a null area takes the no-focused-view path in updateFocusRect,
        // which hides the frame.
        focusedViewRef = null;
        updateFocusRect();
    }
}
