/*
 * Holds an event record (a required time and application id, seven optional strings and a repeated
 * list of Property messages) and converts it to and from the protobuf wire format. Incoming bytes
 * go through PARSER into the private parsing constructor, which fills an immutable EventRequest;
 * outgoing bytes come from writeTo, which relies on the sizes cached by getSerializedSize. New
 * records are assembled in the mutable Builder and frozen by build or buildPartial, which remap
 * the builder's presence bits to the message's own bit layout. The message and the Builder share
 * the EventRequestOrBuilder read interface. The static block at the bottom builds the file
 * descriptor that getDescriptor and the reflection accessor table depend on.
 */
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

/**
 * Pure holder for the message type and its descriptors; the private constructor prevents
 * instances.
 */
public final class EventRequestProto {
  private EventRequestProto() {}
  /**
   * The body is empty, so the registry passed in is left unchanged; this schema declares no
   * extensions to add.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view implemented by both EventRequest and its Builder, so code that only reads
   * fields can accept either one.
   */
  public interface EventRequestOrBuilder
      extends MessageOrBuilder {

    // required uint64 current_time = 1;
    boolean hasCurrentTime();
    long getCurrentTime();

    // required string app_id = 2;
    boolean hasAppId();
    String getAppId();
    ByteString
        getAppIdBytes();

    // optional string event_id = 3;
    boolean hasEventId();
    String getEventId();
    ByteString
        getEventIdBytes();

    // optional string push_id = 4;
    boolean hasPushId();
    String getPushId();
    ByteString
        getPushIdBytes();

    // repeated .msg.CommonMsg.Property props = 5;
    List<CommonMsgProto.CommonMsg.Property> 
        getPropsList();
    CommonMsgProto.CommonMsg.Property getProps(int index);
    int getPropsCount();
    List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> 
        getPropsOrBuilderList();
    CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index);

    // optional string start_id = 6;
    boolean hasStartId();
    String getStartId();
    ByteString
        getStartIdBytes();

    // optional string widget_id = 7;
    boolean hasWidgetId();
    String getWidgetId();
    ByteString
        getWidgetIdBytes();

    // optional string result = 8;
    boolean hasResult();
    String getResult();
    ByteString
        getResultBytes();

