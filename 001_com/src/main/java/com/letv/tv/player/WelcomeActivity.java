/*
 * Runs as the startup fragment of a PlayActivity host, showing either an external welcome layout
 * or a rotating ad slideshow, then running an upgrade check and loading startup data before play
 * or home starts. onAttach stores the host activity and onCreate reads the external flag before
 * onCreateView picks the layout, so the lifecycle order matters. In the internal mode, ad images
 * are copied from a "letvads" folder into "letvadstemp" and shown in an ImageSwitcher with
 * two-second fades; the external mode starts the ads service and the upgrade check at once. The
 * static helpers take the fragment as an argument and work on its package-visible fields, saving
 * loaded menus, tags, channels and login state into LetvApp. Timing goes through WelcomeHandler
 * messages 2, 4 and 9, which are scheduled, removed and rescheduled across these methods.
 */
package com.letv.tv.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.letv.core.exception.DataException;
import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.core.util.DeviceType;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.widget.ToastUtils;
import com.letv.tv.AccountHelper;
import com.letv.tv.LetvApp;
import com.letv.tv.dao.LiveDAO;
import com.letv.tv.dao.MenuDAO;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.dao.UtilsDao;
import com.letv.tv.guide.widget.GuideListener;
import com.letv.tv.guide.widget.GuideView;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv.model.LoginCsResponse;
import com.letv.tv.model.MenuResponse;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.T2UserInfo;
import com.letv.tv.model.TagResponse;
import com.letv.tv.player.exit.AppExitHelper;
import com.letv.tv.player.utils.IntentUtils;
import com.letv.tv.service.ServiceUtils;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.utils.PlayModelUtils;
import com.letv.tv.upgrade.UpgradeListener;
import com.letv.tv.upgrade.UpgradeManager;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.utils.ScreenUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WelcomeActivity extends BaseFrag implements ViewSwitcher.ViewFactory,
		UpgradeListener, GuideListener {
	final Logger logger = new Logger(this.getClass().getName());
	/**
	 * Set in onCreate from the "isextrnal" extra and forced back to false when LetvApp reports a
	 * restart; it picks the layout and the ad flow, and is passed on to every DAO call and to the
	 * upgrade check.
	 */
	boolean isExternal = false;

	/**
	 * Filled by loadLiveChannels and saved into LetvApp from there.
	 */
	ArrayList<LiveTVChannelInfo> liveChannels;
	String appName;

	ImageSwitcher adSwitcher;

	GuideView guideView;

	Bundle extras;

	public boolean scrollOver = true;

	/**
	 * Assigned only in onAttach; every method that uses it relies on the fragment already being
	 * attached.
	 */
	Activity activity;

	public boolean paused;
	public boolean destroyed;
	/**
	 * Set to true only when token login throws in loginByToken.
	 */
	boolean loginFailed;

	/**
	 * Set to true by showNextAd whether or not any ad image exists.
	 */
	boolean adReady;
	public boolean hasPendingAd;

	/**
	 * Holds only the temp copies that copyFile reported as complete; showNextAd picks its images
	 * from this list by index.
	 */
	final ArrayList<File> adFiles = new ArrayList<File>();
	/**
	 * Passed to the guide view in showGuide; it must be filled before the guide is shown.
	 */
	Bitmap[] adBitmaps = null;

	// 正在显示的一页内容的序号
	int adDisplayIndex = 0;

	// 正在显示的图片的序号
	int currentAdImageIndex = 0;

	String appTitle;
	View rootView;

	final Handler handler = new WelcomeHandler(this);

	/**
	 * Looks the service up by its class-name string and starts it through an intent with the same
	 * action string, so nothing happens if it is already running.
	 */
	static void startNotifyService(WelcomeActivity fragment) {
		if (!ServiceUtils.isServiceExisted(fragment.activity, "com.letv.tv.service.NotifyService")) {
			fragment.logger.d("NotifyService is not exist");
			fragment.activity.startService(new Intent("com.letv.tv.service.NotifyService"));
		}
	}

	static void startSyncHistoryService(WelcomeActivity fragment) {
		if (!ServiceUtils.isServiceExisted(fragment.activity, "com.letv.tv.service.SynPlayHistoryService")) {
			fragment.logger.d("SynPlayHistoryService is not exist");
			fragment.activity.startService(new Intent("com.letv.tv.service.SynPlayHistoryService"));
		}
	}

	/**
	 * Builds the play model from the launch extras and removes the welcome fragments before
	 * handing the intent to the host, which must be a PlayActivity for the cast to work.
	 */
	static void startPlayFromBundle(WelcomeActivity fragment) throws DataException {
		new PlayModel();
		PlayModel model = PlayModelUtils.createPlayModel(fragment.activity, fragment.extras);
		FragmentNavigator.removeFragments(fragment.activity, new String[] { WelcomeActivity.class.getName() });
		FragmentNavigator.removeFragment(fragment.activity, fragment);
		PlayActivity playActivity = (PlayActivity) fragment.activity;
		Intent intent = new Intent();
		intent.putExtra("play_model", model);
		intent.putExtra("is_live_play", false);
		playActivity.startPlay(intent);
	}

	/**
	 * Returns null when the file cannot be opened or read; in every case the stream is closed in
	 * the finally block before returning.
	 */
	private static Bitmap loadBitmap(String filePath) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false; // Disable Dithering mode
		options.inPurgeable = true; // Tell to gc that whether it needs free
		// memory, the Bitmap can be cleared
		options.inInputShareable = true; // Which kind of reference will be used
		// to recover the Bitmap data after
		// being clear, when it will be used in
		// the future
		options.inTempStorage = new byte[32 * 1024];

		File file = new File(filePath);
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		Bitmap bmp = null;
		try {
			if (fs != null) {
				bmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
			}
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}

		return bmp;
	}

	/**
	 * When the host is null neither branch runs, and the pending-finish flag is cleared before
	 * finishing so the finish is not repeated.
	 */
	static void playOrFinish(WelcomeActivity fragment, PlayActivity playActivity) {
		if (playActivity != null && !playActivity.pendingFinish) {
			fragment.logger.d("data======4" + fragment.extras);
			PlayModelUtils.playFromBundle(fragment.getActivity(), fragment.extras);
		} else if (playActivity != null && playActivity.pendingFinish) {
			fragment.logger.d("data======5");
			playActivity.pendingFinish = false;
			fragment.getActivity().finish();
		}
	}

	static void requestUpgrade(WelcomeActivity fragment, boolean isExternal) {
		fragment.startUpgrade(isExternal);
	}

	/**
	 * Returns false on a null argument or on any exception while opening or copying, and each such
	 * failure also posts an ErrorTask through postUiTask.
	 */
	private boolean copyFile(File src, File desc) {
		if (src == null || desc == null) {
			return false;
		}

		InputStream inputStream = null;
		OutputStream outputStream = null;
		// the copy only counts when both streams close cleanly
		boolean closed = true;
		try {
			inputStream = new FileInputStream(src);
			outputStream = new FileOutputStream(desc);

			byte[] buffer = new byte[1024];
			int silenceBufferSize = 0;

			// read returns -1 at end of stream, which ends the loop; each chunk is flushed as soon
			// as it is written.
			while ((silenceBufferSize = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, silenceBufferSize);
				outputStream.flush();
			}
		} catch (Exception e) {
			// The finally block still runs after this return, so the streams opened so far are
			// closed.
			postUiTask();
			return false;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					postUiTask();
					closed = false;
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						postUiTask();
						closed = false;
					}
				}
			}
		}

		return closed;
	}

	private UpgradeManager upgradeManager;

	/**
	 * 启动升级
	 */
	private void startUpgrade(boolean isExternal) {
		// Drops pending messages 4 and 2 so that timers scheduled earlier cannot fire while the
		// upgrade check runs.
		handler.removeMessages(4);
		handler.removeMessages(2);

		logger.d("***************开始升级***************");
		// Once this field is set, createDialog delegates to it, and onUpgradeVerifyFinished relies
		// on it being set.
		upgradeManager = new UpgradeManager(activity, handler, this);
		upgradeManager.checkUpgrade(isExternal);
	}

	static void finishIfPending(WelcomeActivity fragment) {
		PlayActivity playActivity = (PlayActivity) fragment.getActivity();
		if (playActivity != null && playActivity.pendingFinish) {
			fragment.getActivity().finish();
		}
	}

	/**
	 * Picks a different ad than the one shown, stores it in both indexes, fades it in over 2 s,
	 * then queues message 2 after the same 2 s; with no ads, message 2 is sent at once.
	 */
	static void showNextAd(WelcomeActivity fragment) {
		if (fragment.adFiles != null && fragment.adFiles.size() != 0) {
			int size = fragment.adFiles.size();
			int index;
			if (size != 1) {
				Random random = new Random();
				int next = 0;
				// up to three tries to pick an image other than the current one
				for (int i = 0; i < 3; i++) {
					next = random.nextInt(size);
					if (next != fragment.currentAdImageIndex) {
						break;
					}
				}
				if (next == fragment.currentAdImageIndex) {
					fragment.currentAdImageIndex++;
					if (fragment.currentAdImageIndex >= size) {
						fragment.currentAdImageIndex = 0;
					}
				} else {
					fragment.currentAdImageIndex = next;
				}
				fragment.logger.d("currentAdImageIndex=" + fragment.currentAdImageIndex);
				index = fragment.currentAdImageIndex;
			} else {
				// A single file always shows at index 0, and currentAdImageIndex is left
				// unchanged.
				index = 0;
			}
			fragment.adDisplayIndex = index;
			Animation fadeOut = AnimationUtils.loadAnimation(fragment.activity, android.R.anim.fade_out);
			Animation fadeIn = AnimationUtils.loadAnimation(fragment.activity, android.R.anim.fade_in);
			fadeIn.setDuration(2000L);
			fadeOut.setDuration(2000L);
			fragment.adSwitcher.setOutAnimation(fadeOut);
			fragment.adSwitcher.setInAnimation(fadeIn);
			try {
				Bitmap bitmap = loadBitmap(fragment.adFiles.get(fragment.adDisplayIndex).getAbsolutePath());
				fragment.adSwitcher.setImageDrawable(new BitmapDrawable(bitmap));
			} catch (OutOfMemoryError e) {
				fragment.logger.info("e:" + e.toString());
			}
			fragment.adReady = true;
			fragment.handler.sendEmptyMessageDelayed(2, 2000L);
		} else {
			fragment.adReady = true;
			fragment.handler.sendEmptyMessage(2);
		}
	}

	/**
	 * The vid is only logged here; LesoPlayTask gets the whole fragment and reads what it needs
	 * from it.
	 */
	static void playLesoVideo(WelcomeActivity fragment) {
		String vid = fragment.extras.getString("PLAY_LESO_VID");
		fragment.logger.info("-------------vid:" + vid);
		TaskRunner.execute(new LesoPlayTask(fragment));
	}

	/**
	 * Any exception, including a missing or wrong-typed "play_model" extra, is logged and
	 * swallowed, so no play starts; the play task is posted to the handler.
	 */
	static void playDownload(WelcomeActivity fragment) {
		try {
			fragment.logger.d("bundle data: isfromdownload");
			PlayModel model = (PlayModel) fragment.extras.getSerializable("play_model");
			fragment.logger.d(model.toString());
			fragment.handler.post(new DownloadPlayTask(fragment, model));
		} catch (Exception e) {
			fragment.logger.info("-------------play download e:" + e.toString());
		}
	}

	/**
	 * Removes the welcome fragments first, then restarts play with the activity's own launch
	 * intent.
	 */
	static void playFromIntent(WelcomeActivity fragment) {
		FragmentNavigator.removeFragments(fragment.activity, new String[] { WelcomeActivity.class.getName() });
		FragmentNavigator.removeFragment(fragment.activity, fragment);
		((PlayActivity) fragment.activity).startPlay(fragment.activity.getIntent());
	}

	/**
	 * Does the same as playFromIntent: removes the welcome fragments, then restarts play with the
	 * activity's launch intent.
	 */
	static void playFromLaunchIntent(WelcomeActivity fragment) {
		FragmentNavigator.removeFragments(fragment.activity, new String[] { WelcomeActivity.class.getName() });
		FragmentNavigator.removeFragment(fragment.activity, fragment);
		((PlayActivity) fragment.activity).startPlay(fragment.activity.getIntent());
	}

	/**
	 * Passes adBitmaps to the guide and registers this fragment, so that scrolling to the end of
	 * the guide calls onScrollOver.
	 */
	static void showGuide(WelcomeActivity fragment) {
		fragment.guideView = (GuideView) fragment.rootView.findViewById(R.id.guide_view);
		fragment.guideView.setImages(fragment.adBitmaps);
		fragment.guideView.setListener(fragment);
		fragment.guideView.setVisibility(View.VISIBLE);
	}

	static void loadGuideImages(WelcomeActivity fragment) {
		TaskRunner.execute(new GuideImageLoadTask(fragment));
	}

	@Override
	public final void onScrollOver() {
		// Starts the home screen and then queues message 9 on the handler.
		logger.d("onScrollOver........");
		scrollOver = true;
		IntentUtils.startHome(activity);

		handler.sendEmptyMessage(9);
	}

	/**
	 * 处理按键
	 */
	@Override
	public final boolean handleKeyDown(final int keyCode, final KeyEvent event) {

		// When the guide is visible, back and escape kill the process after
		// AppExitHelper.prepareExit, and other keys go to the guide; when it is not visible, every
		// key is consumed by returning true.
		boolean b = guideView != null && guideView.getVisibility() == View.VISIBLE;
		if (b) {
			if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
				AppExitHelper.prepareExit();
				Process.killProcess(Process.myPid());
			} else {
				return guideView.onKeyDown(keyCode, event);
			}
		}

		return true;
	}

	@Override
	public final Dialog createDialog(int id) {
		Dialog dialog;
		if (upgradeManager != null) {
			// Once an upgrade manager exists, pending message 4 is dropped before its dialog is
			// built; otherwise the base class builds the dialog.
			handler.removeMessages(4);
			dialog = upgradeManager.createDialog(id);
		} else {
			dialog = super.createDialog(id);
		}
		return dialog;
	}

	@Override
	public final boolean handleKeyLong(final int keyCode, final KeyEvent event) {
		// Consumes every long press so that none reach the host while this screen is showing.
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getActivity().getIntent().getExtras();
		if (null != bundle && bundle.containsKey("isextrnal")) {
			isExternal = bundle.getBoolean("isextrnal");
			// The restart flag is read here before it is reset to false at the end of this method,
			// so it can override the external flag only on this pass.
			if (getActivity() != null && LetvApp.isRestartState(getActivity())) {
				isExternal = false;
			}
			logger.d("isExternal=" + isExternal);
		}

		appName = getString(R.string.app_name_str);
		appTitle = getString(R.string.welcome_title);
		LetvApp.setRestartState(false, getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses the activity stored in onAttach, which has already run by the time the view is
		// created.
		ScreenUtils.setScreenOn(true, activity);
		if (isExternal) {
			rootView = inflater.inflate(R.layout.welcome_layout_external, null);
		} else {
			rootView = inflater.inflate(R.layout.welcome_layout, null);
		}

		return rootView;
	}

	@Override
	public View makeView() {
		ImageView i = new ImageView(activity);
		i.setScaleType(ImageView.ScaleType.FIT_XY);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return i;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no network info, a toast is shown and the activity finishes, so neither flow
		// starts.
		if ((NetworkUtils.getNetworkInfo(activity)) == null) {
			ToastUtils.makeText(activity, R.string.network_null_toast, Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			if (isExternal) {
				initAppState();
				activity.startService(new Intent(
						"com.letv.tv.service.AdsService"));
				startUpgrade(isExternal);
			} else {
				initAppState();
				// The ad copies are made here, before the switcher exists, so that showNextAd
				// later finds adFiles already filled.
				prepareAdFiles();
				adSwitcher = (ImageSwitcher) rootView.findViewById(R.id.ad_switcher);
				// The factory must be set before any setImageDrawable call in showNextAd, which
				// needs the views it creates.
				adSwitcher.setFactory(this);

				TaskRunner.execute(new AdLoadTask(this));
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		logger.d("***** 计算时间 WelcomeActivity onAttach *****");
		this.activity = activity;
	}

	final void postUiTask() {
		// Handler.post may be called from any thread, which lets the background loaders report
		// errors through it.
		handler.post(new ErrorTask(this));
	}

	private void initAppState() {
		boolean isNextPlay = LetvApp.isNextPlay(getActivity());
		LetvApp.setCurrentPlay(getActivity(), isNextPlay);

	}

	/**
	 * Uses external storage when it is mounted and the app files folder otherwise; when "letvads"
	 * is missing it is created and no ads are listed.
	 */
	private void prepareAdFiles() {
		File root;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			root = Environment.getExternalStorageDirectory();

		} else {
			root = activity.getFilesDir();
		}

		if (root == null) {
			return;
		}

		File adDir = new File(root, "letvads");
		if (!adDir.exists()) {
			adDir.mkdirs();

			return;
		}

		File adTempDir = new File(root, "letvadstemp");
		if (!adTempDir.exists()) {

			adTempDir.mkdirs();
		} else {

			// Empties the temp folder first so that copies left from an earlier run cannot be
			// shown.
			File[] allOldFiles = adTempDir.listFiles();

			int oldSize = allOldFiles != null ? allOldFiles.length : 0;
			for (int i = 0; i < oldSize; i++) {
				allOldFiles[i].delete();
			}
		}

		File[] allFiles = adDir.listFiles();
		for (File file : allFiles != null ? allFiles : new File[0]) {
			String name = file.getName();
			// Example: a folder holding a.jpg and a.jpg.bak yields only a temp copy of a.jpg.
			if (name.endsWith(".bak")) {
				continue;
			}

			File f = new File(adTempDir, name);
			boolean copySuccess = copyFile(file, f);

			if (copySuccess) {
				adFiles.add(f);
			}

		}
	}

	static void loadLiveChannels(WelcomeActivity fragment) {
		try {
			fragment.liveChannels = (ArrayList) new LiveDAO(fragment.activity)
					.getLiveChannel(1, 100, fragment.isExternal, fragment.activity).getItems();
			LetvApp.saveLiveChannels(fragment.activity, fragment.liveChannels);
			fragment.logger.info("获取TV版启动数据：获取轮播列表成功！");
		} catch (Exception e) {
			// On failure an ErrorTask is posted and null is saved in place of the channel list.
			fragment.postUiTask();
			fragment.logger.info("获取TV版启动数据：获取轮播列表失败，exception = "
					+ e.toString());
			LetvApp.saveLiveChannels(fragment.activity, null);
		}
	}

	static void loadMenus(WelcomeActivity fragment) {
		try {
			List<MenuResponse> menu = new MenuDAO(fragment.activity).getMenu(3.0F, 0, fragment.activity,
					fragment.isExternal);
			ArrayList<MenuResponse> list = new ArrayList<MenuResponse>();
			int size = menu.size();
			boolean supports3D = DeviceUtils.is3DSupported();
			boolean supportsDolby = DeviceUtils.isDolbySupported();
			// A code containing "3d" is judged only by 3D support and one containing "dolby" only
			// by Dolby support; codes with "live", "nba" or "sportinfo" are dropped only on the
			// THTF device, and all other codes are kept.
			boolean isThtfDevice = DeviceUtils.getDeviceType() == DeviceType.DEVICE_S250F_THTF;
			for (int i = 0; i < size; i++) {
				MenuResponse response = menu.get(i);
				fragment.logger.d("meun:" + response.toString());
				String channelCode = response.getChannelCode().toLowerCase();
				if (channelCode.indexOf("3d") != -1) {
					if (supports3D) {
						list.add(response);
					}
				} else if (channelCode.indexOf("dolby") != -1) {
					if (supportsDolby) {
						list.add(response);
					}
				} else if (channelCode.indexOf("live") == -1 && channelCode.indexOf("nba") == -1
						&& channelCode.indexOf("sportinfo") == -1) {
					list.add(response);
				} else if (!isThtfDevice) {
					list.add(response);
				}
			}
			LetvApp.saveMenu(fragment.activity, list);
			fragment.logger.info("获取TV版启动数据：获取导航菜单数据成功！");
		} catch (Exception e) {
			// Any failure, including a null channel code, sends message 4, and the menu is then
			// not saved.
			fragment.handler.sendEmptyMessage(4);
			fragment.logger.info("获取TV版启动数据：获取导航菜单数据失败！弹出003对话框，exception = "
					+ e.getMessage());
		}
	}

	static void loadHomeTags(WelcomeActivity fragment) {
		try {
			MenuDAO dao = new MenuDAO(fragment.activity);
			// Reads the menu saved by loadMenus, so it must run after that call; only the first
			// entry named "首页" or with code "index" is used.
			ArrayList<MenuResponse> list = LetvApp.getMenuList(fragment.activity);
			ArrayList<TagResponse> tags = new ArrayList<TagResponse>();
			for (int i = 0; i < list.size(); i++) {
				MenuResponse response = list.get(i);
				if (response.getName().equalsIgnoreCase("首页")
						|| response.getChannelCode().equalsIgnoreCase("index")) {
					tags.addAll(dao.getTagAndAlbumList(response.getId().intValue(), fragment.activity,
							fragment.isExternal));
					break;
				}
			}
			// If no home entry matches, an empty tag list is still saved.
			LetvApp.saveTag(fragment.activity, tags);
			fragment.logger.info("获取TV版启动数据：获取首页标签位数据成功！");
		} catch (Exception e) {
			fragment.handler.sendEmptyMessage(4);
			fragment.logger.info("获取TV版启动数据：获取首页标签位数据失败！弹出003对话框，exception = "
					+ e.getMessage());
		}
	}

	static void loadPackageType(WelcomeActivity fragment) {
		try {
			Integer pricePackageType = new UtilsDao(fragment.activity)
					.getPackageType("", "", "", fragment.activity, fragment.isExternal)
					.getPricePackageType();
			LetvApp.setPricePackageType(fragment.activity, pricePackageType.intValue());
			fragment.logger.info("获取TV版启动数据：获取产品包类型成功！");
		} catch (Exception e) {
			fragment.handler.sendEmptyMessage(4);
			fragment.logger.info("获取TV版启动数据：获取产品包类型失败！弹出003对话框，exception ="
					+ e.getMessage());
		}
	}

	/**
	 * Does nothing when no user is logged in; a failure logs the user out and sets loginFailed
	 * instead of sending a handler message.
	 */
	static void loginByToken(WelcomeActivity fragment) {
		try {
			if (LoginUtils.isLogin(fragment.activity)) {
				T2UserInfo info = LoginUtils.getT2UserInfo(fragment.activity);
				String token = info.getToken();
				String userName = info.getUserName();
				String uid = info.getUid();
				String showName = info.getShowName();
				UserDAO dao = new UserDAO(fragment.activity);
				if (fragment.isExternal) {
					String loginTime = LoginUtils.getLoginTime(fragment.activity);
					// In the external mode, a stored show name together with a stored login time
					// reuses the session without calling tokenLogin.
					if (showName != null && !showName.equals("") && loginTime != null && !loginTime.equals("")) {
						AccountHelper.onLogin(fragment.activity, showName);
						return;
					}
				}
				LoginCsResponse response = dao.tokenLogin(token, userName, uid);
				String username = response.getUsername();
				String loginTime = response.getLoginTime();
				LoginUtils.writeToSP(fragment.activity, username, loginTime);
				AccountHelper.onLogin(fragment.activity, showName);
				Intent intent = new Intent("com.letv.tv.LoginWelcomeReceive");
				fragment.activity.sendBroadcast(intent);
				fragment.logger.info("获取TV版启动数据：TV版登录成功！");
			}
		} catch (Exception e) {
			fragment.loginFailed = true;
			LoginUtils.loginOut(fragment.activity);
			fragment.logger.info("获取TV版启动数据：TV版登录失败，剔除盒端登录， "
					+ e.toString());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		logger.d("onDestroy");
		// Sets the public destroyed flag so that code running after destruction can check it.
		destroyed = true;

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
	public final void onUpgradeVerifyFinished() {
		logger.info("进入TV版：升级接口验证结束");
		// Schedules message 4 to fire in 60 s; createDialog and startUpgrade remove it if they run
		// first.
		handler.sendEmptyMessageDelayed(4, 60000L);
		upgradeManager.onVerifyFinished();
		if (!isExternal) {
			// In the internal mode, any pending message 2 is replaced by one that fires 2 s from
			// now.
			handler.removeMessages(2);
			handler.sendEmptyMessageDelayed(2, 2000L);
		}

		// The startup data thread starts only after the upgrade check has finished.
		new StartupDataThread(this).start();
		DeviceUtils.initDeviceInfo();
	}

}
