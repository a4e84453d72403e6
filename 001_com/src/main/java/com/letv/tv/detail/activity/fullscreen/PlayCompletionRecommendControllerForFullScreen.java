/*
 * Shows a full-screen floating recommendation page when an album video finishes playing. The
 * controller registers itself as the IPlayCompletionRecommend local service so a loader can
 * deliver the recommended list, which it stores until playback ends. At play-over it shows the
 * floating view, binds focus to the layout and hands the stored list to
 * PlayCompletionRecommendLayout. The layout is created in onControllerStart, so auth info and
 * play-over events must come after start.
 */
package com.letv.tv.detail.activity.fullscreen;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.model.PlayExitRecommendModel;
import com.letv.core.utils.LeFocusUtil;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;

import java.util.List;

/*播放完毕后全屏推荐控制器*/
public class PlayCompletionRecommendControllerForFullScreen extends BasePlayerFloatingController implements IPlayCompletionRecommend {


    /**
     * getView returns playRecommendLayout, which stays null until onControllerStart has run.
     */
    PlaerExitFloatingControllerView exitFloatingControllerView = new PlaerExitFloatingControllerView() {

        @Override
        public View getView() {
            return playRecommendLayout;
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.RECOMMENDED_VIDEO;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            Logger.d("-------按键事件------"+event.getKeyCode());
            PlayerEnum.KeyEventHandlerType type;
            // Left, right, center and enter are marked SYSTEM so normal focus and click handling
            // reaches the recommendation grid.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    type = PlayerEnum.KeyEventHandlerType.SYSTEM;
                    break;
                case KeyEvent.KEYCODE_BACK:
                    Logger.d("-------返回按键处理------");
                    // Back finishes the hosting Activity directly, and SELF marks the key as
                    // consumed.
                    getActivity().finish();
                    type = PlayerEnum.KeyEventHandlerType.SELF;
                    break;
                default:
                    // All other keys, up and down included, are marked NONE.
                    type = PlayerEnum.KeyEventHandlerType.NONE;
                    break;
            }
            return type;
        }

    };

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        // A fresh layout is created on every start, replacing any earlier instance.
        playRecommendLayout = new PlayCompletionRecommendLayout(getActivity());
    }

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        // Registered under the interface class so data loaders can look up this controller as
        // their callback.
        getControllerManager().registerLocalService(IPlayCompletionRecommend.class, this);
    }


    private PlayCompletionRecommendLayout playRecommendLayout;

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo authInfo) {
        super.onGetVideoAuthInfo(authInfo);
        // Dereferences the layout without a check, so this only works after onControllerStart.
        playRecommendLayout.setVideoAuthInfo(authInfo);
    }

    private List<PlayExitRecommendModel> mExitData;

    @Override
    public void loadDataComplete(List<PlayExitRecommendModel> mExitData) {
        // Replaces any earlier list. The value is held until onAlbumVideoPlayOver passes it on.
        this.mExitData = mExitData;
    }

    @Override
    public void loadDataError() {
        // Only logs. mExitData keeps its previous value, which is null if nothing was loaded.
        Logger.d("---------获取数据失败");
    }

    @Override
    public void loadDataEmpty() {
        Logger.d("获取到推荐数据为空------------");
    }

    //播放完毕后使用此页面显示推荐数据
    @Override
    public void onAlbumVideoPlayOver() {
        super.onAlbumVideoPlayOver();

        // Order matters: show the floating view, bind focus to the layout, then fill the grid,
        // which also starts the auto-play countdown.
        showFloatingView();
        LeFocusUtil.bindFocusView(getActivity(), playRecommendLayout);
        playRecommendLayout.initAlbumPageGridView(mExitData);
    }





    @Override
    public Class getControllerViewClass() {

        // Returns the private marker interface class that identifies this floating view type.
        return PlaerExitFloatingControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return exitFloatingControllerView;
    }

    //推荐浮层的控制器视图类型
    private interface PlaerExitFloatingControllerView extends IPlayerControllerView {
    }
}
