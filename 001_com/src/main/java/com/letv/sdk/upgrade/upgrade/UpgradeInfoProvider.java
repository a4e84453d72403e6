/*
 * Fetches upgrade information from the server for one request entity and turns it into an
 * UpgradeInfo passed to a ResultCallback. request builds an asynchronous HTTP request, and its
 * callback reports one of three outcomes: a full UpgradeInfo with code 1000, an id-only
 * UpgradeInfo with code 1 when the body is missing, or an id-only one carrying the transport's own
 * code. Server status strings become Upgrade.UPGRADE_STATUS_* values through a table built on
 * first use. The parsed model is logged field by field through reflection.
 */
package com.letv.sdk.upgrade.upgrade;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.letv.httpcoresdk.async.LetvHttpAsyncRequest;
import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.entity.UpgradeRequestEntity;
import com.letv.sdk.upgrade.httpentity.CommonResponse;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.httpentity.UpgradeInfoRequest;
import com.letv.sdk.upgrade.httpentity.UpgradeModel;
import com.letv.sdk.upgrade.httpentity.UpgradeParameter;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * for internal use only
 */
class UpgradeInfoProvider implements IUpgradeInfoProvider {
    private final Logger mLogger = new Logger("UpgradeInfoProvider");
    private final UpgradeRequestEntity mUpgradeReq;
    private final DeviceParameters mDeviceParameters;
    private final UpgradeDomain mUpgradeDomain;
    /**
     * Server status strings, mapped to Upgrade's statuses in translateUpgradeStatus.
     */
    private static final String UPGRADE_RESP_CODE_MANDATORY = "5";
    private static final String UPGRADE_RESP_CODE_VOLUNTARY = "6";
    private static final String UPGRADE_RESP_CODE_UNNECESSARY = "7";
    private static final String UPGRADE_RESP_CODE_STOP_SERVICE = "8";
    /**
     * Sent with every request as one of the query parameters.
     */
    private String mDiffMethod;

    UpgradeInfoProvider(UpgradeRequestEntity upgradeRequest, DeviceParameters deviceParameters, UpgradeDomain upgradeDomain, String diffMethod) {
    	mUpgradeReq = upgradeRequest;
    	mDeviceParameters = deviceParameters;
    	mUpgradeDomain = upgradeDomain;
        mDiffMethod = diffMethod;
    }

    @Override
    public void request(@NonNull final ResultCallback callback) {
        final String applicationName = mUpgradeReq.getApplicationName();
        // The callback is set up before the parameters are built. The network call starts only at
        // execute below.
        LetvHttpAsyncRequest upgradeInfoRequest = new UpgradeInfoRequest(ContextProvider.getApplicationContext(), mUpgradeDomain, new TaskCallBack() {
            @Override
            public void callback(int state, String msg, String rspHeaders, @Nullable final Object object) {
            	mLogger.i("Upgrade interface callback, code: " + state);

                // When the call succeeds but the body or its data is missing, the result is
                // reported as 1 so Upgrade treats it as an error. Codes other than 1000 pass
                // through unchanged with an id-only UpgradeInfo.
                if (state == 1000) {
                    if (object == null) {
                        mLogger.i("object is null in Upgrade interface callback");
                        callback.onResult(1, makeEmptyUpgradeInfo());
                        return;
                    }
                    // The body must be a CommonResponse whose data is an UpgradeModel. Any other
                    // type throws ClassCastException inside the callback.
                    UpgradeModel upgradeModel = (UpgradeModel) ((CommonResponse) object).getData();
                    if (upgradeModel == null) {
                        mLogger.i("UpgradeModel is null in Upgrade interface callback");
                        callback.onResult(1, makeEmptyUpgradeInfo());
                    } else {
                    	mLogger.i("Check upgrade result: " + reflectToString(upgradeModel, ','));
                        callback.onResult(state, makeUpgradeInfo(upgradeModel, applicationName));
                    }

                } else {
                    callback.onResult(state, makeEmptyUpgradeInfo());
                }
            }
        });

        Log.i("UpgradeInfoProvider","request: applicationname = " + applicationName+"; mUpgradeReq.getVersionCode()"+mUpgradeReq.getVersionCode());
        
        // Application name, current version code, device parameters and diff method make up the
        // query parameters.
        Map<String,String> upgradeParameters = new UpgradeParameter(applicationName, mUpgradeReq.getVersionCode(), mDeviceParameters, mDiffMethod).combineParams();
        
        upgradeInfoRequest.execute(upgradeParameters, false);
    }

