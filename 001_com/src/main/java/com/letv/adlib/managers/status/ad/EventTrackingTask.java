/*
 * Runs once per second on the manager's timer to report VAST progress events as the ad plays. Each
 * tick reads the ad time from the owner's delegate and reports and removes every pending event
 * that tigerProcessEventTracking says is due. Near the end of the ad it flushes whatever is left.
 * It reads and changes the owner's trackings, flagCount, timeTask and iAdPlayerService directly,
 * so it depends on onAdPlayStart having set them.
 */
package com.letv.adlib.managers.status.ad;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.types.ProcessEventTrackingType;
import com.letv.adlib.model.ad.types.TrackingType;
import com.letv.adlib.model.ad.vast.Tracking;

import java.util.TimerTask;

/**
 * vast schema 监测定时任务类
 */
class EventTrackingTask extends TimerTask {

    final AdStatusManager owner;
    /**
     * Ad duration in seconds, parsed from the linear creative.
     */
    private final int totalLength;


    EventTrackingTask(final AdStatusManager statusManager, final int length) {
        owner = statusManager;
        totalLength = length;
    }

    @Override
    public void run() {
        final long startTime = System.currentTimeMillis();
        try {
            owner.flagCount += 1;
            // 如果轮询次数超过60多次，或者全部发送完了，则将定时器取消
            if (owner.flagCount > 60 || owner.trackings.size() == 0) {
                // Cancelling stops later ticks, but this tick still runs to the end, so one last
                // pass over the events happens.
                try {
                    owner.timeTask.cancel();
                } catch (Exception e) {
                    ARKDebugManager.showArkErrorInfo("取消定时器异常，可以忽略", e);
                }
            }

            final int curPlayerTime = owner.iAdPlayerService.getAdCurrentTime();
            ARKDebugManager.showArkDebugInfo("播放器当前时间 = " + curPlayerTime + ", 广告 index = "
                    + owner._adInfo.sequence);
            final int _eventTrackingType = TrackingType.EventTracking.value();
            for (int i = 0; i < owner.trackings.size(); i++) {

                Tracking tracking = owner.trackings.get(i);

                final ProcessEventTrackingType trackingEventType = tracking.eventTrackingType;
                final int _offsetTime = Integer.parseInt(TextUtils.isEmpty(tracking.offset) ? "-1" : tracking.offset);

                // The event type's value is the progress factor, scaled by totalLength for events
                // without an offset.
                final float _progress = trackingEventType.value();

                if (owner.tigerProcessEventTracking(curPlayerTime, _progress, _offsetTime, totalLength)) {

                    owner.adTrackingService.getSendUrlString(tracking.url, String.valueOf(_eventTrackingType));

                    ARKDebugManager.showArkDebugInfo(">>> EventTracking["
                            + owner.incrementTrackings() + "]", "监测事件类型：" + trackingEventType.name() + ", 播放器当前时间 : " + curPlayerTime + ", Offset : " + _offsetTime + ", url - " + tracking.url);

                    // Decrementing i after the removal keeps the loop on the element that slid
                    // into this index.
                    owner.trackings.remove(i--);
                }
            }

            // Within 2 s of the end, all remaining events are reported in order and the task
            // cancels itself. Example: with length 30 and player time 28500 ms, 30000 - 28500 =
            // 1500, so the flush runs.
            if(totalLength * 1000 - curPlayerTime <= 2000 && owner.trackings.size() > 0){
                ARKDebugManager.showArkDebugInfo("Ad Status 已经结束了，还有" + owner.trackings.size() + "个没有发送，total:" + totalLength+",cur:"+curPlayerTime);
                while (owner.trackings.size() > 0) {

                    Tracking tracking = owner.trackings.get(0);
                    owner.trackings.remove(0);
                    final ProcessEventTrackingType trackingEventType = tracking.eventTrackingType;
                    final int _offsetTime = Integer.parseInt(TextUtils.isEmpty(tracking.offset) ? "-1" : tracking.offset);

                    owner.adTrackingService.getSendUrlString(tracking.url, String.valueOf(_eventTrackingType));

                    ARKDebugManager.showArkDebugInfo(">>> EventTracking["
                            + owner.incrementTrackings() + "]", "监测事件类型：" + trackingEventType.name() + ", 播放器当前时间 : " + curPlayerTime + ", Offset : " + _offsetTime);

                }

                if(owner.timeTask != null)owner.timeTask.cancel();
            }
        } catch (Exception exx) {
            ARKDebugManager.showArkErrorInfo("Ad Status 发送曝光监测出错", exx);
            // Any failure, such as a null delegate or an unparsable offset, stops the task and
            // drops the delegate so no later tick retries.
            if (owner.timeTask != null) {
                try {
                    owner.timeTask.cancel();
                } catch (Exception e) {
                    ARKDebugManager.showArkErrorInfo("Ad Status 取消定时器异常，可以忽略", exx);
                }
                owner.iAdPlayerService = null;
            }
        }
        // Logs the tick's duration after either success or failure.
        ARKDebugManager.showArkDebugInfo("广告 " + owner._adInfo.sequence + "\t 监测耗时 - " + (System.currentTimeMillis() - startTime) + " 毫秒");
    }

}
