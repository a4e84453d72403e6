/*
 * Launch-only Activity: on create it broadcasts a request for the singer channel detail page with
 * both album ids set to -1, and it finishes itself whenever it stops, so it does not remain in the
 * task.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.utils.SystemUtil;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;

public class IAmSingerActivity extends Activity {

	// 我是歌手ChannelCode
	private static final String CHANNEL_CODE = "channelcode";
	private static final String VRSALBUMID = "vrsalbumid";
	private static final String IPTVALBUMID = "iptvalbumid";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a network the error toast is shown and finish() is called.
		if (!SystemUtil.isNetworkAvailable(this)) {
			LetvToast.makeText(this,
					getString(R.string.welcome_server_io_error),
					1).show();
			finish();
		}
		Intent intent = new Intent("com.letv.external.launch.channeldetail");
		intent.putExtra(IPTVALBUMID, -1L);
		intent.putExtra(VRSALBUMID, -1L);
		intent.putExtra(CHANNEL_CODE, "singer");
		sendBroadcast(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		finish();
	}

}
