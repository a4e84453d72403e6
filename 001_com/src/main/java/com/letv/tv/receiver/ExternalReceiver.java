/*
 * Receives broadcasts from other apps and turns each recognised action into one launch call on
 * PlayLauncher: opening a page, an album or channel detail, a video, a live stream or pushed
 * content. onReceive reads the action and then branches on it, reading that action's extras, and
 * ignores actions it does not match. Most branches hand PlayLauncher an Intent carrying
 * FLAG_ACTIVITY_CLEAR_TOP, which goes along with the launch. Plain video launches go through
 * startPlay, which builds the PlayModel first. The "resource" int extra is mapped to a
 * ResourceEnum by ResourceEnum.getResourceId wherever a branch reads it; the other branches use a
 * fixed ResourceEnum.
 */
package com.letv.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.letv.tv.R;
import com.letv.core.view.LetvToast;
import com.letv.tv.utils.PlayLauncher;
import com.letv.tv.utils.PlayModelFactory;
import com.letv.tv.model.PlayModel;
import com.letv.tv.statistic.model.external.BaseExternalPo.ResourceEnum;

public class ExternalReceiver extends BroadcastReceiver {
    /**
     * Action strings for the live branches; liveAction only shows a toast, while the other three
     * each read their own program-id extra.
     */
    private static String liveAction = "com.letv.tv.external.live";
    private static String sportsLiveAction = "com.letv.tv.external.live.sports";
    private static String generalLiveAction = "com.letv.tv.external.live.general";
    private static String letvLiveAction = "com.letv.tv.external.letv.live";
    private Context context;

