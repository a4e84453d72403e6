/*
 * Notified when an ad fetch starts and when it finishes, with whether any ad can play.
 */
package com.letv.sdk.component.ad;

public interface ILetvAdCallback {
    public void onStartFetchAd(ILetvAdApi adApi);
    public void onFinishFetchAd(ILetvAdApi adApi, boolean hasAdToShow);
}
