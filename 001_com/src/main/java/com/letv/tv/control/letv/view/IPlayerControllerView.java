/*
 * A layer the player root view can stack: it reports its type, its Android view and how it handled
 * a key event.
 */
package com.letv.tv.control.letv.view;

import android.view.KeyEvent;
import android.view.View;

import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;

public interface IPlayerControllerView {

    PlayerControllerViewType getViewType();

    View getView();

    PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event);
}
