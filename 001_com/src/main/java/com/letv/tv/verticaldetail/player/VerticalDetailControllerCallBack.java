/*
 * Gives every VerticalDetailControllerListener method an empty body, so a subclass overrides only
 * the notifications it needs. It is abstract without any abstract methods, so it can only be used
 * through a subclass.
 */
package com.letv.tv.verticaldetail.player;

public abstract class VerticalDetailControllerCallBack implements VerticalDetailControllerListener {
    @Override
    public void updateSmallTitleControllerTitle(boolean isSelected, boolean isLive, String playInfoTitle, String currentTitle, int nextVideoAid, long nextVideoVid, int liveState) {

    }

    @Override
    public void notifyAlbumChargeType(boolean one) {

    }

    @Override
    public void notifyNewPlayBack() {

    }

    @Override
    public void notifyTipsMessage(String message) {

    }

    @Override
    public void notifyTVODMessage(String title, String message, String link) {

    }

    @Override
    public void notifySmallInterceptType(boolean one) {

    }

    @Override
    public void notifySmallScreenPlayerPgv() {

    }
}
