package com.letv.tv.control.letv.controller.tip;

import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerController;

/**
 * Leaving the player of a page: Back on the page (the full window turns Back into a return to the
 * small window itself) ends playback as the user's exit, which the page's helper callback gets.
 */
public class PlayerExitController extends BasePlayerController {

    @Override
    public boolean onActivityBackPressed() {
        // Already exiting: false lets the page handle Back itself.
        if (getControllerManager().isExitPlayer()) {
            return false;
        }
        log("onActivityBackPressed exit player");
        // The page's callback hears of the exit before the player is torn down.
        getProcessStateCallback().onExitPlayer(PlayerEnum.ExitPlayerType.EXIT_BY_USER);
        getControllerManager().exitPlayer();
        return true;
    }
}
