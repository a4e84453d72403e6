/*
 * Groups the enums the player callbacks use: ad type and finish reason, promotion, screen type,
 * error, exit reason, key handler, video auth reason and scene. It also keeps one static scene
 * value, written by a setter and read by a getter.
 */
package com.letv.tv.control.letv.callback;

public class PlayerEnum {
	// ad type
	public static enum AdType {
		PRE,
		MID,
		POST,
	}

	public static enum AdFinishType {
		CLICK,
		RETURN,
		SKIP,
		COMPLETION,
	}

	public static enum PromotionType {
		VIDEO_TOP,
		VIDEO_TRY_LOOK,
		VIDEO_AD,
	}
	
	public static enum PlayerScreenType {
		SMALL,
		SMALL_TOPIC,
		SMALL_HOT_TOPIC,
		SMALL_TIME_LINE_TOPIC,
		SUSPEND,
		FULL,
		DISABLE,
		FULL_DEF,
		FULL_4X3,
		FULL_16X9,
		ADJUST_FORCE_FULL_SCREEN
	}
	
	public static enum ErrorType {
		VIDEO_LIST,
		AUTH,
        NETWORK
	}

	public static enum ExitPlayerType {
		None,
		JUMP_H5,
		HOME_KEY,
		EXIT_BY_USER,
		EXIT_BY_ERROR,
		SDK_NOT_INIT
	}
	
	public static enum KeyEventHandlerType {
		NONE,
		SELF,
		SYSTEM,
	}

    public static enum VideoAuthType {
		NONE,
		JUMP,
		ITEM_CLICK,
		AUTO_NEXT,
		FROM_FIRST,
		STREAM_SWITCH,
		STREAM_SWITCH_SHD,
		AUTO_REPLAY,
		CONTINUE_REPLAY,
		CONTINUE_REPLAY_FROM_RECORD_POSITION,
		ERROR_REPLAY,
		NETWORK_REPLAY,
        /**
         * This is the one mixed-case constant here, so any lookup by name() must use this exact
         * spelling.
         */
        ReplayByVideoBlock,
		REPLAY_BY_ACCOUNT_CHANGED
	}

	public static enum PlayerSceneType {
		DETAIL,
		CHILD,
		SUBJECT_VIDEO
	}

	/**
	 * Being static, one value is shared process-wide; it stays null until setPlayerSceneType is
	 * first called.
	 */
	private static PlayerSceneType oldplayerScene;

	public static void setPlayerSceneType(PlayerSceneType playerSceneType) {
		oldplayerScene = playerSceneType;
	}

	/**
	 * Returns whatever was last passed to setPlayerSceneType, including null.
	 */
	public static PlayerSceneType getOldPlayerSceneType() {
		return oldplayerScene;
	}
}
