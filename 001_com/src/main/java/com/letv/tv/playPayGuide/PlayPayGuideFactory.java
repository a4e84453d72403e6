/*
 * Fetches pay-guide data for the video being played and turns it into GuideInfo objects. A caller
 * gets the shared instance and calls init with the play response and play model. init sends a
 * GetPayInfoRequest; its callback stores the returned PayInfoModel, notifies the registered
 * PayInfoListeners and marks the data valid. getGuideInfo then picks the PayInfo whose map key
 * matches the guide type and adds product details built from the play response. Static helpers
 * insert a guide scene or the play model into a JSON string, and clearCurrentGuideInfo drops the
 * shared instance so the next getInstance starts from empty state.
 */
package com.letv.tv.playPayGuide;

import com.alibaba.fastjson.JSONObject;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.sdk.component.model.VideoPlayResponse;
import com.letv.tv.http.model.PayInfo;
import com.letv.tv.http.model.PayInfoModel;
import com.letv.tv.http.parameter.GetPayInfoParameter;
import com.letv.tv.http.request.GetPayInfoRequest;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.SinglePayInfo;
import com.letv.tv.model.VipPayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayPayGuideFactory {

    private static final String TAG = "PlayPayGuideFactory";

    /**
     * Each key is looked up in the map returned by PayInfoModel.getData, so the strings must match
     * the server's map keys.
     */
    public enum PayGuideType {
        TYPE_PRE_AD("1"), TYPE_CHARGE_STREAM("2"), TYPE_SINGLE_PLAY("3"), TYPE_BLOCK("4"),
        TYPE_VIP_PLAY("5"), TYPE_GET_SERVICE("6"), TYPE_SINGLE_PLAY_TVOD("7");

        private final String key;

        PayGuideType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum TryLookState {
        TRYING, TRY_END, TRIED
    }

    private static PlayPayGuideFactory mInstance = null;
    private PayInfoModel mPayInfo;
    private VideoPlayResponse mVideoPlayResponse;
    private PlayModel mPlayModel;
    private static GuideInfo mCurrentGuideInfo;
    private List<PayInfoListener> mPayInfoLister;
    /**
     * Starts true, is set to false once a request has been issued, and is set back to true in the
     * callback whether or not the request succeeded.
     */
    private boolean mIsPayInfoValid = true;

    private PlayPayGuideFactory() {

    }

    /**
     * The lock covers only the check and the creation, so two threads never create two instances
     * at the same time.
     */
    public static PlayPayGuideFactory getInstance() {
        synchronized (PlayPayGuideFactory.class) {
            if (mInstance == null) {
                mInstance = new PlayPayGuideFactory();
            }
        }
        return mInstance;
    }

    public static synchronized GuideInfo getCurrentGuideInfo() {
        return mCurrentGuideInfo;
    }

    /**
     * Nulling mInstance also discards the stored pay info, play data and listeners; the next
     * getInstance returns a fresh, uninitialised object.
     */
    public static synchronized void clearCurrentGuideInfo() {
        mCurrentGuideInfo = null;
        mInstance = null;
    }

    /**
     * A missing PayInfoModel or a missing key leaves payInfo null, but the GuideInfo is still
     * built with the type, play model, default VIP info and end flag.
     */
    public GuideInfo getGuideInfo(PayGuideType type, boolean isPlayEnd) {
        GuideInfo.Builder builder = new GuideInfo.Builder();
        builder.type(type);
        builder.playModel(mPlayModel);
        Map<String, PayInfo> map = null;
        if (mPayInfo != null) {
            map = mPayInfo.getData();
        }
        PayInfo data = null;
        if (map != null) {
            // For example, TYPE_BLOCK has key "4", so this reads map.get("4").
            data = map.get(type.getKey());
        }
        Logger.print(TAG, "getGuideInfo PayGuideType.getkey = " + type.getKey() + ", type = " + type + ", payInfoMap: " + map);
        Logger.print(TAG, "getGuideInfo payInfo: " + data);

        builder.payInfo(data);
        builder.defaultVipInfo(generateDefaultVipPayInfo());
        builder.isPlayEnd(isPlayEnd);

        if (type == PayGuideType.TYPE_SINGLE_PLAY_TVOD) {
            builder.singlePayInfo(createTvodSinglePayInfo());
        } else if (type == PayGuideType.TYPE_SINGLE_PLAY) {
            builder.singlePayInfo(createSinglePayInfo());
        }

        return builder.build();
    }

    /**
     * Price and current price both come from getPrice here. If no play response is stored, an
     * empty SinglePayInfo is returned. Once a response exists, mPlayModel is dereferenced, so init
     * must have received a non-null play model.
     */
    protected SinglePayInfo createSinglePayInfo() {
        SinglePayInfo singlePayInfo = new SinglePayInfo();
        if (mVideoPlayResponse != null) {
            singlePayInfo.setImg(mVideoPlayResponse.getPoster());
            // Falls back to the show name when StringUtils.equalsNull reports the album name as
            // empty.
            singlePayInfo.setName(!StringUtils.equalsNull(mVideoPlayResponse.getAlbumName()) ?
                    mVideoPlayResponse.getAlbumName() : mVideoPlayResponse.getShowName());
            singlePayInfo.setValidityDuration(mVideoPlayResponse.getExpiredTime());
            singlePayInfo.setTips(mVideoPlayResponse.getTryPlayTipMsg());
            singlePayInfo.setId(mPlayModel.getIptvAlbumId());
            singlePayInfo.setPrice(mVideoPlayResponse.getPrice());
            singlePayInfo.setCurrentPrice(mVideoPlayResponse.getPrice());
            singlePayInfo.setType(1);
            singlePayInfo.setDirector(mVideoPlayResponse.getDirector());
            singlePayInfo.setArea(mVideoPlayResponse.getAreaName());
        }
        return singlePayInfo;
    }

    /**
     * Differs from createSinglePayInfo in three ways: the current price comes from getCurPrice,
     * and the category id and video id are also filled in.
     */
    protected SinglePayInfo createTvodSinglePayInfo() {
        SinglePayInfo singlePayInfo = new SinglePayInfo();
        if (mVideoPlayResponse != null) {
            singlePayInfo.setImg(mVideoPlayResponse.getPoster());
            singlePayInfo.setName(!StringUtils.equalsNull(mVideoPlayResponse.getAlbumName()) ?
                    mVideoPlayResponse.getAlbumName() : mVideoPlayResponse.getShowName());
            singlePayInfo.setValidityDuration(mVideoPlayResponse.getExpiredTime());
            singlePayInfo.setTips(mVideoPlayResponse.getTryPlayTipMsg());
            singlePayInfo.setId(mPlayModel.getIptvAlbumId());
            singlePayInfo.setPrice(mVideoPlayResponse.getPrice());
            singlePayInfo.setCurrentPrice(mVideoPlayResponse.getCurPrice());
            singlePayInfo.setType(1);
            singlePayInfo.setDirector(mVideoPlayResponse.getDirector());
            singlePayInfo.setArea(mVideoPlayResponse.getAreaName());
            singlePayInfo.setCategoryId(mVideoPlayResponse.getCategoryId());
            singlePayInfo.setVideoId(mVideoPlayResponse.getVideoId());
        }
        return singlePayInfo;
    }

    /**
     * 生成缺省的vipPayInfo
     */
    private VipPayInfo generateDefaultVipPayInfo() {
        VipPayInfo vipPayInfo = null;
        if (mVideoPlayResponse != null) {
            vipPayInfo = new VipPayInfo();
            vipPayInfo.setImg(mVideoPlayResponse.getImg());
        }
        return vipPayInfo;
    }

    /**
     * The request is issued before the response and model are stored; getGuideInfo and the create
     * methods read these two fields.
     */
    public void init(VideoPlayResponse response, PlayModel playModel) {
        requestPayGuideInformation();
        mVideoPlayResponse = response;
        mPlayModel = playModel;
    }

    private void requestPayGuideInformation() {
        TaskCallBack callBack = new TaskCallBack() {
            @Override
            public void callback(int actionId, String url, String resultMsg, Object data) {
                Logger.print(TAG, "GetPayInfoRequest: code is " + actionId + ", msg is " + url);
                // Only actionId 0 with non-null data counts as success; on any other result,
                // mPayInfo keeps its previous value.
                if (actionId == 0 && data != null) {
                    try {

                        CommonResponse commonResponse = (CommonResponse) data;
                        if (commonResponse != null) {
                            mPayInfo = (PayInfoModel) commonResponse.getData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Listeners are notified on failure too, so they must not assume that pay info
                // arrived. This runs before the flag is reset, so a listener that calls
                // isPayInfoValid still sees false.
                if (mPayInfoLister != null) {
                    for (PayInfoListener listener : mPayInfoLister) {
                        listener.onPayInfoFinished();
                    }
                }
                mIsPayInfoValid = true;
            }
        };
        GetPayInfoParameter parameter = new GetPayInfoParameter();
        GetPayInfoRequest request = new GetPayInfoRequest(ContextProvider.getApplicationContext(), callBack);
        request.execute(parameter.combineParams(), false);
        mIsPayInfoValid = false;
    }

    /**
     * Adds guideScene under "value", creating that object if needed. For example, {"type":1} with
     * scene "a" becomes {"type":1,"value":{"guideScene":"a"}}. Any exception returns initData
     * unchanged.
     */
    public static String combineSceneType(String initData, String sceneType) {
        String result = initData;
        try {
            JSONObject data = JSONObject.parseObject(initData);
            JSONObject value = data.getJSONObject("value");
            if (value == null) {
                value = new JSONObject();
                data.put("value", value);
            }
            value.put("guideScene", sceneType);
            result = data.toJSONString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only type 52 is rewritten. For example, {"type":52} becomes
     * {"type":52,"value":{"playModel":{...}}} with the model serialised by fastjson. Other types,
     * a missing type, or a parse failure return the original string untouched.
     */
    public static String combinePlayModel(String initData, PlayModel playModel) {
        String result = initData;
        try {
            JSONObject data = JSONObject.parseObject(initData);
            JSONObject value = data.getJSONObject("value");
            Integer type = data.getInteger("type");
            if (type != null && needCombinePlayModel(type)) {
                if (value == null) {
                    value = new JSONObject();
                    data.put("value", value);
                }
                value.put("playModel", playModel);
                result = data.toJSONString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否需要添加playModel参数
     */
    private static boolean needCombinePlayModel(int type) {
        return 52 == type;
    }

    public boolean isPayInfoValid() {
        return mIsPayInfoValid;
    }

    /**
     * Null listeners are ignored, and contains keeps a listener from being added twice, so each
     * one is notified at most once per callback.
     */
    public void pushPayInfoListener(PayInfoListener listener) {
        if (listener != null) {
            if (mPayInfoLister == null) {
                mPayInfoLister = new ArrayList<>();
            }
            if (!mPayInfoLister.contains(listener)) {
                mPayInfoLister.add(listener);
            }
        }
    }

    /**
     * The list is dropped once it becomes empty, so the callback's null check skips notification
     * entirely, and the next push creates a new list.
     */
    public void removePayInfoListener(PayInfoListener listener) {
        if (mPayInfoLister != null) {
            mPayInfoLister.remove(listener);
            if (mPayInfoLister.size() == 0) {
                mPayInfoLister.clear();
                mPayInfoLister = null;
            }
        }
    }

    public interface PayInfoListener {
        void onPayInfoFinished();
    }
}
