/*
 * Wraps one HttpTransport bound to one URL: callers set parameters, run one request, then read
 * fields of its parsed JSON reply, and the getters return null when nothing was parsed or the key
 * is missing.
 */
package com.letv.core.account.task;

import com.letv.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class BaseRunner {
	private final static String TAG = BaseRunner.class.getSimpleName();

	protected HttpTransport transport;

    /**
     * 请求失败时用于替换域名的ip列表
     */
    private final List<String> mIpList = new ArrayList<String>();

    public BaseRunner(String url) {
        // The IP list is passed by reference, and the transport removes each IP as it retries with
        // it.
        transport = new HttpTransport(url, mIpList);
    }

    // post
    public void doContentTypePostWork(String postBody) {
        if (transport != null) {
            transport.doContentTypePost(postBody);
        }
    }

	protected void doGetWork(boolean needTk) {
		if (transport != null) {
			// getParamStr also stores the lang parameter, so this call must come before the
			// request or lang drops out of the query and the TK signature.
			Logger.print(TAG, "doGetWork, param string:" + transport.getParamStr());
			transport.setCheckTk(needTk);
			transport.doQRCodeLoginGet();
		}
	}

	public void setParams(String key, Object value) {
		transport.setParam(key, value);
	}

	public Boolean getResult() {
		return transport.getBooleanResponse("result");
	}

	public String getErrCode() {
		return transport.getStrResponse("errorCode");
	}

	public String getResponseStr() {
		return transport.getResponseStr();
	}

	public String getStrResponse(String key) {
		return transport.getStrResponse(key);
	}

	public Boolean getBooleanResponse(String key) {
		return transport.getBooleanResponse(key);
	}
}
