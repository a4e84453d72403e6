/*
 * Read-only view shared by a widget request and its builder. Props is the only repeated field and
 * offers indexed, count, list and OrBuilder access. The other fields have getters and has methods,
 * and the string fields also have h counterparts.
 */
package com.letv.tracker.msg.proto;

import com.google.a.fi;
import com.google.a.h;

import java.util.List;

public interface WidgetRequestProto$WidgetRequestOrBuilder extends fi {
    String getAppId();

    h getAppIdBytes();

    long getCurrentTime();

    String getHardwareType();

    h getHardwareTypeBytes();

    /**
     * Index i must lie between 0 and getPropsCount() minus one.
     */
    CommonMsgProto$CommonMsg$Property getProps(int i);

    int getPropsCount();

    List<CommonMsgProto$CommonMsg$Property> getPropsList();

    CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int i);

    List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList();

    String getStartId();

    h getStartIdBytes();

    String getWidgetId();

    h getWidgetIdBytes();

    boolean hasAppId();

    boolean hasCurrentTime();

    boolean hasHardwareType();

    boolean hasStartId();

    boolean hasWidgetId();
}
