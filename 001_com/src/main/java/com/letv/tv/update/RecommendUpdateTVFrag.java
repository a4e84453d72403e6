/*
 * Fragment recommending an optional app update. Its title shows the new version and publish time
 * from the TerminalEnterModel in the arguments, and its scrollable description renders the model's
 * HTML. The update button is wired to RecommendUpdateTVConfirmListener and the cancel button to
 * RecommendUpdateTVLaterListener. Focus changes move the shared player's focus. The player is
 * toggled on at creation and on resume if missing, and released on destroy. A double back or
 * escape within three seconds uses the same skip as the cancel button.
 */
package com.letv.tv.update;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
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

/**Description：推荐TV版升级*/
public class RecommendUpdateTVFrag extends BaseFrag implements View.OnFocusChangeListener {
	
	private TextView				titleView;
	private TextView				versionView;
	private TextView				descView;
	private Button					confirmButton;
	private Button					laterButton;
	Bundle							argsBundle;
	private long					lastBackPressTime	= 0;
	private TerminalEnterModel		terminalModel;
	
	@Override
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		return super.handleKeyDown(keyCode, event);
	}
	
	@Override
	public final boolean handleKeyLong(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back and escape always report consumed. The first press only shows the toast, because
		// lastBackPressTime starts at 0. A press 2000 ms later skips; a press 4000 ms later shows
		// the toast again.
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
			consumed = true;
			if (System.currentTimeMillis() - lastBackPressTime > 3000) {
				showToast("再按一次返回，进入TV版");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// The page closes; outside invoke mode, or once invoke is done, the app's start goes on,
				// otherwise through the invoke page.
				RecommendUpdateTVLaterListener.skip(getActivity());
			}
		} else {
			consumed = super.handleKeyLong(keyCode, event);
		}
		return consumed;
	}
	
	/**
	 * Created with this fragment during construction.
	 */
	private final Handler	handler	= new RecommendUpdateTVHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		togglePlayer();
		argsBundle = getArguments();
		// Kept in argsBundle. The title and description dereference the model without a null
		// check, so it must be present under "terminalEnterModel".
		terminalModel = (TerminalEnterModel) argsBundle.getSerializable("terminalEnterModel");
		View view = inflater.inflate(LayoutIds.recommendUpdateTv, null);
		
		titleView = (TextView) view.findViewById(ViewIds.title);
		titleView.setText("示例网TV版升级（新版本：" + terminalModel.getVersionName() + "  时间："
				+ terminalModel.getPublishTime() + "）");
		
		versionView = (TextView) view.findViewById(ViewIds.currentVersion);
		if (getActivity() != null) {
			versionView.setText("TV版当前版本：" + TerminalUtils.getAppVersionName(getActivity()));
		}
		
		descView = (TextView) view.findViewById(ViewIds.description);
		// The description is parsed as HTML. ScrollingMovementMethod lets long notes scroll, and
		// the focus listener keeps the player's focus in step while the text is focused.
		descView.setText(Html.fromHtml(terminalModel.getDescription()));
		descView.setMovementMethod(ScrollingMovementMethod.getInstance());
		descView.setOnFocusChangeListener(this);
		
		confirmButton = (Button) view.findViewById(ViewIds.updateButton);
		confirmButton.setOnFocusChangeListener(this);
		confirmButton.setOnClickListener(new RecommendUpdateTVConfirmListener(this));
		
		// The later action uses the cancelButton id in this layout, while the system-upgrade page
		// uses laterButton.
		laterButton = (Button) view.findViewById(ViewIds.cancelButton);
		laterButton.setOnFocusChangeListener(this);
		laterButton.setOnClickListener(new RecommendUpdateTVLaterListener(this));
		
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
		// Focus returns to the update button each time the page resumes.
		confirmButton.requestFocus();
	}
	
}
