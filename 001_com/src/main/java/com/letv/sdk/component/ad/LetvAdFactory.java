/*
 * Builds ad API instances; the pre-roll type and every other value alike get a new pre-roll
 * implementation.
 */
package com.letv.sdk.component.ad;

import com.letv.sdk.component.ad.impl.LetvPreVideoAdApiImpl;

public class LetvAdFactory {
    public static ILetvAdApi getAdApi(int adType) {
        switch (adType) {
            case ILetvAdApi.AdTypePre:
                return new LetvPreVideoAdApiImpl();
        }
        return new LetvPreVideoAdApiImpl();
    }
}
