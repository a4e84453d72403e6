/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the pause event.
 */
package com.branonex.lib.branonexEvent;

/**
 * Carries no data; the event itself means pause.
 */
public class ProgramPauseEvent {
}
