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
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container for the EnvironmentRequest message, its Builder and its read-only view interface.
 */
public final class EnvironmentRequestProto {
  private static Descriptors.FileDescriptor descriptor;
  private static Descriptors.Descriptor internal_static_msg_EnvironmentRequest_descriptor;

	/**
	 * Static, shared by every message and builder, and used through
	 * internalGetFieldAccessorTable().
	 */
	private static GeneratedMessage.FieldAccessorTable internal_static_msg_EnvironmentRequest_fieldAccessorTable;

  static {
    // Serialized descriptor of EnvironmentRequest.proto, split into chunks.
    String[] descriptorData = {"\n\u0018EnvironmentRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"\u00e5\u0006\n\u0012EnvironmentRequest\u0012\u0010\n\bstart_id\u0018\u0001 \u0002(\t\u0012\u0014\n\fcurrent_time\u0018\u0002 \u0002(\u0004\u0012\u0012\n\nstart_time\u0018\u0003 \u0001(\u0004\u0012\u0015\n\rhardware_type\u0018\u0004 \u0001(\t\u0012\u0016\n\u000eproduct_vendor\u0018\u0005 \u0001(\t\u0012-\n\rbuild_version\u0018\u0006 \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0015\n\rproduct_model\u0018\u0007 \u0001(\t\u00120\n\u0010hardware_version\u0018\b \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0013\n\u000bmac_address\u0018\t \u0001(\t\u0012\u000f\n\u0007os_type\u0018\n \u0001(\t\u0012\u000f\n\u0007is_root\u0018\u000b \u0001(\b\u0012\u0012\n\ncp_version\u0018\f \u0001(\t\u0012*\n\nos_version\u0018\r \u0001(\u000b2\u0016.msg.",
        "CommonMsg.Version\u0012.\n\u000ekernel_version\u0018\u000e \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012*\n\nui_version\u0018\u000f \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0014\n\fnetwork_type\u0018\u0010 \u0001(\t\u0012\u0012\n\nip_address\u0018\u0011 \u0001(\t\u0012\u0012\n\nband_width\u0018\u0012 \u0001(\u0002\u0012\u0010\n\blocation\u0018\u0013 \u0001(\t\u0012\u0016\n\u000ebattery_status\u0018\u0014 \u0001(\r\u0012%\n\u0005cards\u0018\u0015 \u0003(\u000b2\u0016.msg.CommonMsg.SimCard\u0012\u0016\n\u000erouter_user_id\u0018\u0016 \u0001(\t\u0012\u001b\n\u0013router_first_active\u0018\u0017 \u0001(\b\u0012\u0019\n\u0011router_total_disk\u0018\u0018 \u0001(\u0002\u0012\u0018\n\u0010router_used_disk\u0018\u0019 \u0001(\u0002\u00121\n\u0011router_user_share\u0018\u001a \u0003(\u000b2\u0016.msg.CommonMs",
        "g.Summary\u00122\n\u0012router_device_list\u0018\u001b \u0003(\u000b2\u0016.msg.CommonMsg.Summary\u0012\u0011\n\tdevice_id\u0018\u001c \u0001(\t\u0012&\n\u0005props\u0018\u001d \u0003(\u000b2\u0017.msg.CommonMsg.PropertyB5\n\u001acom.letv.tracker.msg.protoB\u0017EnvironmentRequestProto"};
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      @Override
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
        EnvironmentRequestProto.descriptor = descriptor;
        EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor = EnvironmentRequestProto.getDescriptor()
            .getMessageTypes().get(0);
        EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor,
            new String[]{"StartId", "CurrentTime", "StartTime", "HardwareType", "ProductVendor",
            "BuildVersion", "ProductModel", "HardwareVersion", "MacAddress", "OsType", "IsRoot",
            "CpVersion", "OsVersion", "KernelVersion", "UiVersion", "NetworkType", "IpAddress", "BandWidth",
            "Location", "BatteryStatus", "Cards", "RouterUserId", "RouterFirstActive", "RouterTotalDisk",
            "RouterUsedDisk", "RouterUserShare", "RouterDeviceList", "DeviceId", "Props"});
        return null;
      }
    };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[]{CommonMsgProto.getDescriptor()}, assigner);
  }

  private EnvironmentRequestProto() {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public static final class EnvironmentRequest extends
      GeneratedMessage
      implements EnvironmentRequestOrBuilder {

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

    /**
     * One default instance is created once and shared by all callers of getDefaultInstance.
     */
    private static final EnvironmentRequest defaultInstance = new EnvironmentRequest(true);

    static {
      defaultInstance.initFields();
    }

    private final UnknownFieldSet unknownFields;
    
    /**
     * One presence bit per singular field, in the order the cases set them: bit 0x1 for startId
     * through 0x01000000 for deviceId. A clear bit means the field kept its initFields default.
     */
    private int bitField0_;
    public static final int START_ID_FIELD_NUMBER = 1;
		// optional string startId = 1;
		private Object startId_;
    public static final int CURRENT_TIME_FIELD_NUMBER = 2;

		// optional uint64 currentTime = 2;
		private long currentTime_;
    public static final int START_TIME_FIELD_NUMBER = 3;

		// optional uint64 startTime = 3;
		private long startTime_;
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 4;

		// optional string hardwareType = 4;
		private Object hardwareType_;
    public static final int PRODUCT_VENDOR_FIELD_NUMBER = 5;

		// optional string productVendor = 5;
		private Object productVendor_;
    public static final int BUILD_VERSION_FIELD_NUMBER = 6;

		// optional .msg.Version buildVersion = 6;
		private CommonMsgProto.CommonMsg.Version buildVersion_;
    public static final int PRODUCT_MODEL_FIELD_NUMBER = 7;

		// optional string productModel = 7;
		private Object productModel_;
    public static final int HARDWARE_VERSION_FIELD_NUMBER = 8;

		// optional .msg.Version hardwareVersion = 8;
		private CommonMsgProto.CommonMsg.Version hardwareVersion_;
    public static final int MAC_ADDRESS_FIELD_NUMBER = 9;

		// optional string macAddress = 9;
		private Object macAddress_;
    public static final int OS_TYPE_FIELD_NUMBER = 10;

		// optional string osType = 10;
		private Object osType_;
    public static final int IS_ROOT_FIELD_NUMBER = 11;

		// optional bool isRoot = 11;
		private boolean isRoot_;
    public static final int CP_VERSION_FIELD_NUMBER = 12;

		// optional string cpVersion = 12;
		private Object cpVersion_;
    public static final int OS_VERSION_FIELD_NUMBER = 13;

		// optional .msg.Version osVersion = 13;
		private CommonMsgProto.CommonMsg.Version osVersion_;
    public static final int KERNEL_VERSION_FIELD_NUMBER = 14;

		// optional .msg.Version kernelVersion = 14;
		private CommonMsgProto.CommonMsg.Version kernelVersion_;
    public static final int UI_VERSION_FIELD_NUMBER = 15;

		// optional .msg.Version uiVersion = 15;
		private CommonMsgProto.CommonMsg.Version uiVersion_;
    public static final int NETWORK_TYPE_FIELD_NUMBER = 16;

		// optional string networkType = 16;
		private Object networkType_;
    public static final int IP_ADDRESS_FIELD_NUMBER = 17;

		// optional string ipAddress = 17;
		private Object ipAddress_;
    public static final int BAND_WIDTH_FIELD_NUMBER = 18;

		// optional float bandWidth = 18;
		private float bandWidth_;
    public static final int LOCATION_FIELD_NUMBER = 19;

		// optional string location = 19;
		private Object location_;
    public static final int BATTERY_STATUS_FIELD_NUMBER = 20;

		// optional uint32 batteryStatus = 20;
		private int batteryStatus_;
    public static final int CARDS_FIELD_NUMBER = 21;

		// repeated .msg.SimCard cards = 21;
		private List<CommonMsgProto.CommonMsg.SimCard> cards_;
    public static final int ROUTER_USER_ID_FIELD_NUMBER = 22;

		// optional string routerUserId = 22;
		private Object routerUserId_;
    public static final int ROUTER_FIRST_ACTIVE_FIELD_NUMBER = 23;

		// optional bool routerFirstActive = 23;
		private boolean routerFirstActive_;
    public static final int ROUTER_TOTAL_DISK_FIELD_NUMBER = 24;

		// optional float routerTotalDisk = 24;
		private float routerTotalDisk_;
    public static final int ROUTER_USED_DISK_FIELD_NUMBER = 25;

		// optional float routerUsedDisk = 25;
		private float routerUsedDisk_;
    public static final int ROUTER_USER_SHARE_FIELD_NUMBER = 26;

		// repeated .msg.Summary routerUserShare = 26;
		private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;
    public static final int ROUTER_DEVICE_LIST_FIELD_NUMBER = 27;

		// repeated .msg.Summary routerDeviceList = 27;
		private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;
    public static final int DEVICE_ID_FIELD_NUMBER = 28;

		// optional string deviceId = 28;
		private Object deviceId_;
    public static final int PROPS_FIELD_NUMBER = 29;

		// repeated .msg.Property props = 29;
		private List<CommonMsgProto.CommonMsg.Property> props_;
    private byte memoizedIsInitialized = -1;

		/**
		 * A value of -1 means the size has not been computed yet. Any non-negative value is the
		 * cached result, so the message must not change after the first call.
		 */
		private int memoizedSerializedSize = -1;

    private static final long serialVersionUID = 0L;

		/**
		 * The builder is tied to a parent builder, so changes made through it are reported upward.
		 */
		@Override
		protected EnvironmentRequest.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
			return new EnvironmentRequest.Builder(parent);
		}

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
    public static EnvironmentRequest getDefaultInstance() {
      return defaultInstance;
    }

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
        makeExtensionsImmutable();
      }
    }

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
		@Override
		public EnvironmentRequest getDefaultInstanceForType() {
			return defaultInstance;
		}

		@Override
		public com.google.protobuf.Parser<EnvironmentRequest> getParserForType() {
			return PARSER;
		}

		@Override
		public boolean hasStartId() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		@Override
		public String getStartId() {
			Object ref = startId_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				startId_ = s;
			}
			return s;
		}

		@Override
		public boolean hasCurrentTime() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		@Override
		public long getCurrentTime() {
			return currentTime_;
		}

		@Override
		public boolean hasStartTime() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		@Override
		public long getStartTime() {
			return startTime_;
		}

		@Override
		public boolean hasHardwareType() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		@Override
		public String getHardwareType() {
			Object ref = hardwareType_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				hardwareType_ = s;
			}
			return s;
		}

		@Override
		public boolean hasProductVendor() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		@Override
		public String getProductVendor() {
			Object ref = productVendor_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				productVendor_ = s;
			}
			return s;
		}

		@Override
		public boolean hasBuildVersion() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		@Override
		public CommonMsgProto.CommonMsg.Version getBuildVersion() {
			return buildVersion_;
		}

		@Override
		public CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder() {
			return buildVersion_;
		}

		@Override
		public boolean hasProductModel() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		@Override
		public String getProductModel() {
			Object ref = productModel_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				productModel_ = s;
			}
			return s;
		}

		@Override
		public boolean hasHardwareVersion() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		@Override
		public CommonMsgProto.CommonMsg.Version getHardwareVersion() {
			return hardwareVersion_;
		}

		@Override
		public CommonMsgProto.CommonMsg.VersionOrBuilder getHardwareVersionOrBuilder() {
			return hardwareVersion_;
		}

		@Override
		public boolean hasMacAddress() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}

		@Override
		public String getMacAddress() {
			Object ref = macAddress_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				macAddress_ = s;
			}
			return s;
		}

