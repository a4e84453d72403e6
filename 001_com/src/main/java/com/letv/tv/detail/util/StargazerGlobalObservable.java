/*
 * Keeps promotion models in one process-wide map keyed by each model's position, and notifies
 * registered observers when a batch arrives. Callers get the single instance through getInstance,
 * push data with setGlobalPromotionData and read entries back with getPromotion;
 * clearPromotionData blanks one key. The first getInstance call also registers the instance as a
 * login observer.
 */
package com.letv.tv.detail.util;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.detail.listener.StargazerListener;
import com.letv.core.model.StargazerPromotionModel;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 获取促销数据
 */
public class StargazerGlobalObservable extends Observable implements Observer {

    private final boolean bGotChuDaWeiData = false;
    public static volatile boolean HAS_HOME_PROMOTIONS_POSIDS = false;
    private static StargazerGlobalObservable sInstance = null;
    private final HashMap<String, StargazerPromotionModel> mGlobalPromotionData;
    private String loadedPosIds;

    private StargazerGlobalObservable() {
        mGlobalPromotionData = new HashMap<String, StargazerPromotionModel>();
    }

    private void clearGlobalPromotionData() {
        if (mGlobalPromotionData != null) {
            mGlobalPromotionData.clear();
        }
    }

    private StargazerPromotionModel setCPSId(StargazerPromotionModel dto) {
        return dto;
    }

    /**
     * another must not be null. Models with the same position overwrite one another, so the last
     * one in the list wins.
     */
    public void setGlobalPromotionData(List<StargazerPromotionModel> another) {
        for (int i = 0; i < another.size(); i++) {
            final StargazerPromotionModel s = another.get(i);
            mGlobalPromotionData.put(s.getPosition(), setCPSId(s));
            Logger.e("", "no: " + i + "add: " + s.getPosition() + s.toString());
        }
        Logger.i("StargazerGlobalObservable", "StargazerGlobalObservable global data updated!");
        // java.util.Observable ignores notifyObservers unless setChanged was called first, so
        // these two calls must stay in this order. Observers run synchronously on the calling
        // thread.
        setChanged();
        notifyObservers();
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    public void loadData() {
    }

    /**
     * Returns null for a null key, an unknown key or a key blanked by clearPromotionData.
     */
    public StargazerPromotionModel getPromotion(String key) {
        StargazerPromotionModel curDto = null;
        if (mGlobalPromotionData != null && key != null) {
            curDto = mGlobalPromotionData.get(key);
            Logger.i("StargazerGlobalObservable", "getMyMemeberPromotion key: " + key + ", curDto: " + curDto);
        } else if (mGlobalPromotionData == null) {
            Logger.e("StargazerGlobalObservable", " getMyMemeberPromotion is null ");
        } else if (key == null) {
            Logger.i("StargazerGlobalObservable", " key is null ");
        }
        return curDto;
    }

    public void clearPromotionData(String key) {
        if (mGlobalPromotionData != null) {
            // Stores null instead of removing the entry, so the key still counts in
            // findStargazerSize; for example, two loaded positions with one cleared still report
            // size 2.
            mGlobalPromotionData.put(key, null);
        }
    }

    public void loadDataFromServer(String posIds, StargazerListener cb) {

    }

    public static Context getContext() {
        return ContextProvider.getApplicationContext();
    }

    public static StargazerGlobalObservable getInstance() {
        // The instance is created on the first call, and login-observer registration happens only
        // then; later calls return the same instance.
        if (sInstance == null) {
            sInstance = new StargazerGlobalObservable();
            LeLoginUtils.addLoginObserver(sInstance);
            Logger.i("StargazerGlobalObservable", " StargazerGlobalObservable new");
        }
        return sInstance;
    }

    public String getLoadedPosIds() {
        return this.loadedPosIds;
    }

    public int findStargazerSize() {
        Logger.i("StargazerGlobalObservable", " findStargazerSize mGlobalPromotionData.size=" + mGlobalPromotionData.size());
        return mGlobalPromotionData.size();
    }
}
