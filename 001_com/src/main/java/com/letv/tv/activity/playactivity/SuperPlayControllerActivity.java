/*
 * Assembles the large "super play" player on ControllerPlayerActivity by overriding its factory
 * hooks. They return a super-play view factory, a SuperPlayManager playing context, a
 * SuperPlayControllerViewLayer and a controller list. The list includes PayGuide,
 * TryLookController and HistorySaver, and the configuration turns premium-content payment on,
 * unlike the music station. SmallScreenPlayViewController and SuperPlayController both receive the
 * same inherited base view layer and basic view controller.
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
import com.letv.tv.activity.playactivity.controllers.superplay.SuperPlayControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.superplay.SuperPlayManager;
import com.letv.tv.activity.playactivity.controllers.superplay.SuperVideoPlayMenu;
import com.letv.tv.activity.playactivity.controllers.topics.SmallScreenPlayViewController;
import com.letv.tv.activity.playactivity.controllers.topics.SuperPlayController;
import com.letv.tv.activity.playactivity.controllers.topics.SuperPlayDataSource;
import com.letv.tv.activity.playactivity.controllers.topics.SuperPlayViewFactory;
import com.letv.tv.activity.playactivity.controllers.topics.TopicStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.topics.TopicViewPolicy;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;

import java.util.Arrays;
import java.util.List;

/**
 * 大播放 container
 */
public class SuperPlayControllerActivity extends ControllerPlayerActivity {

    @Override
    protected IViewFactory createViewFactory() {
        return new SuperPlayViewFactory();
    }

    @Override
    protected IViewManagerPolicy createViewManagerPolicy() {
        // This is the same view-manager policy that MusicStationControllerActivity uses.
        return new TopicViewPolicy();
    }

    @Override
    protected List<IController> createControllers() {
        // The result is a fixed-size list in the written order. SuperVideoPlayMenu is built from
        // getPlayingContext(), so this method depends on that getter already returning the playing
        // context. The two view controllers are given the results of getBaseViewLayer() and
        // getBasicViewController(). PlayListController uses its no-argument constructor here,
        // unlike the music-station list.
        return Arrays.<IController>asList(
                new ControllerCallbackLogger(),
                new SettingsManager(new SuperVideoPlayMenu(getPlayingContext())),
                new VideoTimeLine(),

                new PayGuide(),
                new SuperPlayDataSource(),
                new PanoramicController(),
                new PlayListController(),
                new PrebufferController(),
                new AudioFocusController(),
                new SubtitleController(),


                new SmallScreenPlayViewController(getBaseViewLayer(), getBasicViewController()),
                new TryLookController(),

                new AudioTrackSwitchMenuHandler(),
                new StreamSwitchMenuHandler(),
                new AspectRatioMenuHandler(),
                new StrikeClockController(),
                new HistorySaver(),
                new SuperPlayController(getBaseViewLayer(), getBasicViewController()),
                new BasicExitController(),
                new QRCodeController(),
                new  HomeKeyFinisher(),
                new ErrorHandler(),
                new Video3DController(),
                new PhoneInteractionController(),
                new VoiceController(),
                new SmartConnectionController(),
                new TopicStaticsReporter()
        );
    }


    @Override
    protected ControllerConfiguration createControllerConfiguration() {
        // Premium-content payment is on, and the report page id is the literal "1003006" instead
        // of PlayConstant.PLAYPAGEID. The buffering tip is off, and auto-pause on activity pause
        // is not set, so the builder's default applies.
        return new ControllerConfiguration.Builder()
                .setShouldPayForPremiumContent(true)
                .setReportPageId("1003006")
                .setShouldShowBufferingTip(false)
                .build();
    }

    @Override
    protected IPlayingContext createPlayingContext(PlayControlInterface playerControl) {
        // Uses SuperPlayManager in place of the PlayingManager used by the music station, wrapping
        // the player control passed in.
        return new SuperPlayManager(playerControl);
    }

    @Override
    protected BaseControllerViewLayer createBaseViewLayer() {
        // Returns the super-play subclass of BaseControllerViewLayer instead of the base class.
        return new SuperPlayControllerViewLayer();
    }

}
