/*
 * Presents a prompt for a recommended app with three buttons: install, do later and do not remind.
 * The RecommendAPK given to the constructor supplies the apk name that installApk uses to find the
 * file, first in DownloadConfig.DOWNLOAD_DIR and then in a fixed update folder. Back or escape, do
 * later, do not remind and onPause all close the screen through FragmentUtils.finishFragement, and
 * onDestroy then tells the listener it is no longer showing. onResume hides the plugin focus frame
 * and gives the install button focus 200 ms later.
 */
package com.letv.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.apkrecommend.RecommendAPK;
import com.letv.tv.download.DownloadConfig;
import com.letv.tv.activity.FragmentUtils;

import java.io.File;

public class RecommendAppFrag extends BaseActivity implements View.OnFocusChangeListener {
	 @Override
	public final boolean handleKey(int keyCode, KeyEvent event) {
		 // Back or escape closes the screen and reports the key as handled; other keys return
		 // whatever the base consumeKey returns.
		 boolean interupt = true;
		 if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE){//返回键关闭
			 FragmentUtils.finishFragement(getActivity() , new String[]{RecommendAppFrag.class.getName()});
		 }else{
			 interupt = super.consumeKey(keyCode, event);
		 }
		 return interupt;
	 }
	private Button noRemindButton;
	final RecommendAPK task;
	private final PushFragListener listener;
	 Context context;
	 private Button doLaterButton;
	 Button installButton;
	 /**
	  * Both colors stay 0 until onCreateView reads them from resources; onFocusChange applies them
	  * as buttons gain and lose focus.
	  */
	 private int focusColor = 0;
		private int unfocusColor = 0;
	    
	    
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			context = this.getActivity();
			View view = inflater.inflate(R.layout.app_recommendlayout, null);
		    installButton = (Button) view.findViewById(R.id.app_install_button);
		    doLaterButton = (Button) view.findViewById(R.id.do_later_button);
		    noRemindButton = (Button) view.findViewById(R.id.no_remind_button);
			focusColor = getActivity().getResources().getColor(R.color.exit_focus_color);
			unfocusColor = getActivity().getResources().getColor(R.color.exit_unfocus_color);
		    // Install's up, left and right point back to itself, so the D-pad leaves it only
		    // downward; do not remind is pinned the same way except upward to do later.
		    installButton.setNextFocusDownId(R.id.do_later_button);
		    installButton.setNextFocusUpId(R.id.app_install_button);
		    installButton.setNextFocusLeftId(R.id.app_install_button);
		    installButton.setNextFocusRightId(R.id.app_install_button);
		    noRemindButton.setNextFocusDownId(R.id.no_remind_button);
		    noRemindButton.setNextFocusUpId(R.id.do_later_button);
		    noRemindButton.setNextFocusLeftId(R.id.no_remind_button);
		    noRemindButton.setNextFocusRightId(R.id.no_remind_button);
		    
		    installButton.setNextFocusDownId(R.id.do_later_button);
			installButton.setNextFocusUpId(R.id.app_install_button);
			installButton.setNextFocusLeftId(R.id.app_install_button);
			installButton.setNextFocusRightId(R.id.app_install_button);
		    installButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					installApk(context);
				}
			});
		    doLaterButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentUtils.finishFragement(getActivity() , new String[]{RecommendAppFrag.class.getName()});
				}
			});
		    noRemindButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Records the current time in milliseconds with LetvApp before closing, unlike
					// do later, which closes without recording anything.
					LetvApp.setRecommendAppTime(System.currentTimeMillis());
					FragmentUtils.finishFragement(getActivity() , new String[]{RecommendAppFrag.class.getName()});
				}
			});
		    doLaterButton.setOnFocusChangeListener(this);
		    installButton.setOnFocusChangeListener(this);
		    noRemindButton.setOnFocusChangeListener(this);
		    
		return view;
		    
		}
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		    // The cast relies on the three buttons being the only views given this listener.
		    Button button = (Button) v;
			if (hasFocus) {
				button.setTextColor(focusColor);
			} else {
				button.setTextColor(unfocusColor);
			}
		}
		@Override
		public void onDestroy() {
			super.onDestroy();
			// setSetShowing(false) runs only when a listener was passed to the constructor.
			if(listener != null)
			{
				listener.setShowing(false);
			}
		}
		public RecommendAppFrag(RecommendAPK task,PushFragListener listener){
			this.listener = listener;
			this.task = task;
		}

		// Installs the downloaded apk, falling back to the update folder
		private void installApk(Context context) {
			try {
				// For an apk name "video" this is DOWNLOAD_DIR + "/video.apk".
				File file = new File(DownloadConfig.DOWNLOAD_DIR + "/" + task.getmApkName() + ".apk");
				if (file.exists()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// ACTION_VIEW with the package-archive MIME type hands the file to the system
					// package installer.
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					context.startActivity(intent);
				} else {
					File updateFile = new File("/letv/.update/" + task.getmApkName() + ".apk");
					// When this fallback is missing too, the method returns without any message to
					// the user.
					if (updateFile.exists()) {
						// Makes the fallback file readable by every user (ownerOnly is false), so
						// the installer process can open it.
						updateFile.setReadable(true, false);
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
						context.startActivity(intent);
					}
				}
			} catch (Throwable e) {
				// Any failure, including startActivity finding no activity to handle the intent,
				// is only printed.
				e.printStackTrace();
			}
		}

		@Override
		public void onPause() {
			super.onPause();
			// Anything that pauses this screen removes it, so it is not shown again when the user
			// returns.
			FragmentUtils.finishFragement(getActivity() , new String[]{RecommendAppFrag.class.getName()});
		}
		
		@Override
		public void onResume() {

			super.onResume();
			if(pluginHelper != null){
				pluginHelper.hideFocus();
			}
			// Posting the request 200 ms later lets it run after resume completes and after
			// hideFocus above.
			installButton.postDelayed(new Runnable() {
				@Override
				public void run() {
					installButton.requestFocus();
				}
			}, 200);
		}
		@Override
		public final View getContentView() {
			return null;
		}
}
