package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Intent;

import com.letv.tv.activity.playactivity.controllers.IIntentParser;
import com.letv.tv.activity.playactivity.controllers.PlaybackStateReporter;
import com.letv.tv.activity.playactivity.utils.PlayListReportUtil;
import com.letv.tv.http.model.PlayListInfo;

/**
 * Topic statics reporter, report statics data of topic page.
 *
 */
public class TopicStaticsReporter extends PlaybackStateReporter {

    /**
     * Reports a page view on each new intent, using the referrer, ct and topic id from the intent
     * together with the configured report page id.
     */
    @Override
    public void onActivityNewIntent(final Intent intent) {
    	final IIntentParser intentParser = getControllerManager().getLocalService(IIntentParser.class);
        final String ref = intentParser.getRef();
        final int ct = intentParser.getCT();
        final String topicId = intentParser.getSpecialTopicId();
        final String pageid = getControllerManager().getConfiguration().getReportPageId();
        reportPv(ref, ct, topicId, pageid);
    }

    @Override
    public void reportPlayListPageDisplayed(final int position, PlayListInfo playInfo) {
        final IIntentParser intentParser = getControllerManager().getLocalService(IIntentParser.class);
        // Reports with the current play info and the topic id. The passed playInfo
        // argument is not used.
        PlayListReportUtil.playListPvReport(position, getPlayingContext().getPlayInfo(), intentParser.getSpecialTopicId());
    }
}
