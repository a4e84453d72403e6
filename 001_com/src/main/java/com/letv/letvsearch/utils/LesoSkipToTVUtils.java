/*
 * Sends play and channel requests from search results to the separately installed TV app package
 * named by TV_BOX as broadcasts, and picks the protocol from that app's installed version code.
 * The play methods take an Intent action from getIntentContainsAction and fill a Bundle with
 * either the newer key set or the PLAY_LESO_ key set. Both choices rest on isNewVersion, which
 * compares the version code against 72, and the Intent is then broadcast. skipToTVChannel uses its
 * own threshold of 73 and falls back to opening a web page. Callers reach the class through a
 * lazily created singleton, and every other field is a constant.
 */
package com.letv.letvsearch.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.letv.core.utils.SystemUtil;
import com.letv.letvsearch.model.ShortVideoModel;

import java.util.List;

/**
 * leso跳转tv工具类
 */
public class LesoSkipToTVUtils {
    /**
     * Created on the first getInstance call and kept for the life of the process; no per-call data
     * is stored on it, so callers share nothing through it but the constants.
     */
    private static LesoSkipToTVUtils mInstance;
    public static final String LETV_ACTION = "com.letv.external.launch.play";
    //旧版本tv使用的action
    private final String LETV_ACTION_PRE = "com.letv.external.launch.playleso";
    private final String LETV_ACTION_CHANNEL = "com.letv.external.launch.channeldetail";
    private final String TV_BOX = "com.letv.tv";
    /**
     * Version codes at or above this get LETV_ACTION and the unprefixed bundle keys. Anything
     * below it, including the 0 reported when the TV app is absent, gets the older action and the
     * PLAY_LESO_ keys.
     */
    private final int TV_NEWACTION_VERSIONCODE = 72;
    /**
     * Minimum TV version code for the channel broadcast in skipToTVChannel. A version of exactly
     * 72 uses the new play protocol but still takes the web fallback for channels.
     */
    private final int SINGER_SKIPTO_TV_VERSION = 73;
    private final String IS_NEW_FIELD = "IS_NEW_FIELD";
    //短视频 视频id
    private final String PLAY_SHORTVID = "PLAY_SHORTVID";
    //短视频 图片
    private final String PLAY_VIEWPIC = "PLAY_VIEWPIC";
    //短视频 视频name
    private final String PLAY_VIDEONAME = "PLAY_VIDEONAME";
    //短视频 是否是视频
    private final String PLAY_ISVIDEO = "PLAY_ISVIDEO";
    //是否是专辑
    private final String PLAY_ISALBUM = "PLAY_ISALBUM";
    //短视频或者专辑的 专辑id
    private final String PLAY_ALBUMID = "PLAY_ALBUMID";
    //专辑或所综合 vid
    private final String PLAY_VID = "PLAY_VID";
    //码流code
    private final String PLAY_STREAM_CODE = "PLAY_STREAM_CODE";
    //码流名称
    private final String PLAY_STREAM_NAME = "PLAY_STREAM_NAME";
    //视频名字
    private final String PLAY_VIDEO_NAME = "PLAY_VIDEO_NAME";
    //当前集号
    private final String PLAY_VIDEO_SERIESNUM = "PLAY_VIDEO_SERIESNUM";
    //单个集的时长
    private final String PLAY_VIDEO_DURATION = "PLAY_VIDEO_DURATION";
    //一部剧的总集数
    private final String PLAY_VIDEO_SERIESSUM = "PLAY_VIDEO_SERIESSUM";
    private final String PLAY_CATEGORYID = "PLAY_CATEGORYID";
    private final String PLAY_ALBUMNAME = "PLAY_ALBUMNAME";
    //从tv返回是否是要返回搜索acitivity ，不是则返回主页面
    private final String IS_BACK_SELF = "IS_BACK_SELF";
    //channel跳转
    private final String CHANNELCODE = "channelcode";
    private final String IPTVALBUMID = "iptvalbumid";
    private final String VRSALBUMID = "vrsalbumid";
    private final String SINGER = "singer";
    //以下为老版本tv
    //短视频 视频id
    private final String PLAY_LESO_SHORTVID = "PLAY_LESO_SHORTVID";
    //短视频 图片
    private final String PLAY_LESO_VIEWPIC = "PLAY_LESO_VIEWPIC";
    //短视频 视频name
    private final String PLAY_LESO_VIDEONAME = "PLAY_LESO_VIDEONAME";
    //短视频 是否是视频
    private final String PLAY_LESO_ISVIDEO = "PLAY_LESO_ISVIDEO";
    //是否是专辑
    private final String PLAY_LESO_ISALBUM = "PLAY_LESO_ISALBUM";
    //视频vid
    private final String PLAY_LESO_VID = "PLAY_LESO_VID";
    //码流code
    private final String PLAY_LESO_STREAM_CODE = "PLAY_LESO_STREAM_CODE";
    //流名称
    private final String PLAY_LESO_STREAM_NAME = "PLAY_LESO_STREAM_NAME";
    //视频名字
    private final String PLAY_LESO_VIDEO_NAME = "PLAY_LESO_VIDEO_NAME";
    //专辑中当前集号
    private final String PLAY_LESO_VIDEO_SERIESNUM = "PLAY_LESO_VIDEO_SERIESNUM";
    //单个集时长
    private final String PLAY_LESO_VIDEO_DURATION = "PLAY_LESO_VIDEO_DURATION";
    //专辑总集数
    private final String PLAY_LESO_VIDEO_SERIESSUM = "PLAY_LESO_VIDEO_SERIESSUM";
    //视频所属的频道id
    private final String PLAY_LESO_CATEGORYID = "PLAY_LESO_CATEGORYID";
    //专辑名称
    private final String PLAY_LESO_ALBUMNAME = "PLAY_LESO_ALBUMNAME";


