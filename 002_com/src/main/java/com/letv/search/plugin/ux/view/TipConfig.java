/*
 * Holds the settings for the search-result tip panel and turns them into views. createView chooses
 * string resources from the CIBN version flag and the highlight flag. It then inflates tip views
 * into a ResultViewBuilder and returns that builder's container. The setters return this so they
 * can be chained before createView.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.util2.SearchConfig;

public final class TipConfig {
	private int flags = 63;
	private boolean highlight;
	private boolean isCibn;
	private String voiceText;
	private boolean expanded;
	private boolean initialTip;
	private boolean showVoiceTip;// 是否显示语音提示
	String title;
	String htmlTip;
	String htmlAllTip;
	private String strokeText;
	private String strokeTip;

	/**
	 * The string is loaded from the context held by ContextHolder, not from the context passed to
	 * createView.
	 */
	private static String loadString(int resId) {
		return ContextHolder.getContext().getResources().getString(resId);
	}

	/**
	 * Every call reads the CIBN flag again, loads the strings again, and builds fresh views in a
	 * new builder.
	 */
	public final View createView(Context context) {
		ResultViewBuilder resultViewBuilder = new ResultViewBuilder(context, (byte) 0);
		resultViewBuilder.tipConfig = this;
		isCibn = SearchConfig.isCibnVersion();
		// The CIBN and regular branches share the title resource. When highlighting is on, both
		// also share the highlighted short-tip resource.
		if (isCibn) {
			voiceText = loadString(R.string.cibn_voice_text);
			title = loadString(R.string.leso_initial_text_new);
			strokeText = loadString(R.string.cibn_stroke_text);
			// Highlighting has to be enabled before this call, because the strings are chosen
			// here.
			if (highlight) {
				htmlTip = loadString(R.string.leso_initial_hl_tip_new);
				htmlAllTip = loadString(R.string.cibn_initial_all_hl_tip);
				strokeTip = loadString(R.string.cibn_stroke_hl_tip);
			} else {
				htmlTip = loadString(R.string.cibn_initial_tip);
				htmlAllTip = loadString(R.string.cibn_initial_all_tip);
				strokeTip = loadString(R.string.cibn_stroke_tip);
			}
		} else {
			voiceText = loadString(R.string.leso_voice_text);
			title = loadString(R.string.leso_initial_text_new);
			strokeText = loadString(R.string.leso_stroke_text);
			if (highlight) {
				htmlTip = loadString(R.string.leso_initial_hl_tip_new);
				htmlAllTip = loadString(R.string.leso_initial_all_hl_tip);
				strokeTip = loadString(R.string.leso_stroke_hl_tip);
			} else {
				htmlTip = loadString(R.string.leso_initial_tip);
				htmlAllTip = loadString(R.string.leso_initial_all_tip);
				strokeTip = loadString(R.string.leso_stroke_tip);
			}
		}

		// The voice tip is inflated only when it is requested and voice mode is not hidden.
		if (showVoiceTip)// 是否显示语音提示
		{
			if (!FeatureManager.isHideVoiceMode()) // 是否隐藏话筒
			{
				resultViewBuilder.voiceTipView = View.inflate(resultViewBuilder.context, R.layout.searchboard_result_voice_tip_new, null);
			}
		}
		// The initial tip shows the title with the short HTML tip. Otherwise the common tip shows
		// the title with the full HTML tip.
		if (initialTip) {
			resultViewBuilder.initialTipView = View.inflate(resultViewBuilder.context, R.layout.searchboard_result_initial_tip_view, null);
			((TextView) resultViewBuilder.initialTipView.findViewById(R.id.leso_str_tip_1)).setText(resultViewBuilder.tipConfig.title);
			((TextView) resultViewBuilder.initialTipView.findViewById(R.id.leso_str_common_tips_line3)).setText(Html.fromHtml(resultViewBuilder.tipConfig.htmlTip));// 设置提示
		} else {
			resultViewBuilder.commonTipView = View.inflate(resultViewBuilder.context, R.layout.searchboard_result_common_tip_view, null);
			((TextView) resultViewBuilder.commonTipView.findViewById(R.id.leso_common_lips_line2)).setText(resultViewBuilder.tipConfig.title);
			((TextView) resultViewBuilder.commonTipView.findViewById(R.id.leso_str_common_tips_line4)).setText(Html.fromHtml(resultViewBuilder.tipConfig.htmlAllTip));
		}
		// The spread tip is inflated whenever voice mode is not hidden. Its image loads only when
		// the game URL is not empty.
		if (!FeatureManager.isHideVoiceMode()) {
			String searchResultGameUrl = FeatureManager.getSearchResultGameUrl();
			resultViewBuilder.spreadTipView = View.inflate(resultViewBuilder.context, R.layout.searchboard_result_spread_tip, null);
			ControllableImageView controllableImageView = (ControllableImageView) resultViewBuilder.spreadTipView.findViewById(R.id.result_spread_tip_iv);
			if (searchResultGameUrl != null && !TextUtils.isEmpty(searchResultGameUrl)) {
				controllableImageView.displayUrl(searchResultGameUrl);
			}
		}
		return resultViewBuilder.build();// 创建容器视图
	}

	public final TipConfig setShowVoiceTip(boolean show) {
		showVoiceTip = show;
		return this;
	}

	/**
	 * This returns nothing and cannot be undone, so once set, highlighting stays on for every
	 * later createView call.
	 */
	public final void enableHighlight() {
		highlight = true;
	}

	public final TipConfig setExpanded(boolean expand) {
		expanded = expand;
		return this;
	}

	public final TipConfig setInitialTip(boolean initial) {
		initialTip = initial;
		return this;
	}
}
