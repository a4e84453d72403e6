package com.letv.search.plugin.util2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shared loading dialog of the detail screens. */
@RunWith(RobolectricTestRunner.class)
public class ProgressDialogHelperTest {

    @Test
    public void loadingShownAndClosedFromAWorkerBeforeTheUiThreadRunsStaysClosed() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogHelper.dismissProgressDialog(); // none left over from an earlier run
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                ProgressDialogHelper.showProgressDialog(activity, "loading");
                ProgressDialogHelper.dismissProgressDialog();
            }
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
    }
}
