/*
 * Contract for statistics reporting: page views with page name, tab sign, referrer and title,
 * playlist page display with the current index, and generic action events.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.tv.http.model.PlayListInfo;

public interface IStaticsReporter {

    void reportPv(String curPageName, int tabSign, String refer, String title);

    void reportPlayListPageDisplayed(int curVideoIndex, PlayListInfo playListInfo);

    /**
     * 上报动作
     *
     * @param otherParam    其他参数
     */
    void reportAction(String eventType, String extra, String otherParam, String columnId);
}
