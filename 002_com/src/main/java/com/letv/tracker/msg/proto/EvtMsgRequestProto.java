/*
 * Holds the static description of an event-message request that groups other records, plus the
 * getter interface for reading it. The static initializer passes descriptorData and two dependency
 * descriptors, CommonMsgProto's and then BaseMsgRequestProto's, to di.a with a callback. That
 * callback sets descriptor, then the entry at index 0 of its d() list, then the accessor table, in
 * that order, because each step reads the field set by the one before. EvtMsgRequestOrBuilder
 * reads a single BaseMsgRequest as Agnes, a list of them as Basic, and lists of Property and
 * Action records.
 */
package com.letv.tracker.msg.proto;

import com.google.a.cx;
import com.google.a.di;
import com.google.a.dj;
import com.google.a.dq;
import com.google.a.eh;
import com.google.a.fi;

import java.util.List;

public final class EvtMsgRequestProto {
    static di descriptor;
    static cx internal_static_msg_EvtMsgRequest_descriptor;
    static eh internal_static_msg_EvtMsgRequest_fieldAccessorTable;

    // Builds the file descriptor from the serialized data and its dependencies.
    static {
        String[] descriptorData = {""};
        dj assigner = new dj() {
            @Override
            public final dq assignDescriptors(di fileDescriptor) {
                EvtMsgRequestProto.descriptor = fileDescriptor;
                EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_descriptor = (cx) EvtMsgRequestProto.getDescriptor().d()
                        .get(0);
                // Four names. Agnes is the only singular field and so the only one with a has
                // check; Basic, Prop and Actions are repeated.
                EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_fieldAccessorTable = new eh(EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_descriptor,
                        new String[]{"Agnes", "Basic", "Prop", "Actions"});
                return null;
            }
        };
        // Both getDescriptor() calls run in array order before di.a is entered, so CommonMsgProto
        // and BaseMsgRequestProto are initialized ahead of this class's callback.
        di.a(descriptorData, new di[]{CommonMsgProto.getDescriptor(), BaseMsgRequestProto.getDescriptor()}, assigner);
    }

    private EvtMsgRequestProto() {}

    public static di getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(dq registry) {}

    public static abstract interface EvtMsgRequestOrBuilder
            extends fi {
        public abstract CommonMsgProto.CommonMsg.Action getActions(int index);

        public abstract int getActionsCount();

        public abstract List<CommonMsgProto.CommonMsg.Action> getActionsList();

        public abstract CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(int index);

        public abstract List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsOrBuilderList();

        /**
         * Agnes and Basic share the BaseMsgRequest type: Agnes holds one, while Basic holds any
         * number, read by index, by count or as a list.
         */
        public abstract BaseMsgRequestProto.BaseMsgRequest getAgnes();

        public abstract BaseMsgRequestProto.BaseMsgRequestOrBuilder getAgnesOrBuilder();

        public abstract BaseMsgRequestProto.BaseMsgRequest getBasic(int index);

        public abstract int getBasicCount();

        public abstract List<BaseMsgRequestProto.BaseMsgRequest> getBasicList();

        public abstract BaseMsgRequestProto.BaseMsgRequestOrBuilder getBasicOrBuilder(int index);

        public abstract List<? extends BaseMsgRequestProto.BaseMsgRequestOrBuilder> getBasicOrBuilderList();

        public abstract CommonMsgProto.CommonMsg.Property getProp(int index);

        public abstract int getPropCount();

        public abstract List<CommonMsgProto.CommonMsg.Property> getPropList();

        public abstract CommonMsgProto.CommonMsg.PropertyOrBuilder getPropOrBuilder(int index);

        public abstract List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropOrBuilderList();

        public abstract boolean hasAgnes();
    }

}
