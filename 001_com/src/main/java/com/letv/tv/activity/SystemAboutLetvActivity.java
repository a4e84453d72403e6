/*
 * Shows a static About page: a header title and a body text built from two string resources, which
 * is filled in onStart once the views exist.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.R;

/**
 * 系统关于页面Activity
 */
public class SystemAboutLetvActivity extends BaseActivity {
    private LayoutInflater inflater;
    private View rootView;
    private TextView titleView;
    private TextView contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated with the container as parent but not attached, because the fragment framework
        // adds the returned view itself.
        rootView = inflater.inflate(R.layout.system_about_letv, container, false);

        titleView = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        titleView.setText(getString(R.string.setting_about_letv));

        contentView = (TextView) rootView.findViewById(R.id.about_letv_txt);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start and rebuilds the body from the company name and the rights strings,
        // separated by a blank line.
        String name = getResources().getString(R.string.about_company_name);
        String desc = getResources().getString(R.string.about_company_right);
        StringBuilder builder = new StringBuilder();
        builder.append(name).append("\n\n").append(desc);
        contentView.setText(builder.toString());
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume the plugin helper, when set, moves the focus frame to the current focus.
        if (pluginHelper != null) {
            pluginHelper.moveFocus();
        }
    }
}
