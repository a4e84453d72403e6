package com.letv.search.core.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.letv.account.UserInfoProvider;
import com.letv.core.util.ContextHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The plugin reads the signed-in account from the account provider (its stand-in here) and
 * reads it again when the system says the accounts changed.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountGetterTest {
    private static final Uri ACCOUNT = Uri.parse("content://com.letv.account.userinfo/com.letv");

    @After
    public void tearDown() {
        // AccountGetter keeps its listener and state in statics that outlive a test, so both are
        // dropped here.
        AccountGetter.unRegisterUpdateListener();
        AccountGetter.destroy();
    }

    /**
     * Exact count: the assert fails on too few updates after about 5 s (100 × 50 ms) and on any
     * extra update as well.
     */
    private static void awaitUpdates(AtomicInteger updates, int count) throws InterruptedException {
        for (int i = 0; i < 100 && updates.get() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(count, updates.get());
    }

    @Test
    public void accountIsReadAtInitAndAgainWhenAccountsChange() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // SearchPluginApplication already started the getter: start over with this test's listener
        tearDown();
        ContextHolder.setContext(app);
        // Registers the provider under its authority so the getter's queries reach it.
        UserInfoProvider provider = Robolectric.setupContentProvider(UserInfoProvider.class, UserInfoProvider.AUTHORITY);
        ContentValues account = new ContentValues();
        account.put("uid", "10086");
        account.put("login_name", "tv_user");
        account.put("nick_name", "Tv");
        account.put("token", "tk-1");
        account.put("bean", "{}");
        // Inserted before init so that the first read finds a signed-in account.
        provider.insert(ACCOUNT, account);

        final AtomicInteger updates = new AtomicInteger();
        // Registered before init so that the first read counts as update 1.
        AccountGetter.registerUpdateListener(new AccountGetter.UpdateListener() {
            @Override
            public void onAccountUpdated() {
                updates.incrementAndGet();
            }
        });
        AccountGetter.init(app);
        awaitUpdates(updates, 1);
        assertTrue(AccountGetter.isLogin());
        assertEquals("10086", AccountGetter.getUid());
        assertEquals("tv_user", AccountGetter.getName());
        assertEquals("tk-1", AccountGetter.getToken());

        // Deleting the row must cause a second read, update 2, that finds no account, so the token
        // becomes null.
        provider.delete(ACCOUNT, null, null);
        awaitUpdates(updates, 2);
        assertFalse(AccountGetter.isLogin());
        assertNull(AccountGetter.getToken());
    }
}
