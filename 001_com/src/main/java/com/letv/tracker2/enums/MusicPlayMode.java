package com.letv.tracker2.enums;

/**
 * Play mode of a music play; the report carries its name. The program names none.
 */
public enum MusicPlayMode {
}
