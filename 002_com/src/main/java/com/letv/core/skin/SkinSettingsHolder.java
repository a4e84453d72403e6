/*
 * Loads the skin settings once from the skin_share_pre_name preferences when the class is first
 * used, then hands out copies so callers cannot alter the shared state through them.
 */
package com.letv.core.skin;

import com.letv.core.util.PreferenceHelper;

final class SkinSettingsHolder {
	
	public static final SkinSettingsState shared = new SkinSettingsState();
	
	static {
		// A missing size preference reads as the empty string, which parse turns into
		// FONT_SIZE_SMALL; both image flags default to true.
		shared.fontSize = FontSize.parse(PreferenceHelper.getString("skin_share_pre_name", "skin_share_pre_size", ""));
		shared.index = PreferenceHelper.getInt("skin_share_pre_name", "skin_share_pre_index");
		shared.showImage = PreferenceHelper.getBoolean("skin_share_pre_name", "skin_share_pre_show_image", true);
		shared.showImageIn3g = PreferenceHelper.getBoolean("skin_share_pre_name", "skin_share_pre_show_image_in_3g", true);
	}
	
	public static SkinSettingsState copyShared() {
		return shared.copy();
	}
}
