/*
 * Holds the app-wide device bind state. A lazily created single instance fetches bind info from
 * the server, caches the months, active status, priority and present binds, and publishes the
 * month count to Observers after each request. A preference value built from the uid and vip state
 * records a successful load, so later calls skip the request unless forced or unless the uid or
 * vip state has changed. A waiting DeviceBindCallBack is kept while a request is in flight and is
 * called once, when the request ends.
 */
package com.letv.login.logic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.login.http.model.DeviceBindInfoModel;
import com.letv.core.http.bean.ReceiveVipModel;
import com.letv.login.http.parameter.GetDevicesBindInfoParameter;
import com.letv.login.http.request.GetDeviceBindInfoRequest;
import com.letv.core.login.loginInterface.DeviceBindCallBack;

import java.util.List;
import java.util.Observable;

public class DeviceBindModel extends Observable {

    private final String TAG = "DeviceBindModel";
    private static DeviceBindModel sInstance;
    private int mDeviceActiveStatus;// tv active status
    private int mBindMonths;
    /**
     * Starts as END, so getDeviceBindMonths can answer at once before any request has run; it is
     * NOT_END only while a request is in flight.
     */
    private int mRequestState = REQUEST_STATE_END;
    private static final int REQUEST_STATE_NOT_END = 0;
    private static final int REQUEST_STATE_END = 1;
    /**
     * Only one pending callback is held, and it is cleared once it has been called.
     */
    private DeviceBindCallBack mBindCallBack;
    private static final String USER_FLAG = "userFlag";
    private String deviceBindUid = "";// uid the bind data was loaded for
    private List<ReceiveVipModel> presentDeviceBinds;
    /**
     * Priority from the last successful response; clearDeviceBindData resets it to 0.
     */
    private int active_priority;


    private DeviceBindModel() {
    }

    public static DeviceBindModel getInstance() {
        if (sInstance == null) {
            synchronized (DeviceBindModel.class) {
                sInstance = new DeviceBindModel();
            }
        }
        return sInstance;
    }

    /**
     * Returns true if bind data was already loaded for the current uid and vip
     * state, so no new request is needed
     */
    private boolean isNeedInterrupt() {
        return SharedPreferencesManager.getString(USER_FLAG, "").equals(
                LeLoginUtils.getUid() + "_" + LeLoginUtils.isLetvVip());
    }

    /**
     * Uses the same check as isNeedInterrupt: true only after a successful load for the current
     * uid and vip state, and false again after clear().
     */
    public boolean isBindSuccess() {
        return  isNeedInterrupt();
    }

    public void clear() {
        // Emptying the flag makes the next non-forced getDeviceBindInfo call fetch from the server
        // again; cached fields stay as they are until that call.
        SharedPreferencesManager.putString(USER_FLAG, "");
    }

    public void getDeviceBindInfo() {
        getDeviceBindInfo(false);
    }

    /**
     * Use this interface to get vip bind status This will get data from server
     *
     * @param force should get data from server whatever bind status is true
     */
    @SuppressWarnings("unchecked")
    public void getDeviceBindInfo(boolean force) {
        if (!isNeedInterrupt() || force) {
            Logger.print(TAG, "getDeviceBindInfo");
            // While in flight, getDeviceBindMonths defers its callback, and getBindMonths returns
            // 0 because of the reset on the next line.
            mRequestState = REQUEST_STATE_NOT_END;
            mBindMonths = 0;
            new GetDeviceBindInfoRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
                @Override
                public void callback(int flag, String data, String message, Object object) {
                    // Success needs flag 0, a non-null result and an installed activity that
                    // handles the bind intent; any other outcome clears the cached bind data.
                    if (flag == 0 && null != object && isCurLesoVersionHasVIPBind(ContextProvider.getApplicationContext())) {
                        final CommonResponse<DeviceBindInfoModel> response = (CommonResponse<DeviceBindInfoModel>) object;
                        SharedPreferencesManager.putString(USER_FLAG, LeLoginUtils.getUid() + "_" + LeLoginUtils.isLetvVip());
                        deviceBindUid = LeLoginUtils.getUid();
                        DeviceBindInfoModel model = response.getData();
                        Logger.print(TAG, "getDeviceBindInfo success, bindMonths=" + model.getBindMonths());
                        mDeviceActiveStatus = model.getIsDeviceActive();
                        // Months count only when the device is active. For example, status 0 with
                        // 6 bind months stores 0.
                        mBindMonths = mDeviceActiveStatus == 1 ? model.getBindMonths() : 0;
                        active_priority = model.getPriority();
                        presentDeviceBinds = model.getPresentDeviceBinds();
                    } else {
                        Logger.print(TAG, "getDeviceBIndInfo faliure,errorCode:" + message + ",msg:" + data);
                        deviceBindUid = "";
                        clearDeviceBindData();
                    }
                    // Success and failure both reach this point, so Observers and the waiting
                    // callback always get the months that were just set.
                    modifyBindStatus();
                    if (null != mBindCallBack) {
                        mBindCallBack.callBack(mBindMonths);
                        mBindCallBack = null;
                    }
                    // Set only after notifying. A getDeviceBindMonths call made inside those
                    // callbacks therefore still stores its callback instead of answering at once.
                    mRequestState = REQUEST_STATE_END;

                }
            }).execute(new GetDevicesBindInfoParameter().combineParams());
        }
    }

    /**
     * Delivers the bind months. If the request has not completed yet, the
     * callback is kept and called when it ends
     *
     * @param callback receives the bind months
     */
    public void getDeviceBindMonths(DeviceBindCallBack callback) {
        if (null != callback) {
            // A device that does not support binding always gets 0 at once, and any stored
            // callback is dropped.
            if (!DevicesUtils.isSupportDeviceBind()) {// device does not support bind
                callback.callBack(0);
                mBindCallBack = null;
            } else {
                if (mRequestState == REQUEST_STATE_END) {
                    callback.callBack(mBindMonths);
                } else {
                    // Called when the current request ends. A later call made before then replaces
                    // this callback.
                    mBindCallBack = callback;
                }
            }
        }
    }

    private void modifyBindStatus() {
        Logger.print(TAG, "modifyBindStatus mBindMonths=" + mBindMonths);
        // java.util.Observable sends nothing unless setChanged is called before notifyObservers.
        setChanged();
        notifyObservers(mBindMonths);
    }

    public int getActive_priority() {
        return active_priority;
    }

    public List<ReceiveVipModel> getPresentDeviceBinds() {
        return presentDeviceBinds;
    }

    /**
     * 0 - 从未激活
     * 1 - 已激活
     */
    public int getDeviceActiveStatus() {
        return mDeviceActiveStatus;
    }

    public int getBindMonths() {
        return mBindMonths;
    }

    public String getDeviceBindUid() {
        return deviceBindUid;
    }

    /**
     * clear bind data if data is useless.
     */
    public void clearDeviceBindData() {
        mDeviceActiveStatus = 0;
        mBindMonths = 0;
        active_priority = 0;
        presentDeviceBinds = null;
    }

    /**
     * letv version check vip bind module
     *
     * @return true if an activity handles the vip bind intent
     */
    public static boolean isCurLesoVersionHasVIPBind(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // True when at least one activity matches the intent action.
        return packageManager.queryIntentActivities(new Intent("com.letv.leso.openeco.VipBindActivity"), PackageManager.GET_INTENT_FILTERS).size() == 0 ? false
                : true;
    }

}
