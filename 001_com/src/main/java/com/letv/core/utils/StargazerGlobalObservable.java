/*
 * Caches promotion models fetched from the server, keyed by position, and tells its Observable
 * observers each time the cache is refilled. A request carries a string of position ids. A
 * successful, non-empty reply replaces the whole cache, after the position's CPS number has been
 * written into each model's jump JSON. As the single instance, it also watches LoginUtils and
 * reloads the play positions when the user logs out, or on the first login notice after a reload
 * was needed.
 */
package com.letv.core.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.constants.StargazerCpsIdConstants;
import com.letv.core.constants.StargazerPromotionConstants;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.core.stargazer.StargazerListener;
import com.letv.core.stargazer.http.StargazerPromotionsParameter;
import com.letv.core.stargazer.http.StargazerPromotionsRequest;
import com.letv.core.stargazer.model.StargazerPromotionDto;
import com.letv.core.stargazer.model.VipPromotionButtonInfo;
import com.letv.core.thread.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class StargazerGlobalObservable extends Observable implements Observer {

    private final static String TAG = "StargazerGlobalObservable";

    private static StargazerGlobalObservable sInstance = null;

    /**
     * Set when a logged-in reload is started and cleared on logout, so that repeated login notices
     * while logged in start only one fetch.
     */
    public static volatile boolean HAS_HOME_PROMOTIONS_POSIDS = false;

    /**
     * Set to null when a request starts and set to its posIds only on a non-empty reply, so null
     * means that request is still pending, failed or returned nothing.
     */
    private String loadedPosIds;

    private final HashMap<String, StargazerPromotionModel> mGlobalPromotionData = new HashMap<>();

    private StargazerGlobalObservable() {
    }

    private void clearGlobalPromotionData() {
        if (mGlobalPromotionData != null) {
            mGlobalPromotionData.clear();
        }
    }

    public static Context getContext() {
        return ContextProvider.getApplication();
    }

    public void loadDataFromServer(final String posIds, final StargazerListener listener) {
        loadedPosIds = null;
        StargazerPromotionsRequest request = new StargazerPromotionsRequest(getContext(), new TaskCallBack() {

            @Override
            public void callback(int action, String result, String message, Object obj) {
                Logger.print(TAG, "result information:code=" + action + ",msg:" + result + ",errorCode:" + message);
                // Only action 0 with a response object counts as success; the response's data is
                // cast to StargazerPromotionDto.
                if(obj != null && action == 0){
                    List<StargazerPromotionModel> list = ((StargazerPromotionDto)(((CommonResponse)obj).getData())).getPromotions();
                    if(list != null && list.size() > 0){
                        loadedPosIds = posIds;
                        // Clearing first drops positions that are missing from the new list. An
                        // empty list skips this step and keeps the old cache.
                        clearGlobalPromotionData();
                        setGlobalPromotionData(list);
                    }
                    // The listener is called and the positions are verified on every successful
                    // reply, even when the list is empty.
                    if(listener != null){
                        listener.onStargazerParamReady();
                    }
                    StargazerPromotionCheckUtils.verifyPos(StargazerGlobalObservable.getContext(), posIds);
                }
            }
        });
        StargazerPromotionsParameter parameter = new StargazerPromotionsParameter(posIds);
        request.execute(parameter.combineParams());
    }

    public void setGlobalPromotionData(List<StargazerPromotionModel> list) {
        for (int i = 0; i < list.size(); i++) {

            StargazerPromotionModel model = list.get(i);
            model = setCPSId(model);
            // Models are keyed by position, so when two models share a position the later one in
            // the list wins.
            mGlobalPromotionData.put(model.getPosition(), model);
            Logger.print(TAG, "no: " + i + "add: " + model.getPosition() + model.toString());
        }
        Logger.print(TAG, "StargazerGlobalObservable global data updated!");
        // Without setChanged(), notifyObservers() would not reach any observer.
        setChanged();
        notifyObservers();
    }

    public String getLoadedPosIds() {
        return loadedPosIds;
    }

    /**
     * Mutates the model in place. The top-level jump string and each button's jump string are
     * parsed with fastjson, then passed to LeJsonUtil.set with the path value.value.CPS_no and the
     * id for this model's position. The result is written back as a string, and a null top-level
     * result leaves the old jump unchanged.
     */
    private StargazerPromotionModel setCPSId(StargazerPromotionModel model) {
        String pos = model.getPosition();
        String jumpStr = model.getJump();
        JSONObject jump = null;
        if (jumpStr != null) {
            jump = JSON.parseObject(jumpStr);
            jump = LeJsonUtil.set(jump, "value.value.CPS_no", StargazerCpsIdConstants.getScpIdByPosition(pos));
        } else {
            Logger.print(TAG, "not set spcId, StargazerPromotionModel=" + model);
        }
        if (jump != null) {
            model.setJump(jump.toJSONString());
        }
        List<VipPromotionButtonInfo> buttonInfos = model.getButtons();
        if (buttonInfos != null) {
            int s = buttonInfos.size();
            for (int i = 0; i < s; i++) {
                VipPromotionButtonInfo buttonInfo = buttonInfos.get(i);
                String bJumpStr = buttonInfo.getJump();
                if (bJumpStr != null) {
                    JSONObject bJump = JSON.parseObject(bJumpStr);
                    bJump = LeJsonUtil.set(bJump, "value.value.CPS_no", StargazerCpsIdConstants.getScpIdByPosition(pos));
                    buttonInfo.setJump(bJump.toJSONString());
                }
            }
        }

        return model;
    }

    public static StargazerGlobalObservable getInstance() {
        // Created lazily on the first call, which also registers the instance with LoginUtils so
        // that login changes reach update().
        if (sInstance == null) {
            sInstance = new StargazerGlobalObservable();
            LoginUtils.getInstance().addLoginObserver(sInstance);
            Logger.d(TAG, " StargazerGlobalObservable new");
        }

        return sInstance;
    }

    public void loadData() {
        // Runs the fetch of the play positions on the ThreadUtils single thread, with no listener.
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                getInstance().loadDataFromServer(StargazerPromotionConstants.PLAY_PROMOTIONS_POSIDS.toString(), null);
            }
        }, 1);
    }

    /**
     * 清除该位置的数据
     *
     * @param pos
     */
    public void clearPromotionData(String pos) {
        if (mGlobalPromotionData != null) {
            // Stores null rather than removing the entry, so getPromotion returns null for this
            // position until the next refill.
            mGlobalPromotionData.put(pos, null);
        }
    }

    /**
     * 得到该位置的活动数据
     * 请注意返回的数据可能为空。
     */

    public StargazerPromotionModel getPromotion(String pos) {
        // Returns null when no model is stored for pos, when the entry was cleared, or when pos is
        // null.
        if (mGlobalPromotionData != null && pos != null) {
            StargazerPromotionModel curDto = mGlobalPromotionData.get(pos);
            Logger.print(TAG, "getMyMemeberPromotion key: " + pos + ", curDto: " + curDto);
            return curDto;
        } else if (mGlobalPromotionData == null) {
            Logger.print(TAG, " getMyMemeberPromotion is null ");
            return null;
        } else if (pos == null) {
            Logger.print(TAG, " key is null ");
            return null;
        }
        return null;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Logout resets the flag and reloads. When logged in, the flag is set before loading so
        // that later notices skip the fetch. isLogin is asked again in the last branch, so a state
        // change between the two calls makes this notice do nothing.
        if (!LoginUtils.getInstance().isLogin()) {
            HAS_HOME_PROMOTIONS_POSIDS = false;
            Logger.print(TAG, "StargazerGlobalObservable login update no login");
            loadDataFromServer(StargazerPromotionConstants.PLAY_PROMOTIONS_POSIDS.toString(), null);
        } else if (HAS_HOME_PROMOTIONS_POSIDS) {
            Logger.print(TAG, "StargazerGlobalObservable login HAS_HOME_PROMOTIONS_POSIDS do not get again");
        } else if (LoginUtils.getInstance().isLogin()) {
            Logger.print(TAG, "StargazerGlobalObservable login update");
            HAS_HOME_PROMOTIONS_POSIDS = true;
            loadDataFromServer(StargazerPromotionConstants.PLAY_PROMOTIONS_POSIDS.toString(), null);
        }
    }
}