		@Override
		public boolean hasOsType() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}

		@Override
		public String getOsType() {
			Object ref = osType_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				osType_ = s;
			}
			return s;
		}

		@Override
		public boolean hasIsRoot() {
			return ((bitField0_ & 0x00000400) == 0x00000400);
		}

		@Override
		public boolean getIsRoot() {
			return isRoot_;
		}

		@Override
		public boolean hasCpVersion() {
			return ((bitField0_ & 0x00000800) == 0x00000800);
		}

		@Override
		public String getCpVersion() {
			Object ref = cpVersion_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				cpVersion_ = s;
			}
			return s;
		}

		@Override
		public boolean hasOsVersion() {
			return ((bitField0_ & 0x00001000) == 0x00001000);
		}

		@Override
		public CommonMsgProto.CommonMsg.Version getOsVersion() {
			return osVersion_;
		}

		@Override
		public CommonMsgProto.CommonMsg.VersionOrBuilder getOsVersionOrBuilder() {
			return osVersion_;
		}

		@Override
		public boolean hasKernelVersion() {
			return ((bitField0_ & 0x00002000) == 0x00002000);
		}

		@Override
		public CommonMsgProto.CommonMsg.Version getKernelVersion() {
			return kernelVersion_;
		}

		@Override
		public CommonMsgProto.CommonMsg.VersionOrBuilder getKernelVersionOrBuilder() {
			return kernelVersion_;
		}

		@Override
		public boolean hasUiVersion() {
			return ((bitField0_ & 0x00004000) == 0x00004000);
		}

		@Override
		public CommonMsgProto.CommonMsg.Version getUiVersion() {
			return uiVersion_;
		}

		@Override
		public CommonMsgProto.CommonMsg.VersionOrBuilder getUiVersionOrBuilder() {
			return uiVersion_;
		}

		@Override
		public boolean hasNetworkType() {
			return ((bitField0_ & 0x00008000) == 0x00008000);
		}

		@Override
		public String getNetworkType() {
			Object ref = networkType_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				networkType_ = s;
			}
			return s;
		}

		@Override
		public boolean hasIpAddress() {
			return ((bitField0_ & 0x00010000) == 0x00010000);
		}

		@Override
		public String getIpAddress() {
			Object ref = ipAddress_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				ipAddress_ = s;
			}
			return s;
		}

		@Override
		public boolean hasBandWidth() {
			return ((bitField0_ & 0x00020000) == 0x00020000);
		}

		@Override
		public float getBandWidth() {
			return bandWidth_;
		}

		@Override
		public boolean hasLocation() {
			return ((bitField0_ & 0x00040000) == 0x00040000);
		}

		@Override
		public String getLocation() {
			Object ref = location_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				location_ = s;
			}
			return s;
		}

		@Override
		public boolean hasBatteryStatus() {
			return ((bitField0_ & 0x00080000) == 0x00080000);
		}

		@Override
		public int getBatteryStatus() {
			return batteryStatus_;
		}

		@Override
		public List<CommonMsgProto.CommonMsg.SimCard> getCardsList() {
			return cards_;
		}

		@Override
		public List<? extends CommonMsgProto.CommonMsg.SimCardOrBuilder> getCardsOrBuilderList() {
			return cards_;
		}

		@Override
		public int getCardsCount() {
			return cards_.size();
		}

		@Override
		public CommonMsgProto.CommonMsg.SimCard getCards(int index) {
			return cards_.get(index);
		}

		@Override
		public CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(int index) {
			return cards_.get(index);
		}

		@Override
		public boolean hasRouterUserId() {
			return ((bitField0_ & 0x00100000) == 0x00100000);
		}

		@Override
		public String getRouterUserId() {
			Object ref = routerUserId_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				routerUserId_ = s;
			}
			return s;
		}

		@Override
		public boolean hasRouterFirstActive() {
			return ((bitField0_ & 0x00200000) == 0x00200000);
		}

		@Override
		public boolean getRouterFirstActive() {
			return routerFirstActive_;
		}

		@Override
		public boolean hasRouterTotalDisk() {
			return ((bitField0_ & 0x00400000) == 0x00400000);
		}

		@Override
		public float getRouterTotalDisk() {
			return routerTotalDisk_;
		}

		@Override
		public boolean hasRouterUsedDisk() {
			return ((bitField0_ & 0x00800000) == 0x00800000);
		}

		@Override
		public float getRouterUsedDisk() {
			return routerUsedDisk_;
		}

		@Override
		public List<CommonMsgProto.CommonMsg.Summary> getRouterUserShareList() {
			return routerUserShare_;
		}

		@Override
		public List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterUserShareOrBuilderList() {
			return routerUserShare_;
		}

		@Override
		public int getRouterUserShareCount() {
			return routerUserShare_.size();
		}

		@Override
		public CommonMsgProto.CommonMsg.Summary getRouterUserShare(int index) {
			return routerUserShare_.get(index);
		}

		@Override
		public CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterUserShareOrBuilder(int index) {
			return routerUserShare_.get(index);
		}

		@Override
		public List<CommonMsgProto.CommonMsg.Summary> getRouterDeviceListList() {
			return routerDeviceList_;
		}

		@Override
		public List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterDeviceListOrBuilderList() {
			return routerDeviceList_;
		}

		@Override
		public int getRouterDeviceListCount() {
			return routerDeviceList_.size();
		}

		@Override
		public CommonMsgProto.CommonMsg.Summary getRouterDeviceList(int index) {
			return routerDeviceList_.get(index);
		}

		@Override
		public CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterDeviceListOrBuilder(int index) {
			return routerDeviceList_.get(index);
		}

		@Override
		public boolean hasDeviceId() {
			return ((bitField0_ & 0x01000000) == 0x01000000);
		}

		@Override
		public String getDeviceId() {
			Object ref = deviceId_;
			if (ref instanceof String) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				deviceId_ = s;
			}
			return s;
		}

		@Override
		public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
			return props_;
		}

		@Override
		public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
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
		public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
			return props_.get(index);
		}


		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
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

      // optional float band_width = 4;
      private float bandWidth_ ;

      // optional int32 battery_status = 6;
      private int batteryStatus_ ;

         /**
          * Presence bits, one per field: 0x1 startId, 0x2 currentTime, 0x4 startTime, 0x8
          * hardwareType, 0x10 productVendor, 0x20 buildVersion, 0x40 productModel, 0x80
          * hardwareVersion, 0x100 macAddress, 0x200 osType, 0x400 isRoot, 0x800 cpVersion, 0x1000
          * osVersion, 0x2000 kernelVersion. A field's value and its bit must always change
          * together, or has-checks will disagree with the stored value.
          */
         private int bitField0_;

         /**
          * Stays null until getBuildVersionBuilder() is first called. Once it exists, it holds the
          * current value and buildVersion_ is no longer read. The same rule applies to the other
          * three Version field builders.
          */
         private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> buildVersionBuilder_;

      /**
       * Stays null until getCardsFieldBuilder() creates it. After that, cards_ is no longer read
       * by these methods.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> cardsBuilder_;
			private long currentTime_;
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> hardwareVersionBuilder_;
			private boolean isRoot_;
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> kernelVersionBuilder_;
			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> osVersionBuilder_;
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerDeviceListBuilder_;

      // optional bool router_first_active = 9;
      private boolean routerFirstActive_ ;

      // optional float router_total_disk = 10;
      private float routerTotalDisk_ ;

      // optional float router_used_disk = 11;
      private float routerUsedDisk_ ;

      /**
       * Stays null until a field builder is created. From then on, the list is served through it.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;
			private long startTime_;
      /**
       * Stays null until getUiVersionFieldBuilder() creates it. From then on, every uiVersion read
       * and write goes through it instead of uiVersion_.
       */
      private com.google.protobuf.SingleFieldBuilder<
          CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> uiVersionBuilder_;
			/**
			 * String fields start as the empty string, and message fields start as their default
			 * instances. A getter on a fresh builder therefore never returns null.
			 */
			private Object startId_ = "";
			private Object hardwareType_ = "";
			private Object productVendor_ = "";

         /**
          * Message fields start at the shared default instance rather than null, so getters never
          * return null.
          */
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

      // optional .CommonMsg.Version ui_version = 1;
      private CommonMsgProto.CommonMsg.Version uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

      // optional string network_type = 2;
      private Object networkType_ = "";

      // optional string ip_address = 3;
      private Object ipAddress_ = "";

      // optional string location = 5;
      private Object location_ = "";
			/**
			 * Each list begins as the shared immutable empty list. The ownership bit for that list
			 * stays clear until the builder makes its own copy.
			 */
			private List<CommonMsgProto.CommonMsg.SimCard> cards_ = Collections.emptyList();

      // optional string router_user_id = 8;
      private Object routerUserId_ = "";

      // repeated .CommonMsg.Summary router_user_share = 12;
      private java.util.List<CommonMsgProto.CommonMsg.Summary> routerUserShare_ =
        java.util.Collections.emptyList();
			private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_ = Collections.emptyList();
			/**
			 * Holds either a String or a UTF-8 ByteString. The two getters convert between them on
			 * demand and keep the converted form, so the field's type can change on a read.
			 */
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
            
            @Override
        	public EnvironmentRequest  buildPartial()  {        
				 // Builds without the required-field check; build() adds that check. Singular
				 // values are copied whether or not their presence bit is set, and only the
				 // presence bits decide what hasX reports on the result.
				 EnvironmentRequest result = new EnvironmentRequest(this);
				 // The builder's bits are read once into a local, because the repeated-field
				 // branches below clear ownership bits on this.bitField0_ while the presence bits
				 // are still being translated.
				 int from_bitField0_ = this.bitField0_;        		 
 				int to_bitField0_ = 0;
 				if(((from_bitField0_ & 0x00000001) == 0x00000001)){to_bitField0_ |=0x00000001;
				}
 				result.startId_ = this.startId_;
 				if(((from_bitField0_&0x00000002)==0x00000002)){ to_bitField0_|= 0x00000002;
				}
 				result.currentTime_ = this.currentTime_; 				
 				if(((from_bitField0_&0x00000004)==0x00000004)){ to_bitField0_|= 0x00000004;
				}
 				result.startTime_ = this.startTime_; 				
 				if(((from_bitField0_&0x00000008)==0x00000008)){ to_bitField0_|= 0x00000008;
				}
 				result.hardwareType_ = this.hardwareType_; 				
 				if(((from_bitField0_&0x00000010)==0x00000010)){ to_bitField0_|= 0x00000010;
				}
 				result.productVendor_ = this.productVendor_; 				
 				if(((from_bitField0_&0x00000020)==0x00000020)){ to_bitField0_|= 0x00000020;
				}
 				// When a nested builder exists, it holds the current value and the plain field is
 				// stale, so the value must come from the builder.
 				if(this.buildVersionBuilder_==null){ result.buildVersion_ = this.buildVersion_; 				
				}else{ result.buildVersion_ = this.buildVersionBuilder_.build(); 				
				}
 				if(((from_bitField0_&0x00000040)==0x00000040)){ to_bitField0_|= 0x00000040;
				}
 				result.productModel_ = this.productModel_; 				
 				if(((from_bitField0_&0x00000080)==0x00000080)){ to_bitField0_|= 0x00000080;
				}
 				if(this.hardwareVersionBuilder_==null){ result.hardwareVersion_ = this.hardwareVersion_; 				
				}else{ result.hardwareVersion_ = this.hardwareVersionBuilder_.build(); 				
				}
 				if(((from_bitField0_&0x00000100)==0x00000100)){ to_bitField0_|= 0x00000100;
				}
 				result.macAddress_ = this.macAddress_; 				
 				if(((from_bitField0_&0x00000200)==0x00000200)){ to_bitField0_|= 0x00000200;
				}
 				result.osType_ = this.osType_; 				
 				if(((from_bitField0_&0x00000400)==0x00000400)){ to_bitField0_|= 0x00000400;
				}
 				result.isRoot_ = this.isRoot_; 				
 				if(((from_bitField0_&0x00000800)==0x00000800)){ to_bitField0_|= 0x00000800;
				}
 				result.cpVersion_ = this.cpVersion_; 				
 				if(((from_bitField0_&0x00001000)==0x00001000)){ to_bitField0_|= 0x00001000;
				}
 				if(this.osVersionBuilder_==null){ result.osVersion_ = this.osVersion_; 				
				}else{ result.osVersion_ = this.osVersionBuilder_.build(); 				
				}
 				if(((from_bitField0_&0x00002000)==0x00002000)){ to_bitField0_|= 0x00002000;
				}
 				if(this.kernelVersionBuilder_==null){ result.kernelVersion_ = this.kernelVersion_; 				
				}else{ result.kernelVersion_ = this.kernelVersionBuilder_.build(); 				
				}
 				if(((from_bitField0_&0x00004000)==0x00004000)){ to_bitField0_|= 0x00004000;
				}
 				if(this.uiVersionBuilder_==null){ result.uiVersion_ = this.uiVersion_; 				
				}else{ result.uiVersion_ = this.uiVersionBuilder_.build(); 				
				}
 				if(((from_bitField0_&0x00008000)==0x00008000)){ to_bitField0_|= 0x00008000;
				}
 				result.networkType_ = this.networkType_; 				
 				if(((from_bitField0_&0x00010000)==0x00010000)){ to_bitField0_|= 0x00010000;
				}
 				result.ipAddress_ = this.ipAddress_; 				
 				if(((from_bitField0_&0x00020000)==0x00020000)){ to_bitField0_|= 0x00020000;
				}
 				result.bandWidth_ = this.bandWidth_; 				
 				if(((from_bitField0_&0x00040000)==0x00040000)){ to_bitField0_|= 0x00040000;
				}
 				result.location_ = this.location_; 				
 				if(((from_bitField0_&0x00080000)==0x00080000)){ to_bitField0_|= 0x00080000;
				}
 				result.batteryStatus_ = this.batteryStatus_; 				
				// The cards bit (0x00100000) means "the builder owns a private ArrayList", not
				// "field present". Before sharing the list with the result, it is wrapped
				// unmodifiable and the bit is cleared. Any later edit through ensureCardsIsMutable
				// then copies it first, so the built message never changes under its holder.
				if(this.cardsBuilder_==null){				
					if(((bitField0_&0x00100000)==0x00100000)){				
						this.cards_=Collections.unmodifiableList(this.cards_);
						bitField0_=bitField0_&~0x00100000;
					}
 				result.cards_=this.cards_;
				}else{				
					result.cards_=this.cardsBuilder_.build();				
				}
 				// Bit positions change here: the builder keeps a mutability bit for each repeated
 				// field (cards at 0x00100000), but the message has presence bits only for singular
 				// fields. From routerUserId on, each builder bit maps one position lower, e.g.
 				// builder 0x00200000 becomes message 0x00100000.
 				if(((from_bitField0_&0x00200000)==0x00200000)){ to_bitField0_|= 0x00100000;
				}
 				result.routerUserId_ = this.routerUserId_; 				
 				if(((from_bitField0_&0x00400000)==0x00400000)){ to_bitField0_|= 0x00200000;
				}
 				result.routerFirstActive_ = this.routerFirstActive_; 				
 				if(((from_bitField0_&0x00800000)==0x00800000)){ to_bitField0_|= 0x00400000;
				}
 				result.routerTotalDisk_ = this.routerTotalDisk_; 				
 				if(((from_bitField0_&0x01000000)==0x01000000)){ to_bitField0_|= 0x00800000;
				}
 				result.routerUsedDisk_ = this.routerUsedDisk_; 				
				// Same hand-off as for cards: freeze the list, clear the ownership bit 0x02000000,
				// and share the frozen list with the result.
				if(this.routerUserShareBuilder_==null){				
					if(((bitField0_&0x02000000)==0x02000000)){				
						this.routerUserShare_=Collections.unmodifiableList(this.routerUserShare_);
						bitField0_=bitField0_&~0x02000000;
					}
 				result.routerUserShare_=this.routerUserShare_;
				}else{				
					result.routerUserShare_=this.routerUserShareBuilder_.build();				
				}
				// Same hand-off for routerDeviceList, using ownership bit 0x04000000.
				if(this.routerDeviceListBuilder_==null){				
					if(((bitField0_&0x04000000)==0x04000000)){				
						this.routerDeviceList_=Collections.unmodifiableList(this.routerDeviceList_);
						bitField0_=bitField0_&~0x04000000;
					}
 				result.routerDeviceList_=this.routerDeviceList_;
				}else{				
					result.routerDeviceList_=this.routerDeviceListBuilder_.build();				
				}
 				// deviceId comes after three repeated fields (cards, routerUserShare,
 				// routerDeviceList), but only cards lies below it in the builder bits, so builder
 				// 0x08000000 maps down by one bit to message 0x01000000. A new field must follow
 				// the same mapping, or hasX on the built message will read the wrong bit.
 				if(((from_bitField0_&0x08000000)==0x08000000)){ to_bitField0_|= 0x01000000;
				}
 				result.deviceId_ = this.deviceId_; 				
				// Same hand-off for props, using ownership bit 0x10000000.
				if(this.propsBuilder_==null){				
					if(((bitField0_&0x10000000)==0x10000000)){				
						this.props_=Collections.unmodifiableList(this.props_);
						bitField0_=bitField0_&~0x10000000;
					}
 				result.props_=this.props_;
				}else{				
					result.props_=this.propsBuilder_.build();				
				}					
					
 				// The result gets only the translated presence bits. Builder ownership bits never
 				// reach the message.
 				result.bitField0_= to_bitField0_; 				
 				 // Called after the result is made, so the builder stops sending change notices
 				 // for the finished build.
 				 onBuilt();        	
 				return result;         
			}

			/**
			 * Merges field by field into an existing non-default buildVersion. If the field is
			 * unset or still the shared default instance, it just takes value, because merging
			 * into the default gives the same result. The presence bit is set on both paths.
			 */
			public EnvironmentRequest.Builder mergeBuildVersion(CommonMsgProto.CommonMsg.Version value) {
				if (buildVersionBuilder_ == null) {
					if (((bitField0_ & 0x00000020) == 0x00000020)
							&& buildVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
						buildVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(buildVersion_)
								.mergeFrom(value).buildPartial();
					} else {
						buildVersion_ = value;
					}
					onChanged();
				} else {
					buildVersionBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			/**
			 * Same merge rules as mergeBuildVersion, using presence bit 0x00000080.
			 */
			public EnvironmentRequest.Builder mergeHardwareVersion(CommonMsgProto.CommonMsg.Version value) {
				if (hardwareVersionBuilder_ == null) {
					if (((bitField0_ & 0x00000080) == 0x00000080)
							&& hardwareVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
						hardwareVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(hardwareVersion_)
								.mergeFrom(value).buildPartial();
					} else {
						hardwareVersion_ = value;
					}
					onChanged();
				} else {
					hardwareVersionBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000080;
				return this;
			}

			/**
			 * Same merge rules as mergeBuildVersion, using presence bit 0x00001000.
			 */
			public EnvironmentRequest.Builder mergeOsVersion(CommonMsgProto.CommonMsg.Version value) {
				if (osVersionBuilder_ == null) {
					if (((bitField0_ & 0x00001000) == 0x00001000)
							&& osVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
						osVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(osVersion_)
								.mergeFrom(value).buildPartial();
					} else {
						osVersion_ = value;
					}
					onChanged();
				} else {
					osVersionBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00001000;
				return this;
			}

			/**
			 * Same merge rules as mergeBuildVersion, using presence bit 0x00002000.
			 */
			public EnvironmentRequest.Builder mergeKernelVersion(CommonMsgProto.CommonMsg.Version value) {
				if (kernelVersionBuilder_ == null) {
					if (((bitField0_ & 0x00002000) == 0x00002000)
							&& kernelVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
						kernelVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(kernelVersion_)
								.mergeFrom(value).buildPartial();
					} else {
						kernelVersion_ = value;
					}
					onChanged();
				} else {
					kernelVersionBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00002000;
				return this;
			}

			/**
			 * Same merge rules as mergeBuildVersion, using presence bit 0x00004000.
			 */
			public EnvironmentRequest.Builder mergeUiVersion(CommonMsgProto.CommonMsg.Version value) {
				if (uiVersionBuilder_ == null) {
					if (((bitField0_ & 0x00004000) == 0x00004000)
							&& uiVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
						uiVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(uiVersion_)
								.mergeFrom(value).buildPartial();
					} else {
						uiVersion_ = value;
					}
					onChanged();
				} else {
					uiVersionBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00004000;
				return this;
			}

			/**
			 * Copy-on-write: while the bit is clear, cards_ may be the shared empty list or a list
			 * already handed to a built message, so it is copied into a fresh ArrayList before any
			 * change. Callers must call this before every in-place edit.
			 */
			private void ensureCardsIsMutable() {
				if (!((bitField0_ & 0x00100000) == 0x00100000)) {
					cards_ = new ArrayList<>(cards_);
					bitField0_ |= 0x00100000;
				}
			}

			/**
			 * Copy-on-write for routerUserShare_, tied to ownership bit 0x02000000.
			 */
			private void ensureRouterUserShareIsMutable() {
				if (!((bitField0_ & 0x02000000) == 0x02000000)) {
					routerUserShare_ = new ArrayList<>(routerUserShare_);
					bitField0_ |= 0x02000000;
				}
			}

			/**
			 * Copy-on-write for routerDeviceList_, tied to ownership bit 0x04000000.
			 */
			private void ensureRouterDeviceListIsMutable() {
				if (!((bitField0_ & 0x04000000) == 0x04000000)) {
					routerDeviceList_ = new ArrayList<>(routerDeviceList_);
					bitField0_ |= 0x04000000;
				}
			}

			/**
			 * Copy-on-write for props_, tied to ownership bit 0x10000000.
			 */
			private void ensurePropsIsMutable() {
				if (!((bitField0_ & 0x10000000) == 0x10000000)) {
					props_ = new ArrayList<>(props_);
					bitField0_ |= 0x10000000;
				}
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
			}

			@Override
			public EnvironmentRequest getDefaultInstanceForType() {
				return EnvironmentRequest.getDefaultInstance();
			}

			@Override
			public EnvironmentRequest build() {
				// Unlike buildPartial, this refuses to return a message that is missing startId or
				// currentTime, or that has an incomplete nested element.
				EnvironmentRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public EnvironmentRequest.Builder mergeFrom(Message other) {
				// A message of the same type takes the typed field-by-field merge. Any other
				// message type falls back to the generic descriptor-based merge.
				if (other instanceof EnvironmentRequest) {
					return mergeFrom((EnvironmentRequest) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

				/**
				 * startId and currentTime are the only required scalars. Each element of every
				 * repeated message field must also be initialized. Empty lists pass.
				 */
				@Override
				public final boolean isInitialized() {
				    if (!hasStartId()) {

				        return false;
				    }
				    if (!hasCurrentTime()) {

				        return false;
				    }			    
				    						
		 			// The counts and getters read from the nested builder when there is one, so
		 			// pending edits in a builder are checked too.
		 			for (int i = 0; i < getCardsCount(); i++) {
						if (!getCards(i).isInitialized()) {

							return false;
						}
					}

		 			for (int i = 0; i < getRouterUserShareCount(); i++) {
						if (!getRouterUserShare(i).isInitialized()) {

							return false;
						}
					}
		 			for (int i = 0; i < getRouterDeviceListCount(); i++) {
						if (!getRouterDeviceList(i).isInitialized()) {

							return false;
						}
					}

		 			for (int i = 0; i < getPropsCount(); i++) {
						if (!getProps(i).isInitialized()) {

							return false;
						}
					}			    
				 	    return true;            
				    }
				  @Override
				  public boolean hasStartId(){                                     
					return ((bitField0_&0x00000001)==0x00000001);                 
					}
				  @Override
				  public boolean hasCurrentTime(){                                     
					return ((bitField0_&0x00000002)==0x00000002);                 
					}
		 			//repeated  
				@Override
				public int getCardsCount(){                                     
					if(cardsBuilder_==null){ 
					return cards_.size();                                          
					}else{                                                         
					return cardsBuilder_.getCount();                               
					}                                                              
				}                                                                  
				
		 			 //repeated  
				@Override
				public CommonMsgProto.CommonMsg.SimCard getCards(int index){                                    
					if(cardsBuilder_==null){                                       
					return cards_.get(index);                                      
					}else{                                                         
					return cardsBuilder_.getMessage(index);                        
					}                                                              
				}			
				
		 			//repeated  
				@Override
				public int getRouterUserShareCount(){                                     
					if(routerUserShareBuilder_==null){ 
					return routerUserShare_.size();                                          
					}else{                                                         
					return routerUserShareBuilder_.getCount();                               
					}                                                              
				}                                                                  
				
		 			 //repeated  
				@Override
				public CommonMsgProto.CommonMsg.Summary getRouterUserShare(int index){                                    
					if(routerUserShareBuilder_==null){                                       
					return routerUserShare_.get(index);                                      
					}else{                                                         
					return routerUserShareBuilder_.getMessage(index);                        
					}                                                              
				}			
				
		 			//repeated  
				@Override
				public int getRouterDeviceListCount(){                                     
					if(routerDeviceListBuilder_==null){ 
					return routerDeviceList_.size();                                          
					}else{                                                         
					return routerDeviceListBuilder_.getCount();                               
					}                                                              
				}                                                                  
				
		 			 //repeated  
				@Override
				public CommonMsgProto.CommonMsg.Summary getRouterDeviceList(int index){                                    
					if(routerDeviceListBuilder_==null){                                       
					return routerDeviceList_.get(index);                                      
					}else{                                                         
					return routerDeviceListBuilder_.getMessage(index);                        
					}                                                              
				}			
				
		 			//repeated  
				@Override
				public int getPropsCount(){                                     
					if(propsBuilder_==null){ 
					return props_.size();                                          
					}else{                                                         
					return propsBuilder_.getCount();                               
					}                                                              
				}                                                                  
				
		 			 //repeated  
				@Override
				public CommonMsgProto.CommonMsg.Property getProps(int index){                                    
					if(propsBuilder_==null){                                       
					return props_.get(index);                                      
					}else{                                                         
					return propsBuilder_.getMessage(index);                        
					}                                                              
				}			


					/**
					 * The fields parsed before a failure are still merged into this builder from
					 * the unfinished message, and then the exception is thrown again. A caller
					 * that catches it therefore sees a partly updated builder.
					 */
					@Override                           
					public  EnvironmentRequest.Builder mergeFrom(final  com.google.protobuf.CodedInputStream  input, final  ExtensionRegistryLite  extensionRegistry)          
					throws  IOException   {                  
						EnvironmentRequest parsedMessage = null;                                     
						try                                                  
						{                                                    
							parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);                     
						}                                                    
						catch ( InvalidProtocolBufferException ex)        
						{                                                        
							// May be null when nothing was parsed, and the finally block checks
							// for that.
							parsedMessage = (EnvironmentRequest) ex.getUnfinishedMessage();       
							throw    ex;       
						}                                                    
						finally{                                             
							if (parsedMessage != null)                           
							{                                                
								this.mergeFrom(parsedMessage);                            
							}                                                
						}                                                   
						return  this;                                        
					}                                                        

				@Override
				public String  getStartId() {                                                   
					  // startId_ holds either a String or a ByteString. The first String read
					  // decodes UTF-8 once and caches the String in place of the bytes.
					  Object   ref = startId_;                          
					  if (!(ref  instanceof String)){                                      
					      ByteString   bs= (ByteString)ref;                            
					      String   s = bs.toStringUtf8();                      

					      startId_ = s;                            
					      return   s;                            
					  }else{                            
					    return (String)ref;                            
					  }                
					} 					
					
					public Builder  setStartId(final String  value) {                                                   
				    // Null is rejected because the stored value must be a String or a ByteString.
				    if (value == null){                                         
				     throw   new   NullPointerException();                         
				  }                
				  bitField0_|= 0x00000001;                            
				  startId_ = value;                            
				  onChanged();                            
				  return   this;               
				} 					
				
				@Override
				public ByteString  getStartIdBytes() {                                                   
				  // The reverse cache: a String is encoded to UTF-8 once and kept as a ByteString.
				  // Repeated calls return the same object until the field is set again.
				  Object  ref = startId_;                
				  if (ref  instanceof   String ) {                
				    ByteString   b = 
				        ByteString.copyFromUtf8((String) ref);                
				    startId_ = b;                
				    return   b;                
				  } else  {                
				    return  (ByteString) ref;                
				  }                
				} 						
				
		/**
		 * Bytes are stored as given and not checked for valid UTF-8 here. They are decoded only
		 * when getStartId is called.
		 */
		public Builder  setStartIdBytes(final ByteString  value) {                                                   
		  if (value == null) {                
				      throw   new   NullPointerException();                
				    }                
				    bitField0_ |= 0x00000001;                
				    startId_ = value;                
				    onChanged();                
				    return  this;                
		}

         public Builder clearStartId() {
            // Clearing drops the presence bit and restores the default instance's value. It does
            // not leave the field null, because the string getters cast whatever is stored.
            bitField0_ = (bitField0_ & ~0x00000001);
            startId_ = getDefaultInstance().getStartId();
            onChanged();
            return this;
         }

         @Override
         public long getCurrentTime() {
            return currentTime_;
         }

         public Builder setCurrentTime(long value) {
            bitField0_ |= 0x00000002;
            currentTime_ = value;
            onChanged();
            return this;
         }

         /**
          * Resets to 0L, the proto default for a long, and drops bit 0x2. After this,
          * hasCurrentTime would report false, although getCurrentTime still returns 0.
          */
         public Builder clearCurrentTime() {
            bitField0_ = (bitField0_ & ~0x00000002);
            currentTime_ = 0L;
            onChanged();
            return this;
         }

         @Override
         public boolean hasStartTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
         }

         @Override
         public long getStartTime() {
            return startTime_;
         }

         public Builder setStartTime(long value) {
            bitField0_ |= 0x00000004;
            startTime_ = value;
            onChanged();
            return this;
         }

         public Builder clearStartTime() {
            bitField0_ = (bitField0_ & ~0x00000004);
            startTime_ = 0L;
            onChanged();
            return this;
         }

         @Override
         public boolean hasHardwareType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
         }

         @Override
         public String getHardwareType() {
            // If the field holds bytes, decode them as UTF-8 once and keep the String, so later
            // calls skip decoding. The bytes form is replaced, and getHardwareTypeBytes() will
            // re-encode it if asked.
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

         @Override
         public ByteString
         getHardwareTypeBytes() {
            // This is the reverse of the string getter: encode once and cache the ByteString.
            // Alternating calls to the two getters convert back and forth each time.
            Object ref = hardwareType_;
            if (ref instanceof String) {
               ByteString b =
                     ByteString.copyFromUtf8((String) ref);
               hardwareType_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         public Builder setHardwareType(String value) {
            // Null is rejected up front, so the field only ever holds a String or a ByteString.
            // The getters depend on that when they cast.
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            hardwareType_ = value;
            onChanged();
            return this;
         }

         /**
          * The bytes are stored as given, without UTF-8 validation. Any decoding happens later, in
          * getHardwareType().
          */
         public Builder setHardwareTypeBytes(
               ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            hardwareType_ = value;
            onChanged();
            return this;
         }

         public Builder clearHardwareType() {
            bitField0_ = (bitField0_ & ~0x00000008);
            hardwareType_ = getDefaultInstance()
                  .getHardwareType();
            onChanged();
            return this;
         }

         @Override
         public boolean hasProductVendor() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
         }

         @Override
         public String getProductVendor() {
            Object ref = productVendor_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               productVendor_ = s;
               return s;
            } else {
               return (String) ref;
            }
         }

         @Override
         public ByteString
         getProductVendorBytes() {
            Object ref = productVendor_;
            if (ref instanceof String) {
               ByteString b =
                     ByteString.copyFromUtf8((String) ref);
               productVendor_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         public Builder setProductVendor(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            productVendor_ = value;
            onChanged();
            return this;
         }

         public Builder setProductVendorBytes(
               ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            productVendor_ = value;
            onChanged();
            return this;
         }

         public Builder clearProductVendor() {
            bitField0_ = (bitField0_ & ~0x00000010);
            productVendor_ = getDefaultInstance()
                  .getProductVendor();
            onChanged();
            return this;
         }

         @Override
         public boolean hasBuildVersion() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
         }

         @Override
         public CommonMsgProto.CommonMsg.Version getBuildVersion() {
            // Reads from the field builder when one exists, because after getBuildVersionBuilder()
            // the plain field is stale.
            if (buildVersionBuilder_ == null) {
               return buildVersion_;
            } else {
               return buildVersionBuilder_.getMessage();
            }
         }

         /**
          * The passed builder is built immediately, so changes made to it after this call do not
          * reach this message.
          */
         public Builder setBuildVersion(
               CommonMsgProto.CommonMsg.Version.Builder builderForValue) {
            if (buildVersionBuilder_ == null) {
               buildVersion_ = builderForValue.build();
               onChanged();
            } else {
               buildVersionBuilder_.setMessage(
                     builderForValue.build());
            }
            // The bit is set after the value is stored on either path. onChanged() is called only
            // on the plain path, since the field builder reports its own changes.
            bitField0_ |= 0x00000020;
            return this;
         }

         public Builder setBuildVersion(CommonMsgProto.CommonMsg.Version value) {
            if (buildVersionBuilder_ == null) {
               // This null check covers only the plain-field path. On the builder path the value
               // goes straight to setMessage.
               if (value == null) {
                  throw new NullPointerException();
               }
               buildVersion_ = value;
               onChanged();
            } else {
               buildVersionBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000020;
            return this;
         }

         public Builder clearBuildVersion() {
            // Without a field builder, this restores the default instance. With one, it clears the
            // builder in place, so a Version.Builder handed out earlier stays attached but is
            // reset.
            if (buildVersionBuilder_ == null) {
               buildVersion_ = CommonMsgProto.CommonMsg.Version
                     .getDefaultInstance();
               onChanged();
            } else {
               buildVersionBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000020);
            return this;
         }

         /**
          * Marks the field present before returning the nested builder, because edits through it
          * bypass this builder's setters. Even calling this without editing leaves hasBuildVersion
          * true. From here on the field builder owns the value.
          */
         public CommonMsgProto.CommonMsg.Version.Builder getBuildVersionBuilder() {
            bitField0_ |= 0x00000020;
            onChanged();
            return getBuildVersionFieldBuilder().getBuilder();
         }

         @Override
         public CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder() {
            // Returns the live builder view when one exists, so the result can change as that
            // builder is edited.
            if (buildVersionBuilder_ != null) {
               return buildVersionBuilder_.getMessageOrBuilder();
            } else {
               return buildVersion_;
            }
         }

         @Override
         public boolean hasProductModel() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
         }

         @Override
         public String getProductModel() {
            Object ref = productModel_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               productModel_ = s;
               return s;
            } else {
               return (String) ref;
            }
         }

         @Override
         public ByteString
         getProductModelBytes() {
            Object ref = productModel_;
            if (ref instanceof String) {
               ByteString b =
                     ByteString.copyFromUtf8((String) ref);
               productModel_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         public Builder setProductModel(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            productModel_ = value;
            onChanged();
            return this;
         }

         public Builder setProductModelBytes(
               ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            productModel_ = value;
            onChanged();
            return this;
         }

         public Builder clearProductModel() {
            bitField0_ = (bitField0_ & ~0x00000040);
            productModel_ = getDefaultInstance()
                  .getProductModel();
            onChanged();
            return this;
         }

         @Override
         public boolean hasHardwareVersion() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
         }

         @Override
         public CommonMsgProto.CommonMsg.Version getHardwareVersion() {
            if (hardwareVersionBuilder_ == null) {
               return hardwareVersion_;
            } else {
               return hardwareVersionBuilder_.getMessage();
            }
         }

         /**
          * Same pattern as setBuildVersion(Builder): a snapshot is taken via build(), and bit 0x80
          * is set after storing.
          */
         public Builder setHardwareVersion(
               CommonMsgProto.CommonMsg.Version.Builder builderForValue) {
            if (hardwareVersionBuilder_ == null) {
               hardwareVersion_ = builderForValue.build();
               onChanged();
            } else {
               hardwareVersionBuilder_.setMessage(
                     builderForValue.build());
            }
            bitField0_ |= 0x00000080;
            return this;
         }

         public Builder setHardwareVersion(CommonMsgProto.CommonMsg.Version value) {
            if (hardwareVersionBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               hardwareVersion_ = value;
               onChanged();
            } else {
               hardwareVersionBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000080;
            return this;
         }

         /**
          * Resets the value to the default and clears bit 0x80. The nested builder, if one exists,
          * is kept and emptied.
          */
         public Builder clearHardwareVersion() {
            if (hardwareVersionBuilder_ == null) {
               hardwareVersion_ = CommonMsgProto.CommonMsg.Version
                     .getDefaultInstance();
               onChanged();
            } else {
               hardwareVersionBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000080);
            return this;
         }

         /**
          * Sets bit 0x80 and creates the field builder on first use. After that, hardwareVersion_
          * is not consulted.
          */
         public CommonMsgProto.CommonMsg.Version.Builder getHardwareVersionBuilder() {
            bitField0_ |= 0x00000080;
            onChanged();
            return getHardwareVersionFieldBuilder().getBuilder();
         }

         @Override
         public CommonMsgProto.CommonMsg.VersionOrBuilder getHardwareVersionOrBuilder() {
            if (hardwareVersionBuilder_ != null) {
               return hardwareVersionBuilder_.getMessageOrBuilder();
            } else {
               return hardwareVersion_;
            }
         }

         @Override
         public boolean hasMacAddress() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
         }

         @Override
         public String getMacAddress() {
            Object ref = macAddress_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               macAddress_ = s;
               return s;
            } else {
               return (String) ref;
            }
         }

         @Override
         public ByteString
         getMacAddressBytes() {
            Object ref = macAddress_;
            if (ref instanceof String) {
               ByteString b =
                     ByteString.copyFromUtf8((String) ref);
               macAddress_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         /**
          * The text is not checked against any address format. Any non-null string is accepted and
          * stored.
          */
         public Builder setMacAddress(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000100;
            macAddress_ = value;
            onChanged();
            return this;
         }

         public Builder setMacAddressBytes(
               ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000100;
            macAddress_ = value;
            onChanged();
            return this;
         }

         public Builder clearMacAddress() {
            bitField0_ = (bitField0_ & ~0x00000100);
            macAddress_ = getDefaultInstance()
                  .getMacAddress();
            onChanged();
            return this;
         }

         @Override
         public boolean hasOsType() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
         }

         @Override
         public String getOsType() {
            Object ref = osType_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               osType_ = s;
               return s;
            } else {
               return (String) ref;
            }
         }

         @Override
         public ByteString
         getOsTypeBytes() {
            Object ref = osType_;
            if (ref instanceof String) {
               ByteString b =
                     ByteString.copyFromUtf8((String) ref);
               osType_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         public Builder setOsType(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000200;
            osType_ = value;
            onChanged();
            return this;
         }

         public Builder setOsTypeBytes(
               ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000200;
            osType_ = value;
            onChanged();
            return this;
         }

         public Builder clearOsType() {
            bitField0_ = (bitField0_ & ~0x00000200);
            osType_ = getDefaultInstance().getOsType();
            onChanged();
            return this;
         }

         @Override
         public boolean hasIsRoot() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
         }

         /**
          * Returns false when unset, which matches the proto default. Use hasIsRoot to tell an
          * explicit false from an absent value.
          */
         @Override
         public boolean getIsRoot() {
            return isRoot_;
         }

         public Builder setIsRoot(boolean value) {
            bitField0_ |= 0x00000400;
            isRoot_ = value;
            onChanged();
            return this;
         }

         /**
          * Dropping bit 0x400 matters for serialization. A value of false with the bit clear is
          * omitted, while an explicit setIsRoot(false) is kept.
          */
         public Builder clearIsRoot() {
            bitField0_ = (bitField0_ & ~0x00000400);
            isRoot_ = false;
            onChanged();
            return this;
         }

         @Override
         public boolean hasCpVersion() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
         }

         @Override
         public String getCpVersion() {
            Object ref = cpVersion_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               cpVersion_ = s;
               return s;
            } else {
               return (String) ref;
            }
         }

         @Override
         public ByteString
         getCpVersionBytes() {
            Object ref = cpVersion_;
            if (ref instanceof String) {
               ByteString b =
                     ByteString.copyFromUtf8((String) ref);
               cpVersion_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         public Builder setCpVersion(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000800;
            cpVersion_ = value;
            onChanged();
            return this;
         }

         public Builder setCpVersionBytes(
               ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 0x00000800;
            cpVersion_ = value;
            onChanged();
            return this;
         }

         public Builder clearCpVersion() {
            bitField0_ = (bitField0_ & ~0x00000800);
            cpVersion_ = getDefaultInstance().getCpVersion();
            onChanged();
            return this;
         }

         @Override
         public boolean hasOsVersion() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
         }

         @Override
         public CommonMsgProto.CommonMsg.Version getOsVersion() {
            if (osVersionBuilder_ == null) {
               return osVersion_;
            } else {
               return osVersionBuilder_.getMessage();
            }
         }

         /**
          * The Version is built at call time, and later edits to builderForValue are not seen
          * here.
          */
         public Builder setOsVersion(
               CommonMsgProto.CommonMsg.Version.Builder builderForValue) {
            if (osVersionBuilder_ == null) {
               osVersion_ = builderForValue.build();
               onChanged();
            } else {
               osVersionBuilder_.setMessage(
                     builderForValue.build());
            }
            bitField0_ |= 0x00001000;
            return this;
         }

         public Builder setOsVersion(CommonMsgProto.CommonMsg.Version value) {
            if (osVersionBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               osVersion_ = value;
               onChanged();
            } else {
               osVersionBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00001000;
            return this;
         }

         public Builder clearOsVersion() {
            if (osVersionBuilder_ == null) {
               osVersion_ = CommonMsgProto.CommonMsg.Version
                     .getDefaultInstance();
               onChanged();
            } else {
               osVersionBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00001000);
            return this;
         }

         /**
          * Sets bit 0x1000 and calls onChanged before handing out the nested builder. Edits made
          * through that builder are not routed back through this method.
          */
         public CommonMsgProto.CommonMsg.Version.Builder getOsVersionBuilder() {
            bitField0_ |= 0x00001000;
            onChanged();
            return getOsVersionFieldBuilder().getBuilder();
         }

         @Override
         public CommonMsgProto.CommonMsg.VersionOrBuilder getOsVersionOrBuilder() {
            if (osVersionBuilder_ != null) {
               return osVersionBuilder_.getMessageOrBuilder();
            } else {
               return osVersion_;
            }
         }

         @Override
         public boolean hasKernelVersion() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
         }

         @Override
         public CommonMsgProto.CommonMsg.Version getKernelVersion() {
            if (kernelVersionBuilder_ == null) {
               return kernelVersion_;
            } else {
               return kernelVersionBuilder_.getMessage();
            }
         }

         public Builder setKernelVersion(
               CommonMsgProto.CommonMsg.Version.Builder builderForValue) {
            if (kernelVersionBuilder_ == null) {
               kernelVersion_ = builderForValue.build();
               onChanged();
            } else {
               kernelVersionBuilder_.setMessage(
                     builderForValue.build());
            }
            bitField0_ |= 0x00002000;
            return this;
         }

         /**
          * Throws only when no field builder has been created yet. The bit is set on both paths.
          */
         public Builder setKernelVersion(
               CommonMsgProto.CommonMsg.Version value) {
            if (kernelVersionBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               kernelVersion_ = value;
               onChanged();
            } else {
               kernelVersionBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00002000;
            return this;
         }

         /**
          * Clears bit 0x2000 after resetting the value, whichever storage is in use.
          */
         public Builder clearKernelVersion() {
            if (kernelVersionBuilder_ == null) {
               kernelVersion_ = CommonMsgProto.CommonMsg.Version
                     .getDefaultInstance();
               onChanged();
            } else {
               kernelVersionBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00002000);
            return this;
         }

         /**
          * Sets bit 0x2000 and creates the field builder on first call. Later calls return the
          * same nested builder.
          */
         public CommonMsgProto.CommonMsg.Version.Builder getKernelVersionBuilder() {
            bitField0_ |= 0x00002000;
            onChanged();
            return getKernelVersionFieldBuilder()
                  .getBuilder();
         }

         @Override
         public CommonMsgProto.CommonMsg.VersionOrBuilder getKernelVersionOrBuilder() {
            if (kernelVersionBuilder_ != null) {
               return kernelVersionBuilder_.getMessageOrBuilder();
            } else {
               return kernelVersion_;
            }
         }
      /**
       * <code>optional .CommonMsg.Version ui_version = 1;</code>
       */
      @Override
      public boolean hasUiVersion() {
        // Tests only the ui_version bit. A default-valued Version that was set explicitly still
        // reports true.
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      /**
       * <code>optional .CommonMsg.Version ui_version = 1;</code>
       */
      @Override
      public CommonMsgProto.CommonMsg.Version getUiVersion() {
        // Two storage modes: the plain field when no nested builder exists, otherwise the nested
        // builder's current message.
        if (uiVersionBuilder_ == null) {
          return uiVersion_;
        } else {
          return uiVersionBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .CommonMsg.Version ui_version = 1;</code>
       */
      public Builder setUiVersion(CommonMsgProto.CommonMsg.Version value) {
        // The null check only covers the plain-field path. In the builder path, setMessage
        // receives the value as is.
        if (uiVersionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          uiVersion_ = value;
          onChanged();
        } else {
          uiVersionBuilder_.setMessage(value);
        }
        // The presence bit is set in both paths, after the value is stored.
        bitField0_ |= 0x00004000;
        return this;
      }
      /**
       * <code>optional .CommonMsg.Version ui_version = 1;</code>
       */
      public Builder setUiVersion(
          CommonMsgProto.CommonMsg.Version.Builder builderForValue) {
        if (uiVersionBuilder_ == null) {
          // build() takes a snapshot. Later edits to builderForValue do not reach this field. A
          // null builderForValue fails here with NullPointerException.
          uiVersion_ = builderForValue.build();
          onChanged();
        } else {
          uiVersionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00004000;
        return this;
      }
      /**
       * <code>optional .CommonMsg.Version ui_version = 1;</code>
       */
      public Builder clearUiVersion() {
        if (uiVersionBuilder_ == null) {
          // Reset to the shared default instance, not to null, so getUiVersion() never returns
          // null after a clear.
          uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
          onChanged();
        } else {
          uiVersionBuilder_.clear();
        }
        // The bit is cleared after the value is reset, so hasUiVersion() is false once this
        // returns.
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
      }
      /**
       * <code>optional .CommonMsg.Version ui_version = 1;</code>
       */
      public CommonMsgProto.CommonMsg.Version.Builder getUiVersionBuilder() {
        // Asking for the nested builder marks ui_version as present, even if the caller never
        // changes it. It also switches this field to builder mode for good.
        bitField0_ |= 0x00004000;
        onChanged();
        return getUiVersionFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .CommonMsg.Version ui_version = 1;</code>
       */
      @Override
      public CommonMsgProto.CommonMsg.VersionOrBuilder getUiVersionOrBuilder() {
        // Returns the live nested builder's view when one exists, so callers may see later edits.
        // Otherwise it returns the stored immutable message.
        if (uiVersionBuilder_ != null) {
          return uiVersionBuilder_.getMessageOrBuilder();
        } else {
          return uiVersion_;
        }
      }
      /**
       * <code>optional string network_type = 2;</code>
       */
      @Override
      public boolean hasNetworkType() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      /**
       * <code>optional string network_type = 2;</code>
       */
      @Override
      public String getNetworkType() {
        // networkType_ holds either a String or a ByteString. Whichever form is asked for is
        // converted once and cached back, so repeated calls do not convert again.
        Object ref = networkType_;
        if (!(ref instanceof String)) {
          // toStringUtf8 decodes as UTF-8. The decoded String replaces the bytes in the field.
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          networkType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string network_type = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getNetworkTypeBytes() {
        Object ref = networkType_;
        if (ref instanceof String) {
          // Encodes the String as UTF-8 and caches the bytes. A later getNetworkType() then
          // decodes them again.
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          networkType_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string network_type = 2;</code>
       */
      public Builder setNetworkType(
          String value) {
        // Null is rejected before the presence bit is touched, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        networkType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string network_type = 2;</code>
       */
      public Builder setNetworkTypeBytes(
          com.google.protobuf.ByteString value) {
        // The bytes are stored without validation. Invalid UTF-8 only shows up when
        // getNetworkType() decodes them.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        networkType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string network_type = 2;</code>
       */
      public Builder clearNetworkType() {
        bitField0_ = (bitField0_ & ~0x00008000);
        // Resets to the default instance's value (an empty string, as initialised above) rather
        // than null.
        networkType_ = getDefaultInstance().getNetworkType();
        onChanged();
        return this;
      }
      /**
       * <code>optional string ip_address = 3;</code>
       */
      @Override
      public boolean hasIpAddress() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      /**
       * <code>optional string ip_address = 3;</code>
       */
      @Override
      public String getIpAddress() {
        // Same String/ByteString caching as network_type.
        Object ref = ipAddress_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          ipAddress_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string ip_address = 3;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getIpAddressBytes() {
        // Encodes as UTF-8 and caches the bytes in place of the String.
        Object ref = ipAddress_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          ipAddress_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string ip_address = 3;</code>
       */
      public Builder setIpAddress(
          String value) {
        // Null is rejected before any state changes.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00010000;
        ipAddress_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string ip_address = 3;</code>
       */
      public Builder setIpAddressBytes(
          com.google.protobuf.ByteString value) {
        // The bytes are stored as given. Decoding happens later, in getIpAddress().
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00010000;
        ipAddress_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string ip_address = 3;</code>
       */
      public Builder clearIpAddress() {
        bitField0_ = (bitField0_ & ~0x00010000);
        // Resets to the default instance's value rather than null.
        ipAddress_ = getDefaultInstance().getIpAddress();
        onChanged();
        return this;
      }
      /**
       * <code>optional float band_width = 4;</code>
       */
      @Override
      public boolean hasBandWidth() {
        // A stored 0F cannot be told apart from an unset field by value alone. This bit is what
        // separates them.
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      /**
       * <code>optional float band_width = 4;</code>
       */
      @Override
      public float getBandWidth() {
        return bandWidth_;
      }
      /**
       * <code>optional float band_width = 4;</code>
       */
      public Builder setBandWidth(float value) {
        // Any float is accepted, including negative and NaN values. No range is enforced here.
        bitField0_ |= 0x00020000;
        bandWidth_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float band_width = 4;</code>
       */
      public Builder clearBandWidth() {
        bitField0_ = (bitField0_ & ~0x00020000);
        // 0F is the proto default. The cleared bit makes hasBandWidth() false again.
        bandWidth_ = 0F;
        onChanged();
        return this;
      }
      /**
       * <code>optional string location = 5;</code>
       */
      @Override
      public boolean hasLocation() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      /**
       * <code>optional string location = 5;</code>
       */
      @Override
      public String getLocation() {
        // Same String/ByteString caching as network_type.
        Object ref = location_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          location_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string location = 5;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getLocationBytes() {
        // Encodes as UTF-8 and caches the bytes.
        Object ref = location_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          location_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string location = 5;</code>
       */
      public Builder setLocation(
          String value) {
        // Null is rejected before any state changes.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00040000;
        location_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string location = 5;</code>
       */
      public Builder setLocationBytes(
          com.google.protobuf.ByteString value) {
        // The bytes are stored as given. They are decoded lazily in getLocation().
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00040000;
        location_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string location = 5;</code>
       */
      public Builder clearLocation() {
        bitField0_ = (bitField0_ & ~0x00040000);
        // Resets to the default instance's value rather than null.
        location_ = getDefaultInstance().getLocation();
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 battery_status = 6;</code>
       */
      @Override
      public boolean hasBatteryStatus() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      /**
       * <code>optional int32 battery_status = 6;</code>
       */
      @Override
      public int getBatteryStatus() {
        // Returns 0 when unset. Use hasBatteryStatus() to tell an unset field from an explicit 0.
        return batteryStatus_;
      }
      /**
       * <code>optional int32 battery_status = 6;</code>
       */
      public Builder setBatteryStatus(int value) {
        // Any int is accepted. No range is enforced.
        bitField0_ |= 0x00080000;
        batteryStatus_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 battery_status = 6;</code>
       */
      public Builder clearBatteryStatus() {
        bitField0_ = (bitField0_ & ~0x00080000);
        // 0 is the int32 default. The presence bit is cleared with it.
        batteryStatus_ = 0;
        onChanged();
        return this;
      }

      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      @Override
      public java.util.List<CommonMsgProto.CommonMsg.SimCard> getCardsList() {
        if (cardsBuilder_ == null) {
          // Read-only view of the current list. Attempts to modify it through this view throw
          // UnsupportedOperationException.
          return java.util.Collections.unmodifiableList(cards_);
        } else {
          return cardsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public Builder setCards(
          int index, CommonMsgProto.CommonMsg.SimCard value) {
        // With the plain list, a null value is rejected. The builder path hands the value to
        // setMessage as is.
        if (cardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // cards_ may still be the immutable Collections.emptyList(). This must run before
          // set/add/remove, or those calls would throw UnsupportedOperationException.
          ensureCardsIsMutable();
          // index must be in [0, size). Otherwise List.set throws IndexOutOfBoundsException.
          cards_.set(index, value);
          onChanged();
        } else {
          cardsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public Builder setCards(
          int index, CommonMsgProto.CommonMsg.SimCard.Builder builderForValue) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          // Stores a snapshot built from builderForValue. Later edits to that builder are not
          // reflected.
          cards_.set(index, builderForValue.build());
          onChanged();
        } else {
          cardsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public Builder addCards(CommonMsgProto.CommonMsg.SimCard value) {
        if (cardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCardsIsMutable();
          cards_.add(value);
          onChanged();
        } else {
          cardsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public Builder addCards(
          int index, CommonMsgProto.CommonMsg.SimCard value) {
        if (cardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCardsIsMutable();
          // index may range over [0, size]. Inserting at size appends.
          cards_.add(index, value);
          onChanged();
        } else {
          cardsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public Builder addCards(
          CommonMsgProto.CommonMsg.SimCard.Builder builderForValue) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          cards_.add(builderForValue.build());
          onChanged();
        } else {
          cardsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public Builder addCards(
          int index, CommonMsgProto.CommonMsg.SimCard.Builder builderForValue) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          cards_.add(index, builderForValue.build());
          onChanged();
        } else {
          cardsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public Builder addAllCards(
          Iterable<? extends CommonMsgProto.CommonMsg.SimCard> values) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          // Copies every element of values into the list.
          com.google.protobuf.GeneratedMessage.Builder.addAll(values, cards_);
          onChanged();
        } else {
          cardsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public Builder clearCards() {
        if (cardsBuilder_ == null) {
          // Goes back to the shared immutable empty list. The 0x00100000 bit is cleared together
          // with it. The cards field has no hasX bit of its own.
          cards_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00100000);
          onChanged();
        } else {
          // In builder mode, only the field builder is cleared and bitField0_ is left untouched.
          cardsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public Builder removeCards(int index) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          // Later elements shift down one place. An index outside [0, size) throws.
          cards_.remove(index);
          onChanged();
        } else {
          cardsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public CommonMsgProto.CommonMsg.SimCard.Builder getCardsBuilder(
          int index) {
        // Forces builder mode for the whole cards field. Edits to the returned builder show up in
        // this message.
        return getCardsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      @Override
      public CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(
          int index) {
        if (cardsBuilder_ == null) {
          // Reads the stored message directly, with no copy.
          return cards_.get(index);  } else {
          return cardsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      @Override
      public java.util.List<? extends CommonMsgProto.CommonMsg.SimCardOrBuilder> 
           getCardsOrBuilderList() {
        if (cardsBuilder_ != null) {
          return cardsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(cards_);
        }
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public CommonMsgProto.CommonMsg.SimCard.Builder addCardsBuilder() {
        // Appends a default SimCard and returns its live builder for in-place editing.
        return getCardsFieldBuilder().addBuilder(
            CommonMsgProto.CommonMsg.SimCard.getDefaultInstance());
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public CommonMsgProto.CommonMsg.SimCard.Builder addCardsBuilder(
          int index) {
        // Inserts a default SimCard at index, which must be in [0, size], and returns its builder.
        return getCardsFieldBuilder().addBuilder(
            index, CommonMsgProto.CommonMsg.SimCard.getDefaultInstance());
      }
      /**
       * <code>repeated .CommonMsg.SimCard cards = 7;</code>
       */
      public java.util.List<CommonMsgProto.CommonMsg.SimCard.Builder> 
           getCardsBuilderList() {
        // Switches the field to builder mode and returns one builder per element.
        return getCardsFieldBuilder().getBuilderList();
      }
      /**
       * <code>optional string router_user_id = 8;</code>
       */
      @Override
      public boolean hasRouterUserId() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
      }
      /**
       * <code>optional string router_user_id = 8;</code>
       */
      @Override
      public String getRouterUserId() {
        // Same String/ByteString caching as network_type.
        Object ref = routerUserId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          routerUserId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string router_user_id = 8;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getRouterUserIdBytes() {
        // Encodes as UTF-8 and caches the bytes.
        Object ref = routerUserId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          routerUserId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string router_user_id = 8;</code>
       */
      public Builder setRouterUserId(
          String value) {
        // Null is rejected before any state changes.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00200000;
        routerUserId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string router_user_id = 8;</code>
       */
      public Builder setRouterUserIdBytes(
          com.google.protobuf.ByteString value) {
        // The bytes are stored as given and decoded lazily.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00200000;
        routerUserId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string router_user_id = 8;</code>
       */
      public Builder clearRouterUserId() {
        bitField0_ = (bitField0_ & ~0x00200000);
        // Resets to the default instance's value rather than null.
        routerUserId_ = getDefaultInstance().getRouterUserId();
        onChanged();
        return this;
      }
      /**
       * <code>optional bool router_first_active = 9;</code>
       */
      @Override
      public boolean hasRouterFirstActive() {
        // The stored value alone cannot tell false from unset. This bit does.
        return ((bitField0_ & 0x00400000) == 0x00400000);
      }
      /**
       * <code>optional bool router_first_active = 9;</code>
       */
      @Override
      public boolean getRouterFirstActive() {
        return routerFirstActive_;
      }
      /**
       * <code>optional bool router_first_active = 9;</code>
       */
      public Builder setRouterFirstActive(boolean value) {
        bitField0_ |= 0x00400000;
        routerFirstActive_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool router_first_active = 9;</code>
       */
      public Builder clearRouterFirstActive() {
        bitField0_ = (bitField0_ & ~0x00400000);
        // false is the bool default. The bit clear makes hasRouterFirstActive() false.
        routerFirstActive_ = false;
        onChanged();
        return this;
      }
      /**
       * <code>optional float router_total_disk = 10;</code>
       */
      @Override
      public boolean hasRouterTotalDisk() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
      }
      /**
       * <code>optional float router_total_disk = 10;</code>
       */
      @Override
      public float getRouterTotalDisk() {
        return routerTotalDisk_;
      }
      /**
       * <code>optional float router_total_disk = 10;</code>
       */
      public Builder setRouterTotalDisk(float value) {
        // Any float is accepted. Nothing here checks it against routerUsedDisk_.
        bitField0_ |= 0x00800000;
        routerTotalDisk_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float router_total_disk = 10;</code>
       */
      public Builder clearRouterTotalDisk() {
        bitField0_ = (bitField0_ & ~0x00800000);
        // 0F is the proto default.
        routerTotalDisk_ = 0F;
        onChanged();
        return this;
      }
      /**
       * <code>optional float router_used_disk = 11;</code>
       */
      @Override
      public boolean hasRouterUsedDisk() {
        return ((bitField0_ & 0x01000000) == 0x01000000);
      }
      /**
       * <code>optional float router_used_disk = 11;</code>
       */
      @Override
      public float getRouterUsedDisk() {
        return routerUsedDisk_;
      }
      /**
       * <code>optional float router_used_disk = 11;</code>
       */
      public Builder setRouterUsedDisk(float value) {
        // Any float is accepted. It may exceed routerTotalDisk_, since no relation between the two
        // is enforced.
        bitField0_ |= 0x01000000;
        routerUsedDisk_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float router_used_disk = 11;</code>
       */
      public Builder clearRouterUsedDisk() {
        bitField0_ = (bitField0_ & ~0x01000000);
        // 0F is the proto default.
        routerUsedDisk_ = 0F;
        onChanged();
        return this;
      }

      /**
       * <code>repeated .CommonMsg.Summary router_user_share = 12;</code>
       */
      @Override
      public java.util.List<CommonMsgProto.CommonMsg.Summary> getRouterUserShareList() {
        if (routerUserShareBuilder_ == null) {
          // Read-only view. Modifying it through this view throws UnsupportedOperationException.
          return java.util.Collections.unmodifiableList(routerUserShare_);
        } else {
          return routerUserShareBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .CommonMsg.Summary router_user_share = 12;</code>
       */
      public Builder setRouterUserShare(
          int index, CommonMsgProto.CommonMsg.Summary value) {
        if (routerUserShareBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Must run before the in-place set, because routerUserShare_ may still be the immutable
          // empty list.
          ensureRouterUserShareIsMutable();
          // index must be in [0, size).
          routerUserShare_.set(index, value);
          onChanged();
        } else {
          routerUserShareBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.Summary router_user_share = 12;</code>
       */
      public Builder setRouterUserShare(
          int index, CommonMsgProto.CommonMsg.Summary.Builder builderForValue) {
        if (routerUserShareBuilder_ == null) {
          ensureRouterUserShareIsMutable();
          // Stores a snapshot built from builderForValue. Later edits to that builder are not
          // reflected.
          routerUserShare_.set(index, builderForValue.build());
          onChanged();
        } else {
          routerUserShareBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.Summary router_user_share = 12;</code>
       */
      public Builder addRouterUserShare(CommonMsgProto.CommonMsg.Summary value) {
        if (routerUserShareBuilder_ == null) {
          if (value == null) {
            // Null is only checked in plain-list mode.
            throw new NullPointerException();
          }
          ensureRouterUserShareIsMutable();
          routerUserShare_.add(value);
          onChanged();
        } else {
          routerUserShareBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.Summary router_user_share = 12;</code>
       */
      public Builder addRouterUserShare(
          int index, CommonMsgProto.CommonMsg.Summary value) {
        if (routerUserShareBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRouterUserShareIsMutable();
          // index may range over [0, size]. Inserting at size appends.
          routerUserShare_.add(index, value);
          onChanged();
        } else {
          routerUserShareBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.Summary router_user_share = 12;</code>
       */
      public Builder addRouterUserShare(
          CommonMsgProto.CommonMsg.Summary.Builder builderForValue) {
        if (routerUserShareBuilder_ == null) {
          ensureRouterUserShareIsMutable();
          // Stores a snapshot built from builderForValue.
          routerUserShare_.add(builderForValue.build());
          onChanged();
        } else {
          routerUserShareBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .CommonMsg.Summary router_user_share = 12;</code>
       */
      public Builder addRouterUserShare(
          int index, CommonMsgProto.CommonMsg.Summary.Builder builderForValue) {
        if (routerUserShareBuilder_ == null) {
          ensureRouterUserShareIsMutable();
          // Inserts a snapshot at index in [0, size].
          routerUserShare_.add(index, builderForValue.build());
          onChanged();
        } else {
          routerUserShareBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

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
}
