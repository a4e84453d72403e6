/*
 * Root container for the player that keeps controller views in a list sorted by the layer an
 * IPlayerViewPolicy gives them, and uses that list both to order drawing and to route key events.
 * addControllerView inserts by layer and attaches the view, getChildDrawingOrder draws the list
 * bottom-up, and doHandlerDispatchKeyEvent asks it top-down. setViewPolicy must be called before
 * any controller is added. Focus changes fan out to every listener registered through
 * setOnFocusChangeListener, and dispatchDraw can clip everything to rounded corners.
 */
package com.letv.tv.control.letv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.core.log.Logger;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.manager.IPlayerViewPolicy;

import java.util.ArrayList;
import java.util.List;

public class PlayerRootOrderedView extends RelativeLayout {

    private static final String TAG = "PlayerRootOrderedView";

    /**
     * When true, dispatchDraw clips to a rounded rect; radii, if set, replaces the uniform
     * angleSize.
     */
    private boolean needAngle = false;

    private float[] radii;

    public static final int angleSize = ResUtils.getDimensionPixelSize(R.dimen.dimen_16dp);//圆角大小

    /**
     * Scratch lists reused by getChildDrawingOrder, cleared at the start of each call.
     */
    private final ArrayList<Integer> mOtherIndices = new ArrayList<>();
    private final ArrayList<Integer> mOrderedIndices = new ArrayList<>();
    /**
     * Sorted by ascending layer; a view of an equal layer goes after the ones already there.
     */
    private final ArrayList<IPlayerControllerView> mOrderedViews = new ArrayList<>();

    protected IPlayerViewPolicy viewPolicy;
    /**
     * Changed only through onFocusChange(boolean), not by the view's real Android focus.
     */
    private boolean smallWindowHasFocus = false;

    public PlayerRootOrderedView(Context context) {
        super(context);
        initView();
    }

    public PlayerRootOrderedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerRootOrderedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    //增加焦点监听
    private final List<OnFocusChangeListener> mFocusChangeListeners = new ArrayList<>();

