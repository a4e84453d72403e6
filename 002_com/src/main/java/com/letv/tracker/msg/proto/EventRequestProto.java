/*
 * Holds the static description of an event request and a getter-only interface for reading one. A
 * static initializer passes descriptorData and the CommonMsgProto descriptor to di.a along with a
 * callback. When invoked, the callback fills the three static fields in a fixed order: descriptor
 * first, then the entry taken from it, then an accessor table built from that entry and nine field
 * names. EventRequestOrBuilder declares getters for those same names. The repeated Props has list,
 * count and per-index access, while each of the other eight fields has a has check.
 */
package com.letv.tracker.msg.proto;

import com.google.a.cx;
import com.google.a.di;
import com.google.a.dj;
import com.google.a.dq;
import com.google.a.eh;
import com.google.a.fi;
import com.google.a.h;

import java.util.List;

public final class EventRequestProto {
    /**
     * Null until the assigner callback stores the value it receives; getDescriptor returns this
     * field as is.
     */
    static di descriptor;
    static cx internal_static_msg_EventRequest_descriptor;
    static eh internal_static_msg_EventRequest_fieldAccessorTable;

    // Builds the file descriptor from the serialized data and its dependencies.
    static {
        String[] descriptorData = {""};
        dj assigner = new dj() {
            @Override
            public final dq assignDescriptors(di fileDescriptor) {
                EventRequestProto.descriptor = fileDescriptor;
                // Reads descriptor back through getDescriptor(), so it must follow the assignment
                // above; in the other order, d() would be called on null.
                EventRequestProto.internal_static_msg_EventRequest_descriptor = (cx) EventRequestProto.getDescriptor().d()
                        .get(0);
                // Nine names, one per field that EventRequestOrBuilder exposes: eight singular
                // fields, each with a has check, and the repeated Props.
                EventRequestProto.internal_static_msg_EventRequest_fieldAccessorTable = new eh(EventRequestProto.internal_static_msg_EventRequest_descriptor,
                        new String[]{"CurrentTime", "AppId", "EventId", "PushId", "Props", "StartId", "WidgetId", "Result",
                        "HardwareType"});
                return null;
            }
        };
        // CommonMsgProto.getDescriptor() runs before di.a is entered, so that class is initialized
        // first and its descriptor is passed as the sole dependency.
        di.a(descriptorData, new di[]{CommonMsgProto.getDescriptor()}, assigner);
    }

    private EventRequestProto() {}

    public static di getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(dq registry) {}

    public static abstract interface EventRequestOrBuilder
            extends fi {
        public abstract String getAppId();

        public abstract h getAppIdBytes();

        public abstract long getCurrentTime();

        public abstract String getEventId();

        public abstract h getEventIdBytes();

        public abstract String getHardwareType();

        public abstract h getHardwareTypeBytes();

        public abstract CommonMsgProto.CommonMsg.Property getProps(int index);

        public abstract int getPropsCount();

        public abstract List<CommonMsgProto.CommonMsg.Property> getPropsList();

        public abstract CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index);

        public abstract List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

        public abstract String getPushId();

        public abstract h getPushIdBytes();

        public abstract String getResult();

        public abstract h getResultBytes();

        public abstract String getStartId();

        public abstract h getStartIdBytes();

        public abstract String getWidgetId();

        public abstract h getWidgetIdBytes();

        public abstract boolean hasAppId();

        public abstract boolean hasCurrentTime();

        public abstract boolean hasEventId();

        public abstract boolean hasHardwareType();

        public abstract boolean hasPushId();

        public abstract boolean hasResult();

        public abstract boolean hasStartId();

        public abstract boolean hasWidgetId();
    }
}
