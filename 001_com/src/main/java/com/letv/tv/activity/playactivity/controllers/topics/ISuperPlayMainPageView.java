/*
 * Main page of super-play content: a focusable controller view that is filled from a package
 * together with an item policy, and that shows the playing video's name.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.playlist.IPlayListItemPolicy;
import com.letv.tv.http.model.SuperPlayPackageModel;

/**
 * 超级播放main page接口
 */

public interface ISuperPlayMainPageView extends IControllerView, IFocusableView {

    void setData(SuperPlayPackageModel superPlay, IPlayListItemPolicy playListItemPolicy);

    void setPlayingVideoName(String videoName);
}
