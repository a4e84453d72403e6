/*
 * Rebuilds a Game from a Parcel by reading its eighteen strings in the order Game.writeToParcel
 * writes them, assigning the package-access fields directly.
 */
package com.letv.leso.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCreator implements Parcelable.Creator<Game> {

    @Override
    public Game createFromParcel(Parcel source) {
        Game result = new Game();
        result.displayEndTime = source.readString();
        result.displayStartTime = source.readString();
        result.group = source.readString();
        result.guestScore = source.readString();
        result.guestTeam = source.readString();
        result.homeScore = source.readString();
        result.homeTeam = source.readString();
        result.id = source.readString();
        result.isVs = source.readString();
        result.place = source.readString();
        result.playDate = source.readString();
        result.playUrl = source.readString();
        result.preVid = source.readString();
        result.recordingId = source.readString();
        result.stage = source.readString();
        result.title = source.readString();
        result.vid = source.readString();
        // Last read matches the last write. Any Game member not read here, such as startTime or
        // splatids, stays null.
        result.matchState = source.readString();
        return result;
    }

    @Override
    public Game[] newArray(int size) {
        // Elements of the new array start as null.
        return new Game[size];
    }
}
