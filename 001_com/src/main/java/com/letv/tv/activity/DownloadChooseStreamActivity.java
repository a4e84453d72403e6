/*
 * Lets the user pick a stream of one video and hand its download to a bound download service, and
 * marks which other device kinds (PC or web, pad, phone) offer the video. onCreate reads the
 * video's name, id, channel, current stream and PlayModel from the arguments. onStart binds the
 * service and onStop unbinds it, while DownloadServiceConnection stores the binder in downloader.
 * In download mode, onResume loads the streams through LoadStreamCodesTask, and
 * StreamResultHandler copies them into streamCodes for StreamCodeAdapter inside the GreatWall
 * view. A row click queues DownloadRequestTask, which runs startDownload on a worker thread and
 * posts the service's integer answer to the same handler.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.core.widget.ToastUtils;
import com.letv.downloads.down.IDownloadService;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.BaseDAO;
import com.letv.tv.dao.PlayDAO;
import com.letv.tv.dao.SerializableMap;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.StreamCode;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GreatWall;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadChooseStreamActivity extends BaseActivity
		implements FocusRectListener {
	/**
	 * Keys looked up in downloadMap to decide which device-kind notices are highlighted.
	 */
	private final String pcKey = "PC";
	private final String padKey = "PAD";
	private final String phoneKey = "PHONE";
	private final String webKey = "WEB";
	private TextView phoneText;
	private TextView pcText;
	private TextView padText;

	Activity attachedActivity;
	private LayoutInflater inflater;

	/**
	 * 顶级容器
	 */
	private View contentView;
	private GreatWall greatWall;
	/**
	 * Overwritten in onCreate from DOWNLOAD_ON_TV_KEY; Bundle.getBoolean gives false when the key
	 * is absent, which hides the stream list.
	 */
	private boolean isDownloadMode=true;

	String videoName;//视频名称
	private Map<String, String> downloadMap;

	String channelCode;
	PlayModel playModel;
	/**
	 * Set by startDownload to the code of the stream most recently requested.
	 */
	String currentCode;
	
	//自定义key,是否下载到电视
	public static String DOWNLOAD_ON_TV_KEY="download_on_tv";

	/**
	 * 处理网络返回
	 */
	final Handler resultHandler = new StreamResultHandler(this);

	StreamCodeAdapter streamAdapter;

    public DownloadChooseStreamActivity(){

    }

    /**
     * Filled only by StreamResultHandler on the main thread; StreamCodeAdapter reads it for its
     * rows.
     */
    final ArrayList<StreamCode> streamCodes = new ArrayList<StreamCode>();

    private StreamCode currentStreamCode;//当前正在播放码流
	/**
	 * Computed once when the class loads, so LetvApp.appContext must already be set by then.
	 */
	static int DEFAULT_WIDTH = (int) LetvApp.appContext.getResources()
			.getDimension(R.dimen.dimen_72dp);

	static void requestDownload(DownloadChooseStreamActivity activity, StreamCode code) {
		// The service call is a blocking binder call, so it runs on a TaskRunner thread.
		TaskRunner.execute(new DownloadRequestTask(activity, code));
	}

	/**
	 * 向下载服务添加下载任务，并把结果交给 resultHandler
	 */
	static void startDownload(DownloadChooseStreamActivity activity, StreamCode code) throws RemoteException {
		// The task id joins video id, stream code and episode number: video 123, stream code "mp4"
		// and vnum 5 give "123_mp4_5". The file is saved in a folder named after the video id
		// under external storage.
		activity.currentCode = code.getCode();
		String requestString = String.format("http://api.tv.example/iptv/api/v2/video/getDownloadInfo.xml?url_type=asl&vrsVideoInfoId=%s&stream=%s",
				Long.valueOf(activity.vrsVideoId), code.getCode()) + BaseDAO.getvvParams();
		activity.logger.debug("requestString>>>" + requestString);
		String taskId = activity.vrsVideoId + "_" + code.getCode() + "_" + activity.playModel.getVnum();
		activity.logger.debug("taskId>>>" + taskId);
		String savePath = Environment.getExternalStorageDirectory() + "/letv/download/" + activity.vrsVideoId;
		activity.logger.debug("savePath>>>" + savePath);
		// videoName may already have been shortened for the header in onCreateView, and that
		// shortened form ends up in the file name and PlayModel.
		String fileName = activity.videoName + "_" + code.getName();
		activity.logger.debug("filename>>>" + fileName);
		// The PlayModel is updated for this stream and sent as JSON, so that the service stores it
		// with the task.
		activity.playModel.setVideoName(activity.videoName);
		activity.playModel.setVrsVideoInfoId(Long.toString(activity.vrsVideoId));
		activity.playModel.setStreamName(code.getName());
		activity.playModel.setStreamCode(code.getCode());
		activity.playModel.setPlayType("downloadPlay");
		activity.logger.debug("playmodel" + activity.playModel.toString());
		String playModelString = JSON.toJSONString(activity.playModel);
		// Runs on the worker thread and needs downloader to be bound.
		int result = activity.downloader.downloadFile(activity.packageName, taskId, savePath, fileName, "flv", requestString, playModelString, false);
		activity.logger.debug("result>>>" + result);
		// Only -8, -7, -4, -3, -2, -1, 0 and 1 are forwarded; any other result, such as -5 or 2,
		// posts nothing and shows no message.
		switch (result) {
			case -8:
				activity.resultHandler.sendEmptyMessage(-8);
				break;
			case -7:
				activity.resultHandler.sendEmptyMessage(-7);
				break;
			case -4:
				activity.resultHandler.sendEmptyMessage(-4);
				break;
			case -3:
				activity.resultHandler.sendEmptyMessage(-3);
				break;
			case -2:
				activity.resultHandler.sendEmptyMessage(-2);
				break;
			case -1:
				activity.resultHandler.sendEmptyMessage(-1);
				break;
			case 0:
				activity.resultHandler.sendEmptyMessage(0);
				break;
			case 1:
				activity.resultHandler.sendEmptyMessage(1);
				break;
			default:
				break;
		}
	}

	@Override
	public final View getContentView() {
		return null;
	}

	private int selectedIndex = 0;

	@Override
	public final void onFocusRectChanged(View selectedView, int left, int top, int width,
			int height) {
		if (pluginHelper != null) {
			pluginHelper.moveFocusBySelf(left, top, width, height);
		}
		// The tag is the row position set in getView, and consumeKey compares it with the last
		// index.
		selectedIndex = (Integer) selectedView.getTag();
	}

	@Override
	public final boolean consumeKey(int keyCode, KeyEvent event) {
		// Down on the last row is swallowed so that focus stays in the list: with 3 streams, index
		// 2 is last. With no streams, last is -1, which no tag matches.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			final int last = streamAdapter.getCount() - 1;
			if (selectedIndex == last) {
				logger.info("return true");
				return true;
			}
		}
		return super.consumeKey(keyCode, event);
	}

	@Override
	public final void showMessage(String message) {
		// The toast is shown only while the page is attached.
		if (getActivity() != null) {
			ToastUtils.makeText(
					getActivity(), message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		attachedActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logger = new Logger(getClass().getSimpleName());
		// The arguments must be present, and "download_list_map" must hold a SerializableMap.
		Bundle bundle=getArguments();
		isDownloadMode=bundle.getBoolean(DOWNLOAD_ON_TV_KEY);
		downloadMap = ((SerializableMap)bundle.get("download_list_map")).getMap();
		videoName = bundle.getString("name");
		currentStreamCode=(StreamCode) bundle.getParcelable("currentstreamcode");
		vrsVideoId=bundle.getLong("vrsVideoinfoId");
		// Passed to the download service with every request.
		packageName=getActivity().getPackageName();
		channelCode=bundle.getString("mChannelCode");
		playModel = (PlayModel)bundle.getSerializable("play_model");
		String playModelString = JSON.toJSONString(playModel);
		logger.debug("playModelString>>>"+playModelString.toString());
	}

	long vrsVideoId;
	
	String packageName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		contentView = inflater.inflate(R.layout.streamcode_mainnew, null);
		greatWall = (GreatWall) contentView.findViewById(R.id.greatwall);
		
		TextView header=(TextView) contentView.findViewById(R.id.my_letv_header_title);
        // Names over 20 characters are shortened. With "第", the part before its first occurrence
        // is cut to 15 characters plus "..." and joined by a space to the rest. Without it, a
        // 25-character name keeps its first 20 characters plus "...".
        if (videoName!=null&&videoName.length()>20) {
        	if (videoName.contains("第")) {
        		String namePart=videoName.substring(0, videoName.indexOf("第"));
        		if (namePart.length()>15) {
        			namePart=namePart.substring(0, 15)+"...";
				}
        		String episodePart=videoName.substring(videoName.indexOf("第"), videoName.length());
        		videoName=namePart+" "+episodePart;
			}else {
				videoName=videoName.substring(0, 20)+"...";
			}
        }
        header.setText(videoName+getResources().getString(R.string.detail_download_title));
		streamAdapter = new StreamCodeAdapter(this);
		greatWall.setAdapter(streamAdapter);
		greatWall.setFocusListener(this);
		//播放点击下载的提示信息
		if (!isDownloadMode) {
			texttv = (TextView) contentView.findViewById(R.id.texttv);
			greatWall.setVisibility(View.GONE);
			texttv.setVisibility(View.VISIBLE);
		}
		pcText = (TextView) contentView.findViewById(R.id.textone);
	    phoneText = (TextView) contentView.findViewById(R.id.texttwo);
		padText = (TextView) contentView.findViewById(R.id.textthree);
		if(downloadMap!=null&&!downloadMap.isEmpty()){
			// A PC key or a WEB key both highlight the PC notice.
			if (downloadMap.keySet().contains(pcKey)||downloadMap.keySet().contains(webKey)) {
				pcText.setTextColor(getResources().getColor(R.color.text_blue));
				pcText.setText(getResources().getString(R.string.download_on_pc));
			}
			if(downloadMap.keySet().contains(padKey)){
				padText.setTextColor(getResources().getColor(R.color.text_blue));
				padText.setText(getResources().getString(R.string.download_on_pad));
			}
			if(downloadMap.keySet().contains(phoneKey)){
				phoneText.setTextColor(getResources().getColor(R.color.text_blue));
				phoneText.setText(getResources().getString(R.string.download_on_phone));
			}
		}
		
		return contentView;
	}

    @Override
	public void onResume() {
		super.onResume();
		// Streams load only in download mode and only while the list is empty, so a failed load is
		// retried on the next resume.
		if (isDownloadMode) {
			if ((streamCodes == null || streamCodes.size() == 0)) {
				// 加载码流列表
				TaskRunner.execute(new LoadStreamCodesTask(this));
			}
		}
	}

	private Intent serviceIntent;
	private DownloadServiceConnection serviceConnection;
	private Context boundContext;
	IDownloadService downloader;

	@Override
	public void onStart() {
		super.onStart();
		serviceIntent = new Intent("com.letv.downloads.IDownLoadService");
		serviceConnection = new DownloadServiceConnection(this);
		// The application context is preferred for binding, and the context used is kept in
		// boundContext because unbindService must be called on the same one.
		if (getActivity() != null) {
			if(getActivity().getApplicationContext()!=null){
				boundContext = getActivity().getApplicationContext();
				boundContext.bindService(serviceIntent,serviceConnection, Context.BIND_AUTO_CREATE);
			}else{
				boundContext = getActivity();
				boundContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
			}
		}
	}

	@Override
	public void onStop() {
		// Unbinds only if onStart bound, and clears downloader so that later requests see no
		// service.
		if (boundContext != null) {
			boundContext.unbindService(serviceConnection);
			boundContext = null;
			downloader = null;
		}
		super.onStop();
	}

	private TextView texttv;

	/**
	 * The download service's answer to a new task (1 or 0 it is added, a negative code it is not),
	 * and the stream list once it is loaded.
	 */
	static final class StreamResultHandler extends Handler {
		static final int STREAMS = 10;
		static final int STREAMS_FAILED = 11;
		private final WeakReference<DownloadChooseStreamActivity> page;

		StreamResultHandler(DownloadChooseStreamActivity page) {
			this.page = new WeakReference<DownloadChooseStreamActivity>(page);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			DownloadChooseStreamActivity page = this.page.get();
			if (page == null || page.getActivity() == null) {
				return;
			}
			if (msg.what == STREAMS) {
				// The list is cleared before the new streams are added, so a reload never
				// duplicates rows.
				page.streamCodes.clear();
				page.streamCodes.addAll((List<StreamCode>) msg.obj);
				page.streamAdapter.notifyDataSetChanged();
			} else if (msg.what == STREAMS_FAILED) {
				reportError(page.getActivity(), this, (Exception) msg.obj);
			} else if (msg.what >= 0) {
				page.showMessage(page.getString(R.string.download_add_ok));
			} else {
				page.showMessage(page.getString(R.string.download_add_fail, msg.what));
			}
		}
	}

	/** Adds the chosen stream's download off the main thread; a service not bound yet counts as -1. */
	static final class DownloadRequestTask implements Runnable {
		private final DownloadChooseStreamActivity page;
		private final StreamCode code;

		DownloadRequestTask(DownloadChooseStreamActivity page, StreamCode code) {
			this.page = page;
			this.code = code;
		}

		@Override
		public void run() {
			try {
				// Binder errors and unchecked exceptions, including a downloader that is still
				// null, are logged and reported to the user as -1.
				startDownload(page, code);
			} catch (RemoteException | RuntimeException e) {
				page.logger.error(e.toString());
				page.resultHandler.sendEmptyMessage(-1);
			}
		}
	}

	/** Loads the video's streams (PlayDAO) off the main thread. */
	static final class LoadStreamCodesTask implements Runnable {
		private final DownloadChooseStreamActivity page;

		LoadStreamCodesTask(DownloadChooseStreamActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				List<StreamCode> codes = new PlayDAO(page.attachedActivity).getPlayStreamCodes(
						Long.toString(page.vrsVideoId), page.channelCode);
				// A null list becomes an empty one, so the handler's addAll always gets a list.
				page.resultHandler.obtainMessage(StreamResultHandler.STREAMS,
						codes != null ? codes : new ArrayList<StreamCode>()).sendToTarget();
			} catch (Exception e) {
				page.resultHandler.obtainMessage(StreamResultHandler.STREAMS_FAILED, e).sendToTarget();
			}
		}
	}

	/** One row a stream; a click downloads the video in that stream. */
	static final class StreamCodeAdapter extends android.widget.BaseAdapter implements View.OnClickListener {
		private final DownloadChooseStreamActivity page;

		StreamCodeAdapter(DownloadChooseStreamActivity page) {
			this.page = page;
		}

		@Override
		public int getCount() {
			return page.streamCodes.size();
		}

		@Override
		public Object getItem(int position) {
			return page.streamCodes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, ignoring convertView, so the tag and listener
			// are always set on a fresh view.
			TextView view = (TextView) page.inflater.inflate(R.layout.setting_option_item, null);
			view.setText(page.streamCodes.get(position).getName());
			view.setFocusable(true);
			view.setTag(position);
			view.setOnClickListener(this);
			return view;
		}

		@Override
		public void onClick(View v) {
			// The clicked row's tag is its position in streamCodes.
			requestDownload(page, page.streamCodes.get((Integer) v.getTag()));
		}
	}

	/** Holds the download service while it is bound. */
	static final class DownloadServiceConnection implements ServiceConnection {
		private final DownloadChooseStreamActivity page;

		DownloadServiceConnection(DownloadChooseStreamActivity page) {
			this.page = page;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// ServiceConnection callbacks arrive on the main thread; worker threads then read
			// downloader in startDownload.
			page.downloader = IDownloadService.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Cleared when the service process goes away, so that later requests fail as -1
			// instead of calling a dead binder.
			page.downloader = null;
		}
	}
}
