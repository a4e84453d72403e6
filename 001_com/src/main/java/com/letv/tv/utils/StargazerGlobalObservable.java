/*
 * Global cache of promotion models keyed by position id, filled from the server and announced to
 * java.util.Observers. loadDataFromServer requests a position list. On a successful, non-empty
 * reply it clears either two fixed positions (for the device-bind list) or the whole cache, and
 * stores each model after writing a CPS number into its jump JSON. It then notifies observers,
 * calls the optional listener and runs StargazerPromotionCheckUtils.verifyPos. The singleton also
 * observes login changes and reloads the list that matches the login and device-bind state, using
 * HAS_HOME_PROMOTIONS_POSIDS to avoid reloading while logged in.
 */
package com.letv.tv.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.bean.DeviceBindModel;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.constants.StargazerCpsIdConstants;
import com.letv.tv.constants.StargazerPromotionConstants;
import com.letv.core.stargazer.model.VipPromotionButtonInfo;
import com.letv.tv.http.model.StargazerPromotionDto;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.http.parameter.StargazerPromotionsParameter;
import com.letv.tv.http.request.StargazerPromotionsRequest;
import com.letv.core.stargazer.StargazerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class StargazerGlobalObservable extends Observable implements Observer {
    private static final String TAG = "StargazerGlobalObservable";

    /**
     * Values can be null because clearPromotionData stores null. getPromotion returns null both
     * for unknown and for cleared positions, and findStargazerSize counts cleared keys.
     */
    private final HashMap<String, StargazerPromotionModel> mGlobalPromotionData = new HashMap<>();
    private static StargazerGlobalObservable sInstance = null;

    /**
     * Stays null while a request is pending and after a failed or empty reply.
     */
    private String loadedPosIds;
    /**
     * Set when a logged-in load is issued and reset on logout, so repeated login notifications do
     * not trigger new requests.
     */
    public static volatile boolean HAS_HOME_PROMOTIONS_POSIDS = false;

    private StargazerGlobalObservable() {
    }

    private void clearGlobalPromotionData() {
        if (mGlobalPromotionData != null) {
            mGlobalPromotionData.clear();
        }
    }

    public static Context getContext() {
        return ContextProvider.getApplicationContext();
    }

    /***
     * requests the promotions of the given positions asynchronously
     *
     * @param listener
     */
    public void loadDataFromServer(final String posIds, final StargazerListener listener) {
        // Reset first so getLoadedPosIds never reports the previous list while this request is
        // pending or after it fails.
        loadedPosIds = null;
        StargazerPromotionsRequest sRequest = new StargazerPromotionsRequest(getContext(),
                new TaskCallBack() {
                    @Override
                    public void callback(int code, String message, String status, Object data) {
                        Logger.print(TAG, "result information:code=" + code + ",msg:" + message + ",errorCode:" + status);
                        // A nonzero code or null data changes nothing: the cache, the listener and
                        // verifyPos are all left alone.
                        if (null != data && code == 0) {
                            CommonResponse<StargazerPromotionDto> mPromotionData =
                                    (CommonResponse<StargazerPromotionDto>) data;
                            List<StargazerPromotionModel> list = mPromotionData.getData().getPromotions();
                            // An empty list keeps the previous cache and leaves loadedPosIds null,
                            // but the listener and verifyPos still run below.
                            if (list != null && list.size() > 0) {
                                loadedPosIds = posIds;
                                // A device-bind reply overwrites only two positions and keeps the
                                // rest of the cache. Any other reply wipes the cache first.
                                // Cleared positions that are in the new list are refilled by
                                // setGlobalPromotionData.
                                if (StargazerPromotionConstants.PROMOTIONS_POSIDS_DEVICE_BIND.toString().equals
                                        (posIds)) {
                                    clearPromotionData("common_AT_Un_Ad_hy");

                                    clearPromotionData("common_vip_popup_hy");

                                } else {

                                    clearGlobalPromotionData();
                                }
                                setGlobalPromotionData(list);

                            }

                            // Called on every successful response code, even when no promotions
                            // came back.
                            if(null!=listener){
                                listener.onStargazerParamReady();
                            }

                            // Passes the requested position string so requested and received
                            // positions can be compared.
                            StargazerPromotionCheckUtils.verifyPos(getContext(), posIds);

                        }
                    }
                });

        sRequest.execute(new StargazerPromotionsParameter(posIds).combineParams());
    }

    public void setGlobalPromotionData(List<StargazerPromotionModel> list) {

        // Each model is stored under its position, so a later entry with the same position
        // overwrites an earlier one.
        for (int i = 0; i < list.size(); i++) {
            StargazerPromotionModel s = list.get(i);

            mGlobalPromotionData.put(s.getPosition(), setCPSId(s));
            Logger.print(TAG, "no: " + i + "add: " + s.getPosition() + s.toString());
        }
        Logger.print(TAG, "StargazerGlobalObservable global data updated!");
        // setChanged is required, or Observable.notifyObservers does nothing; observers are
        // notified once per batch, not per entry.
        setChanged();
        notifyObservers();
    }

    public String getLoadedPosIds() {
        return loadedPosIds;
    }

    public static StargazerGlobalObservable getInstance() {

        // Lazy singleton without synchronization. The first creation registers the instance as a
        // login observer, so update runs on login changes.
        if (sInstance == null) {
            sInstance = new StargazerGlobalObservable();
            LeLoginUtils.addLoginObserver(sInstance);
            Logger.d(TAG, " StargazerGlobalObservable new");
        }

        return sInstance;
    }

    public void loadData() {
        // The load is started from a low-priority background thread with no listener.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                StargazerGlobalObservable.getInstance().loadDataFromServer
                        (StargazerPromotionConstants.HOME_PROMOTIONS_POSIDS.toString(), null);

            }
        });
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
    }

    /**
     * 根据坑位ID 删除数据 置入空数据
     *
     *
     */
    public void clearPromotionData(String position) {

        if (mGlobalPromotionData != null) {
            // Stores null rather than removing, so the key still counts in findStargazerSize.
            mGlobalPromotionData.put(position, null);
        }

    }

    public StargazerPromotionModel getPromotion(String position) {

        StargazerPromotionModel curDto = null;
        // A null position gives null and only logs.
        if (mGlobalPromotionData != null && position != null) {

            curDto = mGlobalPromotionData.get(position);

            Logger.print(TAG, "getMyMemeberPromotion key: " + position + ", curDto: " + curDto);
        } else {
            if (mGlobalPromotionData == null) {
                Logger.print(TAG, " getMyMemeberPromotion is null ");
            } else if (position == null) {
                Logger.print(TAG, " key is null ");
            }
        }
        return curDto;
    }

    @Override
    public void update(Observable o, Object data) {
        // On logout the flag is reset so the next login loads again. The device-bind list is used
        // when binding succeeded, otherwise the home list.
        if (!LeLoginUtils.isLogin()) {
            HAS_HOME_PROMOTIONS_POSIDS = false;
            Logger.print(TAG, "StargazerGlobalObservable login update no login");
            if (DeviceBindModel.getInstance().isBindSuccess()) {
                loadDataFromServer(StargazerPromotionConstants.HOME_PROMOTIONS_POSIDS_DEVICE_BIND.toString(), null);
            } else {
                loadDataFromServer(StargazerPromotionConstants.HOME_PROMOTIONS_POSIDS.toString(), null);
            }
        } else {


            // Already loaded while logged in, so no request is sent.
            if (HAS_HOME_PROMOTIONS_POSIDS) {

                Logger.print(TAG, "StargazerGlobalObservable login HAS_HOME_PROMOTIONS_POSIDS do not get " +
                        "again");
            } else {
                if (LeLoginUtils.isLogin() && DeviceBindModel.getInstance().isBindSuccess()) { //绑定了TV设备
                    Logger.print(TAG, "StargazerGlobalObservable login update devices bind");
                    HAS_HOME_PROMOTIONS_POSIDS = true;
                    loadDataFromServer(StargazerPromotionConstants.HOME_PROMOTIONS_POSIDS_DEVICE_BIND.toString(), null);
                } else if (LeLoginUtils.isLogin()) { //登录了

                    Logger.print(TAG, "StargazerGlobalObservable login update");
                    HAS_HOME_PROMOTIONS_POSIDS = true;
                    loadDataFromServer(StargazerPromotionConstants.HOME_PROMOTIONS_POSIDS.toString(), null);
                }
            }
        }
    }

    public int findStargazerSize() {
        Logger.print(TAG, " findStargazerSize mGlobalPromotionData.size=" + mGlobalPromotionData
                .size());

        // Counts every key, including positions cleared to null.
        return mGlobalPromotionData.size();
    }

    //===============对数据进行每次处理=================

    private StargazerPromotionModel setCPSId(StargazerPromotionModel s) {
        // Example: a model at position P whose jump holds JSON gets the path value.value.CPS_no
        // set, through JSONUtil.set, to getScpIdByPosition(P), and is then written back as a
        // string.
        String posId = s.getPosition();
        String jump = s.getJump();
        JSONObject h = null;
        if (jump != null) {
            h = JSON.parseObject(jump);
            h = JSONUtil.set(h, "value.value.CPS_no", StargazerCpsIdConstants.getScpIdByPosition
                    (posId));
        } else {
            Logger.print(TAG, "not set spcId, StargazerPromotionModel=" + s);
        }

        // With no jump string h stays null and the jump is left untouched.
        if (h != null) {
            s.setJump(h.toJSONString());
        }

        List<VipPromotionButtonInfo> buttonlist = s.getButtons();
        // Every button jump gets the same CPS id as its model's position; buttons without a jump
        // are skipped.
        if (buttonlist != null){
            int bsize = buttonlist.size();
            for (int i = 0; i < bsize; i++) {
                VipPromotionButtonInfo stargazerButtonDto = buttonlist.get(i);
                String buttonJump = stargazerButtonDto.getJump();
                if (buttonJump != null){
                    JSONObject jumpbutton = JSON.parseObject(buttonJump);
                    jumpbutton = JSONUtil.set(jumpbutton, "value.value.CPS_no", StargazerCpsIdConstants.getScpIdByPosition
                            (posId));
                    stargazerButtonDto.setJump(jumpbutton.toJSONString());
                }
            }
        }
        // The same instance is returned after being changed in place.
        return s;
    }

}
