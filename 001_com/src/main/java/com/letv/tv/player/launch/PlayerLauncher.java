package com.letv.tv.player.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.letv.tv.model.GeneralLiveProgram;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.utils.PlayLauncher;

/**
 * Starts the older screens' on-demand play: the player's action with the model, as the older
 * player's own start does.
 */
public final class PlayerLauncher {

    private PlayerLauncher() {
    }

    public static void play(Activity activity, PlayModel model) {
        // A null activity or model quietly starts nothing.
        if (activity == null || model == null) {
            return;
        }
        // Started by action, so whichever activity declares it receives the model; is_live_play
        // false marks on-demand play.
        Intent intent = new Intent("com.letv.tv.player.playvideo");
        intent.putExtra("play_model", model);
        intent.putExtra("is_live_play", false);
        activity.startActivity(intent);
        // Zero animations, so the player appears with no transition.
        activity.overridePendingTransition(0, 0);
    }

    /** A general live program: this version has no live play page (PlayLauncher.playLive tells the user). */
    public static void playGeneralLive(Context context, GeneralLiveProgram program) {
        // program must not be null; only its id is passed on.
        playLive(context, program.getId());
    }

    /** A sports live program, as playGeneralLive. */
    public static void playSportsLive(Context context, SportsLiveProgram program) {
        playLive(context, program.getId());
    }

    /** On the main thread, where the user is told (the live starts come from worker threads). */
    public static void playLive(final Context context, final String programId) {
        // Posting to the main looper works from any thread; the play starts after this returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PlayLauncher.playLive(programId, null, context);
            }
        });
    }

    /** The address as the player's local proxy gets it (its Base64 text on one line). */
    public static String buildUrl(String url) {
        // Only the Base64 text goes into the query. The proxy must be listening on port 6990 of
        // this device.
        return "http://127.0.0.1:6990/play?enc=base64&url=" + com.letv.core.utils.Base64Utils.encodeString(url);
    }

    /** Another app's screen (a vendor player) is in front of the player's. */
    public static boolean isOtherPlayerFront(Activity activity) {
        android.app.ActivityManager manager = (android.app.ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is read; a null or empty answer counts as this app being in front.
        java.util.List<android.app.ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && !activity.getPackageName().equals(tasks.get(0).topActivity.getPackageName());
    }

    /**
     * A static flag shared by every player screen; isLaunched reads and clears it.
     */
    private static boolean launched;

    /**
     * Back to the app's own start screen (the oldest versions' launcher), with what it should open
     * (JUMP_FRAGMENT and its model) when there is something; the player's screens remember it.
     */
    public static void launch(Activity activity, android.os.Bundle extras) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // If the package has no launch intent, nothing starts and the flag stays as it was.
        if (intent == null) {
            return;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        launched = true;
        activity.startActivity(intent);
    }

    /** Whether the player sent the user to the start screen since it last asked (then it stays paused). */
    public static boolean isLaunched(Activity activity) {
        // Read-and-clear: each launch is reported once, and a second call returns false.
        boolean wasLaunched = launched;
        launched = false;
        return wasLaunched;
    }

    /** A download rate in KB/s as the controller shows it ("512KB/s", "1.5MB/s"). */
    public static String formatRate(String prefix, int kbPerSecond) {
        // 512 gives "512KB/s", 1023 stays in KB, 1536 gives "1.5MB/s". Locale.US keeps "." as the
        // decimal point in any device locale.
        return kbPerSecond < 1024 ? kbPerSecond + "KB/s" : String.format(java.util.Locale.US, "%.1fMB/s", kbPerSecond / 1024f);
    }

    /** A video's name as the player's title shows it (blanks at its ends dropped; none is ""). */
    public static String formatVideoName(String name) {
        return name == null ? "" : name.trim();
    }

    /** The player's function menu (FunctionFrag) is open over the video. */
    public static boolean isMenuShown(Activity activity) {
        // Found by tag, the class name; a menu added under another tag is not seen.
        return activity != null
                && activity.getFragmentManager().findFragmentByTag("com.letv.tv.player.FunctionFrag") != null;
    }

    /** The typed "999" on the live screen: the play's debug facts (the address played, the device) in a toast. */
    public static void openDebugInfo(Activity activity) {
        if (activity != null) {
            com.letv.core.widget.ToastUtils.makeText(activity, "url: " + com.letv.tv.player.util.PlayActivityHelper.getPlayUrl()
                    + "\ndevice: " + com.letv.core.utils.DeviceUtils.getDeviceType(), 1).show();
        }
    }

    /** A search result played from its position: its album (videoId), its video (vid), category and name. */
    public static void launch(Context context, String videoId, int position, int category, String values, String vid,
            String picUrl, int source, String videoName) {
        // Only an Activity context plays; any other context is ignored. Position and category are
        // passed as text.
        if (context instanceof Activity) {
            play((Activity) context, com.letv.tv.utils.PlayUtil.buildOptionModel(videoName, null,
                    String.valueOf(position), 1, videoId, String.valueOf(category), vid));
        }
    }
}
