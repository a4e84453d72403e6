/*
 * Opens the music channel by broadcast: with no network it shows a toast and calls finish, and it
 * sends a channel-detail launch intent with both album ids at -1 and channel code music.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.letv.core.utils.SystemUtil;
import com.letv.core.view.LetvToast;

public class MusicActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (!SystemUtil.isNetworkAvailable(this))
        {
            LetvToast.makeText(this, "网络异常，请检查网络", Toast.LENGTH_LONG).show();
            finish();
        }
        Log.v("Z1", "MusicActivity-onCreate");
        Intent intent = new Intent("com.letv.external.launch.channeldetail");
        intent.putExtra("iptvalbumid", -1L);
        intent.putExtra("vrsalbumid", -1L);
        intent.putExtra("channelcode", "music");
        sendBroadcast(intent);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Finishing on every stop keeps the activity from being returned to.
        finish();
    }
}
