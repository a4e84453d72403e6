/*
 * Shows four image tiles, and clicking one opens a channel through PlayLauncher.openChannel. The
 * call passes a ChannelType id plus a fixed string as the type argument. onCreate wires focus so
 * the left key from the other three tiles goes to the travel tile, and right from travel goes to
 * life. Back closes all activities through BaseActivity instead of only this one.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.letv.core.activity.BaseActivity;
import com.letv.tv.R;
import com.letv.core.view.LetvToast;
import com.letv.tv.model.ChannelType;
import com.letv.tv.detail.util.PageSwitchUtils;
import com.letv.tv.statistic.model.external.BaseExternalPo.ResourceEnum;
import com.letv.tv.utils.PlayLauncher;

public class NowActivityForHK extends LetvBackActvity implements View.OnClickListener {
	/**
	 * Each tile has one of these four strings, passed as the type argument of openChannel.
	 */
	private static final String NOW_VIEWGROUP_ID1 = "871";
	private static final String NOW_VIEWGROUP_ID2 = "769";
	private static final String NOW_VIEWGROUP_ID3 = "768";
	private static final String NOW_VIEWGROUP_ID4 = "662";
	private ImageView travelImage, lifeImage, dietImage, entertainImage;

	@Override
	public void onBackPressed() {
		// super is not called, so back never simply returns to the previous screen.
		BaseActivity.finishAllActivities();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_now_hk);
		travelImage = (ImageView) findViewById(R.id.now_travel_image);
		lifeImage = (ImageView) findViewById(R.id.now_life_image);
		dietImage = (ImageView) findViewById(R.id.now_diet_image);
		entertainImage = (ImageView) findViewById(R.id.now_entain_image);
		travelImage.setNextFocusRightId(R.id.now_life_image);
		lifeImage.setNextFocusLeftId(R.id.now_travel_image);
		dietImage.setNextFocusLeftId(R.id.now_travel_image);
		entertainImage.setNextFocusLeftId(R.id.now_travel_image);
		travelImage.setOnClickListener(this);
		lifeImage.setOnClickListener(this);
		dietImage.setOnClickListener(this);
		entertainImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String id = null;
		String type = null;
		switch (v.getId()) {
		case R.id.now_travel_image:
			id = ChannelType.CHANNEL_TRAVEL.getId();
			type = NOW_VIEWGROUP_ID1;
			break;
		case R.id.now_life_image:
			id = ChannelType.CHANNEL_LIFE_HK.getId();
			type = NOW_VIEWGROUP_ID2;
			break;
		case R.id.now_diet_image:
			// The life and diet tiles open the same channel id and differ only by the type string.
			id = ChannelType.CHANNEL_LIFE_HK.getId();
			type = NOW_VIEWGROUP_ID3;
			break;
		case R.id.now_entain_image:
			id = ChannelType.CHANNEL_ENTERMAINT.getId();
			type = NOW_VIEWGROUP_ID4;
			break;
		default:
			break;
		}
		// id stays null only when the clicked view matches none of the four tiles. In that case a
		// channel-id error toast is shown instead.
		if (id != null) {
			PlayLauncher.openChannel(id, type, ResourceEnum.RESOURCE_TV, PageSwitchUtils.GoToFragEnum.NULL_FRG, this);
		} else {
			LetvToast.makeText(this, R.string.letv_channel_activity_error_channel_id, Toast.LENGTH_SHORT).show();
		}
	}
}
