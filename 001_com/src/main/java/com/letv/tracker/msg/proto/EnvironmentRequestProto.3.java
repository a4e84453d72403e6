package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class EnvironmentRequestProto {
	private static GeneratedMessage.FieldAccessorTable internal_static_msg_EnvironmentRequest_fieldAccessorTable;

	/**
	 * Protobuf type {@code msg.EnvironmentRequest}
	 */
	public static final class EnvironmentRequest
			extends
				GeneratedMessage
			implements
				EnvironmentRequestOrBuilder {
		private int bitField0_;

		private final UnknownFieldSet unknownFields;
		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		// optional string startId = 1;
		private Object startId_;
		/**
		 * <code>optional string startId = 1;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getStartIdBytes() {
			// The field holds either a String or a ByteString. On first call a String is encoded
			// to UTF-8 and the ByteString replaces it, so later calls and getSerializedSize reuse
			// the same bytes instead of encoding again.
			Object ref = startId_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				startId_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional uint64 currentTime = 2;
		private long currentTime_;

		// optional uint64 startTime = 3;
		private long startTime_;

		// optional string hardwareType = 4;
		private Object hardwareType_;
		/**
		 * <code>optional string hardwareType = 4;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getHardwareTypeBytes() {
			Object ref = hardwareType_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				hardwareType_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional string productVendor = 5;
		private Object productVendor_;
		/**
		 * <code>optional string productVendor = 5;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getProductVendorBytes() {
			Object ref = productVendor_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				productVendor_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional .msg.Version buildVersion = 6;
		private CommonMsgProto.CommonMsg.Version buildVersion_;

		// optional string productModel = 7;
		private Object productModel_;
		/**
		 * <code>optional string productModel = 7;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getProductModelBytes() {
			Object ref = productModel_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				productModel_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional .msg.Version hardwareVersion = 8;
		private CommonMsgProto.CommonMsg.Version hardwareVersion_;

		// optional string macAddress = 9;
		private Object macAddress_;
		/**
		 * <code>optional string macAddress = 9;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getMacAddressBytes() {
			Object ref = macAddress_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				macAddress_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional string osType = 10;
		private Object osType_;
		/**
		 * <code>optional string osType = 10;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getOsTypeBytes() {
			Object ref = osType_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				osType_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional bool isRoot = 11;
		private boolean isRoot_;

		// optional string cpVersion = 12;
		private Object cpVersion_;
		/**
		 * <code>optional string cpVersion = 12;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getCpVersionBytes() {
			Object ref = cpVersion_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				cpVersion_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional .msg.Version osVersion = 13;
		private CommonMsgProto.CommonMsg.Version osVersion_;

		// optional .msg.Version kernelVersion = 14;
		private CommonMsgProto.CommonMsg.Version kernelVersion_;

		// optional .msg.Version uiVersion = 15;
		private CommonMsgProto.CommonMsg.Version uiVersion_;

		// optional string networkType = 16;
		private Object networkType_;
		/**
		 * <code>optional string networkType = 16;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getNetworkTypeBytes() {
			Object ref = networkType_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				networkType_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional string ipAddress = 17;
		private Object ipAddress_;
		/**
		 * <code>optional string ipAddress = 17;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getIpAddressBytes() {
			Object ref = ipAddress_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				ipAddress_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional float bandWidth = 18;
		private float bandWidth_;

		// optional string location = 19;
		private Object location_;
		/**
		 * <code>optional string location = 19;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getLocationBytes() {
			Object ref = location_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				location_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional uint32 batteryStatus = 20;
		private int batteryStatus_;

		// repeated .msg.SimCard cards = 21;
		private List<CommonMsgProto.CommonMsg.SimCard> cards_;

		// optional string routerUserId = 22;
		private Object routerUserId_;
		/**
		 * <code>optional string routerUserId = 22;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getRouterUserIdBytes() {
			Object ref = routerUserId_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				routerUserId_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional bool routerFirstActive = 23;
		private boolean routerFirstActive_;

		// optional float routerTotalDisk = 24;
		private float routerTotalDisk_;

		// optional float routerUsedDisk = 25;
		private float routerUsedDisk_;

		// repeated .msg.Summary routerUserShare = 26;
		private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;

		// repeated .msg.Summary routerDeviceList = 27;
		private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;

		// optional string deviceId = 28;
		private Object deviceId_;
		/**
		 * <code>optional string deviceId = 28;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getDeviceIdBytes() {
			Object ref = deviceId_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				deviceId_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// repeated .msg.Property props = 29;
		private List<CommonMsgProto.CommonMsg.Property> props_;

		/**
		 * A value of -1 means the size has not been computed yet. Any non-negative value is the
		 * cached result, so the message must not change after the first call.
		 */
		private int memoizedSerializedSize = -1;
		// Computes the encoded size once and caches it.
		@Override
		public int getSerializedSize() {
			// The message is built once and not changed afterwards, so the first computed size
			// stays valid for every later call.
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			// Each bit of bitField0_ marks one optional field as set. Only set fields count toward
			// the size, even when the stored value equals the default. For example, bit 0x00000001
			// covers startId and bit 0x00000002 covers currentTime.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// This reuses getStartIdBytes, so it also replaces a String value with its cached
				// UTF-8 bytes.
				size += CodedOutputStream.computeBytesSize(1, getStartIdBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeUInt64Size(2, currentTime_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeUInt64Size(3, startTime_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeBytesSize(4, getHardwareTypeBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeBytesSize(5, getProductVendorBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream.computeMessageSize(6, buildVersion_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream.computeBytesSize(7, getProductModelBytes());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += CodedOutputStream.computeMessageSize(8, hardwareVersion_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				size += CodedOutputStream.computeBytesSize(9, getMacAddressBytes());
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				size += CodedOutputStream.computeBytesSize(10, getOsTypeBytes());
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				size += CodedOutputStream.computeBoolSize(11, isRoot_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				size += CodedOutputStream.computeBytesSize(12, getCpVersionBytes());
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				size += CodedOutputStream.computeMessageSize(13, osVersion_);
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				size += CodedOutputStream.computeMessageSize(14, kernelVersion_);
			}
			if (((bitField0_ & 0x00004000) == 0x00004000)) {
				size += CodedOutputStream.computeMessageSize(15, uiVersion_);
			}
			if (((bitField0_ & 0x00008000) == 0x00008000)) {
				size += CodedOutputStream.computeBytesSize(16, getNetworkTypeBytes());
			}
			if (((bitField0_ & 0x00010000) == 0x00010000)) {
				size += CodedOutputStream.computeBytesSize(17, getIpAddressBytes());
			}
			if (((bitField0_ & 0x00020000) == 0x00020000)) {
				size += CodedOutputStream.computeFloatSize(18, bandWidth_);
			}
			if (((bitField0_ & 0x00040000) == 0x00040000)) {
				size += CodedOutputStream.computeBytesSize(19, getLocationBytes());
			}
			if (((bitField0_ & 0x00080000) == 0x00080000)) {
				size += CodedOutputStream.computeUInt32Size(20, batteryStatus_);
			}
			// Repeated fields have no presence bit. An empty list adds nothing, and each element
			// adds its own tag, length and body.
			for (int i = 0; i < cards_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(21, cards_.get(i));
			}
			// routerUserId uses bit 0x00100000, the bit after batteryStatus. The repeated field
			// cards, written just before it, takes no bit in this message.
			if (((bitField0_ & 0x00100000) == 0x00100000)) {
				size += CodedOutputStream.computeBytesSize(22, getRouterUserIdBytes());
			}
			if (((bitField0_ & 0x00200000) == 0x00200000)) {
				size += CodedOutputStream.computeBoolSize(23, routerFirstActive_);
			}
			if (((bitField0_ & 0x00400000) == 0x00400000)) {
				size += CodedOutputStream.computeFloatSize(24, routerTotalDisk_);
			}
			if (((bitField0_ & 0x00800000) == 0x00800000)) {
				size += CodedOutputStream.computeFloatSize(25, routerUsedDisk_);
			}
			for (int i = 0; i < routerUserShare_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(26, routerUserShare_.get(i));
			}
			for (int i = 0; i < routerDeviceList_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(27, routerDeviceList_.get(i));
			}
			// deviceId takes bit 0x01000000, because the repeated fields between it and
			// routerUsedDisk take no bits here.
			if (((bitField0_ & 0x01000000) == 0x01000000)) {
				size += CodedOutputStream.computeBytesSize(28, getDeviceIdBytes());
			}
			for (int i = 0; i < props_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(29, props_.get(i));
			}
			// Unknown fields kept from parsing are counted as well, so re-encoding preserves them.
			size += getUnknownFields().getSerializedSize();
			// The cache is written only after the whole sum is done. A reader that sees a value
			// other than -1 therefore always gets a complete size.
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		public EnvironmentRequest.Builder newBuilderForType() {
			return newBuilder();
		}

		public static EnvironmentRequest.Builder newBuilder() {
			return EnvironmentRequest.Builder.create();
		}

		@Override
		public EnvironmentRequest.Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * This starts from an empty builder and merges the given message into it. Fields that are
		 * not set in the request stay at their defaults.
		 */
		public static EnvironmentRequest.Builder newBuilder(EnvironmentRequest request) {
			return newBuilder().mergeFrom(request);
		}

		/**
		 * Field accessors are set up on first use, not when the class loads.
		 */
		@Override
		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable
					.ensureFieldAccessorsInitialized(EnvironmentRequest.class,
							EnvironmentRequest.Builder.class);
		}

		/**
		 * Java serialization goes through the superclass replacement object, not through the
		 * fields of this class.
		 */
		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * The builder is tied to a parent builder, so changes made through it are reported upward.
		 */
		@Override
		protected EnvironmentRequest.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
			return new EnvironmentRequest.Builder(parent);
		}

		// Throws any throwable without declaring it as checked.
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// Java generics erase T, so the cast is never checked and any Throwable, including a
			// checked exception, leaves here unchanged. The declared return type only lets a
			// caller write "throw rethrow(e)".
			throw (T) thrown;
		}

		/**
		 * The builder keeps its own bitField0_. Its bit numbering is separate from the message's,
		 * because the builder's bits for repeated fields also record whether a list is a private,
		 * mutable copy.
		 */
		public static final class Builder
				extends
					GeneratedMessage.Builder<EnvironmentRequest.Builder>
				implements
					EnvironmentRequestOrBuilder {
			private float bandWidth_;
			private int batteryStatus_;
			private int bitField0_;
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> buildVersionBuilder_;
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> cardsBuilder_;
			private long currentTime_;
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> hardwareVersionBuilder_;
			private boolean isRoot_;
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> kernelVersionBuilder_;
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> osVersionBuilder_;
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerDeviceListBuilder_;
			private boolean routerFirstActive_;
			private float routerTotalDisk_;
			private float routerUsedDisk_;
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;
			private long startTime_;
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> uiVersionBuilder_;
			/**
			 * String fields start as the empty string, and message fields start as their default
			 * instances. A getter on a fresh builder therefore never returns null.
			 */
			private Object startId_ = "";
			private Object hardwareType_ = "";
			private Object productVendor_ = "";
			private CommonMsgProto.CommonMsg.Version buildVersion_ = CommonMsgProto.CommonMsg.Version
					.getDefaultInstance();
			private Object productModel_ = "";
			private CommonMsgProto.CommonMsg.Version hardwareVersion_ = CommonMsgProto.CommonMsg.Version
					.getDefaultInstance();
			private Object macAddress_ = "";
			private Object osType_ = "";
			private Object cpVersion_ = "";
			private CommonMsgProto.CommonMsg.Version osVersion_ = CommonMsgProto.CommonMsg.Version
					.getDefaultInstance();
			private CommonMsgProto.CommonMsg.Version kernelVersion_ = CommonMsgProto.CommonMsg.Version
					.getDefaultInstance();
			private CommonMsgProto.CommonMsg.Version uiVersion_ = CommonMsgProto.CommonMsg.Version
					.getDefaultInstance();
			private Object networkType_ = "";
			private Object ipAddress_ = "";
			private Object location_ = "";
			/**
			 * Each list begins as the shared immutable empty list. The ownership bit for that list
			 * stays clear until the builder makes its own copy.
			 */
			private List<CommonMsgProto.CommonMsg.SimCard> cards_ = Collections.emptyList();
			private Object routerUserId_ = "";
			private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_ = Collections.emptyList();
			private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_ = Collections.emptyList();
			private Object deviceId_ = "";
			private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			/**
			 * When alwaysUseFieldBuilders is set, every nested field builder is created at once,
			 * so they exist from the start and do not appear later on first access.
			 */
			private void maybeForceBuilderInitialization() {
				if (EnvironmentRequest.alwaysUseFieldBuilders) {
					getBuildVersionFieldBuilder();
					getHardwareVersionFieldBuilder();
					getOsVersionFieldBuilder();
					getKernelVersionFieldBuilder();
					getUiVersionFieldBuilder();
					getCardsFieldBuilder();
					getRouterUserShareFieldBuilder();
					getRouterDeviceListFieldBuilder();
					getPropsFieldBuilder();
				}
			}

			/**
			 * The field builder is created lazily from the current plain value. After that,
			 * buildVersion_ is set to null and the builder becomes the only holder of the value.
			 * Code that reads the field must check buildVersionBuilder_ first.
			 */
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> getBuildVersionFieldBuilder() {
				if (buildVersionBuilder_ == null) {
					buildVersionBuilder_ = new SingleFieldBuilder<>(
							buildVersion_, getParentForChildren(), isClean());
					buildVersion_ = null;
				}
				return buildVersionBuilder_;
			}

			/**
			 * This follows the same rule as buildVersion: once the builder exists,
			 * hardwareVersion_ is null and the value is read through hardwareVersionBuilder_.
			 */
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> getHardwareVersionFieldBuilder() {
				if (hardwareVersionBuilder_ == null) {
					hardwareVersionBuilder_ = new SingleFieldBuilder<>(
							hardwareVersion_, getParentForChildren(), isClean());
					hardwareVersion_ = null;
				}
				return hardwareVersionBuilder_;
			}

			/**
			 * This follows the same rule: once the builder exists, osVersion_ is null.
			 */
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> getOsVersionFieldBuilder() {
				if (osVersionBuilder_ == null) {
					osVersionBuilder_ = new SingleFieldBuilder<>(
							osVersion_, getParentForChildren(), isClean());
					osVersion_ = null;
				}
				return osVersionBuilder_;
			}

			/**
			 * This follows the same rule: once the builder exists, kernelVersion_ is null.
			 */
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> getKernelVersionFieldBuilder() {
				if (kernelVersionBuilder_ == null) {
					kernelVersionBuilder_ = new SingleFieldBuilder<>(
							kernelVersion_, getParentForChildren(), isClean());
					kernelVersion_ = null;
				}
				return kernelVersionBuilder_;
			}

			/**
			 * This follows the same rule: once the builder exists, uiVersion_ is null.
			 */
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> getUiVersionFieldBuilder() {
				if (uiVersionBuilder_ == null) {
					uiVersionBuilder_ = new SingleFieldBuilder<>(
							uiVersion_, getParentForChildren(), isClean());
					uiVersion_ = null;
				}
				return uiVersionBuilder_;
			}

			/**
			 * The second argument tells RepeatedFieldBuilder whether cards_ is already a mutable
			 * list owned by this builder. If it is, the list is used directly. If not, it is
			 * copied before the first change. After the handover cards_ is null, and only
			 * cardsBuilder_ holds the elements.
			 */
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> getCardsFieldBuilder() {
				if (cardsBuilder_ == null) {
					cardsBuilder_ = new RepeatedFieldBuilder<>(
							cards_, ((bitField0_ & 0x00100000) == 0x00100000),
							getParentForChildren(), isClean());
					cards_ = null;
				}
				return cardsBuilder_;
			}

			/**
			 * Bit 0x02000000 of the builder's bitField0_ records whether routerUserShare_ is owned
			 * by this builder. After the handover routerUserShare_ is null.
			 */
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterUserShareFieldBuilder() {
				if (routerUserShareBuilder_ == null) {
					routerUserShareBuilder_ = new RepeatedFieldBuilder<>(
							routerUserShare_, ((bitField0_ & 0x02000000) == 0x02000000),
							getParentForChildren(), isClean());
					routerUserShare_ = null;
				}
				return routerUserShareBuilder_;
			}

			/**
			 * Bit 0x04000000 records whether routerDeviceList_ is owned by this builder. After the
			 * handover routerDeviceList_ is null.
			 */
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterDeviceListFieldBuilder() {
				if (routerDeviceListBuilder_ == null) {
					routerDeviceListBuilder_ = new RepeatedFieldBuilder<>(
							routerDeviceList_, ((bitField0_ & 0x04000000) == 0x04000000),
							getParentForChildren(), isClean());
					routerDeviceList_ = null;
				}
				return routerDeviceListBuilder_;
			}

			/**
			 * Bit 0x10000000 records whether props_ is owned by this builder. After the handover
			 * props_ is null, and elements are reached only through propsBuilder_.
			 */
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsFieldBuilder() {
				if (propsBuilder_ == null) {
					propsBuilder_ = new RepeatedFieldBuilder<>(
							props_, ((bitField0_ & 0x10000000) == 0x10000000),
							getParentForChildren(), isClean());
					props_ = null;
				}
				return propsBuilder_;
			}
		}
	}
}
