/*
 * Fetches the device location once per process and saves its province and district ids to shared
 * preferences. init sends the request only on its first call. The callback stores the ids only
 * when the status is 0 and the response data is a LocationModel.
 */
package com.letv.leso.common.webplayer.tools;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.webplayer.http.LocationParameter;
import com.letv.leso.common.webplayer.http.LocationRequest;
import com.letv.leso.common.webplayer.model.LocationModel;

/**
 * 定位请求管理类
 */
public class LocationRequestManager {

    private LocationRequestManager() {

    }

    private static boolean hasInit;

    public static void init() {
        // The static flag is set before the request, so a failed request is not retried by later
        // init calls.
        if (!hasInit) {
            hasInit = true;
            LocationRequest locationRequest = new LocationRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
                @Override
                public void callback(int statuscode, String message, String url, Object object) {
                    if (statuscode == 0 && object != null && object instanceof CommonResponse) {
                        CommonResponse response = (CommonResponse) object;
                        Object data = response.getData();
                        if (data != null && data instanceof LocationModel) {
                            saveLocationInfo((LocationModel) data);
                        }
                    }
                }
            });
            locationRequest.execute(new LocationParameter().combineParams());
        }

    }

    /**
     * Each id is written only when equalsNull does not reject it, so a missing value leaves the
     * previously saved id in place.
     */
    private static void saveLocationInfo(LocationModel data) {
        if (data != null) {
            if (!StringUtils.equalsNull(data.getProvinceId())) {
                SharedPreferencesManager.putString("location_province_id", data.getProvinceId());
            }
            if (!StringUtils.equalsNull(data.getDistinctId())) {
                SharedPreferencesManager.putString("location_distinct_id", data.getDistinctId());
            }
        }
    }
}
