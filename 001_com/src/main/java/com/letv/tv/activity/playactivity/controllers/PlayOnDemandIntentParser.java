/*
 * Reads the caller's report data and the PlayModel from each new activity intent, then starts
 * playback of that model straight away. It is registered as the local IIntentParser service, so
 * other controllers can later ask for the stored referring page id, page type and topic id. The
 * container id is always returned as an empty string.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.content.Intent;

import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.sdk.component.cde.LeSdkCdeUtil;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.model.PlayModel;

public class PlayOnDemandIntentParser extends BaseController implements IIntentParser {

    private String mRef;
    private int mCT;
    private String mSpecialTopicId;
    PlayControlInterface.AdjustType adjustType = PlayControlInterface.AdjustType.ADJUST_TYPE_AUTO;

    @Override
    protected String getTag() {
        return "PlayOnDemandIntentParser";
    }

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        getServiceRegistry().registerLocalService(IIntentParser.class, this);
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        mRef = intent.getStringExtra("report_pre_page_id_key");
        // A missing page type defaults to 2, while missing string extras leave the fields null.
        mCT = intent.getIntExtra("report_ct_page_type", 2);
        mSpecialTopicId = intent.getStringExtra("topicId");
        PlayModel playModel = (PlayModel) intent.getSerializableExtra("playModel");
        setPlayResource(playModel);
    }

    /**
     * Setting the resource comes before start so that the playing context begins with this model;
     * it is also public, so a model can be played without an intent.
     */
    public void setPlayResource(PlayModel mPlayModel) {
        getPlayingContext().setPlayingResource(mPlayModel);
        getPlayingContext().start();
    }

    @Override
    public String getRef() {
        return mRef;
    }

    @Override
    public int getCT() {
        return mCT;
    }

    @Override
    public String getSpecialTopicId() {
        return mSpecialTopicId;
    }

    @Override
    public String getContainerId() {
        return "";
    }

    @Override
    public void onRelease() {
        // Unregisters the CDE ready listener as well as this service when the controller is
        // released.
        LeSdkCdeUtil.getInstance().unregisterReadyLisener();
        getServiceRegistry().unregisterLocalService(IIntentParser.class, this);
    }
}
