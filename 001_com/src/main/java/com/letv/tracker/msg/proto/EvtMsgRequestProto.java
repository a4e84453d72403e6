/*
 * Defines an immutable wire message with one required nested BaseMsgRequest called agnes and three
 * repeated lists: basic (BaseMsgRequest), prop (CommonMsg.Property) and actions
 * (CommonMsg.Action). Instances are made in one of three ways: through Builder and buildPartial,
 * by the stream-reading constructor behind PARSER, or as the static default instance. Builder
 * keeps each field either as a plain value or list, or inside a library field builder once one is
 * requested, and every accessor branches on which of the two is active. The static block at the
 * end builds the schema descriptor and reflective accessor table that getDescriptor and
 * internalGetFieldAccessorTable return.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class; it is never instantiated and only groups the message type, its read
 * interface and the schema state.
 */
public final class EvtMsgRequestProto {
	private EvtMsgRequestProto() {
	}

	/**
	 * The body is empty, so the given registry is left unchanged; no extensions are added to it.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Read-only view shared by EvtMsgRequest and its Builder, so code that only reads fields can
	 * take either one.
	 */
	public interface EvtMsgRequestOrBuilder extends MessageOrBuilder {
		CommonMsgProto.CommonMsg.Action getActions(int index);

		int getActionsCount();

		List<CommonMsgProto.CommonMsg.Action> getActionsList();

		CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(int index);

		List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsOrBuilderList();

		BaseMsgRequestProto.BaseMsgRequest getAgnes();

		BaseMsgRequestProto.BaseMsgRequestOrBuilder getAgnesOrBuilder();

		BaseMsgRequestProto.BaseMsgRequest getBasic(int index);

		int getBasicCount();

		List<BaseMsgRequestProto.BaseMsgRequest> getBasicList();

		BaseMsgRequestProto.BaseMsgRequestOrBuilder getBasicOrBuilder(int index);

		List<? extends BaseMsgRequestProto.BaseMsgRequestOrBuilder> getBasicOrBuilderList();

		CommonMsgProto.CommonMsg.Property getProp(int index);

		int getPropCount();

		List<CommonMsgProto.CommonMsg.Property> getPropList();

		CommonMsgProto.CommonMsg.PropertyOrBuilder getPropOrBuilder(int index);

		List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropOrBuilderList();

		boolean hasAgnes();
	}

	/**
	 * Immutable message. Its lists are fixed when construction ends, which is what lets
	 * isInitialized and getSerializedSize cache their results.
	 */
	public static final class EvtMsgRequest extends GeneratedMessage implements EvtMsgRequestOrBuilder {
		private static final long serialVersionUID = 0L;

		/**
		 * Takes only the unknown fields from the builder; buildPartial fills every declared field
		 * and bitField0_ right after this constructor returns.
		 */
		private EvtMsgRequest(GeneratedMessage.Builder<?> builder) {
			super(builder);
			unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only by the static block to create defaultInstance, which then calls initFields to
		 * set the default field values.
		 */
		private EvtMsgRequest(boolean noInit) {
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final EvtMsgRequest defaultInstance;

		/**
		 * Holds tags this class does not recognise, read during parsing, so that writeTo can emit
		 * them again and a round trip keeps them.
		 */
		private final UnknownFieldSet unknownFields;

		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		/**
		 * Reads tags until the end of input. A tag is (field number << 3) | wire type, and wire
		 * type 2 is length-delimited, so 10 = 1<<3|2 is agnes (field 1), 18 is basic (2), 26 is
		 * prop (3) and 34 is actions (4). initFields must run first so that any field missing from
		 * the input still holds its default.
		 */
		private EvtMsgRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			// Local bits 0x2, 0x4 and 0x8 record which lists have been replaced by a fresh
			// ArrayList, so the finally block wraps only those lists.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						// Tag 0 means the input has no bytes left, which ends the loop normally.
						case 0:
							done = true;
							break;
						case 10: {
							BaseMsgRequestProto.BaseMsgRequest.Builder subBuilder = null;
							// If agnes already appeared in this input, the new occurrence is
							// merged into the earlier one instead of replacing it, so nested
							// fields from both survive.
							if (((bitField0_ & 0x00000001) == 0x00000001)) {
								subBuilder = agnes_.toBuilder();
							}
							agnes_ = input.readMessage(BaseMsgRequestProto.BaseMsgRequest.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(agnes_);
								agnes_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000001;
							break;
						}
						case 18: {
							// The first basic entry swaps the shared empty list set by initFields
							// for a private ArrayList, because the empty list cannot be added to.
							if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
								basic_ = new ArrayList<BaseMsgRequestProto.BaseMsgRequest>();
								mutable_bitField0_ |= 0x00000002;
							}
							basic_.add(input.readMessage(BaseMsgRequestProto.BaseMsgRequest.PARSER, extensionRegistry));
							break;
						}
						case 26: {
							if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
								prop_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
								mutable_bitField0_ |= 0x00000004;
							}
							prop_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
							break;
						}
						case 34: {
							if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
								actions_ = new ArrayList<CommonMsgProto.CommonMsg.Action>();
								mutable_bitField0_ |= 0x00000008;
							}
							actions_.add(input.readMessage(CommonMsgProto.CommonMsg.Action.PARSER, extensionRegistry));
							break;
						}
						default: {
							// parseUnknownField stores the field in unknownFields; a false return
							// (an end-group tag) also stops the loop.
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partly read message to the exception so callers such as
				// Builder.mergeFrom can still recover what was read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Any other I/O failure is rewrapped as InvalidProtocolBufferException, again
				// carrying the partial message.
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike, so even a partial message ends up with
				// unmodifiable lists and a built unknown-field set.
				if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
					basic_ = Collections.unmodifiableList(basic_);
				}
				if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
					prop_ = Collections.unmodifiableList(prop_);
				}
				if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
					actions_ = Collections.unmodifiableList(actions_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		/**
		 * Every static parseFrom and parseDelimitedFrom goes through this parser. Its inherited
		 * parseFrom methods call the constructor above and then check isInitialized, so input
		 * without agnes fails with an exception.
		 */
		public static Parser<EvtMsgRequest> PARSER = new AbstractParser<EvtMsgRequest>() {
			public EvtMsgRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new EvtMsgRequest(input, extensionRegistry);
			}
		};

