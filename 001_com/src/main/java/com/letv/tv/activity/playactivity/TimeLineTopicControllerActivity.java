/*
 * Builds the time-line topic playback screen, routed at /topic/timeline, from the same
 * ControllerPlayerActivity hooks as the on-demand screen. It uses TimeLineViewFactory and
 * TopicViewPolicy for views and a SuperPlayControllerViewLayer as the base layer. Its controller
 * list takes its playlist from VideoTopicsDataSource and draws video through
 * SmallScreenPlayViewController. Unlike the on-demand list it has no AD-named controllers, and it
 * adds StrikeClockController, a TopicController for the TIME_LINE subject type,
 * BasicExitController and TopicStaticsReporter.
 */
package com.letv.tv.activity.playactivity;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.letv.tv.activity.playactivity.controllers.PlayListController;
import com.letv.tv.activity.playactivity.controllers.PlayingManager;
import com.letv.tv.activity.playactivity.controllers.PrebufferController;
import com.letv.tv.activity.playactivity.controllers.StreamSwitchMenuHandler;
import com.letv.tv.activity.playactivity.controllers.StrikeClockController;
import com.letv.tv.activity.playactivity.controllers.TryLookController;
import com.letv.tv.activity.playactivity.controllers.VideoTimeLine;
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
import com.letv.tv.activity.playactivity.controllers.topics.TimeLineViewFactory;
import com.letv.tv.activity.playactivity.controllers.topics.TopicController;
import com.letv.tv.activity.playactivity.controllers.topics.TopicStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.topics.TopicViewPolicy;
import com.letv.tv.activity.playactivity.controllers.topics.VideoTopicsDataSource;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.utils.SubjectCollectManager;

import java.util.Arrays;
import java.util.List;

/**
 * 时间线专题播放页面
 */
@Route(path = "/topic/timeline")
public class TimeLineTopicControllerActivity extends ControllerPlayerActivity {

    @Override
    protected IViewFactory createViewFactory() {
        // TimeLineViewFactory is the only part that sets this screen's views apart from the video
        // topic screen, which shares the same TopicViewPolicy.
        return new TimeLineViewFactory();
    }

    @Override
    protected IViewManagerPolicy createViewManagerPolicy() {
        return new TopicViewPolicy();
    }

    @Override
    protected List<IController> createControllers() {
        // The data source gets the string "5" with a HotVideoTopicParameter, where the video topic
        // screen passes "0" with a VideoTopicParameter. PlayListController takes the flags (true,
        // false) here, while the other two screens use its no-argument constructor.
        // TryLookController gets false, as on the video topic screen. AudioFocusController sits
        // before SmallScreenPlayViewController here, but comes after StrikeClockController on the
        // video topic screen. The list is fixed in size, so controllers are changed by editing
        // these arguments.
        return Arrays.asList(
                new ControllerCallbackLogger(),
                new SettingsManager(new VideoPlayMenu()),
                new VideoTimeLine(),
                new PayGuide(),
                new VideoTopicsDataSource("5", new ITopicParameterCreator.HotVideoTopicParameter()),
                new PanoramicController(),
                new PlayListController(true, false),
                new PrebufferController(),
                new AudioFocusController(),
                new SmallScreenPlayViewController(getBaseViewLayer(), getBasicViewController()),
                new TryLookController(false),
                new AudioTrackSwitchMenuHandler(),
                new StreamSwitchMenuHandler(),
                new AspectRatioMenuHandler(),
                new StrikeClockController(),
                new HistorySaver(),
                new TopicController(SubjectCollectManager.SubjectType.TIME_LINE),
                new BasicExitController(),
                new HomeKeyFinisher(),
                new ErrorHandler(),
                new TopicStaticsReporter()
        );
    }

    @Override
    protected ControllerConfiguration createControllerConfiguration() {
        // Payment for premium content stays on, as on the on-demand screen. The buffering tip is
        // off, and "1000110" is passed as the report page id unchanged.
        return new ControllerConfiguration.Builder()
                .setShouldPayForPremiumContent(true)
                .setReportPageId("1000110")
                .setShouldShowBufferingTip(false)
                .build();
    }

    @Override
    protected IPlayingContext createPlayingContext(PlayControlInterface playControlInterface) {
        // This builds the same PlayingManager as the other two screens, wrapped around the play
        // control the parent passes in.
        return new PlayingManager(playControlInterface);
    }

    @Override
    protected BaseControllerViewLayer createBaseViewLayer() {
        // The topic screens use SuperPlayControllerViewLayer, which SmallScreenPlayViewController
        // receives through getBaseViewLayer.
        return new SuperPlayControllerViewLayer();
    }
}
