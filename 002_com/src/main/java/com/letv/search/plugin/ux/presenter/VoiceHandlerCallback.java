/*
 * Flushes the buffered views of StarVoicePresenter into its VoiceManager when the delayed message
 * arrives, choosing the buffer by the message's what code. The buffer is not emptied here, so each
 * flush re-adds every view buffered since the last release, and returning true marks the message
 * handled.
 */
package com.letv.search.plugin.ux.presenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Map;

final class VoiceHandlerCallback implements Handler.Callback {

    final StarVoicePresenter presenter;

    VoiceHandlerCallback(StarVoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        Map<String, View> bufferMap = presenter.getViewBuffer(msg.what);
        presenter.logger.info("bufferMap = " + bufferMap.size());
        // 将缓存的view添加到语音浮窗
        for (Map.Entry<String, View> keywordViewEntry : bufferMap.entrySet()) {

            if (presenter.voiceManager != null) {
                presenter.voiceManager.addView(keywordViewEntry.getValue(), keywordViewEntry.getKey());
            }
        }
        if (presenter.voiceManager != null) {
            presenter.voiceManager.updateScene();
        }

        return true;
    }
}
