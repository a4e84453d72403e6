/*
 * Hot-topic player screen, reached through a route path annotation and built on the eager
 * controller base. It supplies the topic view factory and view policy, a playing manager around
 * the base play controller, and a super-play base layer. It also supplies a fixed ordered list of
 * controllers, created anew for each activity instance. Its configuration enables the
 * premium-content pay path, sets a report page id and turns off the buffering tip.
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
import com.letv.tv.activity.playactivity.controllers.topics.HotTopicStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.topics.HotTopicViewFactory;
import com.letv.tv.activity.playactivity.controllers.topics.ITopicParameterCreator;
import com.letv.tv.activity.playactivity.controllers.topics.LabelListController;
import com.letv.tv.activity.playactivity.controllers.topics.SmallScreenPlayViewController;
import com.letv.tv.activity.playactivity.controllers.topics.TopicController;
import com.letv.tv.activity.playactivity.controllers.topics.TopicViewPolicy;
import com.letv.tv.activity.playactivity.controllers.topics.VideoTopicsDataSource;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.utils.SubjectCollectManager;

import java.util.Arrays;
import java.util.List;

/**
 * The route path under which navigation code can open this screen.
 */
@Route(path = "/topic/hottopic")
public class HotTopicVideoActivity extends ControllerPlayerActivity {

    @Override
    protected IViewFactory createViewFactory() {
        // Called once from the base onCreate, before the view manager is built.
        return new HotTopicViewFactory();
    }

    @Override
    protected IViewManagerPolicy createViewManagerPolicy() {
        // Called once from the base onCreate and passed to the view manager together with the
        // factory.
        return new TopicViewPolicy();
    }

    @Override
    protected List<IController> createControllers() {
        // Arrays.asList gives a fixed-size list, which the manager receives in this order. The
        // small-screen controller gets the base layer and basic view controller. Both are already
        // set, because the base onCreate creates them before it calls this method. The topic data
        // source, try-look, topic and hot-topic reporter controllers are given fixed constructor
        // arguments here.
        return Arrays.<IController>asList(
                /**
                 * 控制器的添加顺序不能随意改变
                 */
                new ControllerCallbackLogger()
                , new SettingsManager(new VideoPlayMenu())
                , new VideoTimeLine()
                , new PayGuide()
                , new VideoTopicsDataSource("6", new ITopicParameterCreator.HotVideoTopicParameter())
                , new PanoramicController()
                , new PlayListController()
                , new PrebufferController()
                , new SmallScreenPlayViewController(getBaseViewLayer(), getBasicViewController())
                , new TryLookController(false)
                , new AudioTrackSwitchMenuHandler()
                , new StreamSwitchMenuHandler()
                , new AspectRatioMenuHandler()
                , new StrikeClockController()
                , new AudioFocusController()
                , new HistorySaver()
                , new LabelListController()
                , new TopicController(SubjectCollectManager.SubjectType.HOT_SPECIAL)
                , new BasicExitController()
                , new HomeKeyFinisher()
                , new ErrorHandler()
                , new HotTopicStaticsReporter()
        );
    }

    @Override
    protected ControllerConfiguration createControllerConfiguration() {
        // Premium content goes through the pay path, statistics use a fixed report page id, and
        // the buffering tip is hidden on this screen.
        return new ControllerConfiguration.Builder().setShouldPayForPremiumContent(true).setReportPageId("1000115").setShouldShowBufferingTip(false).build();
    }

    @Override
    protected IPlayingContext createPlayingContext(PlayControlInterface basePlayController) {
        // Wraps the base play controller produced by the shared builder in the current onCreate,
        // so each activity gets a new playing manager.
        return new PlayingManager(basePlayController);
    }

    @Override
    protected BaseControllerViewLayer createBaseViewLayer() {
        // Becomes the base layer that the builder fills with the player views. It is also handed
        // to the small-screen controller.
        return new SuperPlayControllerViewLayer();
    }
}
