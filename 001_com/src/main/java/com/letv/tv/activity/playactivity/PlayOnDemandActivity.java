/*
 * Builds the on-demand playback screen, routed at /app/play/single, by filling in the factory
 * hooks of ControllerPlayerActivity. It supplies a TV view factory and view policy, a
 * PlayingManager around the given play control, a plain BaseControllerViewLayer, a configuration
 * and a fixed list of controllers. PlayViewController and PausingADController receive whatever the
 * parent's getBaseViewLayer and getBasicViewController return when createControllers is called. On
 * creation it may show an ImportantTipDialog. The play method lets callers switch the existing
 * playing context to a new PlayModel.
 */
package com.letv.tv.activity.playactivity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.tv.activity.playactivity.controllers.ADClockController;
import com.letv.tv.activity.playactivity.controllers.ADExitController;
import com.letv.tv.activity.playactivity.controllers.AspectRatioMenuHandler;
import com.letv.tv.activity.playactivity.controllers.AudioFocusController;
import com.letv.tv.activity.playactivity.controllers.AudioTrackSwitchMenuHandler;
import com.letv.tv.activity.playactivity.controllers.BufferTipController;
import com.letv.tv.activity.playactivity.controllers.CompletionRecommendation;
import com.letv.tv.activity.playactivity.controllers.ControllerCallbackLogger;
import com.letv.tv.activity.playactivity.controllers.DolbyVisionLogController;
import com.letv.tv.activity.playactivity.controllers.ErrorHandler;
import com.letv.tv.activity.playactivity.controllers.FloatingAdController;
import com.letv.tv.activity.playactivity.controllers.HistorySaver;
import com.letv.tv.activity.playactivity.controllers.HomeKeyFinisher;
import com.letv.tv.activity.playactivity.controllers.PanoramicController;
import com.letv.tv.activity.playactivity.controllers.PausingADController;
import com.letv.tv.activity.playactivity.controllers.PayGuide;
import com.letv.tv.activity.playactivity.controllers.PlayListController;
import com.letv.tv.activity.playactivity.controllers.PlayOnDemandIntentParser;
import com.letv.tv.activity.playactivity.controllers.PlayViewController;
import com.letv.tv.activity.playactivity.controllers.PlaybackStateReporter;
import com.letv.tv.activity.playactivity.controllers.PlayingManager;
import com.letv.tv.activity.playactivity.controllers.PrebufferController;
import com.letv.tv.activity.playactivity.controllers.PrevideoADController;
import com.letv.tv.activity.playactivity.controllers.SkipHeadAndTailController;
import com.letv.tv.activity.playactivity.controllers.StreamSwitchMenuHandler;
import com.letv.tv.activity.playactivity.controllers.TailTrailerController;
import com.letv.tv.activity.playactivity.controllers.TryLookController;
import com.letv.tv.activity.playactivity.controllers.TvViewFactory;
import com.letv.tv.activity.playactivity.controllers.TvViewPolicy;
import com.letv.tv.activity.playactivity.controllers.VideoTimeLine;
import com.letv.tv.activity.playactivity.controllers.core.ControllerConfiguration;
import com.letv.tv.activity.playactivity.controllers.core.IController;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IViewFactory;
import com.letv.tv.activity.playactivity.controllers.core.IViewManagerPolicy;
import com.letv.tv.activity.playactivity.controllers.playlist.PlayOnDemandListDataSource;
import com.letv.tv.activity.playactivity.controllers.settings.SettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.VideoPlayMenu;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.model.PlayModel;
import com.letv.tv.uidesign.dialog.ImportantTipDialog;

import java.util.Arrays;
import java.util.List;

/**
 * 点播播放页面
 */
@Route(path = "/app/play/single")
public class PlayOnDemandActivity extends ControllerPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent activity runs its own onCreate first, so its setup is finished before a
        // dialog is built on top of this activity.
        super.onCreate(savedInstanceState);
        // The default of true means the tip shows whenever the flag has never been stored; only a
        // stored false hides it. This method reads the flag but never writes it, so it does not
        // stop the dialog from showing again on the next creation.
        if (SharedPreferencesManager.getBoolean("show_change_app_name_tips", true)) {
            new ImportantTipDialog(this).show();
        }
    }

    @Override
    protected IViewFactory createViewFactory() {
        return new TvViewFactory();
    }

    @Override
    protected IViewManagerPolicy createViewManagerPolicy() {
        return new TvViewPolicy();
    }

    @Override
    protected List<IController> createControllers() {
        // Arrays.asList gives a fixed-size list backed by these arguments. Entries can be
        // replaced, but adding or removing one throws UnsupportedOperationException, so
        // controllers are added or dropped by editing this argument list. The list keeps the order
        // written here, so a controller's position is the position anyone iterating the list will
        // see. This screen's list includes the AD-named controllers, CompletionRecommendation and
        // the PlayOnDemand intent parser and data source, none of which the topic screens use.
        return Arrays.asList(
                new ControllerCallbackLogger(),
                new SettingsManager(new VideoPlayMenu()),
                new VideoTimeLine(),
                new PayGuide(),
                new PlayOnDemandIntentParser(),
                new BufferTipController(),
                new PanoramicController(),
                new PlayOnDemandListDataSource(),
                new PlayListController(),
                new PrebufferController(),
                new AudioFocusController(),
                new PlayViewController(getBaseViewLayer(), getBasicViewController()),
                new PrevideoADController(),
                new FloatingAdController(),
                new TryLookController(),
                new TailTrailerController(),
                new PausingADController(getBaseViewLayer(), getBasicViewController()),
                new AudioTrackSwitchMenuHandler(),
                new StreamSwitchMenuHandler(),
                new AspectRatioMenuHandler(),
                new SkipHeadAndTailController(),
                new ADClockController(),
                new HistorySaver(),
                new ADExitController(),
                new CompletionRecommendation(),
                new HomeKeyFinisher(),
                new ErrorHandler(),
                new PlaybackStateReporter(),
                new DolbyVisionLogController()
        );
    }

    @Override
    protected ControllerConfiguration createControllerConfiguration() {
        // Premium content requires payment here, the buffering tip is on, and "1000102" is passed
        // unchanged as the report page id. The two topic screens each set a different page id and
        // turn the buffering tip off.
        return new ControllerConfiguration.Builder()
                .setShouldPayForPremiumContent(true)
                .setShouldShowBufferingTip(true)
                .setReportPageId("1000102")
                .build();
    }

    @Override
    protected IPlayingContext createPlayingContext(PlayControlInterface playControlInterface) {
        // A new PlayingManager is made on each call, wrapping the play control the parent passes
        // in.
        return new PlayingManager(playControlInterface);
    }

    @Override
    protected BaseControllerViewLayer createBaseViewLayer() {
        // This is the plain base layer; both topic screens return a SuperPlayControllerViewLayer
        // instead.
        return new BaseControllerViewLayer();
    }

    /**
     * Starts playback of another model on the same screen by reusing the current playing context
     * rather than creating a new one.
     */
    public void play(PlayModel playModel) {
        // A null model is ignored entirely: the context is not reset and the current playback is
        // left as it was.
        if (playModel != null) {
            // Reset runs before the new model is set, so whatever reset clears applies to the
            // previous playback and not to the model just passed. Swapping the two calls would
            // reset the context after it had already received the new resource.
            getPlayingContext().reset();
            getPlayingContext().setPlayingResource(playModel);
        }
    }
}
