/*
 * Handles offline-mode pushes. It parses the JSON message, queues each video item of device type
 * "0" or "2", and passes the queue as one batch to a single worker thread. The worker resolves
 * each item through a video-info request and hands it to the download service on a separate
 * thread. The shared counters count and currentopt track how many items of the current batch are
 * finished and which batch that is. When a batch is complete, its downloaded items are sent out as
 * messages and the counters move on to the next batch.
 */
package com.letv.tv.threescreen;

import android.content.Context;
import android.os.Environment;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.thread.ThreadUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.downloads.down.ConnectDownlaodService;
import com.letv.tv.R;
import com.letv.tv.dao.BaseDAO;
import com.letv.tv.http.model.ThreeScreenResponse;
import com.letv.tv.http.parameter.GetVideoInfoByVidParameter;
import com.letv.tv.http.parameter.GetVideoInfoByVrsidParameter;
import com.letv.tv.http.request.GetVideoInfoByVidRequest;
import com.letv.tv.model.Data;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PushModel;
import com.letv.tv.threescreen.utils.DownloadMsgUtil;
import com.letv.tv.threescreen.utils.ThreeScreenSocketUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class DownloadVideoAction {

	/**
	 * Replaced on each push; the worker and its requests read whichever context was set last.
	 */
	private Context mContext;

	private static final String DOWNLOAD_DEVICE_TYPE = "deviceType";

	private static final String DOWNLOAD_TIME = "timeStamp";

	private static final String STREAM_720P = "720p";

	/**
	 * The current worker, reused while open so that later batches join its queue.
	 */
	private DownloadQueueThread downloadQueueThread;
	// getCount获取单一同步方法
	private int count = 0;
	// toToast只执行一次标志
	private int currentopt = 0;

	// 离线模式推送
	public void pushDownloadMode(String message, Context context) {
		mContext = context;
		// One queue per message; ArrayBlockingQueue.add throws IllegalStateException beyond 1024
		// items.
		BlockingQueue<Data> downloadQueue = new ArrayBlockingQueue<Data>(1024);
		String timestamp = ThreeScreenSocketUtils.getMessageFromJson(message, DOWNLOAD_TIME);
		String deviceType = ThreeScreenSocketUtils.getMessageFromJson(message, DOWNLOAD_DEVICE_TYPE);
		PushModel tsm = JSON.parseObject(message, PushModel.class);
		List<Data> dataList = tsm.getDt();
		// 当deviceType = 0;2,从电影播放器分发到同步线程
		if (deviceType.equals("0") || deviceType.equals("2")) {
			// The device type is stamped on every item so the worker can choose the lookup by it.
			// Other device types leave the batch empty.
			for (Data vidInfo : dataList) {
				int type = Integer.parseInt(deviceType);
				vidInfo.setDeviceType(type);
				downloadQueue.add(vidInfo);
			}
		}
		// An empty batch still reaches the worker: addQueue records no size for it, and a worker
		// newly started with it finds its queue empty and exits.
		createDownloadQueueThread(downloadQueue, timestamp);
	}

	//增加单一同步方法
	public synchronized int getCount(){
		return count;
	}

	//增加单一同步方法
	public synchronized void setCount(int count){
		this.count = count;
	}

	//设置是否执行过toToast方法的标志位
	public synchronized int getCurrentopt(){
		return currentopt;
	}

	//设置是否执行过toToast方法的标志位
	public synchronized void setCurrentopt(int currentopt){
		this.currentopt = currentopt;
	}
	// 创建离线模式线程
	private void createDownloadQueueThread(
			BlockingQueue<Data> downloadQueue, String timestamp) {
		// A worker that has left its loop is closed and gets replaced by one carrying this
		// message's timestamp. An open worker keeps the timestamp it was created with.
		if (downloadQueueThread != null
				&& !downloadQueueThread.isClose) {
			downloadQueueThread.addQueue(downloadQueue);
		} else {
			downloadQueueThread = new DownloadQueueThread(timestamp);
			downloadQueueThread.setName("downloadQueueThread");
			downloadQueueThread.addQueue(downloadQueue);
			downloadQueueThread.start();
		}
	}

	/**
	 * Worker that takes pending items one at a time and stops as soon as its queue is empty.
	 */
	private class DownloadQueueThread extends Thread {
		private boolean isClose = false;

		private BlockingQueue<Data> mQueue = null;
		// 将timestamp设定为成员变量
		private String timestamp = null;
		/**
		 * dt holds the current batch's items that were handed to the download service. countQueue
		 * below holds each batch's size in arrival order and is indexed by currentopt.
		 */
		private final ArrayList<Data> dt = new ArrayList<Data>(10);

		// 对传过来的吐司集合做统计
		private final ArrayList<Integer> countQueue = new ArrayList<Integer>(10);

		public DownloadQueueThread(String timestamps){
			this.timestamp= timestamps;
		}

		/**
		 * Returns false without adding anything once the worker has closed.
		 */
		public boolean addQueue(BlockingQueue<Data> queue) {
			if(isClose)
				return false;
			// Created on the first call, which comes before start, so run sees a non-null queue.
			if (mQueue == null) {
				this.mQueue = new ArrayBlockingQueue<Data>(1024);
			}
			// Empty batches get no size entry, so positions in countQueue stay aligned with
			// batches whose items get counted.
			if(!queue.isEmpty()) {
				countQueue.add(queue.size());
			}
			mQueue.addAll(queue);
			return true;
		}

		@Override
		public void run() {
			// The loop ends only through the break below. Each pass starts one asynchronous lookup
			// and does not wait for it.
			while (mQueue != null) {
				Logger.print("DownloadVideoAction", "downloadQueueThread running");
				try {
					Logger.print("DownloadVideoAction", "downloadQueue 中取出数据下载");
					if (!mQueue.isEmpty()) {
						Data data = mQueue.take();
						Logger.print("DownloadVideoAction", "get data>>" + data.toString());
						// 电影手机请求
						if ("2".equals(data.getDeviceType()+"")) {
							getVideoInfoFromVid(data);
						} else if ("0".equals(data.getDeviceType()+"")) {
							getVideoInfoFromVrsId(data);
						}
					} else {
						Logger.print("DownloadVideoAction", "mQueue is empty");
						// On an empty queue, the shared counters are reset to the first batch and
						// the worker ends.
						setCount(0);
						setCurrentopt(0);
						break;
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			// A closed worker is never reused; the next push creates a new one.
			isClose = true;
		}
		/**
		 * Looks up the item by its vrs video id. Only a reply with code 0 and an album id leads to
		 * a download.
		 */
		private void getVideoInfoFromVrsId(final Data data) {
			new GetVideoInfoByVidRequest(mContext,new TaskCallBack() {
				@Override
				public void callback(int code, String result1, String message, Object result) {
					if (code == 0) {
						if(result != null){
							CommonResponse<ThreeScreenResponse> response = (CommonResponse<ThreeScreenResponse>) result;
							ThreeScreenResponse responseBody = response.getData();
							// Without an album id the item is never downloaded, but it still counts
							// toward its batch.
							if(responseBody !=null && responseBody.getIptvAlbumId() !=null){
								final String iptvAlbumId = responseBody.getIptvAlbumId().toString();
								// Each download runs on a thread of its own; countItem keeps the
								// counters and dt in step.
								ThreadUtils.startRunInSingleThread(new Runnable() {
									@Override
									public void run() {
										try {
											startDownload(data,iptvAlbumId);
										} catch (RemoteException e) {
											e.printStackTrace();
											countItem(null);
										}
									}
								});
								// Returns here so the item is counted only once, by startDownload
								// or by the catch above.
								return;
							}
						}
					}
					// Failed requests, empty replies and replies without an album id count the
					// item as skipped.
					postCountItem();
				}
			}).execute(new GetVideoInfoByVrsidParameter(data.getVideoInfoId()).combineParams(),false);
		}

		/**
		 * Looks up a device type 2 item. When the reply has a vrs video id, it replaces the item's
		 * id, so the task id, save path and play model use that id.
		 */
		private void getVideoInfoFromVid(final Data data) {
			new GetVideoInfoByVidRequest(mContext,new TaskCallBack() {
				@Override
				public void callback(int code, String result1, String message, Object result) {
					if (code == 0) {
						if(result != null){
							CommonResponse<ThreeScreenResponse> response = (CommonResponse<ThreeScreenResponse>) result;
							ThreeScreenResponse responseBody = response.getData();
							if(responseBody !=null){
								if(responseBody.getVrsVideoinfoId() != null){
									String vrsVideoinfoId = responseBody.getVrsVideoinfoId().toString();
									data.setVideoInfoId(vrsVideoinfoId);
								}
								if(responseBody.getIptvAlbumId() !=null){
									final String iptvAlbumId = responseBody.getIptvAlbumId().toString();
									ThreadUtils.startRunInSingleThread(new Runnable() {
										@Override
										public void run() {
											try {
												Logger.print("DownloadVideoAction", "startdownload");
												startDownload(data,iptvAlbumId);
											} catch (RemoteException e) {
												e.printStackTrace();
												countItem(null);
											}
										}
									});
									return;
								}
							}
						}
					}
					postCountItem();
				}
			}).execute(new GetVideoInfoByVidParameter(data.getVideoInfoId()).combineParams(),false);
		}

		/**
		 * Downloads nothing when the download service is not connected; the item is still counted.
		 */
		private void startDownload(Data data,String iptvAlbumId) throws RemoteException {
			if (data != null && ConnectDownlaodService.downLoadService != null) {
				PlayModel playModel = combinePlayModel(data,iptvAlbumId);
				String request = String.format(BaseDAO.GET_DOWNLOAD_INFO_V2_HD,
						data.getVideoInfoId(), data.getStream());
				request += "&terminalBrand=%s&terminalSeries=%s&broadcastId=%s&bsChannel=%s&appCode=%d&appId=%s&client=android";
				Logger.print("DownloadVideoAction", "request>>" + request);
				// The task id joins id and stream; for example, id 123 with stream 720p gives
				// "123_720p".
				String taskID = data.getVideoInfoId() + "_" + data.getStream();
				Logger.print("DownloadVideoAction", "taskId>>>" + taskID);
				String downloadRoot = Environment.getExternalStorageDirectory()
						+ "/letv/download";
				String savePath = downloadRoot + "/" + data.getVideoInfoId();
				Logger.print("DownloadVideoAction", "savePath>>>" + savePath);
				// Rejects ids that leave the download root. An id of "../x" resolves outside the
				// root, and an empty id resolves to the root itself, which lacks the trailing
				// separator that isInsideFolder requires.
				if (!isInsideFolder(new File(downloadRoot), new File(savePath))) {
					Logger.print("DownloadVideoAction", "invalid savePath>>>" + savePath);
					countItem(null);
					return;
				}
				//增加720p显示
				String streamCode = data.getStream();
				String newStreamCode= null;
				// Only the stream text in the filename changes here; the request, task id and play
				// model keep the raw stream.
				if(STREAM_720P.equalsIgnoreCase(streamCode)){
					newStreamCode = mContext.getResources().getString(R.string.downloadstream_720p);
				}else{
					newStreamCode = streamCode;
				}
				String filename = data.getTitle() + "_" + newStreamCode;
				Logger.print("DownloadVideoAction", "filename>>>" + filename);
				// A title containing path segments such as "../" is rejected the same way.
				if (!isInsideFolder(new File(savePath), new File(savePath, filename))) {
					Logger.print("DownloadVideoAction", "invalid filename>>>" + filename);
					countItem(null);
					return;
				}
				// The play model is sent as JSON. The int result from downloadFile is stored on
				// the item before the item is counted.
				int result = ConnectDownlaodService.downLoadService
						.downloadFile(mContext.getPackageName(), taskID, savePath, filename,
								"flv", request,  JSON.toJSONString(playModel),false);
				Logger.print("DownloadVideoAction", "result>>>" + result);
				data.setResult(result);
				//每收到一个数据count自加1
				countItem(data);
			} else {
				countItem(null);
			}
		}

		/**
		 * Counts one item toward its batch, whether or not it was downloaded (done, else null); a
		 * full batch raises messages for the items in dt.
		 */
		private synchronized void countItem(Data done) {
			// Every call counts one item, so each item must reach countItem exactly once for batch
			// ends to match countQueue.
			if (done != null) {
				dt.add(done);
			}
			setCount(getCount()+1);
			// 第currentopt次从countQueue中拿数据,当前次数为第currentopt+1次
			if(countQueue.size() > getCurrentopt()){
				// For example, batches of 3 then 2: the third item sends the first
				// messages, the fifth sends the second.
				if(countQueue.get(getCurrentopt()) != null && getCount() == countQueue.get(getCurrentopt())){
					// A batch whose items were all skipped sends no messages but still advances
					// the counters; for example, a batch of 2 where both lookups fail.
					if(!dt.isEmpty()){
						DownloadMsgUtil downloadMsg = new DownloadMsgUtil(mContext);
						// The messages carry the worker's timestamp, taken from the message that
						// created the worker.
						downloadMsg.ToMsgCenter(dt,timestamp);
						downloadMsg.ToToastActivityMsg(dt);
						downloadMsg.ToGlobalMsg(dt);
					}
					//当要吐土的信息被吐完后,初始化计数器,并且将计数器加1
					setCount(0);
					setCurrentopt(getCurrentopt() + 1);
					dt.clear();
				}
			}
		}

		// Counts a skipped item off the callback's thread, as startDownload counts the others.
		private void postCountItem() {
			ThreadUtils.startRunInSingleThread(new Runnable() {
				@Override
				public void run() {
					countItem(null);
				}
			});
		}

		/**
		 * The separator is appended so that a sibling such as download2 does not count as inside
		 * download. Any IOException counts as outside.
		 */
		private boolean isInsideFolder(File base, File target) {
			try {
				String basePath = base.getCanonicalPath() + File.separator;
				return target.getCanonicalPath().startsWith(basePath);
			} catch (IOException e) {
				return false;
			}
		}

		/**
		 * Returns null when the item or its video id is missing.
		 */
		private PlayModel combinePlayModel ( Data data,String iptvAlbumId){
			PlayModel playModel = null;
			if (data != null && data.getVideoInfoId() != null) {
				playModel = new PlayModel();
				playModel.setVrsVideoInfoId(data.getVideoInfoId());
				playModel.setVideoName(data.getTitle());
				playModel.setStreamCode(data.getStream());
				playModel.setIptvAlbumId(iptvAlbumId);
			}
			return playModel;
		}
	}
}
