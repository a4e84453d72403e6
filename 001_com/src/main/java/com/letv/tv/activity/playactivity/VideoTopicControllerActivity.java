/*
 * Builds the video topic playback screen, routed at /topic/video, on the same
 * ControllerPlayerActivity hooks as the time-line topic screen. It uses TopicViewFactory and
 * TopicViewPolicy for views and SuperPlayControllerViewLayer as the base layer. Its controller
 * list takes its playlist from VideoTopicsDataSource and plays through
 * SmallScreenPlayViewController. It registers a TopicController with the VIDEO_TOPIC subject type.
 * Its configuration is the only one of the three screens that turns off payment for premium
 * content.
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
import com.letv.tv.activity.playactivity.controllers.topics.TopicController;
import com.letv.tv.activity.playactivity.controllers.topics.TopicStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.topics.TopicViewFactory;
import com.letv.tv.activity.playactivity.controllers.topics.TopicViewPolicy;
import com.letv.tv.activity.playactivity.controllers.topics.VideoTopicsDataSource;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.utils.SubjectCollectManager;

import java.util.Arrays;
import java.util.List;

/**
 * 视频专题播放页面
 */
@Route(path = "/topic/video")
public class VideoTopicControllerActivity extends ControllerPlayerActivity {
    @Override
    protected IViewFactory createViewFactory() {
        // TopicViewFactory is used here, while the time-line screen uses TimeLineViewFactory with
        // the same TopicViewPolicy.
        return new TopicViewFactory();
    }

    @Override
    protected IViewManagerPolicy createViewManagerPolicy() {
        return new TopicViewPolicy();
    }

    @Override
    protected List<IController> createControllers() {
        // VideoTopicsDataSource receives "0" and a VideoTopicParameter, unlike the "5" and
        // HotVideoTopicParameter of the time-line screen. PlayListController uses its no-argument
        // constructor rather than (true, false). AudioFocusController comes after
        // StrikeClockController here instead of before the play view controller. The fixed-size
        // list keeps this order, and entries can only be added or removed by editing the
        // arguments.
        return Arrays.asList(
                new ControllerCallbackLogger(),
                new SettingsManager(new VideoPlayMenu()),
                new VideoTimeLine(),
                new PayGuide(),
                new VideoTopicsDataSource("0", new ITopicParameterCreator.VideoTopicParameter()),
                new PanoramicController(),
                new PlayListController(),
                new PrebufferController(),
                new SmallScreenPlayViewController(getBaseViewLayer(), getBasicViewController()),
                new TryLookController(false),
                new AudioTrackSwitchMenuHandler(),
                new StreamSwitchMenuHandler(),
                new AspectRatioMenuHandler(),
                new StrikeClockController(),
                new AudioFocusController(),
                new HistorySaver(),
                new TopicController(SubjectCollectManager.SubjectType.VIDEO_TOPIC),
                new BasicExitController(),
                new HomeKeyFinisher(),
                new ErrorHandler(),
                new TopicStaticsReporter()
        );
    }

    @Override
    protected ControllerConfiguration createControllerConfiguration() {
        // Setting payment to false for premium content is what sets this screen apart from the
        // other two. The buffering tip is also off, and "1000107" is passed as the report page id
        // unchanged.
        return new ControllerConfiguration.Builder()
                .setShouldPayForPremiumContent(false)
                .setReportPageId("1000107")
                .setShouldShowBufferingTip(false)
                .build();
    }

    @Override
    protected IPlayingContext createPlayingContext(PlayControlInterface playControlInterface) {
        // Each call creates a new PlayingManager around the play control supplied by the parent.
        return new PlayingManager(playControlInterface);
    }

    @Override
    protected BaseControllerViewLayer createBaseViewLayer() {
        // The base layer is the same SuperPlayControllerViewLayer the time-line screen uses, and
        // it reaches SmallScreenPlayViewController through getBaseViewLayer.
        return new SuperPlayControllerViewLayer();
    }
}
