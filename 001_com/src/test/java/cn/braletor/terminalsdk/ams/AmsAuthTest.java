package cn.braletor.terminalsdk.ams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.braletor.terminalsdk.TerminalsSdk;
import cn.braletor.terminalsdk.ams.wigdets.CibnFloatDialog;
import cn.braletor.terminalsdk.base.config.Constant;
import cn.braletor.terminalsdk.base.config.SystemConfig;
import cn.braletor.terminalsdk.base.utils.Utils;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AmsAuthTest {

    /** the SDK keeps the one Application of the process; each test has its own */
    @Before
    public void forgetTheLastApplication() throws Exception {
        // Both statics keep the Application of an earlier test, so they are cleared for init here
        // to bind the current one.
        Field context = SystemConfig.class.getDeclaredField("applicationContext");
        context.setAccessible(true);
        context.set(null, null);
        Field proxy = Utils.class.getDeclaredField("activityProxy");
        proxy.setAccessible(true);
        proxy.set(null, null);
    }

    @Test
    public void startRegistersTheDeviceAndShowsTheRefusalWindow() throws Exception {
        TerminalsSdk.getInstance().init(RuntimeEnvironment.getApplication(), "01001001007");
        Robolectric.buildActivity(Activity.class).setup();
        Dialog dialog = null;
        // The answer arrives asynchronously; each round runs what was posted to the main looper,
        // for at most 500 rounds of 20 ms, about 10 seconds.
        for (int i = 0; i < 500 && !(dialog instanceof CibnFloatDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        assertTrue(dialog instanceof CibnFloatDialog);
        assertTrue(dialog.isShowing());
        assertTrue(AmsClient.getInstance().isShowDialog());
        // The message view is found by its fixed id and must hold some text.
        TextView message = (TextView) dialog.findViewById(1000);
        assertNotNull(message);
        assertTrue(message.getText().length() > 0);
    }

    @Test
    public void answersOtherChannelsOrLicensedLetTheAppGoOn() {
        // The running version must be absent from the version list in the refusal below.
        Constant.VERSION_NAME = "1.0";
        final int[] got = {-1};
        AmsClient client = new AmsClient();
        client.setAuthLisitener(new AmsAuthLisitener() {
            @Override
            public void onSuccess(int code, String message) {
                got[0] = code;
            }

            @Override
            public void onError(String error) {
                got[0] = -2;
            }
        });
        // a refusal that names other versions only
        client.unknownAmsAuth(0, "{\"code\":4004,\"level\":2,\"version\":\"[\\\"9.9\\\"]\"}", 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Code 0 reaches onSuccess and no dialog shows, since 1.0 is not among the listed
        // versions.
        assertEquals(0, got[0]);
        assertTrue(ShadowDialog.getLatestDialog() == null);

        // Reset, with a fresh listener, so the second answer is judged on its own.
        got[0] = -1;
        client.setAuthLisitener(new AmsAuthLisitener() {
            @Override
            public void onSuccess(int code, String message) {
                got[0] = code;
            }

            @Override
            public void onError(String error) {
                got[0] = -2;
            }
        });
        // the server's own failure is an error, not a pass
        client.unknownAmsAuth(0, "{\"code\":5001}", 0);
        shadowOf(Looper.getMainLooper()).idle();
        // -2 proves that onError ran and onSuccess did not.
        assertEquals(-2, got[0]);
    }
}
