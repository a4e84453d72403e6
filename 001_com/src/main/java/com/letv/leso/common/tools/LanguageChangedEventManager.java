/*
 * Coordinates work after a system locale change. registerLanguageChangedReceiver stores the
 * request config and registers a LanguageChangedReceiver for ACTION_LOCALE_CHANGED on the
 * application context. notifyAllLanguageChangedListener first resets language-dependent state,
 * then calls each registered listener in registration order, so listeners already see the rebuilt
 * constants and request parameters.
 */
package com.letv.leso.common.tools;

import android.content.Intent;
import android.content.IntentFilter;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.LanguageCodeUtil;
import com.letv.leso.common.config.model.ParamConfig;
import com.letv.leso.common.http.parameter.LesoBaseParameter;
import com.letv.search.plugin.receiver.LanguageChangedReceiver;
import com.letv.leso.common.search.SearchBoardDataEngine;

import java.util.ArrayList;
import java.util.List;

public class LanguageChangedEventManager {

    public static interface OnLanguageChangedListener {
        public void onLanguageChanged();
    }

    private static LanguageChangedEventManager sInstance;
    private List<OnLanguageChangedListener> mList = new ArrayList<OnLanguageChangedListener>();
    private ParamConfig mParamConfig;

    public synchronized static LanguageChangedEventManager getInstance() {
        if (sInstance == null) {
            sInstance = new LanguageChangedEventManager();
        }
        return sInstance;
    }

    private LanguageChangedEventManager() {
    }

    //注册语言改变广播
    public void registerLanguageChangedReceiver(ParamConfig paramConfig) {
        // Kept for later notifications; until this method runs, notifyAllLanguageChangedListener
        // skips the request parameter re-initialisation.
        mParamConfig = paramConfig;
        LanguageChangedReceiver receiver = new LanguageChangedReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        ContextProvider.getApplicationContext().registerReceiver(receiver, filter);
    }


    //注册语言改变监听者
    public void registerLanguageChangedListener(OnLanguageChangedListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per notification.
        if (listener == null || mList.contains(listener)) {
            return;
        }
        mList.add(listener);
    }

    //反注册
    public void unRegisterLanguageChangedListener(OnLanguageChangedListener listener) {
        if (listener == null || !mList.contains(listener)) {
            return;
        }
        mList.remove(listener);
    }

    //通知所有监听者 语言改变
    public void notifyAllLanguageChangedListener() {
        // These resets come before the listener loop, so a listener that reads LesoConstants or
        // request parameters in onLanguageChanged gets the values rebuilt after the change.
        LanguageCodeUtil.setLanguageCodeNull();
        SearchBoardDataEngine.getInstance().recoveryData();
        if (mParamConfig != null) {
            LesoBaseParameter.init(mParamConfig.getCountryCode(), mParamConfig.getTerminalApplication(), mParamConfig.getAppName());
        }
        LesoConstants.init();
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).onLanguageChanged();
        }

    }

}
