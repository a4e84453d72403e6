/*
 * Maps each server message type to a one-byte code and back; parse scans every constant and
 * returns Unknown for any byte that no constant carries.
 */
package com.letv.tracker2.enums;

/**
 * Message type on server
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
    /**
     * Codes above 127 wrap when narrowed to a byte, so 132 is stored as -124; parse((byte) 132)
     * still finds CmpsApp because both sides hold the same byte.
     */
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
        this.code = (byte) code;
    }

    public byte getCode() {
        return code;
    }

    public static MsgType parse(byte code) {
        for (MsgType type : MsgType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return MsgType.Unknown;
    }
}
