package com.letv.tracker.msg.proto;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilder;
import java.util.Collections;
import java.util.List;

/**
 * Container for the EnvironmentRequest message, its Builder and its read-only view interface.
 */
public final class EnvironmentRequestProto {
	/**
	 * Immutable message form; all changes go through Builder.
	 */
	public static final class EnvironmentRequest extends GeneratedMessage
			implements EnvironmentRequestOrBuilder {
		private List<CommonMsgProto.CommonMsg.Property> props_;
		private Object deviceId_;
		private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;
		private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;
		/**
		 * Presence and ownership bits for the fields below, one bit per field, as tested in
		 * hasDeviceId().
		 */
		private int bitField0_;

		/**
		 * Each repeated field here has two storage modes. Until its RepeatedFieldBuilder is
		 * created, values live in the plain list. After that, every read and write goes through
		 * the field builder and the plain list is not consulted. Every method below branches on
		 * which mode is active, so a new accessor must do the same.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder> implements
				EnvironmentRequestOrBuilder {
			/**
			 * Bit 0x02000000 tracks routerUserShare_, 0x04000000 routerDeviceList_, 0x08000000
			 * deviceId_ and 0x10000000 props_.
			 */
			private int bitField0_;
			/**
			 * Holds either a String or a UTF-8 ByteString. The two getters convert between them on
			 * demand and keep the converted form, so the field's type can change on a read.
			 */
			private Object deviceId_ = "";
			/**
			 * Starts as the shared empty list. It must be made mutable before any in-place edit,
			 * which is why every mutator calls ensureRouterUserShareIsMutable() first.
			 */
			private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_ = Collections.emptyList();
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;
			private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_ = Collections.emptyList();
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerDeviceListBuilder_;
			private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property,CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

			public Builder addAllRouterUserShare(
					Iterable<? extends CommonMsgProto.CommonMsg.Summary> values) {
				// In list mode the list is edited directly, and onChanged() must follow so that
				// any parent builder learns of the change. In field-builder mode that notification
				// is left to the field builder.
				if (routerUserShareBuilder_ == null) {
					ensureRouterUserShareIsMutable();
					addAll(values, routerUserShare_);
					onChanged();
				} else {
					routerUserShareBuilder_.addAllMessages(values);
				}
				return this;
			}

			/**
			 * In list mode this drops the list rather than emptying it, and clears bit 0x02000000
			 * with it. The bit and the shared empty list therefore change together.
			 */
			public Builder clearRouterUserShare() {
				if (routerUserShareBuilder_ == null) {
					routerUserShare_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x02000000);
					onChanged();
				} else {
					routerUserShareBuilder_.clear();
				}
				return this;
			}

			/**
			 * An index outside 0..size-1 throws IndexOutOfBoundsException from the underlying
			 * list.
			 */
			public Builder removeRouterUserShare(int index) {
				if (routerUserShareBuilder_ == null) {
					ensureRouterUserShareIsMutable();
					routerUserShare_.remove(index);
					onChanged();
				} else {
					routerUserShareBuilder_.remove(index);
				}
				return this;
			}

			/**
			 * Calling this switches the field into field-builder mode for the rest of this
			 * builder's life.
			 */
			public CommonMsgProto.CommonMsg.Summary.Builder getRouterUserShareBuilder(int index) {
				return getRouterUserShareFieldBuilder().getBuilder(index);
			}

			@Override
			public CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterUserShareOrBuilder(int index) {
				if (routerUserShareBuilder_ == null) {
					return routerUserShare_.get(index);
				} else {
					return routerUserShareBuilder_
							.getMessageOrBuilder(index);
				}
			}

			@Override
			public List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterUserShareOrBuilderList() {
				// The null test on the field builder, not list contents, decides which source is
				// returned. An empty field builder still wins over the plain list.
				if (routerUserShareBuilder_ != null) {
					return routerUserShareBuilder_
							.getMessageOrBuilderList();
				} else {
					// Callers get a read-only view, so edits must go through the builder methods
					// that call onChanged().
					return Collections.unmodifiableList(routerUserShare_);
				}
			}

