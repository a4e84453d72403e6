/*
 * Tells the user that the device does not support a chosen stream type. It matches the
 * "stream_name" extra against four stream string resources to choose a logo and, for three of
 * them, a logo width. It puts the name into the message, and the OK button returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.view.LogoImageView;

public class PlayClarityNotSupportActivity extends LetvBackActvity implements View.OnClickListener {
    private LogoImageView iv_logo;
    private ScaleTextView tv_device_clarity_not_support_4k;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_clarity_not_support_4k);
        iv_logo = (LogoImageView) findViewById(R.id.iv_logo);
        tv_device_clarity_not_support_4k = (ScaleTextView) findViewById(R.id.tv_device_clarity_not_support_4k);
        String stream_name = getIntent().getStringExtra("stream_name");
        // With no stream name, the logo and message stay as the layout defines them.
        if (!StringUtils.equalsNull(stream_name)) {
            // The width is changed on the existing LayoutParams object in place.
            ViewGroup.LayoutParams layoutParams = iv_logo.getLayoutParams();
            if (getString(R.string.stream_icon_4k).equals(stream_name)) {
                iv_logo.setImageResource(R.drawable.logo_4k);
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dimen_50_7dp);
            } else if (getString(R.string.stream_icon_3d).equals(stream_name)) {
                iv_logo.setImageResource(R.drawable.logo_3d);
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dimen_46dp);
            } else if (getString(R.string.stream_icon_db).equals(stream_name)) {
                iv_logo.setImageResource(R.drawable.logo_dolby);
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dimen_58dp);
            } else if (getString(R.string.stream_icon_360).equals(stream_name)) {
                iv_logo.setImageResource(R.drawable.logo_360);
            }
            if ((stream_name != null)) {
             tv_device_clarity_not_support_4k.setText(getResources().getString(R.string.device_clarity_not_support_4k, stream_name));
            }
        }
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
