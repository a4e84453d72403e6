/*
 * Process-wide model that asks the server whether this device may receive gifted VIP time, keeps
 * the answer in memory and pushes it to java.util.Observable observers. getDeviceBindInfo skips
 * the request when a stored preference flag already matches the current user id and VIP state,
 * unless forced; the reply either copies the response fields or clears them. Every finished
 * request, success or failure, ends with observers receiving mBindMonths and any pending
 * DeviceBindCallBack being called once. clear() empties the stored flag so the next call requests
 * again.
 */
package com.letv.core.http.bean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.parameter.GetDevicesBindInfoParameter;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.request.GetDeviceBindInfoRequest;
import com.letv.core.log.Logger;
import com.letv.core.login.loginInterface.DeviceBindCallBack;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SharedPreferencesManager;

import java.util.List;
import java.util.Observable;

public class DeviceBindModel extends Observable {
    private final String TAG = "DeviceBindModel";
    private static DeviceBindModel sInstance;
    private DeviceBindCallBack mBindCallBack;

    private static final String USER_FLAG = "userFlag";
    private static final int REQUEST_STATE_NOT_END = 0;

    private static final int REQUEST_STATE_END = 1;

    private String deviceBindUid = "";

    private int mDeviceActiveStatus;
    /**
     * 赠送的vip时长，设备不可激活时为0
     */
    private int mBindMonths;

    /** 设备激活状态优先级 */
    private int active_priority;

    /** 赠送给设备的VIP */
    private List<ReceiveVipModel> presentDeviceBinds;

    public static DeviceBindModel getInstance() {
        if (sInstance == null) {
            synchronized (DeviceBindModel.class) {
                sInstance = new DeviceBindModel();
            }
        }
        return sInstance;
    }

    private DeviceBindModel() {
    }

    /**
     * True when the stored flag equals uid + "_" + VIP state, e.g. "123_true" for uid 123 with
     * VIP; a change of user or VIP state makes them differ. The current value always contains "_",
     * so after clear() stores "" this is false.
     */
    private boolean isNeedInterrupt() {
        String deviceBindFlag = SharedPreferencesManager.getString(USER_FLAG, "");
        String curFlag = LeLoginUtils.getUid() + "_" + LeLoginUtils.isLetvVip();
        return deviceBindFlag.equals(curFlag);
    }

    public boolean isBindSuccess() {
        if (isNeedInterrupt()) {
            return true;
        }
        return false;
    }

    public void clear() {
        SharedPreferencesManager.putString(USER_FLAG, "");
    }

    public void getDeviceBindInfo() {
        getDeviceBindInfo(false);
    }

    /**
     * With forceRequest false nothing happens when the flag already matches; results are delivered
     * through the callback below, not returned here.
     */
    public void getDeviceBindInfo(boolean forceRequest) {
        if (!isNeedInterrupt() || forceRequest) {
            Logger.print(TAG, "getDeviceBindInfo");
            // Resets months before the request so a reader before the reply sees 0 rather than an
            // earlier user's value.
            mBindMonths = 0;
            new GetDeviceBindInfoRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {

                @Override
                public void callback(int statusCode, String desc, String errorCode, Object data) {
                    // Success also requires an installed activity for the VIP bind action; without
                    // one the reply is handled as a failure and all fields are cleared.
                    if (statusCode == 0 && data != null && isCurLesoVersionHasVIPBind(ContextProvider.getApplicationContext())) {
                        // The flag is stored only on success, so a failed request is retried on
                        // the next non-forced call.
                        SharedPreferencesManager.putString(USER_FLAG, LeLoginUtils.getUid() + "_" + LeLoginUtils.isLetvVip());
                        deviceBindUid = LeLoginUtils.getUid();
                        DeviceBindInfoModel model = ((CommonResponse<DeviceBindInfoModel>) data).getData();
                        Logger.print(TAG, "getDeviceBindInfo success, bindMonths=" + model.getBindMonths());
                        mDeviceActiveStatus = model.getIsDeviceActive();
                        // Months are kept only for ACTIVE_CAN_BIND; e.g. status 2 with bindMonths
                        // 12 stores 0.
                        mBindMonths = mDeviceActiveStatus == DeviceBindInfoModel.ACTIVE_CAN_BIND ? model.getBindMonths() : 0;
                        active_priority = model.getPriority();
                        presentDeviceBinds = model.getPresentDeviceBinds();
                    } else {
                        Logger.print(TAG, "getDeviceBIndInfo faliure,errorCode:" + errorCode + ",msg:" + desc);
                        deviceBindUid = "";
                        clearDeviceBindData();
                    }
                    // Runs on both branches so observers always learn the outcome; the callback is
                    // nulled after use so it fires at most once per request.
                    modifyBindStatus();
                    if (mBindCallBack != null) {
                        mBindCallBack.callBack(mBindMonths);
                        mBindCallBack = null;
                    }
                }
            }).execute(new GetDevicesBindInfoParameter().combineParams());
        }
    }

    private void modifyBindStatus() {
        Logger.print(TAG, "modifyBindStatus mBindMonths=" + mBindMonths);

        setChanged();
        notifyObservers(mBindMonths);
    }

    public int getActive_priority() {
        return active_priority;
    }

    public List<ReceiveVipModel> getPresentDeviceBinds() {
        return presentDeviceBinds;
    }

    public int getDeviceActiveStatus() {
        return mDeviceActiveStatus;
    }

    public int getBindMonths() {
        return mBindMonths;
    }

    public String getDeviceBindUid() {
        return deviceBindUid;
    }

    public void clearDeviceBindData() {
        mDeviceActiveStatus = 0;
        mBindMonths = 0;
        active_priority = 0;
        presentDeviceBinds = null;
    }
    
    /**
     * Returns true when the package manager resolves at least one activity for the fixed action.
     */
    public static boolean isCurLesoVersionHasVIPBind(Context context) {
        Intent intent = new Intent("com.letv.leso.openeco.VipBindActivity");
        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(intent, 32);
        if (resolveInfoList.size() == 0) {
            return false;
        } else {
            return true;
        }

    }
}
