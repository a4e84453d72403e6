/*
 * Shows subtitles for the master video by driving a subtitle parser from the video timeline. The
 * subtitle chosen in settings is started when playback is prepared or when the subtitle setting
 * changes. startSubtitle builds a parser from the subtitle URL and parses it. On success it
 * registers one timeline callback at the current position; each trigger calls updateSubtitle,
 * which pushes the current lines to the subtitle view and returns the next position to trigger at,
 * or -1 to stop. A failed parse shows a toast and falls back to the last subtitle that parsed.
 * reset, called on release, on a new playback and before each start, cancels the callback, hides
 * the view and drops the parser.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.subtitle.ISubTitleParser;
import com.letv.core.subtitle.SubtitleFactory;
import com.letv.core.subtitle.srt.SrtInfo;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.control.letv.controller.exception.AlreadyExistedException;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsValue;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.activity.playactivity.controllers.settings.SubtitleSettings;
import com.letv.sdk.component.model.PromptDto;

/**
 * 字幕控制器
 * <p/>
 */
public class SubtitleController extends BaseController {
    private ISettingsManager mSettings = null;
    private IVideoTimeLine mVideoTimeLine = null;
    private ISubTitleParser mSubtitleParser = null;
    /**
     * Position of the pending timeline callback. Integer.MAX_VALUE means none is registered, and
     * cancelNextUpdate uses this value as the key to remove.
     */
    private int mNextUpdatePosition = Integer.MAX_VALUE;
    /**
     * Begin time of the next subtitle, as reported with the current one. Integer.MAX_VALUE means
     * unknown, which makes updateSubtitle fall back to polling.
     */
    private int mNextSubtitleTime = Integer.MAX_VALUE;
    /**
     * Last subtitle whose parse succeeded, used as the fallback when a later parse fails. It is
     * cleared on a new playback so a fallback does not carry into the next video.
     */
    private PromptDto mSucceededSubtitle = null;
    /**
     * Bound to the main looper, so the failure toast runs on the main thread whichever thread the
     * parser calls back on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Retry and polling step: when the next subtitle time is unknown or the view cannot be shown,
     * the next update is the current position plus this value.
     */
    private static final int INTERVAL_UPDATE_SUBTITLE_MS = 1000;

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);

        mSettings = getControllerManager().getLocalService(ISettingsManager.class);
        mVideoTimeLine = getControllerManager().getLocalService(IVideoTimeLine.class);
        // The listener is removed again in onRelease.
        mSettings.addOnChangedListener(this.mSettingsChangeListener);
    }

    @Override
    protected String getControllerName() {
        return "SubtitleController";
    }

    @Override
    public void onRelease() {
        // drop all accesses to handler after releasing.
        this.handler.removeCallbacksAndMessages(null);

        this.mSettings.removeOnChangedListener(this.mSettingsChangeListener);
        this.reset();
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource source) {
        // Unlike reset alone, a new playback also forgets the fallback subtitle.
        this.reset();
        this.mSucceededSubtitle = null;
    }

    /**
     * View fetched through the view manager and filled with two lines. updateSubtitle passes empty
     * strings when no subtitle covers the position, which clears the text.
     */
    public interface ISubTitleView extends IControllerView {
        /**
         * 设置字幕内容，语言1、语言2
         *
         * @param lan1, 语言1
         * @param lan2, 语言2
         */
        void setSubTitleText(String lan1, String lan2);
    }

    @Override
    public void onPrePared(boolean isAd) {
        super.onPrePared(isAd);
        // Runs only when the subtitle setting is available and holds a subtitle; otherwise nothing
        // is scheduled for this playback.
        if (this.mSettings.isAvailable(SettingKey.SUB_TITLE)) {
            SubtitleSettings s = (SubtitleSettings) this.mSettings.get(SettingKey.SUB_TITLE);
            PromptDto subtitle = s.getSubtitle();
            if (subtitle != null) {
                this.startSubtitle(subtitle);
            }
        }
    }

    private void startSubtitle(final PromptDto subtitle) {
        // Reset first, so a parser or callback from an earlier subtitle cannot keep updating the
        // view.
        this.reset();
        Logger.print(this.getControllerName(), "starting subtitle: " + subtitle.getName());
        this.mSubtitleParser = SubtitleFactory.getSubTitleParser(subtitle.getUrl());
        // A null parser leaves the controller reset with no callback, so no subtitle is shown
        // until another start.
        if (this.mSubtitleParser == null) {
            Logger.print(this.getControllerName(), "SubtitleParser creation failed!");
            return;
        }
        this.mSubtitleParser.setSubtitleCallback(new ISubTitleParser.SubtitleCallback() {

            @Override
            public void onSuccess(long startTime) {
                // Callbacks that arrive after the activity has started finishing are ignored.
                if (!getActivity().isFinishing()) {
                    Logger.print(SubtitleController.this.getControllerName(), "Subtitle parsing succeeded!");
                    SubtitleController.this.mSucceededSubtitle = subtitle;
                    // Schedules at the current playback position, so the first update happens as
                    // soon as the timeline reaches it.
                    SubtitleController.this.scheduleNextUpdateNow();
                }
            }

            @Override
            public void onfailure(long startTime) {
                if (!getActivity().isFinishing()) {
                    Logger.print(SubtitleController.this.getControllerName(), "Subtitle parsing failed!");
                    // The toast is posted to the main-thread handler, whose pending work onRelease
                    // clears.
                    SubtitleController.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            SubtitleController.this.showFailMessage(SubtitleController.this.mSucceededSubtitle, subtitle);
                        }
                    });

                    // The field is cleared before restarting with the fallback. If the fallback
                    // also fails, nothing is left to retry and the chain stops.
                    if (SubtitleController.this.mSucceededSubtitle != null) {
                        final PromptDto fallback = SubtitleController.this.mSucceededSubtitle;
                        SubtitleController.this.mSucceededSubtitle = null;
                        SubtitleController.this.startSubtitle(fallback);
                    }
                }
            }
        });
        this.mSubtitleParser.parse(subtitle.getUrl());
    }

    /**
     * Returns the position for the next trigger, or -1 when there is no parser, which ends
     * scheduling.
     */
    private int updateSubtitle(int position) {
        Logger.print(this.getControllerName(), "Updating subtitle at position = " + position);

        int nextUpdate = 0;

        if (this.mSubtitleParser == null) {
            Logger.print(this.getControllerName(), "Parser is null, never update again :(");
            nextUpdate = -1;
        } else {
            // Example: a subtitle showing from 10000 to 12500, with the next one beginning at
            // 15000, displays its lines, returns 12500 and stores 15000. At 12500, if no subtitle
            // covers the position, the stored 15000 is returned and cleared. If nothing had been
            // stored, it would poll, returning 13500.
            SrtInfo info = this.mSubtitleParser.getCurrentSubtitle(position);
            String line1 = "";
            String line2 = "";
            ISubTitleView view = this.getViewManager().getView(this, ISubTitleView.class);
            if (info != null) {
                line1 = info.getFirstBody();
                line2 = info.getSecondBody();
                this.mNextSubtitleTime = info.getNextBeginTime();
                nextUpdate = info.getEndTime();
                Logger.print(this.getControllerName(), "We have this subtitle begin, and it will end:" + nextUpdate + ". The next subtitle time: "
                        + this.mNextSubtitleTime);

                // If the view cannot be shown yet, the end time is replaced by a retry one
                // interval later, so showing is tried again at position + 1000.
                if (!this.getViewManager().isViewShown(this, ISubTitleView.class)) {
                    Logger.print(this.getControllerName(), "Subtitle view is not showing, trying to show it");
                    if (this.getViewManager().canViewBeShown(view)) {
                        this.getViewManager().showView(this, ISubTitleView.class, view);
                    } else {
                        Logger.print(this.getControllerName(), "Subtitle view is not allowed to be shown, try later.");
                        nextUpdate = position + INTERVAL_UPDATE_SUBTITLE_MS;
                    }
                }
            } else if (this.mNextSubtitleTime != Integer.MAX_VALUE) {
                nextUpdate = this.mNextSubtitleTime;
                // Cleared so the stored time is used once; a later gap with no known next time
                // falls back to polling.
                this.mNextSubtitleTime = Integer.MAX_VALUE;
                Logger.print(this.getControllerName(), "We have this subtitle end, and will get next subtitle at: " + nextUpdate);
            } else {
                nextUpdate = position + INTERVAL_UPDATE_SUBTITLE_MS;
                Logger.print(this.getControllerName(), "We have this subtitle end, but do not know time of next subtitle, try to update after "
                        + INTERVAL_UPDATE_SUBTITLE_MS + "ms");
            }

            Logger.print(this.getControllerName(), "Displaying subtitle-1: " + line1);
            Logger.print(this.getControllerName(), "Displaying subtitle-2: " + line2);
            // Runs on every path that has a parser, so gaps set empty text rather than leaving the
            // previous lines on screen.
            view.setSubTitleText(line1, line2);
        }

        return nextUpdate;
    }

    @Override
    public void onSeekComplete() {
        // After a seek the stored next time belongs to the old position, so it is cleared and an
        // update is scheduled at the new current position.
        if (this.mSettings.isAvailable(SettingKey.SUB_TITLE)) {
            this.mNextSubtitleTime = Integer.MAX_VALUE;
            this.scheduleNextUpdateNow();
        }
    }

    private void scheduleNextUpdateNow() {
        this.scheduleNextUpdate(this.getPlayingContext().getCurrentPosition());
    }

    private void scheduleNextUpdate(int position) {
        // Cancelling first removes the earlier callback before a new one is registered.
        this.cancelNextUpdate();
        this.mNextUpdatePosition = position;
        try {
            // The swallowed exception still leaves mNextUpdatePosition set, so a later cancel
            // removes at that position.
            this.mVideoTimeLine.addCallback(this.mNextUpdatePosition, this.mUpdateSubtitle);
        } catch (AlreadyExistedException ex) {
            // a callback is already registered at this position
        }
    }

    private void cancelNextUpdate() {
        this.mVideoTimeLine.removeCallback(this.mNextUpdatePosition, this.mUpdateSubtitle);
        this.mNextUpdatePosition = Integer.MAX_VALUE;
    }

    /**
     * Used before each start, on release and on a new playback. The parser is dropped, so
     * updateSubtitle returns -1 if triggered afterwards.
     */
    private void reset() {
        this.cancelNextUpdate();
        if (this.getViewManager().isViewShown(this, ISubTitleView.class)) {
            this.getViewManager().dismissView(this, ISubTitleView.class);
        }
        this.mNextSubtitleTime = Integer.MAX_VALUE;
        this.mSubtitleParser = null;
    }

    /**
     * Three cases. No requested subtitle gives the no-default toast. A previously working subtitle
     * with a different name gives a change-failure toast naming both. Otherwise a load-failure
     * toast names the requested one.
     */
    private void showFailMessage(PromptDto succeeded, PromptDto requestToStart) {
        if (requestToStart == null) {
            this.getViewManager().showToast(this.getContext().getString(R.string.no_default_subtitle), Toast.LENGTH_LONG);
        } else if (succeeded != null && !requestToStart.getName().equals(succeeded.getName())) {
            // failed, but fallback succeeded
            String message = String.format(this.getContext().getString(R.string.subtitle_change_faliure), requestToStart.getName(), succeeded.getName());
            this.getViewManager().showToast(message, Toast.LENGTH_LONG);
        } else {
            String message = getContext().getString(R.string.subtitle_load_faliure, requestToStart.getName());
            this.getViewManager().showToast(message, Toast.LENGTH_LONG);
        }
    }

    private ISettingsManager.OnSettingsChangedListener mSettingsChangeListener = new ISettingsManager.OnSettingsChangedListener() {

        @Override
        public boolean onValueIsChanging(ISettingsManager sender, ISettingsValue oldValue, ISettingsValue newValue) {
            // Only subtitle changes are vetted; any other key is accepted. A subtitle change is
            // accepted only if the subtitle name held by that setting matches a non-null entry in
            // the play response's subtitle list.
            if (oldValue.getKey() == SettingKey.SUB_TITLE) {
                SubtitleSettings updatedSetting = (SubtitleSettings) oldValue;
                Iterable<PromptDto> subtitles = SubtitleController.this.getPlayingContext().getPlayInfo().getPlayResponse().getSubTitle();
                // An empty list falls through to false, which rejects the change.
                for (PromptDto pdto : subtitles) {
                    if (pdto != null && updatedSetting.getSubtitle().getName().equals(pdto.getName())) {
                        // subtitle found, accept changing.
                        return true;
                    }
                }

                return false;
            }

            return true;
        }

        @Override
        public void onValueIsSetting(ISettingsManager sender, ISettingsValue newValue) {
            // nothing.
        }

        @Override
        public void onValueChanged(ISettingsManager sender, ISettingsValue oldValue, ISettingsValue newValue) {
            // Restarts subtitles with the subtitle held by the setting; startSubtitle resets any
            // current parser and callback first.
            if (oldValue.getKey() == SettingKey.SUB_TITLE) {
                SubtitleSettings setting = (SubtitleSettings) oldValue;
                SubtitleController.this.startSubtitle(setting.getSubtitle());
            }
        }

    };

    private final IVideoTimeLine.VideoTimeLineCallback mUpdateSubtitle = new IVideoTimeLine.VideoTimeLineCallback() {

        @Override
        public void onTriggered(int triggeredTiming, int currentPosition, IVideoTimeLine.TriggerType type) {
            // Schedules the returned position as the next trigger; a result of -1 schedules
            // nothing more.
            int nextUpdate = SubtitleController.this.updateSubtitle(currentPosition);

            if (nextUpdate != -1) {
                SubtitleController.this.scheduleNextUpdate(nextUpdate);
            }
        }

    };
}
