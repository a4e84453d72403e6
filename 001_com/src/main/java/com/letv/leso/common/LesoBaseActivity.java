/*
 * Base activity for the app's screens. On creation in the main process it loads shared search
 * data, starts the web-play helpers when that feature is on, reports app start and subscribes to
 * language changes. While resumed it holds two broadcast receivers: one aborts voice start/stop
 * broadcasts, the other reports network state to a single listener. onPause removes both
 * receivers. A language change only sets a flag, and the activity acts on it at the next onResume.
 */
package com.letv.leso.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.letv.core.activity.LetvActivity;
import com.letv.core.utils.ContextProvider;
import com.letv.leso.common.report.StartAppReporter;
import com.letv.leso.common.search.SearchBoardDataEngine;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.tools.LanguageChangedEventManager;
import com.letv.leso.common.tools.ParamManager;
import com.letv.leso.common.utils.AppStateUtils;
import com.letv.leso.common.webplayer.tools.GlobalConfigUtils;
import com.letv.leso.common.webplayer.tools.LesoJsTool;
import com.letv.leso.common.webplayer.tools.LocationRequestManager;

public abstract class LesoBaseActivity extends LetvActivity implements LanguageChangedEventManager.OnLanguageChangedListener{
    /**
     * Both flags are read in onResume and again in onPause, so subclasses should set them before
     * onResume so that each receiver is unregistered only if it was registered.
     */
    protected boolean voiceInputEnabled = true;
    protected boolean networkReceiverEnabled = true;
    /**
     * Set by onLanguageChanged and cleared by languageChanged(); while true, every onResume
     * restarts the activity.
     */
    protected boolean languageChanged;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 默认空实现，子类可重载
     */
    public void exitVoiceManager() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup and the listener registration happen only in the main process, so other processes
        // never receive language callbacks.
        if(AppStateUtils.isMainProcess(ContextProvider.getApplicationContext(), ParamManager.getMainProcessName())){
            SearchBoardDataEngine.getInstance().initData();
            if(FeatureManager.isPermitWebPlay()){
                LocationRequestManager.init();// 定位请求管理类初始化
                LesoJsTool.getInstance().checkJsEnable();
                GlobalConfigUtils.getInstance().setGlobalConfigData();
            }
            StartAppReporter.report();
            LanguageChangedEventManager.getInstance().registerLanguageChangedListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One filter object serves both receivers, so when both are enabled the network receiver
        // is also registered for the two voice actions and recomputes connectivity on them.
        IntentFilter filter = new IntentFilter();
        if (voiceInputEnabled) {
            filter.addAction ("com.letv.start.voice");
            filter.addAction ("com.letv.stop.voice");
            registerReceiver(mVoiceInputReceiver, filter);
        }
        if(networkReceiverEnabled){
            filter.addAction (ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetWorkChangeReceiver, filter);
        }
        // Relaunches with the same intent so the views are rebuilt in the new language; the new
        // instance starts with the flag false.
        if(languageChanged){
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws for a receiver that is not registered; the exception is caught
        // and logged so that onPause still completes.
        try {
            if (voiceInputEnabled) {
                unregisterReceiver(mVoiceInputReceiver);
            }
            if(networkReceiverEnabled){
                unregisterReceiver(mNetWorkChangeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        // Runs in every process, including those where onCreate never registered the listener.
        LanguageChangedEventManager.getInstance().unRegisterLanguageChangedListener(this);
        super.onDestroy();
    }

    public interface OnNetWorkStateListener{
        public void onNetWorkState(boolean available);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one, and null stops the
     * callbacks.
     */
    private OnNetWorkStateListener mListener;
    public void setNetWorkStateListener(OnNetWorkStateListener listener){
        mListener = listener;
    }

    private final BroadcastReceiver mVoiceInputReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {

            // For an ordered broadcast this stops delivery to lower-priority receivers.
            abortBroadcast();
        }};

    private final BroadcastReceiver mNetWorkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Connected means that any network returned by getAllNetworkInfo is CONNECTED; for
            // example, disconnected Wi-Fi followed by connected Ethernet reports true at the
            // second entry.
            boolean isNetworkConnected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] networkInfo = connectivityManager
                        .getAllNetworkInfo();
                for (int i = 0; i < networkInfo.length; i++) {
                    NetworkInfo.State state = networkInfo[i].getState();
                    if (NetworkInfo.State.CONNECTED == state) {
                        isNetworkConnected = true;
                        if(mListener != null)
                            mListener.onNetWorkState(isNetworkConnected);
                        // Returning here ensures the listener is notified only once per broadcast.
                        return;
                    }
                }
            }
            // Reached when no entry is connected or the service is null, and reports false.
            if(mListener != null)
                mListener.onNetWorkState(isNetworkConnected);
        }
    };

    @Override
    protected void showFocus() {
        // The focus is drawn only when the feature config allows it; otherwise nothing is shown.
        if(FeatureManager.isShowFocus()) {
            super.showFocus();
        }
    }

    @Override
    public void onLanguageChanged() {
        // Only records the change, so a foreground activity restarts after its next pause and
        // resume, not immediately.
        languageChanged = true;
    }

    /** The views were just built in the current language: no restart is pending for it. */
    protected void languageChanged() {
        languageChanged = false;
    }
}
