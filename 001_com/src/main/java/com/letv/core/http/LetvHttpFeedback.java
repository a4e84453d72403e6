/*
 * Runs user-feedback requests on a background thread and reports each outcome through the
 * TaskCallBack given at construction. getErrorNo sends a GET built from the method and parameters
 * and passes back the response. pushFeedbackLog posts a multipart form with the feedback text, a
 * fixed type, a unique id and each available log file. Callbacks use 1 when a response came back
 * and 0 when the request failed, with a message or the response as the second argument.
 */
package com.letv.core.http;

import com.letv.core.http.builder.HttpStaticUrlBuilder;
import com.letv.core.http.core.LetvHttpHandler;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.utils.AppConfigUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 日志上传
 */
public class LetvHttpFeedback {

    private final String tag = "Feedback";
    private final TaskCallBack taskCallBack;

    public LetvHttpFeedback(TaskCallBack taskCallBack){
        this.taskCallBack = taskCallBack;
    }

    /**
     * 提交反馈前，获取错误码
     * @param method
     * @param parameter
     */
    public void getErrorNo(final String method, final LetvBaseParameter parameter) {
        // The callback runs on this worker thread, not on the caller's thread.
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                String url = "https://feedback.video-service.example";
                HttpStaticUrlBuilder httpStaticUrlBuilder = new HttpStaticUrlBuilder(url, method, parameter);
                LetvHttpHandler httpHandler = new LetvHttpHandler();
                String httpUrl = httpStaticUrlBuilder.buildUrl();

                Logger.print(HttpConstants.LOG, httpUrl);

				LetvHttpHandler.ResponseResult responseResult = null;
				try {
					// An IOException leaves responseResult null, which is reported below with code
					// 0 and a fixed message.
					responseResult = httpHandler.doGet(httpUrl, null, HttpConstants.CONNECT_TIMEOUT, HttpConstants.READ_TIMEOUT, false, null, null, null,0,null, AppConfigUtils.getUserAgent());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (responseResult != null) {
					// Code 1 means only that a response arrived; its content is passed back
					// without checks.
					taskCallBack.callback(1, responseResult.getResponse(), null, null);
                } else {
					taskCallBack.callback(0, "获取错误码失败", null, null);
                }
            }
        });
    }

    /**
     * 推送日志
     */
    public void pushFeedbackLog(final String method, final LetvBaseParameter parameter, final String data, final String uniq){

        // Checked before starting the thread, so a missing log map is reported right away on the
        // caller's thread with code 0.
        final HashMap<String, String> logFils = Logger.getLogFils();
        if(logFils == null){
			taskCallBack.callback(0, "日志文件不存在，请您先去操作复现问题后再上传日志.", null, null);
            return;
        }

        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                String url = "https://feedback.video-service.example";
                HttpStaticUrlBuilder httpStaticUrlBuilder = new HttpStaticUrlBuilder(url, method, parameter);

                String httpUrl = httpStaticUrlBuilder.buildUrl();

                Logger.print(tag, httpUrl);

                OkHttpClient client = new OkHttpClient().newBuilder().build();
                MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
                requestBody.addFormDataPart("data", data);
                requestBody.addFormDataPart("type", "1");
                requestBody.addFormDataPart("uniq", uniq);

                // 写入文件地址
                for (Map.Entry<String, String> entry : logFils.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    if(value != null){
                        requestBody.addFormDataPart("log[]", key, RequestBody.create(MediaType.parse("application/octet-stream"),
                                new File(value)));
                    }
                }
                Request request = new Request.Builder()
                        .url(httpUrl)
                        .method("POST", requestBody.build())
                        .build();

                Response response = null;

                try {
                    // execute blocks this worker thread until the upload finishes. An IOException
                    // leaves response null and leads to code 0.
                    response = client.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (response != null) {
                    // Any reply, including a non-200 status, is reported with code 1; only the
                    // message text differs.
                    if(response.code() == HttpURLConnection.HTTP_OK){
						taskCallBack.callback(1, "日志提交成功，我们会尽快查看您的反馈", null, null);
                    }else{
						taskCallBack.callback(1, response.message(), null, null);
                    }
                }else{
					taskCallBack.callback(0, "日志文件上传失败", null, null);
                }
            }
        });
    }
}
