/*
 * Creates and wires an AdApi for a given ad type. Each supported type pairs its own API
 * implementation with a matching display implementation that is given that API. The factory
 * attaches the caller's display callback to the display and then initialises the API with the
 * video data and fetch callback. It keeps no state of its own.
 */
package com.letv.tv.ad;

import com.letv.tv.ad.display.AdDisplayCallback;
import com.letv.tv.ad.display.clockad.ClockAdDisplayImpl;
import com.letv.tv.ad.display.exitad.ExitAdDisplayImpl;
import com.letv.tv.ad.display.floatad.FloatAdDisplayImpl;
import com.letv.tv.ad.display.pausead.PauseAdDisplayImpl;
import com.letv.tv.ad.display.prevideo.PreVideoAdDisplayImpl;
import com.letv.tv.ad.display.trailer.TailTrailerDisplayImpl;
import com.letv.tv.ad.impl.ClockAdApiImpl;
import com.letv.tv.ad.impl.ExitAdApiImpl;
import com.letv.tv.ad.impl.FloatAdApiImpl;
import com.letv.tv.ad.impl.PauseAdApiImpl;
import com.letv.tv.ad.impl.PreVideoAdApiImpl;
import com.letv.tv.ad.impl.TailTrailerApiImpl;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.ad.model.AdVideoData;

/**
 * AdApi工厂类
 */
public class AdApiFactory {
    public static AdApi createAdApi(AdType type, AdVideoData adVideoData, FetchAdCallback fetchAdCallback, AdDisplayCallback adDisplay) {
        AdApi adApi = null;
        // A null type makes the enum switch throw NullPointerException. A type without a case here
        // reaches default and throws RuntimeException, so the method never returns null.
        switch (type) {
            case PRE_VIDEO_AD:
                // Every case uses the same order: attach the display, set the callback on it
                // through getDisplayApi, and only then call init with the display and callback in
                // place.
                adApi = new PreVideoAdApiImpl();
                adApi.setDisplayApi(new PreVideoAdDisplayImpl(adApi));
                adApi.getDisplayApi().setDisplayCallback(adDisplay);
                adApi.init(adVideoData, fetchAdCallback);
                break;
            case FLOAT_AD:
                adApi = new FloatAdApiImpl();
                adApi.setDisplayApi(new FloatAdDisplayImpl(adApi));
                adApi.getDisplayApi().setDisplayCallback(adDisplay);
                adApi.init(adVideoData, fetchAdCallback);
                break;
            case PAUSE_AD:
                adApi = new PauseAdApiImpl();
                adApi.setDisplayApi(new PauseAdDisplayImpl(adApi));
                adApi.getDisplayApi().setDisplayCallback(adDisplay);
                adApi.init(adVideoData, fetchAdCallback);
                break;
            case EXIT_AD:
                adApi = new ExitAdApiImpl();
                adApi.setDisplayApi(new ExitAdDisplayImpl(adApi));
                adApi.getDisplayApi().setDisplayCallback(adDisplay);
                adApi.init(adVideoData, fetchAdCallback);
                break;
            case CLOCK_AD:
                adApi = new ClockAdApiImpl();
                adApi.setDisplayApi(new ClockAdDisplayImpl(adApi));
                adApi.getDisplayApi().setDisplayCallback(adDisplay);
                adApi.init(adVideoData, fetchAdCallback);
                break;
            // VIDEO_TRAILER uses the tail-trailer pair, wired the same way as the ad types above.
            case VIDEO_TRAILER:
                adApi = new TailTrailerApiImpl();
                adApi.setDisplayApi(new TailTrailerDisplayImpl(adApi));
                adApi.getDisplayApi().setDisplayCallback(adDisplay);
                adApi.init(adVideoData, fetchAdCallback);
                break;
            default:
                throw new RuntimeException("unsupported adType");
        }
        return adApi;
    }
}
