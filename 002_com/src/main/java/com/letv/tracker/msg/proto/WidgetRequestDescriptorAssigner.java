/*
 * Runs while WidgetRequestProto's descriptor is being built. It stores the given fileDescriptor,
 * takes entry 0 of its d() list as the widget request message, and builds that message's eh from
 * the six field names.
 */
package com.letv.tracker.msg.proto;

import com.google.a.cx;
import com.google.a.di;
import com.google.a.dj;
import com.google.a.dq;
import com.google.a.eh;

final class WidgetRequestDescriptorAssigner implements dj {
    @Override
    public final dq assignDescriptors(di fileDescriptor) {
        WidgetRequestProto.descriptor = fileDescriptor;
        // getDescriptor reads the value assigned on the line above, so that assignment must come
        // first. The widget request message must be at index 0 of d().
        WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor = (cx) WidgetRequestProto.getDescriptor().d().get(0);
        WidgetRequestProto.internal_static_msg_WidgetRequest_fieldAccessorTable = new eh(WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor, new String[]{"CurrentTime", "WidgetId", "StartId", "AppId", "Props", "HardwareType"});
        return null;
    }
}
