/*
 * For a pair of overlays, decides whether the newly requested one is refused, replaces the
 * existing one, or is shown beside it. It also gives each overlay type a layer number. Decisions
 * depend only on the two getViewType results. Types without a rule get KEEP_BOTH and layer 500.
 */
package com.letv.tv.control.letv.manager;

import com.letv.core.log.Logger;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.view.IPlayerControllerView;

/**
 * 播放器浮层显示策略的默认实现<br/>
 *
 */
public class PlayerViewPolicyImpl implements IPlayerViewPolicy {
    /**
     * 同一时间显示多个浮层的策略<br/>
     *
     * @param viewNext          被请求显示的浮层<br/>
     * @param viewCurrentBefore 之前已经显示的浮层<br/>
     * @return 是否可以被显示的策略<br/>
     */
    @Override
    public AddViewStrategy getAddViewStrategy(IPlayerControllerView viewNext,
                                              IPlayerControllerView viewCurrentBefore) {
        // This is only the starting value; every branch below assigns a strategy explicitly.
        AddViewStrategy strategy = AddViewStrategy.KEEP_BOTH;
        PlayerControllerViewType viewNextType = viewNext.getViewType();
        PlayerControllerViewType viewCurrentBeforeType = viewCurrentBefore.getViewType();
        // A menu replaces the control bar and the episode list, is refused while the loading
        // overlay is shown, and keeps everything else.
        if (viewNextType == PlayerControllerViewType.PLAYER_MENU) {//菜单
            switch (viewCurrentBeforeType) {
                case VIDEO_CONTROL:
                case BOTTOM_PLAYLIST://选集
                    strategy = AddViewStrategy.REMOVE_EXISTING;
                    break;
                case PLAY_LOADING://加载等待
                    strategy = AddViewStrategy.REFUSE;
                    break;
                default:
                    strategy = AddViewStrategy.KEEP_BOTH;
                    break;
            }
        } else if (viewNextType == PlayerControllerViewType.AD_TIP) {//广告提示
            switch (viewCurrentBeforeType) {
                case PLAY_LOADING://加载等待
                    strategy = AddViewStrategy.REMOVE_EXISTING;
                    break;
                default:
                    strategy = AddViewStrategy.KEEP_BOTH;
            }
        } else if (viewNextType == PlayerControllerViewType.VIP_VIDEO_BLOCK_SMALL) {//限制播放提示框
            strategy = AddViewStrategy.KEEP_BOTH;
        } else if (viewNextType == PlayerControllerViewType.VIP_TOP_TIP) {

            // Works as a whitelist: a VIP top tip is allowed only beside the video window, logo
            // and buffer views. Any other displayed overlay refuses it, including another VIP top
            // tip.
            switch (viewCurrentBeforeType) {
                case VIDEO_WINDOW:
                case VIDEO_LOGO:
                case VIDEO_BUFFER:
                    strategy = AddViewStrategy.KEEP_BOTH;
                    break;
                default:
                    strategy = AddViewStrategy.REFUSE;
                    break;
            }


        } else if (viewNextType == PlayerControllerViewType.RECOMMENDED_VIDEO) {//推荐影片
            // The reverse of the VIP rule: a recommended-video overlay keeps the window and logo
            // and is refused by a trial intercept. It removes every other overlay, for example a
            // pause overlay.
            switch (viewCurrentBeforeType) {
                case VIDEO_WINDOW:
                case VIDEO_LOGO:
                    strategy = AddViewStrategy.KEEP_BOTH;
                    break;
                case TRY_LOOK_INTERCEPT://试看拦截
                    strategy = AddViewStrategy.REFUSE;
                    break;
                default:
                    strategy = AddViewStrategy.REMOVE_EXISTING;
                    break;
            }
        } else if (viewNextType == PlayerControllerViewType.VIDEO_PAUSE) {//暂停
            // The pause overlay removes the buffering indicator and keeps the rest.
            switch (viewCurrentBeforeType) {
                case VIDEO_BUFFER://起播菊花
                    strategy = AddViewStrategy.REMOVE_EXISTING;
                    break;
                default:
                    strategy = AddViewStrategy.KEEP_BOTH;
                    break;
            }
        } else if (viewNextType == PlayerControllerViewType.VIDEO_CONTROL) {//播放控制进度条
            // The control bar removes the video logo and keeps the rest.
            switch (viewCurrentBeforeType) {
                case VIDEO_LOGO:
                    strategy = AddViewStrategy.REMOVE_EXISTING;
                    break;
                default:
                    strategy = AddViewStrategy.KEEP_BOTH;
                    break;
            }
        } else {
            strategy = AddViewStrategy.KEEP_BOTH;
        }
        return strategy;
    }

    /**
     * 获取浮层的图层值<br/>
     *
     * @param viewCurrent 当前浮层<br/>
     * @return 图层值<br/>
     */
    @Override
    public int getViewLayer(IPlayerControllerView viewCurrent) {
        // Unlisted types keep 500. This lies between the 190–245 band of the window, buffer,
        // control, menu and similar overlays and the 598–605 band used by the loading, tip, error,
        // end, exit and intercept overlays.
        int result = 500;
        if (viewCurrent == null) {
            // A null view gets layer 0 rather than throwing.
            result = 0;
            Logger.i("PlayerViewPolicyImpl", "getViewLayer view == null");
            return result;
        }
        PlayerControllerViewType type = viewCurrent.getViewType();
        switch (type) {
            case VIDEO_WINDOW://视频窗口在最下层
                result = 200;
                break;
            case VIDEO_BUFFER://影片缓冲标志
                result = 220;
                break;
            case VIDEO_PAUSE://暂停
                result = 231;
                break;
            case VIDEO_LOGO://视频标志
                result = 232;
                break;
            case VIDEO_CONTROL://播放控制进度条
                result = 211;
                break;
            case PLAY_LOADING://加载等待
                result = 600;
                break;
            case BOTTOM_PLAYLIST://选集列表
                result = 210;
                break;
            case PLAYER_MENU://菜单
                result = 212;
                break;
            case MULTI_VIDEO_PACK:
                result = 213;
                break;
            case HOME_SMALL_TIP:
                result = 598;
                break;
            case SMALL_WINDOW_LAYER_TIP:
                result = 599;
                break;
            case VIP_TOP_TIP://VIP影片
                result = 240;
                break;
            case RECOMMENDED_VIDEO://推荐影片
                result = 245;
                break;
            case AD_TIP://广告提示
                // AD_TIP and TRY_LOOK_TIP share the value 221.
                result = 221;
                break;
            case ALBUM_OVER://专辑播放完了
                result = 605;
                break;
            case VIDEO_OVER://视频播放完了
                result = 602;
                break;
            case VIDEO_ERROR://错误
                result = 601;
                break;
            case EXIT_TIP://退出提示
                result = 603;
                break;
            case TRY_LOOK_INTERCEPT://试看拦截
                result = 604;
                break;
            case TRY_LOOK_TIP://试看提示
                result = 221;
                break;
            case COURSE_PAID_DETAIL://课程菜单列表
                // There is no break here, but the fall-through only reaches default's break, so
                // the result stays 190.
                result = 190;
            default:
                break;
        }
        return result;
    }

}
