/*
 * Lets other modules, which find this class through its ARouter path, open the main app's detail
 * page, start a video or follow an internal link, by passing each request on to the main project's
 * page-switch helpers.
 */
package com.letv.tv.serviceimpl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.log.Logger;
import com.letv.core.service.JumpDetailService;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;

/**
 * 提供给其他项目调用的实现类
 *
 */
@Route(path = "/app/jumpdetailserviceimpl")
public class JumpDetailServiceImpl implements JumpDetailService {

    @Override
    public void goToDetailPage(String id, String videoName, Object sdkVideoType, String channelId, Context mContext, String gslp, String ref, Intent extra) {
        Logger.d("--------调用主项目的跳转方法  goToDetailPage -------");
        // sdkVideoType, channelId, gslp and ref are not passed on here, and empty strings are
        // given in their places.
        PageSwitchUtils.goToDetailPage(id,videoName,mContext,"","",extra);
    }

    @Override
    public void playVideo(Context context, String vid, String albumid, String videoname, String ref, String gslp) {
        Logger.d("------调用主项目的跳转方法  playVideo-------------");
        // Unlike the detail call, ref and gslp are passed on; the other helper arguments are given
        // as null or an empty string.
        ProgramSwitchPageUtil.playVideo(context,vid,albumid,videoname,ref,null,gslp,null,"");
    }

    @Override
    public void handleInternalJump(Context context, String url, String type) {
        Logger.d("------调用主项目的跳转方法  handleInternalJump-------------");
        PageSwitchUtils.handleInternalJump(context,url,type);
    }

    /**
     * Does nothing, so no setup has to happen before the other methods are called.
     */
    @Override
    public void init(Context context) {
    }
}
