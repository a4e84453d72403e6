package com.letv.tv.player;

import android.app.Activity;

import com.letv.tv.utils.LoginUtils;

/**
 * After the account screen: the login is renewed by its token, then the album's collect state is
 * read again for the signed-in viewer (signed out, the menu shows it so).
 */
class LoginCheckTask implements Runnable {
    private final FunctionRecommendFrag frag;

    LoginCheckTask(FunctionRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        Activity activity = frag.getActivity();
        if (activity == null) {
            return;
        }
        // A failed token login is only logged. The collect state is still queried afterwards, then
        // for a signed-out viewer.
        try {
            LoginUtils.loginByToken(activity);
        } catch (Exception e) {
            frag.logger.error("loginByToken " + e);
        }
        FunctionRecommendFrag.queryCollectStatus(frag);
    }
}
