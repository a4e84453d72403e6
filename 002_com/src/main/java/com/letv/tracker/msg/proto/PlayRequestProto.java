/*
 * Holds the play request descriptor, its message descriptor and its field accessor table as
 * package-private statics. The static initializer passes descriptorData and CommonMsgProto's
 * descriptor to di.a, along with a PlayRequestDescriptorAssigner that fills these fields.
 */
package com.letv.tracker.msg.proto;

import com.google.a.cx;
import com.google.a.di;
import com.google.a.dq;
import com.google.a.eh;

public final class PlayRequestProto {
    static di descriptor;
    static cx internal_static_msg_PlayRequest_descriptor;
    static eh internal_static_msg_PlayRequest_fieldAccessorTable;

    private PlayRequestProto() {
    }

    public static void registerAllExtensions(dq extensionRegistry) {
    }

    /**
     * Calling this runs the static initializer first if it has not run yet. The value returned is
     * whatever the assigner stored.
     */
    public static di getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"", ""};
        // The assigner stores the built file descriptor and its message tables
        di.a(descriptorData, new di[]{CommonMsgProto.getDescriptor()}, new PlayRequestDescriptorAssigner());
    }
}
