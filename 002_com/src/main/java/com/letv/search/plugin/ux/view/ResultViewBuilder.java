/*
 * Builds the vertical container that holds the search-result tip views. TipConfig.createView fills
 * the tip-view fields and then calls build. Each build throws away the previous container and
 * creates a new one.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.config.manager.FeatureManager;

public final class ResultViewBuilder {
	/**
	 * This field and the other tip views are set by TipConfig before build runs, and any of them
	 * may be null.
	 */
	View commonTipView;
	private ViewGroup container;// 容器
	final Context context;// 上下文
	View initialTipView;
	View spreadTipView;
	TipConfig tipConfig;
	View voiceTipView;

	private ResultViewBuilder(Context context) {
		this.context = context;
	}

	/**
	 * The marker byte is not used; this constructor only calls the private one.
	 */
	ResultViewBuilder(Context context, byte marker) {
		this(context);
	}

	public final View build() {
		// Clearing the old container removes the parent from its tip views. Android throws if a
		// view that still has a parent is added to a new one.
		if (container != null) {// 容器不为空
			container.removeAllViews();// 容器中清除视图
		}
		ScaleLinearLayout container = new ScaleLinearLayout(context);
		container.setGravity(Gravity.CENTER_VERTICAL);// 设置控件重力
		container.setOrientation(LinearLayout.VERTICAL);// 设置控件方向为垂直
		// The width is 800 passed through the ScreenAdapter keepPixel call, and the height fills
		// the parent.
		container.setLayoutParams(new ViewGroup.LayoutParams(ScreenAdapter.getInstance().keepPixel(800), ViewGroup.LayoutParams.MATCH_PARENT));
		this.container = container;
		if (commonTipView != null) {
			container.addView(commonTipView);
		}
		if (initialTipView != null) {
			container.addView(initialTipView);
		}
		// The spread tip is added only when voice mode is not hidden. Its padding is cleared
		// first, and both paths return the same container.
		if (!FeatureManager.isHideVoiceMode()) {// 是否隐藏话筒
			if (spreadTipView != null) {
				spreadTipView.setPadding(0, 0, 0, 0);
				container.addView(spreadTipView);
			}
			return container;
		}
		return container;
	}
}