    /**
     * Built on first use and then kept for the life of this provider.
     */
    private Map<String, Integer> statusTranslator;

    private void initStatusTranslationTable() {
        statusTranslator = new HashMap<String, Integer>(4);
        statusTranslator.put(UPGRADE_RESP_CODE_MANDATORY, Upgrade.UPGRADE_STATUS_FORCE_UPGRADE);
        statusTranslator.put(UPGRADE_RESP_CODE_VOLUNTARY, Upgrade.UPGRADE_STATUS_RECOMMEND_UPGRADE);
        statusTranslator.put(UPGRADE_RESP_CODE_UNNECESSARY, Upgrade.UPGRADE_STATUS_NOT_UPGRADE);
        statusTranslator.put(UPGRADE_RESP_CODE_STOP_SERVICE, Upgrade.UPGRADE_STATUS_STOP_SERVICE);
    }

    /**
     * Unknown or null codes give UPGRADE_STATUS_INVALID_STATUS. For example "6" gives 3
     * (RECOMMEND_UPGRADE) and "9" gives 0.
     */
    private int translateUpgradeStatus(String originStatus) {
        if (statusTranslator == null) {
            initStatusTranslationTable();
        }
        final Integer state = statusTranslator.get(originStatus);
        return state == null ? Upgrade.UPGRADE_STATUS_INVALID_STATUS : state;
    }

    @NonNull
    private UpgradeInfo makeUpgradeInfo(UpgradeModel upgradeModel, String defaultApplicationName) {
        final UpgradeInfo upgradeInfo = new UpgradeInfo();
        upgradeInfo.setId(mUpgradeReq.getId());
        upgradeInfo.setPckName(upgradeModel.getPackageName());
        upgradeInfo.setApplicationName(defaultApplicationName);
        upgradeInfo.setDescription(upgradeModel.getDescription());
        upgradeInfo.setMessage(upgradeModel.getMessage());
        upgradeInfo.setPublishTime(upgradeModel.getTimeStamp());
        upgradeInfo.setStatus(translateUpgradeStatus(upgradeModel.getStatus()));
        upgradeInfo.setVersionName(upgradeModel.getVersionName());
        upgradeInfo.setVersionCode(upgradeModel.getVersionCode());
        upgradeInfo.setVersionId(upgradeModel.getVersionId());
        upgradeInfo.setVersionUrl(upgradeModel.getVersionUrl());
        upgradeInfo.setVersionIpUrl(upgradeModel.getVersionIpUrl());
        upgradeInfo.setMd5(upgradeModel.getDstMd5());
        upgradeInfo.setTitle(upgradeModel.getTitle());
        upgradeInfo.setSubTitle(upgradeModel.getSubTitle());
        upgradeInfo.setConfirmText(upgradeModel.getConfirmText());
        upgradeInfo.setSize(upgradeModel.getSize());
        upgradeInfo.setShortDesc(upgradeModel.getShortDesc());

        upgradeInfo.setPatchmd5(upgradeModel.getPatchmd5());
        upgradeInfo.setPatchSize(upgradeModel.getPatchSize());
        upgradeInfo.setPatchUrl(upgradeModel.getPatchUrl());
        upgradeInfo.setPatchIpUrl(upgradeModel.getPatchIpUrl());

        return upgradeInfo;
    }

    @NonNull
    private UpgradeInfo makeEmptyUpgradeInfo() {
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        upgradeInfo.setId(mUpgradeReq.getId());
        return upgradeInfo;
    }

    /**
     * Lists only the fields declared on the runtime class, not inherited ones, as "Name: [a=1,
     * b=x]". Fields are made accessible first, and one that still cannot be read shows as "?".
     */
    private String reflectToString(Object model, Character delimiter) {
        if (model == null) {
            return "null";
        }
        final StringBuilder builder = new StringBuilder();
        Class clazz = model.getClass();
        builder.append(clazz.getSimpleName()).append(": [");
        final Field[] declaredFields = clazz.getDeclaredFields();
        Field.setAccessible(declaredFields, true);
        boolean first = true;
        for (Field f : declaredFields) {
            if (!first) {
                builder.append(delimiter).append(' ');
            } else {
                first = false;
            }
            builder.append(f.getName()).append("=");
            String str;
            try {
                str = String.valueOf(f.get(model));
            } catch (IllegalAccessException e) {
                str = "?";
                e.printStackTrace();
            }
            builder.append(str);
        }
        builder.append("]");
        return builder.toString();
    }
}
