package com.letv.adlib.managers.status.avd;

/**
 * Ad-in-video (AVD) manager of the player; without one, in-video ads are off.
 */
public interface IAVDManager {
}