			/**
			 * Appends a default Summary and returns its nested builder. Changes made on that
			 * builder show up in this message when it is built.
			 */
			public CommonMsgProto.CommonMsg.Summary.Builder addRouterUserShareBuilder() {
				return getRouterUserShareFieldBuilder().addBuilder(
						CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
			}

			public CommonMsgProto.CommonMsg.Summary.Builder addRouterUserShareBuilder(int index) {
				return getRouterUserShareFieldBuilder().addBuilder(
						index, CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
			}

			public List<CommonMsgProto.CommonMsg.Summary.Builder> getRouterUserShareBuilderList() {
				return getRouterUserShareFieldBuilder()
						.getBuilderList();
			}

			@Override
			public List<CommonMsgProto.CommonMsg.Summary> getRouterDeviceListList() {
				if (routerDeviceListBuilder_ == null) {
					return Collections.unmodifiableList(routerDeviceList_);
				} else {
					return routerDeviceListBuilder_.getMessageList();
				}
			}

			/**
			 * The null check exists only in list mode, because the list itself would accept null.
			 * In field-builder mode the value goes straight to RepeatedFieldBuilder.
			 */
			public Builder setRouterDeviceList(int index,
					CommonMsgProto.CommonMsg.Summary value) {
				if (routerDeviceListBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRouterDeviceListIsMutable();
					routerDeviceList_.set(index, value);
					onChanged();
				} else {
					routerDeviceListBuilder_.setMessage(index, value);
				}
				return this;
			}

			/**
			 * builderForValue is built at call time. Later edits to that builder are not seen
			 * here. Its build() may throw if the value is incomplete, and the list is left
			 * unchanged in that case.
			 */
			public Builder setRouterDeviceList(int index,
					CommonMsgProto.CommonMsg.Summary.Builder builderForValue) {
				if (routerDeviceListBuilder_ == null) {
					ensureRouterDeviceListIsMutable();
					routerDeviceList_.set(index, builderForValue.build());
					onChanged();
				} else {
					routerDeviceListBuilder_.setMessage(index, builderForValue
							.build());
				}
				return this;
			}

			public Builder addRouterDeviceList(
					CommonMsgProto.CommonMsg.Summary value) {
				if (routerDeviceListBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRouterDeviceListIsMutable();
					routerDeviceList_.add(value);
					onChanged();
				} else {
					routerDeviceListBuilder_.addMessage(value);
				}
				return this;
			}

			/**
			 * index may equal the current size to append. A larger index throws
			 * IndexOutOfBoundsException.
			 */
			public Builder addRouterDeviceList(int index,
					CommonMsgProto.CommonMsg.Summary value) {
				if (routerDeviceListBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRouterDeviceListIsMutable();
					routerDeviceList_.add(index, value);
					onChanged();
				} else {
					routerDeviceListBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addRouterDeviceList(
					CommonMsgProto.CommonMsg.Summary.Builder builderForValue) {
				if (routerDeviceListBuilder_ == null) {
					ensureRouterDeviceListIsMutable();
					routerDeviceList_.add(builderForValue.build());
					onChanged();
				} else {
					routerDeviceListBuilder_
							.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addRouterDeviceList(int index,
					CommonMsgProto.CommonMsg.Summary.Builder builderForValue) {
				if (routerDeviceListBuilder_ == null) {
					ensureRouterDeviceListIsMutable();
					routerDeviceList_.add(index, builderForValue.build());
					onChanged();
				} else {
					routerDeviceListBuilder_.addMessage(index, builderForValue
							.build());
				}
				return this;
			}

			/**
			 * Elements of values are copied in order. A null element is rejected in either mode.
			 */
			public Builder addAllRouterDeviceList(
					Iterable<? extends CommonMsgProto.CommonMsg.Summary> values) {
				if (routerDeviceListBuilder_ == null) {
					ensureRouterDeviceListIsMutable();
					addAll(values, routerDeviceList_);
					onChanged();
				} else {
					routerDeviceListBuilder_.addAllMessages(values);
				}
				return this;
			}

			/**
			 * Same reset pattern as clearRouterUserShare(), using bit 0x04000000.
			 */
			public Builder clearRouterDeviceList() {
				if (routerDeviceListBuilder_ == null) {
					routerDeviceList_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x04000000);
					onChanged();
				} else {
					routerDeviceListBuilder_.clear();
				}
				return this;
			}

			public Builder removeRouterDeviceList(int index) {
				if (routerDeviceListBuilder_ == null) {
					ensureRouterDeviceListIsMutable();
					routerDeviceList_.remove(index);
					onChanged();
				} else {
					routerDeviceListBuilder_.remove(index);
				}
				return this;
			}

			public CommonMsgProto.CommonMsg.Summary.Builder getRouterDeviceListBuilder(int index) {
				return getRouterDeviceListFieldBuilder().getBuilder(index);
			}

			@Override
			public CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterDeviceListOrBuilder(int index) {
				if (routerDeviceListBuilder_ == null) {
					return routerDeviceList_.get(index);
				} else {
					return routerDeviceListBuilder_
							.getMessageOrBuilder(index);
				}
			}

			@Override
			public List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterDeviceListOrBuilderList() {
				if (routerDeviceListBuilder_ != null) {
					return routerDeviceListBuilder_
							.getMessageOrBuilderList();
				} else {
					return Collections.unmodifiableList(routerDeviceList_);
				}
			}

			public CommonMsgProto.CommonMsg.Summary.Builder addRouterDeviceListBuilder() {
				return getRouterDeviceListFieldBuilder().addBuilder(
						CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
			}

			public CommonMsgProto.CommonMsg.Summary.Builder addRouterDeviceListBuilder(int index) {
				return getRouterDeviceListFieldBuilder().addBuilder(
						index, CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
			}

			public List<CommonMsgProto.CommonMsg.Summary.Builder> getRouterDeviceListBuilderList() {
				return getRouterDeviceListFieldBuilder()
						.getBuilderList();
			}

			/**
			 * Presence comes only from bit 0x08000000, so a field set to the empty string still
			 * reports true.
			 */
			@Override
			public boolean hasDeviceId() {
				return (bitField0_ & 0x08000000) == 0x08000000;
			}

			/**
			 * If the stored value is a ByteString, it is decoded once and the String replaces it.
			 * The next call then returns without conversion.
			 */
			@Override
			public String getDeviceId() {
				Object ref = deviceId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					deviceId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * null is rejected before the presence bit is set, so a failed call leaves the field
			 * untouched.
			 */
			public Builder setDeviceId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x08000000;
				deviceId_ = value;
				onChanged();
				return this;
			}

			/**
			 * The reverse of getDeviceId(): the String is encoded to UTF-8 once and the ByteString
			 * kept. Alternating calls to the two getters convert each time.
			 */
			@Override
			public ByteString getDeviceIdBytes() {
				Object ref = deviceId_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					deviceId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * The bytes are stored as given, with no UTF-8 check here. Invalid bytes only surface
			 * when getDeviceId() decodes them.
			 */
			public Builder setDeviceIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x08000000;
				deviceId_ = value;
				onChanged();
				return this;
			}

			/**
			 * The value is reset to the default instance's deviceId, not a literal, so it matches
			 * what an unset field reports on a built message.
			 */
			public Builder clearDeviceId() {
				bitField0_ = (bitField0_ & ~0x08000000);
				deviceId_ = EnvironmentRequest.getDefaultInstance().getDeviceId();
				onChanged();
				return this;
			}

			@Override
			public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
				if (propsBuilder_ == null) {
					return Collections.unmodifiableList(props_);
				} else {
					// In field-builder mode the list comes from RepeatedFieldBuilder and is not
					// the props_ field.
					return propsBuilder_.getMessageList();
				}
			}

			public Builder setProps(int index,
					 CommonMsgProto.CommonMsg.Property value) {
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

			public Builder setProps(int index,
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

			public Builder addProps(int index,
					 CommonMsgProto.CommonMsg.Property value) {
				if (propsBuilder_ == null) {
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
					propsBuilder_.addMessage(builderForValue
							.build());
				}
				return this;
			}

			public Builder addProps(int index,
					 CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					props_.add(index, builderForValue.build());
					onChanged();
				} else {
					propsBuilder_.addMessage(index, builderForValue
							.build());
				}
				return this;
			}

			public Builder addAllProps(
					Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					addAll(values, props_);
					onChanged();
				} else {
					propsBuilder_.addAllMessages(values);
				}
				return this;
			}

			/**
			 * Same reset pattern as the other repeated fields, using bit 0x10000000.
			 */
			public Builder clearProps() {
				if (propsBuilder_ == null) {
					props_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x10000000);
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

			public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(int index) {
				return getPropsFieldBuilder().getBuilder(index);
			}

			@Override
			public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
				if (propsBuilder_ == null) {
					return props_.get(index);
				} else {
					return propsBuilder_.getMessageOrBuilder(index);
				}
			}

			@Override
			public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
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

			public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder(int index) {
				return getPropsFieldBuilder().addBuilder(
						index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
			}

			public List<CommonMsgProto.CommonMsg.Property.Builder> getPropsBuilderList() {
				return getPropsFieldBuilder().getBuilderList();
			}

			/**
			 * Reflection needs the accessor table bound to these two classes.
			 * ensureFieldAccessorsInitialized does that binding the first time it is needed.
			 */
			@Override
			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return internal_static_msg_EnvironmentRequest_fieldAccessorTable
						.ensureFieldAccessorsInitialized(EnvironmentRequest.class,Builder.class);
			}
		}
	}

	public interface EnvironmentRequestOrBuilder extends MessageOrBuilder {
		float getBandWidth();

		int getBatteryStatus();

		CommonMsgProto.CommonMsg.Version getBuildVersion();

		CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder();

		CommonMsgProto.CommonMsg.SimCard getCards(int index);

		int getCardsCount();

		List<CommonMsgProto.CommonMsg.SimCard> getCardsList();

		CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(int index);

		List<? extends CommonMsgProto.CommonMsg.SimCardOrBuilder> getCardsOrBuilderList();

		String getCpVersion();

		ByteString getCpVersionBytes();

		long getCurrentTime();

		String getDeviceId();

		ByteString getDeviceIdBytes();

		String getHardwareType();

		ByteString getHardwareTypeBytes();

		CommonMsgProto.CommonMsg.Version getHardwareVersion();

		CommonMsgProto.CommonMsg.VersionOrBuilder getHardwareVersionOrBuilder();

		String getIpAddress();

		ByteString getIpAddressBytes();

		boolean getIsRoot();

		CommonMsgProto.CommonMsg.Version getKernelVersion();

		CommonMsgProto.CommonMsg.VersionOrBuilder getKernelVersionOrBuilder();

		String getLocation();

		ByteString getLocationBytes();

		String getMacAddress();

		ByteString getMacAddressBytes();

		String getNetworkType();

		ByteString getNetworkTypeBytes();

		String getOsType();

		ByteString getOsTypeBytes();

		CommonMsgProto.CommonMsg.Version getOsVersion();

		CommonMsgProto.CommonMsg.VersionOrBuilder getOsVersionOrBuilder();

		String getProductModel();

		ByteString getProductModelBytes();

		String getProductVendor();

		ByteString getProductVendorBytes();

		CommonMsgProto.CommonMsg.Property getProps(int index);

		int getPropsCount();

		List<CommonMsgProto.CommonMsg.Property> getPropsList();

		CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index);

		List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

		CommonMsgProto.CommonMsg.Summary getRouterDeviceList(int index);

		int getRouterDeviceListCount();

		List<CommonMsgProto.CommonMsg.Summary> getRouterDeviceListList();

		CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterDeviceListOrBuilder(int index);

		List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterDeviceListOrBuilderList();

		boolean getRouterFirstActive();

		float getRouterTotalDisk();

		float getRouterUsedDisk();

		String getRouterUserId();

		ByteString getRouterUserIdBytes();

		CommonMsgProto.CommonMsg.Summary getRouterUserShare(int index);

		int getRouterUserShareCount();

		List<CommonMsgProto.CommonMsg.Summary> getRouterUserShareList();

		CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterUserShareOrBuilder(int index);

		List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterUserShareOrBuilderList();

		String getStartId();

		ByteString getStartIdBytes();

		long getStartTime();

		CommonMsgProto.CommonMsg.Version getUiVersion();

		CommonMsgProto.CommonMsg.VersionOrBuilder getUiVersionOrBuilder();

		boolean hasBandWidth();

		boolean hasBatteryStatus();

		boolean hasBuildVersion();

		boolean hasCpVersion();

		boolean hasCurrentTime();

		boolean hasDeviceId();

		boolean hasHardwareType();

		boolean hasHardwareVersion();

		boolean hasIpAddress();

		boolean hasIsRoot();

		boolean hasKernelVersion();

		boolean hasLocation();

		boolean hasMacAddress();

		boolean hasNetworkType();

		boolean hasOsType();

		boolean hasOsVersion();

		boolean hasProductModel();

		boolean hasProductVendor();

		boolean hasRouterFirstActive();

		boolean hasRouterTotalDisk();

		boolean hasRouterUsedDisk();

		boolean hasRouterUserId();

		boolean hasStartId();

		boolean hasStartTime();

		boolean hasUiVersion();
	}

	/**
	 * Static, shared by every message and builder, and used through
	 * internalGetFieldAccessorTable().
	 */
	private static GeneratedMessage.FieldAccessorTable internal_static_msg_EnvironmentRequest_fieldAccessorTable;
}
