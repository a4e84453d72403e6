/*
 * Starts preparing a video for playback or switches its stream, with results reported through the
 * registered callback.
 */
package com.letv.sdk.component.auth;

public interface ILetvAuthControl {

    public void setAuthCallback(ILetvAuthCallback cb);

    public void setDataSource(String vid, String uid, int playtype, String streamCode);

    public void switchStream(String vid, String uid, int playtype, String streamCode);

}
