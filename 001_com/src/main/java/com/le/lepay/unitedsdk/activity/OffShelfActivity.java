package com.le.lepay.unitedsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.le.lepay.unitedsdk.R;

/**
 * Tells the user that a pay page is gone: errorcode 18001 (the page is off the shelf or not
 * found) or another load error. Leaving it answers the opener with RESULT_CANCELED.
 */
public class OffShelfActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(getIntent().getIntExtra("errorcode", 0) == 18001
                ? R.string.lepay_off_shelf : R.string.lepay_load_error);
        setContentView(message);
        setResult(RESULT_CANCELED);
    }
}
