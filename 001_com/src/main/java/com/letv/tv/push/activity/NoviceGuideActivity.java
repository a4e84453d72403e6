/*
 * Shows a floating guide screen whose only action, the guide button, closes it. Creation calls
 * PopWindowManager.createActiveFile before the views are bound. Destruction clears the
 * push-message showing flag and sends ACTIVITY_LOADED to PopWindowManager. Together these two
 * steps bracket the screen's lifetime, whatever way it is closed.
 */
package com.letv.tv.push.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.scaleview.ScaleButton;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.tv.R;
import com.letv.tv.activity.floating.BaseFloatingActivity;
import com.letv.tv.push.utils.PushMsgManager;
import com.letv.tv.utils.PopWindowManager;

public class NoviceGuideActivity extends BaseFloatingActivity implements View.OnClickListener {
    private ImageView ivNoviceGuideBg;
    private ScaleButton btnNoviceGuide;
    private ScaleTextView tvVipValidateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_guide);
        PopWindowManager.createActiveFile(this);
        initView();
    }

    private void initView() {
        ivNoviceGuideBg = (ImageView) findViewById(R.id.iv_novice_guide_bg);
        btnNoviceGuide = (ScaleButton) findViewById(R.id.btn_novice_guide);
        tvVipValidateTime = (ScaleTextView) findViewById(R.id.tv_vip_validate_time);
        btnNoviceGuide.setFocusable(true);
        // Focus goes to the button at once, so a confirm key press reaches it without first moving
        // focus.
        btnNoviceGuide.requestFocus();
        btnNoviceGuide.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_novice_guide:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here rather than in onClick means a back-key exit resets it too, not
        // only the button path.
        PushMsgManager.setIsShowingMsg(false);
        PopWindowManager.getInstance().update(PopWindowManager.ACTIVITY_LOADED);
    }
}
