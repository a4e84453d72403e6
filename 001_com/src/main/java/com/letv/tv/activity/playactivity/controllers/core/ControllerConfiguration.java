/*
 * Holds four immutable ControllerManager settings: paying for premium content, showing a buffering
 * tip, auto-pausing when the activity pauses, and the report page id. Instances are created only
 * through the nested Builder, because the constructor is private. Each builder setter overwrites
 * one field and returns the builder so calls can be chained. build() copies the current values
 * into a new configuration, so later builder changes do not affect configurations already built.
 */
package com.letv.tv.activity.playactivity.controllers.core;

/**
 * Configures the behavior of {@link com.letv.tv.activity.playactivity.controllers.core.ControllerManager}.<br/>
 * It is immutable.
 *
 * @see ControllerConfiguration.Builder
 */
public class ControllerConfiguration {

    /**
     * Returns whether to show buying dialog when a premium video is started.
     */
    public boolean shouldPayForPremiumContent() {
        return mShouldPayForPremiumContent;
    }

    /**
     * Returns whether to show buffering tip when buffering begins.
     */
    public boolean shouldShowBufferingTip() {
        return mShouldShowBufferingTip;
    }

    /**
     * Returns whether the playing content should be paused when the activity is paused.
     */
    public boolean shouldAutoPauseWhenActivityIsPaused() {
        return mAutoPauseWhenActivityIsPaused;
    }

    public String getReportPageId() {
        return mReportPageId;
    }

    private final boolean mShouldPayForPremiumContent;

    private final boolean mShouldShowBufferingTip;

    private final boolean mAutoPauseWhenActivityIsPaused;

    private final String mReportPageId;

    /**
     * The page id is the third parameter, ahead of the auto-pause flag, which is not the order of
     * the fields; build() passes its values in this same order.
     */
    private ControllerConfiguration(final boolean shouldPayForPremiumContent,
                                    final boolean shouldShowBufferingTip,
                                    String reportPageId,
                                    final boolean autoPauseWhenActivityIsPaused) {
        mShouldPayForPremiumContent = shouldPayForPremiumContent;
        mShouldShowBufferingTip = shouldShowBufferingTip;
        mReportPageId = reportPageId;
        mAutoPauseWhenActivityIsPaused = autoPauseWhenActivityIsPaused;
    }

    /**
     * Builder pattern for constructing {@link ControllerConfiguration} instance.
     */
    public static class Builder {
        /**
         * All three flags default to true, so a plain new Builder().build() pays for premium
         * content, shows buffering tips and auto-pauses.
         */
        private boolean shouldPayForPremiumContent = true;

        private boolean shouldShowBufferingTip = true;

        private boolean autoPauseWhenActivityIsPaused = true;

        /**
         * An unset page id stays "", never null, unless null is passed to setReportPageId.
         */
        private String reportPageId = "";

        public Builder setShouldPayForPremiumContent(final boolean payForPremiumContent) {
            shouldPayForPremiumContent = payForPremiumContent;
            return this;
        }

        public Builder setShouldShowBufferingTip(final boolean showBufferingTip) {
            shouldShowBufferingTip = showBufferingTip;
            return this;
        }

        public Builder setReportPageId(String pageIdToReport) {
            reportPageId = pageIdToReport;
            return this;
        }

        public Builder setAutoPauseWhenActivityIsPaused(final boolean pauseWhenActivityIsPaused) {
            autoPauseWhenActivityIsPaused = pauseWhenActivityIsPaused;
            return this;
        }

        public ControllerConfiguration build() {
            // A builder can call build() more than once; each call gives a separate configuration
            // holding the builder's values at that moment.
            return new ControllerConfiguration(shouldPayForPremiumContent, shouldShowBufferingTip, reportPageId, autoPauseWhenActivityIsPaused);
        }
    }
}
