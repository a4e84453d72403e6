package com.letv.tv.player;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.core.log.Logger;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.R;
import com.letv.tv.activity.LetvBackActvity;
import com.letv.tv.activity.WelcomeActivity;
import com.letv.tv.cibn.CIBNAuthorityActivity;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.HandleExceptionUtils;
import com.letv.tv.view.LetvToast;

public class PlayActivity extends LetvBackActvity {
    /** A finish asked for while the welcome screen still loads; it ends the player instead of playing. */
    public boolean pendingFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not stop this method, so the launch below still runs without a network.
        if (!SystemUtil.isNetworkAvailable(this)) {
            LetvToast.makeText(this, this.getResources().getString(R.string.code_error_network_connect), 1).show();
            finish();
        }
        // External parameters from a previous launch are cleared before routing.
        ExternalParametersUtils.getInstance().clear();
        int external = getIntent().getIntExtra("external", 0);
        isStandalone = external == 1;
        fromLauncher = getIntent().hasCategory(Intent.CATEGORY_LAUNCHER);
        Intent intent = new Intent();
        boolean isRomCibnVerified = CIBNAuthorityActivity.isRomCIBNVerified();
        Logger.print("PlayActivity", "onCreate isRomCIBNVerified: " + isRomCibnVerified);
        // Unverified devices go to the authority screen first. The "external" marker is forwarded
        // only on this path.
        if (!isRomCibnVerified) {
            intent.setClass(PlayActivity.this, CIBNAuthorityActivity.class);
            if (external == 1) {
                intent.putExtra("external", 1);
            }
            startActivity(intent);
        } else {
            intent.setClass(this, WelcomeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** A failed request of the player's screens: the common error handling, its message shown. */
    public void handleException(Exception e) {
        new HandleExceptionUtils(this, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String message = msg.getData().getString("exception_message");
                if (message != null) {
                    LetvToast.makeText(PlayActivity.this, message, 1).show();
                }
            }
        }).handleException(e);
    }

    /** Plays what the intent asks for (its play model) through the player's action. */
    public void startPlay(Intent intent) {
        startActivity(new Intent(PlaySetting.PLAY_VIDEO_ACTION).putExtras(intent));
    }

    /** A screen over the player closed: the player's own view takes the focus back. */
    public void onSubFragmentClosed() {
        getWindow().getDecorView().requestFocus();
    }

    /** Leaves the player (the older web play and live screens end it this way). */
    public void exitPlay() {
        finish();
    }

    /*
     * The host of the oldest player's screens: they are fragments in the play_layout container,
     * each under its class name. The flags are the player's state across its screens.
     */
    /** The background live is loading: leaving the player then sends no loading broadcast. */
    public static boolean isbackgroudloading;
    /** The 3D hint is still to be shown; it is shown once. */
    public static boolean isShow3D = true;
    /** The player was started by another app ("external" 1), not from this app's pages. */
    public static boolean isStandalone;
    /** Started from the launcher: the live screen opens its channel bar and program list once. */
    public static boolean fromLauncher;
    public static boolean showChannelBar = true;
    public static boolean autoShowProgramList = true;

    /** The screen shown under this name (its class name), or null. */
    public Fragment getPlayFrag(String name) {
        return getFragmentManager().findFragmentByTag(name);
    }

    /** The screen on top of the player's container. */
    public Fragment getCurrentFragment() {
        return getFragmentManager().findFragmentById(R.id.play_layout);
    }

    public boolean isStartedExternally() {
        return isStandalone;
    }

    public boolean shouldFinish() {
        return isStartedExternally();
    }

    /** Back to the screen below the player's (its last fragment transaction undone). */
    public void backToPrevious() {
        FragmentNavigator.navigateBack(this);
    }

    public void onBackToDetail() {
        backToPrevious();
    }

    /** A screen of a player another app started: it goes, and so does the player. */
    public void handleExternalExit(Fragment fragment) {
        if (fragment != null) {
            FragmentNavigator.removeFragment(this, fragment);
        }
        exitPlay();
    }

    /**
     * A play address came (DataUtils): the video screen plays it, shown first when it is not, or
     * as a new screen when the request asks for one. 3D and Dolby streams get no m3u8 hint.
     */
    public void playAfterGetUrl(com.letv.tv.component.model.VideoPlayResponse response,
            com.letv.tv.model.PlayModel model, boolean is3d, boolean isdb, boolean isnew) {
        PlayFrag frag = (PlayFrag) getPlayFrag(PlayFrag.class.getName());
        if (frag == null || isnew) {
            frag = new PlayFrag();
            frag.setPlayModel(model);
            FragmentNavigator.showFragment(this, R.id.play_layout, frag, null, false);
            getFragmentManager().executePendingTransactions();
        }
        frag.onPlayResponse(response, model, is3d, isdb);
    }

    /** A video to buy (play type 3): the 350 screen shows it with its buy button. */
    public void startToFragFor350(com.letv.tv.model.PlayModel model,
            com.letv.tv.component.model.VideoPlayResponse response, boolean needPay, boolean offline) {
        PlayFragFor350 frag = (PlayFragFor350) getPlayFrag(PlayFragFor350.class.getName());
        if (frag == null) {
            frag = new PlayFragFor350();
            FragmentNavigator.showFragment(this, R.id.play_layout, frag, null, false);
        }
        getFragmentManager().executePendingTransactions();
        frag.setPlayModel(model);
        frag.applyPlayResponse(response, model, needPay, offline);
    }

    /** The live screens leave the player: the screen on top goes (its player stops with it). */
    public void closePlayer() {
        Fragment current = getCurrentFragment();
        if (current != null) {
            FragmentNavigator.removeFragment(this, current);
        }
    }
}
