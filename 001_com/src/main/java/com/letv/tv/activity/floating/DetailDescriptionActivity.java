/*
 * Floating page that shows a full description: the text comes from the intent's "description"
 * extra and goes into the multi-line view from the layout.
 */
package com.letv.tv.activity.floating;

import android.os.Bundle;

import com.letv.tv.R;
import com.letv.tv.view.DescriptionMultiLineTextView;

/**
 * 详情简介
 */
public class DetailDescriptionActivity extends BaseFloatingActivity {

    private DescriptionMultiLineTextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_description);
        mTextView = (DescriptionMultiLineTextView) findViewById(R.id.des_tv);
        String description = getIntent().getStringExtra("description");
        mTextView.setText(description);
    }

}
