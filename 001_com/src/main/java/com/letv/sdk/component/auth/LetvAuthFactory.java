/*
 * Each call builds a separate controller with its own UrlFetcher and callback slot.
 */
package com.letv.sdk.component.auth;

public class LetvAuthFactory {


    public static ILetvAuthControl getAuthControl() {
        return new LetvAuthControlImpl();
    }


}
