/*
 * A floating screen with an exit button and a cancel button, where the activity itself is the
 * click listener and picks the action by the clicked view's id. Exit calls
 * LetvApplication.exitApp(). Cancel and the Back key only finish this screen.
 */
package com.letv.tv.payment.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.letv.tv.LetvApplication;
import com.letv.tv.R;
import com.letv.tv.activity.floating.BaseFloatingActivity;

public class PayUSActivity extends BaseFloatingActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_us);

        // Both ids must exist in activity_pay_us, since findViewById returns null for a missing id
        // and the setOnClickListener calls below would then throw.
        Button ExitBtn = (Button) findViewById(R.id.sb_pay_us_exit);
        Button CancelBtn = (Button) findViewById(R.id.sb_pay_us_cancel);
        ExitBtn.setOnClickListener(this);
        CancelBtn.setOnClickListener(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is handled on key-up, and the event is still passed to super after
                // finish().
                finish();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sb_pay_us_exit:
                LetvApplication.exitApp();
                break;
            case R.id.sb_pay_us_cancel:
                finish();
                break;
        }
    }
}
