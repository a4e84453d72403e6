package com.branonex.lib;

/**
 * Define audio play state
 */
interface AudioPlayState {
    /**
     * MPS_UNINIT:
     * audio player is in uninitial state
     */
    int MPS_UNINIT  =  0; /**< UNINIT state */

    /**
     * MPS_PREPARE:
     * audio player is in ready for playing state
     */
    int MPS_PREPARE =  1; /**< PREPARE state */

    /**
     * MPS_PLAYING:
     * audio player is in  playing state
     */
    int MPS_PLAYING =  2; /**< PLAYING state */

    /**
     * MPS_PAUSE:
     * audio player is in pause state
     */
    int MPS_PAUSE   =  3; /**< PAUSE state*/

}
