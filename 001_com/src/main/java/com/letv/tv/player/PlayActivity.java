package com.letv.tv.player;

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
}
