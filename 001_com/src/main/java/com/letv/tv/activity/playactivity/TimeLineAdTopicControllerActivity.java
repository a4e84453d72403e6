/*
 * Configures a controller-driven player screen for time-line ad topics by overriding the factory
 * hooks of ControllerPlayerActivity. Each hook returns a new object. The view factory and topic
 * view policy shape what is shown. createControllers supplies the controllers that react to
 * playback, the configuration fixes the paying, report page and buffering-tip settings, and the
 * playing context wraps the play control passed in. The video sales screen below is built the same
 * way; this one differs in its time-line ad flag, its topic data source and pay-related
 * controllers, and its configuration values.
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
import com.letv.tv.activity.playactivity.controllers.PayGuide;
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
import com.letv.tv.activity.playactivity.controllers.TryLookController;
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
import com.letv.tv.activity.playactivity.controllers.topics.ITopicParameterCreator;
import com.letv.tv.activity.playactivity.controllers.topics.SmallScreenPlayViewController;
import com.letv.tv.activity.playactivity.controllers.topics.TimeLineAdViewFactory;
import com.letv.tv.activity.playactivity.controllers.topics.TopicController;
import com.letv.tv.activity.playactivity.controllers.topics.TopicStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.topics.TopicViewPolicy;
import com.letv.tv.activity.playactivity.controllers.topics.VideoTopicsDataSource;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.utils.SubjectCollectManager;

import java.util.Arrays;
import java.util.List;

public class TimeLineAdTopicControllerActivity extends ControllerPlayerActivity {

    /**
     * Returns true unconditionally, which marks this screen as the time-line ad variant wherever
     * the base activity checks the flag; the video sales screen leaves this method unoverridden.
     */
    @Override
    protected boolean isTimeLineAdMode() {
        return true;
    }

    /**
     * Supplies the time-line ad view factory, where the video sales screen uses its own sales
     * factory; both screens share the topic view policy returned below.
     */
    @Override
    protected IViewFactory createViewFactory() {
        return new TimeLineAdViewFactory();
    }

    @Override
    protected IViewManagerPolicy createViewManagerPolicy() {
        return new TopicViewPolicy();
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the argument array, so entries keep the
     * order written here and any later add or remove throws UnsupportedOperationException; change
     * the controller set only by editing this list.
     */
    @Override
    protected List<IController> createControllers() {
        // The cast on the first element steers the inferred element type to IController so the
        // list matches the return type. Compared with the video sales list, this one adds
        // PayGuide, TryLookController and a topic data source built from the literal "14" with a
        // hot-video parameter creator, and it passes the time-line ad subject type to
        // TopicController instead of null. SmallScreenPlayViewController receives whatever
        // getBaseViewLayer and getBasicViewController return at the moment this hook runs.
        return Arrays.asList((IController)
                new ControllerCallbackLogger(),
                new SettingsManager(new VideoPlayMenu()),
                new VideoTimeLine(),
                new PayGuide(),
                new VideoTopicsDataSource("14", new ITopicParameterCreator.HotVideoTopicParameter()),
                new PanoramicController(),
                new PlayListController(true, false),
                new PrebufferController(),
                new AudioFocusController(),
                new SubtitleController(),
                new SmallScreenPlayViewController(getBaseViewLayer(), getBasicViewController()),
                new TryLookController(false),
                new PlayNoticeController(),
                new AudioTrackSwitchMenuHandler(),
                new StreamSwitchMenuHandler(),
                new AspectRatioMenuHandler(),
                new StrikeClockController(),
                new HistorySaver(),
                new TopicController(SubjectCollectManager.SubjectType.TIME_LINE_AD),
                new BasicExitController(),
                new QRCodeController(),
                new HomeKeyFinisher(),
                new ErrorHandler(),
                new Video3DController(),
                new PhoneInteractionController(),
                new VoiceController(),
                new SmartConnectionController(),
                new TopicStaticsReporter()
        );
    }

    /**
     * Premium content requires payment on this screen, unlike the video sales screen, and the
     * buffering tip stays off; the page id string is the one given to the builder as the report
     * page id.
     */
    @Override
    protected ControllerConfiguration createControllerConfiguration() {
        return new ControllerConfiguration.Builder()
                .setShouldPayForPremiumContent(true)
                .setReportPageId("1000110")
                .setShouldShowBufferingTip(false)
                .build();
    }

    /**
     * Wraps the play control handed in by the caller in a new PlayingManager, which becomes this
     * screen's IPlayingContext.
     */
    @Override
    protected IPlayingContext createPlayingContext(PlayControlInterface playControlInterface) {
        return new PlayingManager(playControlInterface);
    }

    /**
     * Uses the super-play view layer as the base view layer, the same choice the video sales
     * screen makes.
     */
    @Override
    protected BaseControllerViewLayer createBaseViewLayer() {
        return new SuperPlayControllerViewLayer();
    }
}
