/*
 * Drives an in-app update screen. Building the view deletes earlier packages, fills in the version
 * labels and starts a background thread. That thread turns the update address into a list of
 * mirror addresses and tries each one in turn. Each download streams the package into a file
 * chosen by free space, external storage first and then the data partition, and reports size and
 * progress to the main thread through one Handler whose message codes double as dialog ids. The
 * worker and UI threads share the plain fields maxSize, progress and storeFailed and the static
 * folder strings. On success the package goes to the system installer and the process ends; on
 * failure a dialog offers exit or retry.
 */
package com.letv.tv.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.http.HttpFetcher;
import com.letv.core.util.TerminalUtils;
import com.letv.core.widget.ToastUtils;
import com.letv.core.utils.DeviceUtils;
import com.letv.tv.LetvApplication;
import com.letv.tv.model.TerminalEnterModel;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.ViewIds;
import com.letv.tv.player.LayoutIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateProgressFrag extends BaseFrag {

	private TextView versionText;

	private TextView currentVersionText;

	protected static final String TAG = UpdateProgressFrag.class.getSimpleName();

	/**
	 * Name of the update folder below rootDirPath. It is static and createDownloadStream can
	 * reassign it, so the cleanup and install lookups that run later in the process follow that
	 * change.
	 */
	static String updateDirName = ".update";
	
	TerminalEnterModel terminalModel;

	private LayoutInflater inflater;
	
	Activity activity;
	
	TextView progressText;
	
	ProgressBar progressBar;

	/**
	 * Content length of the current response in bytes, written by the download thread. It stays 0
	 * when no address gave a usable reply, and DownloadThread uses that to choose the network
	 * dialog.
	 */
	int maxSize;

	/**
	 * Bytes written so far in the current attempt, read by UpdateHandler to move the bar.
	 */
	int progress;
	
	//外部存储根目录
    File externalDir = Environment.getExternalStorageDirectory(); 
    
    /**
     * For external storage this is appended to the storage root; for internal storage it is used
     * by itself as an absolute path.
     */
    static String rootDirPath = "/letv/";
    
    private long lastUpdateTime;

    /**
     * Time of the last percentage refresh, which UpdateHandler uses to limit text updates to one
     * every 500 ms.
     */
    long lastRefreshTime;
    
    /**
     * While false, installApk changes the file mode before it starts the installer.
     */
    boolean chmodDone = false;

    /**
     * Set when no file could be opened. createDownloadStream has already queued a dialog in that
     * case, so DownloadThread adds no second one.
     */
    boolean storeFailed;
    
    /**
	 * 下载之后保存文件的流
	 * 
	 * @param availableSize 需要的空间大小
	 * @param version 新版本号
	 * @return 空间不足或出错时为 null
	 */
	private FileOutputStream createDownloadStream(long availableSize,String version) {
		FileOutputStream fos = null;
		try {
			//* 1、优先外部存储，外部存储放不了再放内部存储，保留最小缓存空间
			if (Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState())) {
				// size stays -1 unless storage is mounted. When mounted, it is free bytes minus a
				// 2 MB reserve (2097152 = 2 × 1024 × 1024); for example, 100 free blocks of 4096
				// bytes give 409600 − 2097152, a negative value, so any package falls through to
				// internal storage.
				long size = -1L;

				String sdcardPathForTest = "";
				if (Environment.MEDIA_MOUNTED.equals(
					Environment.getExternalStorageState())) {
					File sdcardDir = Environment.getExternalStorageDirectory();
					sdcardPathForTest = sdcardDir.getPath();
					StatFs sf = new StatFs(sdcardPathForTest);
					long blockSize = sf.getBlockSize();
					long availCount = sf.getAvailableBlocks();
					size = availCount * blockSize - 2097152L;
				}
				// The comparison is strict, so a package exactly equal to the remaining space goes
				// to the internal branch.
				if (availableSize < size) {//apk小于剩余空间减去最小缓存空间 外部
					File updateDirOnExternal = new File(
							externalDir.getAbsolutePath() + rootDirPath + updateDirName);
					if (!updateDirOnExternal.exists()) {
						updateDirOnExternal.mkdirs();
					}
					File downloadTempFile = new File(updateDirOnExternal,
							"LetvSuperTV" + version + ".apk");
					// An existing file for the same version is reused, and the FileOutputStream
					// truncates it, so a retry overwrites an earlier partial download.
					if (!downloadTempFile.exists()) {
						downloadTempFile.createNewFile();
					}
					fos = new FileOutputStream(downloadTempFile);
					return fos;
				}
			}
			//不满足外部空间条件内部
			//* 2、内部存储放得下
			String filePath = Environment.getDataDirectory().getAbsolutePath();
			StatFs sfInternal = new StatFs(filePath);
			long blockSizeInternal = sfInternal.getBlockSize();
			long availCountInternal = sfInternal.getAvailableBlocks();
			if (availableSize < availCountInternal * blockSizeInternal - 2097152L) { // 保留2MB的可用空间
				// Changing the static path fields here also redirects later cleanup and install
				// lookups to the app files folder.
				if(DeviceUtils.useAppFilesDir()){  
					updateDirName = "files";
					rootDirPath = "/data/data/com.letv.tv/";
				}
				File updateDirOnInternal = new File(
						rootDirPath + updateDirName);
				if (!updateDirOnInternal.exists()) {
					updateDirOnInternal.mkdirs();
				}
				File internalDownloadTempFile = new File(
						updateDirOnInternal, "LetvSuperTV" + version + ".apk");
				if (!internalDownloadTempFile.exists()) {
					internalDownloadTempFile.createNewFile();
				}
				fos = new FileOutputStream(internalDownloadTempFile);
				return fos;
			} else {
				// The caller receives null and sets storeFailed; the queued task then raises the
				// no-space dialog.
				handler.post(new NoSpaceTask(this));
			}
		} catch (Exception e) {
			// Any exception while preparing the file opens the download error dialog, and null is
			// still returned.
			handler.sendEmptyMessage(android.R.layout.simple_expandable_list_item_2);
		}
		return null;
	}


    /**
     * Appends two query parameters and fetches the reply body. A blank address or a thrown fetch
     * yields an empty string, so callers never see an exception.
     */
    private String requestUrlContent(String url) {
		logger.info("getG3DownloadUrls url = " + url);
		String result = "";
		if (url == null || url.trim().length() == 0) {
			logger.error("getG3DownloadUrls url is empty.");
			return result;
		}
		try {
			url += "&expect=5";
			url += "&format=1";
			result = HttpFetcher.fetch(url);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			logger.error("getG3DownloadUrls fetch error url = " + url);
		}
		return result;
	}
    
    /**
     * Reads the location field of each entry in the reply's nodelist array. The result is never
     * empty: an empty reply, bad JSON or an empty array leaves the original address as the single
     * candidate. Entries read before a parse error stay in the list, and the original address is
     * then not added.
     */
    private List<String> fetchDownloadUrls(String url) {
		List<String> downList = new ArrayList<String>();
		String data;
		try {
			data = requestUrlContent(url);
			logger.debug("Download url data = " + data);
			if (data == null || data.trim().length() == 0) {
				logger.error("fetchDownloadUrls data empty : url = " + url);
				downList.add(url);				
				return downList;
			}
			JSONObject object = new JSONObject(data);
			JSONArray jsonArray = object.getJSONArray("nodelist");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);

				String downloadUrl = jsonObject.getString("location");
				downList.add(downloadUrl);
				logger.debug("Download url url" + i + " = " + downloadUrl);
			}
		} catch (Exception e) {
			logger.error("fetchDownloadUrls error : url = " + url);
			e.printStackTrace();
		}
		if (downList.size() == 0) {
			logger.info("fetchDownloadUrls url = " + url);
			downList.add(url);
		}
		return downList;
	}
    
    /**
     * Handles both progress messages and dialog ids, all posted from the download thread.
     */
    final Handler handler = new UpdateHandler(this);

	void showToast(int msg) {
		logger.info("updateProgress msg = " + msg);
		ToastUtils.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens the system package installer for the file, broadcasts an exit action and ends its own
	 * process. Any exception is only printed, which leaves the screen on the completed-download
	 * text.
	 */
	void installApk(File file) {
		try {
			if (!chmodDone) {
				// Mode 644 makes the file readable by other users, such as the installer process,
				// even when it lies in private app storage.
				String command = "chmod 644 " + file.getAbsolutePath();
				Runtime.getRuntime().exec(command);
			}
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.putExtra("install&start&param", 11);
			activity.startActivity(intent);
			Intent exitIntent = new Intent();
			exitIntent.setAction("com.letv.receiver.exit");
			if (getActivity() != null) {
				getActivity().sendBroadcast(exitIntent);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Downloads one address and returns true only after the whole body was written and the install
	 * task was posted. A non-200 status, a 10-second connect or read timeout, or an I/O error
	 * returns false. maxSize keeps any value the response set, so DownloadThread can tell a failed
	 * connection from a broken transfer.
	 */
	final boolean downloadApk(String updateUrl){
		boolean downSucess = false;
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 10*1000);
		HttpClientParams.setRedirecting(httpParams, true);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		
		HttpGet httpGet = new HttpGet(updateUrl);
		//设置请求参数
		HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
		HttpClient client = new DefaultHttpClient(httpParams);
		
		try {
			HttpResponse httpResponse = client.execute(httpGet);
			logger.info("updateProgress response statuscode =" + httpResponse.getStatusLine().getStatusCode());
			
			// Throwing here sends a non-200 reply to the catch below, so the caller moves on to
			// the next address.
			if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() != 200) {
                throw new IOException("http status code:"
                        + (httpResponse != null && httpResponse.getStatusLine() != null ?
                        httpResponse.getStatusLine().getStatusCode() : "unknown!"));
            }
			long totalSpace = 0;

			InputStream in = null;
			FileOutputStream fos = null;
			HttpEntity entity = null;
			if (httpResponse != null) {
				entity = httpResponse.getEntity();
				totalSpace = entity.getContentLength();
				// getContentLength returns -1 when the length is unknown. In that case the handler
				// still moves the bar but never updates the percentage, because it requires
				// maxSize > 0.
				maxSize = (int) totalSpace;
				logger.debug("maxSize = " + maxSize);
				handler.sendEmptyMessage(android.R.layout.simple_list_item_2);
			}
			

			// totalSpace is the size the space check must fit, and the file name comes from the
			// target version.
			fos = this.createDownloadStream(totalSpace, terminalModel.getVersionName());
			if (fos == null) {
				storeFailed = true;
			}
			if (fos != null) {
				in = entity.getContent();
				byte b[] = new byte[1024];
				int len;
				int accumulateLen = 0;
				// Each chunk of up to 1 KB posts a progress message, and only the text update is
				// throttled in the handler.
				while ((len = in.read(b)) != -1) {
					fos.write(b, 0, len);
					accumulateLen += len;
					progress = accumulateLen;//当前下载进度
					logger.debug("当前下载进度：" + accumulateLen);
					handler.sendEmptyMessage(android.R.layout.simple_list_item_1);
					logger.debug("time == " + System.currentTimeMillis());
					lastUpdateTime = System.currentTimeMillis();
				}
				if(fos != null) {
					fos.flush();
					fos.close();
				}
				// The install task is queued only after the stream is flushed and closed, so the
				// file is complete when it is installed.
				handler.post(new DownloadCompleteTask(this));
				downSucess = true;
			}
		} catch (Exception e) {
			logger.error("ex time == " + System.currentTimeMillis());
			e.printStackTrace();
			logger.error(e.toString());
		}
		
		return downSucess;
	}
	
	/**
	 * Ignores blank addresses and leaves the screen unchanged. Otherwise each call starts a new
	 * DownloadThread, so a retry runs a fresh thread that resets the shared counters.
	 */
	final void startUpdateFromUrl(final String url) {
		logger.info("updateFromG2Url url = " + url);
		if (url == null || url.trim().length() == 0) {
			logger.error("Download url is null or invalidate.");
			return;
		}
		new DownloadThread(this, url).start();
	}

    
    /**
     * Deletes each file whose name contains the package prefix in up to three folders: the
     * external update folder, rootDirPath plus updateDirName used as an absolute path, and the app
     * files folder when the device uses it. The current values of the static names decide which
     * folders are scanned.
     */
    final void clearOldInstallFiles() {
    	

    	File sdCardDir = new File(externalDir.getAbsolutePath() + rootDirPath
				+ updateDirName);
		if (sdCardDir.exists()) {
			File[] files = sdCardDir.listFiles();
			for (int i = 0; i < files.length; i++) {
				String name = files[i].getName();
				if (name.contains("LetvSuperTV")) {
					files[i].delete();
				}
			}
		}
		
		File cacheDir = new File(rootDirPath
				+ updateDirName);
	    	if (cacheDir.exists()) {
				File[] cacheFiles = cacheDir.listFiles();
				for (int j = 0; j < cacheFiles.length; j++) {
					String cacheName = cacheFiles[j].getName();
					if (cacheName.contains("LetvSuperTV")) {
						cacheFiles[j].delete();
					}
				}
      }
	    //删除应用 files 目录下的旧安装包
		if(DeviceUtils.useAppFilesDir()){
			File filesDir = new File("/data/data/com.letv.tv/files");
	    	if (filesDir.exists()) {
				File[] filesfiles = filesDir.listFiles();
				for (int k = 0; k < filesfiles.length; k++) {
					String filesName = filesfiles[k].getName();
					if (filesName.contains("LetvSuperTV")) {
						filesfiles[k].delete();
					}
				}
	      }
		}
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(getActivity() != null){
			activity = getActivity();
		}
		// The version name, publish time and address all come from this serialized model.
		terminalModel = (TerminalEnterModel) getArguments().getSerializable("terminalEnterModel");

		// Cleanup runs before the new download starts, so packages left from earlier runs are
		// removed first.
		clearOldInstallFiles();
		
		this.inflater = inflater;
		View layout = inflater.inflate(LayoutIds.updateProgress, null);
		versionText = (TextView) layout.findViewById(ViewIds.versionTitle);
		versionText.setText("星河网TV版升级（新版本："+terminalModel.getVersionName()+"  时间："+terminalModel.getPublishTime() +"）");
		
		currentVersionText = (TextView) layout.findViewById(ViewIds.currentVersion);
		if(getActivity() != null){
			currentVersionText.setText("TV版当前版本："+TerminalUtils.getAppVersionName((Context) getActivity()));
		}
		
		progressText = (TextView)layout.findViewById(ViewIds.progressText);
		progressText.setText("正在下载"+terminalModel.getVersionName()+"版本......0%");
		progressBar = (ProgressBar)layout.findViewById(ViewIds.progressBar);
		
		logger.info("updateProgress version url =" + terminalModel.getVersionUrl());
		// The download begins as soon as the view is built.
		startUpdateFromUrl(terminalModel.getVersionUrl());

		return layout;
	}


	@Override
	public final boolean handleKeyLong(int keyCode, KeyEvent event) {
		// Long presses of back and escape are consumed so the screen can't be left that way; other
		// keys go to the base class.
		switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_ESCAPE:
        	return true;
        }
        return super.handleKeyLong(keyCode, event);
	}
	
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the player held by the base class, if there is one.
		if (sharedPlayer != null) {
			releasePlayer();
		}
	}
	
	// 对话框编号与消息编号共用 android.R.layout 中的常量值
	@Override
	public final Dialog createDialog(int id) {
		Dialog dialog = null;
		// Builds and shows at once one of three non-cancelable dialogs; an unknown id returns null
		// and shows nothing. The download error and network dialogs both offer exit and retry,
		// while the no-space dialog offers only a confirm that exits.
		switch (id) {
		case android.R.layout.simple_expandable_list_item_2:
			dialog = new AlertDialog.Builder(activity)
			.setView(inflater.inflate(LayoutIds.downloadErrorDialog, null))
			.setPositiveButton("退出TV版", new ExitDialogListener(this))
			.setNegativeButton("重试", new RetryDialogListener(this))
			.setCancelable(false).show();
			break;
		case android.R.layout.simple_expandable_list_item_1:
			logger.info("软件下载  。。。。。。网络异常");
			dialog = new AlertDialog.Builder(activity)
			.setView(inflater.inflate(LayoutIds.networkErrorDialog, null))
			.setPositiveButton("退出TV版", new ExitNetDialogListener(this))
			.setNegativeButton("重试", new RetryNetDialogListener(this))
			.setCancelable(false).show();
			break;
		case android.R.layout.simple_list_item_checked:
			logger.info("SDCard 空间不够。。。。。。");
			dialog = new AlertDialog.Builder(activity)
			.setView(inflater.inflate(LayoutIds.noSpaceDialog, null))
			.setPositiveButton("确定", new ConfirmDialogListener(this))
			.setCancelable(false).show();
			break;
			
		}
		return dialog;
	}

	/** The download's messages: its size, its progress, and the dialogs (their ids are the message codes). */
	static class UpdateHandler extends Handler {
		private final UpdateProgressFrag frag;

		UpdateHandler(UpdateProgressFrag frag) {
			this.frag = frag;
		}

		@Override
		public void handleMessage(Message msg) {
			// Two codes update the bar. Any other code counts as a dialog id and goes to
			// createDialog, unless the activity is gone or finishing.
			switch (msg.what) {
			case android.R.layout.simple_list_item_2:
				frag.progressBar.setMax(frag.maxSize);
				break;
			case android.R.layout.simple_list_item_1:
				// the text follows at most twice a second, the bar each time
				frag.progressBar.setProgress(frag.progress);
				long now = System.currentTimeMillis();
				// Example: maxSize 2048000 and progress 1024000 give 1024000 × 100 / 2048000 =
				// 50%. The long multiply keeps large byte counts from overflowing int, and the
				// last chunk always refreshes because progress then reaches maxSize.
				if (frag.maxSize > 0 && (now - frag.lastRefreshTime > 500 || frag.progress >= frag.maxSize)) {
					frag.lastRefreshTime = now;
					frag.progressText.setText("正在下载" + frag.terminalModel.getVersionName() + "版本......"
							+ (int) (frag.progress * 100L / frag.maxSize) + "%");
				}
				break;
			default:
				if (frag.activity != null && !frag.activity.isFinishing()) {
					frag.createDialog(msg.what);
				}
				break;
			}
		}
	}

	/** Not enough space for the new version: its dialog. */
	static class NoSpaceTask implements Runnable {
		private final UpdateProgressFrag frag;

		NoSpaceTask(UpdateProgressFrag frag) {
			this.frag = frag;
		}

		@Override
		public void run() {
			// Turns the queued task into the no-space dialog message.
			frag.handler.sendEmptyMessage(android.R.layout.simple_list_item_checked);
		}
	}

	/** The download is complete: the newest file of the update folders is installed. */
	static class DownloadCompleteTask implements Runnable {
		private final UpdateProgressFrag frag;

		DownloadCompleteTask(UpdateProgressFrag frag) {
			this.frag = frag;
		}

		@Override
		public void run() {
			// Looks on external storage first and falls back to the internal path, the same order
			// createDownloadStream tried.
			String name = "LetvSuperTV" + frag.terminalModel.getVersionName() + ".apk";
			File file = new File(frag.externalDir.getAbsolutePath() + rootDirPath + updateDirName, name);
			if (!file.exists()) {
				file = new File(rootDirPath + updateDirName, name);
			}
			frag.progressText.setText("下载完成，正在安装" + frag.terminalModel.getVersionName() + "版本......");
			frag.installApk(file);
		}
	}

	/**
	 * Downloads the new version from the addresses its scheduler gives, one after the other; when none
	 * answers, the network dialog, when a download breaks off, the download error dialog (a file that
	 * can't be stored has told of it already).
	 */
	static class DownloadThread extends Thread {
		private final UpdateProgressFrag frag;
		private final String url;

		DownloadThread(UpdateProgressFrag frag, String url) {
			this.frag = frag;
			this.url = url;
		}

		@Override
		public void run() {
			// Resetting here makes each retry start from zero, so the checks after the loop
			// reflect only this run.
			frag.maxSize = 0;
			frag.progress = 0;
			frag.storeFailed = false;
			for (String downloadUrl : frag.fetchDownloadUrls(url)) {
				if (frag.downloadApk(downloadUrl)) {
					return;
				}
			}
			// A maxSize still at 0 means no address gave a usable reply, which leads to the
			// network dialog. Otherwise a transfer broke off, and the download error dialog
			// appears unless storage already reported a failure.
			if (frag.maxSize == 0) {
				frag.handler.sendEmptyMessage(android.R.layout.simple_expandable_list_item_1);
			} else if (!frag.storeFailed) {
				frag.handler.sendEmptyMessage(android.R.layout.simple_expandable_list_item_2);
			}
		}
	}

	/** A dialog's exit button: the app closes. */
	static class ExitDialogListener implements DialogInterface.OnClickListener {
		private final UpdateProgressFrag frag;

		ExitDialogListener(UpdateProgressFrag frag) {
			this.frag = frag;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Closing the dialog first keeps it from lingering while the application exits.
			dialog.dismiss();
			LetvApplication.exitApp();
		}
	}

	/** A dialog's retry button: the download starts again from the version's address. */
	static class RetryDialogListener implements DialogInterface.OnClickListener {
		private final UpdateProgressFrag frag;

		RetryDialogListener(UpdateProgressFrag frag) {
			this.frag = frag;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Resets the visible progress at once, since the new thread only resets the counters.
			frag.progressBar.setProgress(0);
			frag.progressText.setText("正在下载" + frag.terminalModel.getVersionName() + "版本......0%");
			frag.startUpdateFromUrl(frag.terminalModel.getVersionUrl());
		}
	}

	/**
	 * The network dialog's buttons act exactly like the download error dialog's; these subclasses
	 * add no behaviour.
	 */
	static class ExitNetDialogListener extends ExitDialogListener {
		ExitNetDialogListener(UpdateProgressFrag frag) {
			super(frag);
		}
	}

	static class RetryNetDialogListener extends RetryDialogListener {
		RetryNetDialogListener(UpdateProgressFrag frag) {
			super(frag);
		}
	}

	/** The no-space dialog's button: the app closes, as the update can't be stored. */
	static class ConfirmDialogListener extends ExitDialogListener {
		/**
		 * Inherits the exit behaviour, so confirming the no-space dialog closes the application.
		 */
		ConfirmDialogListener(UpdateProgressFrag frag) {
			super(frag);
		}
	}
}