    /**
     * Builds a PlayModel with an empty last position and starts playback, using id when it is
     * positive and vid otherwise. For example, vid=500 and id=0 give "500", while vid=500 and
     * id=42 give "42". Each call creates its own CLEAR_TOP launch intent.
     */
    private static void startPlay(long vid, long id, String videoName, String streamName, String streamCode,
            String iptvAlbumId, int videoType, ResourceEnum resourceType) {
        String videoId = id <= 0 ? String.valueOf(vid) : String.valueOf(id);
        PlayModel playModel = new PlayModel();
        playModel.setVideoName(videoName);
        playModel.setStreamName(streamName);
        playModel.setVrsVideoInfoId(videoId);
        playModel.setLastPosition("");
        playModel.setType(videoType);
        playModel.setIptvAlbumId(iptvAlbumId);
        Intent fromIntent = new Intent();
        fromIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PlayLauncher.playVideo(videoId, streamCode, playModel, resourceType, null, fromIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a null action has nothing to dispatch on, so the method returns without
        // launching anything.
        if (intent == null) {
            return;
        }

        this.context = context;
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Shared launch intent for the branches after the first; the first builds its own
        // launchIntent with the same flag.
        Intent fromIntent = new Intent();
        fromIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Generic route: "type" picks the target, "resource" becomes the source tag and "value" is
        // a JSON object. A missing value opens the default page with no id.
        if ("com.letv.external.new".equals(action)) {
            Intent launchIntent = new Intent();
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int route = intent.getIntExtra("type", 0);
            int resource = intent.getIntExtra("resource", 0);
            String value = intent.getStringExtra("value");
            if (value == null) {
                PlayLauncher.openPage(null, ResourceEnum.getResourceId(resource), null, new Intent[] { launchIntent });
            } else {
                try {
                    // Malformed JSON throws JSONException, which the catch below turns into the
                    // default page.
                    JSONObject json = JSON.parseObject(value);

                    // Routes 1 to 6 all read "id" from the JSON; route 5 also reads "type". A null
                    // parse result, as from an empty value, goes to the default page.
                    switch (json == null ? 0 : route) {
                        case 1:
                            PlayLauncher.openDetailPage(json.getString("id"), ResourceEnum.getResourceId(resource), launchIntent);
                            break;
                        case 2:
                            PlayLauncher.openListPage(json.getString("id"), ResourceEnum.getResourceId(resource), launchIntent);
                            break;
                        case 3:
                            PlayLauncher.openTopicPage(json.getString("id"), ResourceEnum.getResourceId(resource), null,
                                    new Intent[] { launchIntent });
                            break;
                        case 4:
                            PlayLauncher.playAlbum(json.getString("id"), ResourceEnum.getResourceId(resource), launchIntent);
                            break;
                        case 5:
                            PlayLauncher.openPageByType(json.getString("id"), json.getInteger("type"),
                                    ResourceEnum.getResourceId(resource), launchIntent);
                            break;
                        case 6:
                            PlayLauncher.openPage(json.getString("id"), ResourceEnum.getResourceId(resource), null,
                                    new Intent[] { launchIntent });
                            break;
                        // Live or single-video route, chosen by the JSON "type". Type 1 plays live
                        // by id. Type 2 plays a video through startPlay with video type 0. Any
                        // other type, or a missing one, reaches no break and falls through to the
                        // default page.
                        case 7:
                            String id = json.getString("id");
                            Integer type = json.getInteger("type");
                            if (type != null) {
                                if (type == 1) {
                                    PlayLauncher.playLive(id, ResourceEnum.getResourceId(resource), null,
                                            new Intent[] { launchIntent });
                                    break;
                                } else if (type == 2) {
                                    String streamCode = json.getString("streamcode");
                                    String streamName = json.getString("streamname");
                                    String videoName = json.getString("videoname");
                                    String iptvAlbumId = json.getString("albumid");
                                    // These two reads keep no result.
                                    json.getString("categoryid");
                                    json.getBoolean("isvideo");
                                    String vid = json.getString("vid");
                                    // If either id is missing, the branch breaks without
                                    // launching. A non-numeric value makes Long.parseLong throw
                                    // NumberFormatException, which the JSONException catch does
                                    // not handle.
                                    if (vid != null && id != null) {
                                        long longVid = Long.parseLong(vid);
                                        long vrsVideoInfoId = Long.parseLong(id);

                                        startPlay(longVid, vrsVideoInfoId, videoName, streamName, streamCode,
                                                iptvAlbumId, 0, ResourceEnum.getResourceId(resource));
                                    }
                                    break;
                                }
                            }
                        default:
                            PlayLauncher.openPage(null, ResourceEnum.getResourceId(resource), null,
                                    new Intent[] { launchIntent });
                    }
                } catch (JSONException e) {
                    PlayLauncher.openPage(null, ResourceEnum.getResourceId(resource), null, new Intent[] { launchIntent });
                }
            }
        } else if ("com.letv.external.launch.channeldetail".equals(action)) {
            // A positive "id" opens the channel detail for that video. Otherwise the album detail
            // opens from the two album ids, and each of those is -1 when its extra is absent.
            String channelCode = intent.getStringExtra("channelcode");
            long iptvAlbumId = intent.getLongExtra("iptvalbumid", -1);
            long vrsAlbumId = intent.getLongExtra("vrsalbumid", -1);
            long vrsVideoInfoId = intent.getLongExtra("id", -1);
            if (vrsVideoInfoId > 0) {
                PlayLauncher.openChannelDetail(String.valueOf(vrsVideoInfoId), channelCode,
                        ResourceEnum.RESOURCE_LAUNCH, null, null, fromIntent);
            } else {
                PlayLauncher.openAlbumDetail(iptvAlbumId, vrsAlbumId, channelCode, ResourceEnum.RESOURCE_LAUNCH,
                        fromIntent);
            }
        } else if (action.equals("com.letv.external.launch.play")
                || action.equals("com.letv.external.launch.playleso")) {
            // Two actions share this branch and differ only in resource type. When IS_NEW_FIELD is
            // true, the PLAY_* keys are read in place of the PLAY_LESO_* keys.
            long videoId = intent.getLongExtra("id", -1);
            ResourceEnum resourceType;
            Bundle bundle = intent.getExtras();
            String fieldKeyPlayShortVid = "PLAY_LESO_SHORTVID";
            String fieldKeyPlayStreamCode = "PLAY_LESO_STREAM_CODE";
            String fieldKeyPlayVid = "PLAY_LESO_VID";
            String fieldKeyPlayVideoName = "PLAY_LESO_VIDEONAME";
            String fieldKeyPlayVideoNameByBundle = "PLAY_LESO_VIDEO_NAME";
            String fieldKeyPlayIsVideo = "PLAY_LESO_ISVIDEO";
            String fieldKeyPlayStreamName = "PLAY_LESO_STREAM_NAME";
            if (bundle.getBoolean("IS_NEW_FIELD", false)) {
                fieldKeyPlayShortVid = "PLAY_SHORTVID";
                fieldKeyPlayStreamCode = "PLAY_STREAM_CODE";
                fieldKeyPlayVid = "PLAY_VID";
                fieldKeyPlayVideoName = "PLAY_VIDEONAME";
                fieldKeyPlayVideoNameByBundle = "PLAY_VIDEO_NAME";
                fieldKeyPlayIsVideo = "PLAY_ISVIDEO";
                fieldKeyPlayStreamName = "PLAY_STREAM_NAME";
            }
            String streamCode = bundle.getString(fieldKeyPlayStreamCode);
            String streamName = bundle.getString(fieldKeyPlayStreamName);
            // The album id falls back to an empty string.
            String iptvAlbumId = bundle.getString("PLAY_ALBUMID", "");
            String videoType = bundle.getString("PLAY_VIDEOTYPE", null);
            bundle.getString("PLAY_NEWCATEGORYID", null);
            boolean isVideo = bundle.getBoolean(fieldKeyPlayIsVideo, false);
            if (action.equals("com.letv.external.launch.play")) {
                resourceType = ResourceEnum.RESOURCE_LAUNCH;
            } else {
                resourceType = ResourceEnum.RESOURCE_LESO;
            }
            // The video type stays 3 when PLAY_VIDEOTYPE is absent or empty. A non-numeric value
            // makes Integer.parseInt throw.
            int videoTypeInt = 3;
            if (videoType != null && videoType.length() != 0) {
                videoTypeInt = Integer.parseInt(videoType);
            }
            // isVideo picks which vid key and video-name key are read; the vid is only parsed when
            // id is not positive, and then a missing vid throws NumberFormatException.
            if (isVideo) {
                String videoName = bundle.getString(fieldKeyPlayVideoName);
                // With id=123 the vid argument is 0 and startPlay uses 123. With id=-1 the short
                // vid string is parsed and used instead.
                long letvCloudVid = videoId > 0 ? 0 : Long.parseLong(bundle.getString(fieldKeyPlayShortVid));
                startPlay(letvCloudVid, videoId, videoName, streamName, streamCode, iptvAlbumId, videoTypeInt,
                        resourceType);
            } else {
                String videoName = bundle.getString(fieldKeyPlayVideoNameByBundle);
                long iptvVid = videoId > 0 ? 0 : Long.parseLong(bundle.getString(fieldKeyPlayVid));
                startPlay(iptvVid, videoId, videoName, streamName, streamCode, iptvAlbumId, videoTypeInt, resourceType);
            }
        } else if (action.equals("android.letv.action.playdownloadingvideo")) {
            // The "video_url" extra is parsed as a JSON PlayModel. When it is absent or parses to
            // null, nothing is launched.
            PlayModel model = com.alibaba.fastjson.JSON.parseObject(intent.getStringExtra("video_url"),
                    PlayModel.class);
            if (model != null) {
                // A fresh PlayModel is built from the parsed fields with an empty last position
                // and 0. Playback gets its own Intent carrying a fixed previous-page id in place
                // of the shared CLEAR_TOP intent.
                PlayModel playModel = PlayModelFactory.createPlayModel(model.getVideoName(),
                        model.getStreamName(), "", 0, model.getIptvAlbumId());
                PlayLauncher.playVideo(model.getVrsVideoInfoId(),
                        model.getStreamCode(),
                        playModel, ResourceEnum.RESOURCE_EXTOTHER, null,
                        new Intent().putExtra("report_pre_page_id_key",
                                "1000302"));
            }
        } else if (intent.getAction().equals(liveAction)) {
            // The plain live action only shows a not-supported toast.
            LetvToast.makeText(context, R.string.not_support_loop, Toast.LENGTH_LONG).show();
        } else if (intent.getAction().equals(sportsLiveAction)) {
            // Sports, general and branded live actions differ only in the extra that holds the
            // program id. A missing id is passed to playLive as null.
            final String id = intent.getStringExtra("sports_program_id");
            int resource = intent.getIntExtra("resource", 0);
            PlayLauncher.playLive(id, ResourceEnum.getResourceId(resource), null, new Intent[] { fromIntent });
        } else if (intent.getAction().equals(generalLiveAction)) {
            final String id = intent.getStringExtra("general_program_id");
            int resource = intent.getIntExtra("resource", 0);
            PlayLauncher.playLive(id, ResourceEnum.getResourceId(resource), null, new Intent[] { fromIntent });
        } else if (intent.getAction().equals(letvLiveAction)) {
            final String id = intent.getStringExtra("letv_live_program_id");
            int resource = intent.getIntExtra("resource", 0);
            PlayLauncher.playLive(id, ResourceEnum.getResourceId(resource), null, new Intent[] { fromIntent });
        } else if ("com.letv.external.launch.playhistory".equals(action)) {
            // History playback marks the shared intent with page type 4. A missing "id" reaches
            // playAlbum as the string "-1".
            fromIntent.putExtra("report_ct_page_type", 4);
            long videoId = intent.getLongExtra("id", -1);
            int resource = intent.getIntExtra("resource", 0);
            PlayLauncher.playAlbum(String.valueOf(videoId), ResourceEnum.getResourceId(resource), fromIntent);
        } else if ("com.letv.tv.videoPush".equals(action)) {
            long id = intent.getLongExtra("id", -1);
            String title = intent.getStringExtra("title");
            String time = intent.getStringExtra("time");
            String videoId = intent.getStringExtra("videoId");
            String fromDevice = intent.getStringExtra("fromDevice");
            // A positive id plays a pushed album. Otherwise a non-empty videoId plays a pushed
            // video together with its device and time. If neither is present, nothing is launched.
            if (id > 0) {
                PlayLauncher.playPushedAlbum(String.valueOf(id), title,
                        ResourceEnum.RESOURCE_PUSH, fromIntent);
            } else if (videoId != null && !videoId.equals("")) {
                PlayLauncher.playPushedVideo(ResourceEnum.RESOURCE_PUSH, title,
                        videoId, fromDevice, time, fromIntent);
            }
        }
    }
}
