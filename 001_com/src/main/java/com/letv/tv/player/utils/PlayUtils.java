/*
 * Starts and leaves the player screen and builds playback data for it. Each play entry point
 * either starts an activity with action com.letv.tv.player.playvideo or sends a broadcast, always
 * with is_live_play, and live ones add a play_live_type code (0 Letv live, 1 sports, 2 general, 3
 * recommend). Activity-based starters store "1" in the shared preference playerOrLetvFlag, the
 * backToLetv family stores "0", and isPlayerOrLetv reads it back. Letv live models go through the
 * LetvLiveDataObservable singleton, not the intent, so they must be set before the player reads
 * them. getLesoPlayModel turns a search-launch Bundle into a PlayModel through DAO lookups, and
 * the last helpers format strings for display.
 */
package com.letv.tv.player.utils;

import com.letv.tv.player.util.FragmentNavigator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.letv.core.error.ConsumeException;
import com.letv.core.error.EmptyResultDataAccessException;
import com.letv.core.error.LocalIOException;
import com.letv.core.error.NeedLoginException;
import com.letv.core.error.ParseJsonException;
import com.letv.core.error.ServerIOException;
import com.letv.core.error.ServerStatusException;
import com.letv.core.error.UnknownException;
import com.letv.core.error.UserKickedOutException;
import com.letv.core.log.Logger;
import com.letv.core.utils.SharedPreferenceUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimerUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.LetvGlobalData;
import com.letv.tv.dao.AlbumDAO;
import com.letv.tv.dao.MultiSearchDAO;
import com.letv.tv.dao.ThreeScreenDAO;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.AlbumListForTerminalInfo;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.model.GeneralLiveProgram;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.model.VrsToIptv;
import com.letv.tv.player.PlayActivity;
import com.letv.tv.player.PlaySetting;
import com.letv.tv.player.core.base.Devices;
import com.letv.tv.player.observable.GeneralLiveDataObservable;
import com.letv.tv.player.observable.LetvLiveDataObservable;
import com.letv.tv.player.observable.SportsLiveDataObservable;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.utils.SingleVideoPlayUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members shown are static, so the class is used without an instance; it adds app-level
 * navigation on top of the core PlayUtils it extends.
 */
public class PlayUtils extends com.letv.tv.player.core.util.PlayUtils implements PlaySetting {

    /**
     * Used only for the debug trace in playLive and the info trace in getLesoPlayModel.
     */
    private static final Logger logger = new Logger("PlayUtils");

    /**
     * Suffix that handlerStr appends to strings it cuts short.
     */
    private static final String TAG = "...";

    /**
     * Public and not final, so any caller can reassign it; it starts as Devices.X60.
     */
    public static Devices devices = Devices.X60;

    /**
     * Returns from the player to the main app screen, passing the optional bundle along, and marks
     * the main app as in front by writing "0" to playerOrLetvFlag.
     */
    public static void backToLetv(Activity activity, Bundle data) {
        if (activity != null) {
            Intent intent = new Intent("com.letv.tv.LetvFunctionActivity");
            if (data != null) {
                intent.putExtras(data);
            }

            // The com.backgroundloading broadcast goes out only when leaving from PlayActivity
            // while its isbackgroudloading flag is false, so repeated exits do not resend it.
            if (activity instanceof PlayActivity && !PlayActivity.isbackgroudloading) {
                activity.sendBroadcast(new Intent("com.backgroundloading"));
            }

            // FLAG_ACTIVITY_NO_USER_ACTION stops the outgoing activity from receiving
            // onUserLeaveHint for this switch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            activity.startActivity(intent);

            // overridePendingTransition only takes effect when called right after startActivity,
            // so it must stay in this position.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // init must run before getDefaultPreference so the preference helper has a Context;
            // the stored "0" is what makes isPlayerOrLetv return false.
            SharedPreferenceUtils.init(activity);
            SharedPreferences sp = SharedPreferenceUtils
                    .getDefaultPreference("playerOrLetvFlag");
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("playerOrLetvFlag", "0");
            // commit writes synchronously, so the flag is already stored when this method returns.
            editor.commit();

        }
    }
    /**
     * isPrevue treats exactly these four codes as prevue-like, and getLesoPlayModel compares the
     * PLAY_VIDEOTYPE extra against them.
     */
    public static final String VEDIO_TYPE_PREVUE = "2";// 预告片
    public static final String VEDIO_TYPE_TITBITS = "3";// 花絮
    public static final String VEDIO_TYPE_OTHER = "5";// 其他
    public static final String VEDIO_TYPE_SPECIAL = "180217";

