package com.letv.tv.player;

import com.letv.core.utils.StringUtils;

/**
 * Joins a program's chat room: without a room number the user is told; else danmaku is turned on
 * (the layer added on the main thread) and the program's danmaku code is shown.
 */
class JoinChatRoomTask implements Runnable {
    private final BasePlayFrag frag;
    private final String roomNumber;
    private final String ename;
    private final String programId;

    JoinChatRoomTask(BasePlayFrag frag, String roomNumber, String ename, String programId) {
        this.frag = frag;
        this.roomNumber = roomNumber;
        this.ename = ename;
        this.programId = programId;
    }

    @Override
    public void run() {
        if (frag.getActivity() == null) {
            return;
        }
        // An empty or missing room number only posts a notice, and the danmaku state stays as it
        // was.
        if (StringUtils.isEmpty(roomNumber)) {
            frag.postStatusMessage(frag.getActivity().getString(ResString.danmaku_no_chat_room));
            return;
        }
        // The room is recorded and pending is cleared before the toggle is posted, so the toggle
        // sees danmaku on.
        frag.chatRoomId = roomNumber;
        frag.danmakuEnabled = true;
        frag.danmakuPending = false;
        frag.postDanmakuToggle();
        BasePlayFrag.postDanmakuQrCode(frag, ename, programId);
    }
}
