package com.letv.tracker2.enums;

/**
 * Lists message kinds, each keeping its numeric code as a byte, and parse maps a byte back to its
 * kind.
 */
public enum MsgType {
    Heartbeat(0),
    SEMSError(1),
    LogFile(2),
    Environment(3),
    App(4),
    Event(5),
    VideoPlay(6),
    MusicPlay(7),
    Widget(8),
    Batch(9),
    EvtMsg(10),
    PlayMsg(11),
    CmpsApp(132),
    CmpsEvent(133),
    CmpsPlay(134),
    CmpsMusicPlay(135),
    CmpsWidget(136),
    CmpsBatch(137),
    ItvEvent(16),
    Unknown(-1);
    
    private byte code;

    MsgType(int code) {
        // Codes above 127 wrap when narrowed to a byte: CmpsApp's 132 is stored as -124, and
        // Unknown's -1 stays -1.
        this.code = (byte) code;
    }

    public final byte getCode() {
        return this.code;
    }

    /**
     * Compares against the stored byte, so parse((byte) 132) finds CmpsApp. A byte that matches no
     * code returns Unknown.
     */
    public static MsgType parse(byte code) {
        for (MsgType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return Unknown;
    }
}
