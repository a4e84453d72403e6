/*
 * Receives the start and the end of an ad fetch; the end tells whether any ad exists.
 */
package com.letv.tv.component.ad;

public interface ILetvAdCallback {
	public void onStartFetchAd(ILetvAdApi adApi);

    void onFinishFetchAd(ILetvAdApi adApi, boolean hasAd);
}
