/*
 * Starts playback for broadcasts sent from outside the app and picks the path by action. A
 * downloaded-video action parses a PlayModel from JSON, copies its stream code and name into
 * LetvApp, and submits a DownloadPlayLoader. The leso and play actions forward the incoming extras
 * to PlayActivity, and the three live actions hand the id from the intent to a background task
 * through TaskRunner. Failed live lookups go back to the handler as message 2 through
 * startGeneralLive or startSportsLive, which use the context saved by the latest onReceive.
 */
package com.letv.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.letv.core.LetvCoreApp;
import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.GeneralLiveProgram;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.player.PlayActivity;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.live.GeneralLiveManager;
import com.letv.tv.player.live.SportsManager;
import com.letv.tv.utils.LoginUtils;

/**
 * 
 * @ClassName: ExternalPlayerReceiver
 * @Description: 接收外部播放
 */
public class ExternalPlayerReceiver extends BroadcastReceiver {
    private final Logger logger = new Logger(this.getClass().getSimpleName());

    /**
     * Holds the model parsed by the latest download broadcast; a failed parse leaves the earlier
     * value in place.
     */
    PlayModel playModel = null;
    /**
     * Static, so both texts are shared by every instance; each onReceive reloads them from
     * resources before any branch runs.
     */
    static String notFoundLiveText;

    static String notFoundSportsText;
    /**
     * Set by onReceive and read by the static live helpers when they launch the player.
     */
    Context context;

    final Handler handler = new ExternalPlayerHandler(this);

    public static void startPlay(Context pContext, PlayModel pPlayModel) {
        // A null model or one whose vrsVideoInfoId StringUtils reports empty is rejected with a
        // RuntimeException before any intent is built; otherwise the playvideo action starts as a
        // non-live, external, downloaded play.
        if (pPlayModel == null) {
            throw new RuntimeException("start play , but data playmodel is null !");
        }
        if (StringUtils.isEmpty(pPlayModel.getVrsVideoInfoId())) {
            throw new RuntimeException("start play , but the data vrsVideoInfoId is null or '' !");
        }

        Intent intent = new Intent("com.letv.tv.player.playvideo");
        intent.putExtra("play_model", pPlayModel);
        intent.putExtra("is_live_play", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isfromdownload", true);
        intent.putExtra("isextrnal", true);
        intent.putExtra("isoutside", true);
        intent.putExtra("timestamp", System.currentTimeMillis());
        pContext.startActivity(intent);
    }

    /**
     * 播放普通直播节目，找不到节目时交给 handler 提示
     */
    static void startGeneralLive(ExternalPlayerReceiver receiver, GeneralLiveManager manager, String programId) {
        GeneralLiveProgram program = manager.getProgram(programId);
        if (program != null) {
            PlayerLauncher.playGeneralLive(receiver.context, program);
        } else {
            // Removing pending message 2 before sending it keeps at most one queued from these
            // calls, so repeated misses leave a single pending prompt.
            receiver.handler.removeMessages(2);
            receiver.handler.sendEmptyMessage(2);
        }
    }

    /**
     * 播放体育直播节目，找不到节目时交给 handler 提示
     */
    static void startSportsLive(ExternalPlayerReceiver receiver, SportsManager manager, String programId) {
        SportsLiveProgram program = manager.getProgram(programId);
        if (program != null) {
            PlayerLauncher.playSportsLive(receiver.context, program);
        } else {
            receiver.handler.removeMessages(2);
            receiver.handler.sendEmptyMessage(2);
        }
    }

    public ExternalPlayerReceiver() {
        super();

    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        logger.debug("onReceive");
        this.context = context;
        notFoundLiveText = this.context.getString(R.string.not_found_letv_live);
        notFoundSportsText = this.context.getString(R.string.not_found_sports_live);
        String action = intent.getAction();
        if (action.equals("android.letv.action.playdownloadingvideo")) {// 播放下载视频

            String extra = intent.getStringExtra("video_url");

            logger.debug("onReceive!~~~~");
            logger.debug("extra : " + extra);

            try {
                // JSON.parseObject fills a PlayModel from the video_url extra; any exception in
                // parsing or in the logging after it is caught and only logged.
                playModel = JSON.parseObject(extra, PlayModel.class);
                logger.debug("playModel : " + playModel.toString());
                Log.d("DownloadChooseStreamActivity", "播放时码流bug2656>>" + playModel.getStreamName() + playModel.getStreamCode());
                if (playModel != null) {
                    // A non-blank stream code becomes the app channel code and marks the model as
                    // having a chosen stream; a non-blank stream name becomes the menu code.
                    String streamId = playModel.getStreamCode();
                    if (!StringUtils.isBlank(streamId)) {
                        LetvApp.setChannelCode(streamId);
                        playModel.setIsSetStream(true);
                    }
                    String stream = playModel.getStreamName();
                    if (!StringUtils.isBlank(stream)) {
                        LetvApp.setMenuCode(stream);
                    }
                }
            } catch (Exception e) {
                logger.error(e.toString());
            }

            if (playModel != null) {
                // Only models flagged as from a download go on, and the current user name and
                // login time are attached before the loader is submitted to
                // LetvCoreApp.configManager.
                if (playModel.isFromDownload()) {
                    logger.debug("首页解析数据 得到playModel " + playModel.toString());
                    playModel.setUserName(LoginUtils.getUsername(context));
                    playModel.setLoginTime(LoginUtils.getLoginTime(context));
                    Log.d("DownloadChooseStreamActivity", "播放时码流bug2656>>" + playModel.toString());
                    DownloadPlayLoader loader = new DownloadPlayLoader(this, context);
                    LetvCoreApp.configManager.submit(loader);


                }
            }

        } else if (action.equals("com.letv.external.launch.playleso") || action.equals("com.letv.external.launch.play")) {
            Log.i("play1", "fromleso");
            Log.v("HAI", "广播1");
            Bundle bundle = intent.getExtras();
            logger.error("bundle:" + bundle);
            // Without extras nothing starts; otherwise the incoming Bundle gains the external,
            // leso and outside flags and a timestamp, and is passed whole to PlayActivity.
            if (bundle != null) {
                bundle.putBoolean("isextrnal", true);
                bundle.putBoolean("isfromleso", true);
                bundle.putBoolean("isoutside", true);
                bundle.putLong("timestamp", System.currentTimeMillis());
                Intent playIntent = new Intent(context, PlayActivity.class);
                playIntent.putExtras(bundle);
                playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(playIntent);
            }
        } else if (intent.getAction().equals("com.letv.tv.external.live")) {
            // 直播
            final String channel_ename = intent
                    .getStringExtra("external_live_channel_ename");
            logger.debug("MessageSendReceive" + " channel_ename = " + channel_ename);

            // The lookup runs as a TaskRunner task rather than inside onReceive, and the task gets
            // this receiver and the channel name.
            TaskRunner.execute(new ExternalLiveTask(this, channel_ename));
        } else if (intent.getAction().equals("com.letv.tv.external.live.sports")) {
            // 体育直播
            final String sportsPid = intent.getStringExtra("sports_program_id");
            TaskRunner.execute(new SportsLiveTask(this, sportsPid));
        } else if (intent.getAction().equals("com.letv.tv.external.live.general")) {
            // 普通直播
            final String programId = intent.getStringExtra("general_program_id");
            TaskRunner.execute(new GeneralLiveTask(this, programId));
        }

    }
}
