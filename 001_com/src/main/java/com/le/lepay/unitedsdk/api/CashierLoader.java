/*
 * Loads the cashier page data for a product and hands it to a CashierCallback, in a plain variant
 * and a promotion variant. Each variant first checks the network; when it is down, it shows a
 * toast and finishes the activity without calling the callback. Otherwise it sends BurrowInfo
 * fields through ApiClient and shows a LoadingDialog in onStart. The dialog is dismissed on either
 * outcome. The JSON reply is parsed with fastjson and routed to a callback method with a numeric
 * code.
 */
package com.le.lepay.unitedsdk.api;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.le.lepay.unitedsdk.http.HttpClient.RequestCallback;
import com.le.lepay.unitedsdk.model.BurrowInfo;
import com.le.lepay.unitedsdk.model.CashierInfo;
import com.le.lepay.unitedsdk.model.CashierPromtion;
import com.le.lepay.unitedsdk.model.CmsData;
import com.le.lepay.unitedsdk.model.CommonAgency;
import com.le.lepay.unitedsdk.model.CommonResponse;
import com.le.lepay.unitedsdk.model.StargazerPromotion;
import com.le.lepay.unitedsdk.util.DeviceInfo;
import com.le.lepay.unitedsdk.util.NetworkChecker;
import com.le.lepay.unitedsdk.util.ToastUtils;
import com.le.lepay.unitedsdk.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收银台加载器
 * 负责通过HTTP请求加载收银台模板数据
 * API层，负责网络请求
 */
public class CashierLoader {
    
    /**
     * Created eagerly; the loader holds no other fields, so one instance serves every activity.
     */
    private static CashierLoader instance = new CashierLoader();

    private CashierLoader() {
    }

    public static CashierLoader getInstance() {
        return instance;
    }

