/*
 * Sends a broadcast asking another component to open the channel detail for the singer channel,
 * and finishes itself when stopped. Without a network it shows an error toast and calls finish.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.letv.core.utils.SystemUtil;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;

/**
 * 打开 singer 频道详情的入口
 * 
 */
public class IAmSingerActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SystemUtil.isNetworkAvailable(this)) {
            LetvToast.makeText(this,
                    getString(R.string.welcome_server_io_error),
                    Toast.LENGTH_LONG).show();
            finish();
        }
        Intent intent = new Intent("com.letv.external.launch.channeldetail");
        // Both album ids are -1, so only the channel code identifies the target.
        intent.putExtra("iptvalbumid", -1L);
        intent.putExtra("vrsalbumid", -1L);
        intent.putExtra("channelcode", "singer");
        sendBroadcast(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop keeps this entry screen from staying in the back stack.
        finish();
    }
}
