/*
 * Only shows the activity_now_more_hk layout. Pressing back closes every activity through
 * BaseActivity instead of returning to the previous screen.
 */
package com.letv.tv.activity;

import android.os.Bundle;

import com.letv.core.activity.BaseActivity;
import com.letv.tv.R;

public class NowMoreActivityForHK extends LetvBackActvity {

	@Override
	public void onBackPressed() {
		BaseActivity.finishAllActivities();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_now_more_hk);
	}

}
