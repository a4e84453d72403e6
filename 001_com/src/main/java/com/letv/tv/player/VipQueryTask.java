package com.letv.tv.player;

import com.letv.tv.dao.UserDAO;
import com.letv.tv.model.VipInfoResponse;
import com.letv.tv.utils.LoginUtils;

/** The signed-in user's VIP facts (UserDAO), off the main thread, kept by the screen. */
class VipQueryTask implements Runnable {
    private final PlayFragFor350 frag;

    VipQueryTask(PlayFragFor350 frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Signed-out users are not queried, and vipInfo keeps its earlier value.
        if (frag.activity == null || !LoginUtils.isLogin(frag.activity)) {
            return;
        }
        final VipInfoResponse info = new UserDAO(frag.activity).getVipInfo(LoginUtils.getUsername(frag.activity),
                LoginUtils.getLoginTime(frag.activity));
        // Stored through the handler so that vipInfo is only written on that handler's thread.
        frag.handler6.post(new Runnable() {
            @Override
            public void run() {
                frag.vipInfo = info;
            }
        });
    }
}