    private void initView() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setChildrenDrawingOrderEnabled(true);
        this.setTag(R.id.le_player_root_view, true);
        // The super slot holds the internal fan-out listener; the overridden
        // setOnFocusChangeListener adds to the list instead, so outside callers never replace it.
        super.setOnFocusChangeListener(mFocusChangeListener);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        for (OnFocusChangeListener listener : mFocusChangeListeners) {
            if (listener != null && listener == l) {
                return;
            }
        }
        mFocusChangeListeners.add(l);
    }

    /**
     * Removes the first identical instance and returns at once, because going on iterating after
     * remove would throw ConcurrentModificationException.
     */
    public void unsetOnFocusChangeListener(OnFocusChangeListener l) {
        for (OnFocusChangeListener listener : mFocusChangeListeners) {
            if (listener != null && listener == l) {
                mFocusChangeListeners.remove(listener);
                return;
            }
        }
    }

    /**
     * getOnFocusChangeListener returns the fan-out listener set in initView, so this reaches every
     * registered listener.
     */
    public void onFocusChange(boolean focus) {
        smallWindowHasFocus = focus;
        Logger.i(TAG, "onSmallWindowFocusChange :" + focus);
        if (getOnFocusChangeListener() != null) {
            getOnFocusChangeListener().onFocusChange(this, focus);
        }
    }

    public boolean isSmallWindowHasFocus() {
        return smallWindowHasFocus;
    }

    public void setViewPolicy(IPlayerViewPolicy viewPolicy) {
        this.viewPolicy = viewPolicy;
    }

    /**
     * Builds a root that fills its parent; its view policy still has to be set before adding
     * controllers.
     */
    public static PlayerRootOrderedView buildRootView(Context context) {
        PlayerRootOrderedView root = new PlayerRootOrderedView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(lp);
        return root;
    }

    /**
     * Returns false and leaves the list untouched when the controller has no view. Otherwise the
     * controller goes in at its layer position, and its view is detached from any old parent
     * first, since addView throws for a view that already has one. The child index from addView
     * does not matter; drawing order comes from getChildDrawingOrder.
     */
    public boolean addControllerView(IPlayerControllerView view) {
        View childRoot = view.getView();
        boolean result = false;
        Logger.i(TAG, "addControllerView  viewType :" + view.getViewType());
        if (childRoot != null) {
            int pos = getInsertPos(view);
            mOrderedViews.add(pos, view);
            if (childRoot.getParent() != null) {

                ((ViewGroup) childRoot.getParent()).removeView(childRoot);
            }
            addView(childRoot);
            result = true;
        }
        return result;
    }

    public void removeControllerView(IPlayerControllerView view) {
        mOrderedViews.remove(view);
        View childRoot = view.getView();
        Logger.i(TAG, "removeControllerView  viewType :" + view.getViewType());

        if (childRoot != null) {
            removeView(childRoot);
        }
    }

    /**
     * Stops at the first entry with a strictly greater layer, so the new view lands after all
     * lower or equal layers. Layers [1,2,2,5] with a new layer 2 give position 3; an empty list
     * gives 0. Uses viewPolicy directly, so it must be set.
     */
    public int getInsertPos(IPlayerControllerView view) {
        int i = 0;
        int viewLayer = viewPolicy.getViewLayer(view);
        for (; i < mOrderedViews.size(); i++) {
            if (viewPolicy.getViewLayer(mOrderedViews.get(i))
                    <= viewLayer) {
            } else {
                break;
            }
        }
        return i;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        mOtherIndices.clear();

        mOrderedIndices.clear();
        for (int j = 0; j < childCount; j++)
            mOtherIndices.add(j);

        for (int t = 0; t < mOrderedViews.size(); t++) {
            View child = mOrderedViews.get(t).getView();
            if (child != null) {
                int idx = indexOfChild(child);
                // Skips controllers whose view is not a child of this container.
                if (idx >= 0) {
                    // Integer.valueOf makes this remove the value idx, not the element at position
                    // idx.
                    mOtherIndices.remove(Integer.valueOf(idx));
                    mOrderedIndices.add(Integer.valueOf(idx));
                }
            }
        }
        mOrderedIndices.addAll(mOtherIndices);
        return mOrderedIndices.get(i);
    }

    private void debugForShowOrderedViewList() {
        int len = mOrderedViews.size();
        Logger.i(TAG, "debugForShowOrderedViewList  len :" + len);
        for (int i = len - 1; i >= 0; i--) {//变成倒序输出
            Logger.i(TAG, " index :" + i + " , viewType :" + mOrderedViews.get(i).getViewType());
        }
    }

    /**
     * Walks from the highest layer down. SELF consumes the event and returns true; SYSTEM stops
     * the walk and returns false; null or NONE passes it to the next lower view. If no view
     * answers, the result is false. A MENU key-up also logs the list.
     */
    public boolean doHandlerDispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            debugForShowOrderedViewList();
        }
        for (int i = mOrderedViews.size() - 1; i >= 0; i--) {
            PlayerEnum.KeyEventHandlerType type = mOrderedViews.get(i).handlerKeyEvent(event);

            Logger.i(TAG, "doHandlerDispatchKeyEvent type :" + type + " , " + mOrderedViews.get(i).getViewType()
                    + " , " + event.getKeyCode() + " , " + event.getAction());

            if (type != null && type != PlayerEnum.KeyEventHandlerType.NONE) {
                if (type == PlayerEnum.KeyEventHandlerType.SELF) {
                    result = true;
                    break;
                } else if (type == PlayerEnum.KeyEventHandlerType.SYSTEM) {
                    result = false;
                    break;
                }
            }
        }
        Logger.i(TAG, "doHandlerDispatchKeyEvent :" + result);
        return result;
    }


    public void updateAngleState(boolean isNeedAngle) {
        this.needAngle = isNeedAngle;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            if (needAngle) {
                Path path = new Path();
                if (radii == null) {
                    path.addRoundRect(new RectF(0f, 0f, getMeasuredWidth(), getMeasuredHeight()), angleSize, angleSize, Path.Direction.CW);
                } else {
                    path.addRoundRect(new RectF(0f, 0f, getMeasuredWidth(), getMeasuredHeight()), radii, Path.Direction.CW);
                }
                // Forces bitmap filtering on every paint drawn into this canvas.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    canvas.clipPath(path);
                } else {
                    canvas.clipPath(path, Region.Op.REPLACE);
                }
            }
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Array in the form Path.addRoundRect takes, eight values as an x/y pair per corner; null
     * falls back to angleSize. It is used only while needAngle is true.
     */
    public void setRadii(float[] radiis) {
        this.radii = radiis;
    }

    /**
     * Installed in super by initView; passes each focus change to every non-null registered
     * listener in the order they were added.
     */
    private final OnFocusChangeListener mFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            for (OnFocusChangeListener listener : mFocusChangeListeners) {
                if (listener != null) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        }
    };
}
