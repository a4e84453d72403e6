/*
 * Floating controller that shows a recommendation panel on back during playback and turns a
 * confirm on the panel's exit button into leaving the player. When video auth info arrives,
 * recommendations are requested on a background handler. The response fills the panel and reports
 * complete, empty or error to the IPlayCompletionRecommend service taken from the controller
 * manager. Once the player is prepared, back toggles the panel: one press pauses and shows it, the
 * next hides it and resumes. The panel is created in onControllerStart, which must run before auth
 * info arrives or back is pressed.
 */
package com.letv.tv.detail.activity.fullscreen;

import android.view.KeyEvent;

import com.letv.core.http.parameter.PlayExitRecommendParameter;
import com.letv.core.http.request.PlayExitRecommendRequest;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.model.PlayExitRecommendModel;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;

import java.util.List;

/**
 * 视频退出 推荐
 */
public class PlayerExitControllerForFullScreen extends BasePlayerFloatingController {
    /**
     * Last non-empty list returned by the server; it is also the list passed to the panel and the
     * service.
     */
    private List<PlayExitRecommendModel> mExitData;//推荐列表

    /**
     * Object the framework queries for the panel view, its type and key handling. getView returns
     * playRecommendLayout, which stays null until onControllerStart.
     */
    PlaerExitFloatingControllerView floatingControllerView = new PlaerExitFloatingControllerView() {

        @Override
        public android.view.View getView() {
            return playRecommendLayout;
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.RECOMMENDED_VIDEO;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            Logger.d("-------按键事件------" + event.getKeyCode());
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return PlayerEnum.KeyEventHandlerType.SYSTEM;
            } else {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT://向右键是否要交给系统处理
                    case KeyEvent.KEYCODE_DPAD_LEFT://向左键是否要交给系统处理
                        return PlayerEnum.KeyEventHandlerType.SYSTEM;

                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        //判断是点击退出按钮
                        if (playRecommendLayout.isExitBtnFocused()) {
                            //退出播放
                            getProcessStateCallback().onExitPlayer(PlayerEnum.ExitPlayerType.EXIT_BY_USER);
                            getControllerManager().exitPlayer();
                            getActivity().finish();
                        } else {
                            return PlayerEnum.KeyEventHandlerType.SYSTEM;
                        }
                        break;
                    // Unlisted keys, such as up or down, are consumed here and not passed on.
                    default:
                        break;
                }
                return PlayerEnum.KeyEventHandlerType.SELF;
            }
        }

    };
    /**
     * Focus highlight bound when the panel is shown and unbound when it is hidden by back.
     */
    private AbsFocusView mFocusView;
    private IPlayCompletionRecommend playCompletionRecommend;

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        playRecommendLayout = new PlayRecommendLayout(getActivity());
    }

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        // The result handlers below call into this service, so it must be set before a response
        // arrives.
        playCompletionRecommend = getControllerManager().getLocalService(IPlayCompletionRecommend.class);
    }

    @Override
    public void onGetVideoAuthInfo(final VideoAuthInfo authInfo) {
        super.onGetVideoAuthInfo(authInfo);
        playRecommendLayout.setVideoAuthInfo(authInfo);
        //播放推荐请求数据
        HandlerUtils.getSubHandler().post(new Runnable() {
            @Override
            public void run() {
                loadExitRecommendData(authInfo);
            }
        });
    }

    /**
     * 获取退出页面推荐数据
     */
    public void loadExitRecommendData(VideoAuthInfo authInfo) {
        String aid = authInfo.getAlbumId();
        String vid = authInfo.getVideoId();
        // Page size is ALBUM_RECOMMEND_NUM as text, "4".
        String pageNum = Integer.toString(PlayRecommendLayout.ALBUM_RECOMMEND_NUM);
        String cid = authInfo.getCategoryId();
        // errorType 0 with a non-null result counts as success. A success whose list is null or
        // empty goes to showEmptyError; any other outcome goes to showLoadError.
        PlayExitRecommendRequest request = new PlayExitRecommendRequest(ContextProvider.getApplication(), (errorType, exception, content, result) -> {
            if (errorType == 0 && result != null) {
                if (((CommonListResponse) result).getData() != null && !((CommonListResponse) result).getData().isEmpty()) {
                    mExitData = ((CommonListResponse<PlayExitRecommendModel>) result).getData();
                    showRecommendData(mExitData);
                } else {
                    showEmptyError();
                }
            } else {
                showLoadError();
            }
        });
        String accessId = "1";
        request.execute(new PlayExitRecommendParameter(aid, pageNum, cid, vid, accessId).combineParams());
    }

    /**
     * 显示推荐数据
     */
    void showRecommendData(List<PlayExitRecommendModel> data) {
        Logger.d("----------获取到推荐数据--------" + data.size());
        // Each load sets a new adapter on the grid, replacing any earlier one.
        playRecommendLayout.initAlbumPageGridView(data);
        //准备完成 回调
        playCompletionRecommend.loadDataComplete(data);
    }

    /**
     * 获取数据失败
     */
    void showLoadError() {
        playCompletionRecommend.loadDataError();
        Logger.d("---------获取数据失败");
    }

    /**
     * 数据为空
     */
    void showEmptyError() {
        playCompletionRecommend.loadDataEmpty();
        Logger.d("获取到推荐数据为空------------");
    }


    private PlayRecommendLayout playRecommendLayout;

    @Override
    public Class getControllerViewClass() {
        return PlaerExitFloatingControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return floatingControllerView;
    }

    /**
     * Set once the player is prepared and never reset in this class. Until then, back just
     * finishes the activity.
     */
    private boolean MediaPlayerPrepared = false;

    @Override
    public void onMediaPlayerPrepared(boolean isFullScreen) {
        super.onMediaPlayerPrepared(isFullScreen);
        MediaPlayerPrepared = true;
    }

    @Override
    protected boolean handleBackPressed() {
        Logger.d("-------返回按键处理------");
        // Example: prepared and panel hidden, so bind the focus view, show the panel, pause and
        // focus the exit button, returning true. The next press hides it, unbinds and resumes. If
        // showing fails, it returns false without pausing.
        if (MediaPlayerPrepared) {
            Logger.d("-------视频已经启播------");
            if (isFloatingViewShown()) {
                hideFloatingViewNow();
                if (mFocusView != null) {
                    mFocusView.unbindListener();
                }
                getPlayerControl2().startPlay(false);
            } else {
                //框架 默认的ui 样式 避免出现 黄框闪烁
                mFocusView = LeFocusUtil.bindFocusView(getActivity(), playRecommendLayout);
                if (showFloatingView() == BasePlayerFloatingController.ShowStateEnum.FAIL) {
                    return false;
                }
                getPlayerControl2().pausePlay(false);
                // Focus lands on the exit button, so an immediate confirm leaves the player.
                playRecommendLayout.exitBtnRequesFocus();
            }
        } else {
            Logger.d("-------视频未启播 或 不能播放------");
            getActivity().finish();
        }
        return true;
    }

    /**
     * Serves as the type of floatingControllerView and as the class returned by
     * getControllerViewClass.
     */
    private interface PlaerExitFloatingControllerView extends IPlayerControllerView {
    }
}