    // optional string hardware_type = 9;
    boolean hasHardwareType();
    String getHardwareType();
    ByteString
        getHardwareTypeBytes();
  }
  /**
   * Immutable message. Its fields are set only by the parsing constructor or by
   * Builder.buildPartial, and a has-method reports true only when the matching bit of bitField0_
   * is set.
   */
  public static final class EventRequest extends
      GeneratedMessage
      implements EventRequestOrBuilder {
    // Use EventRequest.newBuilder() to construct.
    private EventRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Unknown fields collected by the builder are carried over, so data for tags this schema
      // does not know survives a rebuild.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block for the default instance; field defaults are filled afterwards
     * by initFields, not here.
     */
    private EventRequest(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final EventRequest defaultInstance;
    public static EventRequest getDefaultInstance() {
      return defaultInstance;
    }

    public EventRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Tags not handled by the switch in the parsing constructor end up here, and writeTo appends
     * them, so a parse-then-write round trip keeps them.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tag after tag until the stream ends (tag 0) or parseUnknownField reports an end-group
     * tag, storing each known field and setting its presence bit.
     */
    private EventRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag word separate from bitField0_: here 0x10 only records that props_ has been
      // replaced by a fresh ArrayList, while bitField0_'s 0x10 means start_id is present.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three, ORed with the wire type. For example
          // 8 is field 1 as a varint (1<<3|0), and 18 is field 2 as length-delimited bytes
          // (2<<3|2).
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Any tag not listed below is kept in unknownFields; a false return means an
              // end-group tag was read, which ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              currentTime_ = input.readUInt64();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // Only the raw bytes are stored; UTF-8 decoding is postponed until getAppId is first
              // called.
              appId_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              eventId_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              pushId_ = input.readBytes();
              break;
            }
            case 42: {
              // The list is allocated on the first props element only, and each later occurrence
              // of tag 42 appends, so three props entries in the input give a list of three.
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
                mutable_bitField0_ |= 0x00000010;
              }
              // The nested Property is read with its own PARSER through a length-limited
              // sub-stream.
              props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
              break;
            }
            case 50: {
              bitField0_ |= 0x00000010;
              startId_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000020;
              widgetId_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000040;
              result_ = input.readBytes();
              break;
            }
            case 74: {
              bitField0_ |= 0x00000080;
              hardwareType_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached so Builder.mergeFrom can still merge the fields
        // read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are rethrown as InvalidProtocolBufferException, so callers of the
        // parser only see that one type.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The finally block runs on success and on failure, so even an unfinished message ends
        // with a read-only props list and a built unknown-field set.
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          props_ = Collections.unmodifiableList(props_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor that the static block at the bottom assigns; before that block has
     * run it would be null.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return EventRequestProto.internal_static_msg_EventRequest_descriptor;
    }

    /**
     * Reflection-based field access goes through this table, whose field names come from the
     * assigner at the bottom of the file.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return EventRequestProto.internal_static_msg_EventRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              EventRequest.class, EventRequest.Builder.class);
    }

    /**
     * Parses without checking required fields; the parseFrom methods of AbstractParser add that
     * check and throw when current_time or app_id is missing.
     */
    public static Parser<EventRequest> PARSER =
        new AbstractParser<EventRequest>() {
      public EventRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new EventRequest(input, extensionRegistry);
      }
    };

    @Override
    public Parser<EventRequest> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits of the message: 0x01 current_time, 0x02 app_id, 0x04 event_id, 0x08 push_id,
     * 0x10 start_id, 0x20 widget_id, 0x40 result, 0x80 hardware_type. props has no bit; an empty
     * list means no entries.
     */
    private int bitField0_;
    // required uint64 current_time = 1;
    public static final int CURRENT_TIME_FIELD_NUMBER = 1;
    private long currentTime_;
    public boolean hasCurrentTime() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getCurrentTime() {
      return currentTime_;
    }

    // required string app_id = 2;
    public static final int APP_ID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; the getters below convert between them on demand and
     * store the converted form back into the field.
     */
    private Object appId_;
    public boolean hasAppId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes bytes to a String on demand. The String is cached only when the bytes are valid
     * UTF-8; otherwise the bytes are kept, so writeTo still sends exactly what was received rather
     * than a re-encoding with replacement characters.
     */
    public String getAppId() {
      Object ref = appId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appId_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String to UTF-8 and caches the ByteString in its place; a later getAppId decodes
     * it again, so the field may alternate between the two forms without changing its value.
     */
    public ByteString
        getAppIdBytes() {
      Object ref = appId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        appId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string event_id = 3;
    public static final int EVENT_ID_FIELD_NUMBER = 3;
    private Object eventId_;
    public boolean hasEventId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getEventId() {
      Object ref = eventId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          eventId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getEventIdBytes() {
      Object ref = eventId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        eventId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string push_id = 4;
    public static final int PUSH_ID_FIELD_NUMBER = 4;
    private Object pushId_;
    public boolean hasPushId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getPushId() {
      Object ref = pushId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pushId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getPushIdBytes() {
      Object ref = pushId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pushId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // repeated .msg.CommonMsg.Property props = 5;
    public static final int PROPS_FIELD_NUMBER = 5;
    /**
     * After construction this is either the empty list or an unmodifiable list, so handing it out
     * directly does not let callers change the message.
     */
    private List<CommonMsgProto.CommonMsg.Property> props_;
    public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
      return props_;
    }
    public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> 
        getPropsOrBuilderList() {
      return props_;
    }
    public int getPropsCount() {
      // An out-of-range index passed to getProps or getPropsOrBuilder throws from the list itself.
      return props_.size();
    }
    public CommonMsgProto.CommonMsg.Property getProps(int index) {
      return props_.get(index);
    }
    public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index) {
      return props_.get(index);
    }

    // optional string start_id = 6;
    public static final int START_ID_FIELD_NUMBER = 6;
    private Object startId_;
    public boolean hasStartId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getStartId() {
      Object ref = startId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          startId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getStartIdBytes() {
      Object ref = startId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        startId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string widget_id = 7;
    public static final int WIDGET_ID_FIELD_NUMBER = 7;
    private Object widgetId_;
    public boolean hasWidgetId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getWidgetId() {
      Object ref = widgetId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          widgetId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getWidgetIdBytes() {
      Object ref = widgetId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        widgetId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string result = 8;
    public static final int RESULT_FIELD_NUMBER = 8;
    private Object result_;
    public boolean hasResult() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getResult() {
      Object ref = result_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          result_ = s;
        }
        return s;
      }
    }
    public ByteString
        getResultBytes() {
      Object ref = result_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        result_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string hardware_type = 9;
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 9;
    private Object hardwareType_;
    public boolean hasHardwareType() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getHardwareType() {
      Object ref = hardwareType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          hardwareType_ = s;
        }
        return s;
      }
    }
    public ByteString
        getHardwareTypeBytes() {
      Object ref = hardwareType_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        hardwareType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Sets every field to its default before parsing, and for the default instance. Presence bits
     * stay 0, so these defaults are never serialized, and has-methods return false for them.
     */
    private void initFields() {
      currentTime_ = 0L;
      appId_ = "";
      eventId_ = "";
      pushId_ = "";
      props_ = Collections.emptyList();
      startId_ = "";
      widgetId_ = "";
      result_ = "";
      hardwareType_ = "";
    }
    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true. The message does not change
     * after construction, so the first answer is reused.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // current_time and app_id are the required fields, and each props element must itself be
      // initialized; any miss records 0 and returns false.
      if (!hasCurrentTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAppId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getPropsCount(); i++) {
        if (!getProps(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computing the size first fills the memoized sizes of this message and of the nested
      // Property messages, which writeMessage needs for the length prefix of each props entry.
      getSerializedSize();
      // Fields are written in ascending field number, and only those whose presence bit is set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getEventIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getPushIdBytes());
      }
      // Each Property becomes its own length-delimited field 5 entry; an empty list writes
      // nothing.
      for (int i = 0; i < props_.size(); i++) {
        output.writeMessage(5, props_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(7, getWidgetIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(8, getResultBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(9, getHardwareTypeBytes());
      }
      // Unknown fields from parsing are written last, after all known fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; the message is immutable, so the value is computed once.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Counts the tag plus the varint value; current_time 300 takes one tag byte and two varint
        // bytes, giving 3.
        size += CodedOutputStream
          .computeUInt64Size(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Counts the tag, a varint length and the bytes themselves; app_id "abc" gives 1 + 1 + 3 =
        // 5 bytes.
        size += CodedOutputStream
          .computeBytesSize(2, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getEventIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getPushIdBytes());
      }
      // Each Property costs its tag, a varint length and its own serialized size.
      for (int i = 0; i < props_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(5, props_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(6, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(7, getWidgetIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(8, getResultBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(9, getHardwareTypeBytes());
      }
      // Unknown fields count toward the size because writeTo writes them too.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException when
     * the input is malformed or a required field is missing.
     */
    public static EventRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EventRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EventRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventRequest parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static EventRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message, so several messages can follow one another in
     * one stream; at end of stream the parser returns null instead of a message.
     */
    public static EventRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static EventRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static EventRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static EventRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields set in prototype, through Builder.mergeFrom.
     */
    public static Builder newBuilder(EventRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used for nested builders; the parent is told about changes made through the returned
     * builder.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of EventRequest. Its presence bits differ from the message's: bit 0x10
     * here marks props_ as a private ArrayList, so start_id and the three fields after it sit one
     * bit higher than in the message.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements EventRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return EventRequestProto.internal_static_msg_EventRequest_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EventRequestProto.internal_static_msg_EventRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                EventRequest.class, EventRequest.Builder.class);
      }

      // Construct using com.letv.tracker.msg.proto.EventRequestProto.EventRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the superclass flag alwaysUseFieldBuilders is set, props are managed through a
       * RepeatedFieldBuilder from the start instead of the plain list.
       */
      private void maybeForceBuilderInitialization() {
        if (EventRequest.alwaysUseFieldBuilders) {
          getPropsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each field to its default and clears its bit; props is reset either as a plain list
       * or through the field builder, depending on which one is active.
       */
      public Builder clear() {
        super.clear();
        currentTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        appId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        eventId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        pushId_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        if (propsBuilder_ == null) {
          props_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          propsBuilder_.clear();
        }
        startId_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        widgetId_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        result_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        hardwareType_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }

      /**
       * Takes a snapshot with buildPartial and merges it into a fresh builder. buildPartial
       * freezes props_, so later edits to either builder copy the list first.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return EventRequestProto.internal_static_msg_EventRequest_descriptor;
      }

      public EventRequest getDefaultInstanceForType() {
        return EventRequest.getDefaultInstance();
      }

      /**
       * Unlike buildPartial, refuses to return a message whose required fields or nested props are
       * not initialized.
       */
      public EventRequest build() {
        EventRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every field into a new message and translates the bits. Builder bits 0x23
       * (current_time, app_id, start_id) become message bits 0x13, because start_id moves from
       * 0x20 down to 0x10.
       */
      public EventRequest buildPartial() {
        EventRequest result = new EventRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.currentTime_ = currentTime_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.appId_ = appId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.eventId_ = eventId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.pushId_ = pushId_;
        if (propsBuilder_ == null) {
          // The list is wrapped read-only and the mutable bit cleared, so the builder and the new
          // message share one list; the next builder edit copies it through ensurePropsIsMutable
          // and leaves the message unchanged.
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            props_ = Collections.unmodifiableList(props_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.props_ = props_;
        } else {
          // In field-builder mode the nested builders are built into a fresh list for the message.
          result.props_ = propsBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.startId_ = startId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.widgetId_ = widgetId_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.result_ = result_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.hardwareType_ = hardwareType_;
        // Only the translated bits go to the message; builder bit 0x10 is about list ownership and
        // has no counterpart there.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Takes the typed path for another EventRequest; any other message is merged field by field
       * through the descriptor-based superclass code.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof EventRequest) {
          return mergeFrom((EventRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merging the shared default instance would change nothing, so it returns at once. Otherwise
       * each singular field set in other overwrites this builder's value, and props entries are
       * appended.
       */
      public Builder mergeFrom(EventRequest other) {
        if (other == EventRequest.getDefaultInstance()) return this;
        if (other.hasCurrentTime()) {
          setCurrentTime(other.getCurrentTime());
        }
        if (other.hasAppId()) {
          bitField0_ |= 0x00000002;
          // The stored String or ByteString is copied as is, without decoding.
          appId_ = other.appId_;
          onChanged();
        }
        if (other.hasEventId()) {
          bitField0_ |= 0x00000004;
          eventId_ = other.eventId_;
          onChanged();
        }
        if (other.hasPushId()) {
          bitField0_ |= 0x00000008;
          pushId_ = other.pushId_;
          onChanged();
        }
        // When this builder has no props yet, it shares other's read-only list and clears the
        // mutable bit; otherwise it copies and appends. With 2 entries here and 3 in other, the
        // result has 5.
        if (propsBuilder_ == null) {
          if (!other.props_.isEmpty()) {
            if (props_.isEmpty()) {
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensurePropsIsMutable();
              props_.addAll(other.props_);
            }
            onChanged();
          }
        } else {
          if (!other.props_.isEmpty()) {
            // An empty field builder is dropped in favor of sharing other's list, and recreated
            // only when alwaysUseFieldBuilders demands it.
            if (propsBuilder_.isEmpty()) {
              propsBuilder_.dispose();
              propsBuilder_ = null;
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00000010);
              propsBuilder_ = 
                EventRequest.alwaysUseFieldBuilders ?
                   getPropsFieldBuilder() : null;
            } else {
              propsBuilder_.addAllMessages(other.props_);
            }
          }
        }
        if (other.hasStartId()) {
          bitField0_ |= 0x00000020;
          startId_ = other.startId_;
          onChanged();
        }
        if (other.hasWidgetId()) {
          bitField0_ |= 0x00000040;
          widgetId_ = other.widgetId_;
          onChanged();
        }
        if (other.hasResult()) {
          bitField0_ |= 0x00000080;
          result_ = other.result_;
          onChanged();
        }
        if (other.hasHardwareType()) {
          bitField0_ |= 0x00000100;
          hardwareType_ = other.hardwareType_;
          onChanged();
        }
        // Unknown fields of other are merged as well, so merging keeps data for tags this schema
        // does not know.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same checks as the message's isInitialized, but not memoized because a builder can still
       * change.
       */
      public final boolean isInitialized() {
        if (!hasCurrentTime()) {
          
          return false;
        }
        if (!hasAppId()) {
          
          return false;
        }
        for (int i = 0; i < getPropsCount(); i++) {
          if (!getProps(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        EventRequest parsedMessage = null;
        try {
          // Parse errors still merge whatever was read: the unfinished message is taken from the
          // exception, merged in the finally block, and then the exception propagates.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (EventRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits: 0x01 current_time, 0x02 app_id, 0x04 event_id, 0x08 push_id, 0x10
       * props_ owned and mutable, 0x20 start_id, 0x40 widget_id, 0x80 result, 0x100 hardware_type.
       */
      private int bitField0_;

      // required uint64 current_time = 1;
      private long currentTime_ ;
      public boolean hasCurrentTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getCurrentTime() {
        return currentTime_;
      }
      /**
       * Marks the field present even for 0, so an explicit 0 is written out, unlike the unset
       * default.
       */
      public Builder setCurrentTime(long value) {
        bitField0_ |= 0x00000001;
        currentTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearCurrentTime() {
        bitField0_ = (bitField0_ & ~0x00000001);
        currentTime_ = 0L;
        onChanged();
        return this;
      }

      // required string app_id = 2;
      private Object appId_ = "";
      public boolean hasAppId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message getter, this one caches the decoded String even when the bytes are not
       * valid UTF-8.
       */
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
      /**
       * Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
       */
      public Builder setAppId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        appId_ = value;
        onChanged();
        return this;
      }
      public ByteString
          getAppIdBytes() {
        Object ref = appId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          appId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Stores the bytes as given; they are decoded only when getAppId is called.
       */
      public Builder setAppIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        appId_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the default instance's value, the empty string, and clears the bit so the field
       * is no longer written.
       */
      public Builder clearAppId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        appId_ = getDefaultInstance().getAppId();
        onChanged();
        return this;
      }

      // optional string event_id = 3;
      private Object eventId_ = "";
      public boolean hasEventId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getEventId() {
        Object ref = eventId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          eventId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setEventId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        eventId_ = value;
        onChanged();
        return this;
      }
      public ByteString
          getEventIdBytes() {
        Object ref = eventId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          eventId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setEventIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        eventId_ = value;
        onChanged();
        return this;
      }
      public Builder clearEventId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        eventId_ = getDefaultInstance().getEventId();
        onChanged();
        return this;
      }

      // optional string push_id = 4;
      private Object pushId_ = "";
      public boolean hasPushId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getPushId() {
        Object ref = pushId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          pushId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setPushId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        pushId_ = value;
        onChanged();
        return this;
      }
      public ByteString
          getPushIdBytes() {
        Object ref = pushId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          pushId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setPushIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        pushId_ = value;
        onChanged();
        return this;
      }
      public Builder clearPushId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        pushId_ = getDefaultInstance().getPushId();
        onChanged();
        return this;
      }

      // repeated .msg.CommonMsg.Property props = 5;
      private List<CommonMsgProto.CommonMsg.Property> props_ =
        Collections.emptyList();
      /**
       * Copy-on-write: a shared or empty list is copied into a new ArrayList on the first edit.
       * After a merge that shared another message's 3 entries, the first addProps copies them and
       * then adds a fourth, leaving that message untouched.
       */
      private void ensurePropsIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
          bitField0_ |= 0x00000010;
         }
      }

      /**
       * Null until getPropsFieldBuilder runs; from then on props_ is null, and each props method
       * branches on which of the two is live.
       */
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

      /**
       * Returns a read-only view, so callers must change props through this builder's methods.
       */
      public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
        if (propsBuilder_ == null) {
          return Collections.unmodifiableList(props_);
        } else {
          return propsBuilder_.getMessageList();
        }
      }
      public int getPropsCount() {
        if (propsBuilder_ == null) {
          return props_.size();
        } else {
          return propsBuilder_.getCount();
        }
      }
      public CommonMsgProto.CommonMsg.Property getProps(int index) {
        if (propsBuilder_ == null) {
          return props_.get(index);
        } else {
          return propsBuilder_.getMessage(index);
        }
      }
      /**
       * The index must already exist in the list, otherwise the list throws; null values are
       * rejected in list mode before any copy is made.
       */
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
          int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          // The value is built immediately, so later edits to builderForValue do not reach this
          // builder.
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
      public Builder addProps(
          int index, CommonMsgProto.CommonMsg.Property value) {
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
          propsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addProps(
          int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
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
          // Appends the values to the owned copy made by ensurePropsIsMutable.
          super.addAll(values, props_);
          onChanged();
        } else {
          propsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearProps() {
        if (propsBuilder_ == null) {
          // Goes back to the shared empty list and clears the ownership bit, so the next add
          // copies again.
          props_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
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
      /**
       * Switches props to field-builder mode for good, because editing a nested builder needs that
       * mode.
       */
      public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(
          int index) {
        return getPropsFieldBuilder().getBuilder(index);
      }
      public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index) {
        if (propsBuilder_ == null) {
          return props_.get(index);  } else {
          return propsBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> 
           getPropsOrBuilderList() {
        if (propsBuilder_ != null) {
          return propsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(props_);
        }
      }
      /**
       * Appends a default Property and returns its builder; edits made through it show up when
       * this builder is built.
       */
      public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder() {
        return getPropsFieldBuilder().addBuilder(
            CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }
      public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder(
          int index) {
        return getPropsFieldBuilder().addBuilder(
            index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }
      public List<CommonMsgProto.CommonMsg.Property.Builder> 
           getPropsBuilderList() {
        return getPropsFieldBuilder().getBuilderList();
      }
      /**
       * Hands props_ and its ownership flag to a new RepeatedFieldBuilder, which copies the list
       * before changing it if it is not owned.
       */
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
          // From here on props_ must not be read; every props method checks propsBuilder_ first.
          props_ = null;
        }
        return propsBuilder_;
      }

      // optional string start_id = 6;
      private Object startId_ = "";
      public boolean hasStartId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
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
      public Builder setStartId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        startId_ = value;
        onChanged();
        return this;
      }
      public ByteString
          getStartIdBytes() {
        Object ref = startId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          startId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setStartIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        startId_ = value;
        onChanged();
        return this;
      }
      public Builder clearStartId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        startId_ = getDefaultInstance().getStartId();
        onChanged();
        return this;
      }

      // optional string widget_id = 7;
      private Object widgetId_ = "";
      public boolean hasWidgetId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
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
      public Builder setWidgetId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        widgetId_ = value;
        onChanged();
        return this;
      }
      public ByteString
          getWidgetIdBytes() {
        Object ref = widgetId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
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
  bitField0_ |= 0x00000040;
        widgetId_ = value;
        onChanged();
        return this;
      }
      public Builder clearWidgetId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        widgetId_ = getDefaultInstance().getWidgetId();
        onChanged();
        return this;
      }

      // optional string result = 8;
      private Object result_ = "";
      public boolean hasResult() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getResult() {
        Object ref = result_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          result_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setResult(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        result_ = value;
        onChanged();
        return this;
      }
      public ByteString
          getResultBytes() {
        Object ref = result_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          result_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setResultBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        result_ = value;
        onChanged();
        return this;
      }
      public Builder clearResult() {
        bitField0_ = (bitField0_ & ~0x00000080);
        result_ = getDefaultInstance().getResult();
        onChanged();
        return this;
      }

      // optional string hardware_type = 9;
      private Object hardwareType_ = "";
      public boolean hasHardwareType() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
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
      public Builder setHardwareType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        hardwareType_ = value;
        onChanged();
        return this;
      }
      public ByteString
          getHardwareTypeBytes() {
        Object ref = hardwareType_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          hardwareType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setHardwareTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        hardwareType_ = value;
        onChanged();
        return this;
      }
      public Builder clearHardwareType() {
        bitField0_ = (bitField0_ & ~0x00000100);
        hardwareType_ = getDefaultInstance().getHardwareType();
        onChanged();
        return this;
      }
    }

    static {
      // The default instance has no presence bits set, so its isInitialized is false, since the
      // required fields are missing.
      defaultInstance = new EventRequest(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Assigned by the assigner in the static block below, when the file descriptor is built.
   */
  private static Descriptors.Descriptor
    internal_static_msg_EventRequest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_msg_EventRequest_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema for this file, built into a FileDescriptor at class load.
    String[] descriptorData = {
      "\n\022EventRequest.proto\022\003msg\032\017CommonMsg.prot" +
      "o\"\313\001\n\014EventRequest\022\024\n\014current_time\030\001 \002(\004" +
      "\022\016\n\006app_id\030\002 \002(\t\022\020\n\010event_id\030\003 \001(\t\022\017\n\007pu" +
      "sh_id\030\004 \001(\t\022&\n\005props\030\005 \003(\0132\027.msg.CommonM" +
      "sg.Property\022\020\n\010start_id\030\006 \001(\t\022\021\n\twidget_" +
      "id\030\007 \001(\t\022\016\n\006result\030\010 \001(\t\022\025\n\rhardware_ty" +
      "pe\030\t \001(\tB/\n\032com.letv.tracker.msg.protoB\021E" +
      "ventRequestProto"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        // Stores the built root, takes its first message type as EventRequest, and builds the
        // accessor table with names in field-number order; that order has to line up with the
        // schema's fields for reflection access to work.
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_msg_EventRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_msg_EventRequest_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_msg_EventRequest_descriptor,
              new String[] { "CurrentTime", "AppId", "EventId", "PushId", "Props", "StartId", "WidgetId", "Result", "HardwareType", });
          // Returns null because there are no extensions to register.
          return null;
        }
      };
    // The CommonMsgProto descriptor is passed as a dependency because props refers to its Property
    // type.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          CommonMsgProto.getDescriptor(),
        }, assigner);
  }
}
