/*
 * Supplies menu column type 2, listing the streams from the current video auth info. The stream
 * reported as current becomes the default item. A new auth result rebuilds the list, except when
 * the auth came from a stream switch. A click is rejected with a toast for a charged stream when
 * the user has no VIP membership. Otherwise it asks the auth control to switch streams and saves
 * the chosen stream as the stored default.
 */
package com.letv.tv.control.letv.controller.menu;

import com.letv.core.model.StreamCode;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.base.PlayerMenuConfig;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.uidesign.LetvToast;

import java.util.ArrayList;
import java.util.List;

public class PlayerMenuStreamController extends BasePlayerController {
    private IVideoAuthControl mVideoAuthControl;
    private IPlayerMenuBarControl mPlayerMenuBarControl;

    // 不会变
    private final int PlayerMenuType = 2;

    /**
     * Null means the list is rebuilt on the next getList call.
     */
    private List<MenuVideoStreamItem> mMenuItemList = null;
    private MenuVideoStreamItem defItem = null;

    /**
     * Stream taken from the latest auth result. resetDefStreamItem compares each stream against
     * it.
     */
    private StreamCode initStreamCode;

    private final IPlayerMenuCallback mPlayerMenuCallback = new IPlayerMenuCallback() {

        @Override
        public boolean shouldShown() {
            return true;
        }

        @Override
        public List getList() {
            if (null == mMenuItemList) {
                initMenuItemList();
            }
            return mMenuItemList;
        }

        @Override
        public int getDefIndex() {
            // Returns -1 when no listed stream matched initStreamCode, including when the list is
            // empty.
            return (defItem != null) ? defItem.getIndex() : -1;
        }

        @Override
        public int getMenuIconResId(boolean forSelected) {
            return forSelected ? R.drawable.player_menu_column_icon_stream_focused : R.drawable.player_menu_column_icon_stream;
        }

        @Override
        public void onSelected(MenuBaseItem menuItem) {

        }

        @Override
        public void onClicked(MenuBaseItem menuItem) {
            MenuVideoStreamItem streamItem = (MenuVideoStreamItem) menuItem;
            trySwitchVideoStream(streamItem);
            defItem = streamItem;
            // The new default is remembered locally for getDefIndex and stored through
            // PlayerMenuConfig.
            PlayerMenuConfig.setDefStreamCode(defItem.getStreamCode());
        }

        @Override
        public boolean trySwitchMenuItem(MenuBaseItem menuItem) {
            boolean ret = true;
            // Only a charge flag of exactly "1" counts as charged. Returning false keeps the old
            // default in place.
            if (!LeLoginUtils.isLetvVip() && "1".equals(((MenuVideoStreamItem)menuItem).getStreamCode().getIfCharge())) {
                LetvToast.showToast(ResUtils.getString(R.string.player_tip_video_error_prompt_vip_stream));
                ret = false;
            }
            return  ret;
        }
    };

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        mVideoAuthControl = getControllerManager().getLocalService(IVideoAuthControl.class);
        mPlayerMenuBarControl = getControllerManager().getLocalService(IPlayerMenuBarControl.class);
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
        // videoauth的切码流 不需要重新做菜单
        if (getPlayerInfoHelper().getVideoAuthType() == PlayerEnum.VideoAuthType.STREAM_SWITCH) {
            return;
        }

        super.onGetVideoAuthInfo(videoAuthInfo);
        // Both fields are cleared before rebuilding. Otherwise the previous video's defItem would
        // block resetDefStreamItem from choosing a new one.
        mMenuItemList = null;
        defItem = null;
        initStreamCode = videoAuthInfo.getCurStream();
        initMenuItemList();
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        // Requires onControllerGetService to have already fetched the bar control.
        mPlayerMenuBarControl.registerMenuCallback(PlayerMenuType, mPlayerMenuCallback);
    }

    private void initMenuItemList() {
        mMenuItemList = new ArrayList<MenuVideoStreamItem>();
        final VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
        // Missing auth info or streams leave an empty list, and the column then shows no items.
        if (null != videoAuthInfo && null != videoAuthInfo.getStreams()) {
            List<StreamCode> streamCodeList = videoAuthInfo.getStreams();
            for (int index = 0; index < streamCodeList.size(); index++) {
                // Each item's index is its position in the stream list, which is what getDefIndex
                // reports.
                MenuVideoStreamItem streamItem = new MenuVideoStreamItem(streamCodeList.get(index), index);
                resetDefStreamItem(streamItem);
                mMenuItemList.add(streamItem);
            }
        }
    }

    private void resetDefStreamItem(MenuVideoStreamItem item) {
        // Only the first equal stream becomes the default. The bar is then asked to move its
        // highlight to it.
        if (null == defItem && item.getStreamCode().equals(initStreamCode)) {
            defItem = item;
            mPlayerMenuBarControl.resetDefItemIndex(PlayerMenuType);
        }
    }

    private void trySwitchVideoStream(MenuVideoStreamItem menuItem) {
        mVideoAuthControl.trySwitchVideoStream(menuItem.getStreamCode());
    }
}
