package com.lecloud.uploadservice;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one file with form fields to the server as multipart/form-data, on a thread of its own,
 * and tells the listener how it went. Error codes: 1 the file is missing, 2 the request failed,
 * 3 the server refused it.
 */
public class MultipartUploadRequest {
    /**
     * One client is shared by all uploads, so they share its connection pool.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    protected final UploadInfo uploadInfo;
    protected final String serverUrl;
    protected UploadStatusListener listener;
    private volatile Call mCall;
    private volatile boolean mCancelled;

    public MultipartUploadRequest(String uploadId, String serverUrl) {
        // A null id gets a random UUID. The id keys the upload in UploadService and in every
        // callback.
        this.uploadInfo = new UploadInfo(uploadId != null ? uploadId : UUID.randomUUID().toString());
        this.serverUrl = serverUrl;
    }

    /**
     * Must be set before startUpload to hear error 1, which is reported at once on the calling
     * thread.
     */
    public void setUploadStatusListener(UploadStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the upload and returns its id; a missing file gives null and error 1.
     */
    public String startUpload(final String filePath, final String fileName, final Map<String, String> params) {
        final String id = uploadInfo.getId();
        final File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            if (listener != null) {
                listener.onError(id, 1, "no file to upload: " + filePath);
            }
            return null;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value is sent as an empty field.
                body.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        // The file part always goes out as application/zip, whatever fileName says.
        body.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/zip"), file));
        // The call exists before the upload is registered, so a stopUpload right after this
        // cancels it even before the thread runs.
        mCall = sClient.newCall(new Request.Builder().url(serverUrl).post(body.build()).build());
        UploadService.add(this);
        // All later callbacks come on this thread, not the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(id);
            }
        }, "upload-" + id).start();
        return id;
    }

    private void execute(String id) {
        if (listener != null) {
            // Progress is only reported as 0 here and as 100 on success.
            listener.onProgress(id, 0);
        }
        // try-with-resources closes the response on every path.
        try (Response response = mCall.execute()) {
            String text = response.body() == null ? "" : response.body().string();
            // The body is read before the status check. A non-2xx status ends the upload with
            // error 3.
            if (!response.isSuccessful()) {
                notifyError(id, 3, "server answered " + response.code());
                return;
            }
            if (listener != null) {
                listener.onProgress(id, 100);
                // Completion is reported whether or not the answer holds a help number.
                String helpNumber = helpNumber(text);
                if (helpNumber != null) {
                    listener.onGetHelpNumber(id, helpNumber);
                }
                listener.onCompleted(id);
            }
        } catch (IOException e) {
            // cancel sets mCancelled before cancelling the call, so a stopped upload's IOException
            // is reported as onCancelled, not error 2.
            if (mCancelled) {
                if (listener != null) {
                    listener.onCancelled(id);
                }
            } else {
                notifyError(id, 2, e.toString());
            }
        } finally {
            // The upload leaves the registry in every outcome.
            UploadService.remove(id);
        }
    }

    private static String helpNumber(String text) {
        try {
            // optString with a null default gives null for a missing key. A body that is not JSON
            // is caught below.
            String number = new JSONObject(text).optString("helpNumber", null);
            return number == null || number.length() == 0 ? null : number;
        } catch (Exception e) {
            return null;
        }
    }

    private void notifyError(String id, int code, String message) {
        if (listener != null) {
            listener.onError(id, code, message);
        }
    }

    void cancel() {
        mCancelled = true;
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
