/*
 * Read-only view shared by a play request and its builder. The repeated fields (actions, ads and
 * props) each offer indexed access, a count, a list and OrBuilder views. Every other field has a
 * getter and a has method, and each string field also has an h-typed counterpart.
 */
package com.letv.tracker.msg.proto;

import com.google.a.fi;
import com.google.a.h;

import java.util.List;

public interface PlayRequestProto$PlayRequestOrBuilder extends fi {
    /**
     * Index i must lie between 0 and getActionsCount() minus one. The list and OrBuilder forms
     * expose the same repeated entries.
     */
    CommonMsgProto$CommonMsg$Action getActions(int i);

    int getActionsCount();

    List<CommonMsgProto$CommonMsg$Action> getActionsList();

    CommonMsgProto$CommonMsg$ActionOrBuilder getActionsOrBuilder(int i);

    List<? extends CommonMsgProto$CommonMsg$ActionOrBuilder> getActionsOrBuilderList();

    CommonMsgProto$CommonMsg$Ad getAds(int i);

    int getAdsCount();

    List<CommonMsgProto$CommonMsg$Ad> getAdsList();

    CommonMsgProto$CommonMsg$AdOrBuilder getAdsOrBuilder(int i);

    List<? extends CommonMsgProto$CommonMsg$AdOrBuilder> getAdsOrBuilderList();

    String getAppId();

    /**
     * Returns the AppId field in its h form rather than as a String. Every string field has such a
     * pair.
     */
    h getAppIdBytes();

    String getCid();

    h getCidBytes();

    long getCurrentTime();

    String getFrom();

    h getFromBytes();

    String getHardwareType();

    h getHardwareTypeBytes();

    int getLength();

    String getMmsid();

    h getMmsidBytes();

    String getPid();

    h getPidBytes();

    String getPlayId();

    h getPlayIdBytes();

    CommonMsgProto$CommonMsg$Property getProps(int i);

    int getPropsCount();

    List<CommonMsgProto$CommonMsg$Property> getPropsList();

    CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int i);

    List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList();

    String getPushId();

    h getPushIdBytes();

    String getStartId();

    h getStartIdBytes();

    String getStream();

    h getStreamBytes();

    String getType();

    h getTypeBytes();

    String getUrl();

    h getUrlBytes();

    String getVid();

    h getVidBytes();

    String getWidgetId();

    h getWidgetIdBytes();

    /**
     * Presence check for AppId. The repeated fields, actions, ads and props, have counts instead
     * of has methods.
     */
    boolean hasAppId();

    boolean hasCid();

    boolean hasCurrentTime();

    boolean hasFrom();

    boolean hasHardwareType();

    boolean hasLength();

    boolean hasMmsid();

    boolean hasPid();

    boolean hasPlayId();

    boolean hasPushId();

    boolean hasStartId();

    boolean hasStream();

    boolean hasType();

    boolean hasUrl();

    boolean hasVid();

    boolean hasWidgetId();
}
