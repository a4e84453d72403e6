package com.letv.tv.activity.playactivity;

import android.os.Bundle;
import android.view.View;

import com.letv.tv.R;
import com.letv.tv.activity.LetvBackActvity;

/**
 * The hint the player shows once a launch when a 3D stream starts: put on the 3D glasses. Its
 * button or BACK closes it and the video plays on beneath.
 */
public class TipsFor3DActivity extends LetvBackActvity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_for_3d);
        View button = findViewById(R.id.tips_for_3d_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button.requestFocus();
    }
}
