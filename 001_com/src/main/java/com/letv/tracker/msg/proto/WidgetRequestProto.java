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

public final class WidgetRequestProto {
	/**
	 * Protobuf type {@code msg.WidgetRequest}
	 */
	public static final class WidgetRequest extends
			GeneratedMessage implements
			WidgetRequestOrBuilder {
		// Use WidgetRequest.newBuilder() to construct.
		private WidgetRequest(
				GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private WidgetRequest(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final WidgetRequest defaultInstance;
		static {
			defaultInstance = new WidgetRequest(true);
			defaultInstance.initFields();
		}

		public static WidgetRequest getDefaultInstance() {
			return defaultInstance;
		}

		@Override
		public WidgetRequest getDefaultInstanceForType() {
			return defaultInstance;
		}

		//未知字段
		private final UnknownFieldSet unknownFields;

		@java.lang.Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private WidgetRequest(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			int mutable_bitField0_ = 0;
			//This builder is for unknown fields 
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet
					.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 8: {
						this.bitField0_ |= 0x00000001;
						currentTime_ = input.readUInt64();
						break;
					}
					case 18: {
						this.bitField0_ |= 0x00000002;
						widgetId_ = input.readBytes();
						break;
					}
					case 26: {
						this.bitField0_ |= 0x00000004;
						startId_ = input.readBytes();
						break;
					}
					case 34: {
						this.bitField0_ |= 0x00000008;
						appId_ = input.readBytes();
						break;
					}
					case 42: {
						if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
							props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
							mutable_bitField0_ |= 0x00000010;
						}
						props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
						break;
					}
					case 50: {
						this.bitField0_ |= 0x00000010;
						hardwareType_ = input.readBytes();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
					props_ = Collections.unmodifiableList(props_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
		}

		@Override
		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return WidgetRequestProto.internal_static_msg_WidgetRequest_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							WidgetRequest.class,
							Builder.class);
		}

		public static Parser<WidgetRequest> PARSER = new AbstractParser<WidgetRequest>(){
			@Override
			public WidgetRequest parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new WidgetRequest(input , extensionRegistry);
			}
		};
		
		@Override
		public Parser<WidgetRequest> getParserForType() {
			return PARSER;
		}

		private int bitField0_;

		//-1 表示未初始化，0表示false，1表示true
		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;
			if(!hasCurrentTime()){
				this.memoizedIsInitialized = 0;
				return false;
			}
			if(!hasWidgetId()){
				this.memoizedIsInitialized = 0;
				return false;
			}
			for(int i = 0; i < getPropsCount() ; i++){
				if(!getProps(i).isInitialized()){
					this.memoizedIsInitialized = 0;
					return false;
				}
			}
			
			this.memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * <code>required uint64 current_time = 1;</code>
		 */
		public static final int CURRENT_TIME_FIELD_NUMBER = 1;
		private long currentTime_;
		@Override
		public boolean hasCurrentTime(){
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		@Override
		public long getCurrentTime(){
			return currentTime_;
		}

		/**
		 * <code>required string widget_id = 2;</code>
		 */
		public static final int WIDGET_ID_FIELD_NUMBER = 2;
		private Object widgetId_;
		@Override
		public boolean hasWidgetId() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		@Override
		public String getWidgetId() {
			Object ref = widgetId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					widgetId_ = s;
				}
				return s;
			}
		}
		@Override
		public ByteString getWidgetIdBytes() {
			Object ref = widgetId_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				widgetId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <code>optional string start_id = 3;</code>
		 */
		public static final int START_ID_FIELD_NUMBER = 3;
		private Object startId_;
		@Override
		public boolean hasStartId() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		@Override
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
		@Override
		public ByteString getStartIdBytes() {
			Object ref = startId_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				startId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <code>optional string app_id = 4;</code>
		 */
		public static final int APP_ID_FIELD_NUMBER = 4;
		private Object appId_;
		@Override
		public boolean hasAppId() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}
		@Override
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
		@Override
		public ByteString getAppIdBytes() {
			Object ref = appId_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				appId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <code>repeated .msg.CommonMsg.Property props = 5;</code>
		 */
		public static final int PROPS_FIELD_NUMBER = 5;
		private List<CommonMsgProto.CommonMsg.Property> props_;
		
		@Override
		public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
		    return props_;
		}
		  
		@Override
		public int getPropsCount() {
		    return props_.size();
		}
		@Override
		public CommonMsgProto.CommonMsg.Property getProps(int index) {
			return props_.get(index);
		}
		
		@Override
		public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
				getPropsOrBuilderList() {
			return props_;
		}
		@Override
		public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
			    int index) {
			  return props_.get(index);
		}

