package com.letv.tv.control.letv.callback;

/**
 * The line comment above each entry records whether that view is displayed and where.
 */
public enum PlayerControllerViewType {
	// not display
	PLAY_LOADING,
	// not display
	VIDEO_WINDOW,
	// not display
	VIDEO_BUFFER,
	//display, unused to display (full or small, all covered)
	COURSE_PAID_DETAIL,
	// not display, bottom play list
	BOTTOM_PLAYLIST,
	// display (full screen), small screen group =.> recommendedVideo, can have many buttons
	VIDEO_CONTROL,
	// display (full screen)
	VIDEO_PAUSE,
	// display (full or small, best to done by surfaceView)
	VIDEO_ERROR,
	// display (full or small)
	VIDEO_OVER,
    // display
	VIP_TOP_TIP,
	// display (full screen)
	RECOMMENDED_VIDEO,
	// display (left)
	VIP_VIDEO_BLOCK_SMALL,
	// display (right)
	PLAYER_MENU,
	// display (small screen)
	HOME_SMALL_TIP,
	// display
	EXIT_TIP,
	// display (small screen)
	SMALL_WINDOW_LAYER_TIP,
	// top
	MULTI_VIDEO_PACK,
	// top
	AD_TIP,
	// top
	TRY_LOOK_TIP,
	// display
    TRY_LOOK_INTERCEPT,
    /**
     * Carries no display note, unlike the other entries.
     */
    ALBUM_OVER,
    //display
    VIDEO_LOGO,
    //display  video  playFromLeft
    BOTTOM_MENU_LIST
}
