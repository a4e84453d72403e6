/*
 * Runs while PlayRequestProto's descriptor is being built. It stores the given fileDescriptor in
 * PlayRequestProto's static fields, takes the first entry of its d() list as the play request
 * message, and builds that message's eh from the field name array.
 */
package com.letv.tracker.msg.proto;

import com.google.a.cx;
import com.google.a.di;
import com.google.a.dj;
import com.google.a.dq;
import com.google.a.eh;

final class PlayRequestDescriptorAssigner implements dj {
    @Override
    public final dq assignDescriptors(di fileDescriptor) {
        PlayRequestProto.descriptor = fileDescriptor;
        // Reads back, through getDescriptor, the descriptor stored on the line above, so that
        // assignment must come first. Entry 0 of d() is cast to cx, so the play request message
        // must sit at index 0 there.
        PlayRequestProto.internal_static_msg_PlayRequest_descriptor = (cx) PlayRequestProto.getDescriptor().d().get(0);
        PlayRequestProto.internal_static_msg_PlayRequest_fieldAccessorTable = new eh(PlayRequestProto.internal_static_msg_PlayRequest_descriptor, new String[]{"CurrentTime", "PlayId", "AppId", "", "PushId", "Props", "Actions", "StartId", "WidgetId", "", "Url", "Mmsid", "Pid", "Length", "Type", "Stream", "From", "", "HardwareType"});
        // Returns null, so nothing of type dq is handed back to the caller of the assigner.
        return null;
    }
}
