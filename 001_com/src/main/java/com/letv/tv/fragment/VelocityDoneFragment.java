/*
 * Shows the result of the bandwidth test: the clarity stored by VelocityUtil is turned into a
 * clarity text and a belt label, and the page offers three actions. The clarity row opens
 * VelocitySettingActivity, the finish button closes the hosting activity, and the recheck button
 * replaces this page with a new VelocityCheckFragment when the network is available. The labels
 * are set in onResume rather than at creation, so they also reflect a change made in the settings
 * activity when the user returns. A page view is reported at creation, with the referring page id
 * taken from the activity's intent.
 */
package com.letv.tv.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.activity.BaseFragment;
import com.letv.core.log.Logger;
import com.letv.core.utils.SystemUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.floating.VelocitySettingActivity;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.model.VODStreamCode;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.velocity.utils.VelocityUtil;
import com.letv.tv.view.LetvToast;

public class VelocityDoneFragment extends BaseFragment {

    private Context mContext;
    private View mContentView;
    private LinearLayout mClarityLinear;
    private TextView mClarityText;
    private TextView mClarityBeltLabel;
    private Button mDoneButton;
    private Button mRecheckButton;
    private String mPrePageId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept as the context for the network check and the toast in the click
        // listener.
        this.mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_velocity_done, container, false);
        // initView must run before initEvent, which attaches listeners to the views it finds.
        // initData must run before reportPVData, which sends mPrePageId as the referrer.
        initView();
        initEvent();
        initData();
        reportPVData();
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.print("VelocityDoneFragment", "onResume");
        SetQingxidu();
    }

    private void initData() {
        // The referrer comes from the intent extra report_pre_page_id_key; when the extra is
        // absent, the page view is sent with a null referrer.
        mPrePageId = getActivity().getIntent().getStringExtra("report_pre_page_id_key");
    }

    private void reportPVData() {
        ReportTools.reportPv(PvDataModel.getBuilder().tid("f").ct(2).cur_url("1000508").ref(mPrePageId).build());
    }

    private void initFocus() {
        mClarityLinear.requestFocus();
    }

    private void SetQingxidu() {
        VODStreamCode streamCode = VelocityUtil.getVodStreamCode();
        // Only the five named codes get their own texts; any other stored code falls to the
        // default branch and shows the liuchang texts.
        switch (streamCode) {
            case CODE_4K:
                mClarityText.setText(R.string.letv_velocity_text_4k);
                mClarityBeltLabel.setText(R.string.letv_velocity_done_4k_belt_label);
                break;
            case CODE_1080P:
                mClarityText.setText(R.string.letv_velocity_text_1080P);
                mClarityBeltLabel.setText(R.string.letv_velocity_done_1080p_belt_label);
                break;
            case CODE_CHAOQING:
                mClarityText.setText(R.string.letv_velocity_text_chaoqing);
                mClarityBeltLabel.setText(R.string.letv_velocity_done_chaoqing_belt_label);
                break;
            case CODE_GAOQING:
                mClarityText.setText(R.string.letv_velocity_text_gaoqing);
                mClarityBeltLabel.setText(R.string.letv_velocity_done_gaoqing_belt_label);
                break;
            case CODE_BIAOQING:
                mClarityText.setText(R.string.letv_velocity_text_biaoqing);
                mClarityBeltLabel.setText(R.string.letv_velocity_done_biaoqing_belt_label);
                break;
            default:
                mClarityText.setText(R.string.letv_velocity_text_liuchang);
                mClarityBeltLabel.setText(R.string.letv_velocity_done_liuchang_belt_label);
                break;
        }
    }

    private void initView() {
        mClarityLinear = ((LinearLayout) mContentView.findViewById(R.id.velocity_done_qingxidu_linear));
        mClarityLinear.setTag(AbsFocusView.TAG_FOCUS_NORMAL);
        mClarityText = ((TextView) mContentView.findViewById(R.id.velocity_done_qingxidu_text));
        mClarityBeltLabel = ((TextView) mContentView.findViewById(R.id.velocity_done_qingxidu_belt_label));
        mDoneButton = ((Button) mContentView.findViewById(R.id.velocity_done_finish_btn));
        mRecheckButton = ((Button) mContentView.findViewById(R.id.velocity_done_recheck_btn));
        // The clarity row, not one of the buttons, receives the initial focus.
        initFocus();
    }

    private void initEvent() {
        mClarityLinear.setOnClickListener(new MyOnClickListener());
        mDoneButton.setOnClickListener(new MyOnClickListener());
        mRecheckButton.setOnClickListener(new MyOnClickListener());
    }

    /**
     * One listener class serves all three views and tells them apart by view id.
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.velocity_done_qingxidu_linear) {
                Intent intent = new Intent(getActivity(), VelocitySettingActivity.class);
                startActivity(intent);
            } else if (viewId == R.id.velocity_done_finish_btn) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (viewId == R.id.velocity_done_recheck_btn) {
                // Without a network the test is not restarted and only a short toast is shown.
                // With one, a fresh VelocityCheckFragment runs the whole test again from the
                // start.
                if (!SystemUtil.isNetworkAvailable(mContext)) {
                    LetvToast.makeText(mContext, R.string.error_rwl001, Toast.LENGTH_SHORT).show();
                } else {
                    FragmentUtils.replaceFragment(getActivity(), R.id.layout_fragments, new VelocityCheckFragment());
                }
            }
        }
    }

}
