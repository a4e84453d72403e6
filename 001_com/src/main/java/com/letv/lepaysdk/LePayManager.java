/*
 * Keeps one NetworkManager and one TradeManager for each string key, stored in static maps.
 * initManager creates the pair for a key on first use and reuses it afterwards. The getters look
 * the pair up by key and return null for a key that was never initialised or has been destroyed.
 * destroy drops both entries, so callers must run initManager for a key before using the getters.
 */
package com.letv.lepaysdk;

import android.content.Context;
import android.util.Log;

import com.letv.lepaysdk.network.NetworkManager;

import java.util.HashMap;
import java.util.Map;

public class LePayManager {

    private static LePayManager  instance;

    private NetworkManager mNetworkManager;
    private TradeManager mTradeManager;

    /**
     * HashMap accepts a null key, so a caller with no context key still gets its own shared entry
     * under null.
     */
    private static final Map<String, NetworkManager> mNetworkManagers = new HashMap<String, NetworkManager>();
	private static final Map<String, TradeManager> mTradeManagers = new HashMap<String, TradeManager>();


    public static LePayManager getInstance(){
        if (instance == null) {
            instance = new LePayManager();
        }
        return instance;
    }

    /**
     * For a key that already has managers, the context passed here is not used and the existing
     * NetworkManager is kept.
     */
    public void initManager(Context context,String key){
    	if (mNetworkManagers.containsKey(key)) {
    		mNetworkManager = mNetworkManagers.get(key);
        } else {
        	mNetworkManager = new NetworkManager(context);
        	mNetworkManagers.put(key, mNetworkManager);
        }

		if (mTradeManagers.containsKey(key)) {
			mTradeManager = mTradeManagers.get(key);
        } else {
        	mTradeManager = new TradeManager();
			mTradeManagers.put(key, mTradeManager);
        }

        Log.e("LePayManager", "NetworkManager:" + mNetworkManager+"  key:"+key);
        Log.e("LePayManager", "TradeManager:" + mTradeManager+"  key:"+key);
    }

    public NetworkManager getmNetworkManager(String key){
        Log.e("LePayManager", "getmNetworkManager:" + mNetworkManager+"  key:"+key);
    	return mNetworkManagers.get(key);
    }

    public TradeManager getmTradeManager(String key){
        Log.e("LePayManager", "getmTradeManager:" + mTradeManager+"  key:"+key);
    	return mTradeManagers.get(key);
    }

	/**
	 * Removes only the map entries; managers that were already handed out stay usable. The next
	 * initManager call with the same key builds new ones.
	 */
	public void destroy(String key){
		Log.e("Ta", "destroy key : "+key);

		if (mNetworkManagers.containsKey(key)) {
			mNetworkManagers.remove(key);
		}

		if (mTradeManagers.containsKey(key)) {
			mTradeManagers.remove(key);
		}
	}

}
