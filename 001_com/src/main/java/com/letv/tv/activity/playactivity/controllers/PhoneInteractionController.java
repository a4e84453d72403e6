/*
 * Shares the current VOD playback with a paired phone. A receiver is registered with the context
 * on init and unregistered on release. Each time playback is prepared for the master video,
 * parameters built from the play info are stored in the manager and pushed to the phone.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.phone_interaction.PhoneInteractManager;
import com.letv.tv.phone_interaction.PhonePushParams;

public class PhoneInteractionController extends BaseController {
    private final PhoneInteractManager mManager = new PhoneInteractManager();

    @Override
    protected String getControllerName() {
        return "PhoneInteractionController";
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        mManager.registerObtainPlayParamsReceiver(getContext());
    }

    @Override
    public void onRelease() {
        mManager.unregisterObtainPlayParamsReceiver(getContext());
    }

    @Override
    public void onPrePared(boolean isSuccess) {
        if (getPlayingContext().isPlayingMasterVideo()) {
            // initPlayParams is called before the push, so the push that follows carries the
            // parameters of this playback.
            mManager.initPlayParams(buildParamsForPhonePush());
            mManager.pushPlayParamsToPhone(getContext());
        }
    }

    /**
     * Reads the album name, category id, VRS video id and IPTV album id from the current play info
     * and builds them as VOD parameters.
     */
    private PhonePushParams buildParamsForPhonePush(){
        IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
        String albumName = playInfo.getAlbumName();
        int categoryId = playInfo.getCategoryId();

        return new PhonePushParams.ParamsBuilder()
                .playName(albumName)
                .playCategory(categoryId)
                .playVid(playInfo.getVrsVideoInfoId())
                .playAid(playInfo.getIptvAlbumId())
                .buildForVOD();
    }
}
