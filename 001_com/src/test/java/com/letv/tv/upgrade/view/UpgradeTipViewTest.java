package com.letv.tv.upgrade.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.tv.upgrade.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTipViewTest {

    private UpgradeTipView view;

    @Before
    public void setUp() {
        view = new UpgradeTipView(RuntimeEnvironment.getApplication());
    }

    private UpgradeInfo info() {
        UpgradeInfo info = new UpgradeInfo();
        info.setDescription("<b>New</b> player");
        return info;
    }

    @Test
    public void forceUpgradeOffersNoWayOutButRecommendDoes() {
        // With null info the force tip shows nothing: the upgrade layout stays hidden after
        // loading.
        view.showLoadingTip();
        view.showForceUpgradeTip(null);
        assertEquals(View.GONE, view.findViewById(R.id.upgrade_layout).getVisibility());

        view.showForceUpgradeTip(info());
        assertEquals(View.VISIBLE, view.findViewById(R.id.upgrade_layout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.upgrade_progress).getVisibility());
        // The description is HTML; only its text, "New player", is shown.
        assertEquals("New player", ((TextView) view.findViewById(R.id.upgrade_tip_msg)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.upgrade_confirm_btn).getVisibility());
        // A forced upgrade shows no cancel button, so there is no way out.
        assertEquals(View.GONE, view.findViewById(R.id.upgrade_cancel_btn).getVisibility());

        // A recommended upgrade brings the cancel button back.
        view.showRecommendUpgradeTip(info());
        assertEquals(View.VISIBLE, view.findViewById(R.id.upgrade_cancel_btn).getVisibility());
    }

    @Test
    public void downloadShowsWholePercentThenFailureOffersRetry() {
        // Starting the download hides the tip and shows the download buttons.
        view.onDownloadStart();
        assertEquals(View.GONE, view.findViewById(R.id.upgrade_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.download_img_btn_layout).getVisibility());

        // 512 of 2048 bytes is 25%, as a whole number on both the bar and the label.
        view.onDownloadProgressChange(512, 2048);
        assertEquals(25, ((ProgressBar) view.findViewById(R.id.upgrade_download_progressbar)).getProgress());
        assertEquals("25%", ((TextView) view.findViewById(R.id.upgrade_download_progress_tip)).getText().toString());
        // A total of 0 shows "0%" rather than dividing by zero.
        view.onDownloadProgressChange(5, 0);
        assertEquals("0%", ((TextView) view.findViewById(R.id.upgrade_download_progress_tip)).getText().toString());

        // A failure hides the progress and offers the retry layout with the fail message.
        view.showDownloadFailTip(5);
        assertEquals(View.GONE, view.findViewById(R.id.upgrade_download_progressbar).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.download_img_btn_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.download_error_btn_layout).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.startup_upgrade_download_fail),
                ((TextView) view.findViewById(R.id.download_tip_tv)).getText().toString());
    }
}
