/*
 * Displays the activity_mobile_only layout and nothing else; it has no state, input handling or
 * reporting of its own.
 */
package com.letv.search.plugin.detail.activity;

import android.os.Bundle;

import com.letv.search.core.activity.LesoBaseActivity;
import com.letv.search.plugin.R;

/**
 *
 * 移动用户操作提示Activity
 *
 */
public class MobileOnlyTipActivity extends LesoBaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mobile_only);
    }
}
