/*
 * Assembles the music-station player on ControllerPlayerActivity by overriding its factory hooks
 * for the view factory, view policy, controller list, configuration, playing context and base view
 * layer. Compared with SuperPlayControllerActivity, it uses music-station data, play and report
 * controllers and adds buffer-tip and play-notice controllers. It leaves out the pay-guide,
 * try-look and history controllers. Each hook builds a new object when called, and the class keeps
 * no state of its own.
 */
package com.letv.tv.activity.playactivity;

import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.tv.activity.playactivity.controllers.AspectRatioMenuHandler;
import com.letv.tv.activity.playactivity.controllers.AudioFocusController;
import com.letv.tv.activity.playactivity.controllers.AudioTrackSwitchMenuHandler;
import com.letv.tv.activity.playactivity.controllers.BasicExitController;
import com.letv.tv.activity.playactivity.controllers.BufferTipController;
import com.letv.tv.activity.playactivity.controllers.ControllerCallbackLogger;
import com.letv.tv.activity.playactivity.controllers.ErrorHandler;
import com.letv.tv.activity.playactivity.controllers.HomeKeyFinisher;
import com.letv.tv.activity.playactivity.controllers.PanoramicController;
import com.letv.tv.activity.playactivity.controllers.PhoneInteractionController;
import com.letv.tv.activity.playactivity.controllers.PlayListController;
import com.letv.tv.activity.playactivity.controllers.PlayNoticeController;
import com.letv.tv.activity.playactivity.controllers.PlayViewController;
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
import com.letv.tv.activity.playactivity.controllers.music.MusicStationDataSource;
import com.letv.tv.activity.playactivity.controllers.music.MusicStationPlayController;
import com.letv.tv.activity.playactivity.controllers.music.MusicStationReporter;
import com.letv.tv.activity.playactivity.controllers.music.MusicStationViewFactory;
import com.letv.tv.activity.playactivity.controllers.settings.SettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.VideoPlayMenu;
import com.letv.tv.activity.playactivity.controllers.topics.TopicViewPolicy;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;

import java.util.Arrays;
import java.util.List;

public class MusicStationControllerActivity extends ControllerPlayerActivity {
    @Override
    protected IViewFactory createViewFactory() {
        return new MusicStationViewFactory();
    }

    @Override
    protected IViewManagerPolicy createViewManagerPolicy() {
        // This is the same view-manager policy that SuperPlayControllerActivity uses.
        return new TopicViewPolicy();
    }

    @Override
    protected List<IController> createControllers() {
        // Arrays.asList gives a fixed-size list in the written order; adding or removing through
        // it throws UnsupportedOperationException, so any change to the controller set is made
        // here. PlayViewController receives the inherited base view layer and basic view
        // controller, so those getters are called while the list is built. SettingsManager gets a
        // plain VideoPlayMenu built without a playing context.
        return Arrays.<IController>asList(
                new ControllerCallbackLogger(),
                new SettingsManager(new VideoPlayMenu()),
                new VideoTimeLine(),

                new MusicStationDataSource(),
                new BufferTipController(),
                new PanoramicController(),
                new PlayListController(false, true),
                new PrebufferController(),
                new SubtitleController(),

                new PlayViewController(getBaseViewLayer(), getBasicViewController()),
                new MusicStationPlayController(),

                new PlayNoticeController(),

                new AudioTrackSwitchMenuHandler(),
                new StreamSwitchMenuHandler(),
                new AspectRatioMenuHandler(),
                new StrikeClockController(),
                new AudioFocusController(),
                new BasicExitController(),
                new QRCodeController(),
                new HomeKeyFinisher(),
                new ErrorHandler(),
                new Video3DController(),
                new PhoneInteractionController(),
                new VoiceController(),
                new SmartConnectionController(),
                new MusicStationReporter()
        );
    }

    @Override
    protected ControllerConfiguration createControllerConfiguration() {
        // Premium-content payment is off and the buffering-tip flag is off. Auto-pause on activity
        // pause is explicitly false, while the super-play screen leaves it at the builder's
        // default. Reports use the shared PlayConstant.PLAYPAGEID.
        return new ControllerConfiguration.Builder()
                .setShouldPayForPremiumContent(false)
                .setReportPageId(PlayConstant.PLAYPAGEID)
                .setShouldShowBufferingTip(false)
                .setAutoPauseWhenActivityIsPaused(false)
                .build();
    }

    @Override
    protected IPlayingContext createPlayingContext(PlayControlInterface playerControl) {
        // The playing context is a plain PlayingManager wrapping the player control passed in.
        return new PlayingManager(playerControl);
    }

    @Override
    protected BaseControllerViewLayer createBaseViewLayer() {
        // The base BaseControllerViewLayer is used rather than a subclass.
        return new BaseControllerViewLayer();
    }
}
