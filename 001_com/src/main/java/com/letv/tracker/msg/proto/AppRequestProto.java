package com.letv.tracker.msg.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppRequestProto {
    private static Descriptors.FileDescriptor descriptor;
    private static Descriptors.Descriptor internal_static_msg_AppRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_msg_AppRequest_fieldAccessorTable;

    static {
        String[] descriptorData = new String[] { "\n\u0010AppRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"\u00fc\u0001\n\nAppRequest\u0012\u0014\n\fcurrent_time\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006app_id\u0018\u0002 \u0002(\t\u0012+\n\u000bapp_version\u0018\u0003 \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u000f\n\u0007user_id\u0018\u0004 \u0001(\t\u0012&\n\u0005props\u0018\u0005 \u0003(\u000b2\u0017.msg.CommonMsg.Property\u0012&\n\u0007actions\u0018\u0006 \u0003(\u000b2\u0015.msg.CommonMsg.Action\u0012\u0010\n\bstart_id\u0018\u0007 \u0001(\t\u0012\u0011\n\tapp_store\u0018\b \u0001(\t\u0012\u0015\n\rhardware_type\u0018\t \u0001(\tB-\n\u001acom.letv.tracker.msg.protoB\u000fAppRequestProto"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                AppRequestProto.descriptor = root;
                AppRequestProto.internal_static_msg_AppRequest_descriptor = AppRequestProto.getDescriptor().getMessageTypes().get(0);
                AppRequestProto.internal_static_msg_AppRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                        AppRequestProto.internal_static_msg_AppRequest_descriptor,
                        new String[] { "CurrentTime", "AppId", "AppVersion", "UserId", "Props", "Actions", "StartId", "AppStore", "HardwareType"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] { CommonMsgProto.getDescriptor() },
                assigner);
    }

    private AppRequestProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface AppRequestOrBuilder extends MessageOrBuilder {
        boolean hasCurrentTime();

        long getCurrentTime();

        boolean hasAppId();

        String getAppId();

        ByteString getAppIdBytes();

        boolean hasAppVersion();

        CommonMsgProto.CommonMsg.Version getAppVersion();

        CommonMsgProto.CommonMsg.VersionOrBuilder getAppVersionOrBuilder();

        boolean hasUserId();

        String getUserId();

        ByteString getUserIdBytes();

        List<CommonMsgProto.CommonMsg.Property> getPropsList();

        CommonMsgProto.CommonMsg.Property getProps(int index);

        int getPropsCount();

        List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

        CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index);

        List<CommonMsgProto.CommonMsg.Action> getActionsList();

        CommonMsgProto.CommonMsg.Action getActions(int index);

        int getActionsCount();

        List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsOrBuilderList();

        CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(int index);

        boolean hasStartId();

        String getStartId();

        ByteString getStartIdBytes();

        boolean hasAppStore();

        String getAppStore();

        ByteString getAppStoreBytes();

        boolean hasHardwareType();

        String getHardwareType();

        ByteString getHardwareTypeBytes();
    }

    public static final class AppRequest extends GeneratedMessage implements AppRequestOrBuilder {
        public static final int CURRENT_TIME_FIELD_NUMBER = 1;
        public static final int APP_ID_FIELD_NUMBER = 2;
        public static final int APP_VERSION_FIELD_NUMBER = 3;
        public static final int USER_ID_FIELD_NUMBER = 4;
        public static final int PROPS_FIELD_NUMBER = 5;
        public static final int ACTIONS_FIELD_NUMBER = 6;
        public static final int START_ID_FIELD_NUMBER = 7;
        public static final int APP_STORE_FIELD_NUMBER = 8;
        public static final int HARDWARE_TYPE_FIELD_NUMBER = 9;
        public static Parser<AppRequest> PARSER = new AbstractParser<AppRequest>() {
            @Override
            public AppRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AppRequest(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private static final AppRequest defaultInstance = new AppRequest(true);
        private final UnknownFieldSet unknownFields;
        private int bitField0_;
        private long currentTime_;
        private Object appId_;
        private CommonMsgProto.CommonMsg.Version appVersion_;
        private Object userId_;
        private List<CommonMsgProto.CommonMsg.Property> props_;
        private List<CommonMsgProto.CommonMsg.Action> actions_;
        private Object startId_;
        private Object appStore_;
        private Object hardwareType_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        // Reads fields until the end of input; unrecognized tags are kept as unknown fields.
        private AppRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField0_ |= 1;
                            currentTime_ = input.readUInt64();
                            break;
                        case 18:
                            bitField0_ |= 2;
                            appId_ = input.readBytes();
                            break;
                        case 26: {
                            CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
                            if ((bitField0_ & 4) == 4) {
                                subBuilder = appVersion_.toBuilder();
                            }
                            appVersion_ = input.readMessage(CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(appVersion_);
                                appVersion_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4;
                            break;
                        }
                        case 34:
                            bitField0_ |= 8;
                            userId_ = input.readBytes();
                            break;
                        case 42:
                            if ((mutable_bitField0_ & 16) != 16) {
                                props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
                                mutable_bitField0_ |= 16;
                            }
                            props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
                            break;
                        case 50:
                            if ((mutable_bitField0_ & 32) != 32) {
                                actions_ = new ArrayList<CommonMsgProto.CommonMsg.Action>();
                                mutable_bitField0_ |= 32;
                            }
                            actions_.add(input.readMessage(CommonMsgProto.CommonMsg.Action.PARSER, extensionRegistry));
                            break;
                        case 58:
                            bitField0_ |= 16;
                            startId_ = input.readBytes();
                            break;
                        case 66:
                            bitField0_ |= 32;
                            appStore_ = input.readBytes();
                            break;
                        case 74:
                            bitField0_ |= 64;
                            hardwareType_ = input.readBytes();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 16) == 16) {
                    props_ = Collections.unmodifiableList(props_);
                }
                if ((mutable_bitField0_ & 32) == 32) {
                    actions_ = Collections.unmodifiableList(actions_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private AppRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private AppRequest(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static AppRequest getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return AppRequestProto.internal_static_msg_AppRequest_descriptor;
        }

        public static AppRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppRequest parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AppRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AppRequest parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AppRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AppRequest parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AppRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AppRequest.Builder newBuilder() {
            return AppRequest.Builder.create();
        }

        public static AppRequest.Builder newBuilder(AppRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public AppRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<AppRequest> getParserForType() {
            return PARSER;
        }

        public boolean hasCurrentTime() {
            return (bitField0_ & 1) == 1;
        }

        public long getCurrentTime() {
            return currentTime_;
        }

        public boolean hasAppId() {
            return (bitField0_ & 2) == 2;
        }

        public String getAppId() {
            Object ref = appId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appId_ = s;
                }
                return s;
            }
        }

        public ByteString getAppIdBytes() {
            Object ref = appId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasAppVersion() {
            return (bitField0_ & 4) == 4;
        }

        public CommonMsgProto.CommonMsg.Version getAppVersion() {
            return appVersion_;
        }

        public CommonMsgProto.CommonMsg.VersionOrBuilder getAppVersionOrBuilder() {
            return appVersion_;
        }

        public boolean hasUserId() {
            return (bitField0_ & 8) == 8;
        }

        public String getUserId() {
            Object ref = userId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userId_ = s;
                }
                return s;
            }
        }

        public ByteString getUserIdBytes() {
            Object ref = userId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
            return props_;
        }

        public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
            return props_;
        }

        public int getPropsCount() {
            return props_.size();
        }

        public CommonMsgProto.CommonMsg.Property getProps(int index) {
            return props_.get(index);
        }

        public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
            return props_.get(index);
        }

        public List<CommonMsgProto.CommonMsg.Action> getActionsList() {
            return actions_;
        }

        public List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsOrBuilderList() {
            return actions_;
        }

        public int getActionsCount() {
            return actions_.size();
        }

        public CommonMsgProto.CommonMsg.Action getActions(int index) {
            return actions_.get(index);
        }

        public CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(int index) {
            return actions_.get(index);
        }

        public boolean hasStartId() {
            return (bitField0_ & 16) == 16;
        }

        public String getStartId() {
            Object ref = startId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    startId_ = s;
                }
                return s;
            }
        }

        public ByteString getStartIdBytes() {
            Object ref = startId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                startId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasAppStore() {
            return (bitField0_ & 32) == 32;
        }

        public String getAppStore() {
            Object ref = appStore_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appStore_ = s;
                }
                return s;
            }
        }

        public ByteString getAppStoreBytes() {
            Object ref = appStore_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appStore_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasHardwareType() {
            return (bitField0_ & 64) == 64;
        }

        public String getHardwareType() {
            Object ref = hardwareType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    hardwareType_ = s;
                }
                return s;
            }
        }

        public ByteString getHardwareTypeBytes() {
            Object ref = hardwareType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                hardwareType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            this.currentTime_ = 0L;
            this.appId_ = "";
            this.appVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
            this.userId_ = "";
            this.props_ = Collections.emptyList();
            this.actions_ = Collections.emptyList();
            this.startId_ = "";
            this.appStore_ = "";
            this.hardwareType_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasCurrentTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasAppId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                int i;
                for (i = 0; i < this.getPropsCount(); ++i) {
                    if (!this.getProps(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                for (i = 0; i < this.getActionsCount(); ++i) {
                    if (!this.getActions(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeUInt64(1, currentTime_);
            }

            if ((bitField0_ & 2) == 2) {
                output.writeBytes(2, getAppIdBytes());
            }

            if ((bitField0_ & 4) == 4) {
                output.writeMessage(3, appVersion_);
            }

            if ((bitField0_ & 8) == 8) {
                output.writeBytes(4, getUserIdBytes());
            }

            int i;
            for (i = 0; i < props_.size(); ++i) {
                output.writeMessage(5, props_.get(i));
            }

            for (i = 0; i < actions_.size(); ++i) {
                output.writeMessage(6, actions_.get(i));
            }

            if ((bitField0_ & 16) == 16) {
                output.writeBytes(7, getStartIdBytes());
            }

            if ((bitField0_ & 32) == 32) {
                output.writeBytes(8, getAppStoreBytes());
            }

            if ((bitField0_ & 64) == 64) {
                output.writeBytes(9, getHardwareTypeBytes());
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeUInt64Size(1, currentTime_);
                }

                if ((bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, getAppIdBytes());
                }

                if ((bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeMessageSize(3, appVersion_);
                }

                if ((bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeBytesSize(4, getUserIdBytes());
                }

                int i;
                for (i = 0; i < props_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(5, props_.get(i));
                }

                for (i = 0; i < actions_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(6, actions_.get(i));
                }

                if ((bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeBytesSize(7, getStartIdBytes());
                }

                if ((bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeBytesSize(8, getAppStoreBytes());
                }

                if ((bitField0_ & 64) == 64) {
                    size += CodedOutputStream.computeBytesSize(9, getHardwareTypeBytes());
                }

                size += this.getUnknownFields().getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public AppRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        public AppRequest.Builder toBuilder() {
            return newBuilder(this);
        }

        protected AppRequest.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new AppRequest.Builder(parent);
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return AppRequestProto.internal_static_msg_AppRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(AppRequest.class, AppRequest.Builder.class);
        }

        public static final class Builder extends GeneratedMessage.Builder<AppRequest.Builder> implements AppRequestOrBuilder {
            private int bitField0_;
            private long currentTime_;
            private Object appId_;
            private CommonMsgProto.CommonMsg.Version appVersion_;
            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> appVersionBuilder_;
            private Object userId_;
            private List<CommonMsgProto.CommonMsg.Property> props_;
            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;
            private List<CommonMsgProto.CommonMsg.Action> actions_;
            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder> actionsBuilder_;
            private Object startId_;
            private Object appStore_;
            private Object hardwareType_;

            private Builder() {
                this.appId_ = "";
                this.appVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
                this.userId_ = "";
                this.props_ = Collections.emptyList();
                this.actions_ = Collections.emptyList();
                this.startId_ = "";
                this.appStore_ = "";
                this.hardwareType_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.appId_ = "";
                this.appVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
                this.userId_ = "";
                this.props_ = Collections.emptyList();
                this.actions_ = Collections.emptyList();
                this.startId_ = "";
                this.appStore_ = "";
                this.hardwareType_ = "";
                this.maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return AppRequestProto.internal_static_msg_AppRequest_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return AppRequestProto.internal_static_msg_AppRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(AppRequest.class, AppRequest.Builder.class);
            }

            private static AppRequest.Builder create() {
                return new AppRequest.Builder();
            }

            private void maybeForceBuilderInitialization() {
                if (AppRequest.alwaysUseFieldBuilders) {
                    this.getAppVersionFieldBuilder();
                    this.getPropsFieldBuilder();
                    this.getActionsFieldBuilder();
                }

            }

            public AppRequest.Builder clear() {
                super.clear();
                this.currentTime_ = 0L;
                this.bitField0_ &= -2;
                this.appId_ = "";
                this.bitField0_ &= -3;
                if (this.appVersionBuilder_ == null) {
                    this.appVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
                } else {
                    this.appVersionBuilder_.clear();
                }

                this.bitField0_ &= -5;
                this.userId_ = "";
                this.bitField0_ &= -9;
                if (this.propsBuilder_ == null) {
                    this.props_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                } else {
                    this.propsBuilder_.clear();
                }

                if (this.actionsBuilder_ == null) {
                    this.actions_ = Collections.emptyList();
                    this.bitField0_ &= -33;
                } else {
                    this.actionsBuilder_.clear();
                }

                this.startId_ = "";
                this.bitField0_ &= -65;
                this.appStore_ = "";
                this.bitField0_ &= -129;
                this.hardwareType_ = "";
                this.bitField0_ &= -257;
                return this;
            }

            public AppRequest.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return AppRequestProto.internal_static_msg_AppRequest_descriptor;
            }

            public AppRequest getDefaultInstanceForType() {
                return AppRequest.getDefaultInstance();
            }

            public AppRequest build() {
                AppRequest result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public AppRequest buildPartial() {
                AppRequest result = new AppRequest(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.currentTime_ = currentTime_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.appId_ = appId_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                if (appVersionBuilder_ == null) {
                    result.appVersion_ = appVersion_;
                } else {
                    result.appVersion_ = appVersionBuilder_.build();
                }

                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.userId_ = userId_;
                if (propsBuilder_ == null) {
                    if ((bitField0_ & 16) == 16) {
                        props_ = Collections.unmodifiableList(props_);
                        bitField0_ &= -17;
                    }

                    result.props_ = props_;
                } else {
                    result.props_ = propsBuilder_.build();
                }

                if (actionsBuilder_ == null) {
                    if ((bitField0_ & 32) == 32) {
                        actions_ = Collections.unmodifiableList(actions_);
                        bitField0_ &= -33;
                    }

                    result.actions_ = actions_;
                } else {
                    result.actions_ = actionsBuilder_.build();
                }

                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 16;
                }

                result.startId_ = startId_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 32;
                }

                result.appStore_ = appStore_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 64;
                }

                result.hardwareType_ = hardwareType_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public AppRequest.Builder mergeFrom(Message other) {
                return other instanceof AppRequest ? this.mergeFrom((AppRequest) other) : super.mergeFrom(other);
            }

            public AppRequest.Builder mergeFrom(AppRequest other) {
                if (other == AppRequest.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasCurrentTime()) {
                        this.setCurrentTime(other.getCurrentTime());
                    }

                    if (other.hasAppId()) {
                        this.bitField0_ |= 2;
                        this.appId_ = other.appId_;
                        this.onChanged();
                    }

                    if (other.hasAppVersion()) {
                        this.mergeAppVersion(other.getAppVersion());
                    }

                    if (other.hasUserId()) {
                        this.bitField0_ |= 8;
                        this.userId_ = other.userId_;
                        this.onChanged();
                    }

                    if (propsBuilder_ == null) {
                        if (!other.props_.isEmpty()) {
                            if (props_.isEmpty()) {
                                props_ = other.props_;
                                bitField0_ &= -17;
                            } else {
                                this.ensurePropsIsMutable();
                                props_.addAll(other.props_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.props_.isEmpty()) {
                        if (propsBuilder_.isEmpty()) {
                            propsBuilder_.dispose();
                            propsBuilder_ = null;
                            props_ = other.props_;
                            bitField0_ &= -17;
                            propsBuilder_ = AppRequest.alwaysUseFieldBuilders ? this.getPropsFieldBuilder() : null;
                        } else {
                            propsBuilder_.addAllMessages(other.props_);
                        }
                    }

                    if (actionsBuilder_ == null) {
                        if (!other.actions_.isEmpty()) {
                            if (actions_.isEmpty()) {
                                actions_ = other.actions_;
                                bitField0_ &= -33;
                            } else {
                                this.ensureActionsIsMutable();
                                actions_.addAll(other.actions_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.actions_.isEmpty()) {
                        if (actionsBuilder_.isEmpty()) {
                            actionsBuilder_.dispose();
                            actionsBuilder_ = null;
                            actions_ = other.actions_;
                            bitField0_ &= -33;
                            actionsBuilder_ = AppRequest.alwaysUseFieldBuilders ? this.getActionsFieldBuilder() : null;
                        } else {
                            actionsBuilder_.addAllMessages(other.actions_);
                        }
                    }

                    if (other.hasStartId()) {
                        this.bitField0_ |= 64;
                        this.startId_ = other.startId_;
                        this.onChanged();
                    }

                    if (other.hasAppStore()) {
                        this.bitField0_ |= 128;
                        this.appStore_ = other.appStore_;
                        this.onChanged();
                    }

                    if (other.hasHardwareType()) {
                        this.bitField0_ |= 256;
                        this.hardwareType_ = other.hardwareType_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                if (!this.hasCurrentTime()) {
                    return false;
                } else if (!this.hasAppId()) {
                    return false;
                } else {
                    int i;
                    for (i = 0; i < this.getPropsCount(); ++i) {
                        if (!this.getProps(i).isInitialized()) {
                            return false;
                        }
                    }

                    for (i = 0; i < this.getActionsCount(); ++i) {
                        if (!this.getActions(i).isInitialized()) {
                            return false;
                        }
                    }

                    return true;
                }
            }

            public AppRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AppRequest parsedMessage = null;

                try {
                    parsedMessage = AppRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ex) {
                    parsedMessage = (AppRequest) ex.getUnfinishedMessage();
                    throw ex;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasCurrentTime() {
                return (bitField0_ & 1) == 1;
            }

            public long getCurrentTime() {
                return currentTime_;
            }

            public AppRequest.Builder setCurrentTime(long value) {
                bitField0_ |= 1;
                currentTime_ = value;
                this.onChanged();
                return this;
            }

            public AppRequest.Builder clearCurrentTime() {
                bitField0_ &= -2;
                currentTime_ = 0L;
                this.onChanged();
                return this;
            }

            public boolean hasAppId() {
                return (bitField0_ & 2) == 2;
            }

            public String getAppId() {
                Object ref = appId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    appId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public AppRequest.Builder setAppId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 2;
                    appId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ByteString getAppIdBytes() {
                Object ref = appId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public AppRequest.Builder setAppIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 2;
                    appId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public AppRequest.Builder clearAppId() {
                bitField0_ &= -3;
                appId_ = getDefaultInstance().getAppId();
                this.onChanged();
                return this;
            }

            public boolean hasAppVersion() {
                return (bitField0_ & 4) == 4;
            }

            public CommonMsgProto.CommonMsg.Version getAppVersion() {
                return appVersionBuilder_ == null ? appVersion_ : appVersionBuilder_.getMessage();
            }

            public AppRequest.Builder setAppVersion(CommonMsgProto.CommonMsg.Version value) {
                if (appVersionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    appVersion_ = value;
                    this.onChanged();
                } else {
                    appVersionBuilder_.setMessage(value);
                }

                bitField0_ |= 4;
                return this;
            }

            public AppRequest.Builder setAppVersion(CommonMsgProto.CommonMsg.Version.Builder builderForValue) {
                if (appVersionBuilder_ == null) {
                    appVersion_ = builderForValue.build();
                    this.onChanged();
                } else {
                    appVersionBuilder_.setMessage(builderForValue.build());
                }

                bitField0_ |= 4;
                return this;
            }

            public AppRequest.Builder mergeAppVersion(CommonMsgProto.CommonMsg.Version value) {
                if (appVersionBuilder_ == null) {
                    if ((bitField0_ & 4) == 4 && appVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
                        appVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(appVersion_).mergeFrom(value).buildPartial();
                    } else {
                        appVersion_ = value;
                    }

                    this.onChanged();
                } else {
                    appVersionBuilder_.mergeFrom(value);
                }

                bitField0_ |= 4;
                return this;
            }

            public AppRequest.Builder clearAppVersion() {
                if (appVersionBuilder_ == null) {
                    appVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
                    this.onChanged();
                } else {
                    appVersionBuilder_.clear();
                }

                bitField0_ &= -5;
                return this;
            }

            public CommonMsgProto.CommonMsg.Version.Builder getAppVersionBuilder() {
                bitField0_ |= 4;
                this.onChanged();
                return this.getAppVersionFieldBuilder().getBuilder();
            }

            public CommonMsgProto.CommonMsg.VersionOrBuilder getAppVersionOrBuilder() {
                return appVersionBuilder_ != null ? appVersionBuilder_.getMessageOrBuilder() : appVersion_;
            }

            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> getAppVersionFieldBuilder() {
                if (appVersionBuilder_ == null) {
                    appVersionBuilder_ = new SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder>(appVersion_, this.getParentForChildren(), this.isClean());
                    appVersion_ = null;
                }

                return appVersionBuilder_;
            }

            public boolean hasUserId() {
                return (bitField0_ & 8) == 8;
            }

            public String getUserId() {
                Object ref = userId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    userId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public AppRequest.Builder setUserId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 8;
                    userId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ByteString getUserIdBytes() {
                Object ref = userId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    userId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public AppRequest.Builder setUserIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 8;
                    userId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public AppRequest.Builder clearUserId() {
                bitField0_ &= -9;
                userId_ = getDefaultInstance().getUserId();
                this.onChanged();
                return this;
            }

            private void ensurePropsIsMutable() {
                if ((bitField0_ & 16) != 16) {
                    props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
                    bitField0_ |= 16;
                }

            }

            public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
                return propsBuilder_ == null ? Collections.unmodifiableList(props_) : propsBuilder_.getMessageList();
            }

            public int getPropsCount() {
                return propsBuilder_ == null ? props_.size() : propsBuilder_.getCount();
            }

            public CommonMsgProto.CommonMsg.Property getProps(int index) {
                return propsBuilder_ == null ? props_.get(index) : propsBuilder_.getMessage(index);
            }

            public AppRequest.Builder setProps(int index, CommonMsgProto.CommonMsg.Property value) {
                if (propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    ensurePropsIsMutable();
                    props_.set(index, value);
                    this.onChanged();
                } else {
                    propsBuilder_.setMessage(index, value);
                }

                return this;
            }

            public AppRequest.Builder setProps(int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                if (propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    props_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    propsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public AppRequest.Builder addProps(CommonMsgProto.CommonMsg.Property value) {
                if (propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    ensurePropsIsMutable();
                    props_.add(value);
                    this.onChanged();
                } else {
                    propsBuilder_.addMessage(value);
                }

                return this;
            }

            public AppRequest.Builder addProps(int index, CommonMsgProto.CommonMsg.Property value) {
                if (propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    ensurePropsIsMutable();
                    props_.add(index, value);
                    this.onChanged();
                } else {
                    propsBuilder_.addMessage(index, value);
                }

                return this;
            }

            public AppRequest.Builder addProps(CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                if (propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    props_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    propsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public AppRequest.Builder addProps(int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                if (propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    props_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    propsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public AppRequest.Builder addAllProps(Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
                if (propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    GeneratedMessage.Builder.addAll(values, props_);
                    this.onChanged();
                } else {
                    propsBuilder_.addAllMessages(values);
                }

                return this;
            }

            public AppRequest.Builder clearProps() {
                if (propsBuilder_ == null) {
                    props_ = Collections.emptyList();
                    bitField0_ &= -17;
                    this.onChanged();
                } else {
                    propsBuilder_.clear();
                }

                return this;
            }

            public AppRequest.Builder removeProps(int index) {
                if (propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    props_.remove(index);
                    this.onChanged();
                } else {
                    propsBuilder_.remove(index);
                }

                return this;
            }

            public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(int index) {
                return this.getPropsFieldBuilder().getBuilder(index);
            }

            public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
                return propsBuilder_ == null ? props_.get(index) : propsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
                return propsBuilder_ != null ? propsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(props_);
            }

            public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder() {
                return this.getPropsFieldBuilder().addBuilder(CommonMsgProto.CommonMsg.Property.getDefaultInstance());
            }

            public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder(int index) {
                return this.getPropsFieldBuilder().addBuilder(index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
            }

            public List<CommonMsgProto.CommonMsg.Property.Builder> getPropsBuilderList() {
                return this.getPropsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsFieldBuilder() {
                if (propsBuilder_ == null) {
                    propsBuilder_ = new RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(props_, (bitField0_ & 16) == 16, this.getParentForChildren(), this.isClean());
                    props_ = null;
                }

                return propsBuilder_;
            }

            private void ensureActionsIsMutable() {
                if ((bitField0_ & 32) != 32) {
                    actions_ = new ArrayList<CommonMsgProto.CommonMsg.Action>(actions_);
                    bitField0_ |= 32;
                }

            }

            public List<CommonMsgProto.CommonMsg.Action> getActionsList() {
                return actionsBuilder_ == null ? Collections.unmodifiableList(actions_) : actionsBuilder_.getMessageList();
            }

            public int getActionsCount() {
                return actionsBuilder_ == null ? actions_.size() : actionsBuilder_.getCount();
            }

            public CommonMsgProto.CommonMsg.Action getActions(int index) {
                return actionsBuilder_ == null ? actions_.get(index) : actionsBuilder_.getMessage(index);
            }

            public AppRequest.Builder setActions(int index, CommonMsgProto.CommonMsg.Action value) {
                if (actionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    ensureActionsIsMutable();
                    actions_.set(index, value);
                    this.onChanged();
                } else {
                    actionsBuilder_.setMessage(index, value);
                }

                return this;
            }

            public AppRequest.Builder setActions(int index, CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
                if (actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    actions_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    actionsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public AppRequest.Builder addActions(CommonMsgProto.CommonMsg.Action value) {
                if (actionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    ensureActionsIsMutable();
                    actions_.add(value);
                    this.onChanged();
                } else {
                    actionsBuilder_.addMessage(value);
                }

                return this;
            }

            public AppRequest.Builder addActions(int index, CommonMsgProto.CommonMsg.Action value) {
                if (actionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    ensureActionsIsMutable();
                    actions_.add(index, value);
                    this.onChanged();
                } else {
                    actionsBuilder_.addMessage(index, value);
                }

                return this;
            }

            public AppRequest.Builder addActions(CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
                if (actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    actions_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    actionsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public AppRequest.Builder addActions(int index, CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
                if (actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    actions_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    actionsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public AppRequest.Builder addAllActions(Iterable<? extends CommonMsgProto.CommonMsg.Action> values) {
                if (actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    GeneratedMessage.Builder.addAll(values, actions_);
                    this.onChanged();
                } else {
                    actionsBuilder_.addAllMessages(values);
                }

                return this;
            }

            public AppRequest.Builder clearActions() {
                if (actionsBuilder_ == null) {
                    actions_ = Collections.emptyList();
                    bitField0_ &= -33;
                    this.onChanged();
                } else {
                    actionsBuilder_.clear();
                }

                return this;
            }

            public AppRequest.Builder removeActions(int index) {
                if (actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    actions_.remove(index);
                    this.onChanged();
                } else {
                    actionsBuilder_.remove(index);
                }

                return this;
            }

            public CommonMsgProto.CommonMsg.Action.Builder getActionsBuilder(int index) {
                return this.getActionsFieldBuilder().getBuilder(index);
            }

            public CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(int index) {
                return actionsBuilder_ == null ? actions_.get(index) : actionsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsOrBuilderList() {
                return actionsBuilder_ != null ? actionsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(actions_);
            }

            public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder() {
                return this.getActionsFieldBuilder().addBuilder(CommonMsgProto.CommonMsg.Action.getDefaultInstance());
            }

            public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder(int index) {
                return this.getActionsFieldBuilder().addBuilder(index, CommonMsgProto.CommonMsg.Action.getDefaultInstance());
            }

            public List<CommonMsgProto.CommonMsg.Action.Builder> getActionsBuilderList() {
                return this.getActionsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsFieldBuilder() {
                if (actionsBuilder_ == null) {
                    actionsBuilder_ = new RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder>(actions_, (bitField0_ & 32) == 32, this.getParentForChildren(), this.isClean());
                    actions_ = null;
                }

                return actionsBuilder_;
            }

            public boolean hasStartId() {
                return (bitField0_ & 64) == 64;
            }

            public String getStartId() {
                Object ref = startId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    startId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public AppRequest.Builder setStartId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 64;
                    startId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ByteString getStartIdBytes() {
                Object ref = startId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    startId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public AppRequest.Builder setStartIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 64;
                    startId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public AppRequest.Builder clearStartId() {
                bitField0_ &= -65;
                startId_ = getDefaultInstance().getStartId();
                this.onChanged();
                return this;
            }

            public boolean hasAppStore() {
                return (bitField0_ & 128) == 128;
            }

            public String getAppStore() {
                Object ref = appStore_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    appStore_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public AppRequest.Builder setAppStore(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 128;
                    appStore_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ByteString getAppStoreBytes() {
                Object ref = appStore_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appStore_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public AppRequest.Builder setAppStoreBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 128;
                    appStore_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public AppRequest.Builder clearAppStore() {
                bitField0_ &= -129;
                appStore_ = getDefaultInstance().getAppStore();
                this.onChanged();
                return this;
            }

            public boolean hasHardwareType() {
                return (bitField0_ & 256) == 256;
            }

            public String getHardwareType() {
                Object ref = hardwareType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    hardwareType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public AppRequest.Builder setHardwareType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 256;
                    hardwareType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ByteString getHardwareTypeBytes() {
                Object ref = hardwareType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    hardwareType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public AppRequest.Builder setHardwareTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 256;
                    hardwareType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public AppRequest.Builder clearHardwareType() {
                bitField0_ &= -257;
                hardwareType_ = getDefaultInstance().getHardwareType();
                this.onChanged();
                return this;
            }
        }
    }
}
