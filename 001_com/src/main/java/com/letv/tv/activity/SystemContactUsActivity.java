/*
 * Shows a contact page with a header title and the contact phone text, part of which is coloured
 * by a span.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.R;

/**
 * The views are found in onCreateView. The only later work is moving the focus frame when the page
 * resumes.
 */
public class SystemContactUsActivity extends BaseActivity {

    private LayoutInflater inflater;
    private View rootView;
    private TextView titleView;
    private TextView phoneView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.contact_us, container, false);

        titleView = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        titleView.setText(getString(R.string.setting_contact_us));

        phoneView = (TextView) rootView.findViewById(R.id.main_page_menu_bugsubmit_content2);
        // A SpannableString is used because a span cannot be attached to a plain String.
        SpannableString phoneText = new SpannableString(getString(R.string.setting_contact_phone));
        // Colours characters 14 to 25 of the phone string. The colour is ARGB 0xFF5AC2FF in
        // signed int form. The string must be at least 26 characters long or setSpan throws.
        phoneText.setSpan(new ForegroundColorSpan(-10829057), 14, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneView.setText(phoneText);

        return rootView;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onStart() {
        // Adds nothing to the base class's start.
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On resume the plugin helper, if present, places the focus frame on the focused view.
        if (pluginHelper != null) {
            pluginHelper.moveFocus();
        }
    }
}
