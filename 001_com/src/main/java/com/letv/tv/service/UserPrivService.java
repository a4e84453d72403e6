/*
 * Downloads user-privilege pictures into a local cache folder each time the service is started.
 * onStartCommand fires an asynchronous UserPrivPictureRequest, and a successful callback hands the
 * returned picture list to a single background thread. That thread picks external cache or
 * internal files storage, empties the letvuserpriv folder, then downloads two images per entry.
 * Each image is written to a .bak temp file and renamed to its numeric index once the stream ends.
 * The service calls stopSelf when savePictures finishes, whether or not it threw.
 */
package com.letv.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.DomainNewUtils;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.IOUtils;
import com.letv.core.thread.ThreadUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.http.model.StartupUserPrivResponse;
import com.letv.tv.http.model.UserPrivilegePicture;
import com.letv.tv.http.parameter.UserPrivPictureParameter;
import com.letv.tv.http.request.UserPrivPictureRequest;
import com.letv.tv.verticaldetail.platform.BroadcastIdHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class UserPrivService extends Service {
    private static final String TAG = "UserPrivService";

    /**
     * Each start triggers a fresh download; START_NOT_STICKY means the system does not recreate
     * the service after killing it unless new start intents are pending.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getAdDatas();
        return Service.START_NOT_STICKY;
    }

    /**
     * Started-only service; binding is not supported, so null is returned.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only code 0 with a non-null response and non-null data leads to saving; any other outcome
     * just logs the code.
     */
    private void getAdDatas() {
        UserPrivPictureRequest request = new UserPrivPictureRequest(this, new TaskCallBack() {

            @Override
            public void callback(int code, String Url, String retryUrl, Object result) {
                Logger.i(TAG, "UserPrivPictureRequest code = " + code);
                if (code == 0) {
                    if (result != null) {
                        StartupUserPrivResponse data = (StartupUserPrivResponse) ((CommonResponse) result).getData();
                        if (data != null) {
                            final List<UserPrivilegePicture> pictures = data.getDataList();
                            // Disk and network work moves off the callback thread; the list is
                            // captured as a final local so the runnable can reach it.
                            ThreadUtils.startRunInSingleThread(new Runnable() {
                                @Override
                                public void run() {
                                    savePictures(pictures);
                                }
                            });
                        }
                    }
                }
            }

        });
        request.execute(new UserPrivPictureParameter().combineParams(), false);
    }

    /**
     * Runs on the background thread, and the finally block ends the service even after an
     * exception.
     */
    private void savePictures(List<UserPrivilegePicture> dataList) {
        File dir;
        try {
            String state = Environment.getExternalStorageState();
            // Falls back to internal app storage when external storage is not mounted.
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                dir = getFilesDir();
            } else {
                dir = FileUtils.getExternalCacheDir(this);
            }
            File file = new File(dir, "letvuserpriv");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Existing files are wiped first, so pictures from an earlier run, including leftover
            // .bak temp files, do not linger beside the new set.
            File[] files = file.listFiles();
            for (File file2 : files) {
                file2.delete();
            }
            if (dataList != null) {
                int size = dataList.size();
                // Each entry owns two slots: img goes to index 2i and pic1 to 2i+1, so entry 0
                // yields files 0 and 1, and entry 3 yields 6 and 7.
                for (int i = 0; i < size; i++) {
                    UserPrivilegePicture userPrivilegePicture = dataList.get(i);
                    saveAdPic(i * 2, userPrivilegePicture.getImg(), file);
                    saveAdPic(i * 2 + 1, userPrivilegePicture.getPic1(), file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            stopSelf();
        }
    }

    /**
     * Null or empty URLs are skipped, leaving that index absent from the folder; on effective
     * platforms the URL domain is rewritten before connecting.
     */
    private void saveAdPic(int index, String adUrl, File dir) {
        if (adUrl == null || adUrl.equals("")) {
            return;
        }
        if (BroadcastIdHelper.isEffectivePlatform()) {
            adUrl = DomainNewUtils.urlDomainReplace(adUrl);
        }
        InputStream is = null;
        FileOutputStream out = null;
        try {
            long startTime = System.currentTimeMillis();
            URL imageUrl = new URL(adUrl);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            // Only an HTTP 200 response is saved; any other code leaves no file for that index.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                byte[] bytes = new byte[1024];
                int hasRead = 0;
                // Writing to index.bak and renaming only after the read loop means a file named,
                // say, 5 appears only for a finished download; an exception mid-read leaves just
                // the .bak.
                File temp = new File(dir, index + ".bak");
                out = new FileOutputStream(temp);
                while ((hasRead = is.read(bytes)) > 0) {
                    out.write(bytes, 0, hasRead);
                    out.flush();
                }
                temp.renameTo(new File(dir, index + ""));
            }
            conn.disconnect();
            Logger.i(TAG, "download userpriv picture time = " + (System.currentTimeMillis() - startTime) + "  adUrl = " + adUrl);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, whichever exception was caught.
            IOUtils.closeStream(out);
            IOUtils.closeStream(is);
        }

    }
}
