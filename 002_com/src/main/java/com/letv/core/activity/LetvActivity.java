/*
 * Base activity that draws a focus frame over its content and keeps page ids for navigation. Each
 * setContentView call builds a fresh FocusView and attaches it. Window focus changes then show or
 * hide that frame and forward the change to the focused view's listener. Activities marked
 * ContentPage consume some keys in onKeyUp, and onSaveInstanceState can drop saved fragment state.
 */
package com.letv.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.DrawableResources;
import com.letv.core.util.DeviceUtils;
import com.letv.core.util.FeatureFlags;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.FocusView;

import java.lang.reflect.Field;
import java.util.List;

public class LetvActivity extends BaseActivity{

	private AbsFocusView mFocusView;
	private String mPrePageId;
	private String mCurPageId;
	public boolean isDestroyed;

	/**
	 * Called after every setContentView, so any earlier frame reference is replaced by a new
	 * FocusView.
	 */
	protected void bindFocusView() {
		FocusView fv = null;
		if (this != null) {
			fv = new FocusView(this);
			fv.attachToActivity(this);
		}

		mFocusView = fv;
	}

	public String getCurPageId() {
		return mCurPageId;
	}

	public AbsFocusView getFocusView() {
		return mFocusView;
	}

	/**
	 * Reads Activity's hidden static FRAGMENTS_TAG by reflection. If the field is absent,
	 * inaccessible or null, the bundle key "android:fragments" is used instead.
	 */
	protected String getFragmentTagForSaveInstance() {
		try {
			final Field f = Activity.class.getDeclaredField("FRAGMENTS_TAG");
			f.setAccessible(true);
			final Object k = f.get(null);
			if (k != null) {
				return String.valueOf(k);
			}
		} catch(final Exception e) {
			e.printStackTrace();
		}
		return "android:fragments";
	}

	/**
	 * Returns the entry before this one in getActivities(). When this is first or not listed, it
	 * returns the last entry. For example, with [A, B, C], B gets A while A gets C. An empty list
	 * gives null.
	 */
	public Activity getPrePageActivity() {
		List<Activity> list = getActivities();
		Activity prePage = null;
		int index = list.indexOf(this);
		if (index > 0) {
			prePage = list.get(index - 1);
		} else if (list.size() > 0) {
			prePage = list.get(list.size()-1);
		}
		return prePage;
	}

	public String getPrePageId() {
		return mPrePageId;
	}

	/**
	 * Has the same effect as showFocusView.
	 */
	protected void showFocus() {
		if (mFocusView != null) {
			mFocusView.setVisibility(View.VISIBLE);
		}
	}

	public void hideFocusView() {
		if (mFocusView != null) {
			mFocusView.setVisibility(View.INVISIBLE);
		}
	}

	protected void hidePrePageFocusView() {
		Activity a = getPrePageActivity();
		if (a == null) {
			return;
		}
		if (a instanceof LetvActivity) {
			((LetvActivity) a).hideFocusView();
		}
	}

	/**
	 * isDestroyed is set in onDestroy before super runs, so callbacks during teardown already see
	 * true.
	 */
	public boolean isAbandoned() {
		// 不存在的情况，是finish或者destroy
		return isFinishing() || isDestroyed;
	}

	protected boolean isSaveFragmentState() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isDestroyed = false;
	}

	@Override
	protected void onDestroy() {
		isDestroyed = true;
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int kc, KeyEvent evt) {
		// Content pages swallow the keys that checkContentPageEvent accepts, so super never sees
		// their key-up.
		if (checkContentPageEvent(kc, evt)) {
			return true;
		}
		return super.onKeyUp(kc, evt);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The broadcast goes out on each resume only while FeatureFlags reports enabled.
		if (FeatureFlags.getEnabled()) {
			sendBroadcast(new Intent("com.letv.tv.receiver.Notify"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Runs after super so the fragment entry that super just wrote can be removed. A subclass
		// that returns false from isSaveFragmentState is recreated without saved fragments.
		if (!isSaveFragmentState()) {
			outState.remove(getFragmentTagForSaveInstance());
		}
	}

	/**
	 * 把窗口焦点变化传递给当前（或上次）获得焦点的视图，并同步焦点框的显示
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		View currentFocus = getWindow().getCurrentFocus();
		if (currentFocus == null) {
			// When the window reports no focused view, the last remembered one gets the change
			// instead. With neither, the method returns and the frame is left as it is.
			if (prevoisFocusView == null) {
				return;
			} else {
				currentFocus = prevoisFocusView;
			}
		} else {
			prevoisFocusView = currentFocus;
		}
		if (currentFocus.getOnFocusChangeListener() != null) {
			currentFocus.getOnFocusChangeListener().onFocusChange(currentFocus, hasFocus);
		}
		if (hasFocus) {
			showFocusView();
		} else {
			hideFocusView();
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		bindFocusView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		bindFocusView();
	}

	public void setCurPageId(String id) {
		mCurPageId = id;
	}

	public void setPrePageId(String prePageId) {
		mPrePageId = prePageId;
	}

	public void showFocusView() {
		if (mFocusView != null) {
			mFocusView.setVisibility(View.VISIBLE);
		}
	}

	protected void showPrePageFocusView() {
		Activity a = getPrePageActivity();
		if (a == null) {
			return;
		}
		if (a instanceof LetvActivity) {
			((LetvActivity) a).showFocusView();
		}
	}

	public void updateFocusView() {
		if (mFocusView != null) {
			mFocusView.updateFocusRect();
		}
	}

	/**
	 * The last non-null view seen focused in onWindowFocusChanged, held until a newer one replaces
	 * it.
	 */
	private View prevoisFocusView;

	/**
	 * 处理在tab里面的keyEvent
	 */
	private boolean checkContentPageEvent(int keyCode, KeyEvent event) {
		if (!hasContentPage()) {
			return false;
		}

		// Reached only on ContentPage activities: either special key returns true, which makes
		// onKeyUp consume it.
		if (DeviceUtils.isSpecialKeyA(keyCode)) {
			int drawableId = DrawableResources.drawableA;
			return true;
		}
		if (DeviceUtils.isSpecialKeyB(keyCode)) {
			int drawableId = DrawableResources.drawableB;
			return true;
		}
		return false;
	}

	/**
	 * 是否是tab的内容页
	 */
	private boolean hasContentPage() {
		return this instanceof ContentPage;
	}
}
