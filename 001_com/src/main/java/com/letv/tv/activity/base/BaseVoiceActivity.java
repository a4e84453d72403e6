/*
 * Ties a voice proxy to the activity lifecycle. onCreate builds the proxy from the application
 * context. Each onResume registers the two default phrases, lets subclasses add their own through
 * onVoiceReady, and then enters the voice scene. onPause exits the scene and onDestroy tears the
 * proxy down. A subclass skips the whole resume step by returning false from isVoiceSceneEnabled.
 */
package com.letv.tv.activity.base;

import android.os.Bundle;

import com.letv.core.base.BaseAppCompatActivity;
import com.letv.tv.common.jump.LePageJump;
import com.letv.core.leso.LesoPluginStartUtils;
import com.letv.leso.common.voice.VoiceManagerProxy;

public class BaseVoiceActivity extends BaseAppCompatActivity {
    protected VoiceManagerProxy voiceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        voiceManager = new VoiceManagerProxy(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Commands and subclass additions go in before enterScene. This block runs again on every
        // resume, because onPause leaves the scene each time.
        if (voiceManager != null && isVoiceSceneEnabled()) {
            // 添加语音命令集合
            registerVoiceCommands();
            // 通知子类添加其他语音命令
            this.onVoiceReady();
            // 告诉语音模块进入语音场景
            voiceManager.enterScene();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (voiceManager != null) {
            // 告诉语音模块退出语音场景
            voiceManager.exitScene();
        }
    }

    public VoiceManagerProxy getVoiceManager() {
        return voiceManager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (voiceManager != null) {
            voiceManager.destroyVoiceManager();
        }
    }

    /**
     * 注册默认命令后通知子类
     */
    protected void onVoiceReady() {
    }

    /**
     * 注册自定义命令
     */
    protected void registerVoiceCommands() {
        // An override of registerVoiceCommands that does not call super loses both default
        // phrases.
        setPlayRecordCommand();
        setSearchCommand();
    }

    /**
     * 开启播放记录页
     */
    private void setPlayRecordCommand() {
        VoiceManagerProxy.CustomCommandListener playRecordCallback = new VoiceManagerProxy.CustomCommandListener() {
            @Override
            public void onCustomCommand(String cmd, String queryCnt) {
                // The listener ignores the recognised command and query text and always opens the
                // same inner page.
                LePageJump.doInnerPageJump(null, 34);
            }
        };
        voiceManager.addCustomCommands(playRecordCallback, "播放记录");
    }

    /**
     * 开启搜索页面
     */
    private void setSearchCommand() {
        VoiceManagerProxy.CustomCommandListener searchCallback = new VoiceManagerProxy.CustomCommandListener() {
            @Override
            public void onCustomCommand(String cmd, String queryCnt) {
                LesoPluginStartUtils.startLesoPlugin(BaseVoiceActivity.this, null);
            }
        };
        voiceManager.addCustomCommands(searchCallback, "搜索");
    }

    /**
     * Returning false skips registration and enterScene in onResume, but onPause and onDestroy
     * still call the proxy.
     */
    protected boolean isVoiceSceneEnabled() {
        return true;
    }

}
