/*
 * Sets up a controller-driven player screen for video sales topics through the same factory hooks
 * of ControllerPlayerActivity. It swaps in the sales view factory and adds VideoSalesController to
 * the controller set. It keeps the topic view policy, PlayingManager and the super-play view
 * layer. Its configuration turns off paying for premium content and the buffering tip, and it
 * leaves the time-line ad flag at the base activity's default.
 */
package com.letv.tv.activity.playactivity;

import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.tv.activity.playactivity.controllers.AspectRatioMenuHandler;
import com.letv.tv.activity.playactivity.controllers.AudioFocusController;
import com.letv.tv.activity.playactivity.controllers.AudioTrackSwitchMenuHandler;
import com.letv.tv.activity.playactivity.controllers.BasicExitController;
import com.letv.tv.activity.playactivity.controllers.ControllerCallbackLogger;
import com.letv.tv.activity.playactivity.controllers.ErrorHandler;
import com.letv.tv.activity.playactivity.controllers.HistorySaver;
import com.letv.tv.activity.playactivity.controllers.HomeKeyFinisher;
import com.letv.tv.activity.playactivity.controllers.PanoramicController;
import com.letv.tv.activity.playactivity.controllers.PhoneInteractionController;
import com.letv.tv.activity.playactivity.controllers.PlayListController;
import com.letv.tv.activity.playactivity.controllers.PlayNoticeController;
import com.letv.tv.activity.playactivity.controllers.PlayingManager;
import com.letv.tv.activity.playactivity.controllers.PrebufferController;
import com.letv.tv.activity.playactivity.controllers.QRCodeController;
import com.letv.tv.activity.playactivity.controllers.SmartConnectionController;
import com.letv.tv.activity.playactivity.controllers.StreamSwitchMenuHandler;
import com.letv.tv.activity.playactivity.controllers.StrikeClockController;
import com.letv.tv.activity.playactivity.controllers.SubtitleController;
import com.letv.tv.activity.playactivity.controllers.Video3DController;
import com.letv.tv.activity.playactivity.controllers.VideoTimeLine;
import com.letv.tv.activity.playactivity.controllers.VoiceController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerConfiguration;
import com.letv.tv.activity.playactivity.controllers.core.IController;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IViewFactory;
import com.letv.tv.activity.playactivity.controllers.core.IViewManagerPolicy;
import com.letv.tv.activity.playactivity.controllers.settings.SettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.VideoPlayMenu;
import com.letv.tv.activity.playactivity.controllers.superplay.SuperPlayControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.topics.SmallScreenPlayViewController;
import com.letv.tv.activity.playactivity.controllers.topics.TopicController;
import com.letv.tv.activity.playactivity.controllers.topics.TopicStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.topics.TopicViewPolicy;
import com.letv.tv.activity.playactivity.controllers.topics.VideoSalesController;
import com.letv.tv.activity.playactivity.controllers.topics.VideoSalesFactory;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;

import java.util.Arrays;
import java.util.List;

public class VideoSalesControllerActivity extends ControllerPlayerActivity {
    
    /**
     * Returns the sales view factory, the main visual difference from the time-line ad screen,
     * which returns its own ad factory.
     */
    @Override
    protected IViewFactory createViewFactory() {
        return new VideoSalesFactory();
    }

    /**
     * Shares the topic view policy with the time-line ad screen, so view management rules match
     * between the two topic screens.
     */
    @Override
    protected IViewManagerPolicy createViewManagerPolicy() {
        return new TopicViewPolicy();
    }

    /**
     * Returns a fixed-size, array-backed list; entries keep the order written here, and adding or
     * removing elements afterwards throws UnsupportedOperationException.
     */
    @Override
    protected List<IController> createControllers() {
        // PlayListController uses its no-argument constructor, TopicController receives null
        // rather than a subject type, and AudioFocusController sits near the end instead of near
        // the start as in the time-line ad list. There is no PayGuide, TryLookController or topic
        // data source here. SmallScreenPlayViewController takes the base view layer and basic view
        // controller as the getters return them when this hook runs.
        return Arrays.asList((IController)
                new ControllerCallbackLogger(),
                new SettingsManager(new VideoPlayMenu()),
                new VideoTimeLine(),
                new PanoramicController(),
                new PlayListController(),
                new VideoSalesController(),
                new PrebufferController(),
                new SubtitleController(),
                new SmallScreenPlayViewController(getBaseViewLayer(),getBasicViewController()),
                new PlayNoticeController(),
                new AudioTrackSwitchMenuHandler(),
                new StreamSwitchMenuHandler(),
                new AspectRatioMenuHandler(),
                new StrikeClockController(),
                new HistorySaver(),
                new TopicController(null),
                new BasicExitController(),
                new QRCodeController(),
                new HomeKeyFinisher(),
                new ErrorHandler(),
                new Video3DController(),
                new PhoneInteractionController(),
                new VoiceController(),
                new SmartConnectionController(),
                new AudioFocusController(),
                new TopicStaticsReporter()
        );
    }

    /**
     * Payment for premium content is switched off and the buffering tip stays hidden; the report
     * page id differs from the one the time-line ad screen passes.
     */
    @Override
    protected ControllerConfiguration createControllerConfiguration() {
        return new ControllerConfiguration.Builder()
                .setShouldPayForPremiumContent(false)
                .setReportPageId("1003005")
                .setShouldShowBufferingTip(false)
                .build();
    }

    /**
     * Each call builds a new PlayingManager around the given play control to serve as the playing
     * context.
     */
    @Override
    protected IPlayingContext createPlayingContext(PlayControlInterface playControlInterface) {
        return new PlayingManager(playControlInterface);
    }

    /**
     * Same super-play base view layer as the time-line ad screen.
     */
    @Override
    protected BaseControllerViewLayer createBaseViewLayer() {
        return new SuperPlayControllerViewLayer();
    }
}
