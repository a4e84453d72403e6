/*
 * Shows a user feedback screen whose layout depends on the device: third-party devices and the HK
 * region each get their own layout, and only the default layout has its text views filled with
 * device details and help numbers. In every case the previous page id is read from the intent and
 * sent as the referrer of a page view report.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.lib.core.utils.AppConfigUtils;
import com.letv.tv.R;
import com.letv.tv.component.cde.CdeUtil;
import com.letv.tv.lib.config.AppFeature;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;

/** 用户反馈页面界面 */
public class FeedbackActivity extends LetvBackActvity {
    private String mPrePageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The third-party check comes first, so it wins over the HK region check.
        if (DevicesUtils.isOtherDevice()) {
            setContentView(R.layout.activity_feedback_for_thirdparty);
        } else if (AppFeature.isCountryHK()) {
            setContentView(R.layout.activity_feedback_hk);
        } else {
            setContentView(R.layout.activity_feedback);
            // Text views are filled only in this branch, after the default layout is set.
            initTextView();
        }
        // initData runs before reportPVData so that mPrePageId is already set when it is used as
        // ref.
        initData();
        reportPVData();
    }

    private void initTextView() {
        ((TextView)findViewById(R.id.textMacAddress)).setText(getString(R.string.user_feedback_mac_address, getFormatedMacAddress()));
        ((TextView) findViewById(R.id.textRomVersion)).setText(getString(R.string.user_feedback_rom_version, AppConfigUtils.getRomVersion()));
        // The full help number comes through a callback, and its text view is set only when the
        // number is non-null.
        CdeUtil.getInstance().getHelpNumber("", new CdeUtil.GetHelpNumberCallback() {
            @Override
            public void onGetHelpNumber(String number, String time) {
                if(number != null) {
                    ((TextView)findViewById(R.id.textFullHelpNumber)).setText(getString(R.string.user_feedback_full_help_number, number));
                }
            }
        });
        ((TextView)findViewById(R.id.textHelpNumber)).setText("202201131903");
    }

    /**
     * Splits the address into two-character groups joined by '-', so "A1B2C3" becomes "A1-B2-C3".
     */
    private String getFormatedMacAddress() {
        StringBuilder format = new StringBuilder();
        String macAddress = SystemUtil.getMacAddress();
        int len = macAddress.length();
        for (int i = 0; i < len; i += 2) {
            if(i > 0) {
                format.append('-');
            }
            format.append(macAddress.substring(i, i + 2));
        }
        return format.toString();
    }

    private void initData() {
        Intent intent = getIntent();
        mPrePageId = intent.getStringExtra("report_pre_page_id_key");
    }

    private void reportPVData() {
        PvDataModel pvDataModel = PvDataModel.getBuilder().tid("f").ct(2).cur_url("1000514").ref
                (mPrePageId).build();
        ReportTools.reportPv(pvDataModel);
    }
}
