package com.letv.search.core.jump;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.bean.JumpBean;
import com.letv.search.core.jump.recode.BaseBuilder;
import com.letv.search.core.view.LetvToast;
import com.letv.search.plugin.R;

/**
 * A burrow whose target app is missing or older than the jump needs: the user is told which app
 * to install or upgrade, and the jump is not made.
 */
public class BurrowHandler {

    /**
     * Whether this machine may install a missing app in one step; the feature config turns it off
     * for the machines it lists.
     */
    private static boolean sSupportOnekeyInstall = true;

    /**
     * Static, so the value set here holds for every later burrow in the process.
     */
    public static void setSupportOnekeyInstall(boolean supportOnekeyInstall) {
        sSupportOnekeyInstall = supportOnekeyInstall;
    }

    public static void handleNoApp(JumpBean.Extension extension, int installState, Intent intent) {
        Context context = ContextHolder.getContext();
        // Any state other than low version, uninstalled included, gets the not-installed text.
        int text = installState == BaseBuilder.INSTALL_STATE_LOWVERSION
                ? R.string.burrow_app_low_version : R.string.burrow_app_not_installed;
        // The app name fills the text's placeholder, so the user sees which app is meant.
        LetvToast.makeText(context, context.getString(text, extension.getAppName()), Toast.LENGTH_LONG).show();
    }
}