    /**
     * Navigates back first and then removes the given fragment through FragmentNavigator, so the
     * fragment is removed after the main screen has been requested.
     */
    public static void backToLetv(Activity activity, Bundle data, Fragment frag) {
        backToLetv(activity, data);
        FragmentNavigator.removeFragment(activity, frag);
    }

    /**
     * Context overload of backToLetv; the fade transition is applied only when the Context is
     * really an Activity, since only Activity has overridePendingTransition. Calls whose argument
     * is typed as Activity pick the Activity overload instead.
     */
    public static void backToLetv(Context activity, Bundle data) {
        if (activity != null) {
            Intent intent = new Intent("com.letv.tv.LetvFunctionActivity");
            if (data != null) {
                intent.putExtras(data);
            }
            if (activity instanceof PlayActivity && !PlayActivity.isbackgroudloading) {
                activity.sendBroadcast(new Intent("com.backgroundloading"));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            activity.startActivity(intent);
            if (activity instanceof Activity) {
                ((Activity) activity).overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
            SharedPreferenceUtils.init(activity);
            SharedPreferences sp = SharedPreferenceUtils
                    .getDefaultPreference("playerOrLetvFlag");
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("playerOrLetvFlag", "0");
            editor.commit();

        }
    }

    /**
     * Variant of backToLetv with no com.backgroundloading broadcast, no
     * FLAG_ACTIVITY_NO_USER_ACTION and no animation (0, 0); it still writes "0" to
     * playerOrLetvFlag and logs the bundle at error level.
     */
    public static void backToLetvOff(Activity activity, Bundle data) {
        Log.e("PlayActivity", "backToLetv:" + data);
        if (activity != null) {
            Intent intent = new Intent("com.letv.tv.LetvFunctionActivity");
            if (data != null) {
                intent.putExtras(data);
            }
            activity.startActivity(intent);

            activity.overridePendingTransition(0, 0);
            SharedPreferenceUtils.init(activity);
            SharedPreferences sp = SharedPreferenceUtils
                    .getDefaultPreference("playerOrLetvFlag");
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("playerOrLetvFlag", "0");
            editor.commit();

        }
    }

    /**
     * Reopens the player screen with the given extras and writes "1" to playerOrLetvFlag so
     * isPlayerOrLetv reports the player as in front.
     */
    public static void backToPlayer(Activity activity, Bundle data) {
        if (activity != null) {
            Intent intent = new Intent("com.letv.tv.player.playvideo");
            if (data != null) {
                intent.putExtras(data);
            }
            activity.startActivity(intent);

            activity.overridePendingTransition(0, 0);
            SharedPreferenceUtils.init(activity);
            SharedPreferences sp = SharedPreferenceUtils
                    .getDefaultPreference("playerOrLetvFlag");
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("playerOrLetvFlag", "1");
            editor.commit();

        }
    }

    /**
     * Starts on-demand playback; the model is checked only when activity is non-null, so a null
     * activity returns silently even for a null or empty model.
     */
    public static void play(Activity activity, PlayModel data) {
        if (activity != null) {
            if (data == null) {
                throw new RuntimeException("start play , but data playmodel is null !");
            }

            // StringUtils.equalsNull rejects both null and empty ids, as the message states.
            if (StringUtils.equalsNull(data.getVrsVideoInfoId())) {
                throw new RuntimeException("start play , but the data vrsVideoInfoId is null or '' !");
            }

            if (activity != null) {
                Intent intent = new Intent("com.letv.tv.player.playvideo");
                // The whole PlayModel travels inside the intent under play_model, unlike live
                // playback which uses the shared observable.
                intent.putExtra("play_model", data);
                intent.putExtra("is_live_play", false);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
                SharedPreferenceUtils.init(activity);
                SharedPreferences sp = SharedPreferenceUtils
                        .getDefaultPreference("playerOrLetvFlag");
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("playerOrLetvFlag", "1");
                editor.commit();
                // Sets the global history flag after every launch so code reading LetvGlobalData
                // knows the history must be fetched again.
                LetvGlobalData.isNeedRegetHistroy = true;

            }
        }
    }

    /**
     * Validation runs before the activity check, so a bad model throws even when activity is null.
     */
    public static void playLive(Activity activity, PlayLiveModel data) {
        if (data == null) {
            throw new RuntimeException("start live play , but data playLiveModel is null !");
        }

        if (StringUtils.equalsNull(data.getLiveUrl())) {
            throw new RuntimeException("start live play , but the data liveUrl is null or '' !");
        }
        if (activity != null) {
            logger.debug("switch channel playLive time = " + TimerUtils.getCurrentTimer());
            Intent intent = new Intent("com.letv.tv.player.playvideo");
            // The live model is stored in the LetvLiveDataObservable singleton and not put into
            // the intent; the player has to read it from there, so this call must come before
            // startActivity.
            LetvLiveDataObservable curPlayer = LetvLiveDataObservable.getInstance(activity);
            curPlayer.setCurPlayLiveModel(data);

            intent.putExtra("is_live_play", true);
            intent.putExtra("play_live_type", 0);

            // Passes this process id so the started player knows which process launched it.
            intent.putExtra("main_process_id", android.os.Process.myPid());
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            SharedPreferenceUtils.init(activity);
            SharedPreferences sp = SharedPreferenceUtils
                    .getDefaultPreference("playerOrLetvFlag");
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("playerOrLetvFlag", "1");
            editor.commit();

        }
    }

    /**
     * Launch path for callers that hold only a Context; FLAG_ACTIVITY_NEW_TASK is needed for
     * startActivity from a non-Activity context. It does not write playerOrLetvFlag and applies no
     * transition, and the isextrnal and isfromexternallive extras mark the launch as external.
     */
    public static void playExternalLive(Context context, PlayLiveModel data) {
        if (data == null) {
            throw new RuntimeException("start live play , but data playLiveModel is null !");
        }

        if (StringUtils.equalsNull(data.getLiveUrl())) {
            throw new RuntimeException("start live play , but the data liveUrl is null or '' !");
        }

        if (context != null) {
            Intent intent = new Intent("com.letv.tv.player.playvideo");
            intent.putExtra("is_live_play", true);
            intent.putExtra("play_live_type", 0);
            LetvLiveDataObservable curPlayer = LetvLiveDataObservable.getInstance(context);
            curPlayer.setCurPlayLiveModel(data);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle buddle = new Bundle();
            buddle.putBoolean("isextrnal", true);
            buddle.putBoolean("isfromexternallive", true);
            intent.putExtras(buddle);
            context.startActivity(intent);
        }

    }

    // 通过广播切换直播
    public static void startPlayLive(Context context, PlayLiveModel data) {
        // No validation: data may be null or lack a URL and is still stored into the singleton
        // before the broadcast, so receivers must cope with that.
        if (context != null) {
            Intent intent = new Intent();
            LetvLiveDataObservable curPlayer = LetvLiveDataObservable.getInstance(context);
            curPlayer.setCurPlayLiveModel(data);

            intent.setAction("com.letv.tv.play.live");
            intent.putExtra("is_live_play", true);
            intent.putExtra("play_live_type", 0);
            context.sendBroadcast(intent);
        }
    }

    /**
     * External sports launch; only a null playUrl is rejected, so an empty string passes. The
     * program itself travels in the intent under play_sports_model with play_live_type 1.
     */
    public static void playExternalSportsLive(Context context, SportsLiveProgram data) {
        if (data == null) {
            throw new RuntimeException("start sports live play , but data sportsLiveProgram is null !");
        }

        if (data.getPlayUrl() == null) {
            throw new RuntimeException("start sports live play , but data sports playUrl is null !");
        }

        if (context != null) {
            Intent intent = new Intent("com.letv.tv.player.playvideo");
            intent.putExtra("is_live_play", true);
            intent.putExtra("play_live_type", 1);
            intent.putExtra("play_sports_model", data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle buddle = new Bundle();
            buddle.putBoolean("isextrnal", true);
            buddle.putBoolean("isfromexternallive", true);
            intent.putExtras(buddle);
            context.startActivity(intent);
        }
    }

    /**
     * Activity-based sports launch with the same checks as playExternalSportsLive, plus
     * main_process_id, no transition animation and playerOrLetvFlag set to "1".
     */
    public static void playSportsLive(Activity activity, SportsLiveProgram data) {
        if (data == null) {
            throw new RuntimeException("start sports live play , but data sportsLiveProgram is null !");
        }

        if (data.getPlayUrl() == null) {
            throw new RuntimeException("start sports live play , but data sports playUrl is null !");
        }

        if (activity != null) {
            Intent intent = new Intent("com.letv.tv.player.playvideo");
            intent.putExtra("is_live_play", true);
            intent.putExtra("play_live_type", 1);
            intent.putExtra("play_sports_model", data);
            intent.putExtra("main_process_id", android.os.Process.myPid());
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            SharedPreferenceUtils.init(activity);
            SharedPreferences sp = SharedPreferenceUtils
                    .getDefaultPreference("playerOrLetvFlag");
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("playerOrLetvFlag", "1");
            editor.commit();

        }
    }

    /**
     * Sends the sports fragment broadcast only when LetvApp.isNextPlay is true and
     * SportsLiveDataObservable already has a default program; otherwise it does nothing.
     */
    public static void startSportsPlay(Context context) {
        if (context != null) {
            boolean isOpen = LetvApp.isNextPlay(context);
            if (isOpen) {
                SportsLiveDataObservable dataOvsiable = SportsLiveDataObservable.getInstance(context);
                if (dataOvsiable.getDefaultSportsLiveProgram() != null) {
                    Intent intent = new Intent("com.letv.tv.sprots_live_frag");
                    intent.putExtra("is_live_play", true);
                    intent.putExtra("play_live_type", 1);
                    context.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * External general-live launch; mirrors playExternalSportsLive but uses play_live_type 2 and
     * the play_general_model extra.
     */
    public static void playExternalGeneralLive(Context context, GeneralLiveProgram data) {
        if (data == null) {
            throw new RuntimeException("start general live play , but data generalLiveProgram is null !");
        }

        if (data.getPlayUrl() == null) {
            throw new RuntimeException("start general live play , but data general playUrl is null !");
        }

        if (context != null) {
            Intent intent = new Intent("com.letv.tv.player.playvideo");
            intent.putExtra("is_live_play", true);
            intent.putExtra("play_live_type", 2);
            intent.putExtra("play_general_model", data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle buddle = new Bundle();
            buddle.putBoolean("isextrnal", true);
            buddle.putBoolean("isfromexternallive", true);
            intent.putExtras(buddle);
            context.startActivity(intent);
        }
    }

    /**
     * Activity-based general-live launch with the same null checks as the external version,
     * main_process_id, and playerOrLetvFlag set to "1".
     */
    public static void playGeneralLive(Activity activity, GeneralLiveProgram data) {
        if (data == null) {
            throw new RuntimeException("start general live play , but data generalLiveProgram is null !");
        }

        if (data.getPlayUrl() == null) {
            throw new RuntimeException("start general live play , but data general playUrl is null !");
        }
        if (activity != null) {
            Intent intent = new Intent("com.letv.tv.player.playvideo");
            intent.putExtra("is_live_play", true);
            intent.putExtra("play_live_type", 2);
            intent.putExtra("play_general_model", data);
            intent.putExtra("main_process_id", android.os.Process.myPid());
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            SharedPreferenceUtils.init(activity);
            SharedPreferences sp = SharedPreferenceUtils
                    .getDefaultPreference("playerOrLetvFlag");
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("playerOrLetvFlag", "1");
            editor.commit();

        }
    }

    /**
     * Same gating as startSportsPlay: the broadcast goes out only if isNextPlay is true and a
     * default general program exists.
     */
    public static void startGeneralPlay(Context context) {
        if (context != null) {
            boolean isOpen = LetvApp.isNextPlay(context);
            if (isOpen) {
                GeneralLiveDataObservable dataOvsiable = GeneralLiveDataObservable.getInstance(context);
                if (dataOvsiable.getDefaultGeneralLiveProgram() != null) {
                    Intent intent = new Intent("com.letv.tv.general_live_frag");
                    intent.putExtra("is_live_play", true);
                    intent.putExtra("play_live_type", 2);
                    context.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Starts recommended live playback (type 3) with the album list in the intent; the list is not
     * checked, so null or empty lists are passed through.
     */
    public static void playRecommendLive(Activity activity, ArrayList<AlbumInfo> data) {
        if (activity != null) {
            Intent intent = new Intent("com.letv.tv.player.playvideo");
            intent.putExtra("is_live_play", true);
            intent.putExtra("play_live_type", 3);
            intent.putExtra("albuminfos", data);
            intent.putExtra("main_process_id", android.os.Process.myPid());
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            SharedPreferenceUtils.init(activity);
            SharedPreferences sp = SharedPreferenceUtils
                    .getDefaultPreference("playerOrLetvFlag");
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("playerOrLetvFlag", "1");
            editor.commit();

        }
    }


    /**
     * Returns true when the player is marked as in front. If the key was never written the default
     * "1" applies, so the result is true until a backToLetv method stores "0".
     */
    public static boolean isPlayerOrLetv(Context activity) {
        SharedPreferenceUtils.init(activity);
        SharedPreferences sp = SharedPreferenceUtils
                .getDefaultPreference("playerOrLetvFlag");
        String playerOrLetvFlag = sp.getString("playerOrLetvFlag", "1");

        // Any stored value other than "0" counts as player; a null value gives false.
        return playerOrLetvFlag != null && !playerOrLetvFlag.equals("0");
    }

    /**
     * Returns everything after the first "url=" in the input, or null when there is none. Example:
     * "a=1&url=abc" matches "url=abc" and returns "abc".
     */
    public static String getPlayUrlForBase64(String pptvurl) {
        String urlStart = "url=";
        String regex = urlStart + ".*$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(pptvurl);
        int group = 0;
        String playurl = null;
        if (m.find()) {
            playurl = m.group(group);
        }
        if (playurl != null) {
            // replace strips every "url=" inside the match, not only the leading one, so
            // "url=x?url=y" becomes "x?y".
            playurl = playurl.replace(urlStart, "");// 去掉url=
        }
        return playurl;
    }

    /**
     * Formats a rate given in KB as a speed label after headtag. Examples: 512 gives "512 KB/S",
     * 2048 gives "2 MB/S", 1536 gives "1.5 MB/S".
     */
    public static String getCurrentDownload(String headtag, int rate) {
        String rateStr = "";
        // The test is strict, so exactly 1024 still prints "1024 KB/S".
        if (rate > 1024) {
            String s;
            BigDecimal b = null;
            float temp = 0;
            // Exact multiples of 1024 print a whole number with no decimals, such as 3072 giving
            // "3 MB/S".
            if ((rate % 1024) == 0) {
                rateStr = String.format("%s%s MB/S", headtag, String.valueOf(rate / 1024));
            } else {
                // Divides and rounds half-up to two decimals: 1126 / 1024 = 1.0996 becomes 1.10,
                // whose float text is "1.1".
                temp = Float.parseFloat(String.valueOf(rate)) / 1024;
                b = new BigDecimal(temp).setScale(2,
                        BigDecimal.ROUND_HALF_UP);
                temp = b.floatValue();
                s = String.valueOf(temp);
                // A float text ending in "0" means rounding produced a whole value, such as 1025
                // becoming 1.0009 and then "1.0"; the integer part is then printed, giving "1
                // MB/S".
                if (s.endsWith("0")) {
                    rateStr = String.format("%s%s MB/S", headtag, String.valueOf(b.intValue()));
                } else {
                    rateStr = String.format("%s%s MB/S", headtag, String.valueOf(temp));

                }
            }
        } else {
            rateStr = String.format("%s%s KB/S", headtag, String.valueOf(rate));
        }
        return rateStr;
    }

    /**
     * Builds a PlayModel from a search-launch Bundle, looking up ids through the DAOs; parse
     * errors and DAO exceptions outside the local try blocks reach the caller. The result always
     * has fromLeso set to true.
     */
    public static PlayModel getLesoPlayModel(Activity context, Bundle data)
            throws LocalIOException, NumberFormatException, ParseJsonException,
            ServerIOException, ServerStatusException, NullPointerException,
            EmptyResultDataAccessException, UnknownException,
            UserKickedOutException, NeedLoginException, ConsumeException {
        // A null bundle is rejected at once with a bare NullPointerException.
        if ( data == null) {
            throw new NullPointerException();
        }
        PlayModel intentPlayModel  = new PlayModel();
        String PLAY_LESO_IS_SINGLE_VIDEO = "PLAY_LESO_ISVIDEO";
        String PLAY_LESO_VID = "PLAY_LESO_VID";
        String PLAY_LESO_CATEGORYID = "PLAY_LESO_CATEGORYID";
        String PLAY_LESO_SHORTVID = "PLAY_LESO_SHORTVID";
        String PLAY_LESO_VIEWPIC = "PLAY_LESO_VIEWPIC";
        String PLAY_LESO_VIDEONAME = "PLAY_LESO_VIDEONAME";
        String PLAY_LESO_ISALBUM = "PLAY_LESO_ISALBUM";
        String PLAY_LESO_STREAM_CODE = "PLAY_LESO_STREAM_CODE";
        String PLAY_LESO_STREAM_NAME = "PLAY_LESO_STREAM_NAME";
        String PLAY_LESO_VIDEO_NAME = "PLAY_LESO_VIDEO_NAME";
        String PLAY_LESO_VIDEO_SERIESNUM = "PLAY_LESO_VIDEO_SERIESNUM";
        String PLAY_LESO_VIDEO_DURATION = "PLAY_LESO_VIDEO_DURATION";
        String PLAY_LESO_ALBUMNAME = "PLAY_LESO_ALBUMNAME";

        String PLAY_ALBUMID = "PLAY_ALBUMID";
        String IS_PREVUE = "IS_PREVUE";
        String PLAY_VIDEOTYPE = "PLAY_VIDEOTYPE";

        // IS_NEW_FIELD switches every PLAY_LESO_* key to its PLAY_* name; PLAY_ALBUMID, IS_PREVUE
        // and PLAY_VIDEOTYPE are read under the same name in both layouts.
        if (data.getBoolean("IS_NEW_FIELD", false)){
            PLAY_LESO_IS_SINGLE_VIDEO = "PLAY_ISVIDEO";
            PLAY_LESO_VID = "PLAY_VID";
            PLAY_LESO_CATEGORYID = "PLAY_CATEGORYID";
            PLAY_LESO_SHORTVID = "PLAY_SHORTVID";
            PLAY_LESO_VIEWPIC = "PLAY_VIEWPIC";
            PLAY_LESO_VIDEONAME = "PLAY_VIDEONAME";
            PLAY_LESO_ISALBUM = "PLAY_ISALBUM";
            PLAY_LESO_STREAM_CODE = "PLAY_STREAM_CODE";
            PLAY_LESO_STREAM_NAME = "PLAY_STREAM_NAME";
            PLAY_LESO_VIDEO_NAME = "PLAY_VIDEO_NAME";
            PLAY_LESO_VIDEO_SERIESNUM = "PLAY_VIDEO_SERIESNUM";
            PLAY_LESO_VIDEO_DURATION = "PLAY_VIDEO_DURATION";
            PLAY_LESO_ALBUMNAME = "PLAY_ALBUMNAME";

        }

        // IS_PREVUE is only the default; a non-empty PLAY_VIDEOTYPE overrides it through isPrevue,
        // so type "2" yields true even when IS_PREVUE is false.
        boolean isPrevue = data.getBoolean(IS_PREVUE, false);

            String videoType = data.getString(PLAY_VIDEOTYPE);
            if (!TextUtils.isEmpty(videoType)) {
                isPrevue = isPrevue(videoType);
            }

        boolean isSingleVideo = data.getBoolean(PLAY_LESO_IS_SINGLE_VIDEO, false);
        String vid = data.getString(PLAY_LESO_VID);
        String albumId = data.getString(PLAY_ALBUMID, "");
        // Integer.parseInt throws NumberFormatException when the category id is missing or not
        // numeric, in both branches.
        int categoryId = Integer.parseInt(data.getString(PLAY_LESO_CATEGORYID));
        // Single videos are resolved from the short vid and handed to SingleVideoPlayUtils, which
        // builds the whole model.
        if (isSingleVideo) {
            logger.info("playSingleVideo--->");
            ThreeScreenDAO dao = new ThreeScreenDAO(context);
            // A missing or non-numeric short vid throws NumberFormatException here.
            long infoId= dao.getVideoInfoIdByvid(Long.parseLong(data.getString(PLAY_LESO_SHORTVID)));
            AlbumInfo info = new AlbumInfo();
            info.setVrsVideoinfoId(infoId);
            info.setViewpic_400x300(data.getString(PLAY_LESO_VIEWPIC));
            info.setVideoName(data.getString(PLAY_LESO_VIDEONAME));
            info.setCategoryId(categoryId);
            info.setIsAlbum(data.getBoolean(PLAY_LESO_ISALBUM, false));
            if(!TextUtils.isEmpty(albumId)){
                info.setIptvAlbumId(Long.parseLong(albumId));
            }

            // Replaces the empty model created above, so only fromLeso is added afterwards on this
            // path.
            intentPlayModel = SingleVideoPlayUtils.getInstance().combinePlayModel(context,info,isPrevue);
        } else {
            String url = "";
            PageCommonResponse<AlbumSeries> tvLists =null;
            List<AlbumSeries> seriesList =null;
            List<AlbumListForTerminalInfo> mayLikelists=null;

            ThreeScreenDAO dao = new ThreeScreenDAO(context);
            // Long.valueOf throws NumberFormatException for a null or non-numeric vid.
            Long infoId=dao.getVideoInfoIdByvid(Long.valueOf(vid));


            // Maps a non-zero album id through vrsToIptv and keeps the original when the lookup
            // returns no data. Any failure, including a non-numeric id, is logged and leaves
            // iptvAlbumId unset, and "0" sets nothing.
            if(!TextUtils.isEmpty(albumId)){
                try{
                    long acid = Long.parseLong(albumId);
                if (acid != 0) {
                    AlbumDAO dao2 = new AlbumDAO(context);
                    VrsToIptv vrsModel = dao2.vrsToIptv(acid);
                    if (vrsModel != null && vrsModel.getData() != null) {
                        acid = vrsModel.getData();
                    }
                    intentPlayModel.setIptvAlbumId("" + acid);
                }}catch (Exception e){
                    e.printStackTrace();
                }
            }
            try {
                if (!TextUtils.isEmpty(videoType)) {
                    // The numeric video type becomes the positive value; a non-numeric type is
                    // logged and ignored.
                    intentPlayModel.setPositive(Integer.parseInt(videoType));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Category 4 that is not a prevue loads "may like" suggestions; every other case loads
            // the series list.
            if (categoryId == 4 && !isPrevue) {
            MultiSearchDAO mdao = new MultiSearchDAO(context);
            mayLikelists = mdao.getMayLikebyId(infoId, 0);
            }else {
                try {
                    AlbumDAO albumDAO = new AlbumDAO(context);
                    if (isPrevue) {
                        // Prevue series are fetched by VRS album id (page 1, 50 items, prevue
                        // type); an empty albumId makes parseLong fail, which the catch turns into
                        // no series.
                        tvLists = albumDAO.getAlbumSeriesByVrsAlbumId(Long.parseLong(albumId), 1, 50, SingleVideoPlayUtils.VTYPE_PREVUE,0,context);
                    } else {
                        // Regular series are fetched by video info id, page 1 with up to 1000
                        // items.
                        tvLists = albumDAO.getAlbumSeriesByVId(infoId, 1, 1000, 0,context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed or null lookup leaves seriesList null and url empty, and the series URL
                // is then not set below.
                if (tvLists != null) {
                    seriesList = tvLists.getItems();
                    if (!TextUtils.isEmpty(tvLists.getUrl())) {
                    url = tvLists.getUrl();
                    }
                }
            }

            String streamCode = data.getString(PLAY_LESO_STREAM_CODE);
            String streamName = data.getString(PLAY_LESO_STREAM_NAME);
            String videoName = data.getString(PLAY_LESO_VIDEO_NAME);
            String seriesNum = data.getString(PLAY_LESO_VIDEO_SERIESNUM);
            String duration = data.getString(PLAY_LESO_VIDEO_DURATION);
            String albumName = data.getString(PLAY_LESO_ALBUMNAME);

            intentPlayModel.setVrsVideoInfoId(""+infoId);
            intentPlayModel.setPricePackageType(LetvApp.getPricePackageType(context));
            intentPlayModel.setBroadcastId("0");
            intentPlayModel.setVideoName(videoName);
            intentPlayModel.setAlbumName(albumName);
            intentPlayModel.setStreamCode(streamCode);
            intentPlayModel.setStreamName(streamName);
            intentPlayModel.setIsSetStream(true);
            // Also records the chosen stream globally in DataUtils, a side effect beyond the
            // returned model.
            DataUtils.setSelectedStreamInfo(streamCode, streamName);
            // A missing or non-numeric duration throws NumberFormatException here.
            intentPlayModel.setDuration(Long.valueOf(duration));

            intentPlayModel.setCategoryId(String.valueOf(categoryId));
            // The series URL is attached only when at least one series item came back.
            if (seriesList != null && seriesList.size() > 0) {
                intentPlayModel.setAlbumSeriesUrl(url);
            }
            if (mayLikelists != null && mayLikelists.size() > 0) {
                intentPlayModel.setMayLikelists((ArrayList<AlbumListForTerminalInfo>) mayLikelists);
            }
            // User name and login time are added only for a logged-in user.
            if (LoginUtils.isLogin(context)) {
                intentPlayModel.setUserName(LoginUtils.getUsername(context));
                intentPlayModel.setLoginTime(LoginUtils.getLoginTime(context));
            }
            // The series number is set only when present; a non-numeric value throws
            // NumberFormatException.
            if (!StringUtils.equalsNull(seriesNum)) {
                intentPlayModel.setSeriesNum(Integer.valueOf(seriesNum));
            }

        }

        // Runs on both branches, so every model built here is marked as coming from search.
        intentPlayModel.setFromLeso(true);
        return intentPlayModel;
    }


    /**
     * True only for a non-empty type equal to one of the four VEDIO_TYPE codes.
     */
    private static boolean isPrevue(String vedioType){

        return !TextUtils.isEmpty(vedioType)
                && (vedioType.equals(VEDIO_TYPE_PREVUE) || vedioType.equals(VEDIO_TYPE_SPECIAL) || vedioType.equals(VEDIO_TYPE_TITBITS)|| vedioType.equals(VEDIO_TYPE_OTHER));
    }

    /**
     * Returns "" for null or empty input, the string itself up to 15 characters, and otherwise its
     * first 15 characters followed by TAG; a 17-character input keeps 15 characters plus TAG.
     */
    public static String handlerStr(String str, int length) {
        String result = "";
        if (str != null && !"".equals(str)) {
            result = str.length() > 15 ? str.substring(0, 15) + TAG
                    : str;
        }

        return result;
    }

}
