package com.letv.tracker.msg.proto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import java.util.Collections;
import java.util.List;

// Generated message code for environment requests: the request message's fields and its builder,
// including clearing, copying and merging values.
public final class EnvironmentRequestProto {
    private static Descriptors.Descriptor internal_static_msg_EnvironmentRequest_descriptor;

    /**
     * Message form of the environment request; its bitField0_ records which optional fields were
     * set. The Object fields hold either a String or a ByteString.
     */
    public static final class EnvironmentRequest extends GeneratedMessage implements EnvironmentRequestOrBuilder {
        private int bitField0_;
        private Object startId_;
        private long currentTime_;
        private long startTime_;
        private Object hardwareType_;
        private Object productVendor_;
        private CommonMsgProto.CommonMsg.Version buildVersion_;
        private Object productModel_;
        private CommonMsgProto.CommonMsg.Version hardwareVersion_;
        private Object macAddress_;
        private Object osType_;
        private boolean isRoot_;
        private Object cpVersion_;
        private CommonMsgProto.CommonMsg.Version osVersion_;
        private CommonMsgProto.CommonMsg.Version kernelVersion_;
        private CommonMsgProto.CommonMsg.Version uiVersion_;
        private Object networkType_;
        private Object ipAddress_;
        private float bandWidth_;
        private Object location_;
        private int batteryStatus_;
        private List<CommonMsgProto.CommonMsg.SimCard> cards_;
        private Object routerUserId_;
        private boolean routerFirstActive_;
        private float routerTotalDisk_;
        private float routerUsedDisk_;
        private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;
        private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;
        private Object deviceId_;
        private List<CommonMsgProto.CommonMsg.Property> props_;


        /**
         * Mutable builder for EnvironmentRequest. Each Version and repeated field is held either
         * as a plain value or through a lazily made field builder, and never through both at once.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements EnvironmentRequestOrBuilder {
            private int bitField0_;
            private Object startId_ = "";
            private long currentTime_;
            private long startTime_;
            private Object hardwareType_ = "";
            private Object productVendor_ = "";
            private CommonMsgProto.CommonMsg.Version buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> buildVersionBuilder_;
            private Object productModel_ = "";

            private CommonMsgProto.CommonMsg.Version hardwareVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> hardwareVersionBuilder_;
            private Object macAddress_ = "";
            private Object osType_ = "";
            private boolean isRoot_;
            private Object cpVersion_ = "";

            private CommonMsgProto.CommonMsg.Version osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> osVersionBuilder_;

            private CommonMsgProto.CommonMsg.Version kernelVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> kernelVersionBuilder_;

            private CommonMsgProto.CommonMsg.Version uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> uiVersionBuilder_;

            private Object networkType_ = "";
            private Object ipAddress_ = "";
            private float bandWidth_;
            private Object location_ = "";
            private int batteryStatus_;
            /**
             * The shared empty list is immutable, so the first add must replace it with a private
             * list.
             */
            private List<CommonMsgProto.CommonMsg.SimCard> cards_ = Collections.emptyList();
            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> cardsBuilder_;

            private Object routerUserId_ = "";
            private boolean routerFirstActive_;
            private float routerTotalDisk_;
            private float routerUsedDisk_;

