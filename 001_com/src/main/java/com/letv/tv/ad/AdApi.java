package com.letv.tv.ad;

import android.content.Context;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.ad.display.AdDisplayApi;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.model.AdVideoData;

import java.util.List;

/**
 * One ad request of one type and what it fetched: the subclass fetches (fetchAdData), this class
 * keeps the result for its display (getDisplayApi) and tells the FetchAdCallback when a fetch starts
 * and when it ends. The end is told on the main thread, since the callback starts the display.
 * After destroy the callback is told nothing more.
 */
public abstract class AdApi {

    /**
     * The application context, so this object holds no screen.
     */
    protected Context context = ContextProvider.getApplicationContext();

    private AdVideoData videoData;
    private FetchAdCallback fetchAdCallback;
    private AdDisplayApi displayApi;
    private List<AdItemPack> adList;
    private String jointedPlayUrl;
    private String adPlayUrl;
    private int floatAdTimeAnchor;
    /**
     * Volatile, so the runnable posted by onFinishFetchAd sees a destroy made on any thread.
     */
    private volatile boolean destroyed;

    public void init(AdVideoData videoData, FetchAdCallback fetchAdCallback) {
        this.videoData = videoData;
        this.fetchAdCallback = fetchAdCallback;
    }

    public abstract void fetchAdData();

    /**
     * Clears what an earlier fetch left and tells the callback that a fetch starts.
     */
    protected void resetState() {
        adList = null;
        jointedPlayUrl = null;
        adPlayUrl = null;
        // Read once into a local, so a destroy that clears the field in between cannot cause a
        // null call.
        FetchAdCallback callback = fetchAdCallback;
        if (callback != null) {
            callback.onStartFetchAd(this);
        }
    }

    protected void initAdData() {
        // A new fetch first clears the old results and announces itself.
        resetState();
    }

    public void onFinishFetchAd(final boolean hasAd) {
        // Posted even after destroy; the runnable checks for that itself.
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                FetchAdCallback callback = fetchAdCallback;
                if (!destroyed && callback != null) {
                    callback.onFinishFetchAd(AdApi.this, hasAd);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        // Any end of fetch still pending on the main thread now reaches no one.
        fetchAdCallback = null;
        // Stops what is on screen; the fetched results are left as they are.
        if (displayApi != null) {
            displayApi.onStop();
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public AdVideoData getVideoData() {
        return videoData;
    }

    public AdDisplayApi getDisplayApi() {
        return displayApi;
    }

    public void setDisplayApi(AdDisplayApi displayApi) {
        this.displayApi = displayApi;
    }

    public List<AdItemPack> getAdList() {
        return adList;
    }

    public void setAdList(List<AdItemPack> adList) {
        this.adList = adList;
    }

    public String getJointedPlayUrl() {
        return jointedPlayUrl;
    }

    public void setJointedPlayUrl(String jointedPlayUrl) {
        this.jointedPlayUrl = jointedPlayUrl;
    }

    public String getAdPlayUrl() {
        return adPlayUrl;
    }

    public void setAdPlayUrl(String adPlayUrl) {
        this.adPlayUrl = adPlayUrl;
    }

    public int getFloatAdTimeAnchor() {
        return floatAdTimeAnchor;
    }

    public void setFloatAdTimeAnchor(int floatAdTimeAnchor) {
        this.floatAdTimeAnchor = floatAdTimeAnchor;
    }
}
