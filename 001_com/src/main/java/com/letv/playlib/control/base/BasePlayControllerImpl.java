package com.letv.playlib.control.base;

import com.letv.playlib.control.Interface.PlayControlInterface;

/**
 * The base of the player controllers that PlayControlInterface describes; here only the 3D modes
 * that handler3D takes: plain 2D, or the 3D mode that the video's 3D flag asks for.
 */
public abstract class BasePlayControllerImpl implements PlayControlInterface {

    /**
     * handler3D takes one of these: flat 2D, or the video's own 3D flag.
     */
    public enum TYPE3D {
        FRC_3DMODE_2D, FRC_3DMODE_FLAG
    }
}
