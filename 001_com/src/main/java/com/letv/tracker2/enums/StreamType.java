package com.letv.tracker2.enums;

/**
 * Bit stream of a video play; the report carries its name. The program names none and passes its
 * stream names as strings (setBitStream(String)).
 */
public enum StreamType {
}
