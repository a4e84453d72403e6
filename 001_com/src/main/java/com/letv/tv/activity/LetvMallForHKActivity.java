/*
 * Only shows the activity_letv_mall_hk layout, on top of LetvBackActvity's behaviour.
 */
package com.letv.tv.activity;

import android.os.Bundle;

import com.letv.tv.R;

public class LetvMallForHKActivity extends LetvBackActvity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_letv_mall_hk);
	}
}
