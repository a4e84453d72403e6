/*
 * Marker interface with no methods; the ad-type callbacks below extend or implement it.
 */
package com.letv.tv.ad.display;

public interface AdDisplayCallback {

}
