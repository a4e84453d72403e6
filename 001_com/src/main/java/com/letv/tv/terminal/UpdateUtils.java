/*
 * Runs a terminal check on a background thread and turns its result into an update, a start-up
 * step or a blocking dialog. Unless a saved flag is set, the worker first wipes the default
 * preferences. It then sends the device details to TerminalManageDAO.terminalEnter and posts the
 * returned status to mHandler. Statuses 5 and 6 go to executeVersionUpdate, and status 7 continues
 * start-up. Every other status, and every exception, leads to mContext.showDialog, which calls
 * back into onCreateDialog. dModel and mVerifyExceptionMessage are written on the worker thread
 * and read later by the dialogs. onDestory clears the activity, handler and listener references.
 */
package com.letv.tv.terminal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;

import com.letv.core.error.VerifyException;
import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SharedPreferenceUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.util.TerminalUtils;
import com.letv.tv.LetvGlobalData;
import com.letv.tv.LetvSetting;
import com.letv.tv.invoke.InvokeFrag;
import com.letv.tv.invoke.InvokeSuccess;
import com.letv.tv.model.TerminalEnterModel;
import com.letv.tv.player.R;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.update.ForceUpdateRomForCurVersion;
import com.letv.tv.update.ForceUpdateUtils;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.utils.OnRecommendUpdateFailedListenerTool;

import java.io.File;

@SuppressWarnings("deprecation")
public class UpdateUtils implements LetvSetting {

	/**
	 * These ints are dialog ids passed to mContext.showDialog and matched again in onCreateDialog;
	 * the framework resource ids are used here only as int keys.
	 */
	private static final int DIALOG_UPDATE = android.R.layout.test_list_item;

	private static final int DIALOG_DOWNLOADING = android.R.layout.two_line_list_item;

	private static final int DIALOG_NETWORK_ERROR = android.R.layout.simple_list_item_multiple_choice;

	protected static final int OPERATION_ERROR = android.R.layout.select_dialog_item;
	
	private static final int DIALOG_SDCARD_LITTLE_SPACE = android.R.layout.simple_list_item_single_choice;
	
	protected static final int OTHER_ERROR = android.R.layout.select_dialog_singlechoice;

	protected static final String TAG = UpdateUtils.class.getSimpleName();
	
	private static final String UPDATE_APK_NAME = "letv.apk";

	/**
	 * [描述]: OnRecommendUpdateFailedListener用于处理推荐升级之后取消升级之后的操作.
	 */
	public interface OnRecommendUpdateFailedListener {
		/**
		 * [功能描述]: 继续app启动流程.
		 */
		void continueApp();
	}

	/**
	 * Owns every dialog and fragment shown here; onDestory sets it to null, which is why the error
	 * runnables check it before use.
	 */
	Activity mContext;

	private final boolean downLoadSDCard = false;

	private Handler mHandler;

	/**
	 * Written by the worker thread when terminalEnter throws VerifyException, before the
	 * OPERATION_ERROR dialog is posted, so onCreateDialog reads the new text.
	 */
	private String mVerifyExceptionMessage = "";

	private OnRecommendUpdateFailedListener mOnRecommendUpdateFailedListener;

	/**
	 * Result of the last terminalEnter call; it stays null if that call throws, and the dialog
	 * buttons and update routing read its status and ROM fields.
	 */
	private TerminalEnterModel dModel;
	private final LayoutInflater mLayoutInflater;

	Logger logger = new Logger(getClass().getSimpleName());

