/*
 * Single-method contract for a component filled from a super-play data package.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import com.letv.tv.http.model.SuperPlayPackageModel;

/**
 * 超级播放接口
 */

public interface ISuperPlay {

    void setData(SuperPlayPackageModel superPlay);
}
