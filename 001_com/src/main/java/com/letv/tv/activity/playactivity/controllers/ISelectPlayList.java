/*
 * Contract for the playlist selector: listeners for select-play clicks, removed by a call taking
 * no argument, plus a trailer-play action.
 */
package com.letv.tv.activity.playactivity.controllers;

public interface ISelectPlayList {

    public interface OnSelectPlayListListener {

        void onClickSelectPlay();
    }

    void addOnSelectPlayListListener(OnSelectPlayListListener onSelectPlayListListener);

    void removeOnSelectPlayListListener();

    void onClickPlayTrailer();
}
