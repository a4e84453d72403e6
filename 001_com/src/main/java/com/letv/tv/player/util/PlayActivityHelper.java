package com.letv.tv.player.util;

import android.app.Activity;

import com.letv.tv.activity.PlayerSettingActivity;
import com.letv.tv.model.StreamCode;
import com.letv.tv.velocimetry.activity.VelocimetryFinishActivity;

/**
 * The oldest player's stream settings: the clarity a title starts in (the player settings') and
 * the clarity the user picks, which becomes that setting.
 */
public class PlayActivityHelper {

    public static StreamCode getDefaultStreamCode(Activity activity) {
        return StreamCode.parse(PlayerSettingActivity.loadSettings().getDefaultStream());
    }

    public static void saveClarity(String code, String name) {
        StreamCode clarity = new StreamCode();
        clarity.setCode(code);
        clarity.setName(name);
        clarity.setEnabled("1");
        clarity.setCanPlay("1");
        VelocimetryFinishActivity.saveClarity(clarity);
    }
}