            public static final Descriptors.Descriptor getDescriptor() {
                return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.startId_ = "";
                // Each field owns one bit of bitField0_, in declaration order; clearing uses the
                // complement of the bit, for example -2 is ~0x1 for startId_ and -5 is ~0x4 for
                // startTime_.
                this.bitField0_ &= -2;
                this.currentTime_ = 0;
                this.bitField0_ &= -3;
                this.startTime_ = 0;
                this.bitField0_ &= -5;
                this.hardwareType_ = "";
                this.bitField0_ &= -9;
                this.productVendor_ = "";
                this.bitField0_ &= -17;

                // When a nested builder is live it holds the value, so it is cleared in place;
                // resetting only buildVersion_ would leave the builder's content to win at build
                // time.
                if (buildVersionBuilder_ == null) {
                    this.buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
                } else {
                    this.buildVersionBuilder_.clear();
                }
                this.bitField0_ &= -33;

                this.productModel_ = "";
                this.bitField0_ &= -65;

                if (hardwareVersionBuilder_ == null) {
                    this.hardwareVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
                } else {
                    this.hardwareVersionBuilder_.clear();
                }
                this.bitField0_ &= -129;

                this.macAddress_ = "";
                this.bitField0_ &= -257;
                this.osType_ = "";
                this.bitField0_ &= -513;
                this.isRoot_ = false;
                this.bitField0_ &= -1025;
                this.cpVersion_ = "";
                this.bitField0_ &= -2049;

                if (osVersionBuilder_ == null) {
                    this.osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
                } else {
                    this.osVersionBuilder_.clear();
                }
                this.bitField0_ &= -4097;

                if (kernelVersionBuilder_ == null) {
                    this.kernelVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
                } else {
                    kernelVersionBuilder_.clear();
                }
                this.bitField0_ &= -8193;

                if (uiVersionBuilder_ == null) {
                    this.uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
                } else {
                    uiVersionBuilder_.clear();
                }
                this.bitField0_ &= -16385;

                this.networkType_ = "";
                this.bitField0_ &= -32769;
                this.ipAddress_ = "";
                this.bitField0_ &= -65537;
                this.bandWidth_ = 0f;
                this.bitField0_ &= -131073;

                this.location_ = "";
                this.bitField0_ &= -262145;
                this.batteryStatus_ = 0;
                this.bitField0_ &= -524289;

                // The mutable bit for cards_ is cleared only on the plain-list path; with a field
                // builder, ownership stays with that builder and the bit is left untouched.
                if (cardsBuilder_ == null) {
                    this.cards_ = Collections.emptyList();
                    this.bitField0_ &= -1048577;
                } else {
                    this.cardsBuilder_.clear();
                }

                this.routerUserId_ = "";
                this.bitField0_ &= -2097153;

                this.routerFirstActive_ = false;
                this.bitField0_ &= -4194305;
                this.routerTotalDisk_ = 0f;
                this.bitField0_ &= -8388609;
                this.routerUsedDisk_ = 0f;
                this.bitField0_ &= -16777217;

                if (this.routerUserShareBuilder_ == null) {
                    this.routerUserShare_ = Collections.emptyList();
                    this.bitField0_ &= -33554433;
                } else {
                    this.routerUserShareBuilder_.clear();
                }

                if (this.routerDeviceListBuilder_ == null) {
                    this.routerDeviceList_ = Collections.emptyList();
                    this.bitField0_ &= -67108865;
                } else {
                    this.routerDeviceListBuilder_.clear();
                }

                this.deviceId_ = "";
                this.bitField0_ &= -134217729;

                // props_ uses bit 0x10000000, the highest bit this message touches, so bitField0_
                // stays within the low 29 bits.
                if (this.propsBuilder_ == null) {
                    this.props_ = Collections.emptyList();
                    this.bitField0_ &= -268435457;
                } else {
                    this.propsBuilder_.clear();
                }
                return this;
            }

            @Override
            public Builder clone() {
                // Cloning goes through buildPartial, so required-field checks are skipped and an
                // incomplete builder can still be copied.
                return create().mergeFrom(buildPartial());
            }

