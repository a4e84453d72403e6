/*
 * Configuration passed into initManager and stored on PlayerInfoHelper. It holds the scene, the
 * window type (SMALL by default), whether a small window is present (true by default), and
 * optional pixel bounds for the small and suspended windows.
 */
package com.letv.tv.control.letv.manager;

import com.letv.core.utils.ResUtils;
import com.letv.tv.control.letv.callback.PlayerEnum;

public class PlayerConfigInfo {

    private PlayerEnum.PlayerSceneType playerScene;

    private PlayerEnum.PlayerScreenType playerWindowType = PlayerEnum.PlayerScreenType.SMALL;

    private boolean containSmallWindow = true;

    private int[] smallWindowLayoutParams;

    private int[] suspendWindowLayoutParams;

    public void setPlayerScene(PlayerEnum.PlayerSceneType playerScene) {
        this.playerScene = playerScene;
    }

    public PlayerEnum.PlayerSceneType getPlayerScene() {
        return playerScene;
    }

    public PlayerEnum.PlayerScreenType getPlayerWindowType() {
        return playerWindowType;
    }

    public void setPlayerWindowType(PlayerEnum.PlayerScreenType playerWindowType) {
        this.playerWindowType = playerWindowType;
    }

    public boolean isContainSmallWindow() {
        return containSmallWindow;
    }

    public void setContainSmallWindow(boolean containSmallWindow) {
        this.containSmallWindow = containSmallWindow;
    }

    /**
     * Each argument goes through ResUtils.getDimensionPixelSize, and the four results are stored
     * in order: left, top, rightOffset, bottomOffset. Calling again replaces the array.
     */
    public void setSmallWindowLayoutParams(int left, int top, int rightOffset, int bottomOffset) {
        smallWindowLayoutParams = new int[]{
                ResUtils.getDimensionPixelSize(left),
                ResUtils.getDimensionPixelSize(top),
                ResUtils.getDimensionPixelSize(rightOffset),
                ResUtils.getDimensionPixelSize(bottomOffset)
        };
    }

    public void setSuspendWindowLayoutParams(int left, int top, int rightOffset, int bottomOffset) {
        suspendWindowLayoutParams = new int[]{
                ResUtils.getDimensionPixelSize(left),
                ResUtils.getDimensionPixelSize(top),
                ResUtils.getDimensionPixelSize(rightOffset),
                ResUtils.getDimensionPixelSize(bottomOffset)
        };

    }

    /**
     * Returns null until setSmallWindowLayoutParams has run. The stored array itself is returned,
     * so writing to it changes this config.
     */
    public int[] getSmallWindowLayoutParams() {
        return smallWindowLayoutParams;
    }

    /**
     * Likewise returns null until setSuspendWindowLayoutParams has run, and returns the stored
     * array itself.
     */
    public int[] getSuspendWindowLayoutParams() {
        return suspendWindowLayoutParams;
    }
}
