/*
 * Declares the try-look operations other controllers fetch as a local service: payment jumps from
 * two entry points, a timeline hook and an intercept-visible query.
 */
package com.letv.tv.control.letv.controller.trylook;

import com.letv.tv.control.letv.callback.PlayerEnum;

public interface ITryLookControl {
    void doLePayJumpFromDetail(PlayerEnum.PromotionType type);

    void doLePayJumpFromPlayer(PlayerEnum.PromotionType type);

    void addTimeLine(boolean start);

    /** 是否显示了试看拦截页面 */
    boolean isShowInterceptView();

}
