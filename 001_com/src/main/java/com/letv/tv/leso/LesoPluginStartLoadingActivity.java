/*
 * Shows a progress dialog while plugin 111 loads, then starts it through LesoPluginStartUtils and
 * closes itself. LesoPluginStartUtils.startLesoPlugin opens this activity when the plugin is not
 * ready yet. onPrepared then calls back into that same method, which now finds the plugin.
 * Dismissing the dialog, stopping the activity, a load error and a successful start all end in
 * finish.
 */
package com.letv.tv.leso;

import android.os.Bundle;

import com.letv.core.log.Logger;
import com.letv.tv.R;
import com.letv.tv.activity.LetvBackActvity;
import com.letv.tv.common.plugin.PluginLoadListener;
import com.letv.tv.common.plugin.PluginManager;
import com.letv.tv.uidesign.LetvToast;
import com.letv.tv.uidesign.view.LetvProgressDialog;

public class LesoPluginStartLoadingActivity extends LetvBackActvity{

	private static final String TAG = "LesoPluginStartLoadingActivity";
	
	private LetvProgressDialog mLoadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLoadingDialog = new LetvProgressDialog(this);
		mLoadingDialog.show();
		// Dismissing the dialog finishes the activity, and finish in turn dismisses the dialog;
		// closeLoadingDialog clears the field so that this loop stops after one round.
		mLoadingDialog.setOnDismissListener(dialog -> finish());

        PluginManager.getInstance().loadPluginApi(111, new PluginLoadListener() {
            @Override
            public void onPrepared(int type, Object obj) {
                // The load may complete after the user has left, so starting the plugin from a
                // destroyed or finishing activity is skipped.
                if (isDestroyed || isFinishing()) {
                    return;
                }
                Logger.i(TAG, "load Plugin onPrepared, id= " + type);
                LesoPluginStartUtils.startLesoPlugin(LesoPluginStartLoadingActivity.this, null);
                LesoPluginStartLoadingActivity.this.finish();
            }
            @Override
            public void onError(int type, String msg) {
                Logger.i(TAG, "load Plugin onError, id= " + type + ", msg= " + msg);
                LetvToast.makeText(LesoPluginStartLoadingActivity.this, R.string.lechild_plugin_load_failed,
						1).show();
                LesoPluginStartLoadingActivity.this.finish();
            }
        });
	}

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen cancels the wait, and a late onPrepared then returns early on the
        // isFinishing check.
        finish();
    }

    @Override
    public void finish() {
        closeLoadingDialog();
        super.finish();
    }

    private void closeLoadingDialog() {
		if (mLoadingDialog != null) {
			try {
				mLoadingDialog.dismiss();
				mLoadingDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
