package com.letv.tv.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.letv.core.imagecache.ImageCacheConfig;
import com.letv.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MyAccountPageTest {

    /** The account page opens without arguments, and OK on its rows opens the login and the register page. */
    @Test
    public void pageWithoutArgumentsOpensAndLeadsOn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageCacheConfig.initConfig(host.getApplicationContext());
        FrameLayout content = new FrameLayout(host);
        content.setId(R.id.content_details);
        host.setContentView(content);
        MyAccountActivity page = new MyAccountActivity();
        host.getFragmentManager().beginTransaction()
                .add(R.id.content_details, page, MyAccountActivity.class.getName()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) page.getView().findViewById(R.id.my_letv_list);
        assertTrue(rows.hasFocus());

        press(host, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(host.getFragmentManager().findFragmentByTag(LoginAcitvity.class.getName()));

        host.getFragmentManager().popBackStackImmediate();
        rows.requestFocus();
        press(host, KeyEvent.KEYCODE_DPAD_DOWN);
        press(host, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(host.getFragmentManager().findFragmentByTag(RegisterAcitvity.class.getName()));
    }

    private static void press(Activity host, int key) {
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
