package com.letv.tv.control.letv.controller.newmenu.view;

import android.content.Context;
import android.widget.TextView;

import com.letv.core.player.LePlaySettingManager;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.IPlayerBottomMenuManager;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;

/**
 * Pop-up row for switching skipping of the opening and closing titles on or off; the same on/off
 * row as AutoNextHolder, on the skip setting of LePlaySettingManager; the menu then checks the skip.
 */
public class FullTitleHolder extends AutoNextHolder {
	private IPlayerBottomMenuManager mPlayerBottomManager;

	public FullTitleHolder(Context context, PopUpViewTransferCallBack transferCallBack) {
		super(context, transferCallBack);
	}

	@Override
	public void setData(IPlayerBottomMenuManager playerBottomMenuManager, int row) {
		// Stored first because saveSetting uses it; until setData runs, the field is null.
		mPlayerBottomManager = playerBottomMenuManager;
		super.setData(playerBottomMenuManager, row);
		((TextView) findViewById(R.id.tv_title)).setText("跳过片头片尾");
	}

	@Override
	protected boolean isSettingOn() {
		// The switch shows the stored setting, not a state of this row.
		return LePlaySettingManager.isSkipHeadAndTail();
	}

	@Override
	protected void saveSetting(boolean on) {
		// The setting is saved first, then the menu applies the skip, then the toast confirms it.
		LePlaySettingManager.setSkipHeadAndTail(on);
		mPlayerBottomManager.skipTitle(on);
		LetvToast.showToast(on ? "已开启跳过片头片尾" : "已关闭跳过片头片尾");
	}
}
