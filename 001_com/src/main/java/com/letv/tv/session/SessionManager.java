package com.letv.tv.session;

import com.letv.tv.LetvApplication;
import com.letv.tv.utils.LoginUtils;

/**
 * The oldest app's session: the box account the app runs under.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    /**
     * There is one account object for the whole app, and every caller gets this same instance.
     */
    private final Account account = new Account();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public Account getAccount() {
        return account;
    }

    /** The box's account; refresh reads it again from the box's account service and keeps it. */
    public static class Account {

        public void refresh() {
            // Passes the application context, so refreshing does not need a caller's activity.
            LoginUtils.queryInfoFromBox(LetvApplication.getApplication());
        }
    }
}
