/*
 * Returns a new LetvAuthControlImpl on every call, typed as ILetvAuthControl.
 */
package com.letv.tv.component.auth;

public class LetvAuthFactory {

    public static ILetvAuthControl getAuthControl() {
        return new LetvAuthControlImpl();
    }
}