            /**
             * Singular fields that are set in other overwrite this builder's values; nested
             * Version fields are merged field by field, and repeated fields are appended.
             */
            public Builder mergeFrom(EnvironmentRequest other) {
                // Merging the default instance changes nothing, so it returns early without
                // calling onChanged.
                if (other == EnvironmentRequest.getDefaultInstance())
                    return this;
                if (other.hasStartId()) {
                    this.bitField0_ |= 0x00000001;
                    // The string field is copied as stored, which may be either a String or a
                    // ByteString; either form is kept as is, not converted.
                    this.startId_ = other.startId_;
                    onChanged();
                }
                if (other.hasCurrentTime()) {
                    // Scalar fields go through their setters, which set the presence bit and call
                    // onChanged themselves.
                    setCurrentTime(other.getCurrentTime());
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasHardwareType()) {
                    this.bitField0_ |= 0x00000008;
                    this.hardwareType_ = other.hardwareType_;
                    onChanged();
                }
                if (other.hasProductVendor()) {
                    this.bitField0_ |= 0x00000010;
                    this.productVendor_ = other.productVendor_;
                    onChanged();
                }
                if (other.hasBuildVersion()) {
                    // The merge helper combines other's Version with any value already present
                    // instead of replacing it.
                    mergeBuildVersion(other.getBuildVersion());
                }
                if (other.hasProductModel()) {
                    this.bitField0_ |= 0x00000040;
                    this.productModel_ = other.productModel_;
                    onChanged();
                }
                if (other.hasHardwareVersion()) {
                    mergeHardwareVersion(other.getHardwareVersion());
                }
                if (other.hasMacAddress()) {
                    this.bitField0_ |= 0x00000100;
                    this.macAddress_ = other.macAddress_;
                    onChanged();
                }
                if (other.hasOsType()) {
                    this.bitField0_ |= 0x00000200;
                    this.osType_ = other.osType_;
                    onChanged();
                }
                if (other.hasIsRoot()) {
                    setIsRoot(other.getIsRoot());
                }
                if (other.hasCpVersion()) {
                    this.bitField0_ |= 0x00000800;
                    this.cpVersion_ = other.cpVersion_;
                    onChanged();
                }
                if (other.hasOsVersion()) {
                    mergeOsVersion(other.getOsVersion());
                }
                if (other.hasKernelVersion()) {
                    mergeKernelVersion(other.getKernelVersion());
                }
                if (other.hasUiVersion()) {
                    mergeUiVersion(other.getUiVersion());
                }
                if (other.hasNetworkType()) {
                    this.bitField0_ |= 0x00008000;
                    this.networkType_ = other.networkType_;
                    onChanged();
                }
                if (other.hasIpAddress()) {
                    this.bitField0_ |= 0x00010000;
                    this.ipAddress_ = other.ipAddress_;
                    onChanged();
                }
                if (other.hasBandWidth()) {
                    setBandWidth(other.getBandWidth());
                }
                if (other.hasLocation()) {
                    this.bitField0_ |= 0x00040000;
                    this.location_ = other.location_;
                    onChanged();
                }
                if (other.hasBatteryStatus()) {
                    setBatteryStatus(other.getBatteryStatus());
                }
                // While no field builder exists, the incoming list is shared rather than copied;
                // the cleared 0x00100000 bit marks cards_ as not owned, so a later edit must copy
                // it first through ensureCardsIsMutable.
                if (this.cardsBuilder_ == null) {
                    if (!other.cards_.isEmpty()) {
                        if (this.cards_.isEmpty()) {
                            this.cards_ = other.cards_;
                            // Clearing the ownership bit here means cards_ now points at other's
                            // list, which must never be mutated in place.
                            this.bitField0_ = (this.bitField0_ & ~0x00100000);
                        } else {
                            ensureCardsIsMutable();
                            this.cards_.addAll(other.cards_);
                        }
                        onChanged();
                    }
                } else if (!other.cards_.isEmpty()) {
                    // With an empty field builder, the builder is dropped and other's list is
                    // adopted directly; a fresh builder is made again only when
                    // alwaysUseFieldBuilders is set, otherwise later access goes through the plain
                    // list.
                    if (this.cardsBuilder_.isEmpty()) {
                        this.cardsBuilder_.dispose();
                        this.cardsBuilder_ = null;
                        this.cards_ = other.cards_;
                        this.bitField0_ = (this.bitField0_ & ~0x00100000);
                        this.cardsBuilder_ = (EnvironmentRequest.alwaysUseFieldBuilders ? getCardsFieldBuilder() : null);
                    } else {
                        // A non-empty field builder keeps its own entries and appends other's, so
                        // repeated merges concatenate lists instead of replacing them.
                        this.cardsBuilder_.addAllMessages(other.cards_);
                    }
                }
                if (other.hasRouterUserId()) {
                    this.bitField0_ |= 0x00200000;
                    this.routerUserId_ = other.routerUserId_;
                    onChanged();
                }
                if (other.hasRouterFirstActive()) {
                    setRouterFirstActive(other.getRouterFirstActive());
                }
				
                if (other.hasRouterTotalDisk()) {
                    setRouterTotalDisk(other.getRouterTotalDisk());
                }
                if (other.hasRouterUsedDisk()) {
                    setRouterUsedDisk(other.getRouterUsedDisk());
                }
                // routerUserShare_ follows the same share-or-append rule as cards_, under bit
                // 0x02000000.
                if (this.routerUserShareBuilder_ == null) {
                    if (!other.routerUserShare_.isEmpty()) {
                        if (this.routerUserShare_.isEmpty()) {
                            this.routerUserShare_ = other.routerUserShare_;
                            this.bitField0_ = (this.bitField0_ & ~0x02000000);
                        } else {
                            ensureRouterUserShareIsMutable();
                            this.routerUserShare_.addAll(other.routerUserShare_);
                        }
                        onChanged();
                    }
                } else if (!other.routerUserShare_.isEmpty()) {
                    if (this.routerUserShareBuilder_.isEmpty()) {
                        this.routerUserShareBuilder_.dispose();
                        this.routerUserShareBuilder_ = null;
                        this.routerUserShare_ = other.routerUserShare_;
                        this.bitField0_ = (this.bitField0_ & ~0x02000000);
                        this.routerUserShareBuilder_ =
                                (EnvironmentRequest.alwaysUseFieldBuilders ? getRouterUserShareFieldBuilder() : null);
                    }
                    else {
                        this.routerUserShareBuilder_.addAllMessages(other.routerUserShare_);
                    }

                }

                // routerDeviceList_ follows the same share-or-append rule, under bit 0x04000000.
                if (this.routerDeviceListBuilder_ == null) {
                    if (!other.routerDeviceList_.isEmpty()) {
                        if (this.routerDeviceList_.isEmpty()) {
                            this.routerDeviceList_ = other.routerDeviceList_;
                            this.bitField0_ = (this.bitField0_ & ~0x04000000);
                        }
                        else {
                            ensureRouterDeviceListIsMutable();
                            this.routerDeviceList_.addAll(other.routerDeviceList_);
                        }
                        onChanged();
                    }
                }
                else if (!other.routerDeviceList_.isEmpty()) {
                    if (this.routerDeviceListBuilder_.isEmpty()) {
                        this.routerDeviceListBuilder_.dispose();
                        this.routerDeviceListBuilder_ = null;
                        this.routerDeviceList_ = other.routerDeviceList_;
                        this.bitField0_ = (this.bitField0_ & ~0x04000000);
                        this.routerDeviceListBuilder_ =
                                (EnvironmentRequest.alwaysUseFieldBuilders ? getRouterDeviceListFieldBuilder() : null);
                    }
                    else {
                        this.routerDeviceListBuilder_.addAllMessages(other.routerDeviceList_);
                    }
                }

                if (other.hasDeviceId()) {
                    this.bitField0_ |= 0x08000000;
                    this.deviceId_ = other.deviceId_;
                    onChanged();
                }

                // props_ follows the same share-or-append rule, under bit 0x10000000.
                if (this.propsBuilder_ == null) {
                    if (!other.props_.isEmpty()) {
                        if (this.props_.isEmpty()) {
                            this.props_ = other.props_;
                            this.bitField0_ = (this.bitField0_ & ~0x10000000);
                        }
                        else {
                            ensurePropsIsMutable();
                            this.props_.addAll(other.props_);
                        }
                        onChanged();
                    }
                } else if (!other.props_.isEmpty()) {
                    if (this.propsBuilder_.isEmpty()) {
                        this.propsBuilder_.dispose();
                        this.propsBuilder_ = null;
                        this.props_ = other.props_;
                        this.bitField0_ = (this.bitField0_ & ~0x10000000);
                        this.propsBuilder_ =
                                (EnvironmentRequest.alwaysUseFieldBuilders ? getPropsFieldBuilder() : null);
                    }
                    else {
                        this.propsBuilder_.addAllMessages(other.props_);
                     }
                }
                // Unknown fields from other are kept so that data from newer schemas survives the
                // merge.
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;

            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerDeviceListBuilder_;

            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

        }
    }
}
