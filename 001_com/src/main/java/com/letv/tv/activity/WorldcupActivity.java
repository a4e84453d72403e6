/*
 * Hands off to the channel detail screen by broadcasting a launch intent for the worldcup channel,
 * with both album ids set to -1, and shows an error toast and finishes when there is no network.
 * It has no screen of its own: onStop finishes it, so leaving it never returns to it.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.letv.core.view.LetvToast;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.R;

public class WorldcupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SystemUtil.isNetworkAvailable(WorldcupActivity.this)) {
            LetvToast.makeText(WorldcupActivity.this, WorldcupActivity.this.getString(R.string.welcome_server_io_error), Toast.LENGTH_LONG).show();
            finish();
        }
        Intent intent = new Intent("com.letv.external.launch.channeldetail");
        intent.putExtra("iptvalbumid", -1L);
        intent.putExtra("vrsalbumid", -1L);
        intent.putExtra("channelcode", "worldcup");
        sendBroadcast(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
