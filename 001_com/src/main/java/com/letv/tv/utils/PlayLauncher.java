package com.letv.tv.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.letv.core.player.LePlaySettingManager;
import com.letv.core.utils.ContextProvider;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;
import com.letv.tv.activity.floating.PushFragActivity;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.model.PlayModel;
import com.letv.tv.statistic.model.external.BaseExternalPo.ResourceEnum;

/**
 * The older launch calls (tv.receiver.ExternalReceiver) on the main program's pages: each notes where
 * the launch came from (ExternalParametersUtils, as the main receiver does) and opens its page
 * through PageSwitchUtils; a null context starts from the application in a new task.
 */
public final class PlayLauncher {

    private PlayLauncher() {
    }

    public static void playVideo(String videoId, String streamCode, PlayModel playModel, ResourceEnum resource,
            Context context, Intent... intents) {
        setResource(resource);
        PageSwitchUtils.goToPlayPage(videoId, streamCode, playModel, context, intents);
    }

    /** The home page (at the given page id, or its first). */
    public static void openPage(String id, ResourceEnum resource, Context context, Intent... intents) {
        setResource(resource);
        PageSwitchUtils.goToHomePage(id, context, intents);
    }

    /** An album's detail page. */
    public static void openDetailPage(String albumId, ResourceEnum resource, Intent... intents) {
        setResource(resource);
        PageSwitchUtils.goToDetailPage(albumId, null, null, intents);
    }

    /** A channel's list: the home page at that channel, as the main jumps open it. */
    public static void openListPage(String id, ResourceEnum resource, Intent... intents) {
        openPage(id, resource, null, intents);
    }

    /** A special topic (an album topic). */
    public static void openTopicPage(String id, ResourceEnum resource, Context context, Intent... intents) {
        setResource(resource);
        PageSwitchUtils.goToAblumTopicpage(id, context, intents);
    }

    /** An album: its detail page, where its episodes play (the player needs a video id). */
    public static void playAlbum(String albumId, ResourceEnum resource, Intent... intents) {
        openDetailPage(albumId, resource, intents);
    }

    /** By the older launch's page types: 1 detail, 2 list, 3 topic, 4 album; other types the home page. */
    public static void openPageByType(String id, Integer type, ResourceEnum resource, Intent... intents) {
        int pageType = type == null ? 0 : type.intValue();
        if (pageType == 1) {
            openDetailPage(id, resource, intents);
        } else if (pageType == 2) {
            openListPage(id, resource, intents);
        } else if (pageType == 3) {
            openTopicPage(id, resource, null, intents);
        } else if (pageType == 4) {
            playAlbum(id, resource, intents);
        } else {
            openPage(id, resource, null, intents);
        }
    }

    /** This version has no live play page (as PageSwitchUtils.goToPlayLivePageForRemoteScreen): the user is told. */
    public static void playLive(String programId, ResourceEnum resource, Context context, Intent... intents) {
        setResource(resource);
        LetvToast.makeText(context != null ? context : ContextProvider.getApplication(), R.string.error_need_upgrade, Toast.LENGTH_LONG)
                .show();
    }

    /** One episode of a channel: it plays, in the given stream or the default one. */
    public static void openChannelDetail(String videoId, String channelCode, ResourceEnum resource, String streamCode,
            Context context, Intent... intents) {
        setResource(resource);
        String code = streamCode != null ? streamCode : LePlaySettingManager.getDefStreamCode().getCode();
        PageSwitchUtils.goToPlayPage(videoId, code, (PlayModel) null, context, intents);
    }

    /** An album by its iptv id, else its vrs id; with neither, the home page. */
    public static void openAlbumDetail(long iptvAlbumId, long vrsAlbumId, String channelCode, ResourceEnum resource,
            Intent... intents) {
        long albumId = iptvAlbumId > 0 ? iptvAlbumId : vrsAlbumId;
        if (albumId > 0) {
            openDetailPage(String.valueOf(albumId), resource, intents);
        } else {
            openPage(null, resource, null, intents);
        }
    }

    /** An album pushed from another screen: its detail page. */
    public static void playPushedAlbum(String albumId, String title, ResourceEnum resource, Intent... intents) {
        openDetailPage(albumId, resource, intents);
    }

    /** A video pushed from another screen: the float that asks whether to play it (as the three-screen push). */
    public static void playPushedVideo(ResourceEnum resource, String title, String videoId, String fromDevice,
            String time, Intent... intents) {
        setResource(resource);
        Context context = ContextProvider.getApplication();
        Intent intent = new Intent(context, PushFragActivity.class);
        if (intents != null && intents.length > 0 && intents[0] != null) {
            intent.putExtras(intents[0]);
        }
        intent.putExtra(PushFragActivity.VIDEO_NAME, title);
        intent.putExtra(PushFragActivity.VIDEO_ID, videoId);
        intent.putExtra(PushFragActivity.PLAY_TIME, time);
        intent.putExtra(PushFragActivity.FROM_DEVICE, fromDevice);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void setResource(ResourceEnum resource) {
        if (resource != null) {
            ExternalParametersUtils.getInstance().setResource(resource.getResource());
        }
    }

    /**
     * A channel at one of its groups: the home page at that channel, as openListPage (the main home
     * has no group or part of its own to open, so the group and the target part go no further).
     */
    public static void openChannel(String channelId, String groupId, ResourceEnum resource,
            com.letv.tv.detail.util.PageSwitchUtils.GoToFragEnum target, Context context, Intent... intents) {
        openPage(channelId, resource, context, intents);
    }
}
