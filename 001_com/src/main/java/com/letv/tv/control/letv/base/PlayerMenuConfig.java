/*
 * Keeps the player menu's saved defaults for window size, screen mode and stream code. Each is
 * cached in a static field after its first read through SharedPreferencesManager. Each getter
 * reads the stored value once. When nothing valid is stored, it uses a built-in default and writes
 * that default back so later reads find it. Each setter updates the cache and the store together.
 * The int constants are type codes that the menu item classes report.
 */
package com.letv.tv.control.letv.base;

import com.letv.core.model.StreamCode;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.utils.LePlayerUtils;

public class PlayerMenuConfig {
    /**
     * Type codes returned by getMenuType: MenuFeedbackItem gives MENU_TYPE_FEEDBACK,
     * MenuVideoStreamItem gives MENU_TYPE_STREAM_CODE and MenuWindowAdjustItem gives
     * MENU_TYPE_WINDOW_ADJUST.
     */
    public static final int MENU_TYPE_PLAY_ORDER = 1;
    public static final int MENU_TYPE_STREAM_CODE = 2;
    public static final int MENU_TYPE_WINDOW_ADJUST = 3;
    public static final int MENU_TYPE_PLAYER_SCREEN = 4;
    public static final int MENU_TYPE_FEEDBACK = 5;
    private static final String SP_NAME = "menu_config";
    /**
     * Cached defaults. Null means not loaded yet, and the matching getter loads the value on first
     * use.
     */
    private static WindowAdjustEnum defWindowAdjust = null;
    private static PlayerScreenEnum defPlayerScreen = null;
    private static StreamCode defStreamCode = null;

    public enum WindowAdjustEnum {
        /**
         * getDefWindowAdjust uses the stored index as a position into values(), so each index must
         * equal the constant's declaration position: 0, 1 and 2 here. The display names are
         * resolved once, when the enum is first initialised.
         */
        ADJUST_DEF(0, LePlayerUtils.getString(R.string.player_menu_adjust_size_def)),
        ADJUST_4x3(1, LePlayerUtils.getString(R.string.player_menu_adjust_size_4x3)),
        ADJUST_16x9(2, LePlayerUtils.getString(R.string.player_menu_adjust_size_16x9));

        public final int index;
        public final String showName;

        WindowAdjustEnum(int index, String showName) {
            this.index = index;
            this.showName = showName;
        }
    }

    public enum PlayerScreenEnum {
        /**
         * The indexes 0 and 1 must match declaration order, because getDefPlayerScreen looks them
         * up by position in values().
         */
        SCREEN_OPEN(LePlayerUtils.getString(R.string.player_menu_play_open_screen), 0),
        SCREEN_CLOSE(LePlayerUtils.getString(R.string.player_menu_play_close_screen), 1);

        public final String showName;
        public final int index;

        PlayerScreenEnum(String showName, int index) {
            this.showName = showName;
            this.index = index;
        }
    }

    public static WindowAdjustEnum getDefWindowAdjust() {
        if (defWindowAdjust == null) {
            // -1 means nothing is stored. A stored index outside the range also falls back: with
            // three constants, a stored 5 gives ADJUST_DEF, and that default is written back over
            // the 5.
            int index = SharedPreferencesManager.getInt("DEF_WINDOW_ADJUST", -1);
            WindowAdjustEnum[] list = WindowAdjustEnum.values();
            if (index >= 0 && index < list.length) {
                defWindowAdjust = list[index];
            } else {
                defWindowAdjust = WindowAdjustEnum.ADJUST_DEF;
                setDefWindowAdjust(defWindowAdjust);
            }
        }
        return defWindowAdjust;
    }

    public static void setDefWindowAdjust(WindowAdjustEnum windowAdjust) {
        defWindowAdjust = windowAdjust;
        SharedPreferencesManager.putInt("DEF_WINDOW_ADJUST", windowAdjust.index);
    }

    public static PlayerScreenEnum getDefPlayerScreen() {
        if (defPlayerScreen == null) {
            // Works like the window lookup. A missing or out-of-range value becomes SCREEN_OPEN,
            // and SCREEN_OPEN is saved.
            int index = SharedPreferencesManager.getInt("DEF_PLAYER_SCREEN", -1);
            PlayerScreenEnum[] list = PlayerScreenEnum.values();
            if (index >= 0 && index < list.length) {
                defPlayerScreen = list[index];
            } else {
                defPlayerScreen = PlayerScreenEnum.SCREEN_OPEN;
                setDefPlayerScreen(defPlayerScreen);
            }
        }
        return defPlayerScreen;
    }

    public static void setDefPlayerScreen(PlayerScreenEnum defPlayerScreen) {
        PlayerMenuConfig.defPlayerScreen = defPlayerScreen;
        SharedPreferencesManager.putInt("DEF_PLAYER_SCREEN", defPlayerScreen.index);
    }

    /**
     * A null argument clears only the cache and leaves the stored code and name untouched. The
     * next getDefStreamCode therefore reloads the previously stored pair.
     */
    public static void setDefStreamCode(StreamCode streamCode) {
        defStreamCode = streamCode;
        if (defStreamCode != null) {
            SharedPreferencesManager.putString("DEF_STREAM_CODE", defStreamCode.getCode());
            SharedPreferencesManager.putString("DEF_STREAM_NAME", defStreamCode.getName());
        }
    }

    public static StreamCode getDefStreamCode() {
        if (defStreamCode == null) {
            defStreamCode = new StreamCode();
            String code = SharedPreferencesManager.getString("DEF_STREAM_CODE", null);
            String name = SharedPreferencesManager.getString("DEF_STREAM_NAME", null);
            // Both strings must be stored. If either one is missing, both are replaced with the
            // resource defaults, and those defaults are persisted.
            if (code != null && name != null) {
                defStreamCode.setCode(code);
                defStreamCode.setName(name);
            } else {
                defStreamCode.setCode(LePlayerUtils.getString(R.string.player_def_stream_code));
                defStreamCode.setName(LePlayerUtils.getString(R.string.player_def_stream_name));
                setDefStreamCode(defStreamCode);
            }
        }
        return defStreamCode;
    }

    /**
     * Unconditionally resets the default stream to the resource code and name. It puts a new
     * StreamCode in the cache and saves it.
     */
    public static void setDefshdStreamCode() {
        defStreamCode = new StreamCode();
        defStreamCode.setCode(LePlayerUtils.getString(R.string.player_def_stream_code));
        defStreamCode.setName(LePlayerUtils.getString(R.string.player_def_stream_name));
        setDefStreamCode(defStreamCode);
    }
}
