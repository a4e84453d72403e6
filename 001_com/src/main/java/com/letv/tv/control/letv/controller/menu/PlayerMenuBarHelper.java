/*
 * Builds the menu bar as a row of wheel columns and moves focus between them with the left and
 * right keys. The bar is inflated once, on the first getMenuBar call. At that point, each menu
 * type in menuColumnList that has a registered callback reporting shouldShown gets a column, so
 * callbacks must be registered before that first call. Each column reports its list position when
 * it gains focus. Left/right key-ups use that position to find the neighbouring type's column and
 * request focus on it. All other keys are passed to the bar's view tree.
 */
package com.letv.tv.control.letv.controller.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.utils.LePlayerUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayerMenuBarHelper {

    /**
     * Position in menuColumnList (not a menu type) of the column that last gained focus. It starts
     * at 0 and is updated only by the focus listener set in reBuildMenuBar.
     */
    private int mCurrentMenuWheelDecoration = 0;

    private ViewGroup mMenuBarLayout; // 整个menu bar的布局
    private ViewGroup mMenuBarView; // menu bar 的布局

    private final Context mContext;
    /**
     * Fixed pixel width given to every column. Columns fill the bar's height.
     */
    private final int wheelViewWidth;

    private final int[] letvMenuColumnList = new int[]{
            2, //清晰度
            3, //画面调整
            5,
    };
    private final int[] tencentMenuColumnList = new int[]{
            2, //清晰度
            5,
    };
    /**
     * Menu types in left-to-right order. Indexes into this array are also the positions used by
     * focus navigation.
     */
    private  int[] menuColumnList=letvMenuColumnList;

    private final Map<Integer, IPlayerMenuCallback> mMenuCallbackMap = new HashMap<Integer, IPlayerMenuCallback>();
    private final Map<Integer, MenuWheelDecoration> mMenuWheelMap = new HashMap<Integer, MenuWheelDecoration>();

    private final PlayerMenuBarHelperCallback mPlayerMenuBarHelperCallback;

    public interface PlayerMenuBarHelperCallback extends WheelView.OnWheelViewListener {

    }

    /**
     * Takes effect only for a bar not yet built, because reBuildMenuBar runs once per helper.
     */
    public void initMenuColumnList(){
        menuColumnList=letvMenuColumnList;
    }
    public PlayerMenuBarHelper(final Context context, final PlayerMenuBarHelperCallback callback) {
        mContext = context;
        mPlayerMenuBarHelperCallback = callback;
        wheelViewWidth = ResUtils.getDimensionPixelSize(R.dimen.dimen_264dp);
    }

    public void registerCallback(final int type, final IPlayerMenuCallback callback) {
        mMenuCallbackMap.put(type, callback);
    }

    /**
     * Building happens only while mMenuBarLayout is null. A callback registered after the first
     * call never gets a column.
     */
    public View getMenuBar() {
        if (null == mMenuBarLayout) {
            buildMenuBarView();
            reBuildMenuBar();
        }
        return mMenuBarLayout;
    }

    public IPlayerMenuCallback getMenuCallback(final int menuType) {
        return mMenuCallbackMap.get(menuType);
    }

    public MenuWheelDecoration getMenuDecoration(final int menuType) {
        return mMenuWheelMap.get(menuType);
    }

    private void buildMenuBarView() {
        mMenuBarLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.player_controller_view_menu_bar, null);
        mMenuBarView = (ViewGroup) mMenuBarLayout.findViewById(R.id.player_menu_bar_layout);
    }

    private void reBuildMenuBar() {
        // build column
        MenuWheelDecoration view = null;
        // A skipped type leaves no column but still uses up its position. For example, if type 3
        // is skipped, type 5 keeps index 2.
        for (int index = 0, size = menuColumnList.length; index < size; index++) {
            final int menuType = menuColumnList[index];
            view = buildColumnView(mContext, menuType);
            if (null != view) {
                // column index matches the position in menuColumnList
                view.setIndex(index);
                view.setOnMenuLayoutFocus(new MenuWheelDecoration.onMenuLayoutFocus() {

                    @Override
                    public void onMenuLayoutOnFocus(int index) {
                        mCurrentMenuWheelDecoration = index;
                    }
                });
                // Keyed by menu type, so getMenuDecoration returns null for any type that produced
                // no column.
                mMenuWheelMap.put(menuType, view);
                mMenuBarView.addView(view);
            }
        }
    }

    /**
     * Returns null when the type has no registered callback or its callback says it should not be
     * shown. The caller then adds nothing.
     */
    private MenuWheelDecoration buildColumnView(final Context context, final int menuType) {
        final IPlayerMenuCallback callback = mMenuCallbackMap.get(menuType);
        if (null == callback) {
            return null;
        }
        if (!callback.shouldShown()) {
            return null;
        }
        final MenuWheelDecoration menuWheelDecoration = new MenuWheelDecoration(context);
        LinearLayout.LayoutParams decorationLayoutParams = new LinearLayout.LayoutParams(wheelViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        menuWheelDecoration.setLayoutParams(decorationLayoutParams);
        menuWheelDecoration.setLeftWidgetImg(callback.getMenuIconResId(false), callback.getMenuIconResId(true));
        final WheelView wheelView = menuWheelDecoration.getWheelView();
        // Java evaluates arguments left to right, so getList runs before getDefIndex. Callbacks
        // that build their list lazily have their default item set by then.
        wheelView.setWheelViewItemList(callback.getList(), callback.getDefIndex());
        // Every column reports clicks and selections to the same shared helper callback, which
        // tells columns apart by the item's menu type.
        wheelView.setOnWheelViewListener(mPlayerMenuBarHelperCallback);
        return menuWheelDecoration;
    }

    /**
     * Does nothing until the bar has been built.
     */
    public void dealKeyEvent(KeyEvent event) {
        if(null == mMenuBarLayout) {
            return;
        }

        // Left and right act only on key-up. Their key-down events are neither handled nor
        // dispatched to the bar.
        if(KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) {
            if(KeyEvent.ACTION_UP == event.getAction())
                dealFocusRight();
        } else if(KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()) {
            if(KeyEvent.ACTION_UP == event.getAction())
                dealFocusLeft();
        } else {
            mMenuBarLayout.dispatchKeyEvent(event);
        }
    }

    private View buildSeparateLineView(Context context) {
        View view = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LePlayerUtils.getScaleWidth(R.dimen.dimen_1dp), LePlayerUtils.getScaleHeight(R.dimen.dimen_266dp));
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        view.setBackgroundColor(ResUtils.getColor(R.color.color_player_menu_line));
        return view;
    }

    /**
     * From position 2 (type 5), this looks up type 3 at position 1. If that type has no column,
     * the lookup returns null and focus stays where it is. From position 0, nothing happens.
     */
    private void dealFocusLeft() {
        if(mCurrentMenuWheelDecoration - 1 >= 0) {
            final MenuWheelDecoration menuWheelDecoration = getMenuDecoration(menuColumnList[mCurrentMenuWheelDecoration - 1]);
            if(null == menuWheelDecoration)
                return;
            menuWheelDecoration.requestFocus();
        }
    }

    private void dealFocusRight() {
        // Bounded by menuColumnList.length, so from the last position a right press does nothing.
        if(mCurrentMenuWheelDecoration + 1 < menuColumnList.length) {
            final MenuWheelDecoration menuWheelDecoration = getMenuDecoration(menuColumnList[mCurrentMenuWheelDecoration + 1]);
            if(null == menuWheelDecoration)
                return;
            menuWheelDecoration.requestFocus();
        }
    }
}
