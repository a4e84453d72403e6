/*
 * Builds the request parameters for loading a play list around a video. The constructor stores the
 * video id, positions, page size, history value and the PlayModel. combineParams first puts the
 * five plain values. When PlayUtil.isRemoteScreen reports the PlayModel as a screen-cast session
 * with a RemoteScreenModel attached, it then adds device, user and album fields taken from both
 * models.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.RemoteScreenModel;
import com.letv.tv.utils.PlayUtil;

public class PlayListParameter extends HttpCommonParameter {

    private static final long serialVersionUID = -9028735516190747253L;
    private static final String VRSVIDEOINFOID = "videoid";
    private static final String STARTPOS = "startpos";
    private static final String INITPOS = "initpos";
    private static final String PAGESIZE = "pagesize";
    private static final String HISTORY = "history";
    private static final String CATEGORYID = "categoryId";
    private static final String VIDEOTYPEID = "videoTypeId";
    private static final String POSITIVE = "positive";

    private static final String MODEL_TYPE = "model";
    private static final String FROM = "from";
    private static final String SOURCE_TYPE = "sourceType";
    private static final String IMEI = "imei";
    private static final String ALBUMID = "albumid";
    private static final String USERNAME = "username";
    private static final String LOGINTIME = "loginTime";
    private static final String PAGENUM = "pageNum";


    private final String mVid;
    private final int mStartPos;
    private final int mInitPos;
    private final int mPageSize;
    private final String mHistory;
    /**
     * Read only in combineParams, where it is handed to PlayUtil.isRemoteScreen before any getter
     * is called on it. On the cast path it supplies both the RemoteScreenModel and the album
     * details.
     */
    private final PlayModel mPlayModel;

    /**
     * startPos, initPos and pageSize are ints put unchanged, with no range check.
     */
    public PlayListParameter(String vid, int startPos, int initPos, int pageSize, String history, PlayModel playModel) {
        this.mVid = vid;
        this.mStartPos = startPos;
        this.mInitPos = initPos;
        this.mPageSize = pageSize;
        this.mHistory = history;
        this.mPlayModel = playModel;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();

        commonParameter.put(VRSVIDEOINFOID, this.mVid);
        commonParameter.put(STARTPOS, this.mStartPos);
        commonParameter.put(INITPOS, this.mInitPos);
        commonParameter.put(PAGESIZE, this.mPageSize);
        commonParameter.put(HISTORY, this.mHistory);

        //投屏播放
        if (PlayUtil.isRemoteScreen(mPlayModel)) {
            RemoteScreenModel remoteScreenModel = mPlayModel.getRemoteScreenModel();
            // Both the cast check and this null check must pass. A cast session without a
            // RemoteScreenModel sends only the five base values.
            if (remoteScreenModel != null) {
                commonParameter.put("deviceKey", remoteScreenModel.getDeviceKey());
                commonParameter.put("userId", remoteScreenModel.getUserId());
                commonParameter.put("token", remoteScreenModel.getUserToken());

                // On the cast path the user is identified by the userId and token put above, and
                // username and loginTime are sent as empty strings.
                commonParameter.put(USERNAME, "");
                commonParameter.put(LOGINTIME, "");
                commonParameter.put(MODEL_TYPE, remoteScreenModel.getModel());
                commonParameter.put(FROM, remoteScreenModel.getFrom());
                commonParameter.put(SOURCE_TYPE, remoteScreenModel.getSourceType());
                commonParameter.put(IMEI, remoteScreenModel.getImei());

                // Page number, album, category, video type and the positive flag come from the
                // PlayModel rather than the RemoteScreenModel, and are sent only on this cast
                // path.
                commonParameter.put(PAGENUM, mPlayModel.getPageNum());
                commonParameter.put(ALBUMID, mPlayModel.getIptvAlbumId());
                commonParameter.put(CATEGORYID, mPlayModel.getCategoryId());
                commonParameter.put(VIDEOTYPEID, mPlayModel.getVideoTypeId());
                commonParameter.put(POSITIVE, mPlayModel.isPositive());
            }
        }

        return commonParameter;
    }

}
