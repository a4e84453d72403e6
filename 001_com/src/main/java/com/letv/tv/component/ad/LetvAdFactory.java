package com.letv.tv.component.ad;

import com.letv.tv.component.ad.impl.LetvPreVideoAdApiImpl;

public class LetvAdFactory {
    /**
     * Every call returns a new pre-roll instance with its own state.
     */
    public static ILetvAdApi getAdApi() {
        return new LetvPreVideoAdApiImpl();
    }
}