    /**
     * Codes: 7001 for transport failure, 7002 for an empty body or a missing template list, 7003
     * for an exception, 7004 for a non-zero response code. 7002 covers two cases, so callers tell
     * them apart by which method fires.
     */
    public void loadCashier(final Activity activity, final BurrowInfo info, final CashierCallback callback) {
        if(!NetworkChecker.isNetworkAvailable(activity)) {
            try{
                ToastUtils.showToast(activity, "网络异常");
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            final LoadingDialog dialog = new LoadingDialog(activity);

            // ApiClient is obtained per product code, the same value that is sent as spuNo.
            ApiClient.getInstance(activity, info.getCode_no()).requestCashier(new RequestCallback(){

                @Override
                public void onStart() {
                    // The dialog is shown only while the activity is alive, so no dialog is
                    // attached to an activity that is going away.
                    if (!activity.isFinishing()) {
                        dialog.showLoading();
                    }
                }

                @Override
                public Map<String, String> getParams() {
                    // Values may be null, for example when the tx_transmit prop is absent, and are
                    // put in as they are; info.getProps() must not be null or this throws.
                    Map<String, String> map = new HashMap<String, String>();
                    // packagename comes from the device's app package, while packageName carries
                    // the caller's from field; the promotion request uses from for both.
                    map.put("packagename", DeviceInfo.getAppPackage());
                    map.put("maskUid", info.getMaskUid());
                    map.put("mac", DeviceInfo.getWifiMac());
                    map.put("userIp", info.getUserIp());
                    map.put("platform", info.getPlatform());
                    map.put("terminal", "141007");
                    map.put("callbackUrl", "http://www.cashier.example");
                    map.put("userName", info.getNickName());
                    map.put("cpsId", info.getCPS_no());
                    map.put("packageName", info.getFrom());
                    map.put("packageNameExt", info.getFromExt());
                    map.put("txTransmit", info.getProps().get("tx_transmit"));
                    map.put("spuNo", info.getCode_no());
                    return map;
                }

                @Override
                public void onSuccess(String result) {
                    if (activity != null && !activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    // A blank body such as "   " counts as invalid, and the method stops before
                    // parsing.
                    if (TextUtils.isEmpty(result) || "".equals(result.trim())) {
                        callback.onInvalidResponse(7002);
                        return;
                    }

                    try {
                        CommonResponse<CashierInfo> cashierData = JSON.parseObject(result, new TypeReference<CommonResponse<CashierInfo>>() {
                        });
                        // Success here means code 0; code 0 with a template list, even an empty
                        // one, goes to onSuccess.
                        if (cashierData.getCode() == 0) {
                            CashierInfo cashierInfo = cashierData.getData();
                            if (cashierInfo != null) {
                                if (cashierInfo.getTemplateInfos() == null) {
                                    callback.onNoTemplate(7002);
                                } else {
                                    callback.onSuccess(cashierInfo);
                                }
                            }
                        } else {
                            callback.onServerError(7004);
                        }
                    } catch (Exception e) {
                        // Exceptions thrown by the callback methods inside the try also land here,
                        // so an onSuccess that throws is reported as onParseError(7003).
                        e.printStackTrace();
                        callback.onParseError(7003);
                    }
                }

                @Override
                public void onFailure(String result) {
                    if (activity != null && !activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    // Only a failure whose message equals the toast text is treated as lost
                    // network: the toast is shown and the activity finished with no callback. Any
                    // other message, including null, gives onNetworkError(7001).
                    if (!TextUtils.isEmpty(result) && result.equals("网络异常")) {
                        try {
                            ToastUtils.showToast(activity, "网络异常");
                            activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        callback.onNetworkError(7001);
                    }
                }
            });
        }
    }
    /**
     * Same flow as loadCashier, but the request also asks for the checkout_popularization
     * position, and the reply is a CommonAgency wrapper whose status must be 1.
     */
    public void loadPromotionCashier(final Activity activity, final BurrowInfo info, final CashierCallback callback) {
        if(!NetworkChecker.isNetworkAvailable(activity)) {
            try{
                ToastUtils.showToast(activity, "网络异常");
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
        final LoadingDialog dialog = new LoadingDialog(activity);

        ApiClient.getInstance(activity, info.getCode_no()).requestPromotion(new RequestCallback(){

            @Override
            public void onStart() {
                if (!activity.isFinishing()) {
                    dialog.showLoading();
                }
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("packagename", info.getFrom());
                map.put("maskUid", info.getMaskUid());
                map.put("mac", DeviceInfo.getWifiMac());
                map.put("userIp", info.getUserIp());
                map.put("platform", info.getPlatform());
                map.put("terminal", "141007");
                map.put("callbackUrl", "http://www.cashier.example");
                map.put("userName", info.getNickName());
                map.put("cpsId", info.getCPS_no());
                map.put("packageName", info.getFrom());
                map.put("packageNameExt", info.getFromExt());
                map.put("txTransmit", info.getProps().get("tx_transmit"));
                map.put("spuNo", info.getCode_no());
                map.put("posIds", "checkout_popularization");
                return map;
            }

            @Override
            public void onSuccess(String result) {
                if (activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (TextUtils.isEmpty(result) || "".equals(result.trim())) {
                    callback.onInvalidResponse(7002);
                    return;
                }
                try {
                    CommonAgency<CashierPromtion> cashierData = JSON.parseObject(result, new TypeReference<CommonAgency<CashierPromtion>>() {});
                    // Status 1, an outer payload and an inner CashierInfo are all required;
                    // otherwise the result is onServerError(7004).
                    if (cashierData.getStatus() == 1 && cashierData.getData() != null && cashierData.getData().getData() != null) {
                        List<StargazerPromotion> promotionList = cashierData.getData().getPromotions();
                        CashierInfo cashierInfo = cashierData.getData().getData();
                        CmsData cms = cashierData.getData().getCmsData();
                        if (cashierInfo != null) {
                            if (cashierInfo.getTemplateInfos() == null) {
                                callback.onNoTemplate(7002);
                            } else {
                                // Only the first promotion is kept: with three returned, index 0
                                // is attached and the other two are dropped.
                                if(promotionList != null && promotionList.size() > 0){
                                    cashierInfo.setPromotion(promotionList.get(0));
                                }
                                // CMS data is attached only when present; otherwise the field
                                // stays as parsed.
                                if(cms != null){
                                    cashierInfo.setCmsData(cms);
                                }
                                callback.onSuccess(cashierInfo);
                            }
                        } else {
                            // Uses 7006, distinct from the 7004 used when the status check fails.
                            callback.onServerError(7006);
                        }
                    }else {
                        callback.onServerError(7004);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onParseError(7003);
                }
            }

            @Override
            public void onFailure(String result) {
                if (activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (!TextUtils.isEmpty(result) && result.equals("网络异常")) {
                    try {
                        ToastUtils.showToast(activity, "网络异常");
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onNetworkError(7001);
                }
            }
        });
    }
    }

    /**
     * 收银台加载回调接口
     */
    public interface CashierCallback {
        /**
         * Only onSuccess carries data; each of the other methods receives one of the numeric codes
         * chosen above.
         */
        void onSuccess(CashierInfo cashierInfo);
        void onNetworkError(int errorCode);
        void onParseError(int errorCode);
        void onServerError(int errorCode);
        void onNoTemplate(int errorCode);
        void onInvalidResponse(int errorCode);
    }
}
