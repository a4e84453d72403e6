/*
 * Floating picker for the on-demand stream quality, offering six rows from 4K down to the lowest
 * level, each a clickable container with a title. On every resume it reads the saved code from
 * VelocityUtil, focuses the matching row and colors its title. Clicking a row saves that row's
 * code and closes the page. The 4K row is shown only on devices that DevicesUtils reports as 4K,
 * and a saved 4K code is shown on the next row down elsewhere.
 */
package com.letv.tv.activity.floating;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.utils.DevicesUtils;
import com.letv.tv.R;
import com.letv.tv.lib.activity.BaseLetvSocialActivity;
import com.letv.tv.model.VODStreamCode;
import com.letv.tv.utils.ViewFocusChangeUtil;
import com.letv.tv.velocity.utils.VelocityUtil;

public class VelocitySettingActivity extends BaseLetvSocialActivity implements View.OnClickListener {

    /**
     * Containers take clicks and focus, while titles carry the highlight color; there is one pair
     * per quality level.
     */
    private RelativeLayout mContainer4K;
    private RelativeLayout mContainer1080P;
    private RelativeLayout mContainerChaoQing;
    private RelativeLayout mContainerGaoQing;
    private RelativeLayout mContainerBiaoQing;
    private RelativeLayout mContainerLiuChang;
    private TextView mTitle4K;
    private TextView mTitle1080P;
    private TextView mTitleChaoQing;
    private TextView mTitleGaoQing;
    private TextView mTitleBiaoQing;
    private TextView mTitleLiuChang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_velocity_setting);
        initView();
        // Listeners are attached once here, while the highlight is redone on each resume.
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setQingxidu();
    }

    private void initView() {
        mContainer4K = (RelativeLayout) findViewById(R.id.velocity_setting_4k_container);
        mContainer1080P = (RelativeLayout) findViewById(R.id.velocity_setting_1080P_container);
        mContainerChaoQing = (RelativeLayout) findViewById(R.id.velocity_setting_chaoqing_container);
        mContainerGaoQing = (RelativeLayout) findViewById(R.id.velocity_setting_gaoqing_container);
        mContainerBiaoQing = (RelativeLayout) findViewById(R.id.velocity_setting_biaoqing_container);
        mContainerLiuChang = (RelativeLayout) findViewById(R.id.velocity_setting_liuchang_container);
        mTitle4K = (TextView) findViewById(R.id.velocity_setting_4k_title);
        mTitle1080P = (TextView) findViewById(R.id.velocity_setting_1080P_title);
        mTitleChaoQing = (TextView) findViewById(R.id.velocity_setting_chaoqing_title);
        mTitleGaoQing = (TextView) findViewById(R.id.velocity_setting_gaoqing_title);
        mTitleBiaoQing = (TextView) findViewById(R.id.velocity_setting_biaoqing_title);
        mTitleLiuChang = (TextView) findViewById(R.id.velocity_setting_liuchang_title);
    }

    private void initEvent() {
        mContainer4K.setOnClickListener(this);
        mContainer1080P.setOnClickListener(this);
        mContainerChaoQing.setOnClickListener(this);
        mContainerGaoQing.setOnClickListener(this);
        mContainerBiaoQing.setOnClickListener(this);
        mContainerLiuChang.setOnClickListener(this);
        // 设置焦点变化监听
        mContainer4K.setOnFocusChangeListener(ViewFocusChangeUtil.focusSimpleViewListener);
        mContainer1080P.setOnFocusChangeListener(ViewFocusChangeUtil.focusSimpleViewListener);
        mContainerChaoQing.setOnFocusChangeListener(ViewFocusChangeUtil.focusSimpleViewListener);
        mContainerGaoQing.setOnFocusChangeListener(ViewFocusChangeUtil.focusSimpleViewListener);
        mContainerBiaoQing.setOnFocusChangeListener(ViewFocusChangeUtil.focusSimpleViewListener);
        mContainerLiuChang.setOnFocusChangeListener(ViewFocusChangeUtil.focusSimpleViewListener);
    }

    /**
     * Runs from onResume, so the focus and color reflect whatever code is saved at that moment,
     * including one saved while the page was in the background.
     */
    private void setQingxidu() {
        VODStreamCode type = VelocityUtil.getVodStreamCode();
        if (DevicesUtils.isLetv4K()) {
            mContainer4K.setVisibility(View.VISIBLE);
        } else {
            mContainer4K.setVisibility(View.GONE);
            // On a device that is not 4K, a saved 4K code is shown as the CODE_CHAOQING row
            // because the 4K row is gone. Only this local copy changes; the saved value stays as
            // it was.
            if (type == VODStreamCode.CODE_4K) {
                type = VODStreamCode.CODE_CHAOQING;
            }
        }
        // Each case requests focus on its own row and paints that row's title with the same
        // highlight color.
        switch (type) {
            case CODE_4K:
                mContainer4K.requestFocus();
                mTitle4K.setTextColor(getResources().getColor(R.color.color_5ac2ff));
                break;

            case CODE_1080P:
                mContainer1080P.requestFocus();
                mTitle1080P.setTextColor(getResources().getColor(R.color.color_5ac2ff));
                break;

            case CODE_CHAOQING:
                mContainerChaoQing.requestFocus();
                mTitleChaoQing.setTextColor(getResources().getColor(R.color.color_5ac2ff));
                break;

            case CODE_GAOQING:
                mContainerGaoQing.requestFocus();
                mTitleGaoQing.setTextColor(getResources().getColor(R.color.color_5ac2ff));
                break;

            case CODE_BIAOQING:
                mContainerBiaoQing.requestFocus();
                mTitleBiaoQing.setTextColor(getResources().getColor(R.color.color_5ac2ff));
                break;

            case CODE_LIUCHANG:
            // CODE_LIUCHANG and any code without its own case fall through to the last row.
            default:
                mContainerLiuChang.requestFocus();
                mTitleLiuChang.setTextColor(getResources().getColor(R.color.color_5ac2ff));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // This stays null for an id that no case matches, and then nothing is saved.
        VODStreamCode type = null;
        switch (v.getId()) {
            // Each container id maps to one VODStreamCode; for example, a click on the 1080P
            // container saves CODE_1080P.
            case R.id.velocity_setting_4k_container:
                type = VODStreamCode.CODE_4K;
                break;
            case R.id.velocity_setting_1080P_container:
                type = VODStreamCode.CODE_1080P;
                break;
            case R.id.velocity_setting_chaoqing_container:
                type = VODStreamCode.CODE_CHAOQING;
                break;
            case R.id.velocity_setting_gaoqing_container:
                type = VODStreamCode.CODE_GAOQING;
                break;
            case R.id.velocity_setting_biaoqing_container:
                type = VODStreamCode.CODE_BIAOQING;
                break;
            case R.id.velocity_setting_liuchang_container:
                type = VODStreamCode.CODE_LIUCHANG;
                break;
            default:
                break;
        }
        if (type != null) {
            VelocityUtil.saveVodStreamCode(type, false);
        }
        // The page closes after any click, whether or not a code was saved.
        finish();
    }

}
