/*
 * Contract for an ad source: give it a context, video data and a callback, fetch ads, then read
 * the joined play URL, the total duration and the report control that takes playback events.
 */
package com.letv.tv.component.ad;

import android.content.Context;

import com.letv.tv.component.ad.report.ILetvAdReportControl;
import com.letv.tv.component.model.LetvAdVideoData;

public interface ILetvAdApi {
    public final int AdTypePre = 0;

    void init();

    void setAdCallback(ILetvAdCallback callback);

    ILetvAdReportControl getAdReportControl();

    void fetchAdData();

    String getAdUrl();

    long getAdDuration();

    void setContext(Context context);

    void setVideoData(LetvAdVideoData videoData);
}
