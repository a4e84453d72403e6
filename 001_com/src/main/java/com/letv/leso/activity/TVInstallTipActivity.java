/*
 * Offers to download and install an app package, or to play the passed page in the web player
 * instead. Clicking download hides the choices, shows progress and starts Downloader with this
 * activity as callback. Progress updates the bar and text. Result codes 1 to 4 show an error and
 * restore the choices; code 0 installs the file and finishes. Without a play URL in the Intent,
 * only the download choice is offered.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.DownloadCallback;
import com.letv.core.utils.Downloader;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.leso.R;
import com.letv.leso.helper.ApkInstaller;
import com.letv.leso.utils.PlayUtils;
import com.letv.search.core.view.LetvToast;

public class TVInstallTipActivity extends LesoBaseActivity implements View.OnClickListener, DownloadCallback{
	private Intent launchIntent;
	private String playUrl;
	private View downloadLetvButton;
	private View playByBrowserButton;
	private View notAgainButton;
	private View downloadTitle;
	private ProgressBar downloadProgress;
	private TextView downloadProgressText;
	private TextView titleText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		launchIntent = getIntent();
		setContentView(R.layout.activity_tv_install_tip);
		downloadLetvButton = findViewById(R.id.tv_install_tip_download_letv);
		playByBrowserButton = findViewById(R.id.tv_install_tip_play_by_browser);
		notAgainButton = findViewById(R.id.tv_install_tip_not_again);
		downloadProgress = (ProgressBar) findViewById(R.id.tv_install_download_progress);
		downloadProgressText = (TextView) findViewById(R.id.tv_install_download_progress_text);
		downloadTitle = findViewById(R.id.tv_install_download_title);
		titleText = (TextView) findViewById(R.id.tv_install_tip_title);
		downloadLetvButton.setOnClickListener(this);
		playByBrowserButton.setOnClickListener(this);
		notAgainButton.setOnClickListener(this);
		playUrl = launchIntent.getStringExtra("web_play_url");
		// The browser and "not again" buttons need a play URL; resetDownloadUi follows the same
		// rule when it restores them.
		if(StringUtils.isEmpty(playUrl)) {
			playByBrowserButton.setVisibility(View.GONE);
			notAgainButton.setVisibility(View.GONE);
			titleText.setText(R.string.tv_install_tip_title_tv_only);
		}
	}
		
	private void startDownload() {
		downloadLetvButton.setVisibility(View.GONE);
		playByBrowserButton.setVisibility(View.GONE);
		notAgainButton.setVisibility(View.GONE);
		downloadProgress.setVisibility(View.VISIBLE);
		downloadTitle.setVisibility(View.VISIBLE);
		downloadProgressText.setVisibility(View.VISIBLE);
	
		String url;
		// The package is chosen by DeviceUtils.needsCommonBuild, and both variants are saved under
		// the same file name.
		if(DeviceUtils.needsCommonBuild()){
			url = "http://g3.app.example/85/1/59/app-itv/0/ext/common/data/html/static/android/20140828070710/app_v2.5.30_android_releaseguanwang_Appcommon_201408.apk?b=123456&platid=5&splatid=500";
		}else{
			url = "http://g3.app.example/97/17/38/app-itv/0/ext/common/data/html/static/android/20140828070613/app_v2.5.31_android_release.apk?b=123456&platid=5&splatid=500";
		}
		Downloader.getInstance().download(url,"app.apk",this);
	}

	@Override
	public void onClick(View v) {
		if(v == downloadLetvButton) {
			startDownload();
		}else if(v == playByBrowserButton) {
			openPlayerAndFinish();
		}else if(v == notAgainButton) {
			SharedPreferencesManager.putBoolean("ignore_tv_install_tip", true);
			if(!StringUtils.isEmpty(playUrl)) {
				openPlayerAndFinish();
			}
			
		}
	}
	
	/**
	 * The original launch Intent is handed on unchanged, so its play extras reach the player.
	 */
	private void openPlayerAndFinish() {
		PlayUtils.startWebPlay(launchIntent);
		finish();
	}
	
	private void resetDownloadUi() {
		downloadLetvButton.setVisibility(View.VISIBLE);
		if(!StringUtils.isEmpty(playUrl)) {
			playByBrowserButton.setVisibility(View.VISIBLE);
			notAgainButton.setVisibility(View.VISIBLE);
		}
		downloadProgress.setVisibility(View.GONE);
		downloadTitle.setVisibility(View.GONE);
		downloadProgressText.setVisibility(View.GONE);
	}

	@Override
	public void onDownloadResult(int resultCode,final String path) {
		if(destroyed)return;
		switch (resultCode) {
			case 1:{
				LetvToast.makeText(this, R.string.download_error, Toast.LENGTH_SHORT).show();
				resetDownloadUi();	
			}break;
			case 2:{
				LetvToast.makeText(this, R.string.download_error_network_error, Toast.LENGTH_SHORT).show();
				resetDownloadUi();
			}break;
			case 3:{
				LetvToast.makeText(this, R.string.download_error_no_memory_space, Toast.LENGTH_SHORT).show();
				resetDownloadUi();	
			}break;
			case 4: {
				LetvToast.makeText(this, R.string.download_error_file_error, Toast.LENGTH_SHORT).show();
				resetDownloadUi();	
			}break;
			case 0: {
				if(!destroyed) {

                    ApkInstaller.install(path);
                    finish();

				}
			}
		}
	}

	@Override
	public void onDownloadProgress(int percent) {
		downloadProgress.setProgress(percent);
		downloadProgressText.setText(percent+"%");
	}
	
}