	public UpdateUtils(Activity ctx, Handler handler,
			OnRecommendUpdateFailedListener onRecommendUpdateFailed) {
		this.mContext = ctx;
		this.mHandler = handler;
		this.mOnRecommendUpdateFailedListener = onRecommendUpdateFailed;
		mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Builds the dialog for an id that this class passed to showDialog; an unknown id returns
	 * null. OTHER_ERROR is only requested from the status switch, after dModel has been assigned,
	 * so reading its message is fine there.
	 */
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_DOWNLOADING:
			dialog = showDownloadingDialog();
			break;

		case DIALOG_SDCARD_LITTLE_SPACE:
			dialog = showScardNoSpace();
			break;

		case DIALOG_NETWORK_ERROR:
			dialog = showDialogWhenNetWorkError();
			break;

		case OPERATION_ERROR:
			dialog = showDialogWhenFails(this.mVerifyExceptionMessage);
			break;

		case OTHER_ERROR:
			dialog = showDialogWhenFails(this.dModel.getMessage());
			break;
		default:
			dialog = null;
			break;
		}

		return dialog;
	}

	/**
	 * [功能描述]：在子线程中进行终端认证，并根据返回状态处理升级或继续启动。
	 */
	public void checkUpdateInThread(final boolean isFromExternal) {
		// The terminal request runs off the calling thread, and every UI effect below is posted
		// back through mHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String terminalSeries = "";
				String terminalBrand = "";
				try {
					// The "is_all_saved" flag reads as false when missing, so on a device without
					// it the whole default preference file is cleared before the check.
					boolean isSaved = getValueFromSharedPref("is_all_saved");
					if (!isSaved) {
						SharedPreferences preferences = SharedPreferenceUtils
								.getDefaultPreference(null);
						preferences.edit().clear().commit();
					}

					terminalSeries = DevicesUtils.getTerminalSeries();
					LetvGlobalData.setTerminalSeries(terminalSeries, mContext);// 保存终端型号信息

					String terminalId = DevicesUtils.getDeviceId();

					TerminalManageDAO dao = new TerminalManageDAO(mContext);
					terminalBrand = DevicesUtils.getTerminalBrand();
					// Sends brand, series, device id, MAC address and app version name. A
					// VerifyException goes to the first catch, and any other Throwable goes to the
					// network-error catch.
					dModel = dao.terminalEnter(terminalBrand, terminalSeries,
							terminalId, SystemUtil.getMacAddress(),
							SystemUtil.getVersionName(mContext), mContext);

					Log.e(TAG, TAG + " " + dModel.toString());
					TerminalUtils.setBroadcastId(dModel.getBroadcastId());

					dao.setParams();

					mHandler.post(new Runnable() {
						public void run() {
							System.out.println("return status = "
									+ dModel.getStatus() + "  curVersionName ="
									+ SystemUtil.getVersionName(mContext));

							// Statuses 5 and 6 route to executeVersionUpdate, which treats 5 as
							// forced and 6 as recommended. Status 7 means no app update. Statuses
							// 1, 3 and 4, and any unknown code, show OTHER_ERROR, whose only
							// button ends the process.
							switch (dModel.getStatus()) {
							case 5:
							case 6:
								/* 表明推荐使用VersionUpdate升级后取消，app进入自己的流程 */
								OnRecommendUpdateFailedListenerTool
										.getInstance()
										.setOnRecommendUpdateFailedListener(
												mOnRecommendUpdateFailedListener);

								// The listener was stored in the singleton just above, so a
								// recommended update that is cancelled, or skipped because the
								// call came from outside, can still resume start-up.
								executeVersionUpdate(isFromExternal);

								logger.debug("升级!!");
								break;
							case 1:
								mContext.showDialog(OTHER_ERROR);

								logger.debug("激活失败");

								break;
							case 3:
								mContext.showDialog(OTHER_ERROR);

								logger.debug("终端认证失败");

								break;
							case 4:
								mContext.showDialog(OTHER_ERROR);
								logger.debug("升级下载失败");
								break;
							case 7:
								OnRecommendUpdateFailedListenerTool
										.getInstance()
										.setOnRecommendUpdateFailedListener(
												mOnRecommendUpdateFailedListener);
								Bundle bundle = new Bundle();
								bundle.putSerializable(
										"terminalEnterModel", dModel);
								// Even with status 7, a ROM older than curRomMinimum shows the
								// forced ROM fragment, and the start-up choices below are skipped.
								boolean isRomUpgrade = judgeCurrentRom(bundle);
								if(!isRomUpgrade){
								    // Start-up branches: a first open without login on a non-other
								    // device shows InvokeFrag; otherwise a first velocimetry runs
								    // the speed test; otherwise continueApp is posted.
								    if(LoginUtils.isFirstOpen() && !LoginUtils.isLogin(mContext) && !DevicesUtils.isOtherDevice()){
								        InvokeFrag fragment = new InvokeFrag();
								        FragmentUtils.addFragment(mContext, R.id.play_layout, fragment, null, false);
								    }else if(LoginUtils.isFirstVelocimetry(mContext)){
								        InvokeSuccess.MyIVelocimetryCallBack iVelocimetryCallBack = new InvokeSuccess.MyIVelocimetryCallBack();
								        LoginUtils.velocimetry(mContext, iVelocimetryCallBack);
								    }else{
								        continueInit();
								    }
								    
									logger.debug("升级类型 不升级");
								}
								break;
							default:
								mContext.showDialog(OTHER_ERROR);
								break;
							}
						};
					});

				} catch (VerifyException e) {
					logger.error(e.toString());
					mVerifyExceptionMessage = e.getDescription();
					// The field is copied to a local because onDestory may set it to null at any
					// time; with no handler, the dialog is simply not shown.
					final Handler handler = mHandler;
					if (handler != null) {
						handler.post(new Runnable() {
							public void run() {
								if (mContext != null) {
									mContext.showDialog(OPERATION_ERROR);
								}
							}
						});
					}
				} catch (Throwable e) {
					logger.error(e.toString());

					final Handler handler = mHandler;
					if (handler != null) {
						handler.post(new Runnable() {
							public void run() {
								if (mContext != null) {
									mContext.showDialog(DIALOG_NETWORK_ERROR);
								}
							}
						});
					}
				}
			}
		}).start();
	}

	/**
	 * Reads a boolean from the default preferences, returning false when the key is absent.
	 */
	private boolean getValueFromSharedPref(String ifSaved) {
		SharedPreferences pref = SharedPreferenceUtils
				.getDefaultPreference(null);
		return pref.getBoolean(ifSaved, false);
	}

	/**
	 * 终端sdcard可用存储空间不足时，显示提示对话框
	 * 
	 * @return
	 */
	private Dialog showScardNoSpace() {
		return new AlertDialog.Builder(mContext).setView(
				mLayoutInflater.inflate(R.layout.update_space_tip, null))
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Status 5 is a forced update, so with too little space the app is
								// closed and its process killed; any other status carries on with
								// start-up.
								if (5 == dModel
										.getStatus()) {
									mContext.finish();
									Process.killProcess(Process.myPid());
								} else {
									continueInit();
								}
							}
						}).setCancelable(false).show();
	}

	/**
	 * 
	 * [功能描述]：终端网络请求失败时
	 * 
	 * @return
	 */
	private Dialog showDialogWhenNetWorkError() {
		return new AlertDialog.Builder(mContext).setView(
				mLayoutInflater.inflate(R.layout.update_error_tip, null))
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// Start-up continues only when a model exists, the update is not
								// forced, and a network is available right now. For example, if
								// terminalEnter threw, dModel is null and the process ends.
								if (dModel != null
										&& 5 != dModel
												.getStatus()) {
									// 判断网络情况
									NetworkInfo netInfo = getAvailableNetWorkInfo(mContext);
									if (netInfo == null) {
										mContext.finish();
										Process.killProcess(Process.myPid());
									} else {
										continueInit();
									}

								} else {
									mContext.finish();
									Process.killProcess(Process.myPid());
								}
							}
						}).setCancelable(false).show();
	}

	/**
	 * Modal, non-cancellable message whose only button finishes the activity and kills the
	 * process, so every error shown here is final.
	 */
	private Dialog showDialogWhenFails(String msg) {
		return new AlertDialog.Builder(mContext).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mContext.finish();
						Process.killProcess(Process.myPid());
					}
				}).setCancelable(false).show();

	}

	/**
	 * Routes an update once judgeCurrentRom finds the current ROM acceptable. Status 5 forces a
	 * ROM update when RomMinimum is set and isNeedUpdateRom is true; otherwise it forces an app
	 * update. A RomMinimum that is null, empty or the literal "null" always means an app update.
	 * Status 6 picks the matching recommended screen, but only when isFromExternal is false.
	 */
	private void executeVersionUpdate(boolean isFromExternal) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("terminalEnterModel", dModel);
		logger.info("CurRomVersion = " + ForceUpdateUtils.getCurRomVersion()
				+ "   CurRomMinimum = " + dModel.getCurRomMinimum()
				+ "  RomMinimum =" + dModel.getRomMinimum());
		// 查看当前是否需要更新当前版本ROM
		boolean isNeedUpdateCurRom = judgeCurrentRom(bundle);

		if (isNeedUpdateCurRom == false) {// 不需要更新当前版本
			if (dModel.getStatus() == 5) {// 强制更新
				/*
				 * 根据返回的RomMinimum字段来决定是否更新ROM或直接更新整个VersionUpdate
				 */
				if (dModel.getRomMinimum() != null
						&& !dModel.getRomMinimum().equals("")
						&& !dModel.getRomMinimum().equals("null")) {// 返回了RomMinimum

					/*
					 * 根据返回的RomMinimum与RomVersion辨别当前VersionUpdate是否支持更新ROM
					 */
					boolean needUpdateRom = ForceUpdateUtils
							.isNeedUpdateRom(ForceUpdateUtils.getCurRomVersion(), dModel.getRomMinimum());
					if (needUpdateRom) {// 更新ROM
						ForceUpdateUtils.forceUpdateRom(mContext, bundle);
					} else {// 更新VersionUpdate
						ForceUpdateUtils.forceUpdateTV(mContext, bundle);
					}
				} else {
					ForceUpdateUtils.forceUpdateTV(mContext, bundle);
				}
			} else {// 推荐更新
				if (!isFromExternal) {
					if (dModel.getRomMinimum() != null
							&& !dModel.getRomMinimum().equals("null")
							&& !dModel.getRomMinimum().equals("")) {

						/*
						 * 根据返回的RomMinimum与RomVersion辨别当前VersionUpdate是否支持更新ROM
						 */
						boolean needUpdateRom = ForceUpdateUtils
								.isNeedUpdateRom(ForceUpdateUtils.getCurRomVersion(), dModel.getRomMinimum());
						if (needUpdateRom) {
							ForceUpdateUtils.recommendUpdateRom(mContext,
									bundle);
						} else {
							ForceUpdateUtils.recommendUpdateTV(mContext, bundle);
						}
					} else {
						ForceUpdateUtils.recommendUpdateTV(mContext, bundle);
					}
				}else{
					// An external caller skips the recommendation and resumes start-up straight
					// away, through the listener registered just before this method is called.
					OnRecommendUpdateFailedListenerTool.getInstance()
					.getOnRecommendUpdateFailedListener().continueApp();
				}
			}
		}
	}

	/**
	 * 判断当前版本的ROM是否需要更新，有更新指定当前版本的ROM。
	 * 
	 * @return 需要更新ROM返回true，否则返回false。
	 */
	private boolean judgeCurrentRom(Bundle bundle) {
		// A curRomMinimum that is null, empty or the text "null" means no requirement, so the
		// result is false. Otherwise isNeedUpdateRom compares the current ROM with it, and on true
		// the forced ROM fragment is added to play_layout with the model bundle and true is
		// returned, so callers do nothing more.
		boolean result = false;
		// 查看当前版本是否需要更新ROM
		/** 判断curRomVersion与curRomMinimum，根据结果决定是否更新ROM */
		if (dModel.getCurRomMinimum() != null
				&& !dModel.getCurRomMinimum().equals("")
				&& !dModel.getCurRomMinimum().equals("null")) {
			boolean needUpdateCurRom = ForceUpdateUtils
					.isNeedUpdateRom(ForceUpdateUtils.getCurRomVersion(), dModel
							.getCurRomMinimum());
			if (needUpdateCurRom) {// 更新当前Rom版本

				logger.info("当前版本所需最小ROM版本高于当前ROM版本....升级ROM");
				ForceUpdateRomForCurVersion fragment = new ForceUpdateRomForCurVersion(
						mOnRecommendUpdateFailedListener);
				fragment.setArguments(bundle);
				FragmentUtils.addFragment(mContext, R.id.play_layout, fragment,
						null, true);
				result = true;
			}
		}
		return result;
	}

	/**
	 * [功能描述]：产生更新提示对话框
	 * 
	 * @return
	 */
	private Dialog showDownloadingDialog() {
		// Non-cancellable spinner, returned unshown because showDialog displays whatever
		// onCreateDialog returns.
		ProgressDialog pBar = new ProgressDialog(mContext);
		pBar.setTitle(R.string.updating);
		pBar.setMessage(mContext.getString(R.string.please_wait));
		pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pBar.setCancelable(false);
		return pBar;
	}

	// 安装下载后的新版本
	private void update() {
		// Installs letv.apk from the app's private files directory: chmod opens the file's
		// permissions so the package installer can read it, then an ACTION_VIEW intent with the
		// APK MIME type starts the install and the activity finishes. Exceptions are only printed.
		File files = new File(mContext.getFilesDir(), UPDATE_APK_NAME);

		try {
			// 修改安装包文件的访问权限
			String command = "chmod " + "777" + " " + files.getAbsolutePath();
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(files),
					"application/vnd.android.package-archive");
			mContext.startActivity(intent);
			// 关闭程序
			mContext.finish();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * [功能描述]：获取OnRecommendUpdateFailedListener对象..
	 * 
	 * @return the OnRecommendUpdateFailed
	 */
	public OnRecommendUpdateFailedListener getOnRecommendUpdateFailed() {
		return mOnRecommendUpdateFailedListener;
	}

	/**
	 * [功能描述]：设置OnRecommendUpdateFailedListener.
	 * 
	 * @param onRecommendUpdateFailedListener
	 */
	public void setOnRecommendUpdateFailed(
			OnRecommendUpdateFailedListener onRecommendUpdateFailedListener) {
		this.mOnRecommendUpdateFailedListener = onRecommendUpdateFailedListener;
	}

	private void continueInit() {
		// Posting keeps continueApp on the handler's thread, and the null check covers a listener
		// cleared by onDestory before the runnable runs.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mOnRecommendUpdateFailedListener != null) {
					mOnRecommendUpdateFailedListener.continueApp();
				}
			}
		});
	}

	/**
	 * 获取可用网络连接信息。
	 * 
	 * @param context
	 * 
	 * @return 如果有可用网络，返回NetworkInfo对象，否则返回null。
	 */
	NetworkInfo getAvailableNetWorkInfo(Context context) {
		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = mgr.getActiveNetworkInfo();
		// Both "no active network" and "active but not available" collapse to null, the value the
		// network-error dialog checks.
		if (netInfo == null || !netInfo.isAvailable()) {// 无可用网络
			netInfo = null;
		}
		return netInfo;
	}
	
	/**
	 * Drops the activity, handler and listener references, including the one held by the
	 * singleton, so none of them outlives the screen through this object.
	 */
	public void onDestory() {
		this.mContext = null;
		this.mHandler = null;
		this.mOnRecommendUpdateFailedListener = null;
		OnRecommendUpdateFailedListenerTool.getInstance().setOnRecommendUpdateFailedListener(null);
	}

}
