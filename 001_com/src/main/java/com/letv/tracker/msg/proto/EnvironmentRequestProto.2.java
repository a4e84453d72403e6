package com.letv.tracker.msg.proto;

import java.util.List;

public final class EnvironmentRequestProto {
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_EnvironmentRequest_descriptor;

  
  public static final class EnvironmentRequest extends
      com.google.protobuf.GeneratedMessage
      implements EnvironmentRequestOrBuilder {

    /**
     * Built from a builder, the message takes over the builder's unknown fields instead of
     * starting with none.
     */
    private EnvironmentRequest(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the shared default instance. initFields is never called here, so every field
     * of that instance stays at its Java default.
     */
    private EnvironmentRequest(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * One default instance is created once and shared by all callers of getDefaultInstance.
     */
    private static final EnvironmentRequest defaultInstance = new EnvironmentRequest(true);
    public static EnvironmentRequest getDefaultInstance() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;

    /**
     * Reads tag by tag until the stream ends or an end-group tag appears. Fields may come in any
     * order, and a scalar seen twice keeps its last value.
     */
    private EnvironmentRequest(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults must be in place before the loop, because absent fields are never assigned there
      // and the merge cases read the current value.
      initFields();
      // Marks the repeated fields that have already been given a mutable list.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // Each tag is the field number shifted left by three, ORed with the wire type. For
          // example, 10 is field 1 with type 2 (length-delimited), 16 is field 2 with type 0
          // (varint), and 149 is field 18 (18 * 8 = 144) plus type 5 (fixed 32-bit float).
          switch (tag) {
            // A tag of 0 means the input is exhausted, which ends the message.
            case 0:
              done = true;
              break;
            default: {
              // Fields with numbers this parser does not handle are kept in unknownFields, so they
              // are written back out unchanged. A false result, from an end-group tag, stops
              // parsing.
              if (!parseUnknownField(input, unknownFields,
                                         extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              // String fields are stored as raw bytes in an Object slot and hold a String only
              // when set by initFields; callers must accept either form.
              startId_ = input.readBytes();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              currentTime_ = input.readUInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              startTime_ = input.readUInt64();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              hardwareType_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              productVendor_ = input.readBytes();
              break;
            }
            case 50: {
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              // A message field may appear more than once on the wire. A later occurrence is
              // merged into the earlier value rather than replacing it, so subfields set only in
              // the first copy survive.
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = buildVersion_.toBuilder();
              }
              // This reads the new occurrence on its own; the merge below then lays it over the
              // previous value when one exists.
              buildVersion_ = input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(buildVersion_);
                buildVersion_ = subBuilder.buildPartial();
              }
              // The presence bit is set after the read, so the check above sees only earlier
              // occurrences of this field.
              bitField0_ |= 0x00000020;
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              productModel_ = input.readBytes();
              break;
            }
            case 66: {
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = hardwareVersion_.toBuilder();
              }
              hardwareVersion_ = input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(hardwareVersion_);
                hardwareVersion_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            case 74: {
              bitField0_ |= 0x00000100;
              macAddress_ = input.readBytes();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000200;
              osType_ = input.readBytes();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              isRoot_ = input.readBool();
              break;
            }
            case 98: {
              bitField0_ |= 0x00000800;
              cpVersion_ = input.readBytes();
              break;
            }
            case 106: {
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              if (((bitField0_ & 0x00001000) == 0x00001000)) {
                subBuilder = osVersion_.toBuilder();
              }
              osVersion_ = input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(osVersion_);
                osVersion_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00001000;
              break;
            }
            case 114: {
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              if (((bitField0_ & 0x00002000) == 0x00002000)) {
                subBuilder = kernelVersion_.toBuilder();
              }
              kernelVersion_ = input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(kernelVersion_);
                kernelVersion_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00002000;
              break;
            }
            case 122: {
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              if (((bitField0_ & 0x00004000) == 0x00004000)) {
                subBuilder = uiVersion_.toBuilder();
              }
              uiVersion_ = input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(uiVersion_);
                uiVersion_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00004000;
              break;
            }
            case 130: {
              bitField0_ |= 0x00008000;
              networkType_ = input.readBytes();
              break;
            }
            case 138: {
              bitField0_ |= 0x00010000;
              ipAddress_ = input.readBytes();
              break;
            }
            case 149: {
              bitField0_ |= 0x00020000;
              bandWidth_ = input.readFloat();
              break;
            }
            case 154: {
              bitField0_ |= 0x00040000;
              location_ = input.readBytes();
              break;
            }
            case 160: {
              bitField0_ |= 0x00080000;
              batteryStatus_ = input.readUInt32();
              break;
            }
            case 170: {
              // Repeated fields start as the shared empty list from initFields, so the first
              // element seen gets a fresh ArrayList and this bit records that; later elements of
              // the same field append to it. The bit lives in mutable_bitField0_ and is separate
              // from the presence bits in bitField0_.
              if (!((mutable_bitField0_ & 0x00100000) == 0x00100000)) {
                cards_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard>();
                mutable_bitField0_ |= 0x00100000;
              }
              cards_.add(input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard.PARSER, extensionRegistry));
              break;
            }
            case 178: {
              bitField0_ |= 0x00100000;
              routerUserId_ = input.readBytes();
              break;
            }
            case 184: {
              bitField0_ |= 0x00200000;
              routerFirstActive_ = input.readBool();
              break;
            }
            case 197: {
              bitField0_ |= 0x00400000;
              routerTotalDisk_ = input.readFloat();
              break;
            }
            case 205: {
              bitField0_ |= 0x00800000;
              routerUsedDisk_ = input.readFloat();
              break;
            }
            case 210: {
              if (!((mutable_bitField0_ & 0x02000000) == 0x02000000)) {
                routerUserShare_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary>();
                mutable_bitField0_ |= 0x02000000;
              }
              routerUserShare_.add(input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.PARSER, extensionRegistry));
              break;
            }
            case 218: {
              if (!((mutable_bitField0_ & 0x04000000) == 0x04000000)) {
                routerDeviceList_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary>();
                mutable_bitField0_ |= 0x04000000;
              }
              routerDeviceList_.add(input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.PARSER, extensionRegistry));
              break;
            }
            case 226: {
              bitField0_ |= 0x01000000;
              deviceId_ = input.readBytes();
              break;
            }
            case 234: {
              if (!((mutable_bitField0_ & 0x10000000) == 0x10000000)) {
                props_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property>();
                mutable_bitField0_ |= 0x10000000;
              }
              props_.add(input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partially parsed message travels with the exception, so callers can inspect what was
        // read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are rewrapped so every parse failure reaches callers as an
        // InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The finally block runs on success and on a parse failure alike, so a partial message
        // attached to the exception also exposes its repeated fields as read-only. Only lists that
        // were replaced during this parse are wrapped; untouched ones are still the immutable
        // empty list.
        if (((mutable_bitField0_ & 0x00100000) == 0x00100000)) {
          cards_ = java.util.Collections.unmodifiableList(cards_);
        }
        if (((mutable_bitField0_ & 0x02000000) == 0x02000000)) {
          routerUserShare_ = java.util.Collections.unmodifiableList(routerUserShare_);
        }
        if (((mutable_bitField0_ & 0x04000000) == 0x04000000)) {
          routerDeviceList_ = java.util.Collections.unmodifiableList(routerDeviceList_);
        }
        if (((mutable_bitField0_ & 0x10000000) == 0x10000000)) {
          props_ = java.util.Collections.unmodifiableList(props_);
        }
        // Unknown fields are frozen here, after the loop, so they hold everything skipped, even
        // when parsing stopped early.
        this.unknownFields = unknownFields.build();
        c();
      }
    }
    
    /**
     * One presence bit per singular field, in the order the cases set them: bit 0x1 for startId
     * through 0x01000000 for deviceId. A clear bit means the field kept its initFields default.
     */
    private int bitField0_;

    private Object startId_;

    private long currentTime_;

    private long startTime_;

    private Object hardwareType_;

    private Object productVendor_;

    private com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version buildVersion_;

    private Object productModel_;

    private com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version hardwareVersion_;

    private Object macAddress_;

    private Object osType_;
    
    private boolean isRoot_;

    private Object cpVersion_;

    private com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version osVersion_;

    private com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version kernelVersion_;

    private com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version uiVersion_;

    private Object networkType_;
    
    private Object ipAddress_;
    
    private float bandWidth_;

    private Object location_;

    private int batteryStatus_;
    
    private List<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard> cards_;

    private Object routerUserId_;

    private boolean routerFirstActive_;

    private float routerTotalDisk_;
    
    private float routerUsedDisk_;

    private List<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary> routerUserShare_;
    
    private List<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary> routerDeviceList_;
    
    private Object deviceId_;
    
    private List<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property> props_;

    /**
     * Strings default to empty, numbers to zero, booleans to false, messages to their default
     * instance and repeated fields to an immutable empty list. No field is ever null after this
     * runs.
     */
    private void initFields() {
      startId_ = "";
      currentTime_ = 0L;
      startTime_ = 0L;
      hardwareType_ = "";
      productVendor_ = "";
      buildVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      productModel_ = "";
      hardwareVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      macAddress_ = "";
      osType_ = "";
      isRoot_ = false;
      cpVersion_ = "";
      osVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      kernelVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      uiVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      networkType_ = "";
      ipAddress_ = "";
      bandWidth_ = 0F;
      location_ = "";
      batteryStatus_ = 0;
      cards_ = java.util.Collections.emptyList();
      routerUserId_ = "";
      routerFirstActive_ = false;
      routerTotalDisk_ = 0F;
      routerUsedDisk_ = 0F;
      routerUserShare_ = java.util.Collections.emptyList();
      routerDeviceList_ = java.util.Collections.emptyList();
      deviceId_ = "";
      props_ = java.util.Collections.emptyList();
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
    }

    /**
     * Each parse runs the stream constructor, producing a new message.
     */
    public static com.google.protobuf.Parser<EnvironmentRequest> PARSER =
       
        new com.google.protobuf.AbstractParser<EnvironmentRequest>() {
      public EnvironmentRequest parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new EnvironmentRequest(input, extensionRegistry);
      }
    };

    public static EnvironmentRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EnvironmentRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EnvironmentRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EnvironmentRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EnvironmentRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static EnvironmentRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a length prefix first, so several messages can be read from one stream one after
     * another.
     */
    public static EnvironmentRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static EnvironmentRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
   }

}
