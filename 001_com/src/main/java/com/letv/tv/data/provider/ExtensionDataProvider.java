/*
 * Fetches extension info over HTTP and caches the first model of the reply, handing that model's
 * info list to one registered callback. getExtensionData stores the caller's callback, then either
 * replays the cached result when the state is REQUEST_END_STATE or marks a request as started and
 * fires a new request. The request callback, built once in the constructor, updates the state, the
 * cached model and the last code, message and error code, then calls notifyChannelCallback. Only
 * the most recently passed callback is notified, and the shared instance comes from getInstance.
 */
package com.letv.tv.data.provider;

import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.model.ExtensionInfo;
import com.letv.tv.http.model.ExtensionModel;
import com.letv.tv.http.parameter.ExtensionParameter;
import com.letv.tv.http.request.ExtensionInfoRequst;

import java.util.ArrayList;
import java.util.List;

public class ExtensionDataProvider {

    /**
     * Lazily created shared instance; getInstance is synchronized so concurrent first calls still
     * create only one.
     */
    private static ExtensionDataProvider sDataProvider;

    private static final int REQUEST_INIT_STATE = 0;
    private static final int REQUEST_START_STATE = 1;
    private static final int REQUEST_END_STATE = 2;
    private static final int REQUEST_ERROR_STATE = 3;

    private ExtensionInfoRequst mExtensionInfoRequst;
    private RequestDataCallback mRequestDataCallback;
    private RequestParams2 mExtensionParameter;
    private ExtensionModel mExtensionModel;
    /**
     * Only REQUEST_END_STATE is tested, and it lets getExtensionData answer from the cache instead
     * of requesting again; every other state leads to a new request.
     */
    private int mRequstState = REQUEST_INIT_STATE;

    // 请求结果参数
    private int mChannelRequestCode;
    private String mChannelRequestMsg;
    private String mChannelRequestErrorCode;

    private ExtensionDataProvider() {
        initData();
    }

    public static synchronized ExtensionDataProvider getInstance() {
        if (sDataProvider == null) {
            sDataProvider = new ExtensionDataProvider();
        }
        return sDataProvider;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mExtensionInfoRequst = new ExtensionInfoRequst(ContextProvider.getApplicationContext(), new TaskCallBack() {

            @Override
            public void callback(int code, String msg, String errorCode, Object obj) {
                Logger.d("ExtensionDataProvider", "ExtensionDataProvider getData:code is " + code + ", msg is " + msg);
                // Only the first element of a non-empty data list is kept; a reply with code 0 but
                // null or empty data leaves both the state and the model as they were.
                if (code == 0 && obj != null) {
                    @SuppressWarnings("unchecked")
                    CommonListResponse<ExtensionModel> response = (CommonListResponse<ExtensionModel>) obj;
                    if (response.getData() != null && response.getData().size() > 0) {
                        mExtensionModel = response.getData().get(0);
                        setRequstState(REQUEST_END_STATE);
                    }
                } else {
                    setRequstState(REQUEST_ERROR_STATE);
                }
                // Stored whatever the outcome, so a later replay reports the same code and message
                // as the reply that filled the cache.
                mChannelRequestCode = code;
                mChannelRequestMsg = msg;
                mChannelRequestErrorCode = errorCode;
                notifyChannelCallback();
            }
        });

        // Parameters are built once here and reused for every request.
        mExtensionParameter = new ExtensionParameter().combineParams();
    }

    /**
     * 请求资源数据
     */
    public void requestExtensionData() {
        mExtensionInfoRequst.execute(mExtensionParameter, false);
    }

    /**
     * 业务层获取资源数据
     */
    public void getExtensionData(RequestDataCallback requestDataCallback) {
        if (requestDataCallback == null) {
            return;
        }
        // Replaces any earlier callback, so a request already in flight reports to the newest
        // caller only.
        mRequestDataCallback = requestDataCallback;
        if (mRequstState == REQUEST_END_STATE) {
            notifyChannelCallback();
        } else {
            setRequstState(REQUEST_START_STATE);
            requestExtensionData();
        }
    }

    private void notifyChannelCallback() {
        if (mRequestDataCallback != null) {
            // A new list on each call, so the receiver gets its own list holding the model's
            // entries, or an empty list while no model has arrived.
            List<ExtensionInfo> list = new ArrayList<>();
            if (mExtensionModel != null && mExtensionModel.getDataList() != null) {
                list.addAll(mExtensionModel.getDataList());
            }
            mRequestDataCallback.callback(mChannelRequestCode, mChannelRequestMsg, mChannelRequestErrorCode, list);
        }
    }

    private synchronized void setRequstState(int requstState) {
        mRequstState = requstState;
    }

    public interface RequestDataCallback {
        void callback(int code, String msg, String errorCode, List<ExtensionInfo> values);
    }
}
