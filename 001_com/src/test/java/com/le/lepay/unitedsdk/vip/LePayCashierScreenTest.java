package com.le.lepay.unitedsdk.vip;

import static com.le.lepay.unitedsdk.LePayTestSupport.pointSdkAt;
import static com.le.lepay.unitedsdk.LePayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.le.lepay.standin.BillingStandIn;
import com.le.lepay.unitedsdk.R;
import com.le.lepay.unitedsdk.activity.LancherCashierActivity;
import com.le.lepay.unitedsdk.activity.UnifySucessActivity;
import com.le.lepay.unitedsdk.api.ApiClient;
import com.le.lepay.unitedsdk.api.OrderPoller;
import com.le.lepay.unitedsdk.config.LePayConfig;
import com.le.lepay.unitedsdk.config.LePayInitUtils;
import com.le.lepay.unitedsdk.model.TvUserInfo;
import com.le.lepay.unitedsdk.userinfo.GetUserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The cashier page as the promotion jump opens it, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LePayCashierScreenTest {
    private BillingStandIn billing;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LePayInitUtils.initLePaySdk(RuntimeEnvironment.getApplication(), new LePayConfig().setChannelId("01001001007"));
        // Fresco must be initialised before any drawee view is inflated by the cashier layout.
        Fresco.initialize(app);
        TvUserInfo user = new TvUserInfo();
        user.setUid("3");
        user.setToken("token");
        user.setNick_name("viewer");
        // The nick name set here is what the cashier header shows, checked in the first test.
        GetUserInfoManager.getInstance().initUserInfo(app, user);
        billing = new BillingStandIn();
        billing.offer("spu1", 11, "sku-11", "month", "19.9", "YOUR_APP_ID_B");
        billing.setPolling(60000, 100);
        pointSdkAt(app, billing.url());
    }

    @After
    public void tearDown() {
        OrderPoller.getInstance().stop();
        ApiClient.getInstance(app, "spu1").cancelAll();
        billing.stop();
    }

    private ActivityController<LancherCashierActivity> openCashier() throws Exception {
        // receiver_action names the broadcast the cashier answers on when it is left; the second
        // test listens on it.
        Intent intent = new Intent("com.lepay.unitedcashierinfo").setPackage(app.getPackageName())
                .putExtra("value", "{\"code_no\":\"spu1\",\"receiver_action\":\"com.letv.tv.pay.callback\"}")
                .putExtra("from", app.getPackageName());
        ActivityController<LancherCashierActivity> controller =
                Robolectric.buildActivity(LancherCashierActivity.class, intent).setup();
        // The list view appears only after the cashier reply is handled, so wait for it, then idle
        // once more so the adapter is filled.
        waitFor(() -> controller.get().findViewById(R.id.lepay_supermv_recyclerView) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void cashierListsTheSkuAndOpensTheSuccessPageOncePaid() throws Exception {
        LancherCashierActivity cashier = openCashier().get();
        RecyclerView list = cashier.findViewById(R.id.lepay_supermv_recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("viewer", ((TextView) cashier.findViewById(R.id.lepay_name_user)).getText().toString());

        // Three poll intervals while unpaid must not open the success page.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(cashier).getNextStartedActivityForResult());

        billing.pay("spu1", 11);
        Intent[] started = new Intent[1];
        // Each check advances the clock by one poll interval. Once the order reads as paid, the
        // cashier starts the success page for result.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(cashier).getNextStartedActivityForResult();
            if (next != null) {
                started[0] = next.intent;
            }
            return started[0] != null;
        });
        assertNotNull(started[0]);
        assertEquals(UnifySucessActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(11, started[0].getIntExtra("skuid", 0));
    }

    @Test
    public void leavingTheCashierAnswersTheHostWithItsStatus() throws Exception {
        final String[] status = new String[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                status[0] = intent.getStringExtra("ePayStatus");
            }
        }, new IntentFilter("com.letv.tv.pay.callback"));
        LancherCashierActivity cashier = openCashier().get();
        cashier.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.isFinishing());
        // Leaving before paying finishes the activity and broadcasts FAILT on the receiver_action.
        assertEquals("FAILT", status[0]);
    }
}
