/*
 * Holds the static description of a heartbeat request and the getter interface for reading it. The
 * static initializer passes the two descriptorData strings, in order, and CommonMsgProto's
 * descriptor to di.a with a callback. The callback stores descriptor, takes element 0 of its d()
 * list as the record entry, and builds the accessor table from that entry and fourteen field
 * names. getDescriptor returns null until that callback has run. The interface mixes text,
 * numeric, boolean and nested fields whose types come from CommonMsgProto.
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

public final class HeartbeatRequestProto {
    static di descriptor;
    static cx internal_static_msg_HeartbeatRequest_descriptor;
    static eh internal_static_msg_HeartbeatRequest_fieldAccessorTable;

    // Builds the file descriptor from the serialized data and its dependencies.
    static {
        String[] descriptorData = {"",
                ""};
        dj assigner = new dj() {
            @Override
            public final dq assignDescriptors(di fileDescriptor) {
                HeartbeatRequestProto.descriptor = fileDescriptor;
                // Takes element 0 of d() on the descriptor just stored; because it reads through
                // getDescriptor(), the assignment above must come first.
                HeartbeatRequestProto.internal_static_msg_HeartbeatRequest_descriptor = (cx) HeartbeatRequestProto.getDescriptor()
                        .d().get(0);
                // Fourteen names. Cards and Props are repeated and have no has check; each of the
                // other twelve pairs with a has method in HeartbeatRequestOrBuilder.
                HeartbeatRequestProto.internal_static_msg_HeartbeatRequest_fieldAccessorTable = new eh(HeartbeatRequestProto.internal_static_msg_HeartbeatRequest_descriptor,
                        new String[]{"StartId", "CurrentTime", "BatteryStatus", "Cards", "StartTime", "ProductVendor",
                        "ProductModel", "CpVersion", "BuildVersion", "IsRoot", "Location", "MacAddress", "Props",
                        "HardwareType"});
                return null;
            }
        };
        // CommonMsgProto.getDescriptor() is evaluated before di.a is called, so that class
        // finishes initializing first and supplies the only dependency.
        di.a(descriptorData, new di[]{CommonMsgProto.getDescriptor()}, assigner);
    }

    private HeartbeatRequestProto() {}

    public static di getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(dq registry) {}

    public static abstract interface HeartbeatRequestOrBuilder
            extends fi {
        public abstract int getBatteryStatus();

        /**
         * BuildVersion is a single nested Version, read either as the value or through its
         * OrBuilder view, with hasBuildVersion as its has check.
         */
        public abstract CommonMsgProto.CommonMsg.Version getBuildVersion();

        public abstract CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder();

        public abstract CommonMsgProto.CommonMsg.SimCard getCards(int index);

        public abstract int getCardsCount();

        public abstract List<CommonMsgProto.CommonMsg.SimCard> getCardsList();

        public abstract CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(int index);

        public abstract List<? extends CommonMsgProto.CommonMsg.SimCardOrBuilder> getCardsOrBuilderList();

        /**
         * Text fields such as CpVersion come as a String getter plus a get…Bytes getter returning
         * h for the same field.
         */
        public abstract String getCpVersion();

        public abstract h getCpVersionBytes();

        public abstract long getCurrentTime();

        public abstract String getHardwareType();

        public abstract h getHardwareTypeBytes();

        public abstract boolean getIsRoot();

        public abstract String getLocation();

        public abstract h getLocationBytes();

        public abstract String getMacAddress();

        public abstract h getMacAddressBytes();

        public abstract String getProductModel();

        public abstract h getProductModelBytes();

        public abstract String getProductVendor();

        public abstract h getProductVendorBytes();

        public abstract CommonMsgProto.CommonMsg.Property getProps(int index);

        public abstract int getPropsCount();

        public abstract List<CommonMsgProto.CommonMsg.Property> getPropsList();

        public abstract CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index);

        public abstract List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

        public abstract String getStartId();

        public abstract h getStartIdBytes();

        public abstract long getStartTime();

        public abstract boolean hasBatteryStatus();

        public abstract boolean hasBuildVersion();

        public abstract boolean hasCpVersion();

        public abstract boolean hasCurrentTime();

        public abstract boolean hasHardwareType();

        public abstract boolean hasIsRoot();

        public abstract boolean hasLocation();

        public abstract boolean hasMacAddress();

        public abstract boolean hasProductModel();

        public abstract boolean hasProductVendor();

        public abstract boolean hasStartId();

        public abstract boolean hasStartTime();
    }

}
