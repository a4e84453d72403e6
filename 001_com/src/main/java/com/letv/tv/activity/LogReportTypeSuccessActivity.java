/*
 * Confirms that a log report was sent and names the chosen category in a tip line. The category
 * and the report context both come from intent extras. The first button closes the page. The
 * second opens the report page again with the same page kind and context, then closes this one.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.tv.R;
import com.letv.tv.http.model.LogReportType;
import com.letv.tv.model.LogReportModel;
import com.letv.tv.utils.LogReportTypeUtils;

public class LogReportTypeSuccessActivity extends LetvBackActvity implements View.OnClickListener {
    private static final String TAG = "LogReportTypeSuccessActivity";
    private TextView mLogReportTips2;
    private LogReportType mLogReportTypeModel;
    private LogReportModel mLogReportModel;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.print(TAG, "onCreate");
        setContentView(R.layout.log_report_type_success_layout);
        // Uses the same default page kind 4 as the category page; the value is passed back
        // unchanged when the user continues.
        type = getIntent().getIntExtra("logReportPage", 4);
        mLogReportTypeModel = (LogReportType) getIntent().getSerializableExtra("logReportModel");
        mLogReportModel = (LogReportModel) getIntent().getSerializableExtra("reportModel");
        initView();
        initData();

    }

    private void initView() {
        Button haveProblemBtn = (Button) findViewById(R.id.log_report_success_btn);
        Button continueBtn = (Button) findViewById(R.id.log_report_success_continue);
        haveProblemBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        mLogReportTips2 = (TextView) findViewById(R.id.log_report_type_success_tips2);
    }

    private void initData() {
        // Stays empty when no category extra was passed, so the tip is still formatted, just
        // without a name.
        String currentType = "";
        if (mLogReportTypeModel != null) {
            currentType = mLogReportTypeModel.getContent();
        }
        // The category text fills the string resource's format argument.
        mLogReportTips2.setText(getString(R.string.log_report_success_tips2, currentType));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.log_report_success_btn:
            Logger.print(TAG, "LogReportTypeSuccessActivity click success btn");
            finish();
            break;

        case R.id.log_report_success_continue:
            Logger.print(TAG, "LogReportTypeSuccessActivity click continue btn");
            LogReportTypeUtils.jumpToLogReportPage(this, type, mLogReportModel);
            // Finishing after starting the report page keeps this confirmation off the back stack.
            finish();
            break;

        default:
            break;

        }

    }
}
