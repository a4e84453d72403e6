/*
 * Fragment recommending an optional system upgrade when the offered app version needs a newer
 * system than the one installed. onCreateView reads a TerminalEnterModel from the arguments and
 * fills the title, current app version and description. It wires a confirm button to
 * RecommendUpdateRomConfirmListener and a later button to RecommendUpdateRomLaterListener. Focus
 * changes on either button move the shared player's focus. The player is toggled on at creation
 * and on resume if missing, and released on destroy. A second back or escape within three seconds
 * skips the page instead of exiting.
 */
package com.letv.tv.update;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.core.util.TerminalUtils;
import com.letv.tv.model.TerminalEnterModel;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ViewIds;

/**Description：推荐系统升级*/
public class RecommendUpdateRomFrag extends BaseFrag implements View.OnFocusChangeListener {
	
	private TextView				titleView;
	private TextView				versionView;
	private TextView				descView;
	private Button					confirmButton;
	private Button					laterButton;
	private long					lastBackPressTime	= 0;
	private TerminalEnterModel		terminalModel;
	
	@Override
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		return super.handleKeyDown(keyCode, event);
	}
	
	@Override
	public final boolean handleKeyLong(int keyCode, KeyEvent event) {
		// Back and escape always report consumed, whether they show the toast or skip. Other keys
		// report whatever the base class returns.
		boolean consumed = false;
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
			consumed = true;
			if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
				// Since lastBackPressTime starts at 0, the first press only shows the toast. A
				// second press within 3000 ms, say 1800 ms later, skips; a press after 3000 ms
				// restarts the window.
				if (System.currentTimeMillis() - lastBackPressTime > 3000) {
					showToast("再按一次返回，进入TV版");
					lastBackPressTime = System.currentTimeMillis();
				} else {
					// The page closes; outside invoke mode, or once invoke is done, the app's start goes on,
					// otherwise through the invoke page.
					RecommendUpdateTVLaterListener.skip(getActivity());
				}
			}
		} else {
			consumed = super.handleKeyLong(keyCode, event);
		}
		return consumed;
	}
	
	/**
	 * Built with this fragment when the instance is constructed, before any view exists.
	 */
	private Handler	handler	= new RecommendUpdateRomHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		togglePlayer();
		// A missing bundle or model throws; the model also supplies the versions in the
		// description.
		terminalModel = (TerminalEnterModel) getArguments().getSerializable("terminalEnterModel");
		View view = inflater.inflate(LayoutIds.recommendUpdateRom, null);
		
		titleView = (TextView) view.findViewById(ViewIds.title);
		titleView.setText("示例网TV版");
		
		versionView = (TextView) view.findViewById(ViewIds.currentVersion);
		if (getActivity() != null) {
			versionView.setText("TV版当前版本：" + TerminalUtils.getAppVersionName(getActivity()));
		}
		
		descView = (TextView) view.findViewById(ViewIds.description);
		// The description is set only while an activity is attached, like the version line above.
		if (getActivity() != null) {
			descView.setText("示例网TV版可更新至" + terminalModel.getVersionName()
					+ "版，由于您当前的ExampleUI系统版本" + ForceUpdateUtils.getCurRomVersion()
					+ "过低，无法更新TV版\n请先将系统升级至"
					+ terminalModel.getRomMinimum() + "以上版本。");
		}
		
		confirmButton = (Button) view.findViewById(ViewIds.okButton);
		confirmButton.setOnFocusChangeListener(this);
		confirmButton.setOnClickListener(new RecommendUpdateRomConfirmListener(this));
		
		// Both buttons share this fragment as focus listener, so moving between them keeps the
		// player's focus in step.
		laterButton = (Button) view.findViewById(ViewIds.laterButton);
		laterButton.setOnFocusChangeListener(this);
		laterButton.setOnClickListener(new RecommendUpdateRomLaterListener(this));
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
		// Focus lands on the confirm button on every resume, not on the later button.
		confirmButton.requestFocus();
	}
	
}
