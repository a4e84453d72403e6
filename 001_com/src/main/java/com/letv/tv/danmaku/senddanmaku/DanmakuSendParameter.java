/*
 * Builds the parameters for submitting one danmaku. The fields come from a SendDanmakuItemModel,
 * which the caller either passes in or has built from separate arguments, and they are added to
 * the common HTTP parameters. identifyType is always added with the value "1".
 */
package com.letv.tv.danmaku.senddanmaku;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class DanmakuSendParameter extends HttpCommonParameter {
    
    private final String KEY_VIDEO_ID="videoId";
    private final String KEY_ALBUM_ID="albumId";
    private final String KEY_CATEGORY_ID="cid";
    private final String KEY_PLAY_TIME="start";// Number 当前播放时间
    private final String KEY_CONTENT="message";// String 弹幕内容
    private final String KEY_COLOR="color";// Number 弹幕的字符颜色
    private final String KEY_FONT="font";// Number 字体
    private final String KEY_TYPE="dmType";// Number 弹幕的显示类型
    private final String KEY_POSITION="position";
    private final String KEY_FROM="from";
    private final String KEY_IDENTIFYTYPE="identifyType";
    private final String DIANBO="1";//点播
    /**
     * Protected, so subclasses can use the same user id and token keys.
     */
    protected static final String USERID = "userId";
    protected static final String USERTOKEN = "userToken";
    
    private SendDanmakuItemModel mModel;

    

    /**
     * With a null model, mModel stays null and combineParams sends only the common parameters plus
     * identifyType.
     */
    public DanmakuSendParameter(SendDanmakuItemModel model) {
        if (model != null) {
            this.mModel = model;
        }
    }

    
    /**
     * Fills a new model from the arguments and takes the token from LoginUtils at construction
     * time. Font, color, position, uid and from are not set here, so they keep the model's
     * defaults.
     */
    public DanmakuSendParameter(String albumId,String videoId, String cid, int playTime, String content,
            String dmType) {
        
        this.mModel = new SendDanmakuItemModel();
        this.mModel.setAlbumId(albumId);
        this.mModel.setVideoId(videoId);
        this.mModel.setCid(cid);
        // The int play time is turned into a string, so 125 becomes "125".
        this.mModel.setPlayTime(playTime+"");
        this.mModel.setContent(content);
        this.mModel.setDmType(dmType);
        this.mModel.setToken(LoginUtils.getToken());
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 parameter = super.combineParams();
        if (mModel != null) {
            parameter.put(KEY_ALBUM_ID, mModel.getAlbumId());// 专辑id
            parameter.put(KEY_VIDEO_ID, mModel.getVideoId());
            parameter.put(KEY_CATEGORY_ID, mModel.getCid());
            parameter.put(KEY_PLAY_TIME, mModel.getPlayTime());// Number 当前播放时间
            parameter.put(KEY_FONT, mModel.getFont());// Number 字体
            parameter.put(KEY_COLOR, mModel.getColor());// Number 弹幕的字符颜色
            parameter.put(KEY_CONTENT, mModel.getContent());// String 弹幕内容
            parameter.put(KEY_POSITION, mModel.getPosition());
            parameter.put(USERID, mModel.getUid());
            parameter.put(USERTOKEN, mModel.getToken());
            parameter.put(KEY_TYPE, mModel.getDmType());
        }
        // Added whether or not there is a model.
        parameter.put(KEY_IDENTIFYTYPE, DIANBO);
        // This second null check adds from after identifyType; with no model, from is left out.
        if (mModel != null) {
            parameter.put(KEY_FROM, mModel.getFrom());
        }
        return parameter;
    }

}
