/*
 * Keeps a cached HTML page of injectable JS in step with the server. checkJsEnable reads the
 * cached version (0 when none is stored) and, on its first call only, asks the server for the
 * current JS. The callback rewrites the page when the server version is newer or the file is
 * missing, wrapping the code in a script tag and recording the new version. getJsFilePath gives
 * where the page is written in the app cache directory.
 */
package com.letv.leso.common.webplayer.tools;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.core.thread.ThreadUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.webplayer.http.GetJsVersionParameter;
import com.letv.leso.common.webplayer.http.GetJsVersionRequest;
import com.letv.leso.common.webplayer.model.JsApiModel;

import java.io.File;

public class LesoJsTool {

    private final String JS_NAME = "jscode_new.html";

    private static LesoJsTool mInstance;

    private boolean hasInit;

    private LesoJsTool() {
    }

    public static LesoJsTool getInstance() {
        if (mInstance == null) {
            synchronized (LesoJsTool.class) {
                if (mInstance == null)
                    mInstance = new LesoJsTool();
            }
        }
        return mInstance;
    }

    public void checkJsEnable() {
        if (!hasInit) {
            hasInit = true;
            int curVersion = SharedPreferencesManager.getInt("js_data_new", "js_version_new", 0);
            checkJsEnableFromNet(curVersion);
        }
    }

    private void checkJsEnableFromNet(final int cacheSn) {
        GetJsVersionParameter params = new GetJsVersionParameter();
        new GetJsVersionRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
            @Override
            public void callback(int statuscode, String message, String url, Object data) {
                // Failed or empty responses are ignored, so the existing file and stored version
                // stay as they were.
                if (statuscode == 0 && data != null) {
                    CommonResponse<JsApiModel> response = (CommonResponse<JsApiModel>) data;
                    JsApiModel jsApiModel = response.getData();
                    updateLocalJsData(cacheSn, jsApiModel);
                }
            }
        }).execute(params.combineParams(), false);
    }

    /**
     * The JS code replaces the single %s, landing inside a script element in the head of an
     * otherwise empty page.
     */
    private final String JS_TAB = "<!DOCTYPE html><html ><meta charset=\"UTF-8\"><head ><script type=\"text/javascript\">%s</script></head><body ></body></html>";

    private void updateLocalJsData(int cacheSn, JsApiModel jsApiModel) {
        if (jsApiModel != null && !StringUtils.equalsNull(jsApiModel.getJsCode())) {
            // Example: cached 3 and server 5 means a rewrite; cached 5 and server 5 rewrites only
            // if the file is gone.
            boolean needUpdate = cacheSn < jsApiModel.getVersion();
            // skip only when the cached version is current and the file is already there
            if (!(needUpdate || !FileUtils.isFileExist(ContextProvider.getApplicationContext(), JS_NAME))) {
                return;
            }
            String content = String.format(JS_TAB, jsApiModel.getJsCode());
            saveJsCodeToLocal(content);
            // The version is stored as soon as the write is queued, while the write itself runs
            // later on a background thread.
            SharedPreferencesManager.putInt("js_data_new", "js_version_new", jsApiModel.getVersion());
        }
    }

    public String getJsFilePath() {
        return ContextProvider.getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + JS_NAME;
    }

    private void saveJsCodeToLocal(final String jsCode) {
        if (!StringUtils.equalsNull(jsCode)) {
            // 写本地文件
            ThreadUtils.startRunInSingleThread(new Runnable() {
                @Override
                public void run() {
                    FileUtils.write(jsCode, getJsFilePath());
                }
            });
        }
    }
}
