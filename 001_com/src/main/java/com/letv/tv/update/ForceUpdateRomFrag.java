/*
 * Fragment for a forced system upgrade: a newer app version exists, but the current system version
 * is below the one it needs. onCreateView reads a TerminalEnterModel from the arguments and fills
 * the texts. It wires the confirm button to ForceUpdateRomClickListener. Focus changes move the
 * shared player's focus. The player is toggled on at creation and on resume if missing, and
 * released on destroy. A second back or escape within three seconds exits through
 * ForceUpdateUtils.
 */
package com.letv.tv.update;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.tv.model.TerminalEnterModel;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ViewIds;

/**Description：强制系统升级页面*/
public class ForceUpdateRomFrag extends BaseFrag implements View.OnFocusChangeListener {
	
	private TextView				titleView;
	private TextView				versionView;
	private TextView				descView;
	private Button					confirmButton;
	private long					lastBackPressTime	= 0;
	private TerminalEnterModel		terminalModel;
	
	@Override
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		return super.handleKeyDown(keyCode, event);
	}
	
	@Override
	public final boolean handleKeyLong(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
			// The first press always shows the toast, since lastBackPressTime starts at 0. Presses
			// 2500 ms apart exit; presses 3500 ms apart show the toast again.
			if (System.currentTimeMillis() - lastBackPressTime > 3000) {
				showToast("再按一次返回，退出TV版");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				ForceUpdateUtils.exitApp(getActivity());
			}
			return true;
		} else {
			return super.handleKeyLong(keyCode, event);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		togglePlayer();
		// A missing bundle or model throws; the model is read again for the description below.
		terminalModel = (TerminalEnterModel) getArguments().getSerializable("terminalEnterModel");
		View view = inflater.inflate(LayoutIds.forceUpdateRom, null);
		
		titleView = (TextView) view.findViewById(ViewIds.title);
		titleView.setText("示例网TV版");
		
		versionView = (TextView) view.findViewById(ViewIds.currentVersion);
		// Version texts are set only while an activity is attached, because the current app
		// version is read from it.
		if (getActivity() != null) {
			versionView.setText("TV版当前版本：" + ForceUpdateUtils.getCurTVVersion(getActivity()));
		}
		
		descView = (TextView) view.findViewById(ViewIds.description);
		if (getActivity() != null) {
			// Combines the offered app version, the current system version and the system minimum
			// that the model requires.
			descView.setText("示例网TV版可更新至" + terminalModel.getVersionName()
					+ "版，由于您当前的ExampleUI系统版本" + ForceUpdateUtils.getCurRomVersion()
					+ "过低，无法更新TV版\n请先将系统升级至"
					+ terminalModel.getRomMinimum() + "以上版本。");
		}
		
		confirmButton = (Button) view.findViewById(ViewIds.okButton);
		confirmButton.setOnFocusChangeListener(this);
		confirmButton.setOnClickListener(new ForceUpdateRomClickListener(this));
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != sharedPlayer) {
			releasePlayer();
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (null != sharedPlayer) {
			sharedPlayer.moveFocus();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (null == sharedPlayer) {
			togglePlayer();
		}
		// onCreateView has already set confirmButton, so focus starts on it each time the page
		// resumes.
		confirmButton.requestFocus();
	}
	
}
