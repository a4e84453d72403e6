/*
 * A horizontal cover-flow gallery for key-driven TV focus. Items inside a central band are drawn
 * flat, items beyond it are turned about the Y axis and pushed back, and the selected item is
 * drawn last. Two positions are tracked: the gallery's own selection, which setSelection clamps
 * into [slideNotRotateNumber, count-1-slideNotRotateNumber], and the field position, the item that
 * really has focus. Near either end, position moves while the gallery stays still. onKeyDown,
 * onItemSelected and setSelection keep the two in step, and refreshView and notifyListener show
 * and report the focused item. The band and slideNotRotateNumber are measured once, on the first
 * static-transformation pass, from the centre set in onSizeChanged and that child's width.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;

public class GalleryFlow extends Gallery implements AdapterView.OnItemSelectedListener, FocusRectProvider, IGetFocusRectInterface,
        IGalleryFlow {
    private static final int UNCYCLE_RECOVER_POSITION = 2;
    private static final int UNCYCLE_DEFAULT_POSITION = 0;
    public static final int HEIGHT_SCALE = 72;
    public static final int WIDTH_SCALE = 0;
    private final Camera mCamera = new Camera();
    /**
     * Upper bound in degrees for the tilt of items outside the band; 0 turns tilting off in
     * getChildStaticTransformation.
     */
    private int mMaxRotationAngle = 20;
    /**
     * Depth at the full angle; transformImageBitmap scales it by rotation / mMaxRotationAngle, so
     * 10 of 20 degrees gives 25.
     */
    private final int zDistance = 50;
    private Transformation mTransformation;
    private int mCoveflowCenter;
    int spacing;
    /**
     * endleft and endright are the x limits of the flat band; a child whose centre lies between
     * them, inclusive, is not rotated.
     */
    private int endleft;
    private int endright;
    private int animationDuration;
    private Rect centerRect;
    private Rect screenRect;
    /**
     * Lock for left/right keys: cleared when a key move starts, so later left/right keys are
     * swallowed until it is true again.
     */
    volatile boolean isFinging = true;
    private boolean isInit;
    /**
     * Adapter index of the focused item; it equals the gallery selection only inside the band.
     */
    private int position = 0;
    private boolean isNeedGetImage = true;
    private GreatWall wall;
    /**
     * Cleared in touch mode when the selection reaches an end of the band, to stop drags and
     * flings further toward that end; restored when a touch selection lands inside the band.
     */
    private boolean canTouchLeft = true;
    private boolean canTouchRight = true;
    /**
     * Set by touch and generic motion events and cleared by the next key event; while set,
     * notifyListener reports nothing.
     */
    private boolean isTouch = false;
    /**
     * Factor applied to the gap between a tilted child's centre and the band edge, shifting that
     * child toward the band.
     */
    private float xscale;

    boolean isCycle = true;
    boolean isInitGalleryFlowOver = false;
    private boolean isInited = false;
    int showItemCount;
    int mRightBlankPos;
    boolean isScorlling;
    /**
     * First position passed to setSelection in non-cycle mode; layouted re-applies it once.
     */
    int initPos = 0;
    boolean mRectagled;
    boolean mRefreshed;
    Rect leftRect1, leftRect2, rightRect1, rightRect2, hcenterRect;
    boolean isLayouted = false;
    private FocusMoveListener listener;
    /**
     * Count of items on each side of the centre that stay flat; it bounds the gallery selection
     * and is counted only on the first transformation pass.
     */
    int slideNotRotateNumber;
    private Context mContext;

    public GalleryFlow(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Midpoint of the area inside the padding, e.g. width 1280 with 40 px padding on each side
     * gives 1200 / 2 + 40 = 640.
     */
    private int getCenterOfCoverflow() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    private static int getCenterOfView(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    final int getGalleryItemCount() {
        final Adapter adapter = getAdapter();
        if (adapter != null) {
            return adapter.getCount();
        } else
            return 0;
    }

    /**
     * Non-cycle mode only, from onLayout. Re-applies initPos once mRectagled is set, but only when
     * initPos is below 2 or at or past mRightBlankPos. isLayouted limits this to one run until
     * setmRefreshed clears it.
     */
    private void layouted() {
        int count = getGalleryItemCount();
        if (initPos >= UNCYCLE_RECOVER_POSITION && initPos < mRightBlankPos || !mRectagled || isLayouted)
            return;
        isLayouted = true;
        mRectagled = false;
        setSelection(initPos);
    }

    /**
     * Only the child at position - firstVisible gets its "focusedsingle" image shown and its
     * "focusedmarquee" text scrolling, and only when focus is true. Every other child, or every
     * child when focus is false, has them hidden and stopped. Each child must be a ViewGroup whose
     * first child holds the tagged image.
     */
    private void refreshView(boolean focus) {
        final int firstVisibleLocation = getFirstVisiblePosition();
        int relativeLocation = position - firstVisibleLocation;
        int viewCount = getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View view = getChildAt(i);
            NoAntiImageView img = (NoAntiImageView) ((ViewGroup) view).getChildAt(0).findViewWithTag("focusedsingle");
            if (img != null) {
                if (i == relativeLocation && focus) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }
            }
            View v = view.findViewWithTag("focusedmarquee");
            if (v != null && v instanceof MarqueeTextView) {
                MarqueeTextView mtv = (MarqueeTextView) v;
                if (i == relativeLocation && focus) {
                    mtv.setMarqueeEnabled(true);
                    mtv.setSelected(true);
                } else {
                    mtv.setSelected(false);
                    mtv.setMarqueeEnabled(false);
                }
            }
        }
    }


    /**
     * Stores the request, cut to the last index, in position, and returns the gallery selection
     * clamped further into the band. With 10 items and slideNotRotateNumber 2, a request of 0
     * keeps position 0 and selects 2, 9 keeps 9 and selects 7, and 12 is first cut to 9.
     */
    private int setRealSelectPosition(int position) {
        if (getAdapter() == null) {
            position = -1;
        } else {
            int reloadReference = getAdapter().getCount();
            if (position > reloadReference - 1) {
                position = reloadReference - 1;
            }
            this.position = position;
            if (position <= slideNotRotateNumber) {
                position = slideNotRotateNumber;
            } else if (position >= reloadReference - 1 - slideNotRotateNumber) {
                position = reloadReference - 1 - slideNotRotateNumber;
            }
        }
        return position;
    }

    /**
     * Fills the child's matrix from the camera: a shift along x toward the band edge, a depth push
     * in proportion to the angle, then a Y rotation. Positive angles belong to children left of
     * the band.
     */
    private void transformImageBitmap(View child, Transformation transformation, int rotationAngle) {

        mCamera.save();
        Matrix imageMatrix = transformation.getMatrix();
        int imageHeight = child.getLayoutParams().height;
        int imageWidth = child.getLayoutParams().width;
        int rotation = Math.abs(rotationAngle);
        int xOffset = getCenterOfView(child);
        float translateX;
        // E.g. child centre 90, endleft 200 and xscale 0.5 give a 55 px shift to the right.
        if (rotationAngle > 0)
            translateX = (endleft - xOffset) * xscale;
        else if (rotationAngle < 0)
            translateX = (endright - xOffset) * xscale;
        else
            translateX = 0;

        // The clamp comes after translateX, which depends only on the sign of the angle.
        if (Math.abs(rotationAngle) > mMaxRotationAngle) {
            if (rotationAngle < 0) {
                rotationAngle = -mMaxRotationAngle;
            } else {
                rotationAngle = mMaxRotationAngle;
            }
            rotation = Math.abs(rotationAngle);
        }
        mCamera.translate(translateX, 0.0f, rotation * zDistance / mMaxRotationAngle);
        mCamera.rotateY(rotationAngle);
        mCamera.getMatrix(imageMatrix);
        // Moving the pivot to the middle, taken from the layout params, makes the item turn about
        // its own centre instead of its top-left corner.
        imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
        imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
        mCamera.restore();
    }

    private void updateNeedGetImage() {
        Rect rect = new Rect();
        this.getGlobalVisibleRect(rect);
        int l = rect.left;
        int t = rect.top;
        int r = rect.right;
        int b = rect.bottom;
        if (screenRect.contains(l, t) || screenRect.contains(r, b)) {
            isNeedGetImage = true;
        } else
            isNeedGetImage = false;
        if (getAdapter() != null)
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        isTouch = true;
        boolean canTouch = false;
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            MarqueeTextView image = (MarqueeTextView) view.findViewWithTag("focused");
            if (image == null) {
                return true;
            }
            image.setVisibility(View.VISIBLE);
            image.setSelected(true);
        }
        canTouch = super.dispatchGenericMotionEvent(ev);
        return canTouch;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isTouch) {
            refreshView(true);
        }
        isTouch = false;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        isTouch = true;
        boolean canTouch = false;
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            MarqueeTextView image = (MarqueeTextView) view.findViewWithTag("focused");
            if (image == null) {
                return true;
            }
            image.setVisibility(View.VISIBLE);
            image.setSelected(true);
        }
        canTouch = super.dispatchTouchEvent(event);
        return canTouch;
    }

    // Draws the selected child last so that it stays on top of its neighbours.
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Swaps the selected child with the last draw slot. With 5 children and the selection at
        // index 1, the order is 0,2,4,3,1. If no child matches, centerPosition1 stays childCount - 1
        // and the order is unchanged.
        int centerPosition = getSelectedItemPosition();
        int centerPosition1 = childCount - 1;
        for (int j = 0; j < childCount; j++) {
            View child = getChildAt(j);
            if (getPositionForView(child) == centerPosition) {
                centerPosition1 = j;
                break;
            }

        }
        int realPosition;
        if (childCount - 1 == i) {
            realPosition = centerPosition1;
        } else if (i == centerPosition1) {
            realPosition = i + 1;
        } else if (i > centerPosition1) {
            realPosition = childCount - (i - centerPosition1);
        } else {
            realPosition = i;
        }
        return realPosition;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation transformation) {
        if (child == null || transformation == null)
            return false;
        // Cached so that getFocusRect can rerun this method outside a draw pass.
        mTransformation = transformation;

        int childWidth = child.getWidth();
        // The selected child's hit rect becomes the focus rect; it is captured once, until
        // getFocusRect drops it.
        if (centerRect == null && child == getSelectedView()) {
            centerRect = new Rect();
            child.getHitRect(centerRect);
        }
        // Until mRefreshed is set, each pass posts a GalleryFlowWidthTask with this child's width.
        if (!mRefreshed) {
            post(new GalleryFlowWidthTask(this, childWidth));
        }
        // First pass: steps one item pitch (spacing + width) at a time from the centre toward each
        // side. Centre 640, width 200 and spacing 20 give x = 540, then 320 and 100, so
        // slideNotRotateNumber becomes 2 and endleft is 200.
        if (!isInit) {
            int leftImageWidth = childWidth;
            int rightImageWidth = childWidth;
            int x = mCoveflowCenter - leftImageWidth / 2;
            int xRange = spacing + leftImageWidth;
            while (x > xRange * 1) {
                x -= xRange;
                slideNotRotateNumber = slideNotRotateNumber + 1;
            }

            endleft = x + leftImageWidth / 2;
            int y = mCoveflowCenter + leftImageWidth / 2;
            // Width 1280: y goes 740, 960, 1180 and stops once past 1280 - 220, so endright is
            // 1080.
            while (y < getWidth() - xRange * 1)
                y += xRange;
            endright = y - rightImageWidth / 2;
            // Re-clamps the selection now that slideNotRotateNumber is known.
            setSelection(position);
            isInit = true;
        }

        int rotationAngle = 0;
        int xViewItlePosition = getCenterOfView(child);
        // With no maximum angle, the transformation is returned as the caller passed it, not
        // cleared.
        if (mMaxRotationAngle == 0)
            return true;
        mTransformation.clear();
        mTransformation.setTransformationType(Transformation.TYPE_MATRIX);
        if (xViewItlePosition >= endleft && xViewItlePosition <= endright) {
            rotationAngle = 0;
        } else {
            if (xViewItlePosition < endleft) {
                // One degree step per fraction of a pitch beyond the band: a centre of 90 with
                // endleft 200, pitch 220 and maximum 20 gives 110 / 220 * 20 = 10; right of the
                // band the angle is negative.
                rotationAngle = (int) ((float) (endleft - xViewItlePosition) / (spacing + childWidth) * mMaxRotationAngle);
            } else if (xViewItlePosition > endright) {
                rotationAngle = (int) ((float) (endright - xViewItlePosition) / (spacing + childWidth) * mMaxRotationAngle);
            }
        }
        transformImageBitmap(child, mTransformation, rotationAngle);
        return true;
    }

    @Override
    public Rect getFocusRect() {
        // With no cached rect, or one whose left is 0, reruns the transformation for the selected
        // view with the cached Transformation to capture a new one. Before any draw pass that
        // cache is null, so null is returned.
        if (centerRect == null || centerRect.left == 0) {
            centerRect = null;
            View child = getSelectedView();
            getChildStaticTransformation(child, mTransformation);
        }
        return centerRect;
    }

    @Override
    public View getFocusView() {
        // The child showing position, or null when position is not on screen.
        int selectPos = getFirstVisiblePosition();
        return getChildAt(position - selectPos);
    }

    @Override
    public int getRealSelectedPostion() {
        return position;
    }

    public int getShowItemCount() {
        return showItemCount;
    }

    public int getSlidNotRotateNumber() {
        return slideNotRotateNumber;
    }

    public void init() {
        // Static transformations drive the tilt and drawing order keeps the selection on top.
        // Blocking descendants keeps focus on the gallery itself, and the gallery listens to its
        // own selection changes.
        setStaticTransformationsEnabled(true);
        setChildrenDrawingOrderEnabled(true);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setOnItemSelectedListener(GalleryFlow.this);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels - getPaddingLeft() - getPaddingRight();
        int screenHeight = dm.heightPixels + HEIGHT_SCALE;
        screenRect = new Rect(0, 0, screenWidth, screenHeight);

    }

    public boolean isCycle() {
        return isCycle;
    }

    @Override
    public boolean isGetRectOrView() {
        // True only while position lies strictly between the band limits, where the gallery
        // selection follows position.
        return position > slideNotRotateNumber && position < getCount() - 1 - slideNotRotateNumber;
    }

    public boolean isNeedGetImage() {
        return isNeedGetImage;
    }

    public boolean isScrolling() {
        return isScorlling;
    }

    public boolean ismRefreshed() {
        return mRefreshed;
    }

    public void notifyListener() {
        // Reports the move only with a listener set, focus held, mRefreshed set and no touch in
        // progress. The id is the Integer tag, or 0 without one. Left and width come from preset
        // slot rects chosen by position; top and height come from the child's on-screen rect.
        if (listener == null || !hasFocus() || !mRefreshed || isTouch) {
            return;
        }
        Object gameId = getTag();
        int id = gameId == null ? 0 : (Integer) getTag();
        Rect rect = new Rect();
        View view = getChildAt(position - getFirstVisiblePosition());
        if (view != null) {
            view.getGlobalVisibleRect(rect);
            int count = getCount();

            // Three-slot layout: the ends use the outer rects and everything else uses the centre
            // rect.
            if (showItemCount == 3) {
                if (position == 0) {
                    listener.onFocusMoved(this, id, position, leftRect1.left, rect.top, leftRect1.width(), rect.height());
                } else if (position == --count) {
                    listener.onFocusMoved(this, id, position, rightRect1.left, rect.top, rightRect1.width(), rect.height());
                } else {
                    listener.onFocusMoved(this, id, position, hcenterRect.left, rect.top, hcenterRect.width(), rect.height());
                }
                return;
            }
            if (position == 0) {
                listener.onFocusMoved(this, id, position, leftRect1.left, rect.top, leftRect1.width(), rect.height());
            } else if (position == 1) {
                listener.onFocusMoved(this, id, position, leftRect2.left, rect.top, leftRect2.width(), rect.height());
            } else if (position == count - 1) {
                listener.onFocusMoved(this, id, position, rightRect1.left, rect.top, rightRect1.width(), rect.height());
            } else if (position == count - 2) {
                listener.onFocusMoved(this, id, position, rightRect2.left, rect.top, rightRect2.width(), rect.height());
            } else if (initPos == 0 && position == 2 && isInitGalleryFlowOver) {
                listener.onFocusMoved(this, id, position, leftRect1.left, rect.top, leftRect1.width(), rect.height());
            } else {
                listener.onFocusMoved(this, id, position, hcenterRect.left, rect.top, hcenterRect.width(), rect.height());
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A positive velocityX moves the content toward earlier items, so it is dropped while
        // canTouchLeft is false; likewise for the right side.
        if ((velocityX > 0 && !canTouchLeft) || (velocityX < 0 && !canTouchRight)) {
            return true;
        } else {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (!gainFocus) {
            // Drops a pending notifylistener run so that no move is reported after focus leaves.
            removeCallbacks(notifylistener);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        refreshView(gainFocus);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int _position, long id) {


        int reloadReference = getAdapter().getCount();
        // The gallery selection is copied into position only while position is strictly inside the
        // band; near the ends, position is moved by the keys alone.
        if (position > slideNotRotateNumber && position < reloadReference - 1 - slideNotRotateNumber) {
            if (_position != position) {
                position = _position;
            }
        }

        if (isTouch) {
            // A touch selection at or beyond a band edge blocks further drags that way and
            // re-selects through setSelection, which sets position to the touched item and clamps
            // the gallery.
            if (_position <= slideNotRotateNumber) {
                canTouchLeft = false;
                setSelection(_position);
            } else if (_position >= reloadReference - 1 - slideNotRotateNumber) {
                canTouchRight = false;
                setSelection(_position);
            } else {
                canTouchLeft = true;
                canTouchRight = true;
            }
        }
        refreshView(hasFocus());
        // Each selection restarts the delay, so scrolling runs once, animationDuration after the
        // last selection in a burst.
        removeCallbacks(scrolling);
        postDelayed(scrolling, animationDuration);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rt = false;
        // Left/right are swallowed while a GreatWall is set, the non-cycle initial layout has not
        // run and wall.initView() returns true.
        if (wall != null && !isLayouted && wall.initView()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isFinging) {
                    isInitGalleryFlowOver = false;
                    isFinging = false;
                    BaseAdapter adapter = (BaseAdapter) getAdapter();
                    int count = adapter.getCount();
                    // At the first or last item the key is consumed and nothing moves.
                    if (position <= 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        isFinging = true;
                        return true;
                    }
                    if (position >= count - 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        isFinging = true;
                        return true;
                    }
                    // Near either end the gallery does not scroll; only the focused position moves.
                    if (position < slideNotRotateNumber && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        position++;
                        notifyListener();
                        refreshView(true);
                        isFinging = true;
                        return true;
                    }
                    if (position <= slideNotRotateNumber && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        position--;
                        notifyListener();
                        refreshView(true);
                        isFinging = true;
                        return true;
                    }
                    // E.g. 10 items with slideNotRotateNumber 2: right at 7 or 8 and left at 8 or
                    // 9 only move position.
                    if (position >= count - 1 - slideNotRotateNumber && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        position++;
                        notifyListener();
                        refreshView(true);
                        isFinging = true;
                        return true;
                    }
                    if (position > count - 1 - slideNotRotateNumber && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        position--;
                        notifyListener();
                        refreshView(true);
                        isFinging = true;
                        return true;
                    }

                    // Right from slideNotRotateNumber to count-2-slideNotRotateNumber, and left
                    // from slideNotRotateNumber+1 to count-1-slideNotRotateNumber, scroll the
                    // gallery.
                    rt = super.onKeyDown(keyCode, event);
                    // onItemSelected does not copy the selection while position sits on a band
                    // edge, so the step off an edge is applied here. With 10 items and
                    // slideNotRotateNumber 2, right at 2 scrolls the gallery to 3 and this line
                    // sets position to 3.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && position == count - 1 - slideNotRotateNumber) {
                        position--;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && position == slideNotRotateNumber) {
                        position++;
                    }
                    // isScorlling and isFinging are left as set here; scrollRunnable is posted to
                    // run 150 ms later.
                    isScorlling = true;
                    long start = AnimationUtils.currentAnimationTimeMillis();
                    postDelayed(scrollRunnable, 150);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isCycle) {
            layouted();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the previous x minus the current x, so it is negative while the finger
        // moves right, toward earlier items.
        if ((distanceX < 0 && !canTouchLeft) || (distanceX > 0 && !canTouchRight)) {
            return true;
        } else {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

            // pointToPosition gives -1 when no child is under the tap. A valid tap clicks the
            // tapped item through Gallery's performItemClick, bypassing the override below, which
            // always clicks position.
            int index = pointToPosition((int) e.getX(), (int) e.getY());
            if (index < 0 || index > getCount() - 1) {
                return true;
            }
            View view = getChildAt(index - getFirstVisiblePosition());
            return super.performItemClick(view, index, getAdapter().getItemId(index));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The band measurement on the first transformation pass reads this centre.
        mCoveflowCenter = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The adapter is notified on every visibility change, so bound views can re-read
        // isNeedGetImage.
        if (visibility == View.VISIBLE)
            isNeedGetImage = true;
        if (getAdapter() != null) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public boolean performItemClick(View view, int pos, long id) {
        int pos2 = getFirstVisiblePosition();
        // Ignores its arguments and clicks the focused item, position, using its visible child.
        return super.performItemClick(getChildAt(position - pos2), position, getAdapter().getItemId(position));
    }

    Runnable scrollRunnable = new KeyScrollEndTask(this);

    public Runnable notifylistener = new NotifyListenerTask(this);

    Runnable scrolling = new ScrollingTask(this);

    public void reset() {
        // After clamping, the gallery selects slideNotRotateNumber while position is 0.
        position = 0;
        this.setSelection(position);
    }

    public void setAlpha(int alpha) {

    }

    @Override
    public void setAnimationDuration(int animationDuration) {
        // Kept as the delay before scrolling runs after a selection.
        this.animationDuration = animationDuration;
        super.setAnimationDuration(animationDuration);
    }

    @Override
    protected void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }


    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setGreatWall(GreatWall wall) {
        this.wall = wall;
    }

    public void setMaxRotationAngle(int maxRotationAngle) {
        mMaxRotationAngle = maxRotationAngle;
    }

    public void setOnGalleryItemFocusListener(FocusMoveListener l) {
        listener = l;
    }


    @Override
    public void setSelection(int rawPosition) {
        // Records only the first request, and only in non-cycle mode.
        if (!isCycle && !isInited) {
            initPos = rawPosition;
            isInited = true;
        }
        if (getAdapter() != null) {
            super.setSelection(setRealSelectPosition(rawPosition));
        }
    }

    @Override
    public void setSelection(int rawPosition, boolean animate) {
        if (getAdapter() != null) {
            super.setSelection(setRealSelectPosition(rawPosition), animate);
        }
    }

    public void setShowItemCount(int count) {
        this.showItemCount = count;
    }

    public void setSidePicVisible(boolean sidePicVisible) {
        // With static transformations off, getChildStaticTransformation is not called, so items
        // draw flat and the band is not measured.
        if (sidePicVisible) {
            setStaticTransformationsEnabled(true);
        } else {
            setStaticTransformationsEnabled(false);
        }
    }

    @Override
    public void setSpacing(int spacing) {
        // Kept for the item pitch used in the band measurement and the rotation angle.
        this.spacing = spacing;
        super.setSpacing(spacing);
    }

    public void setStaticTransformations(boolean flag) {
        setStaticTransformationsEnabled(flag);
    }

    public void setXscale(float xscale) {
        this.xscale = xscale;
    }

    public void setmRefreshed(boolean mRefreshed) {
        // Returns to the first item and lets layouted run again.
        this.mRefreshed = mRefreshed;
        this.setSelection(0);
        this.isLayouted = false;
    }


    /** IGalleryFlow's form of the focus listener: the focused item's edges and the flow's scroll. */
    @Override
    public void setOnGalleryItemFocusListener(final OnGalleryFlowItemFocusListener l) {
        // Width and height become right and bottom edges, and the scroll offset is read at each
        // callback.
        listener = (view, id, pos, left, top, width, height) -> l.onGalleryFlowItemFocus(view, pos, left, top,
                top + height, left + width, getScrollX());
    }
}
