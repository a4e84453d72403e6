package com.letv.tv.player;

import android.os.Handler;
import android.os.Looper;

import com.letv.tv.dao.SpecialTopicDao;
import com.letv.tv.model.SpecialTopicModel;

/**
 * The video topic's data (off the UI thread): the topic, its package and videos from the topic
 * request; then the list and background are shown and the first video plays.
 */
class VideoTopicDataTask implements Runnable {
    private final PlayFragForVideoTopics frag;

    VideoTopicDataTask(PlayFragForVideoTopics frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        final SpecialTopicModel topic;
        try {
            topic = new SpecialTopicDao(frag.appContext).getSpecialTopic(frag.subjectId, frag.specialTopicType,
                    frag.appContext);
        } catch (Exception e) {
            PlayFragForVideoTopics.videoTopicsLogger.error("SpecialTopic: getVideoTopicData " + e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (frag.getActivity() == null || topic == null || topic.getVideoPackage() == null) {
                    return;
                }
                frag.specialTopic = topic;
                frag.topicPackage = topic.getVideoPackage();
                frag.topicContents = frag.topicPackage.getList();
                if (frag.topicContents == null || frag.topicContents.isEmpty()) {
                    PlayFragForVideoTopics.videoTopicsLogger.error("SpecialTopic: no videos");
                    return;
                }
                PlayFragForVideoTopics.initVideoTopicList(frag);
                frag.reportPause();
                frag.isSeekBeyondTryLook(0);
            }
        });
    }
}