		/**
		 * <code>optional string hardware_type = 6;</code>
		 */
		public static final int HARDWARE_TYPE_FIELD_NUMBER = 6;
		private Object hardwareType_;
		@Override
		public boolean hasHardwareType() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}
		@Override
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
		@Override
		public ByteString getHardwareTypeBytes() {
			Object ref = hardwareType_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				hardwareType_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		private void initFields() {
			currentTime_ = 0L;
			widgetId_ = "";
			startId_ = "";
			appId_ = "";
			props_ = Collections.emptyList();
			hardwareType_ = "";
		}

		@Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeUInt64(1, currentTime_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getWidgetIdBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(3, getStartIdBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(4, getAppIdBytes());
			}
			for (int i = 0; i < props_.size(); i++) {
				output.writeMessage(5, props_.get(i));
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeBytes(6, getHardwareTypeBytes());
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			//-1 说明还没有计算
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
						.computeUInt64Size(1, currentTime_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeBytesSize(2, getWidgetIdBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
						.computeBytesSize(3, getStartIdBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
						.computeBytesSize(4, getAppIdBytes());
			}
			for (int i = 0; i < props_.size(); i++) {
				size += CodedOutputStream
						.computeMessageSize(5, props_
								.get(i));
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
						.computeBytesSize(6, getHardwareTypeBytes());
			}
			size += getUnknownFields().getSerializedSize();
			//写入结果，避免重复计算
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@java.lang.Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static WidgetRequest parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		
		public static WidgetRequest parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static WidgetRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static WidgetRequest parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static WidgetRequest parseFrom(InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static WidgetRequest parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static WidgetRequest parseDelimitedFrom(InputStream input)
				throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static WidgetRequest parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static WidgetRequest parseFrom(
				CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}
		
		public static WidgetRequest parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(
				WidgetRequest prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		@Override
		public Builder toBuilder() {
			return newBuilder(this);
		}
		
		@java.lang.Override
		protected Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder>
				implements WidgetRequestOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
			}

			private static Builder create() {
				return new Builder();
			}

			@Override
			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return WidgetRequestProto.internal_static_msg_WidgetRequest_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								WidgetRequest.class,
								Builder.class);
			}

			// Construct using WidgetRequestProto.WidgetRequest.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (WidgetRequest.alwaysUseFieldBuilders) {
					getPropsFieldBuilder();
				}
			}
			@Override
			public Builder clear() {
				super.clear();
				currentTime_ = 0L;
				bitField0_ = (bitField0_ & 0xfffffffe);
				widgetId_ = "";
				bitField0_ = (bitField0_ & 0xfffffffd);
				startId_ = "";
				bitField0_ = (bitField0_ & 0xfffffffb);
				appId_ = "";
				bitField0_ = (bitField0_ & 0xfffffff7);
				if (propsBuilder_ == null) {
					props_ = Collections.emptyList();
					bitField0_ = (bitField0_ & 0xffffffef);
				} else {
					propsBuilder_.clear();
				}
				hardwareType_ = "";
				bitField0_ = (bitField0_ & 0xffffffdf);
				return this;
			}

			@Override
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
			}

			@Override
			public WidgetRequest getDefaultInstanceForType() {
				return WidgetRequest.getDefaultInstance();
			}

			@Override
			public WidgetRequest build() {
				WidgetRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public WidgetRequest buildPartial() {
				WidgetRequest result = new WidgetRequest(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.currentTime_ = currentTime_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.widgetId_ = widgetId_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.startId_ = startId_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.appId_ = appId_;
				if (propsBuilder_ == null) {
					if (((bitField0_ & 0x00000010) == 0x00000010)) {
						props_ = Collections.unmodifiableList(props_);
						bitField0_ = (bitField0_ & 0xffffffef);
					}
					result.props_ = props_;
				} else {
					result.props_ = propsBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000010;
				}
				result.hardwareType_ = hardwareType_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			@Override
			public Builder mergeFrom(Message other) {
				if (other instanceof WidgetRequest) {
					return mergeFrom((WidgetRequest) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(
					WidgetRequest other) {
				if (other == WidgetRequest.getDefaultInstance())
					return this;
				if (other.hasCurrentTime()) {
					setCurrentTime(other.getCurrentTime());
				}
				if (other.hasWidgetId()) {
					bitField0_ |= 0x00000002;
					widgetId_ = other.widgetId_;
					onChanged();
				}
				if (other.hasStartId()) {
					bitField0_ |= 0x00000004;
					startId_ = other.startId_;
					onChanged();
				}
				if (other.hasAppId()) {
					bitField0_ |= 0x00000008;
					appId_ = other.appId_;
					onChanged();
				}
				if (propsBuilder_ == null) {
					if (!other.props_.isEmpty()) {
						if (props_.isEmpty()) {
							props_ = other.props_;
							bitField0_ = (bitField0_ & 0xffffffef);
						} else {
							ensurePropsIsMutable();
							props_.addAll(other.props_);
						}
						onChanged();
					}
				} else {
					if (!other.props_.isEmpty()) {
						if (propsBuilder_.isEmpty()) {
							propsBuilder_.dispose();
							propsBuilder_ = null;
							props_ = other.props_;
							bitField0_ = (bitField0_ & 0xffffffef);
							propsBuilder_ = 
									WidgetRequest.alwaysUseFieldBuilders
											? getPropsFieldBuilder()
											: null;
						} else {
							propsBuilder_.addAllMessages(other.props_);
						}
					}
				}
				if (other.hasHardwareType()) {
					bitField0_ |= 0x00000020;
					hardwareType_ = other.hardwareType_;
					onChanged();
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			@Override
			public final boolean isInitialized() {
				if (!hasCurrentTime()) {
					return false;
				}
				if (!hasWidgetId()) {
					return false;
				}
				for (int i = 0; i < getPropsCount(); i++) {
					if (!getProps(i).isInitialized()) {
						return false;
					}
				}
				return true;
			}

			@Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				WidgetRequest parsedMessage = null;
				try {
					parsedMessage = WidgetRequest.PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (WidgetRequest) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			private int bitField0_;

			private long currentTime_;
			@Override
			public boolean hasCurrentTime() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			@Override
			public long getCurrentTime() {
				return currentTime_;
			}
			
			public Builder setCurrentTime(long value) {
				bitField0_ |= 0x00000001;
				currentTime_ = value;
				onChanged();
				return this;
			}
			public Builder clearCurrentTime() {
				bitField0_ = (bitField0_ & 0xfffffffe);
				currentTime_  = 0L;
				onChanged();
				return this;
			}			

			private Object widgetId_ = "";
			@Override
			public boolean hasWidgetId() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			@Override
			public String getWidgetId() {
				Object ref = widgetId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					widgetId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			public Builder setWidgetId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				widgetId_ = value;
				onChanged();
				return this;
			}
			@Override
			public ByteString getWidgetIdBytes() {
				Object ref = widgetId_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					widgetId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			public Builder setWidgetIdBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				widgetId_ = value;
				onChanged();
				return this;
			}
			public Builder clearWidgetId() {
				bitField0_ = (bitField0_ & 0xfffffffd);
				widgetId_ = WidgetRequest.getDefaultInstance().getWidgetId();
				onChanged();
				return this;
			}			

			private Object startId_ = "";
			@Override
			public boolean hasStartId() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			@Override
			public String getStartId() {
				Object ref = startId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					startId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			public Builder setStartId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				startId_ = value;
				onChanged();
				return this;
			}
			@Override
			public ByteString getStartIdBytes() {
				Object ref = startId_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					startId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			public Builder setStartIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				startId_ = value;
				onChanged();
				return this;
			}
			public Builder clearStartId() {
				bitField0_ = (bitField0_ & 0xfffffffb);
				startId_ = WidgetRequest.getDefaultInstance().getStartId();
				onChanged();
				return this;
			}

			private Object appId_ = "";
			@Override
			public boolean hasAppId() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}
			@Override
			public String getAppId() {
				Object ref = appId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					appId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			public Builder setAppId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				appId_ = value;
				onChanged();
				return this;
			}
			@Override
			public ByteString getAppIdBytes() {
				Object ref = appId_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					appId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			public Builder setAppIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				appId_ = value;
				onChanged();
				return this;
			}
			public Builder clearAppId() {
				bitField0_ = (bitField0_ & 0xfffffff7);
				appId_ = WidgetRequest.getDefaultInstance().getAppId();
				onChanged();
				return this;
			}

			private List<CommonMsgProto.CommonMsg.Property> props_ = Collections
			.emptyList();
			private void ensurePropsIsMutable() {
				if (!((bitField0_ & 0x00000010) == 0x00000010)) {
					props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>(
							props_);
					bitField0_ |= 0x00000010;
				}
			}

			private RepeatedFieldBuilder<
					CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;
			  
			/**
			 * <code>repeated .msg.CommonMsg.Property props = 5;</code>
			 */
			@Override
			public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
			    if (propsBuilder_ == null) {
			      return Collections.unmodifiableList(props_);
			    } else {
			      return propsBuilder_.getMessageList();
			    }
			}
			@Override
			public int getPropsCount() {
				if (propsBuilder_ == null) {
					return props_.size();
				} else {
					return propsBuilder_.getCount();
				}
			}
			@Override
			public CommonMsgProto.CommonMsg.Property getProps(int index) {
				if (propsBuilder_ == null) {
					return props_.get(index);
				} else {
					return propsBuilder_.getMessage(index);
				}
			}
			
			public Builder setProps(
					int index, CommonMsgProto.CommonMsg.Property value) {
				if (propsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensurePropsIsMutable();
					props_.set(index, value);
					onChanged();
				} else {
					propsBuilder_.setMessage(index, value);
				}
				return this;
			}
			
			public Builder setProps(
					int index,
					CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					props_.set(index, builderForValue.build());
					onChanged();
				} else {
					propsBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}
		      
			public Builder addProps(CommonMsgProto.CommonMsg.Property value) {
				if (propsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensurePropsIsMutable();
					props_.add(value);
					onChanged();
				} else {
					propsBuilder_.addMessage(value);
				}
				return this;
			}
			
			public Builder addProps(int index, CommonMsgProto.CommonMsg.Property value) {
				if(propsBuilder_ == null){
					if (value == null) {
						throw new NullPointerException();
					}
					ensurePropsIsMutable();
					props_.add(index, value);
					onChanged();
				} else {
					propsBuilder_.addMessage(index, value);
				}
				return this;
			}
			
			public Builder addProps(
					CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					props_.add(builderForValue.build());
					onChanged();
				} else {
					propsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}
			
			public Builder addProps(int index, 
					CommonMsgProto.CommonMsg.Property.Builder builderForValue){
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					props_.add(index, builderForValue.build());
					onChanged();
				} else {
					propsBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}
			
			public Builder addAllProps(
					Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					GeneratedMessage.Builder.addAll(values, props_);
					onChanged();
				} else {
					propsBuilder_.addAllMessages(values);
				}
				return this;
			}
			
			public Builder clearProps() {
				if (propsBuilder_ == null) {
					props_ = Collections.emptyList();
					bitField0_ = (bitField0_ & 0xffffffef);
					onChanged();
				} else {
					propsBuilder_.clear();
				}
			  return this;
			}
			
			public Builder removeProps(int index) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					props_.remove(index);
					onChanged();
				} else {
					propsBuilder_.remove(index);
				}
			  return this;
			}
			public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(
			      int index) {
			    return getPropsFieldBuilder().getBuilder(index);
			}
			@Override
			public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
			      int index) {
			    if (propsBuilder_ == null) {
			      return props_.get(index);  
			    } else {
			      return propsBuilder_.getMessageOrBuilder(index);
			    }
			}
			@Override
			public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> 
			      getPropsOrBuilderList() {
			    if (propsBuilder_ != null) {
			      return propsBuilder_.getMessageOrBuilderList();
			    } else {
			      return Collections.unmodifiableList(props_);
			    }
			}
			public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder() {
			    return getPropsFieldBuilder().addBuilder(
			        CommonMsgProto.CommonMsg.Property.getDefaultInstance());
			}
			public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder(
					int index) {
				return getPropsFieldBuilder().addBuilder(
						index,CommonMsgProto.CommonMsg.Property.getDefaultInstance());
			}
			public List<CommonMsgProto.CommonMsg.Property.Builder> 
			     getPropsBuilderList() {
			   return getPropsFieldBuilder().getBuilderList();
			}
			private RepeatedFieldBuilder<
			        CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> 
			     getPropsFieldBuilder() {
			  if (propsBuilder_ == null) {
			    propsBuilder_ = new RepeatedFieldBuilder<
			        CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
			            props_,
			            ((bitField0_ & 0x00000010) == 0x00000010),
			            getParentForChildren(),
			            isClean());
			    props_ = null;
			 }
			 return propsBuilder_;
			}

			private Object hardwareType_ = "";
			@Override
			public boolean hasHardwareType() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}
			@Override
			public String getHardwareType() {
				Object ref = hardwareType_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					hardwareType_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			public Builder setHardwareType(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				hardwareType_ = value;
				onChanged();
				return this;
			}
			@Override
			public ByteString getHardwareTypeBytes() {
				Object ref = hardwareType_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					hardwareType_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			public Builder setHardwareTypeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				hardwareType_ = value;
				onChanged();
				return this;
			}
			public Builder clearHardwareType() {
				bitField0_ = (bitField0_ & 0xffffffdf);
				hardwareType_ = WidgetRequest.getDefaultInstance().getHardwareType();
				onChanged();
				return this;
			}	
		}
	}

	private static Descriptors.Descriptor internal_static_msg_WidgetRequest_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_msg_WidgetRequest_fieldAccessorTable;

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static Descriptors.FileDescriptor descriptor;
	static {
		String[] descriptorData = { "\n\u0013WidgetRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"\u0099\u0001\n\rWidgetRequest\u0012\u0014\n\fcurrent_time\u0018\u0001 \u0002(\u0004\u0012\u0011\n\twidget_id\u0018\u0002 \u0002(\t\u0012\u0010\n\bstart_id\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006app_id\u0018\u0004 \u0001(\t\u0012&\n\u0005props\u0018\u0005 \u0003(\u000b2\u0017.msg.CommonMsg.Property\u0012\u0015\n\rhardware_type\u0018\u0006 \u0001(\tB0\n\u001acom.letv.tracker.msg.protoB\u0012WidgetRequestProto" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_msg_WidgetRequest_descriptor = getDescriptor().getMessageTypes().get(0);
				internal_static_msg_WidgetRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_msg_WidgetRequest_descriptor,
						new String[] { "CurrentTime", "WidgetId", "StartId",
								"AppId", "Props", "HardwareType" });
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] { CommonMsgProto.getDescriptor(), }, assigner);
	}

	private WidgetRequestProto() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry){
		
	}

	public interface WidgetRequestOrBuilder extends MessageOrBuilder {
		String getAppId();

		ByteString getAppIdBytes();

		long getCurrentTime();

		String getHardwareType();

		ByteString getHardwareTypeBytes();

		CommonMsgProto.CommonMsg.Property getProps(int index);

		int getPropsCount();

		List<CommonMsgProto.CommonMsg.Property> getPropsList();

		CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index);

		List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

		String getStartId();

		ByteString getStartIdBytes();

		String getWidgetId();

		ByteString getWidgetIdBytes();

		boolean hasAppId();

		boolean hasCurrentTime();

		boolean hasHardwareType();

		boolean hasStartId();

		boolean hasWidgetId();
	}
}
