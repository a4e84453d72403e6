package com.letv.tv.velocimetry;

import android.view.View;

import com.letv.tv.R;
import com.letv.tv.model.StreamCode;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.velocimetry.activity.VelocimetryFinishActivity;

/**
 * The clarity page's buttons: the picked clarity is saved and kept for the page's listener, and
 * the page closes back to the done page.
 */
class ClickHandler implements View.OnClickListener {
    private final QingxiduSetting fragment;

    ClickHandler(QingxiduSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String name;
        String code;
        // Each button maps to a name and a stream code. Any other view falls to the smooth 350
        // stream.
        if (v == fragment.btn1080p) {
            name = "1080P";
            code = "1080p6m";
        } else if (v == fragment.btnChaoqing) {
            name = fragment.getString(R.string.text_chaoqing);
            code = "720p";
        } else if (v == fragment.btnGaoqing) {
            name = fragment.getString(R.string.text_gaoqing);
            code = "1300";
        } else if (v == fragment.btnBiaoqing) {
            name = fragment.getString(R.string.text_biaoqing);
            code = "1000";
        } else {
            name = fragment.getString(R.string.text_liuchang);
            code = "350";
        }
        StreamCode streamCode = VelocimetryFinishActivity.createStreamCode(name, code);
        // Saved and kept in the shared static before the page closes, so the done page finds the
        // new clarity.
        VelocimetryFinishActivity.saveClarity(streamCode);
        QingxiduSetting.streamCode = streamCode;
        // Kept for the page's listener, which is told the name when the page closes.
        fragment.pendingName = name;
        FragmentNavigator.removeFragments(fragment.activity, QingxiduSetting.class.getName());
    }
}
