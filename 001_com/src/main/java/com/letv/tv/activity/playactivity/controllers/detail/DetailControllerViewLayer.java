/*
 * Adapts the super-play loading layer for a detail page whose player can shrink to a small window.
 * After the base loading view is built, the small-screen block is resized and centred. Each switch
 * between small and full screen then swaps which brand image and loading text the layer uses,
 * keeping the loading view's earlier visibility.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ViewUtil;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.superplay.SuperPlayControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.view.TvLoadingView;

public class DetailControllerViewLayer extends SuperPlayControllerViewLayer{

	protected View smallScreenLayout = null;

	@Override
	protected void initLoadingView() {
		super.initLoadingView();
		if(loadingView != null){
			smallScreenLayout= loadingView.findViewById(R.id.layout_small_screen);

			if (smallScreenLayout!= null && context != null) {
				// Copies only the width and height of the existing params before the width is
				// overridden, so earlier rules or margins are not carried over.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(smallScreenLayout.getLayoutParams());
				lp.width = context.getResources().getDimensionPixelOffset(R.dimen.dimen_328dp);
				int bottom = context.getResources().getDimensionPixelOffset(R.dimen.dimen_60dp);
				int padding = context.getResources().getDimensionPixelOffset(R.dimen.dimen_0dp);
				smallScreenLayout.setPadding(padding,padding,padding,bottom);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				smallScreenLayout.setLayoutParams(lp);
			}
		}
	}
	
	@Override
	protected synchronized void updateLoadingLayout(boolean isSmallScreen) {
		// Visibility is sampled before anything changes, because the old views are hidden next and
		// the new pair must end up in the same state.
		boolean visible = ViewUtil.isVisibleView(loadingView);
		// Hides the pair from the previous mode first, so it does not stay on screen after the
		// swap.
		if (brandImageView != null) {
			brandImageView.setVisibility(View.INVISIBLE);
		}
		if (loadingTextView != null) {
			loadingTextView.setVisibility(View.INVISIBLE);
		}
		if (loadingView != null) {
			if (isSmallScreen) {
				brandImageView = (ImageView) loadingView.findViewById(R.id.brand_img_small_screen);
				RelativeLayout.LayoutParams brandImageParams = new RelativeLayout.LayoutParams(brandImageView.getLayoutParams());
				brandImageParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_220dp);
				// Low-cost devices get the shorter height resource for the small-screen brand
				// image.
				if (!DevicesUtils.isLowCostDevice()) {
					brandImageParams.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen_126dp);
				}else {
					brandImageParams.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen_32dp);	
				}
				brandImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
				brandImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				brandImageView.setLayoutParams(brandImageParams);
				loadingTextView = (TextView) loadingView.findViewById(R.id.loading_text_small_screen);
			} else {
				brandImageView = (ImageView) loadingView.findViewById(R.id.brand_img);
				loadingTextView = (TextView) loadingView.findViewById(R.id.loading_text);
			}

			// Clears the loading text and points the TvLoadingView's title at whichever text view
			// this mode selected.
			if (loadingView instanceof TvLoadingView) {
				setLoadingText("");
				((TvLoadingView) loadingView).resetTitleTextView(loadingTextView);
			}
		}

		// The pre-play brand image shows only in full screen, whether or not loading is visible.
		if (preplayBrandImageView != null) {
			preplayBrandImageView.setVisibility(isSmallScreen?View.INVISIBLE:View.VISIBLE);
		}
		if (brandImageView != null) {
			brandImageView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
		}
		if (loadingTextView != null) {
			loadingTextView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
		}
	}

}
