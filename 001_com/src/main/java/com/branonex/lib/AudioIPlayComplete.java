package com.branonex.lib;

/**
 * Called when audio playback ends so the player can reset its thread and state.
 */
public interface AudioIPlayComplete {
   /**
    * callback after audio play finish
    */
   public void onPlayComplete(); //play complete interface
}
