package com.letv.tv.detail.util;

import android.content.Context;
import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.core.model.BaseExternalPo;
import com.letv.core.model.LeDetailPo;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LeSmallPlayType;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.detail.activity.DetailHighActivity;
import com.letv.tv.detail.activity.DetailLowActivity;

public class PageSwitchUtils {
    public static final String SWITCHPO = "switchpo";

    /**
     * page switch
     * if context is null, the application context is used with the FLAG_ACTIVITY_NEW_TASK flag
     * @param po
     * @param context
     * @param extra  can be null
     */
    private static void goToPageByPO(BaseExternalPo po, Context context,Intent ...extra) {
        if (po == null) {
            Logger.i("PageSwitchUtils", "po is null");
            return;
        }
        Intent intent;
        // Reuses the caller's first Intent when given, so extras already put on it travel with the
        // page switch.
        if(extra!=null&&extra.length>0) {
            intent = extra[0];
        }else{
            intent = new Intent();
        }
        intent.putExtra(SWITCHPO, po);
        // Without an Activity context, starting an Activity needs FLAG_ACTIVITY_NEW_TASK, so the
        // application context is paired with that flag.
        if(context==null){
            context= ContextProvider.getApplication();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(po instanceof LeDetailPo){
            // The low activity is chosen when small play is not on and is either explicitly off or
            // left at default on a low-cost device; every other case opens the high activity.
            if(LePlaySettingManager.isSmallPlay() != LeSmallPlayType.SMALL_PLAY_ON
                    &&(LePlaySettingManager.isSmallPlay() != LeSmallPlayType.SMALL_PLAY_DEFALUT||DevicesUtils.isLowCostDevice())){
                intent.setClass(context, DetailLowActivity.class);
            }else {
                intent.setClass(context, DetailHighActivity.class);
            }
        }else{
            // Any po other than LeDetailPo is dropped without starting anything.
            return ;
        }
        context.startActivity(intent);
    }


    /**
     * Same as the overload below with no related stream, so the cid is set to null.
     */
    public static void goToDetailPage(String pid,Context context,Intent ...extra){
        goToDetailPage(pid,null,context,extra);
    }

    /**
     * go to detail page
     * @param pid
     * @param context
     * @param extra
     */
    public static void goToDetailPage(String pid,String relateStream,Context context,Intent ...extra){
        LeDetailPo leDetailPo = new LeDetailPo();
        // Stream name and episode number are read only from the first extra Intent; missing keys
        // give null values.
        if(extra!=null&&extra.length>0) {
            String streamName = extra[0].getStringExtra("stream_name");
            leDetailPo.setLabelDefaultStreamCode(streamName);

            String episodeNum = extra[0].getStringExtra("episode_num");
            leDetailPo.setmEpisode(episodeNum);
        }
        leDetailPo.setId(pid);
        leDetailPo.setCid(relateStream);
        goToPageByPO(leDetailPo,context,extra);
    }

    /** The part of the page to open on arrival; NULL_FRG opens the page as it is. */
    public enum GoToFragEnum {
        NULL_FRG
    }

    /**
     * Opens the detail page of an album of the given category; the detail po carries no source or
     * part, so these don't change the page that opens.
     */
    public static void goToDetailPage(String pid, String categoryId, com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum resource,
            GoToFragEnum frag, Context context, Intent... extra) {
        goToDetailPage(pid, categoryId, context, extra);
    }

    /** The older adapters' form: the two strings are the default stream code and the source type. */
    public static void goToDetailPage(String pid, String categoryId, com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum resource,
            GoToFragEnum frag, Context context, String defaultCode, String srcType, Intent... extra) {
        com.letv.tv.utils.PageSwitchUtils.goToDetailPage(pid, categoryId, context, defaultCode, srcType, extra);
    }

    /** Opens a topic of the given type, as the main version's topic jump does. */
    public static void goToTopicForTVInternal(String subjectId, Integer subjectType, com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum resource,
            GoToFragEnum frag, Context context, Intent... extra) {
        com.letv.tv.utils.PageSwitchUtils.goToTopicForTVInternal(subjectId, subjectType, context, extra);
    }

    /** Opens an album topic, as the main version's topic jump does. */
    public static void goToAblumTopicpage(String id, com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum resource,
            GoToFragEnum frag, Context context, Intent... extra) {
        com.letv.tv.utils.PageSwitchUtils.goToAblumTopicpage(id, context, extra);
    }

    /** Opens a video topic, as the main version's topic jump does. */
    public static void goToVideoTopicpage(String id, com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum resource,
            GoToFragEnum frag, Context context, Intent... extra) {
        com.letv.tv.utils.PageSwitchUtils.goToVideoTopicpage(id, context, extra);
    }

    /** Opens the main filter page on the channel, as a sort jump (type 69) names it. */
    public static void goToCatagorySearchPage(String channelId, com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum resource,
            GoToFragEnum frag, Context context, Intent... extra) {
        Intent intent = extra == null || extra.length == 0 ? new Intent() : extra[0];
        com.alibaba.fastjson.JSONObject value = new com.alibaba.fastjson.JSONObject();
        value.put("channelId", channelId);
        intent.putExtra("jump_value", value.toJSONString());
        intent.setClass(context, com.letv.tv.activity.FilterActivity.class);
        context.startActivity(intent);
    }
}
