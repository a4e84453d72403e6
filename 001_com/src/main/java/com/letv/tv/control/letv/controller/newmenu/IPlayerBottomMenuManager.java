/*
 * Lists the actions the bottom menu can ask of the player: skip title, switch stream, change speed
 * or screen scale, and close the menu.
 */
package com.letv.tv.control.letv.controller.newmenu;

import com.letv.core.model.StreamCode;
import com.letv.core.player.LeAdjustType;
import com.letv.core.player.LePlaySpeed;

public interface IPlayerBottomMenuManager {
    void skipTitle(boolean isSkip);

    void trySwitchVideoStream(StreamCode streamCode);

    void setPlaySpeed(LePlaySpeed speed);

    void setScreenScale(LeAdjustType adjustType);

    void hideFloating();
}
