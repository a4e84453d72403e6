/*
 * Declares navigation entry points (opening a detail page, handling an internal jump string,
 * starting playback) as an ARouter IProvider, so implementations are obtained through ARouter.
 */
package com.letv.core.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface JumpDetailService extends IProvider {
    void goToDetailPage(String albumId, String videoId, Object extra, String categoryId, Context context, String from, String source, Intent intent);

    void handleInternalJump(Context context, String jump, String from);

    void playVideo(Context context, String albumId, String videoId, String categoryId, String from, String source);
}
