package com.letv.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

/** The account saved on the device is logged in with the account API, which tells its membership. */
@RunWith(RobolectricTestRunner.class)
public class AccountVipTest {

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        // The answers for accounts 70001, 70002 and 79999 come from ApiServerStandIn.
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
    }

    /** Saves an account as the login page does, tells the login state, and waits until it is done. */
    private static LoginUtils logIn(String uid, String username, Predicate<LoginUtils> done) throws InterruptedException {
        SpUtils.putString("userinfouid", uid);
        // The token is derived from the uid, e.g. "t-70001".
        SpUtils.putString("userinfotoken", "t-" + uid);
        SpUtils.putString("userinfoname", username);
        LoginUtils login = LoginUtils.getInstance();
        // Makes LoginUtils log in again with the saved account.
        login.onAccountChanged();
        for (int i = 0; i < 500 && !done.test(login); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The wait is on the display name as well, because isLogin is already true from the
        // previous account.
        assertTrue("no answer", done.test(login));
        return login;
    }

    @Test
    public void savedAccountLogsInWithItsMembership() throws Exception {
        LoginUtils login = logIn("70001", "ann", l -> l.isLogin() && "Ann".equals(l.getDisplayName()));
        assertTrue(login.isLogin());
        assertEquals("ann", login.getUserName());
        assertTrue(login.isLetvVip());
        assertTrue(login.isVIPLogin());
        assertEquals(30, login.getVipLeftDays());

        // An ended membership is no membership; its days left are negative.
        login = logIn("70002", "bob", l -> l.isLogin() && "Bob".equals(l.getDisplayName()));
        assertTrue(login.isLogin());
        assertFalse(login.isLetvVip());
        assertEquals(-3, login.getVipLeftDays());

        // An account the server doesn't know is logged out.
        login = logIn("79999", "eve", l -> !l.isLogin());
        assertFalse(login.isLogin());
        // A logged-out account reports Integer.MIN_VALUE days.
        assertEquals(Integer.MIN_VALUE, login.getVipLeftDays());
    }
}