    /**
     * synchronized so that two threads calling it first at the same moment cannot each build an
     * instance.
     */
    public static synchronized LesoSkipToTVUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LesoSkipToTVUtils();
        }
        return mInstance;
    }

    /**
     * leso短视频跳转tv段播放
     *
     * @param shortVideoModel
     * @param mContext
     * @return
     */
    public boolean skipToTVByShortVideo(ShortVideoModel shortVideoModel, Context mContext) {
        // Returns false without sending anything when the model or the context is missing, or when
        // any of vid, picture, name or category id is null; albumId is not checked and may be sent
        // as null.
        if (shortVideoModel == null || mContext == null) {
            return false;
        } else if (shortVideoModel.getVid() == null || shortVideoModel.getPic() == null || shortVideoModel.getVideoName() == null
                || shortVideoModel.getCategoryId() == null) {//这几个值都要传给tv
            return false;
        }
        // getIntentContainsAction and the isNewVersion check below each read the version code
        // separately, so the action and the bundle key set come from two package manager lookups.
        Intent intent = getIntentContainsAction(mContext);
        Bundle bundle = new Bundle();
        //新版本tv的短视频字段,并告诉tv是否返回search
        if (isNewVersion(mContext)) {
            bundle.putBoolean(this.IS_NEW_FIELD, true);
            bundle.putString(this.PLAY_SHORTVID, shortVideoModel.getVid());
            bundle.putString(this.PLAY_VIEWPIC, shortVideoModel.getPic());
            bundle.putString(this.PLAY_VIDEONAME, shortVideoModel.getVideoName());
            bundle.putString(this.PLAY_CATEGORYID, shortVideoModel.getCategoryId());
            bundle.putBoolean(this.PLAY_ISALBUM, shortVideoModel.isHaveAlbumId());
            bundle.putString(this.PLAY_ALBUMID, shortVideoModel.getAlbumId());
            // PLAY_ISVIDEO is always true on this path, marking the payload as a short video.
            bundle.putBoolean(PLAY_ISVIDEO, true);
            bundle.putBoolean(IS_BACK_SELF, true);
        } else {
            // The legacy format carries no album id, only the PLAY_LESO_ISALBUM flag, and it has
            // no IS_BACK_SELF entry.
            bundle.putString(this.PLAY_LESO_SHORTVID, shortVideoModel.getVid());
            bundle.putString(this.PLAY_LESO_VIEWPIC, shortVideoModel.getPic());
            bundle.putString(this.PLAY_LESO_VIDEONAME, shortVideoModel.getVideoName());
            bundle.putString(this.PLAY_LESO_CATEGORYID, shortVideoModel.getCategoryId());
            bundle.putBoolean(this.PLAY_LESO_ISALBUM, shortVideoModel.isHaveAlbumId());
            bundle.putBoolean(PLAY_LESO_ISVIDEO, true);
            intent.putExtras(bundle);
        }
        intent.putExtras(bundle);
        // Returns true once the broadcast is sent; the result only says that the input passed the
        // checks above, not that the TV app received anything.
        mContext.sendBroadcast(intent);
        Logger.printLog("skip to shortVideo vid " + shortVideoModel.getVid());
        return true;
    }

    /**
     * leso播放专辑跳转
     *
     * @param vid
     * @param streamName
     * @param streamCode
     * @param videotitle
     * @param currentseriesname
     * @param currentseries
     * @param totalseries
     * @param duration
     * @param category
     */
    public boolean skipToTVByALbum(Context mContext, String vid, String streamName, String streamCode,
                                   String videotitle, String currentseriesname, String currentseries,
                                   String totalseries, String duration, String category) {
        // Unlike the short video path, no argument is checked here: every value, null or not, is
        // copied into the bundle, and the method always returns true.
        Intent intent = getIntentContainsAction(mContext);
        Bundle bundle = new Bundle();
        // Example: version code 75 yields LETV_ACTION with PLAY_VID, PLAY_ALBUMNAME and the rest,
        // while version code 60 yields LETV_ACTION_PRE with the same values under the PLAY_LESO_
        // keys. In both cases videotitle goes to the album name key and currentseriesname to the
        // video name key.
        if (isNewVersion(mContext)) {
            bundle.putBoolean(this.IS_NEW_FIELD, true);
            bundle.putString(this.PLAY_VID, vid);
            bundle.putString(this.PLAY_STREAM_CODE, streamCode);
            bundle.putString(this.PLAY_STREAM_NAME, streamName);
            bundle.putString(PLAY_ALBUMNAME, videotitle);
            bundle.putString(PLAY_VIDEO_NAME, currentseriesname);
            bundle.putString(PLAY_VIDEO_SERIESNUM, currentseries);
            bundle.putString(this.PLAY_VIDEO_SERIESSUM, totalseries);
            bundle.putString(PLAY_VIDEO_DURATION, duration);
            bundle.putString(PLAY_CATEGORYID, category);
            bundle.putBoolean(IS_BACK_SELF, true);
        } else {
            bundle.putString(PLAY_LESO_VID, vid);
            bundle.putString(this.PLAY_LESO_STREAM_CODE, streamCode);
            bundle.putString(PLAY_LESO_STREAM_NAME, streamName);
            bundle.putString(this.PLAY_LESO_ALBUMNAME, videotitle);
            bundle.putString(PLAY_LESO_VIDEO_NAME, currentseriesname);
            bundle.putString(PLAY_LESO_VIDEO_SERIESNUM, currentseries);
            bundle.putString(PLAY_LESO_VIDEO_SERIESSUM, totalseries);
            bundle.putString(PLAY_LESO_VIDEO_DURATION, duration);
            bundle.putString(this.PLAY_LESO_CATEGORYID, category);
        }
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
        Logger.printLog("skip to album--> vid:" + vid + ",streamName:" + streamName + ",streamCode:" + streamCode
                + ",videotitle:" + videotitle + ",currentseriesname:" + currentseriesname + ",currentseries:"
                + currentseries + ",totalseries:" + totalseries + ",duration:" + duration + ",categoryId:" + category);
        return true;
    }

    public void skipToTVChannel(String singerUrl, Context mContext) {
        if(mContext != null){
            int currentTVVersionCode = getTVVersionCode(mContext);
            // There are three outcomes. Version 73 or above sends the channel detail broadcast.
            // Below that, a non-empty singerUrl is opened through Tools.skipToWeb. Otherwise, or
            // with a null context, nothing happens.
            if (currentTVVersionCode >= SINGER_SKIPTO_TV_VERSION) {
                Intent intent = new Intent(LETV_ACTION_CHANNEL);
                Bundle bundle = new Bundle();
                // The channel request names the singer channel and passes -1 for both album id
                // entries.
                bundle.putString(CHANNELCODE, SINGER);
                bundle.putLong(IPTVALBUMID, -1L);
                bundle.putLong(VRSALBUMID, -1L);
                intent.putExtras(bundle);
                mContext.sendBroadcast(intent);
                Logger.printLog("skip to channel singer");
            }else if(!TextUtils.isEmpty(singerUrl)){
                Tools.skipToWeb(singerUrl, mContext);
                Logger.printLog("skip to web singer");
            }
        }
    }

    /**
     * 获取相应版本的被动action
     *
     * @return
     */
    private Intent getIntentContainsAction(Context mContext) {
        Intent intent;
        // Uses the same threshold as the bundle choice in the callers, so the action and the key
        // set agree as long as the version code does not change between the two lookups.
        if (isNewVersion(mContext)) {
            intent = new Intent(LETV_ACTION);
        } else {
            intent = new Intent(LETV_ACTION_PRE);
        }
        return intent;
    }

    private boolean isNewVersion(Context mContext) {
        int currentTVVersionCode = getTVVersionCode(mContext);
        return currentTVVersionCode >= TV_NEWACTION_VERSIONCODE;
    }

    /**
     * 判断应用是否安装
     *
     * @param packagename
     * @return
     */
    public boolean checkIsInstall(String packagename, Context context) {
        boolean bool = false;
        // Scans every installed package, fetched with GET_PERMISSIONS, and compares names exactly;
        // a name that matches nothing, or a null name, gives false.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for (PackageInfo info : packageInfos) {
            if (info.packageName.equals(packagename)) {
                bool = true;
                break;
            }
        }
        return bool;
    }

    /** The TV app's version code; 0 when it isn't installed. */
    private int getTVVersionCode(Context context) {
        try {
            // A missing package surfaces as NameNotFoundException and maps to 0, which is below
            // both thresholds. An absent TV app therefore gets the legacy play action and the web
            // fallback for channels.
            return SystemUtil.getVersionCode(context, TV_BOX);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
