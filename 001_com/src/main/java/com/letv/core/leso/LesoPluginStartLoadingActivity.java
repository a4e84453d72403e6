/*
 * Shows a progress dialog while PluginManager loads the plugin API. On success it hands off to
 * LesoPluginStartUtils.startLesoPlugin; on error it shows a toast. Each path ends in finish,
 * including dismissal of the dialog and onStop, and finish closes the dialog before the activity
 * goes away.
 */
package com.letv.core.leso;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.letv.core.R;
import com.letv.core.log.Logger;
import com.letv.core.utils.FileUtils;
import com.letv.core.view.LetvProgressDialog;
import com.letv.core.view.LetvToast;

public class LesoPluginStartLoadingActivity extends Activity {
    private static final String TAG = "LesoPluginStartLoadingActivity";
    /**
     * Compared against FileUtils.getAvailaleSize(): below it the error toast uses
     * plugin_init_failed, otherwise lechild_plugin_load_failed.
     */
    public static final int MINSIZE = 50;
    private LetvProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LetvProgressDialog(this);
        mLoadingDialog.show();
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        // If the API is already cached, loadPluginApi calls onPrepared at once, inside onCreate;
        // otherwise the listener is stored and called later by PluginManager.
        PluginManager.getInstance().loadPluginApi(new PluginLoadListener() {
            @Override
            public void onPrepared(Object pPluginApi) {
                Logger.i(TAG, "load Plugin onPrepared");
                // A null intent is fine here because, once the API exists, startLesoPlugin builds
                // its own intent for the launch call.
                LesoPluginStartUtils.startLesoPlugin(LesoPluginStartLoadingActivity.this, null);
                finish();
                return;
            }

            @Override
            public void onError(String msg) {
                Logger.i(TAG, "load Plugin onError, msg= " + msg);
                if (FileUtils.getAvailaleSize() < ((long) MINSIZE)) {
                    LetvToast.makeText(LesoPluginStartLoadingActivity.this, getString(R.string.plugin_init_failed), Toast.LENGTH_LONG).show();
                } else {
                    LetvToast.makeText(LesoPluginStartLoadingActivity.this, R.string.lechild_plugin_load_failed, Toast.LENGTH_LONG).show();
                }
                finish();
                return;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    public void finish() {
        closeLoadingDialog();
        super.finish();
    }

    private void closeLoadingDialog() {
        // The field is nulled after dismissing, so the later finish calls from onStop, the dismiss
        // listener or the callbacks skip it once it is cleared.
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