		public Parser<EvtMsgRequest> getParserForType() {
			return PARSER;
		}

		/**
		 * Sets agnes to the nested default instance and each list to the shared empty list, so the
		 * getters never return null.
		 */
		private void initFields() {
			agnes_ = BaseMsgRequestProto.BaseMsgRequest.getDefaultInstance();
			basic_ = java.util.Collections.emptyList();
			prop_ = java.util.Collections.emptyList();
			actions_ = java.util.Collections.emptyList();
		}

		public static EvtMsgRequest getDefaultInstance() {
			return defaultInstance;
		}

		public EvtMsgRequest getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_descriptor;
		}

		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_fieldAccessorTable
					.ensureFieldAccessorsInitialized(EvtMsgRequest.class, EvtMsgRequest.Builder.class);
		}

		/**
		 * Only bit 0x1 is used in the message, and it marks agnes as present. The list fields need
		 * no presence bit because an empty list means absent.
		 */
		private int bitField0_;
		public static final int AGNES_FIELD_NUMBER = 1;
		private BaseMsgRequestProto.BaseMsgRequest agnes_;

		public boolean hasAgnes() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * Returns the default BaseMsgRequest when agnes was never set; use hasAgnes to tell an
		 * unset field from a set one.
		 */
		public BaseMsgRequestProto.BaseMsgRequest getAgnes() {
			return agnes_;
		}

		public BaseMsgRequestProto.BaseMsgRequestOrBuilder getAgnesOrBuilder() {
			return agnes_;
		}

		public static final int BASIC_FIELD_NUMBER = 2;
		private java.util.List<BaseMsgRequestProto.BaseMsgRequest> basic_;

		/**
		 * Returns the stored list itself. The parsing constructor and buildPartial both leave it
		 * unmodifiable, so callers cannot change the message through it.
		 */
		public java.util.List<BaseMsgRequestProto.BaseMsgRequest> getBasicList() {
			return basic_;
		}

		public java.util.List<? extends BaseMsgRequestProto.BaseMsgRequestOrBuilder> getBasicOrBuilderList() {
			return basic_;
		}

		public int getBasicCount() {
			return basic_.size();
		}

		public BaseMsgRequestProto.BaseMsgRequest getBasic(int index) {
			return basic_.get(index);
		}

		public BaseMsgRequestProto.BaseMsgRequestOrBuilder getBasicOrBuilder(int index) {
			return basic_.get(index);
		}

		public static final int PROP_FIELD_NUMBER = 3;
		private java.util.List<CommonMsgProto.CommonMsg.Property> prop_;

		public java.util.List<CommonMsgProto.CommonMsg.Property> getPropList() {
			return prop_;
		}

		public java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropOrBuilderList() {
			return prop_;
		}

		public int getPropCount() {
			return prop_.size();
		}

		public CommonMsgProto.CommonMsg.Property getProp(int index) {
			return prop_.get(index);
		}

		public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropOrBuilder(int index) {
			return prop_.get(index);
		}

		public static final int ACTIONS_FIELD_NUMBER = 4;
		private java.util.List<CommonMsgProto.CommonMsg.Action> actions_;

		public java.util.List<CommonMsgProto.CommonMsg.Action> getActionsList() {
			return actions_;
		}

		public java.util.List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsOrBuilderList() {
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

		/**
		 * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * A message counts as complete only if agnes is present and agnes plus every element of
		 * all three lists are themselves complete. The first failure is cached as 0.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasAgnes()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!getAgnes().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
			for (int i = 0; i < getBasicCount(); i++) {
				if (!getBasic(i).isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			for (int i = 0; i < getPropCount(); i++) {
				if (!getProp(i).isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			for (int i = 0; i < getActionsCount(); i++) {
				if (!getActions(i).isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			// Called for its side effect: it computes and caches the size of this message and,
			// through computeMessageSize, of each nested message, which writeMessage then reuses
			// as length prefixes.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeMessage(1, agnes_);
			}
			// Fields are written in field-number order. Each list element is written as its own
			// tagged entry, so an empty list writes nothing.
			for (int i = 0; i < basic_.size(); i++) {
				output.writeMessage(2, basic_.get(i));
			}
			for (int i = 0; i < prop_.size(); i++) {
				output.writeMessage(3, prop_.get(i));
			}
			for (int i = 0; i < actions_.size(); i++) {
				output.writeMessage(4, actions_.get(i));
			}
			// Unknown fields kept from parsing go last, after all known fields.
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Each entry costs a one-byte tag, plus a varint length, plus the nested size. For
		 * example, an agnes of 5 bytes adds 1+1+5 = 7, and a prop element of 200 bytes adds
		 * 1+2+200 = 203 because 200 needs a two-byte varint. The total is cached, which is valid
		 * because the fields never change.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeMessageSize(1, agnes_);
			}
			for (int i = 0; i < basic_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(2, basic_.get(i));
			}
			for (int i = 0; i < prop_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(3, prop_.get(i));
			}
			for (int i = 0; i < actions_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(4, actions_.get(i));
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@java.lang.Override
		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Reads the whole ByteString as one message. It throws if the bytes are malformed or if
		 * agnes is missing.
		 */
		public static EvtMsgRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static EvtMsgRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		/**
		 * Byte-array form of the same parse, with the same check that agnes is present.
		 */
		public static EvtMsgRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static EvtMsgRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		/**
		 * Reads the stream to its end as a single message. Use parseDelimitedFrom when several
		 * messages share one stream.
		 */
		public static EvtMsgRequest parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static EvtMsgRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix first and then exactly that many bytes, so several messages
		 * can be read one after another from one stream.
		 */
		public static EvtMsgRequest parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static EvtMsgRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		/**
		 * Reads from a CodedInputStream the caller already holds, through the same parser and
		 * completeness check.
		 */
		public static EvtMsgRequest parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static EvtMsgRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Starts from an empty builder in which agnes is unset and all lists are empty.
		 */
		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies the prototype's fields through mergeFrom. Its lists are shared until the first
		 * edit, which triggers a copy.
		 */
		public static Builder newBuilder(EvtMsgRequest prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		/**
		 * Returns a fresh builder with this message's content. Editing that builder never changes
		 * this message.
		 */
		public Builder toBuilder() {
			return newBuilder(this);
		}

		@java.lang.Override
		protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Mutable counterpart of EvtMsgRequest. For each field, either the plain member (agnes_,
		 * basic_, prop_, actions_) or its field builder holds the data, never both at once.
		 * Creating a field builder moves the value into it and sets the plain member to null.
		 */
		public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder>
				implements EvtMsgRequestOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_descriptor;
			}

			protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_fieldAccessorTable
						.ensureFieldAccessorsInitialized(EvtMsgRequest.class, EvtMsgRequest.Builder.class);
			}

			/**
			 * Plain builder with no parent, used by newBuilder and clone.
			 */
			private Builder() {
				maybeForceBuilderInitialization();
			}

			/**
			 * Child builder whose edits are reported to the given parent.
			 */
			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			/**
			 * When the library flag alwaysUseFieldBuilders is set, all four field builders are
			 * created at once, so every accessor takes the field-builder branch.
			 */
			private void maybeForceBuilderInitialization() {
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
					getAgnesFieldBuilder();
					getBasicFieldBuilder();
					getPropFieldBuilder();
					getActionsFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets all four fields. In list mode the mutable bit is cleared as well, so the next
			 * edit copies the list. In field-builder mode the builder clears its own content
			 * instead.
			 */
			public Builder clear() {
				super.clear();
				if (agnesBuilder_ == null) {
					agnes_ = BaseMsgRequestProto.BaseMsgRequest.getDefaultInstance();
				} else {
					agnesBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				if (basicBuilder_ == null) {
					basic_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000002);
				} else {
					basicBuilder_.clear();
				}
				if (propBuilder_ == null) {
					prop_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000004);
				} else {
					propBuilder_.clear();
				}
				if (actionsBuilder_ == null) {
					actions_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000008);
				} else {
					actionsBuilder_.clear();
				}
				return this;
			}

			/**
			 * Uses buildPartial rather than build, so a builder that still lacks agnes can be
			 * cloned without an exception.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return EvtMsgRequestProto.EvtMsgRequest.getDescriptor();
			}

			public EvtMsgRequestProto.EvtMsgRequest getDefaultInstanceForType() {
				return EvtMsgRequestProto.EvtMsgRequest.getDefaultInstance();
			}

			/**
			 * Throws UninitializedMessageException when agnes is missing or any nested message is
			 * incomplete. Use buildPartial to skip this check.
			 */
			public EvtMsgRequestProto.EvtMsgRequest build() {
				EvtMsgRequestProto.EvtMsgRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies the builder's state into a new message. Each list the builder owns is wrapped
			 * unmodifiable and its mutable bit is cleared, so the message and the builder share
			 * the list and a later edit to the builder makes a copy first. Without this step,
			 * edits after build would show up in the message that was already returned.
			 */
			public EvtMsgRequestProto.EvtMsgRequest buildPartial() {
				EvtMsgRequestProto.EvtMsgRequest result = new EvtMsgRequestProto.EvtMsgRequest(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				// Only the agnes presence bit carries over; the list bits describe builder
				// ownership and have no meaning in a message.
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				if (agnesBuilder_ == null) {
					result.agnes_ = agnes_;
				} else {
					result.agnes_ = agnesBuilder_.build();
				}
				if (basicBuilder_ == null) {
					if (((bitField0_ & 0x00000002) == 0x00000002)) {
						basic_ = java.util.Collections.unmodifiableList(basic_);
						bitField0_ = (bitField0_ & ~0x00000002);
					}
					result.basic_ = basic_;
				} else {
					result.basic_ = basicBuilder_.build();
				}
				if (propBuilder_ == null) {
					if (((bitField0_ & 0x00000004) == 0x00000004)) {
						prop_ = java.util.Collections.unmodifiableList(prop_);
						bitField0_ = (bitField0_ & ~0x00000004);
					}
					result.prop_ = prop_;
				} else {
					result.prop_ = propBuilder_.build();
				}
				if (actionsBuilder_ == null) {
					if (((bitField0_ & 0x00000008) == 0x00000008)) {
						actions_ = java.util.Collections.unmodifiableList(actions_);
						bitField0_ = (bitField0_ & ~0x00000008);
					}
					result.actions_ = actions_;
				} else {
					result.actions_ = actionsBuilder_.build();
				}
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			/**
			 * Messages of this exact type take the typed merge below. Any other Message is merged
			 * reflectively by the superclass, field by field through the descriptor.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof EvtMsgRequestProto.EvtMsgRequest) {
					return mergeFrom((EvtMsgRequestProto.EvtMsgRequest) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Merging a message into itself or the default instance is skipped by an identity
			 * check. agnes is merged field by field, lists are appended, and unknown fields are
			 * combined.
			 */
			public Builder mergeFrom(EvtMsgRequestProto.EvtMsgRequest other) {
				if (other == EvtMsgRequestProto.EvtMsgRequest.getDefaultInstance())
					return this;
				if (other.hasAgnes()) {
					mergeAgnes(other.getAgnes());
				}
				if (basicBuilder_ == null) {
					// If this builder's list is empty, it takes the other message's unmodifiable
					// list and clears its mutable bit; otherwise it copies its own list once and
					// appends. For example, merging [x] into [] shares [x], while merging [y] into
					// [x] gives a private [x, y].
					if (!other.basic_.isEmpty()) {
						if (basic_.isEmpty()) {
							basic_ = other.basic_;
							bitField0_ = (bitField0_ & ~0x00000002);
						} else {
							ensureBasicIsMutable();
							basic_.addAll(other.basic_);
						}
						onChanged();
					}
				} else {
					if (!other.basic_.isEmpty()) {
						// An empty field builder is dropped so the other list can be adopted
						// without copying. A field builder is created again only under the library
						// flag; otherwise the field returns to list mode.
						if (basicBuilder_.isEmpty()) {
							basicBuilder_.dispose();
							basicBuilder_ = null;
							basic_ = other.basic_;
							bitField0_ = (bitField0_ & ~0x00000002);
							basicBuilder_ = com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ? getBasicFieldBuilder() : null;
						} else {
							basicBuilder_.addAllMessages(other.basic_);
						}
					}
				}
				if (propBuilder_ == null) {
					// Same rules as for basic: share when empty, otherwise copy then append, and
					// notify the parent only when something was added.
					if (!other.prop_.isEmpty()) {
						if (prop_.isEmpty()) {
							prop_ = other.prop_;
							bitField0_ = (bitField0_ & ~0x00000004);
						} else {
							ensurePropIsMutable();
							prop_.addAll(other.prop_);
						}
						onChanged();
					}
				} else {
					if (!other.prop_.isEmpty()) {
						// Field-builder branch for prop, following the same steps as for basic.
						if (propBuilder_.isEmpty()) {
							propBuilder_.dispose();
							propBuilder_ = null;
							prop_ = other.prop_;
							bitField0_ = (bitField0_ & ~0x00000004);
							propBuilder_ = com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ? getPropFieldBuilder() : null;
						} else {
							propBuilder_.addAllMessages(other.prop_);
						}
					}
				}
				if (actionsBuilder_ == null) {
					// Same list merge for actions.
					if (!other.actions_.isEmpty()) {
						if (actions_.isEmpty()) {
							actions_ = other.actions_;
							bitField0_ = (bitField0_ & ~0x00000008);
						} else {
							ensureActionsIsMutable();
							actions_.addAll(other.actions_);
						}
						onChanged();
					}
				} else {
					if (!other.actions_.isEmpty()) {
						// Field-builder branch for actions, following the same steps as for basic.
						if (actionsBuilder_.isEmpty()) {
							actionsBuilder_.dispose();
							actionsBuilder_ = null;
							actions_ = other.actions_;
							bitField0_ = (bitField0_ & ~0x00000008);
							actionsBuilder_ = com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ? getActionsFieldBuilder() : null;
						} else {
							actionsBuilder_.addAllMessages(other.actions_);
						}
					}
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Same completeness rule as the message, but not cached, because the builder can
			 * change between calls.
			 */
			public final boolean isInitialized() {
				if (!hasAgnes()) {
					return false;
				}
				if (!getAgnes().isInitialized()) {
					return false;
				}
				for (int i = 0; i < getBasicCount(); i++) {
					if (!getBasic(i).isInitialized()) {
						return false;
					}
				}
				for (int i = 0; i < getPropCount(); i++) {
					if (!getProp(i).isInitialized()) {
						return false;
					}
				}
				for (int i = 0; i < getActionsCount(); i++) {
					if (!getActions(i).isInitialized()) {
						return false;
					}
				}
				return true;
			}

			/**
			 * Merges whatever was parsed even when parsing fails, then rethrows. After an
			 * exception the builder can hold the fields read before the error.
			 */
			public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				EvtMsgRequestProto.EvtMsgRequest parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (com.google.protobuf.InvalidProtocolBufferException e) {
					parsedMessage = (EvtMsgRequestProto.EvtMsgRequest) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Bit 0x1 means agnes is set. Bits 0x2, 0x4 and 0x8 mean basic_, prop_ and actions_
			 * respectively are private ArrayLists this builder may edit in place. When a bit is
			 * clear, the list is shared or empty and is copied before any edit.
			 */
			private int bitField0_;
			private BaseMsgRequestProto.BaseMsgRequest agnes_ = BaseMsgRequestProto.BaseMsgRequest.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<BaseMsgRequestProto.BaseMsgRequest, BaseMsgRequestProto.BaseMsgRequest.Builder, BaseMsgRequestProto.BaseMsgRequestOrBuilder> agnesBuilder_;

			public boolean hasAgnes() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * Reads from whichever holder is active; when unset this gives the default
			 * BaseMsgRequest, not null.
			 */
			public BaseMsgRequestProto.BaseMsgRequest getAgnes() {
				if (agnesBuilder_ == null) {
					return agnes_;
				} else {
					return agnesBuilder_.getMessage();
				}
			}

			/**
			 * In plain mode null is rejected before it is stored. Either way the presence bit is
			 * set.
			 */
			public Builder setAgnes(BaseMsgRequestProto.BaseMsgRequest value) {
				if (agnesBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					agnes_ = value;
					onChanged();
				} else {
					agnesBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * Calls build on the given builder, so an incomplete nested builder throws here
			 * instead of being stored.
			 */
			public Builder setAgnes(BaseMsgRequestProto.BaseMsgRequest.Builder builderForValue) {
				if (agnesBuilder_ == null) {
					agnes_ = builderForValue.build();
					onChanged();
				} else {
					agnesBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * Merges only when agnes is already set and is not the default instance; otherwise the
			 * value replaces it. For example, an existing agnes with one field set, merged with a
			 * value that sets another field, ends up with both, and nested repeated fields are
			 * concatenated.
			 */
			public Builder mergeAgnes(BaseMsgRequestProto.BaseMsgRequest value) {
				if (agnesBuilder_ == null) {
					if (((bitField0_ & 0x00000001) == 0x00000001) &&
							agnes_ != BaseMsgRequestProto.BaseMsgRequest.getDefaultInstance()) {
						agnes_ = BaseMsgRequestProto.BaseMsgRequest.newBuilder(agnes_).mergeFrom(value)
								.buildPartial();
					} else {
						agnes_ = value;
					}
					onChanged();
				} else {
					agnesBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * Restores the default and clears the presence bit, so hasAgnes becomes false and
			 * build fails until agnes is set again.
			 */
			public Builder clearAgnes() {
				if (agnesBuilder_ == null) {
					agnes_ = BaseMsgRequestProto.BaseMsgRequest.getDefaultInstance();
					onChanged();
				} else {
					agnesBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}

			/**
			 * Marks agnes present even if the caller never edits the returned builder. The field
			 * also stays in field-builder mode from then on.
			 */
			public BaseMsgRequestProto.BaseMsgRequest.Builder getAgnesBuilder() {
				bitField0_ |= 0x00000001;
				onChanged();
				return getAgnesFieldBuilder().getBuilder();
			}

			/**
			 * Returns the live nested builder when one exists, so reads see edits that have not
			 * been built yet.
			 */
			public BaseMsgRequestProto.BaseMsgRequestOrBuilder getAgnesOrBuilder() {
				if (agnesBuilder_ != null) {
					return agnesBuilder_.getMessageOrBuilder();
				} else {
					return agnes_;
				}
			}

			/**
			 * Created once on first use from the current agnes_ value. agnes_ is then set to null
			 * so the field builder is the only holder.
			 */
			private com.google.protobuf.SingleFieldBuilder<BaseMsgRequestProto.BaseMsgRequest, BaseMsgRequestProto.BaseMsgRequest.Builder, BaseMsgRequestProto.BaseMsgRequestOrBuilder> getAgnesFieldBuilder() {
				if (agnesBuilder_ == null) {
					agnesBuilder_ = new com.google.protobuf.SingleFieldBuilder<BaseMsgRequestProto.BaseMsgRequest, BaseMsgRequestProto.BaseMsgRequest.Builder, BaseMsgRequestProto.BaseMsgRequestOrBuilder>(
							agnes_,
							getParentForChildren(),
							isClean());
					agnes_ = null;
				}
				return agnesBuilder_;
			}

			private java.util.List<BaseMsgRequestProto.BaseMsgRequest> basic_ = java.util.Collections.emptyList();

			/**
			 * Copy-on-write: the list is copied once into an ArrayList before the first in-place
			 * edit, and the bit records that the copy is owned.
			 */
			private void ensureBasicIsMutable() {
				if (!((bitField0_ & 0x00000002) == 0x00000002)) {
					basic_ = new java.util.ArrayList<BaseMsgRequestProto.BaseMsgRequest>(basic_);
					bitField0_ |= 0x00000002;
				}
			}

			private com.google.protobuf.RepeatedFieldBuilder<BaseMsgRequestProto.BaseMsgRequest, BaseMsgRequestProto.BaseMsgRequest.Builder, BaseMsgRequestProto.BaseMsgRequestOrBuilder> basicBuilder_;

			/**
			 * Unmodifiable view in list mode, so callers must go through setBasic, addBasic and
			 * the other methods to change the list.
			 */
			public java.util.List<BaseMsgRequestProto.BaseMsgRequest> getBasicList() {
				if (basicBuilder_ == null) {
					return java.util.Collections.unmodifiableList(basic_);
				} else {
					return basicBuilder_.getMessageList();
				}
			}

			public int getBasicCount() {
				if (basicBuilder_ == null) {
					return basic_.size();
				} else {
					return basicBuilder_.getCount();
				}
			}

			/**
			 * In list mode an out-of-range index throws IndexOutOfBoundsException from List.get.
			 */
			public BaseMsgRequestProto.BaseMsgRequest getBasic(int index) {
				if (basicBuilder_ == null) {
					return basic_.get(index);
				} else {
					return basicBuilder_.getMessage(index);
				}
			}

			/**
			 * The index must already exist, because List.set does not grow the list. In list mode
			 * null is rejected before anything is copied.
			 */
			public Builder setBasic(int index, BaseMsgRequestProto.BaseMsgRequest value) {
				if (basicBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureBasicIsMutable();
					basic_.set(index, value);
					onChanged();
				} else {
					basicBuilder_.setMessage(index, value);
				}
				return this;
			}

			/**
			 * Calls build on the given builder, so an incomplete element throws instead of being
			 * stored.
			 */
			public Builder setBasic(int index, BaseMsgRequestProto.BaseMsgRequest.Builder builderForValue) {
				if (basicBuilder_ == null) {
					ensureBasicIsMutable();
					basic_.set(index, builderForValue.build());
					onChanged();
				} else {
					basicBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			/**
			 * Appends to the end. The first add on a shared or empty list makes a private copy
			 * first.
			 */
			public Builder addBasic(BaseMsgRequestProto.BaseMsgRequest value) {
				if (basicBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureBasicIsMutable();
					basic_.add(value);
					onChanged();
				} else {
					basicBuilder_.addMessage(value);
				}
				return this;
			}

			/**
			 * Inserts at index and shifts later elements; index may equal the current count to
			 * append.
			 */
			public Builder addBasic(int index, BaseMsgRequestProto.BaseMsgRequest value) {
				if (basicBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureBasicIsMutable();
					basic_.add(index, value);
					onChanged();
				} else {
					basicBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addBasic(BaseMsgRequestProto.BaseMsgRequest.Builder builderForValue) {
				if (basicBuilder_ == null) {
					ensureBasicIsMutable();
					basic_.add(builderForValue.build());
					onChanged();
				} else {
					basicBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addBasic(int index, BaseMsgRequestProto.BaseMsgRequest.Builder builderForValue) {
				if (basicBuilder_ == null) {
					ensureBasicIsMutable();
					basic_.add(index, builderForValue.build());
					onChanged();
				} else {
					basicBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			/**
			 * Appends every element in iteration order. In list mode the list is made private
			 * before the library helper adds to it.
			 */
			public Builder addAllBasic(Iterable<? extends BaseMsgRequestProto.BaseMsgRequest> values) {
				if (basicBuilder_ == null) {
					ensureBasicIsMutable();
					GeneratedMessage.Builder.addAll(
							values, basic_);
					onChanged();
				} else {
					basicBuilder_.addAllMessages(values);
				}
				return this;
			}

			/**
			 * Replaces the list with the shared empty list and clears the ownership bit, rather
			 * than clearing a list that another message may share.
			 */
			public Builder clearBasic() {
				if (basicBuilder_ == null) {
					basic_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000002);
					onChanged();
				} else {
					basicBuilder_.clear();
				}
				return this;
			}

			/**
			 * Copies the list first if it is shared, so removing here never changes a message
			 * built earlier.
			 */
			public Builder removeBasic(int index) {
				if (basicBuilder_ == null) {
					ensureBasicIsMutable();
					basic_.remove(index);
					onChanged();
				} else {
					basicBuilder_.remove(index);
				}
				return this;
			}

			/**
			 * Switches the field to field-builder mode for good. Edits made through the returned
			 * builder change element index in place.
			 */
			public BaseMsgRequestProto.BaseMsgRequest.Builder getBasicBuilder(int index) {
				return getBasicFieldBuilder().getBuilder(index);
			}

			public BaseMsgRequestProto.BaseMsgRequestOrBuilder getBasicOrBuilder(int index) {
				if (basicBuilder_ == null) {
					return basic_.get(index);
				} else {
					return basicBuilder_.getMessageOrBuilder(index);
				}
			}

			public java.util.List<? extends BaseMsgRequestProto.BaseMsgRequestOrBuilder> getBasicOrBuilderList() {
				if (basicBuilder_ != null) {
					return basicBuilder_.getMessageOrBuilderList();
				} else {
					return java.util.Collections.unmodifiableList(basic_);
				}
			}

			/**
			 * Appends a default element and returns its builder. The new element counts at once
			 * and must be complete before build will succeed.
			 */
			public BaseMsgRequestProto.BaseMsgRequest.Builder addBasicBuilder() {
				return getBasicFieldBuilder().addBuilder(
						BaseMsgRequestProto.BaseMsgRequest.getDefaultInstance());
			}

			public BaseMsgRequestProto.BaseMsgRequest.Builder addBasicBuilder(int index) {
				return getBasicFieldBuilder().addBuilder(
						index, BaseMsgRequestProto.BaseMsgRequest.getDefaultInstance());
			}

			/**
			 * Returns builders for every element and switches the field to field-builder mode.
			 */
			public java.util.List<BaseMsgRequestProto.BaseMsgRequest.Builder> getBasicBuilderList() {
				return getBasicFieldBuilder().getBuilderList();
			}

			/**
			 * Created once on first use from basic_. The ownership bit tells it whether it may
			 * edit that list in place or must copy it first. basic_ is then set to null so the
			 * field builder is the only holder.
			 */
			private com.google.protobuf.RepeatedFieldBuilder<BaseMsgRequestProto.BaseMsgRequest, BaseMsgRequestProto.BaseMsgRequest.Builder, BaseMsgRequestProto.BaseMsgRequestOrBuilder> getBasicFieldBuilder() {
				if (basicBuilder_ == null) {
					basicBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<BaseMsgRequestProto.BaseMsgRequest, BaseMsgRequestProto.BaseMsgRequest.Builder, BaseMsgRequestProto.BaseMsgRequestOrBuilder>(
							basic_,
							((bitField0_ & 0x00000002) == 0x00000002),
							getParentForChildren(),
							isClean());
					basic_ = null;
				}
				return basicBuilder_;
			}

			private java.util.List<CommonMsgProto.CommonMsg.Property> prop_ = java.util.Collections.emptyList();

			/**
			 * Copy-on-write for prop, keyed on bit 0x4.
			 */
			private void ensurePropIsMutable() {
				if (!((bitField0_ & 0x00000004) == 0x00000004)) {
					prop_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>(prop_);
					bitField0_ |= 0x00000004;
				}
			}

			private com.google.protobuf.RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propBuilder_;

			/**
			 * Unmodifiable view in list mode, or the field builder's current messages.
			 */
			public java.util.List<CommonMsgProto.CommonMsg.Property> getPropList() {
				if (propBuilder_ == null) {
					return java.util.Collections.unmodifiableList(prop_);
				} else {
					return propBuilder_.getMessageList();
				}
			}

			public int getPropCount() {
				if (propBuilder_ == null) {
					return prop_.size();
				} else {
					return propBuilder_.getCount();
				}
			}

			public CommonMsgProto.CommonMsg.Property getProp(int index) {
				if (propBuilder_ == null) {
					return prop_.get(index);
				} else {
					return propBuilder_.getMessage(index);
				}
			}

			/**
			 * Replaces an existing element at index; in list mode null is rejected and a shared
			 * list is copied first.
			 */
			public Builder setProp(int index, CommonMsgProto.CommonMsg.Property value) {
				if (propBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensurePropIsMutable();
					prop_.set(index, value);
					onChanged();
				} else {
					propBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setProp(int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
				if (propBuilder_ == null) {
					ensurePropIsMutable();
					prop_.set(index, builderForValue.build());
					onChanged();
				} else {
					propBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			/**
			 * Appends one Property; in list mode null is rejected.
			 */
			public Builder addProp(CommonMsgProto.CommonMsg.Property value) {
				if (propBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensurePropIsMutable();
					prop_.add(value);
					onChanged();
				} else {
					propBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addProp(int index, CommonMsgProto.CommonMsg.Property value) {
				if (propBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensurePropIsMutable();
					prop_.add(index, value);
					onChanged();
				} else {
					propBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addProp(CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
				if (propBuilder_ == null) {
					ensurePropIsMutable();
					prop_.add(builderForValue.build());
					onChanged();
				} else {
					propBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addProp(int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
				if (propBuilder_ == null) {
					ensurePropIsMutable();
					prop_.add(index, builderForValue.build());
					onChanged();
				} else {
					propBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			/**
			 * Appends all given values in order after making the list private.
			 */
			public Builder addAllProp(Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
				if (propBuilder_ == null) {
					ensurePropIsMutable();
					GeneratedMessage.Builder.addAll(
							values, prop_);
					onChanged();
				} else {
					propBuilder_.addAllMessages(values);
				}
				return this;
			}

			/**
			 * Resets to the shared empty list and clears bit 0x4.
			 */
			public Builder clearProp() {
				if (propBuilder_ == null) {
					prop_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000004);
					onChanged();
				} else {
					propBuilder_.clear();
				}
				return this;
			}

			public Builder removeProp(int index) {
				if (propBuilder_ == null) {
					ensurePropIsMutable();
					prop_.remove(index);
					onChanged();
				} else {
					propBuilder_.remove(index);
				}
				return this;
			}

			/**
			 * Switches prop to field-builder mode and returns the element's live builder.
			 */
			public CommonMsgProto.CommonMsg.Property.Builder getPropBuilder(int index) {
				return getPropFieldBuilder().getBuilder(index);
			}

			public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropOrBuilder(int index) {
				if (propBuilder_ == null) {
					return prop_.get(index);
				} else {
					return propBuilder_.getMessageOrBuilder(index);
				}
			}

			public java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropOrBuilderList() {
				if (propBuilder_ != null) {
					return propBuilder_.getMessageOrBuilderList();
				} else {
					return java.util.Collections.unmodifiableList(prop_);
				}
			}

			/**
			 * Appends a default Property and returns its builder; the element exists right away.
			 */
			public CommonMsgProto.CommonMsg.Property.Builder addPropBuilder() {
				return getPropFieldBuilder().addBuilder(
						CommonMsgProto.CommonMsg.Property.getDefaultInstance());
			}

			public CommonMsgProto.CommonMsg.Property.Builder addPropBuilder(int index) {
				return getPropFieldBuilder().addBuilder(
						index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
			}

			public java.util.List<CommonMsgProto.CommonMsg.Property.Builder> getPropBuilderList() {
				return getPropFieldBuilder().getBuilderList();
			}

			/**
			 * Moves prop_ into a new field builder, passing its ownership bit, and sets prop_ to
			 * null.
			 */
			private com.google.protobuf.RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropFieldBuilder() {
				if (propBuilder_ == null) {
					propBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
							prop_,
							((bitField0_ & 0x00000004) == 0x00000004),
							getParentForChildren(),
							isClean());
					prop_ = null;
				}
				return propBuilder_;
			}

			private java.util.List<CommonMsgProto.CommonMsg.Action> actions_ = java.util.Collections.emptyList();

			/**
			 * Copy-on-write for actions, keyed on bit 0x8.
			 */
			private void ensureActionsIsMutable() {
				if (!((bitField0_ & 0x00000008) == 0x00000008)) {
					actions_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Action>(actions_);
					bitField0_ |= 0x00000008;
				}
			}

			private com.google.protobuf.RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder> actionsBuilder_;

			/**
			 * Unmodifiable view in list mode, or the field builder's current messages.
			 */
			public java.util.List<CommonMsgProto.CommonMsg.Action> getActionsList() {
				if (actionsBuilder_ == null) {
					return java.util.Collections.unmodifiableList(actions_);
				} else {
					return actionsBuilder_.getMessageList();
				}
			}

			public int getActionsCount() {
				if (actionsBuilder_ == null) {
					return actions_.size();
				} else {
					return actionsBuilder_.getCount();
				}
			}

			public CommonMsgProto.CommonMsg.Action getActions(int index) {
				if (actionsBuilder_ == null) {
					return actions_.get(index);
				} else {
					return actionsBuilder_.getMessage(index);
				}
			}

			/**
			 * Replaces an existing Action at index; the index must be in range and, in list mode,
			 * null is rejected.
			 */
			public Builder setActions(int index, CommonMsgProto.CommonMsg.Action value) {
				if (actionsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureActionsIsMutable();
					actions_.set(index, value);
					onChanged();
				} else {
					actionsBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setActions(int index, CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
				if (actionsBuilder_ == null) {
					ensureActionsIsMutable();
					actions_.set(index, builderForValue.build());
					onChanged();
				} else {
					actionsBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			/**
			 * Appends one Action; in list mode null is rejected.
			 */
			public Builder addActions(CommonMsgProto.CommonMsg.Action value) {
				if (actionsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureActionsIsMutable();
					actions_.add(value);
					onChanged();
				} else {
					actionsBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addActions(int index, CommonMsgProto.CommonMsg.Action value) {
				if (actionsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureActionsIsMutable();
					actions_.add(index, value);
					onChanged();
				} else {
					actionsBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addActions(CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
				if (actionsBuilder_ == null) {
					ensureActionsIsMutable();
					actions_.add(builderForValue.build());
					onChanged();
				} else {
					actionsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addActions(int index, CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
				if (actionsBuilder_ == null) {
					ensureActionsIsMutable();
					actions_.add(index, builderForValue.build());
					onChanged();
				} else {
					actionsBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			/**
			 * Appends all given values in order after making the list private.
			 */
			public Builder addAllActions(Iterable<? extends CommonMsgProto.CommonMsg.Action> values) {
				if (actionsBuilder_ == null) {
					ensureActionsIsMutable();
					GeneratedMessage.Builder.addAll(
							values, actions_);
					onChanged();
				} else {
					actionsBuilder_.addAllMessages(values);
				}
				return this;
			}

			/**
			 * Resets to the shared empty list and clears bit 0x8.
			 */
			public Builder clearActions() {
				if (actionsBuilder_ == null) {
					actions_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000008);
					onChanged();
				} else {
					actionsBuilder_.clear();
				}
				return this;
			}

			public Builder removeActions(int index) {
				if (actionsBuilder_ == null) {
					ensureActionsIsMutable();
					actions_.remove(index);
					onChanged();
				} else {
					actionsBuilder_.remove(index);
				}
				return this;
			}

			/**
			 * Switches actions to field-builder mode and returns the element's live builder.
			 */
			public CommonMsgProto.CommonMsg.Action.Builder getActionsBuilder(int index) {
				return getActionsFieldBuilder().getBuilder(index);
			}

			public CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(int index) {
				if (actionsBuilder_ == null) {
					return actions_.get(index);
				} else {
					return actionsBuilder_.getMessageOrBuilder(index);
				}
			}

			public java.util.List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsOrBuilderList() {
				if (actionsBuilder_ != null) {
					return actionsBuilder_.getMessageOrBuilderList();
				} else {
					return java.util.Collections.unmodifiableList(actions_);
				}
			}

			/**
			 * Appends a default Action and returns its builder; it counts toward isInitialized
			 * immediately.
			 */
			public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder() {
				return getActionsFieldBuilder().addBuilder(
						CommonMsgProto.CommonMsg.Action.getDefaultInstance());
			}

			public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder(int index) {
				return getActionsFieldBuilder().addBuilder(
						index, CommonMsgProto.CommonMsg.Action.getDefaultInstance());
			}

			public java.util.List<CommonMsgProto.CommonMsg.Action.Builder> getActionsBuilderList() {
				return getActionsFieldBuilder().getBuilderList();
			}

			/**
			 * Moves actions_ into a new field builder, passing its ownership bit, and sets
			 * actions_ to null so only one holder remains.
			 */
			private com.google.protobuf.RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsFieldBuilder() {
				if (actionsBuilder_ == null) {
					actionsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder>(
							actions_,
							((bitField0_ & 0x00000008) == 0x00000008),
							getParentForChildren(),
							isClean());
					actions_ = null;
				}
				return actionsBuilder_;
			}
		}

		static {
			// The default instance skips the builder and parsing paths and gets its values from
			// initFields. mergeFrom compares against it by identity.
			defaultInstance = new EvtMsgRequest(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Both are set by the assigner callback below, before any reflective access can happen.
	 */
	private static com.google.protobuf.Descriptors.Descriptor internal_static_msg_EvtMsgRequest_descriptor;
	private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_msg_EvtMsgRequest_fieldAccessorTable;

	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
	static {
		// Serialized schema of this message and its dependencies, split across string literals.
		// The protobuf library reads it; it is not meant to be read or edited by hand.
		String[] descriptorData = {
				"\n\023EvtMsgRequest.proto\022\003msg\032\017CommonMsg.prot" +
						"o\032\024BaseMsgRequest.proto\"\246\001\n\rEvtMsgReques" +
						"t\022\"\n\005agnes\030\001 \002(\0132\023.msg.BaseMsgRequest\022\"\n" +
						"\005basic\030\002 \003(\0132\023.msg.BaseMsgRequest\022%\n\004pro" +
						"p\030\003 \003(\0132\027.msg.CommonMsg.Property\022&\n\007acti" +
						"ons\030\004 \003(\0132\025.msg.CommonMsg.ActionB0\n\032com." +
						"letv.tracker.msg.protoB\022EvtMsgRequestPro" +
				"to"
		};
		// The library calls this once the file descriptor is built. The message type is the first
		// one in the file. The accessor names must match the getter and setter names ("Agnes" maps
		// to getAgnes, hasAgnes and so on) in field order, because the accessor table finds those
		// methods reflectively.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
					public com.google.protobuf.ExtensionRegistry assignDescriptors(
							com.google.protobuf.Descriptors.FileDescriptor root) {
						descriptor = root;
						internal_static_msg_EvtMsgRequest_descriptor = getDescriptor().getMessageTypes().get(0);
						internal_static_msg_EvtMsgRequest_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
								internal_static_msg_EvtMsgRequest_descriptor,
								new String[] { "Agnes", "Basic", "Prop", "Actions", });
						// Returns null because no extensions need registering for this schema.
						return null;
					}
				};
		// The dependency descriptors are passed in so that nested type references resolve; calling
		// their getDescriptor methods forces those classes to load first.
		com.google.protobuf.Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new com.google.protobuf.Descriptors.FileDescriptor[] {
								CommonMsgProto.getDescriptor(),
								BaseMsgRequestProto.getDescriptor(),
						}, assigner);
	}
}
