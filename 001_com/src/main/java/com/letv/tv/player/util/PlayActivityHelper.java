package com.letv.tv.player.util;

import com.letv.tv.LetvApp;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.utils.BackPlayTimerUtils;
import com.letv.core.utils.PrefsUtils;
import android.app.Activity;

import com.letv.core.log.Logger;
import com.letv.core.utils.ResourceReleaser;
import com.letv.tv.activity.PlayerSettingActivity;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.player.report.ActionReporter;
import com.letv.tv.velocimetry.activity.VelocimetryFinishActivity;

import java.util.ArrayList;

/**
 * What the oldest player's screens share about the play under way: when the player began to
 * prepare, the address it plays, the channel's current program, the danmaku switch reports.
 */
public final class PlayActivityHelper {
    private static final Logger logger = new Logger("PlayActivityHelper");

    /** When the player began to prepare the current video (ms). */
    public static long prepareStartTime = System.currentTimeMillis();
    private static String playUrl;

    private PlayActivityHelper() {
    }

    /** The index of the program on air now (begun, not ended), 0 when none is. */
    public static int getCurrentProgramIndex(ArrayList<TVChannelProgram> programs) {
        long now = ResourceReleaser.getCurrentTime();
        // programs must not be null.
        for (int i = 0; i < programs.size(); i++) {
            TVChannelProgram program = programs.get(i);
            // Null entries are skipped. The begin is inclusive and the end exclusive, so a program
            // that ends exactly now is not current.
            if (program != null && program.getLiveBeginTime() <= now && now < program.getLiveEndTime()) {
                return i;
            }
        }
        // 0 also comes back for an empty list or when nothing is on air, the same as the first
        // program.
        return 0;
    }

    public static void recordPlayUrl(String url) {
        // Only the latest address is kept, in one static field that all the screens share.
        playUrl = url;
        logger.debug("play url: " + url);
    }

    public static String getPlayUrl() {
        return playUrl;
    }

    public static void reportDanmakuOpen(Activity activity) {
        // Only the fixed action code is sent; nothing from the activity goes into the report.
        ActionReporter.report("danmaku_open");
    }

    public static void reportDanmakuClose(Activity activity) {
        ActionReporter.report("danmaku_close");
    }

    /** Danmaku and the chat room are on unless the user turned them off in the menu (row 1). */
    public static boolean isChatEnabled(android.content.Context context) {
        // Index 0 of the menu's danmaku row means on; any other index means off.
        return com.letv.tv.LetvApp.getDanmakuIndex() == 0;
    }

    /* The stream settings: the clarity a title starts in (the player settings') and the clarity
     * the user picks, which becomes that setting. */
    public static StreamCode getDefaultStreamCode(Activity activity) {
        // The saved default stream text is parsed into a stream code.
        return StreamCode.parse(PlayerSettingActivity.loadSettings().getDefaultStream());
    }

    public static void saveClarity(String code, String name) {
        StreamCode clarity = new StreamCode();
        clarity.setCode(code);
        clarity.setName(name);
        // The clarity is saved as enabled and playable ("1") whatever the current title offers.
        clarity.setEnabled("1");
        clarity.setCanPlay("1");
        VelocimetryFinishActivity.saveClarity(clarity);
    }

    /** Another channel is chosen: it starts at its live point, the replay flag and its clock stop. */
    public static void resetChannelState(Activity activity) {
        if (activity == null) {
            return;
        }
        // Preferences are initialised with this activity before they are read.
        PrefsUtils.init(activity);
        // commit writes synchronously, so the flag is cleared on disk before the timer stops.
        PrefsUtils.getPreferences("isClickHuiKan").edit().putBoolean("isClickHuiKan", false).commit();
        BackPlayTimerUtils.stopCurrentTimer();
    }

    /** The channel the screen starts playing is remembered (its place in the channel list). */
    public static void initChannelState(Activity activity, PlayLiveModel model) {
        if (activity == null || model == null) {
            return;
        }
        // The position is set in memory and also saved, so that both hold the same channel.
        LetvApp.setChannelIndex(model.getChannelPos());
        LetvApp.saveChannelPos(model.getChannelPos(), activity);
    }
}
