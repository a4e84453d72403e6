/*
 * Hosts a single SpecialFragment in R.id.special_container and gives that fragment the first
 * chance to handle the back key. The activity closes only when the fragment declines the back
 * press.
 */
package com.letv.tv.activity;

import android.os.Bundle;

import com.letv.tv.R;
import com.letv.tv.special.SpecialFragment;
import com.letv.tv.activity.FragmentUtils;

/**
 * 专题
 */
public class SpecialActivity extends LetvBackActvity {

    private SpecialFragment specialFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        specialFragment = new SpecialFragment();
        FragmentUtils.startFragmentByReplace(this, R.id.special_container, specialFragment);
        // Clears the inherited FINISH_ACTIVIY_FLAG once the fragment has been placed.
        FINISH_ACTIVIY_FLAG = false;
    }

    @Override
    public void onBackPressed(){
        // handleBackPress returning true means the fragment consumed the event, and the activity
        // stays open.
        if (!specialFragment.handleBackPress()) {
            super.onBackPressed();
        }
    }
}
