package com.letv.tv.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.R;

/**
 * The 4K notice of the oldest stream picker: this device can't play the 4K stream that was picked;
 * back returns to the picker.
 */
public class Letv4kActivity extends BaseActivity {
    private View rootView;

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.letv_4k_notice, container, false);
        return rootView;
    }
}
