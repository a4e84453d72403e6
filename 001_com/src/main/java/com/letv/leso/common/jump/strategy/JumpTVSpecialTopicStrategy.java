/*
 * Decides how to open a special topic on the TV side for one search result. A subject type of "7"
 * goes to the super-cinema extension. Otherwise the type string, or else the album or video name
 * lists, picks a topic type code. Sport results (category 4) open in the sport app when it is
 * installed. When it is not, they show a dialog or fall back to the normal topic jump, depending
 * on a feature flag.
 */
package com.letv.leso.common.jump.strategy;

import com.letv.core.activity.BaseActivity;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.jump.util.LeTvJumpUtil;
import com.letv.leso.common.jump.util.SportJumpUtil;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.common.tools.DialogUtil;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.utils.PackageCheckUtils;

public class JumpTVSpecialTopicStrategy implements IJumpSpecialTopic{

    private SearchResultModel model;
    /**
     * Starts at 0 and stays 0 when no branch below matches, for example a subject type of "3", so
     * the topic jump is then sent with type 0.
     */
    private int topicType = 0;

    /**
     * Read once in the constructor, so a change to the feature flag after construction does not
     * affect this instance.
     */
    private final boolean mNeedForceJumpSportApp;

    public JumpTVSpecialTopicStrategy(SearchResultModel model) {
        this.model = model;
        mNeedForceJumpSportApp = FeatureManager.isForceJumpSportApp();
    }

    @Override
    public void jumpToSpecialTopic() {
        //跳转专题
        String type = model.getSubjectType();
        // The "7" check comes first, so a super-cinema subject never reaches the topic-type
        // mapping or the sport handling below.
        if (!StringUtils.equalsNull(type) && type.equals("7")) {
            LesoCommonJumpUtils.jumpToTVExtension(model.getAid(), LeTvJumpUtil.EXTENSION_TYPE_SUPER_CINEMA);
        } else {
            //typeList有数值，按类型跳专题
            if (!StringUtils.equalsNull(type)) {
                // Maps the subject type string to a LeTvJumpUtil topic code, for example "4" to
                // TOPIC_TYPE_MUTI_ALBUM (4). There is no case for "3".
                if (type.equals("0")) {
                    topicType =  LeTvJumpUtil.TOPIC_TYPE_VIDEOS;
                } else if (type.equals("1")) {
                    topicType =  LeTvJumpUtil.TOPIC_TYPE_ALBUMS;
                } else if (type.equals("2")) {
                    topicType =  LeTvJumpUtil.TOPIC_TYPE_LIVE;
                } else if (type.equals("4")) {
                    topicType =  LeTvJumpUtil.TOPIC_TYPE_MUTI_ALBUM;
                } else if (type.equals("5")) {
                    topicType =  LeTvJumpUtil.TOPIC_TYPE_TIME_LINE;
                } else if (type.equals("6")) {
                    topicType =  LeTvJumpUtil.TOPIC_TYPE_HOT_VIDEO;
                }
            } else {
                //综艺列表非空，按综艺专题跳转
                if (!StringUtils.isStringEmpty(model.getAlbumNameList())) {
                    topicType =  LeTvJumpUtil.TOPIC_TYPE_ALBUMS;
                } else if (!StringUtils.isStringEmpty(model.getVideoNameList())) {
                    //视频列表非空，按视频专题跳转
                    topicType =  LeTvJumpUtil.TOPIC_TYPE_VIDEOS;
                }
                // A null type with no album or video list stops here, but an empty or "null" type
                // still goes on to jump.
                if(type==null && StringUtils.isStringEmpty(model.getAlbumNameList())
                        && StringUtils.isStringEmpty(model.getVideoNameList())){
                    return;
                }
            }
            //体育分类
            if (model.getCategory() == 4) {
                if (PackageCheckUtils.checkIfSportAppInstalled()) {
                    SportJumpUtil.jumpToSpecialTopic(model.getAid());
                } else {
                    if (mNeedForceJumpSportApp) {
                        // The sport app is missing and the flag forces sport content to it, so a
                        // dialog is shown instead of any jump. The -1 and true are passed through
                        // to DialogUtil as they stand.
                        DialogUtil.showJumpDialog(BaseActivity.getTopActivity(),
                                R.string.system_version_low_title, -1, true);
                    } else {
                        LesoCommonJumpUtils.jumpToSpecialTopic(model.getAid(), topicType);
                    }
                }
            } else {
                LesoCommonJumpUtils.jumpToSpecialTopic(model.getAid(), topicType);
            }
        }
    }
}
