/*
 * Holds the static description of a music-play request and the getter interface for reading it. A
 * static initializer passes both descriptorData strings and CommonMsgProto's descriptor to di.a
 * with a callback. When invoked, the callback sets descriptor, then the entry at index 0 of its
 * d() list, then an accessor table built from that entry and sixteen names. The order matters
 * because each step reads the field set by the one before. MusicPlayRequestOrBuilder exposes
 * fourteen singular fields with has checks and two repeated lists, Props and Actions.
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

public final class MusicPlayRequestProto {
    static di descriptor;
    static cx internal_static_msg_MusicPlayRequest_descriptor;
    static eh internal_static_msg_MusicPlayRequest_fieldAccessorTable;

    // Builds the file descriptor from the serialized data and its dependencies.
    static {
        // Two strings, handed to di.a together as one array in this order.
        String[] descriptorData = {"",
                ""};
        dj assigner = new dj() {
            @Override
            public final dq assignDescriptors(di fileDescriptor) {
                MusicPlayRequestProto.descriptor = fileDescriptor;
                MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor = (cx) MusicPlayRequestProto.getDescriptor()
                        .d().get(0);
                // Built from the cx entry set on the line above, so it cannot move before that
                // assignment; sixteen names are passed alongside it.
                MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_fieldAccessorTable = new eh(MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor,
                        new String[]{"CurrentTime", "StartId", "PlayId", "AppId", "WidgetId", "SongId", "AlbumId", "StationId",
                        "", "Length", "BitStream", "From", "Network", "Props", "Actions", "HardwareType"});
                // Returns null as the dq result; the callback's only effects are the three static
                // assignments.
                return null;
            }
        };
        // CommonMsgProto.getDescriptor() runs before di.a is entered, so that class is initialized
        // first and its descriptor is the sole dependency.
        di.a(descriptorData, new di[]{CommonMsgProto.getDescriptor()}, assigner);
    }

    private MusicPlayRequestProto() {}

    public static di getDescriptor() {
        return descriptor;
    }

    /**
     * The body is empty, so the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(dq registry) {}

    public static abstract interface MusicPlayRequestOrBuilder
            extends fi {
        /**
         * Actions and Props are the repeated fields: each reads as a list, a count, or one element
         * by index, in plain and OrBuilder forms, and neither has a has check.
         */
        public abstract CommonMsgProto.CommonMsg.Action getActions(int index);

        public abstract int getActionsCount();

        public abstract List<CommonMsgProto.CommonMsg.Action> getActionsList();

        public abstract CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(int index);

        public abstract List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsOrBuilderList();

        public abstract String getAlbumId();

        public abstract h getAlbumIdBytes();

        public abstract String getAppId();

        public abstract h getAppIdBytes();

        public abstract String getBitStream();

        public abstract h getBitStreamBytes();

        public abstract long getCurrentTime();

        public abstract String getFrom();

        public abstract h getFromBytes();

        public abstract String getHardwareType();

        public abstract h getHardwareTypeBytes();

        /**
         * Length is the only int field here and CurrentTime the only long; the rest of the
         * singular fields are text, each with a get…Bytes twin returning h.
         */
        public abstract int getLength();

        public abstract String getNetwork();

        public abstract h getNetworkBytes();

        public abstract String getPlayId();

        public abstract h getPlayIdBytes();

        public abstract String getPrePlayId();

        public abstract h getPrePlayIdBytes();

        public abstract CommonMsgProto.CommonMsg.Property getProps(int index);

        public abstract int getPropsCount();

        public abstract List<CommonMsgProto.CommonMsg.Property> getPropsList();

        public abstract CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index);

        public abstract List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

        public abstract String getSongId();

        public abstract h getSongIdBytes();

        public abstract String getStartId();

        public abstract h getStartIdBytes();

        public abstract String getStationId();

        public abstract h getStationIdBytes();

        public abstract String getWidgetId();

        public abstract h getWidgetIdBytes();

        public abstract boolean hasAlbumId();

        public abstract boolean hasAppId();

        public abstract boolean hasBitStream();

        public abstract boolean hasCurrentTime();

        public abstract boolean hasFrom();

        public abstract boolean hasHardwareType();

        public abstract boolean hasLength();

        public abstract boolean hasNetwork();

        public abstract boolean hasPlayId();

        public abstract boolean hasPrePlayId();

        public abstract boolean hasSongId();

        public abstract boolean hasStartId();

        public abstract boolean hasStationId();

        public abstract boolean hasWidgetId();
    }

}
