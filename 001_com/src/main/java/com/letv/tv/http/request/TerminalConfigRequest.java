/*
 * Fetches the terminal configuration and decodes it into a CommonResponse holding a
 * TerminalConfigModel. A stored boolean chooses between an explicit common domain and the
 * builder's default host. Before decoding, parse logs the raw body several times at info level:
 * whole, from the deviceConfig key onward when that key appears, and in three slices.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.core.utils.AppConfig;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.config.TerminalConfigModel;

public class TerminalConfigRequest extends LetvHttpCommonRequest<TerminalConfigModel> {

    public TerminalConfigRequest(Context context, TaskCallBack callback){
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // The flag defaults to true when it was never stored. In that case the request goes to
        // AppConfig.getHttpCommonDomain() with the number 8194.
        boolean isDefaultHttpDemain = SharedPreferencesManager.getBoolean("config_default_http_demain", true);
        if (isDefaultHttpDemain) {
            return new CommonUrlBuilder(AppConfig.getHttpCommonDomain(), "/iptv/api/new/terminal/config.json", builder, 8194);
        } else {
            // Same path, but with no domain or number, so the host comes from CommonUrlBuilder's
            // two-argument form.
            return new CommonUrlBuilder("/iptv/api/new/terminal/config.json",builder);
        }
    }

    @Override
    protected LetvBaseBean<TerminalConfigModel> parse(String result) {
        Logger.i("LetvHttp", "config data: " + result);
        // Prints the body from the first deviceConfig occurrence to its end, so that section
        // appears in its own log line.
        if(result.contains("deviceConfig")) {
            Logger.i("LetvHttp", "config data: " + result.substring(result.indexOf("deviceConfig")));
        }
        // The slice bounds use integer division. For a 10-character body, length/3 is 3, giving
        // slices at indices 0 to 2, 4 to 5 and 7 to 9.
        Logger.i("LetvHttp", "config data no deviceConfig: " + result.substring(0, result.length() / 3));
        Logger.i("LetvHttp", "config data no deviceConfig: " + result.substring(result.length() / 3 + 1, result.length() / 3 * 2));
        Logger.i("LetvHttp", "config data no deviceConfig: " + result.substring(result.length() / 3 * 2 + 1));
        // Decoding happens only after all the log lines, so every slice is logged even if fastjson
        // then throws.
        return JSON.parseObject(result, new TypeReference<CommonResponse<TerminalConfigModel>>() {});
    }
}
