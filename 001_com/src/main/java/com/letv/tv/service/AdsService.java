/*
 * Fetches startup ad data with a server request and caches the ad pictures on disk. onStartCommand
 * starts the request. On success its callback stores the loading-picture string in StartUtils and
 * hands the picture list to a single background thread. That thread empties the "letvads" folder
 * and the old jump preferences, then downloads each picture using its list index as the file name
 * and records its jump address under the same index. Each download is written to a ".bak" file and
 * renamed when complete. A second pair of methods does the same for one pre-play loading image, in
 * a directory that StartUtils supplies.
 */
package com.letv.tv.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DomainNewUtils;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.IOUtils;
import com.letv.core.thread.ThreadUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.http.model.AdvertisementPicture;
import com.letv.tv.http.model.StartupAdResponse;
import com.letv.tv.http.parameter.AdsPictureParameter;
import com.letv.tv.http.request.AdsPictureRequest;
import com.letv.tv.start.utils.StartUtils;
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

public class AdsService extends Service {
    private static final String TAG = "AdsService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getAdDatas();
        // Each start command sends a new request; START_NOT_STICKY means the system does not
        // restart the service on its own if it is killed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void getAdDatas() {
        AdsPictureRequest request = new AdsPictureRequest(this, new TaskCallBack() {

            @Override
            public void callback(int flag, String message, String result, Object object) {
                Logger.i("AdsService", "AdsPictureRequest code = " + flag);
                // A flag of 0 counts as success. Any other flag, or a null result object, returns
                // here: nothing is saved and stopSelf is not reached on this path.
                if (flag != 0 || object == null) {
                    return;
                }
                @SuppressWarnings("unchecked")
                CommonResponse<StartupAdResponse> response = (CommonResponse<StartupAdResponse>) object;
                StartupAdResponse data = response.getData();
                if (data == null) {
                    return;
                }
                final List<AdvertisementPicture> pictures = data.getItems();
                // The loading-picture value is published here on the callback's thread, before any
                // picture has been downloaded.
                StartUtils.loadingPicStr = data.getLoadingPic();

                Logger.i("AdsService", "loadingPicStr: " + StartUtils.loadingPicStr+", pictures: "+pictures);
                // The downloads in savePictures do blocking network and file I/O, so they run on a
                // separate thread.
                ThreadUtils.startRunInSingleThread(new Runnable() {

                    @Override
                    public void run() {
                        savePictures(pictures);
                    }
                });
            }
        });
        request.execute(new AdsPictureParameter().combineParams(), false);
    }

    private void savePictures(List<AdvertisementPicture> pictures) {
        try {
            File letvUpdateDir;

            // The external cache directory is used only when external storage is mounted;
            // otherwise the app's internal files directory is used.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                letvUpdateDir = FileUtils.getExternalCacheDir(this);
            } else {
                letvUpdateDir = getFilesDir();
            }
            File letvadsDir = new File(letvUpdateDir, "letvads");
            if (!letvadsDir.exists()) {
                letvadsDir.mkdirs();
            }
            // 首先清空原有广告文件夹下的内容
            File[] dirs = letvadsDir.listFiles();
            // Each file directly inside the ads folder is deleted, including any leftover ".bak"
            // file, so a new list never mixes with pictures from an older one.
            for (File delFile : dirs) {
                delFile.delete();
            }
            // 清空之前广告的跳转地址
            StartUtils.clearLocalAdJumpPref();

            if (pictures != null) {
                // The list index is both the file name and the jump preference key. For example,
                // the third picture is saved as file "2" and its jump is stored under key "2". The
                // jump is stored even if that picture's download wrote nothing.
                for (int index = 0, size = pictures.size(); index < size; index++) {
                    AdvertisementPicture picture = pictures.get(index);
                    // 下载图片并保存到本地
                    saveAdPic(index, picture.getImg(), letvadsDir);
                    // 保存图片的跳转地址到本地
                    StartUtils.putLocalAdJump(String.valueOf(index), picture.getJump());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Running stopSelf in finally ends the service after the save pass, even when an
            // exception escaped the loop.
            stopSelf();
        }
    }

    private void saveAdPic(final int index, String adUrl, File adDir) {
        // With a null or empty URL no file is written, so that index has a jump entry but no
        // picture.
        if (adUrl == null || adUrl.equals("")) {
            return;
        }
        // The URL's domain is rewritten only when BroadcastIdHelper reports an effective platform.
        if (BroadcastIdHelper.isEffectivePlatform()) {
            adUrl = DomainNewUtils.urlDomainReplace(adUrl);
        }
        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            long now = System.currentTimeMillis();
            URL url = new URL(adUrl);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setDoInput(true);
            httpConnection.connect();
            int responseCode = httpConnection.getResponseCode();
            // On any status other than 200 nothing is written. The earlier file for this index was
            // already deleted, so the slot stays empty.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = httpConnection.getInputStream();
                byte[] cache = new byte[1024];
                int flag;
                // Writing to "<index>.bak" first keeps a half-downloaded picture from ever sitting
                // under the final name that readers use.
                File bakFile = new File(adDir, index + ".bak");
                fos = new FileOutputStream(bakFile);
                // read returns -1 at end of stream, which ends the loop. Each chunk of up to 1024
                // bytes is flushed as it is written.
                while ((flag = is.read(cache)) > 0) {
                    fos.write(cache, 0, flag);
                    fos.flush();
                }
                File newfile = new File(adDir, index + "");
                // The final name is simply the index, with no extension, such as "0".
                bakFile.renameTo(newfile);
            }
            httpConnection.disconnect();
            Logger.i(TAG, "download advertisement picture time = " + (System.currentTimeMillis() - now) + "  adUrl = " + adUrl);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, so a failed read or write still releases them.
            IOUtils.closeStream(fos);
            IOUtils.closeStream(is);
        }
    }
    
    /**
     * 保存播放前加载图片到本地
     *
     * @param adUrl
     */
    private void savePreplayLoadingPictures(String adUrl) {
        try {
            Context context =ContextProvider.getApplicationContext();
            File dir = StartUtils.getPreplayLoadingPicturesDir(context);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The directory is published in a static field of StartUtils so other code can find
            // the pre-play picture.
            StartUtils.replayLoadingPicturesDir = dir;
            // 先清空图片再重新下载
            File[] dirs = dir.listFiles();
            for (File delFile : dirs) {
                delFile.delete();
            }
            // 清空跳转地址
            StartUtils.clearLocalAdJumpPref();
            // 下载图片并保存到本地
            if (adUrl != null) {
                // The single pre-play image always uses the fixed name "preplayLoadingImage", so
                // each download replaces the previous one.
                savePreplayLoadingAdPic("preplayLoadingImage", adUrl, dir);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // As in savePictures, the service is stopped whether or not the download succeeded.
            stopSelf();
        }
    }

    /**
     * Works like saveAdPic but takes the file name from its caller instead of an index. It uses
     * the same ".bak" file and rename step, writing "preplayLoadingImage.bak" first.
     */
    private void savePreplayLoadingAdPic(String fileName, String adUrl, File adDir) {
        if (adUrl == null || adUrl.equals("")) {
            return;
        }
        if (BroadcastIdHelper.isEffectivePlatform()) {
            adUrl = DomainNewUtils.urlDomainReplace(adUrl);
        }
        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            long now = System.currentTimeMillis();
            URL url = new URL(adUrl);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setDoInput(true);
            httpConnection.connect();
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = httpConnection.getInputStream();
                byte[] cache = new byte[1024];
                int flag;
                File bakFile = new File(adDir, fileName + ".bak");
                fos = new FileOutputStream(bakFile);
                while ((flag = is.read(cache)) > 0) {
                    fos.write(cache, 0, flag);
                    fos.flush();
                }
                File newfile = new File(adDir, fileName + "");
                bakFile.renameTo(newfile);
            }
            httpConnection.disconnect();
            Logger.i(TAG, "download advertisement picture time = " + (System.currentTimeMillis() - now) + "  adUrl = " + adUrl);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeStream(fos);
            IOUtils.closeStream(is);
        }
    }

}
