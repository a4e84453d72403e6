/*
 * An abstract class with empty default methods, so a subclass overrides only the outcomes it
 * needs: pay info as a model, pay info as full-screen ad elements, or failure.
 */
package com.letv.tv.listener;

import com.letv.ads.bean.AdElementMime;
import com.letv.tv.http.model.PlayPayModel;

import java.util.List;

public abstract class OnGetPlayPayInfo {
    public void onGetPlayPayInfoSucceed(PlayPayModel playPayModel) {
    }

    public void onGetPlayPayInfoSucceed(List<AdElementMime> listFullScreenMime) {
    }

    public void onGetPlayPayInfoFailed() {
    }
}
