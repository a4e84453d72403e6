/*
 * A base activity that restores its TradeInfo and context key, either from the saved state on
 * recreation or from the launching intent's "lepay_context" extra on first creation. It then uses
 * that key to fetch the per-key network and trade managers from LePayManager and to build a
 * LePayHelper, so resolving the key has to come first. It also switches the UI language: a
 * language code maps to a locale, which is applied to the resources. The receiver here runs that
 * switch on a system locale change or on the SDK's own action, which sendLanguageChangedBroadcast
 * sends.
 */
package com.letv.lepaysdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.TradeManager;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.LePayHelper;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.NationCodeUtils;

import java.util.Locale;
import java.util.Map;

public class BaseActivity extends FragmentActivity{

    protected NetworkManager networkManager;
    protected TradeManager tradeManager;
    protected LePayHelper lePayHelper;

    protected static String changedLanguageAction = "com.letv.lepaysdk.activity.changedlanguage";
    protected  String contextKey;
    protected String languageCode;
 
	/**
	 * Starts as an empty TradeInfo so getSkinMaps works before any data arrives. A restored state
	 * may replace it.
	 */
	protected TradeInfo tradeInfo = new TradeInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the intent is not read again. If the bundle has no "contextKey",
        // contextKey stays null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mTradeInfo"))
                tradeInfo = (TradeInfo) savedInstanceState.getSerializable("mTradeInfo");

            if(savedInstanceState.containsKey("contextKey")){
                contextKey = savedInstanceState.getString("contextKey");
            }
        }else {
            checkData();
        }
        // Must run after contextKey is resolved, because the managers are looked up by that key.
        initManagers();
		new NationCodeUtils(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same keys, "mTradeInfo" and "contextKey", that onCreate reads back.
        outState.putSerializable("mTradeInfo", tradeInfo);
        outState.putString("contextKey",contextKey);
        super.onSaveInstanceState(outState);
    }

    private void checkData(){
        Intent intent = getIntent();
        if(null != intent){
            // The key is taken only when the extra exists and is non-null; otherwise contextKey
            // stays null.
            if(intent.hasExtra("lepay_context") && null != intent.getStringExtra("lepay_context")){
                contextKey = intent.getStringExtra("lepay_context");
            }
        }
    }

    /**
     * 皮肤相关配置信息
     */
    protected Map<String, String> getSkinMaps() {
		// Replaces a null tradeInfo, such as a null restored from saved state, so callers never
		// get a null from this method.
		if (tradeInfo == null)
			tradeInfo = new TradeInfo();
		return tradeInfo.getSkinMaps();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LOG.logE("onConfigurationChanged: "+newConfig.locale.getLanguage());
    }
    
    void initManagers() {
    	LePayManager manager = LePayManager.getInstance();
    	manager.initManager(this,contextKey);
		networkManager = manager.getmNetworkManager(contextKey);
		tradeManager = manager.getmTradeManager(contextKey);
		lePayHelper = new LePayHelper(this, contextKey);
	}
    
    void switchLanguage(){
		Configuration conf = new Configuration();
		// "0" gives zh-HK and "1" gives English. Any other code, or null, gives zh-CN; for
		// example, "2" gives zh-CN.
		if(languageCode != null){
			if("0".equals(languageCode)){
				conf.locale = new Locale("zh", "HK");
			}else if("1".equals(languageCode)){
				conf.locale = Locale.ENGLISH;
			}else {
				conf.locale = new Locale("zh", "CN");
			}
		}else {
			conf.locale = new Locale("zh", "CN");
		}
		String currentLanguage = conf.locale.getLanguage();
		LOG.logE("switchLanguage: "+languageCode+" default language: "+currentLanguage);
		getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
    }
    
    BroadcastReceiver languageReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LOG.logE("action: "+action);
			// 系统语言改变，应用内语言改变
			if(Intent.ACTION_LOCALE_CHANGED.equals(action) || changedLanguageAction.equals(action)){
				switchLanguage();				
			}
		}
    };
    
    /**
     * Reaches any receiver registered for changedLanguageAction, including languageReceiver
     * wherever it is registered.
     */
    protected void sendLanguageChangedBroadcast(){
        /* 发送改变语言广播 */
        Intent languageChangedIntent = new Intent();
        languageChangedIntent.setAction(changedLanguageAction);
        sendBroadcast(languageChangedIntent);
    }
	
	
}
