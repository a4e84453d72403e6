/*
 * Stand-in for the SoundInk audio-watermark TV SDK (com.branonex.lib, not served): the pause event.
 */
package com.branonex.lib.branonexEvent;

public class ProgramPauseEvent {
}
