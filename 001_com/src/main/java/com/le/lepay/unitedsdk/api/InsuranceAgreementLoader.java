/*
 * Fetches an agreement text block and keeps it in the singleton for later calls. loadAgreement
 * answers from the cache when the cached block has a short description. Otherwise it requests the
 * protocol with a fixed id and a random _random value. On a code-200 response with at least one
 * block, it caches the first block and delivers it.
 */
package com.le.lepay.unitedsdk.api;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.le.lepay.unitedsdk.config.LePay;
import com.le.lepay.unitedsdk.http.HttpClient.RequestCallback;
import com.le.lepay.unitedsdk.model.BurrowInfo;
import com.le.lepay.unitedsdk.model.CommonResponse;
import com.le.lepay.unitedsdk.model.InsuranceAgreementModel;
import com.le.lepay.unitedsdk.model.Procotol;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 协议加载器
 * 负责加载并缓存协议内容
 */
public class InsuranceAgreementLoader {

    private static InsuranceAgreementLoader instance = new InsuranceAgreementLoader();
    /**
     * Holds the first block of the last good response and stays null until one arrives.
     */
    private Procotol.ProcotolContent protocolContent = null;
    private InsuranceAgreementModel.Agreement agreement = null;
    /**
     * Set false when a request starts and true once a block is cached.
     */
    private boolean loaded = false;

    private InsuranceAgreementLoader() {
    }

    public static InsuranceAgreementLoader getInstance() {
        return instance;
    }

    public void loadAgreement(final Activity activity, final BurrowInfo info, final ProtocolCallback callback) {
        // A cached block without a short description is fetched again rather than returned.
        if(protocolContent != null && protocolContent.getShorDesc() != null){
            callback.onAgreementLoaded(protocolContent);
        }else {
            loaded = false;
            String channelId = LePay.getInstance().getConfig().channelId;
            // The channel id "letv" is sent as an empty string; other ids pass through unchanged.
            channelId = "letv".equals(channelId)? "" : channelId;
            ApiClient.getInstance(activity, info.getCode_no()).requestProtocol(new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) {
                    // Empty data, a code other than 200, an empty block list, a JSON error or a
                    // failure all end without calling the callback, so the caller must not wait on
                    // it.
                    if (TextUtils.isEmpty(data) || "".equals(data.trim())) {
                        return;
                    }
                    try {
                        CommonResponse<Procotol> procotolCommonResponse = JSON.parseObject(data, new TypeReference<CommonResponse<Procotol>>() {
                        });

                        // This endpoint signals success with 200, unlike the code 0 that the
                        // cashier and order requests check.
                        if (procotolCommonResponse.getCode() == 200) {
                            Procotol procotol = procotolCommonResponse.getData();
                            List<Procotol.ProcotolContent> list = procotol.getBlockContent();

                            if (list != null && list.size() > 0) {
                                loaded = true;
                                // Only the first block is kept and delivered.
                                protocolContent = list.get(0);
                                callback.onAgreementLoaded(protocolContent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", "2000454");
                    // Math.random yields a new value on each call, so consecutive requests almost
                    // surely carry different parameters.
                    params.put("_random",  String.valueOf(Math.random()));
                    return params;
                }

                @Override
                public void onFailure(String result) {
                }
            }, channelId);
        }
    }

    public interface ProtocolCallback {
        /**
         * 协议加载完成后的回调函数
         */
        void onAgreementLoaded(Procotol.ProcotolContent agreement);
    }
}
