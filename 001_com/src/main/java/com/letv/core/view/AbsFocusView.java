/*
 * Draws a movable focus frame over a container. While attached, the overlay registers for global
 * focus and layout callbacks on containerView's ViewTreeObserver. Each focus change, layout pass
 * or size change finds the focused view, keeps it weakly and recomputes its rectangle.
 * collectDataAndDraw(View) turns that view into a screen rectangle, trimmed by tag-given or
 * nine-patch padding, and reads a FocusType from its tags. The Rect overload then converts the
 * rectangle to this overlay's coordinates and passes it to the subclass's drawFocus, which
 * positions the inner frame view through layoutFocus. Subclasses must set containerView before
 * binding, or no listener is registered.
 */
package com.letv.core.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.letv.core.R;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.utils.ViewUtil;

import java.lang.ref.WeakReference;

public abstract class AbsFocusView extends RelativeLayout implements ViewTreeObserver.OnGlobalFocusChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    protected final String logTag = "FocusView";

    public static final String TAG_FOCUS_CONTAINER = "focus_container";
    /**
     * Copied from the enum once at class initialization; a later FocusType.setViewTag call changes
     * the enum value but not these constants.
     */
    public static final String TAG_FOCUS_POSTER = FocusType.POSTER.getViewTag();
    public static final String TAG_FOCUS_NORMAL = FocusType.NORMAL.getViewTag();
    public static final String TAG_FOCUS_TEXT = FocusType.TEXT.getViewTag();
    public static final String TAG_FOCUS_ICON = FocusType.ICON.getViewTag();
    public static final String TAG_FOCUS_TAB_VIEW = FocusType.TAB_VIEW.getViewTag();
    public static final String TAG_FOCUS_NONE = FocusType.NONE.getViewTag();
    public static final String TAG_FOCUS_CUSTOM = FocusType.CUSTOME.getViewTag();


    /**
     * Container whose ViewTreeObserver delivers the focus and layout callbacks; bindListeners and
     * unbindListener do nothing while it is null.
     */
    protected View containerView;
    /**
     * The frame view moved by layoutFocus; init creates it as the nested FocusView class below,
     * which shadows the public FocusView subclass inside this class.
     */
    protected View focusView;
    /**
     * Currently tracked focused view, held weakly so the overlay does not keep a removed view
     * alive; null when no eligible view has focus.
     */
    private WeakReference<View> mFocusViewRef;
    private RelativeLayout.LayoutParams mFocusLayoutParams;
    /**
     * When non-null, updateFocus draws this fixed rectangle with mFocusAreaType instead of
     * measuring the tracked view; each automatic focus change clears it.
     */
    private Rect mFocusArea;
    private FocusType mFocusAreaType;
    /**
     * When false, onGlobalFocusChanged ignores every call, including those routed through
     * setFocusView and onGlobalLayout, so the frame stays where it was.
     */
    private boolean mFocusAutoMove = true;
    /**
     * Used when a focused view's tags name no FocusType; mCustomeFocusResourceId is the CUSTOME
     * drawable used when the view has no focus_resource tag.
     */
    private FocusType mDefaultFocusType = FocusType.POSTER;
    private int mCustomeFocusResourceId = 0;

    public boolean isFocusAutoMove() {
        return mFocusAutoMove;
    }

    public void setFocusAutoMove(boolean isFocusAutoMove) {
        mFocusAutoMove = isFocusAutoMove;
    }

    public void setDefaultFocusType(FocusType type, int resId) {
        mDefaultFocusType = type;
        mCustomeFocusResourceId = resId;
    }

    public enum FocusType {
        POSTER("focus_poster"),
        NORMAL("focus_normal"),
        TEXT("focus_text"),
        ICON("focus_icon"),
        TAB_VIEW("focus_tab_view"),
        NONE("focus_none"),
        CUSTOME("focus_custom");
        String viewTag;

        private FocusType(String viewTag) {
            this.viewTag = viewTag;
        }

        public String getViewTag() {
            return viewTag;
        }

        /**
         * Enum constants are shared, so this changes the tag for every caller of getViewTag and
         * getFocusTypeByViewTag.
         */
        public void setViewTag(String viewTag) {
            this.viewTag = viewTag;
        }

        /**
         * Matches by prefix in declaration order and the first hit wins, so a tag such as
         * "focus_text_title" resolves to TEXT; a null tag or one matching no prefix returns
         * defaultType.
         */
        public static FocusType getFocusTypeByViewTag(Object viewTag, FocusType defaultType) {
            FocusType result = defaultType;
            if (viewTag != null) {
                String viewTagStr = viewTag.toString();
                FocusType[] focusTypeArray = FocusType.values();
                for (FocusType item : focusTypeArray) {
                    if (viewTagStr.startsWith(item.getViewTag())) {
                        result = item;
                        break;
                    }
                }
            }
            return result;
        }
    }

    public AbsFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AbsFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsFocusView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The frame starts as a 0x0 child; layoutFocus later edits this same params object.
        mFocusLayoutParams = new RelativeLayout.LayoutParams(0, 0);
        focusView = new FocusView(context);
        addView(focusView, mFocusLayoutParams);
    }

    /**
     * Updating the shared params keeps the frame in place on the next layout pass, and the direct
     * layout call moves it at once without waiting for that pass.
     */
    protected void layoutFocus(int left, int top, int right, int bottom) {
        mFocusLayoutParams.width = right - left;
        mFocusLayoutParams.height = bottom - top;
        mFocusLayoutParams.leftMargin = left;
        mFocusLayoutParams.topMargin = top;
        focusView.layout(left, top, right, bottom);
    }

    protected abstract void drawFocus(Rect rect, boolean isVisibleRect, FocusType focusType, int focusableLayoutId,
            int customeResId);

    public abstract void bindActivity(Activity activity);

    public abstract void bindViewGroup(ViewGroup viewGroup);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are added on attach and removed on detach, so the container's observer does
        // not keep calling the overlay after it leaves the window.
        bindListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindListener();
    }

    public boolean isFocusView(View view) {
        View focusView = getFocusedView();
        // A null view is never reported as focused, even when no view is tracked.
        return view != null && focusView == view;
    }

    public View getFocusedView() {
        return mFocusViewRef != null ? mFocusViewRef.get() : null;
    }

    public void updateFocus() {
        // With no fixed area and no tracked view, this passes on an empty, not visible rectangle.
        if (mFocusArea == null) {
            collectDataAndDraw(getFocusedView());
        } else {
            collectDataAndDraw(mFocusArea, true, mFocusAreaType, 0, 0);
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (mFocusAutoMove) {
            mFocusArea = null;
            // List and spinner focus is redirected to their selected item: setFocusView re-enters
            // this method with that item, which then takes the last branch unless it is itself a
            // list or spinner; a null selection clears the tracked view.
            if (newFocus instanceof AbsListView) {
                newFocus = ((AbsListView) newFocus).getSelectedView();
                setFocusView(newFocus);
            } else if (newFocus instanceof AbsSpinner) {
                newFocus = ((AbsSpinner) newFocus).getSelectedView();
                setFocusView(newFocus);
            } else {
                if (newFocus != null) {
                    // A view is tracked only when the utility maps it to this overlay and it is
                    // not a scroll or adapter view; anything else clears the tracked view before
                    // the redraw.
                    View newFocusContainerView = LeFocusUtil.findFocusViewOfContainer(newFocus);
                    if (newFocusContainerView == this && !(newFocus instanceof HorizontalScrollView)
                            && !(newFocus instanceof ScrollView) && !(newFocus instanceof AdapterView<?>)) {
                        mFocusViewRef = new WeakReference<View>(newFocus);
                    } else {
                        mFocusViewRef = null;
                    }
                } else {
                    mFocusViewRef = null;
                }
                updateFocus();
            }
        }
    }

    /**
     * True for the two view types that onGlobalFocusChanged replaces by their selected item.
     */
    public static boolean isNotAffectFocusView(View newFocus) {
        return newFocus instanceof AbsListView || newFocus instanceof AbsSpinner;
    }

    public void setFocusView(View view) {
        // Goes through onGlobalFocusChanged, so it has no effect while auto move is off.
        onGlobalFocusChanged(getFocusedView(), view);
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout of the container; rereading the parent's current focus lets the
        // frame follow a focused view that moved or resized without a focus change. Nothing
        // happens when there is no View parent.
        ViewParent parent = getParent();
        if (parent instanceof View) {
            View focus = ((View) parent).findFocus();
            onGlobalFocusChanged(getFocusedView(), focus);
        }
    }

    @RequiresApi(api = 4)
    public void collectDataAndDraw(View focusedView) {
        boolean isVisibleRect = false;
        Rect focusRect = new Rect();

        if (focusedView != null) {
            // Screen coordinates of the view's visible part; false means it is clipped out or off
            // screen, and that flag is passed on to drawFocus.
            isVisibleRect = focusedView.getGlobalVisibleRect(focusRect);
            if (isVisibleRect) {
                int vw = focusRect.width();
                int vh = focusRect.height();
                int w = (int) (focusedView.getWidth() * focusedView.getScaleX());
                int h = (int) (focusedView.getHeight() * focusedView.getScaleY());
                // Trims a one-pixel excess of the visible size over the scaled size. For example,
                // width 200 at scale 1.1 gives 220, so a visible width of 221 moves right in by
                // one; other differences are kept.
                if (vw != w) {
                    if (vw - w == 1) {
                        focusRect.right -= 1;
                    }
                }
                if (vh != h) {
                    if (vh - h == 1) {
                        focusRect.bottom -= 1;
                    }
                }
            }
            int viewCustomeResId = 0;
            // The focus_type keyed tag takes precedence over the plain view tag; both are resolved
            // by prefix, with mDefaultFocusType as the fallback.
            Object viewTag = focusedView.getTag(R.id.focus_type);
            FocusType focusType = FocusType.getFocusTypeByViewTag(viewTag != null ? viewTag : focusedView.getTag(),
                    mDefaultFocusType);
            // When focus_padding_used holds Boolean true, the per-side focus_padding_ tags must be
            // Integers; each present side moves that edge inward, and a missing side is left
            // alone.
            if (focusedView.getTag(R.id.focus_padding_used) != null
                    && (Boolean) (focusedView.getTag(R.id.focus_padding_used))) {
                Integer paddingLeft = (Integer) focusedView.getTag(R.id.focus_padding_left);
                Integer paddingTop = (Integer) focusedView.getTag(R.id.focus_padding_top);
                Integer paddingRight = (Integer) focusedView.getTag(R.id.focus_padding_right);
                Integer paddingBottom = (Integer) focusedView.getTag(R.id.focus_padding_bottom);
                if (paddingLeft != null) {
                    focusRect.left += paddingLeft;
                }
                if (paddingTop != null) {
                    focusRect.top += paddingTop;
                }
                if (paddingRight != null) {
                    focusRect.right -= paddingRight;
                }
                if (paddingBottom != null) {
                    focusRect.bottom -= paddingBottom;
                }
            } else {
                // Without padding tags, a nine-patch background, or a state list currently showing
                // one, shrinks the rectangle by the view's padding so the frame fits the content
                // inside that background.
                Drawable background = focusedView.getBackground();
                if (background instanceof NinePatchDrawable || (background instanceof StateListDrawable
                        && background.getCurrent() instanceof NinePatchDrawable)) {   // assume there are paddings
                    focusRect.left += focusedView.getPaddingLeft();
                    focusRect.top += focusedView.getPaddingTop();
                    focusRect.right -= focusedView.getPaddingRight();
                    focusRect.bottom -= focusedView.getPaddingBottom();
                }
            }
            // 可指定焦点资源属性
            if (focusType == FocusType.CUSTOME) {
                // A per-view focus_resource tag overrides the default set by setDefaultFocusType;
                // other types pass 0.
                Integer customeResId = (Integer) focusedView.getTag(R.id.focus_resource);
                if (customeResId != null) {
                    viewCustomeResId = customeResId.intValue();
                } else {
                    viewCustomeResId = mCustomeFocusResourceId;
                }
            }
            collectDataAndDraw(focusRect, isVisibleRect, focusType, 0, viewCustomeResId);
        } else {
            // With no focused view, an empty rectangle is passed on as not visible with a null
            // type.
            collectDataAndDraw(focusRect, false, null, 0, 0);
        }
    }

    /**
     * Final step for both paths: copies the area, so the caller's Rect is never changed and null
     * becomes an empty rectangle, then shifts it from screen coordinates to this overlay's
     * coordinates.
     */
    public void collectDataAndDraw(Rect focusArea, boolean isFocusAreaVisible, FocusType focusType, int viewResId,
                                   int customeResId) {
        Rect focusRect = new Rect();
        if (focusArea != null) {
            focusRect.set(focusArea);
        }

        if (isFocusAreaVisible) {
            Rect r = new Rect();
            // The flag also turns false when the overlay itself is not visible. Example: a view at
            // screen (300,200)-(500,400), with the overlay starting at (0,100), gives
            // (300,100)-(500,300).
            isFocusAreaVisible = getGlobalVisibleRect(r);
            focusRect.left -= r.left;
            focusRect.right -= r.left;
            focusRect.top -= r.top;
            focusRect.bottom -= r.top;
        }
        // rect to use next layout
        mPreFocusArea.set(focusRect);
        drawFocus(focusRect, isFocusAreaVisible, focusType, viewResId, customeResId);
    }

    /**
     * Holds a copy of the last rectangle passed to drawFocus.
     */
    private final Rect mPreFocusArea = new Rect();

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // INVISIBLE rather than GONE keeps the overlay's size and position in the layout.
        setVisibility(View.INVISIBLE);
    }

    /**
     * 注册listener
     */
    protected void bindListeners() {
        // Unbinding first means repeated calls, such as a bind method followed by attachment,
        // register each listener only once.
        unbindListener();
        if (containerView != null) {
            ViewTreeObserver viewTree = containerView.getViewTreeObserver();
            viewTree.addOnGlobalFocusChangeListener(this);
            viewTree.addOnGlobalLayoutListener(this);
        }
    }

    /**
     * 反注册listener
     */
    public void unbindListener() {
        if (containerView != null) {
            containerView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
            ViewUtil.removeOnGlobalLayoutListener(containerView, this);
        }
    }

    /**
     * 当窗口变化时,重新定位焦点的位置
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFocus();
    }

    /**
     * <pre>
     * class FocusView 继承自{@link android.view.View}。
     * 由{@link AbsFocusView} 负责完成该View布置于其子Views之上。
     * <ul>
     *     <li>
     * 负责其实只负责一件事情，即如设置过其LayoutParams，
     * 则根据LayoutParams中的宽高布置其自身所占大小。
     *     </li>
     * </ul>
     * </pre>
     *
     * @see RelativeLayout
     */
    private static class FocusView extends View {

        public FocusView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public FocusView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public FocusView(Context context) {
            super(context);
        }

        @Override
        // 让onMeasure 遵循 LayoutParams
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Only a positive width and height are forced; the initial 0x0 params fall back to
            // normal measuring.
            if (params != null && params.width > 0 && params.height > 0) {
                int widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
                setMeasuredDimension(widthSpec, heightSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

    }
}
