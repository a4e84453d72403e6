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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchRequestProto {
    private static Descriptors.FileDescriptor descriptor;
    private static Descriptors.Descriptor internal_static_msg_BatchRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_msg_BatchRequest_fieldAccessorTable;

    private BatchRequestProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n\u0012BatchRequest.proto\u0012\u0003msg\u001a\u0010AppRequest.proto\u001a\u0012EventRequest.proto\u001a\u0011PlayRequest.proto\u001a\u0013WidgetRequest.proto\u001a\u000fCommonMsg.proto\"\u0081\u0001\n\fBatchRequest\u0012\u0014\n\fcurrent_time\u0018\u0001 \u0002(\u0004\u0012\u0010\n\bstart_id\u0018\u0002 \u0001(\t\u0012!\n\u0006events\u0018\u0003 \u0003(\u000b2\u0011.msg.EventRequest\u0012&\n\u0005props\u0018\u0004 \u0003(\u000b2\u0017.msg.CommonMsg.PropertyB/\n\u001acom.letv.tracker.msg.protoB\u0011BatchRequestProto"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                BatchRequestProto.descriptor = root;
                internal_static_msg_BatchRequest_descriptor = BatchRequestProto.getDescriptor().getMessageTypes().get(0);
                BatchRequestProto.internal_static_msg_BatchRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BatchRequestProto.internal_static_msg_BatchRequest_descriptor, new String[]{"CurrentTime", "StartId", "Events", "Props"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{AppRequestProto.getDescriptor(), EventRequestProto.getDescriptor(), PlayRequestProto.getDescriptor(), WidgetRequestProto.getDescriptor(), CommonMsgProto.getDescriptor()}, assigner);
    }

    public interface BatchRequestOrBuilder extends MessageOrBuilder {
        boolean hasCurrentTime();

        long getCurrentTime();

        boolean hasStartId();

        String getStartId();

        ByteString getStartIdBytes();

        List<EventRequestProto.EventRequest> getEventsList();

        EventRequestProto.EventRequest getEvents(int i);

        int getEventsCount();

        List<? extends EventRequestProto.EventRequestOrBuilder> getEventsOrBuilderList();

        EventRequestProto.EventRequestOrBuilder getEventsOrBuilder(int i);

        List<CommonMsgProto.CommonMsg.Property> getPropsList();

        CommonMsgProto.CommonMsg.Property getProps(int i);

        int getPropsCount();

        List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

        CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int i);
    }

    public static final class BatchRequest extends GeneratedMessage implements BatchRequestOrBuilder {
        public static final int CURRENT_TIME_FIELD_NUMBER = 1;
        public static final int START_ID_FIELD_NUMBER = 2;
        public static final int EVENTS_FIELD_NUMBER = 3;
        public static final int PROPS_FIELD_NUMBER = 4;
        public static Parser<BatchRequest> PARSER = new AbstractParser<BatchRequest>() {
            public BatchRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new BatchRequest(input, extensionRegistry);
            }
        };
        private static final BatchRequest defaultInstance = new BatchRequest(true);
        private static final long serialVersionUID = 0;
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;
        private long currentTime_;
        private Object startId_;
        private List<EventRequestProto.EventRequest> events_;
        private List<CommonMsgProto.CommonMsg.Property> props_;

        private BatchRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            // bit 4: events_ replaced by a mutable list, bit 8: props_ replaced by a mutable list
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
                            this.bitField0_ |= 1;
                            this.currentTime_ = input.readUInt64();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.startId_ = input.readBytes();
                            break;
                        case 26:
                            if ((mutable_bitField0_ & 4) != 4) {
                                this.events_ = new ArrayList<>();
                                mutable_bitField0_ |= 4;
                            }

                            this.events_.add(input.readMessage(EventRequestProto.EventRequest.PARSER, extensionRegistry));
                            break;
                        case 34:
                            if ((mutable_bitField0_ & 8) != 8) {
                                this.props_ = new ArrayList<>();
                                mutable_bitField0_ |= 8;
                            }

                            this.props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 4) == 4) {
                    this.events_ = Collections.unmodifiableList(this.events_);
                }

                if ((mutable_bitField0_ & 8) == 8) {
                    this.props_ = Collections.unmodifiableList(this.props_);
                }

                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        private BatchRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private BatchRequest(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static BatchRequest getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BatchRequestProto.internal_static_msg_BatchRequest_descriptor;
        }

        public static BatchRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BatchRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BatchRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BatchRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BatchRequest parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BatchRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static BatchRequest parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static BatchRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static BatchRequest parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BatchRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static BatchRequest.Builder newBuilder() {
            return BatchRequest.Builder.create();
        }

        public static BatchRequest.Builder newBuilder(BatchRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public BatchRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<BatchRequest> getParserForType() {
            return PARSER;
        }

        public boolean hasCurrentTime() {
            return (this.bitField0_ & 1) == 1;
        }

        public long getCurrentTime() {
            return this.currentTime_;
        }

        public boolean hasStartId() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getStartId() {
            Object ref = this.startId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.startId_ = s;
                }

                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getStartIdBytes() {
            Object ref = this.startId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.startId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public List<EventRequestProto.EventRequest> getEventsList() {
            return this.events_;
        }

        public List<? extends EventRequestProto.EventRequestOrBuilder> getEventsOrBuilderList() {
            return this.events_;
        }

        public int getEventsCount() {
            return this.events_.size();
        }

        public EventRequestProto.EventRequest getEvents(int index) {
            return this.events_.get(index);
        }

        public EventRequestProto.EventRequestOrBuilder getEventsOrBuilder(int index) {
            return this.events_.get(index);
        }

        public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
            return this.props_;
        }

        public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
            return this.props_;
        }

        public int getPropsCount() {
            return this.props_.size();
        }

        public CommonMsgProto.CommonMsg.Property getProps(int index) {
            return this.props_.get(index);
        }

        public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
            return this.props_.get(index);
        }

        private void initFields() {
            this.currentTime_ = 0L;
            this.startId_ = "";
            this.events_ = Collections.emptyList();
            this.props_ = Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasCurrentTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                int i;
                for (i = 0; i < this.getEventsCount(); ++i) {
                    if (!this.getEvents(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                for (i = 0; i < this.getPropsCount(); ++i) {
                    if (!this.getProps(i).isInitialized()) {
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
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt64(1, this.currentTime_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.getStartIdBytes());
            }

            int i;
            for (i = 0; i < this.events_.size(); ++i) {
                output.writeMessage(3, this.events_.get(i));
            }

            for (i = 0; i < this.props_.size(); ++i) {
                output.writeMessage(4, this.props_.get(i));
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeUInt64Size(1, this.currentTime_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.getStartIdBytes());
                }

                int i;
                for (i = 0; i < this.events_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(3, this.events_.get(i));
                }

                for (i = 0; i < this.props_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(4, this.props_.get(i));
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public BatchRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        public BatchRequest.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return newBuilderWithParent(parent);
        }

        protected BatchRequest.Builder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
            BatchRequest.Builder builder = new BatchRequest.Builder(parent);
            return builder;
        }

        // field accessor table of this message
        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return BatchRequestProto.internal_static_msg_BatchRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(BatchRequest.class, BatchRequest.Builder.class);
        }

        static {
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<BatchRequest.Builder> implements BatchRequestOrBuilder {
            private int bitField0_;
            private long currentTime_;
            private Object startId_ = "";
            private List<EventRequestProto.EventRequest> events_ = Collections.emptyList();
            private RepeatedFieldBuilder<EventRequestProto.EventRequest, EventRequestProto.EventRequest.Builder, EventRequestProto.EventRequestOrBuilder> eventsBuilder_;
            private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();
            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (BatchRequest.alwaysUseFieldBuilders) {
                    this.getEventsFieldBuilder();
                    this.getPropsFieldBuilder();
                }

            }

            private static BatchRequest.Builder create() {
                return new BatchRequest.Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return BatchRequestProto.internal_static_msg_BatchRequest_descriptor;
            }

            public BatchRequest.Builder clear() {
                super.clear();
                this.currentTime_ = 0L;
                this.bitField0_ &= -2;
                this.startId_ = "";
                this.bitField0_ &= -3;
                if (this.eventsBuilder_ == null) {
                    this.events_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    this.eventsBuilder_.clear();
                }

                if (this.propsBuilder_ == null) {
                    this.props_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                } else {
                    this.propsBuilder_.clear();
                }

                return this;
            }

            public BatchRequest.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return BatchRequestProto.internal_static_msg_BatchRequest_descriptor;
            }

            public BatchRequest getDefaultInstanceForType() {
                return BatchRequest.getDefaultInstance();
            }

            public BatchRequest build() {
                BatchRequest result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public BatchRequest buildPartial() {
                BatchRequest result = new BatchRequest(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.currentTime_ = this.currentTime_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.startId_ = this.startId_;
                if (this.eventsBuilder_ == null) {
                    if ((this.bitField0_ & 4) == 4) {
                        this.events_ = Collections.unmodifiableList(this.events_);
                        this.bitField0_ &= -5;
                    }

                    result.events_ = this.events_;
                } else {
                    result.events_ = this.eventsBuilder_.build();
                }

                if (this.propsBuilder_ == null) {
                    if ((this.bitField0_ & 8) == 8) {
                        this.props_ = Collections.unmodifiableList(this.props_);
                        this.bitField0_ &= -9;
                    }

                    result.props_ = this.props_;
                } else {
                    result.props_ = this.propsBuilder_.build();
                }

                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public BatchRequest.Builder mergeFrom(Message other) {
                if (other instanceof BatchRequest) {
                    return this.mergeFrom((BatchRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public BatchRequest.Builder mergeFrom(BatchRequest other) {
                if (other == BatchRequest.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasCurrentTime()) {
                        this.setCurrentTime(other.getCurrentTime());
                    }

                    if (other.hasStartId()) {
                        this.bitField0_ |= 2;
                        this.startId_ = other.startId_;
                        this.onChanged();
                    }

                    if (this.eventsBuilder_ == null) {
                        if (!other.events_.isEmpty()) {
                            if (this.events_.isEmpty()) {
                                this.events_ = other.events_;
                                this.bitField0_ &= -5;
                            } else {
                                this.ensureEventsIsMutable();
                                this.events_.addAll(other.events_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.events_.isEmpty()) {
                        if (this.eventsBuilder_.isEmpty()) {
                            this.eventsBuilder_.dispose();
                            this.eventsBuilder_ = null;
                            this.events_ = other.events_;
                            this.bitField0_ &= -5;
                            this.eventsBuilder_ = BatchRequest.alwaysUseFieldBuilders ? this.getEventsFieldBuilder() : null;
                        } else {
                            this.eventsBuilder_.addAllMessages(other.events_);
                        }
                    }

                    if (this.propsBuilder_ == null) {
                        if (!other.props_.isEmpty()) {
                            if (this.props_.isEmpty()) {
                                this.props_ = other.props_;
                                this.bitField0_ &= -9;
                            } else {
                                this.ensurePropsIsMutable();
                                this.props_.addAll(other.props_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.props_.isEmpty()) {
                        if (this.propsBuilder_.isEmpty()) {
                            this.propsBuilder_.dispose();
                            this.propsBuilder_ = null;
                            this.props_ = other.props_;
                            this.bitField0_ &= -9;
                            this.propsBuilder_ = BatchRequest.alwaysUseFieldBuilders ? this.getPropsFieldBuilder() : null;
                        } else {
                            this.propsBuilder_.addAllMessages(other.props_);
                        }
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                if (!this.hasCurrentTime()) {
                    return false;
                } else {
                    int i;
                    for (i = 0; i < this.getEventsCount(); ++i) {
                        if (!this.getEvents(i).isInitialized()) {
                            return false;
                        }
                    }

                    for (i = 0; i < this.getPropsCount(); ++i) {
                        if (!this.getProps(i).isInitialized()) {
                            return false;
                        }
                    }

                    return true;
                }
            }

            public BatchRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                BatchRequest parsedMessage = null;

                try {
                    parsedMessage = BatchRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    parsedMessage = (BatchRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasCurrentTime() {
                return (this.bitField0_ & 1) == 1;
            }

            public long getCurrentTime() {
                return this.currentTime_;
            }

            public BatchRequest.Builder setCurrentTime(long value) {
                this.bitField0_ |= 1;
                this.currentTime_ = value;
                this.onChanged();
                return this;
            }

            public BatchRequest.Builder clearCurrentTime() {
                this.bitField0_ &= -2;
                this.currentTime_ = 0L;
                this.onChanged();
                return this;
            }

            public boolean hasStartId() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getStartId() {
                Object ref = this.startId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.startId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getStartIdBytes() {
                Object ref = this.startId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.startId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public BatchRequest.Builder setStartId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.startId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public BatchRequest.Builder setStartIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.startId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public BatchRequest.Builder clearStartId() {
                this.bitField0_ &= -3;
                this.startId_ = BatchRequest.getDefaultInstance().getStartId();
                this.onChanged();
                return this;
            }

            private void ensureEventsIsMutable() {
                if ((this.bitField0_ & 4) != 4) {
                    this.events_ = new ArrayList<>(this.events_);
                    this.bitField0_ |= 4;
                }

            }

            public List<EventRequestProto.EventRequest> getEventsList() {
                return this.eventsBuilder_ == null ? Collections.unmodifiableList(this.events_) : this.eventsBuilder_.getMessageList();
            }

            public int getEventsCount() {
                return this.eventsBuilder_ == null ? this.events_.size() : this.eventsBuilder_.getCount();
            }

            public EventRequestProto.EventRequest getEvents(int index) {
                return this.eventsBuilder_ == null ? this.events_.get(index) : this.eventsBuilder_.getMessage(index);
            }

            public BatchRequest.Builder setEvents(int index, EventRequestProto.EventRequest value) {
                if (this.eventsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureEventsIsMutable();
                    this.events_.set(index, value);
                    this.onChanged();
                } else {
                    this.eventsBuilder_.setMessage(index, value);
                }

                return this;
            }

            public BatchRequest.Builder setEvents(int index, EventRequestProto.EventRequest.Builder builderForValue) {
                if (this.eventsBuilder_ == null) {
                    this.ensureEventsIsMutable();
                    this.events_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.eventsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public BatchRequest.Builder addEvents(EventRequestProto.EventRequest value) {
                if (this.eventsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureEventsIsMutable();
                    this.events_.add(value);
                    this.onChanged();
                } else {
                    this.eventsBuilder_.addMessage(value);
                }

                return this;
            }

            public BatchRequest.Builder addEvents(int index, EventRequestProto.EventRequest value) {
                if (this.eventsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureEventsIsMutable();
                    this.events_.add(index, value);
                    this.onChanged();
                } else {
                    this.eventsBuilder_.addMessage(index, value);
                }

                return this;
            }

            public BatchRequest.Builder addEvents(EventRequestProto.EventRequest.Builder builderForValue) {
                if (this.eventsBuilder_ == null) {
                    this.ensureEventsIsMutable();
                    this.events_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.eventsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public BatchRequest.Builder addEvents(int index, EventRequestProto.EventRequest.Builder builderForValue) {
                if (this.eventsBuilder_ == null) {
                    this.ensureEventsIsMutable();
                    this.events_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.eventsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public BatchRequest.Builder addAllEvents(Iterable<? extends EventRequestProto.EventRequest> values) {
                if (this.eventsBuilder_ == null) {
                    this.ensureEventsIsMutable();
                    GeneratedMessage.Builder.addAll(values, this.events_);
                    this.onChanged();
                } else {
                    this.eventsBuilder_.addAllMessages(values);
                }

                return this;
            }

            public BatchRequest.Builder clearEvents() {
                if (this.eventsBuilder_ == null) {
                    this.events_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    this.onChanged();
                } else {
                    this.eventsBuilder_.clear();
                }

                return this;
            }

            public BatchRequest.Builder removeEvents(int index) {
                if (this.eventsBuilder_ == null) {
                    this.ensureEventsIsMutable();
                    this.events_.remove(index);
                    this.onChanged();
                } else {
                    this.eventsBuilder_.remove(index);
                }

                return this;
            }

            public EventRequestProto.EventRequest.Builder getEventsBuilder(int index) {
                return this.getEventsFieldBuilder().getBuilder(index);
            }

            public EventRequestProto.EventRequestOrBuilder getEventsOrBuilder(int index) {
                return this.eventsBuilder_ == null ? this.events_.get(index) : this.eventsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends EventRequestProto.EventRequestOrBuilder> getEventsOrBuilderList() {
                return this.eventsBuilder_ != null ? this.eventsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.events_);
            }

            public EventRequestProto.EventRequest.Builder addEventsBuilder() {
                return this.getEventsFieldBuilder().addBuilder(EventRequestProto.EventRequest.getDefaultInstance());
            }

            public EventRequestProto.EventRequest.Builder addEventsBuilder(int index) {
                return this.getEventsFieldBuilder().addBuilder(index, EventRequestProto.EventRequest.getDefaultInstance());
            }

            public List<EventRequestProto.EventRequest.Builder> getEventsBuilderList() {
                return this.getEventsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<EventRequestProto.EventRequest, EventRequestProto.EventRequest.Builder, EventRequestProto.EventRequestOrBuilder> getEventsFieldBuilder() {
                if (this.eventsBuilder_ == null) {
                    this.eventsBuilder_ = new RepeatedFieldBuilder<>(this.events_, (this.bitField0_ & 4) == 4, this.getParentForChildren(), this.isClean());
                    this.events_ = null;
                }

                return this.eventsBuilder_;
            }

            private void ensurePropsIsMutable() {
                if ((this.bitField0_ & 8) != 8) {
                    this.props_ = new ArrayList<>(this.props_);
                    this.bitField0_ |= 8;
                }

            }

            public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
                return this.propsBuilder_ == null ? Collections.unmodifiableList(this.props_) : this.propsBuilder_.getMessageList();
            }

            public int getPropsCount() {
                return this.propsBuilder_ == null ? this.props_.size() : this.propsBuilder_.getCount();
            }

            public CommonMsgProto.CommonMsg.Property getProps(int index) {
                return this.propsBuilder_ == null ? this.props_.get(index) : this.propsBuilder_.getMessage(index);
            }

            public BatchRequest.Builder setProps(int index, CommonMsgProto.CommonMsg.Property value) {
                if (this.propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensurePropsIsMutable();
                    this.props_.set(index, value);
                    this.onChanged();
                } else {
                    this.propsBuilder_.setMessage(index, value);
                }

                return this;
            }

            public BatchRequest.Builder setProps(int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    this.ensurePropsIsMutable();
                    this.props_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.propsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public BatchRequest.Builder addProps(CommonMsgProto.CommonMsg.Property value) {
                if (this.propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensurePropsIsMutable();
                    this.props_.add(value);
                    this.onChanged();
                } else {
                    this.propsBuilder_.addMessage(value);
                }

                return this;
            }

            public BatchRequest.Builder addProps(int index, CommonMsgProto.CommonMsg.Property value) {
                if (this.propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensurePropsIsMutable();
                    this.props_.add(index, value);
                    this.onChanged();
                } else {
                    this.propsBuilder_.addMessage(index, value);
                }

                return this;
            }

            public BatchRequest.Builder addProps(CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    this.ensurePropsIsMutable();
                    this.props_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.propsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public BatchRequest.Builder addProps(int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    this.ensurePropsIsMutable();
                    this.props_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.propsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public BatchRequest.Builder addAllProps(Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
                if (this.propsBuilder_ == null) {
                    this.ensurePropsIsMutable();
                    GeneratedMessage.Builder.addAll(values, this.props_);
                    this.onChanged();
                } else {
                    this.propsBuilder_.addAllMessages(values);
                }

                return this;
            }

            public BatchRequest.Builder clearProps() {
                if (this.propsBuilder_ == null) {
                    this.props_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                    this.onChanged();
                } else {
                    this.propsBuilder_.clear();
                }

                return this;
            }

            public BatchRequest.Builder removeProps(int index) {
                if (this.propsBuilder_ == null) {
                    this.ensurePropsIsMutable();
                    this.props_.remove(index);
                    this.onChanged();
                } else {
                    this.propsBuilder_.remove(index);
                }

                return this;
            }

            public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(int index) {
                return this.getPropsFieldBuilder().getBuilder(index);
            }

            public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
                return this.propsBuilder_ == null ? this.props_.get(index) : this.propsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
                return this.propsBuilder_ != null ? this.propsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.props_);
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
                if (this.propsBuilder_ == null) {
                    this.propsBuilder_ = new RepeatedFieldBuilder<>(this.props_, (this.bitField0_ & 8) == 8, this.getParentForChildren(), this.isClean());
                    this.props_ = null;
                }

                return this.propsBuilder_;
            }

            // field accessor table of this builder
            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return BatchRequestProto.internal_static_msg_BatchRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(BatchRequest.class, BatchRequest.Builder.class);
            }
        }
    }
}
