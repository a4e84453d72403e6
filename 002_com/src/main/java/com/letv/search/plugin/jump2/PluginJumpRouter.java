/*
 * Turns an intent from the host into a screen inside the search plugin. handleJumpIntent first
 * records the resource and from extras in SearchConfig and resets the pano package, the jump
 * records and the big-data from value. It then reads the type and a JSON value and dispatches to
 * the search board, album detail or star detail. Album detail is first offered to the host through
 * HostJumpManager and is started locally only when the host does not take it; star detail and the
 * search board never go to the host. Every activity is started from ContextHolder's context with
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.letv.search.plugin.jump2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.jump.JumpRecordUtils;
import com.letv.search.core.jump.model.AlbumJumpModel;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.util2.SearchConfig;
import com.letv.search.plugin.detail.activity.StarDetailActivity;
import com.letv.search.plugin.detail.leanback.activity.LeanBackDetailActivity;
import com.letv.search.plugin.search.activity.ChildSearchBoardActivity;
import com.letv.search.plugin.search.activity.SearchBoardActivity;
import com.letv.search.report.model.ServerExtModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginJumpRouter {
    private static Logger2 logger = new Logger2("PluginJumpManager");
    
    public static void handleJumpIntent(Intent intent) {
        String jumpValue = null;
        // If reading the extras throws before the type is read, type keeps 1 and jumpValue stays
        // null, which still ends on the search board with no keyword.
        int type = 1;
        int resource = 14;
        String from = null;
        try {
            resource = intent.getIntExtra("resource", 14);
            from = intent.getStringExtra("from");
            SearchConfig.setSearchType(resource, from);
            PanoResourceProvider.initPanoPackage();
            JumpRecordUtils.clear();
            BigDataReporter.getInstance().setFrom(SearchConfig.getParamForType());
            // An intent without a type gets -100, which falls to the default branch and opens an
            // empty search board.
            type = intent.getIntExtra("type", -100);
            jumpValue = intent.getStringExtra("value");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        logger.info("handleJump: type:" + type + ",value:" + jumpValue + ",resource:" + resource + ",from:" + from);
        
        // Only types 1, 2 and 4 have branches; for example, type 3 opens the search board with no
        // keyword.
        switch (type) {
            case 1: // search home
                String keyword = null;
                // keyword and fulltext are parsed separately, and getString throws on a missing
                // key. So a value holding only keyword tv gives keyword tv and fulltext null.
                if (!StringUtils2.isEmpty(jumpValue)) {
                    try {
                        keyword = new JSONObject(jumpValue).getString("keyword");
                    } catch (JSONException e) {
                        logger.warn(new StringBuilder("keyword parse failed:").append(keyword).toString());
                    }
                }
                String fullText = null;
                if (!StringUtils2.isEmpty(jumpValue)) {
                    try {
                        fullText = new JSONObject(jumpValue).getString("fulltext");
                    } catch (JSONException e) {
                        logger.warn(new StringBuilder("fullText parse failed:").append(fullText).toString());
                    }
                }
                jumpToSearchHome(keyword, fullText);
                break;
            case 2: // album detail
                AlbumJumpModel jumpModel = null;
                ServerExtModel serverExtModel = null;
                try {
                    jumpModel = JSON.parseObject(jumpValue, AlbumJumpModel.class);
                    // If this second parse throws, jumpModel is already set, so the album still
                    // opens with serverExtModel null.
                    serverExtModel = JSON.parseObject(jumpModel.getServerExtModel(), ServerExtModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jumpModel != null) {
                    jumpToAlbumDetail(jumpModel, serverExtModel);
                }
                break;
            case 4: // star detail
                String starId = null;
                // An empty value opens nothing; a value without starId leaves starId null, which
                // jumpToStarDetail rejects with an error log.
                if (!StringUtils2.isEmpty(jumpValue)) {
                    try {
                        starId = new JSONObject(jumpValue).getString("starId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jumpToStarDetail(starId, null);
                }
                break;
            default:
                jumpToSearchHome(null, null);
                break;
        }
    }
    

    
    /**
     * Passes no server ext data, so if the host does not take the model, the detail screen gets
     * hasServerExt false.
     */
    public static void jumpToAlbum(AlbumJumpModel albumJumpModel) {
        jumpToAlbumDetail(albumJumpModel, null);
    }
    

	public static void jumpToAlbumDetail(AlbumJumpModel albumJumpModel, ServerExtModel serverExtModel) {
	    // 跳转
	    if (HostJumpManager.getInstance().jumpByModel(albumJumpModel)) {
	        return;
	    }
	    logger.info("jumpToInternalSearchDetail");
	    if (albumJumpModel == null) {
	        return;
	    }
	    logger.info("AlbumJumpModel:" + albumJumpModel + "ServerExtModel:" + serverExtModel);
	    
	    String aid = albumJumpModel.getAlbumId();
	    String src = albumJumpModel.getSrc();
	    Context context = ContextHolder.getContext();
	    Intent intent = new Intent(context, LeanBackDetailActivity.class);
	    Bundle bundle = new Bundle();
	    
	    // These keys go to LeanBackDetailActivity; hasServerExt records whether the eid,
	    // experimentId, isTrigger and gid keys were filled.
	    bundle.putString("aid", aid);
	    bundle.putString("src", src);
	    bundle.putString("websiteIds", albumJumpModel.getWebsiteIds());
	    bundle.putString("websiteId", albumJumpModel.getWebsiteId());
	    if (serverExtModel != null) {
	        bundle.putBoolean("hasServerExt", true);
	        bundle.putString("eid", serverExtModel.getEid());
	        bundle.putString("experimentId", serverExtModel.getExperimentId());
	        bundle.putString("isTrigger", serverExtModel.getIsTrigger());
	        bundle.putString("gid", serverExtModel.getGid());
	        
	    } else {
	        bundle.putBoolean("hasServerExt", false);
	    }
	    intent.putExtras(bundle);
	    // Android requires this flag when an activity is started from a context that is not an
	    // Activity.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(intent);
	}
    

    public static void jumpToStarDetail(String starId, ServerExtModel serverExtModel) {
        if (StringUtils2.isEmpty(starId)) {
            logger.error("jumpToStarDetail: starId is null");
            return;
        }
        logger.info("jumpToStarDetail: starSrc:1,starId:" + starId);
        Context context = ContextHolder.getContext();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("starId", starId);
        if (serverExtModel != null) {
            bundle.putBoolean("hasServerExt", true);
            bundle.putString("eid", serverExtModel.getEid());
            bundle.putString("experimentId", serverExtModel.getExperimentId());
            bundle.putString("isTrigger", serverExtModel.getIsTrigger());
            bundle.putString("gid", serverExtModel.getGid());
        } else {
            bundle.putBoolean("hasServerExt", false);
        }
        intent.putExtras(bundle);
        intent.setClass(context, StarDetailActivity.class);
        // The intent is built even when the context is null; only the start is skipped, so nothing
        // opens and no error is logged.
        if (context != null) {
            context.startActivity(intent);
        }
    }
    

   private static void jumpToSearchHome(String keyword, String fulltext) {
       logger.info("jumpToSearchHome,keyword:" + keyword + ",fullText:" + fulltext + "，ResourceProvider.getmPanoPackageName()=" + PanoResourceProvider.getPanoPackageName());
       final Intent intent = new Intent();
       intent.putExtra("keyword", keyword);
       intent.putExtra("fulltext", fulltext);
       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       // The kids search board is chosen only when the pano package set in handleJumpIntent equals
       // this package name; any other value, or null, opens the standard board.
       if ("com.letv.lekids".equals(PanoResourceProvider.getPanoPackageName())) {
           intent.setClass(ContextHolder.getContext(), ChildSearchBoardActivity.class);
       } else {
           intent.setClass(ContextHolder.getContext(), SearchBoardActivity.class);
       }
       ContextHolder.getContext().startActivity(intent);
   }

}
