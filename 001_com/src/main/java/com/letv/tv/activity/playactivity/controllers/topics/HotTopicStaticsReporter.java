/*
 * Reports one hot-topic user action. It logs the arguments, then builds an action record from
 * them, the page id from the controller configuration and the special topic id read from the
 * intent parser service, and passes the record to the report tools.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.tv.activity.playactivity.controllers.IIntentParser;

/**
 * 热点专题行为上报
 */

public class HotTopicStaticsReporter extends TopicStaticsReporter {

    @Override
    public void reportAction(String vid, String rank, String name, String targetUrl) {
        Logger.print("HotTopicStaticsReporter", "Reporting action: " + vid + " rank:" + rank + " name:" + name + " targetUrl:" + targetUrl);
        // The intent parser is looked up in the controller context's local services, and the
        // builder chain below calls it without a null check.
        IIntentParser parser = getControllerContext().getLocalService(IIntentParser.class);
        // ar and acode are always "0" and ztype is always empty for these reports; only vid, rank,
        // name, targetUrl and zid vary.
        ReportTools.reportAction(ActionDataModel.getBuilder()
                .vid(vid).ar("0").acode("0")
                .cur_url(getControllerContext().getConfiguration().getReportPageId())
                .targetUrl(targetUrl)
                .rank(rank).ztype("")
                .name(name)
                .zid(parser.getSpecialTopicId()).build());
    }
}
