/*
 * Full-text screen for the description extra: it shows the text in a scrollable view and, when
 * isFromStar is true, sets the star version as the heading image's background.
 */
package com.letv.search.plugin.detail.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.search.core.activity.LesoBaseActivity;
import com.letv.search.plugin.R;

public class VideoBriefActivity extends LesoBaseActivity {
    private ScaleTextView descriptionView;
    private ScaleImageView briefTextImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_brief);

        descriptionView = (ScaleTextView) findViewById(R.id.ac_brief_description);
        briefTextImage = (ScaleImageView) findViewById(R.id.ac_brief_text);

        String description = getIntent().getStringExtra("description");
        boolean isFromStar = getIntent().getBooleanExtra("isFromStar", false);
        if (isFromStar) {
            briefTextImage.setBackgroundResource(R.drawable.star_detail_des);
        }
        descriptionView.setText(description);
        // Lets a long description scroll inside the text view instead of being cut off.
        descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
