/*
 * Fragment for a forced app update. Its title shows the new version and publish time from the
 * TerminalEnterModel in the arguments, and its scrollable description renders the model's HTML.
 * The update button is wired to ForceUpdateTVClickListener. Focus changes on the button or the
 * description move the shared player's focus. The player is toggled on at creation and on resume
 * if missing, and released on destroy. A second back or escape within three seconds exits the app.
 */
package com.letv.tv.update;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.core.util.TerminalUtils;
import com.letv.tv.LetvApplication;
import com.letv.tv.model.TerminalEnterModel;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ViewIds;

/**Description：强制TV版升级页面*/
public class ForceUpdateTVFrag extends BaseFrag implements View.OnFocusChangeListener {
	
	private TextView				titleView;
	private TextView				versionView;
	private TextView				descView;
	private Button					confirmButton;
	private long					lastBackPressTime	= 0;
	private TerminalEnterModel		terminalModel;
	Bundle							argsBundle			= null;
	
	@Override
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		return super.handleKeyDown(keyCode, event);
	}
	
	@Override
	public final boolean handleKeyLong(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
			// Back and escape are always consumed. A first press, or one more than 3000 ms after
			// the last, only shows the toast and records the time. A press within that window
			// exits.
			if (System.currentTimeMillis() - lastBackPressTime > 3000) {
				showToast("再按一次返回，退出TV版");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				LetvApplication.exitApp();
			}
			return true;
		} else {
			return super.handleKeyLong(keyCode, event);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		togglePlayer();
		argsBundle = getArguments();
		// The title and description use the model without a null check, so the arguments must
		// carry it under "terminalEnterModel".
		terminalModel = (TerminalEnterModel) argsBundle.getSerializable("terminalEnterModel");
		View view = inflater.inflate(LayoutIds.forceUpdateTv, null);
		
		titleView = (TextView) view.findViewById(ViewIds.title);
		titleView.setText("示例网TV版升级（新版本：" + terminalModel.getVersionName() + "  时间："
				+ terminalModel.getPublishTime() + "）");
		
		versionView = (TextView) view.findViewById(ViewIds.currentVersion);
		
		if (getActivity() != null) {
			versionView.setText("TV版当前版本：" + TerminalUtils.getAppVersionName(getActivity()));
		}
		
		descView = (TextView) view.findViewById(ViewIds.description);
		// ScrollingMovementMethod lets a long description scroll inside its TextView. Its focus
		// listener keeps the player's focus in step while the text is focused.
		descView.setMovementMethod(ScrollingMovementMethod.getInstance());
		descView.setText(Html.fromHtml(terminalModel.getDescription()));
		descView.setOnFocusChangeListener(this);
		
		// This layout uses the updateButton id, not okButton as in the system-upgrade pages.
		confirmButton = (Button) view.findViewById(ViewIds.updateButton);
		confirmButton.setOnFocusChangeListener(this);
		confirmButton.setOnClickListener(new ForceUpdateTVClickListener(this));
		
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
		// Restores the player if it was released, then returns focus to the update button.
		if (null == sharedPlayer) {
			togglePlayer();
		}
		confirmButton.requestFocus();
	}
	
}
