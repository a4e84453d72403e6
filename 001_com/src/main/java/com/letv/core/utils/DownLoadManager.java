/*
 * Downloads one file over HTTP on a background thread and reports progress and a final status code
 * to a single registered callback on the main thread. downloadfile fetches one URL directly, while
 * the g3DownloadFile overloads first ask a G3DownloadUrlsRequest for a list of alternative
 * locations and then try them in order until one works. Both paths share writeInputStreamToCache,
 * which picks external or internal storage by free space and streams the body to disk. Status
 * travels through the shared mDownloadState field: each step calls setDownloadState before
 * downloadOver, and the posted runnable reads the field later, so that order matters.
 */
package com.letv.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.core.http.parameter.G3DownloadParameter;
import com.letv.core.http.request.G3DownloadUrlsRequest;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownLoadManager {
    /**
     * Used for both the connect and the read timeout, in milliseconds (10 seconds each).
     */
    private static final int TIME_OUT_CONSTANT = 10*1000;

	/**
	 * Bound to the main looper so every listener call runs on the UI thread, whichever thread
	 * triggers it.
	 */
	private static final Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
	/**
	 * Lazily created by getDownLoadManager; there is one instance per process.
	 */
	private static DownLoadManager manager;
	/**
	 * Kept so that a new direct download is dropped while the previous one is still alive.
	 */
	private DownloadFileThread mDownloadFileThread;
	/**
	 * Kept so that duplicate or overlapping mirror downloads can be rejected while this thread is
	 * alive.
	 */
	private G3DownloadFileThread mG3DownloadFileThread;
	/**
	 * Only the latest registered callback receives events; a new download call replaces it even
	 * while an earlier download is still running.
	 */
	private DownloadTaskCallBack mCallback;
	/**
	 * Read by downloadOver's posted runnable when it runs, not when it is posted, so a later
	 * setDownloadState in between changes what the listener receives.
	 */
	private int mDownloadState = DownloadTaskCallBack.DEFAULT_STATE;
	
	private DownLoadManager() {
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized DownLoadManager getDownLoadManager() {
		if (manager == null) {
			manager = new DownLoadManager();
		}
		return manager;
	}

	/**
	 * A null callback makes the call a no-op. With no network it reports NETWORK_ERROR at once.
	 * Otherwise a thread starts, unless a direct download is already alive, in which case nothing
	 * starts but the callback is still replaced.
	 */
	public void downloadfile(String url, String fileName, DownloadTaskCallBack callback) {
		if (callback == null) {
			return;
		}

		setDownloadTaskCallBack(callback);

		printLog("downloadfile fileName = " + fileName + "; url = " + url);
		if (!SystemUtil.isNetworkAvailable(ContextProvider.getApplicationContext())) {
			setDownloadState(DownloadTaskCallBack.NETWORK_ERROR);
			downloadOver(null);
		} else {
			startDownloadFileThread(url, fileName);
		}
	}

	/**
	 * Asks for the mirror list of url, and dealG3RequestResult starts the download when the
	 * request answers. An empty url reports DOWNLOAD_URL_EMPTY. If a live mirror thread already
	 * serves this url, the call returns without any report.
	 */
	public void g3DownloadFile(String url, final String fileName,DownloadTaskCallBack callback) {
		if (callback == null) {
			return;
		}

		setDownloadTaskCallBack(callback);

		if (!isValidateForParameter(url)) {
			return;
		}
		new G3DownloadUrlsRequest(ContextProvider.getApplicationContext(),new TaskCallBack() {
			@Override
			public void callback(int statusCode, String message, String result,Object obj) {
				dealG3RequestResult(statusCode, message, result, obj, url, fileName);
			}
		}, url).execute(new G3DownloadParameter().combineCommonParams(), false);
	}

	/**
	 * When domain or loopDomainIps counts as empty to StringUtils.equalsNull, this delegates to
	 * the two-argument overload. Otherwise it passes domain, loopDomainIps and isNeedIpLoop on to
	 * the request.
	 */
	public void g3DownloadFile(final String domain, final String loopDomainIps,final boolean isNeedIpLoop, final String url, final String fileName,DownloadTaskCallBack callback) {
		printLog("g3DownloadFile domain = " + domain+"  loopDomainIps = "+loopDomainIps +"  isNeedIpLoop = "+isNeedIpLoop+" url =  "+url+"  fileName = "+fileName);
		
		if (callback == null) {
			return;
		}
		
		if (StringUtils.equalsNull(domain) || StringUtils.equalsNull(loopDomainIps)) {
			g3DownloadFile(url, fileName, callback);
			return;
		}

		setDownloadTaskCallBack(callback);

		if (!isValidateForParameter(url)) {
			return;
		}
		new G3DownloadUrlsRequest(ContextProvider.getApplicationContext(),new TaskCallBack() {
			@Override
			public void callback(int statusCode, String message, String result,Object obj) {
				dealG3RequestResult(statusCode, message, result, obj, url, fileName);
			}
		}, domain, url, loopDomainIps, isNeedIpLoop).execute(new G3DownloadParameter().combineCommonParams(), false);
	}
	
	/**
	 * Returns true only for a non-empty url that no live mirror thread is already downloading. An
	 * empty or blank url sets DOWNLOAD_URL_EMPTY and posts downloadOver before returning false.
	 */
	private boolean isValidateForParameter(String url){
		boolean result = false;
		printLog("getG3DownloadUrls url = " + url);
		if (url == null || url.trim().length() == 0) {
			printLog("getG3DownloadUrls url is empty.");
			setDownloadState(DownloadTaskCallBack.DOWNLOAD_URL_EMPTY);
			downloadOver(null);
		} else {
			if (mG3DownloadFileThread == null||!mG3DownloadFileThread.isAlive()||!url.equals(mG3DownloadFileThread.getSrcUrl())) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * The mirror list is parsed only when statusCode is 0 and obj is non-null, and obj must then
	 * be a String. Network is checked again after the request. A missing list becomes just [url],
	 * so at least one address is always tried.
	 */
	private void dealG3RequestResult(int statusCode, String message,String result, Object obj, String url,String fileName) {
		printLog("G3DownloadUrlsRequest：code = " + statusCode + "  msg = "+ message +" errorCode = "+result);
		List<String> urls = null;
		if (statusCode == 0 && obj != null) {
			urls = parseG3Urls((String) obj, url);
		}
		
		if (!SystemUtil.isNetworkAvailable(ContextProvider.getApplicationContext())) {
			printLog("G3DownloadUrlsRequest,net is not available!");
			setDownloadState(DownloadTaskCallBack.NETWORK_ERROR);
			downloadOver(null);
		} else {
			if (urls == null) {
				printLog("G3DownloadUrlsRequest,g3 urls is null,use default url!");
				urls = new ArrayList<String>();
				urls.add(url);
			}
			printLog("G3DownloadUrlsRequest,urls = " + urls);
			startG3DownloadFileThread(url, urls,fileName);
		}
	}
	
	/**
	 * Starts a thread only when none of this kind is alive; otherwise the request is dropped
	 * without a callback.
	 */
	private void startG3DownloadFileThread(String url, List<String> urls,String fileName){
		if (mG3DownloadFileThread == null || !mG3DownloadFileThread.isAlive()) {
			Logger.print("DownLoadManager", "mG3DownloadFileThread is null or not alive");
			mG3DownloadFileThread = new G3DownloadFileThread(url, urls, fileName);
			mG3DownloadFileThread.start();
		}
	}
	
	/**
	 * Same rule as the mirror starter: a running direct download makes this a no-op.
	 */
	private void startDownloadFileThread(String url, String fileName){
		if (mDownloadFileThread == null || !mDownloadFileThread.isAlive()) {
			Logger.print("DownLoadManager", "mDownloadFileThread is null or not alive");
			mDownloadFileThread = new DownloadFileThread(url, fileName);
			mDownloadFileThread.start();
		}
	}
	
	/**
	 * Expects an object whose "nodelist" array holds objects with a "location" string, and returns
	 * them in array order. For example, {"nodelist":[{"location":"a"},{"location":"b"}]} gives [a,
	 * b]. Empty input, a parse error or no entries yields [srcUrl]. Entries read before a
	 * mid-array error are kept.
	 */
	private List<String> parseG3Urls(String sourceData, String srcUrl) {
		printLog("parseG3Urls:sourceData = " + sourceData);
		List<String> result = new ArrayList<String>();
		if (sourceData == null || sourceData.trim().length() == 0) {
			result.add(srcUrl);
			return result;
		}
		try {
			JSONObject json = new JSONObject(sourceData);
			JSONArray arr = json.getJSONArray("nodelist");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject entry = (JSONObject) arr.get(i);
				result.add(entry.getString("location"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (result.size() == 0) {
			result.add(srcUrl);
		}

		return result;
	}

	/**
	 * Sets the timeouts but does not connect; the request goes out on the first call that needs
	 * the response, such as getContentLength.
	 */
	public HttpURLConnection getHttpURLConnection(String urlStr)throws IOException{
		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(TIME_OUT_CONSTANT);
		conn.setReadTimeout(TIME_OUT_CONSTANT);
		
		return conn;
	}
	
	/**
	 * Returns the written file. It returns null after setting DOWNLOAD_FILE_ERROR (length unknown
	 * or zero) or NO_STORAGE_SPACE. I/O exceptions propagate to the calling thread, which deletes
	 * the partial file.
	 */
	private File writeInputStreamToCache(Context context, String fileName,String httpUrl) throws Exception {
		HttpURLConnection urlConn = null;
		InputStream is = null;
		OutputStream os = null;
		File file = null;

		try {
			urlConn = getHttpURLConnection(httpUrl);
			// getContentLength gives -1 when the server sends no length, so such responses fail
			// the check below.
			long totalSize = urlConn.getContentLength();
			printLog("writeInputStreamToCache totalSize = "+ totalSize+"  url = "+httpUrl);
			if (totalSize <= 0) {
				setDownloadState(DownloadTaskCallBack.DOWNLOAD_FILE_ERROR);
				return null;
			}

			file = getDestinationFile(context, fileName, totalSize, mCallback);
			printLog("writeInputStreamToCache file = "+ file);
			if (file == null) {
				return null;
			}

			is = urlConn.getInputStream();
			os = new FileOutputStream(file);
			byte[] buf = new byte[1024* 4];
			long downloadSize = 0;
			int ch = -1;
			while ((ch = is.read(buf)) != -1) {
				os.write(buf, 0, ch);
				downloadSize += ch;
				// Percent of totalSize, computed in long before the cast. For example, 2048 of
				// 8192 bytes gives 25. There is one UI post per chunk of up to 4 KB.
				updateProgress((int) (downloadSize * 100 / totalSize));
			}
			os.flush();
			return file;
		} finally {
			IOUtils.closeStream(is);
			IOUtils.closeStream(os);
		}
	}

	/**
	 * Prefers external storage when its free space covers totalSize, then the internal cache; if
	 * neither fits, it sets NO_STORAGE_SPACE and returns null.
	 */
	private File getDestinationFile(Context context, String fileName,long totalSize,DownloadTaskCallBack callback) {
		File file = null;
		if (FileUtils.getExternalStorageSpareQuantity() >= totalSize) {
			file = FileUtils.getExternalDownloadFile(context, fileName);
		} else if (FileUtils.getDataSpareQuantity() >= totalSize) {
			file = FileUtils.getInternalCacheFile(context, fileName);
		} else {
			setDownloadState(DownloadTaskCallBack.NO_STORAGE_SPACE);
			return null;
		}
		return file;
	}

	/**
	 * Deletes a file of this name in both locations, because a previous download may have landed
	 * in either one.
	 */
	public static void deleteDestinationFile(Context context, String fileName) {
		File extrnalDestinationFile = FileUtils.getExternalDownloadFile(context, fileName);
		if (extrnalDestinationFile != null && extrnalDestinationFile.exists()) {
			FileUtils.deleteFile(extrnalDestinationFile);
		}
		File internalDestinationFile = FileUtils.getInternalCacheFile(context, fileName);
		if (internalDestinationFile != null&& internalDestinationFile.exists()) {
			FileUtils.deleteFile(internalDestinationFile);
		}
	}

	/**
	 * Downloads a single URL. It reports DOWNLOAD_SUCCESS with the absolute path, or DOWNLOAD_FAIL
	 * when the writer returns null or throws; on an exception the partial file is removed first.
	 */
	private class DownloadFileThread extends Thread {
		private final String fileName;
		private final String url;

		public DownloadFileThread(String httpUrl, String fileName) {
			this.url = httpUrl;
			this.fileName = fileName;
		}

		@Override
		public void run() {
			File file = null;
			try {
				file = DownLoadManager.this.writeInputStreamToCache(ContextProvider.getApplicationContext(),fileName, url);
			} catch (Exception e) {
				e.printStackTrace();
				printLog("DownloadFileRunnable e = " + e.getMessage());
				DownLoadManager.deleteDestinationFile(ContextProvider.getApplicationContext(), fileName);
				file = null;
			}

			if (file != null) {
				setDownloadState(DownloadTaskCallBack.DOWNLOAD_SUCCESS);
				downloadOver(file.getAbsolutePath());
			} else {
				setDownloadState(DownloadTaskCallBack.DOWNLOAD_FAIL);
				downloadOver(null);
			}
		}
	}

	/**
	 * Clears any earlier file, then tries each address in order and stops at the first one that
	 * yields a file. Only then does it post the final success or failure.
	 */
	private class G3DownloadFileThread extends Thread{
		private final String srcUrl;
		private final List<String> urls;
		private final String fileName;

		public G3DownloadFileThread(String srcUrl, List<String> g3Urls,String fileName) {
			this.srcUrl = srcUrl;
			this.urls = g3Urls;
			this.fileName = fileName;
		}

		@Override
		public void run() {
			File file = null;
			DownLoadManager.deleteDestinationFile(ContextProvider.getApplicationContext(), fileName);
			for (int i = 0; i < urls.size(); i++) {
				// Reaching a later index means the previous address failed, so the listener is
				// told SWITCH_DOWNLOAD_URL before the retry.
				if (i > 0) {
					setDownloadState(DownloadTaskCallBack.SWITCH_DOWNLOAD_URL);
					downloadOver(null);
				}
				try {
					file = DownLoadManager.this.writeInputStreamToCache(ContextProvider.getApplicationContext(),fileName, urls.get(i));
				} catch (Exception e) {
					printLog("G3DownloadFileRunnable : e = " + e.getMessage());
					DownLoadManager.deleteDestinationFile(ContextProvider.getApplicationContext(), fileName);
					file = null;
				}
				if (file != null) {
					break;
				}
			}

			if (file != null) {
				printLog("g3download success!");
				setDownloadState(DownloadTaskCallBack.DOWNLOAD_SUCCESS);
				downloadOver(file.getAbsolutePath());
			} else {
				printLog("g3download fail!");
				setDownloadState(DownloadTaskCallBack.DOWNLOAD_FAIL);
				downloadOver(null);
			}
		}

		/**
		 * Read by isValidateForParameter to reject a second request for the same url.
		 */
		public String getSrcUrl(){
			return srcUrl;
		}
	}
	
	/**
	 * Codes passed as result to onDownloadOver; downloadPath is non-null only with
	 * DOWNLOAD_SUCCESS. onProgressUpdate receives 0 to 100.
	 */
	public interface DownloadTaskCallBack {
		int DEFAULT_STATE = -1;// 默认任务未执行
		int DOWNLOAD_SUCCESS= 0;// 下载成功
		int DOWNLOAD_FAIL = 1;// 下载失败
		int NETWORK_ERROR = 2;// 网络连接错误
		int NO_STORAGE_SPACE = 3;// 存储空间不足
		int DOWNLOAD_FILE_ERROR = 4;// 下载文件异常
		int DOWNLOAD_URL_EMPTY = 5;// 下载地址不能为空
		int SWITCH_DOWNLOAD_URL = 6;// 切换下载地址

		void onDownloadOver(int result, String downloadPath);

		void onProgressUpdate(int progress);
	}

	/**
	 * mCallback is read when the runnable runs, so a callback replaced before then receives the
	 * update.
	 */
	private void updateProgress(final int progress) {
		mUiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mCallback != null) {
					mCallback.onProgressUpdate(progress);
				}
			}
		});
	}

	/**
	 * Only DOWNLOAD_SUCCESS forwards the path. DEFAULT_STATE or any unlisted value produces no
	 * listener call.
	 */
	private void downloadOver(final String downloadPath) {
		mUiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				printLog("downloadOver mDownloadState = " + mDownloadState);
				if (mCallback != null) {
					switch (mDownloadState) {
					case DownloadTaskCallBack.DOWNLOAD_SUCCESS:
						mCallback.onDownloadOver(DownloadTaskCallBack.DOWNLOAD_SUCCESS, downloadPath);
						break;
					case DownloadTaskCallBack.DOWNLOAD_FAIL:
						mCallback.onDownloadOver(DownloadTaskCallBack.DOWNLOAD_FAIL, null);
						break;
					case DownloadTaskCallBack.NETWORK_ERROR:
						mCallback.onDownloadOver(DownloadTaskCallBack.NETWORK_ERROR, null);
						break;
					case DownloadTaskCallBack.NO_STORAGE_SPACE:
						mCallback.onDownloadOver(DownloadTaskCallBack.NO_STORAGE_SPACE, null);
						break;
					case DownloadTaskCallBack.DOWNLOAD_FILE_ERROR:
						mCallback.onDownloadOver(DownloadTaskCallBack.DOWNLOAD_FILE_ERROR, null);
						break;
					case DownloadTaskCallBack.DOWNLOAD_URL_EMPTY:
						mCallback.onDownloadOver(DownloadTaskCallBack.DOWNLOAD_URL_EMPTY, null);
						break;
					case DownloadTaskCallBack.SWITCH_DOWNLOAD_URL:
						mCallback.onDownloadOver(DownloadTaskCallBack.SWITCH_DOWNLOAD_URL,null);
					default:
						break;
					}
				}
			}
		});
	}

	public synchronized void setDownloadState(int downloadState) {
		this.mDownloadState = downloadState;
	}

	private void printLog(String msg) {
		Logger.print("DownLoadManager", msg);
	}

	/**
	 * Replaces the listener for all events posted after this point.
	 */
	public synchronized void setDownloadTaskCallBack(DownloadTaskCallBack callback) {
		this.mCallback = callback;
	}
}
