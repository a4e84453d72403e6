/*
 * Floating controller that shows the menu bar and routes its clicks and selections to the callback
 * registered for each menu type. It publishes itself as the IPlayerMenuBarControl service, which
 * other controllers use to register their columns and refresh default items. The menu key opens
 * the bar only between a prepared player and the next video auth. The bar is hidden on auth start,
 * screen change, Back, or a click. While the bar is shown, arrow keys are forwarded to
 * PlayerMenuBarHelper and stop the auto-hide timer.
 */
package com.letv.tv.control.letv.controller.menu;

import android.view.KeyEvent;
import android.view.View;

import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.view.IPlayerControllerView;

public class PlayerMenuController extends BasePlayerFloatingController implements IPlayerMenuBarControl {
    /**
     * Set to true once the player is prepared, and cleared when a new video auth starts.
     * tryShowMenuBar checks it.
     */
    private boolean canShow = false;
    private PlayerMenuBarHelper mPlayerMenuBarHelper;

    /**
     * Shared by every column. The item's menu type selects both the callback and the column to
     * update.
     */
    private final PlayerMenuBarHelper.PlayerMenuBarHelperCallback playerMenuBarHelperCallback = new PlayerMenuBarHelper.PlayerMenuBarHelperCallback() {
        @Override
        public void onClick(MenuBaseItem menuBaseItem, int i) {
            log("onClick  index :" + i + " , item :" + menuBaseItem);
            final IPlayerMenuCallback callback = getPlayerMenuBarHelper().getMenuCallback(menuBaseItem.getMenuType());
            final MenuWheelDecoration menuWheelDecoration = getPlayerMenuBarHelper().getMenuDecoration(menuBaseItem.getMenuType());
            if (null == callback || null == menuWheelDecoration) {
                log("onClick  callback or decoration is null");
                hideMenuBar();
                return;
            }

            // menu type 5 is handled even when the default item is clicked again
            if (callback.getDefIndex() != i || menuBaseItem.getMenuType() == 5) {
                // Runs when a different item is clicked, or for type 5 even on its current
                // default. For example, with default index 1, clicking index 1 in type 2 does
                // nothing and the bar stays open.
                hideMenuBar();
                // The callback may refuse the switch, for example for a charged stream. The bar is
                // already hidden, and the default highlight stays where it was.
                if (callback.trySwitchMenuItem(menuBaseItem)) {
                    callback.onClicked(menuBaseItem);
                    menuWheelDecoration.updateDefItemIndex(i);
                }
            }
        }

        @Override
        public void onSelect(MenuBaseItem menuBaseItem, int i) {
            // Moving through a wheel keeps the bar from auto-hiding.
            stopAutoHide();
            log("onSelect  index :" + i + " , item :" + menuBaseItem);
            final IPlayerMenuCallback callback = getPlayerMenuBarHelper().getMenuCallback(menuBaseItem.getMenuType());
            final MenuWheelDecoration menuWheelDecoration = getPlayerMenuBarHelper().getMenuDecoration(menuBaseItem.getMenuType());
            if (null == callback || null == menuWheelDecoration) {
                return;
            }

            callback.onSelected(menuBaseItem);
        }
    };

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        // Makes this controller reachable by other controllers looking up IPlayerMenuBarControl,
        // where they call registerMenuCallback.
        getServiceManager().registerLocalService(IPlayerMenuBarControl.class, this);
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();

        getServiceManager().unregisterLocalService(IPlayerMenuBarControl.class, this);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        // The bar is hidden and blocked until onMediaPlayerPrepared runs for the new video.
        hideMenuBar();
        canShow = false;
    }

    @Override
    public void onMediaPlayerPrepared() {
        super.onMediaPlayerPrepared();
        canShow = true;
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldType,
                                     PlayerEnum.PlayerScreenType curType) {
        super.onVideoScreenChanged(oldType, curType);
        hideMenuBar();
    }

    @Override
    public void registerMenuCallback(int menuType, IPlayerMenuCallback callback) {
        getPlayerMenuBarHelper().registerCallback(menuType, callback);
    }

    @Override
    public void resetDefItemIndex(int menuType) {
        // Moves the column's highlight to whatever the callback now reports as default. This does
        // nothing if the column has not been built yet.
        final IPlayerMenuCallback callback = getPlayerMenuBarHelper().getMenuCallback(menuType);
        final MenuWheelDecoration menuWheelDecoration = getPlayerMenuBarHelper().getMenuDecoration(menuType);
        if (null == callback || null == menuWheelDecoration) {
            return;
        }
        menuWheelDecoration.updateDefItemIndex(callback.getDefIndex());
    }

    /**
     * Created lazily. Registrations from other controllers' onControllerStart therefore work even
     * before the bar is ever shown.
     */
    private PlayerMenuBarHelper getPlayerMenuBarHelper() {
        if (null == mPlayerMenuBarHelper) {
            mPlayerMenuBarHelper = new PlayerMenuBarHelper(getContext(), playerMenuBarHelperCallback);
            mPlayerMenuBarHelper.initMenuColumnList();
        }

        return mPlayerMenuBarHelper;
    }

    @Override
    public void onVideoWindowKeyUp(int keyCode) {
        super.onVideoWindowKeyUp(keyCode);
        // Reacts to the menu key's key-up only, and only when the base controller allows the menu
        // key.
        if (KeyEvent.KEYCODE_MENU == keyCode && isMenuKeyAllowed()) {
            tryShowMenuBar();
        }
    }
    private void tryShowMenuBar() {
        if (canShow) {
            showMenuBar();
        }
    }

    @Override
    public void onViewDisplayed(Class viewClass, PlayerControllerViewType viewType) {
        // Gives the bar focus so that the wheels receive subsequent key events.
        mMenuControllerView.getView().requestFocus();
    }

    @Override
    public int getDelayHideTime() {
        // Auto-hide delay value of 8000.
        return 8 * 1000;
    }

    private interface IMenuControllerView extends IPlayerControllerView {
    }

    private final IMenuControllerView mMenuControllerView = new IMenuControllerView() {
        @Override
        public View getView() {
            // Calling getView builds the bar through the helper on first use.
            return getPlayerMenuBarHelper().getMenuBar();
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.PLAYER_MENU;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(final KeyEvent event) {
            PlayerEnum.KeyEventHandlerType handlerType = PlayerEnum.KeyEventHandlerType.NONE;
            // Leaves all keys unhandled while a panel is showing or locked.
            if (isPanelShowing() || isPanelLocked()) {
                return handlerType;
            }

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    handlerType = PlayerEnum.KeyEventHandlerType.SELF;
                    // Back is always consumed, but the bar hides only on key-up.
                    if (KeyEvent.ACTION_UP == event.getAction()) {
                        hideMenuBar();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT:

                    if (KeyEvent.ACTION_DOWN == event.getAction()) {
                        stopAutoHide();
                    }
                    // Uses the field directly. This relies on getView having already created the
                    // helper when the bar was displayed.
                    mPlayerMenuBarHelper.dealKeyEvent(event);
                    handlerType = PlayerEnum.KeyEventHandlerType.SELF;
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:

                    // Center and Enter are returned as SYSTEM rather than SELF. Any other key
                    // stays NONE.
                    handlerType = PlayerEnum.KeyEventHandlerType.SYSTEM;
                    break;
            }

            return handlerType;
        }

    };

    @Override
    public Class getControllerViewClass() {
        return IMenuControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mMenuControllerView;
    }

}
