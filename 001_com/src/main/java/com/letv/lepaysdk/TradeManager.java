package com.letv.lepaysdk;

import com.letv.lepaysdk.model.TradeInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * mTradeMap is static, so every TradeManager instance shares the same trade entries.
 */
public class TradeManager {
    private static TradeManager instance;
    private static Map<String, TradeInfo> mTradeMap = new HashMap<String, TradeInfo>();

    public static TradeManager getInstance() {
        if (instance == null)
            instance = new TradeManager();
        return instance;
    }

    public void putTradeInfo(String key,TradeInfo tradeInfo) {
        mTradeMap.put(key, tradeInfo);
    }

    public TradeInfo getTradeInfo(String key) {
        return mTradeMap.get(key);
    }

    /**
     * After this runs, mTradeMap is empty and any later putTradeInfo or getTradeInfo call on any
     * instance starts from no trade entries.
     */
    public void destory(){
        mTradeMap.clear();
        mTradeMap = new HashMap<String, TradeInfo>();
    }
}
