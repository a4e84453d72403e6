package com.letv.leso.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.letv.core.activity.LetvActivity;

public abstract class LesoBaseActivity extends LetvActivity {

	protected boolean voiceReceiverEnabled = true;

	protected boolean connectivityReceiverEnabled = true;
	
	private final BroadcastReceiver voiceReceiver = new VoiceReceiver(this);

	private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	
	StateCallback callback;

	/** Set once the activity is destroyed, so late download and load results are dropped. */
	protected boolean destroyed;
	
	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering a receiver that was never registered throws, so failures are only logged.
		try {
			if (voiceReceiverEnabled) {
				unregisterReceiver(voiceReceiver);
			}
			if (connectivityReceiverEnabled) {
				unregisterReceiver(connectivityReceiver);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// One filter is shared, so the connectivity receiver also gets the voice actions when both
		// are enabled.
		IntentFilter intentFilter = new IntentFilter();
		if (voiceReceiverEnabled) {
			intentFilter.addAction("com.letv.start.voice");
			intentFilter.addAction("com.letv.stop.voice");
			registerReceiver(voiceReceiver, intentFilter);
		}
		if (connectivityReceiverEnabled) {
			intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			registerReceiver(connectivityReceiver, intentFilter);
		}
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	/** Called once the layout is set: the focus frame moves onto the layout's focused view. */
	protected void afterSetContentView() {
		updateFocusView();
	}

	/** Called before a dialog opens over the page: the page's focus frame hides under it. */
	protected void beforeShowDialog() {
		hideFocusView();
	}
}
