package com.letv.tracker.msg.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Label;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages of CommonMsg.proto (package msg) shared by every tracker request: SIM card, version,
 * summary, key/value property and user action. Written for protobuf-java 2.6.1; the wire format comes
 * from the descriptor, and serialisation and parsing go through protobuf's reflection.
 */
public final class CommonMsgProto {
  private static Descriptors.FileDescriptor descriptor;
  private static Descriptors.Descriptor internal_static_msg_CommonMsg_SimCard_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_msg_CommonMsg_SimCard_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_msg_CommonMsg_Version_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_msg_CommonMsg_Version_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_msg_CommonMsg_Summary_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_msg_CommonMsg_Summary_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_msg_CommonMsg_Property_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_msg_CommonMsg_Property_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_msg_CommonMsg_Action_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_msg_CommonMsg_Action_fieldAccessorTable;

  static {
    // The descriptor is built in code when the class loads. The field names, numbers, labels and
    // types here are the wire format, so changing any of them breaks messages already sent or
    // stored.
    FileDescriptorProto proto = FileDescriptorProto.newBuilder().setName("CommonMsg.proto").setPackage("msg")
        .addMessageType(message("CommonMsg")
        .addNestedType(message("SimCard")
              .addField(field("number", 1, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
              .addField(field("carrier_operator", 2, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
              .addField(field("network_type", 3, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
              .addField(field("imei", 4, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
              .addField(field("props", 5, Label.LABEL_REPEATED, Type.TYPE_MESSAGE, ".msg.CommonMsg.Property")))
        .addNestedType(message("Version")
              .addField(field("major", 1, Label.LABEL_OPTIONAL, Type.TYPE_UINT32, null))
              .addField(field("minor", 2, Label.LABEL_OPTIONAL, Type.TYPE_UINT32, null))
              .addField(field("patch", 3, Label.LABEL_OPTIONAL, Type.TYPE_UINT32, null))
              .addField(field("build", 4, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
              .addField(field("version", 5, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null)))
        .addNestedType(message("Summary")
              .addField(field("time_key", 1, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
              .addField(field("values", 2, Label.LABEL_REPEATED, Type.TYPE_MESSAGE, ".msg.CommonMsg.Property")))
        .addNestedType(message("Property")
              .addField(field("key", 1, Label.LABEL_REQUIRED, Type.TYPE_STRING, null))
              .addField(field("value", 2, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
              .addField(field("int_value", 3, Label.LABEL_OPTIONAL, Type.TYPE_INT32, null))
              .addField(field("float_value", 4, Label.LABEL_OPTIONAL, Type.TYPE_FLOAT, null)))
        .addNestedType(message("Action")
              .addField(field("current_time", 1, Label.LABEL_REQUIRED, Type.TYPE_UINT64, null))
              .addField(field("action_name", 2, Label.LABEL_REQUIRED, Type.TYPE_STRING, null))
              .addField(field("action_des", 3, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
              .addField(field("props", 4, Label.LABEL_REPEATED, Type.TYPE_MESSAGE, ".msg.CommonMsg.Property"))))
        .build();
    try {
      // This file has no dependencies. BaseMsgRequestProto builds on it and refers to
      // ".msg.CommonMsg.Property".
      descriptor = Descriptors.FileDescriptor.buildFrom(proto, new Descriptors.FileDescriptor[]{});
    } catch (Descriptors.DescriptorValidationException e) {
      // A descriptor error fails class loading instead of leaving the descriptors null.
      throw new IllegalStateException(e);
    }
    // Index 0 is the message type CommonMsg; its nested types are taken in the order they were
    // added above.
    internal_static_msg_CommonMsg_SimCard_descriptor = descriptor.getMessageTypes().get(0).getNestedTypes().get(0);
    // The accessor names are the camel-case field names in field order; for example,
    // carrier_operator becomes "CarrierOperator". Reflection looks up methods by these names, so
    // they must match the methods below.
    internal_static_msg_CommonMsg_SimCard_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_msg_CommonMsg_SimCard_descriptor, new String[]{"Number", "CarrierOperator", "NetworkType", "Imei", "Props"});
    internal_static_msg_CommonMsg_Version_descriptor = descriptor.getMessageTypes().get(0).getNestedTypes().get(1);
    internal_static_msg_CommonMsg_Version_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_msg_CommonMsg_Version_descriptor, new String[]{"Major", "Minor", "Patch", "Build", "Version"});
    internal_static_msg_CommonMsg_Summary_descriptor = descriptor.getMessageTypes().get(0).getNestedTypes().get(2);
    internal_static_msg_CommonMsg_Summary_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_msg_CommonMsg_Summary_descriptor, new String[]{"TimeKey", "Values"});
    internal_static_msg_CommonMsg_Property_descriptor = descriptor.getMessageTypes().get(0).getNestedTypes().get(3);
    internal_static_msg_CommonMsg_Property_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_msg_CommonMsg_Property_descriptor, new String[]{"Key", "Value", "IntValue", "FloatValue"});
    internal_static_msg_CommonMsg_Action_descriptor = descriptor.getMessageTypes().get(0).getNestedTypes().get(4);
    internal_static_msg_CommonMsg_Action_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_msg_CommonMsg_Action_descriptor, new String[]{"CurrentTime", "ActionName", "ActionDes", "Props"});
  }

  /**
   * The class holds only statics and the nested classes.
   */
  private CommonMsgProto() {
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  private static DescriptorProto.Builder message(String name) {
    return DescriptorProto.newBuilder().setName(name);
  }

  private static FieldDescriptorProto field(String name, int number, Label label, Type type, String typeName) {
    FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
        .setLabel(label).setType(type);
    // Only message-typed fields carry a type name; scalar fields pass null.
    return (typeName == null ? field : field.setTypeName(typeName)).build();
  }

  /**
   * Setters use this to throw at once on null, before the value or its has-bit changes.
   */
  private static <T> T checkNotNull(T value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return value;
  }

  /**
   * CommonMsg has no fields of its own, so it is only a holder for the nested messages and is
   * never instantiated.
   */
  public static final class CommonMsg {
    private CommonMsg() {
    }

    /**
     * The message and its builder share these read accessors.
     */
    public interface SimCardOrBuilder extends MessageOrBuilder {
      boolean hasNumber();
      String getNumber();
      boolean hasCarrierOperator();
      String getCarrierOperator();
      boolean hasNetworkType();
      String getNetworkType();
      boolean hasImei();
      String getImei();
      List<CommonMsgProto.CommonMsg.Property> getPropsList();
      CommonMsgProto.CommonMsg.Property getProps(int index);
      int getPropsCount();
    }

    /**
     * Every SimCard field is optional. isInitialized still checks that each props entry has its
     * key.
     */
    public static final class SimCard extends GeneratedMessage implements SimCardOrBuilder {
      /**
       * The default instance has all strings "", no props, and no bits set. It is shared and never
       * changes.
       */
      private static final SimCard defaultInstance = new SimCard();
      public static final Parser<SimCard> PARSER = new AbstractParser<SimCard>() {
        @Override
        public SimCard parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
          // On failure, the exception carries the part parsed so far. buildPartial skips
          // required-field checks, and protobuf's parseFrom runs them afterwards.
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, registry);
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
          }
          return builder.buildPartial();
        }
      };

      private final UnknownFieldSet unknownFields;
      /**
       * The bits are 0x1 number, 0x2 carrier_operator, 0x4 network_type, 0x8 imei. For example, a
       * SimCard with only imei set holds 0x8. props has no bit; whether it is present is its size.
       */
      private int bitField0_;
      private String number_ = "";
      private String carrierOperator_ = "";
      private String networkType_ = "";
      private String imei_ = "";
      /**
       * A message that was never built from a builder shares the one immutable empty list.
       */
      private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();

      private SimCard() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      private SimCard(Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }

      public static SimCard getDefaultInstance() {
        return defaultInstance;
      }

      @Override
      public SimCard getDefaultInstanceForType() {
        return defaultInstance;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
      }

      @Override
      public Parser<SimCard> getParserForType() {
        return PARSER;
      }

      public static Descriptors.Descriptor getDescriptor() {
        return CommonMsgProto.internal_static_msg_CommonMsg_SimCard_descriptor;
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        // The table is bound to the classes on first use and then shared by the message and its
        // builder.
        return CommonMsgProto.internal_static_msg_CommonMsg_SimCard_fieldAccessorTable.ensureFieldAccessorsInitialized(SimCard.class, Builder.class);
      }

      @Override
      public boolean hasNumber() {
        return (bitField0_ & 0x1) != 0;
      }

      @Override
      public String getNumber() {
        return number_;
      }

      @Override
      public boolean hasCarrierOperator() {
        return (bitField0_ & 0x2) != 0;
      }

      @Override
      public String getCarrierOperator() {
        return carrierOperator_;
      }

      @Override
      public boolean hasNetworkType() {
        return (bitField0_ & 0x4) != 0;
      }

      @Override
      public String getNetworkType() {
        return networkType_;
      }

      @Override
      public boolean hasImei() {
        return (bitField0_ & 0x8) != 0;
      }

      @Override
      public String getImei() {
        return imei_;
      }

      @Override
      public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
        return props_;
      }

      @Override
      public CommonMsgProto.CommonMsg.Property getProps(int index) {
        return props_.get(index);
      }

      @Override
      public int getPropsCount() {
        return props_.size();
      }

      public static Builder newBuilder() {
        return new Builder(null);
      }

      public static Builder newBuilder(SimCard prototype) {
        // This copies only what the prototype has set, through protobuf's reflective mergeFrom.
        return newBuilder().mergeFrom(prototype);
      }

      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }

      @Override
      public Builder toBuilder() {
        return newBuilder(this);
      }

      @Override
      protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
      }

      /**
       * The builder is mutable and not thread-safe. onChanged tells a parent builder that this one
       * changed.
       */
      public static final class Builder extends GeneratedMessage.Builder<Builder> implements SimCardOrBuilder {
        private int bitField0_;
        private String number_ = "";
        private String carrierOperator_ = "";
        private String networkType_ = "";
        private String imei_ = "";
        private List<CommonMsgProto.CommonMsg.Property> props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();

        private Builder(BuilderParent parent) {
          super(parent);
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
          return CommonMsgProto.internal_static_msg_CommonMsg_SimCard_fieldAccessorTable.ensureFieldAccessorsInitialized(SimCard.class, Builder.class);
        }

        @Override
        public SimCard getDefaultInstanceForType() {
          return defaultInstance;
        }

        @Override
        public Builder clear() {
          super.clear();
          number_ = "";
          carrierOperator_ = "";
          networkType_ = "";
          imei_ = "";
          // Using a new list instead of emptying the old one means views returned earlier keep
          // their entries.
          props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
          bitField0_ = 0;
          return this;
        }

        @Override
        public SimCard build() {
          SimCard result = buildPartial();
          // This fails only when a props entry lacks its key, since SimCard's own fields are all
          // optional.
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public SimCard buildPartial() {
          SimCard result = new SimCard(this);
          result.bitField0_ = bitField0_;
          result.number_ = number_;
          result.carrierOperator_ = carrierOperator_;
          result.networkType_ = networkType_;
          result.imei_ = imei_;
          // The copy keeps the built message unaffected by later builder changes.
          result.props_ = Collections.unmodifiableList(new ArrayList<CommonMsgProto.CommonMsg.Property>(props_));
          onBuilt();
          return result;
        }

        @Override
        public boolean hasNumber() {
          return (bitField0_ & 0x1) != 0;
        }

        @Override
        public String getNumber() {
          return number_;
        }

        public Builder setNumber(String value) {
          // null is refused. Call clearNumber to unset the number instead.
          number_ = checkNotNull(value);
          bitField0_ |= 0x1;
          onChanged();
          return this;
        }

        public Builder clearNumber() {
          number_ = "";
          // Clearing the bit makes hasNumber false. The field is then left off the wire, not sent
          // as "".
          bitField0_ &= ~0x1;
          onChanged();
          return this;
        }

        @Override
        public boolean hasCarrierOperator() {
          return (bitField0_ & 0x2) != 0;
        }

        @Override
        public String getCarrierOperator() {
          return carrierOperator_;
        }

        public Builder setCarrierOperator(String value) {
          carrierOperator_ = checkNotNull(value);
          bitField0_ |= 0x2;
          onChanged();
          return this;
        }

        public Builder clearCarrierOperator() {
          carrierOperator_ = "";
          bitField0_ &= ~0x2;
          onChanged();
          return this;
        }

        @Override
        public boolean hasNetworkType() {
          return (bitField0_ & 0x4) != 0;
        }

        @Override
        public String getNetworkType() {
          return networkType_;
        }

        public Builder setNetworkType(String value) {
          networkType_ = checkNotNull(value);
          bitField0_ |= 0x4;
          onChanged();
          return this;
        }

        public Builder clearNetworkType() {
          networkType_ = "";
          bitField0_ &= ~0x4;
          onChanged();
          return this;
        }

        @Override
        public boolean hasImei() {
          return (bitField0_ & 0x8) != 0;
        }

        @Override
        public String getImei() {
          return imei_;
        }

        public Builder setImei(String value) {
          imei_ = checkNotNull(value);
          bitField0_ |= 0x8;
          onChanged();
          return this;
        }

        public Builder clearImei() {
          imei_ = "";
          bitField0_ &= ~0x8;
          onChanged();
          return this;
        }

        @Override
        public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
          // This is a read-only view. Change the list through setProps, addProps and clearProps so
          // that onChanged runs.
          return Collections.unmodifiableList(props_);
        }

        @Override
        public CommonMsgProto.CommonMsg.Property getProps(int index) {
          return props_.get(index);
        }

        @Override
        public int getPropsCount() {
          return props_.size();
        }

        public Builder setProps(int index, CommonMsgProto.CommonMsg.Property value) {
          // index must lie in 0 to getPropsCount()-1.
          props_.set(index, checkNotNull(value));
          onChanged();
          return this;
        }

        public Builder addProps(CommonMsgProto.CommonMsg.Property value) {
          props_.add(checkNotNull(value));
          onChanged();
          return this;
        }

        public Builder addProps(CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
          // builderForValue.build() throws when that property has no key.
          return addProps(builderForValue.build());
        }

        public Builder clearProps() {
          // Using a new list means views returned earlier by getPropsList keep their entries.
          props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
          onChanged();
          return this;
        }
      }
    }

    /**
     * The message and its builder share these read accessors.
     */
    public interface VersionOrBuilder extends MessageOrBuilder {
      boolean hasMajor();
      int getMajor();
      boolean hasMinor();
      int getMinor();
      boolean hasPatch();
      int getPatch();
      boolean hasBuild();
      String getBuild();
      boolean hasVersion();
      String getVersion();
    }

    /**
     * Every Version field is optional, so build never fails on missing fields.
     */
    public static final class Version extends GeneratedMessage implements VersionOrBuilder {
      private static final Version defaultInstance = new Version();
      public static final Parser<Version> PARSER = new AbstractParser<Version>() {
        @Override
        public Version parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, registry);
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
          }
          return builder.buildPartial();
        }
      };

      private final UnknownFieldSet unknownFields;
      /**
       * The bits are 0x1 major, 0x2 minor, 0x4 patch, 0x8 build, 0x10 version. For example, a
       * version with only major and minor set holds 0x3.
       */
      private int bitField0_;
      private int major_ = 0;
      private int minor_ = 0;
      private int patch_ = 0;
      private String build_ = "";
      private String version_ = "";

      private Version() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      private Version(Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }

      public static Version getDefaultInstance() {
        return defaultInstance;
      }

      @Override
      public Version getDefaultInstanceForType() {
        return defaultInstance;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
      }

      @Override
      public Parser<Version> getParserForType() {
        return PARSER;
      }

      public static Descriptors.Descriptor getDescriptor() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Version_descriptor;
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Version_fieldAccessorTable.ensureFieldAccessorsInitialized(Version.class, Builder.class);
      }

      @Override
      public boolean hasMajor() {
        return (bitField0_ & 0x1) != 0;
      }

      @Override
      public int getMajor() {
        // An unset major also reads 0, so use hasMajor to tell "set to 0" from "not set".
        return major_;
      }

      @Override
      public boolean hasMinor() {
        return (bitField0_ & 0x2) != 0;
      }

      @Override
      public int getMinor() {
        return minor_;
      }

      @Override
      public boolean hasPatch() {
        return (bitField0_ & 0x4) != 0;
      }

      @Override
      public int getPatch() {
        return patch_;
      }

      @Override
      public boolean hasBuild() {
        return (bitField0_ & 0x8) != 0;
      }

      @Override
      public String getBuild() {
        return build_;
      }

      @Override
      public boolean hasVersion() {
        return (bitField0_ & 0x10) != 0;
      }

      @Override
      public String getVersion() {
        return version_;
      }

      public static Builder newBuilder() {
        return new Builder(null);
      }

      public static Builder newBuilder(Version prototype) {
        return newBuilder().mergeFrom(prototype);
      }

      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }

      @Override
      public Builder toBuilder() {
        return newBuilder(this);
      }

      @Override
      protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
      }

      public static final class Builder extends GeneratedMessage.Builder<Builder> implements VersionOrBuilder {
        private int bitField0_;
        private int major_ = 0;
        private int minor_ = 0;
        private int patch_ = 0;
        private String build_ = "";
        private String version_ = "";

        private Builder(BuilderParent parent) {
          super(parent);
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Version_fieldAccessorTable.ensureFieldAccessorsInitialized(Version.class, Builder.class);
        }

        @Override
        public Version getDefaultInstanceForType() {
          return defaultInstance;
        }

        @Override
        public Builder clear() {
          super.clear();
          major_ = 0;
          minor_ = 0;
          patch_ = 0;
          build_ = "";
          version_ = "";
          bitField0_ = 0;
          return this;
        }

        @Override
        public Version build() {
          Version result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public Version buildPartial() {
          Version result = new Version(this);
          result.bitField0_ = bitField0_;
          result.major_ = major_;
          result.minor_ = minor_;
          result.patch_ = patch_;
          result.build_ = build_;
          result.version_ = version_;
          onBuilt();
          return result;
        }

        @Override
        public boolean hasMajor() {
          return (bitField0_ & 0x1) != 0;
        }

        @Override
        public int getMajor() {
          return major_;
        }

        public Builder setMajor(int value) {
          // Any int is accepted. -1 goes on the wire as the uint32 4294967295.
          major_ = value;
          bitField0_ |= 0x1;
          onChanged();
          return this;
        }

        public Builder clearMajor() {
          // Clearing the bit leaves major off the wire; setMajor(0) would still send it.
          major_ = 0;
          bitField0_ &= ~0x1;
          onChanged();
          return this;
        }

        @Override
        public boolean hasMinor() {
          return (bitField0_ & 0x2) != 0;
        }

        @Override
        public int getMinor() {
          return minor_;
        }

        public Builder setMinor(int value) {
          minor_ = value;
          bitField0_ |= 0x2;
          onChanged();
          return this;
        }

        public Builder clearMinor() {
          minor_ = 0;
          bitField0_ &= ~0x2;
          onChanged();
          return this;
        }

        @Override
        public boolean hasPatch() {
          return (bitField0_ & 0x4) != 0;
        }

        @Override
        public int getPatch() {
          return patch_;
        }

        public Builder setPatch(int value) {
          patch_ = value;
          bitField0_ |= 0x4;
          onChanged();
          return this;
        }

        public Builder clearPatch() {
          patch_ = 0;
          bitField0_ &= ~0x4;
          onChanged();
          return this;
        }

        @Override
        public boolean hasBuild() {
          return (bitField0_ & 0x8) != 0;
        }

        @Override
        public String getBuild() {
          return build_;
        }

        public Builder setBuild(String value) {
          build_ = checkNotNull(value);
          bitField0_ |= 0x8;
          onChanged();
          return this;
        }

        public Builder clearBuild() {
          build_ = "";
          bitField0_ &= ~0x8;
          onChanged();
          return this;
        }

        @Override
        public boolean hasVersion() {
          return (bitField0_ & 0x10) != 0;
        }

        @Override
        public String getVersion() {
          return version_;
        }

        public Builder setVersion(String value) {
          version_ = checkNotNull(value);
          bitField0_ |= 0x10;
          onChanged();
          return this;
        }

        public Builder clearVersion() {
          version_ = "";
          bitField0_ &= ~0x10;
          onChanged();
          return this;
        }
      }
    }

    public interface SummaryOrBuilder extends MessageOrBuilder {
      boolean hasTimeKey();
      String getTimeKey();
      List<CommonMsgProto.CommonMsg.Property> getValuesList();
      CommonMsgProto.CommonMsg.Property getValues(int index);
      int getValuesCount();
    }

    /**
     * time_key is optional, and each values entry must have its key for isInitialized to pass.
     */
    public static final class Summary extends GeneratedMessage implements SummaryOrBuilder {
      private static final Summary defaultInstance = new Summary();
      public static final Parser<Summary> PARSER = new AbstractParser<Summary>() {
        @Override
        public Summary parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, registry);
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
          }
          return builder.buildPartial();
        }
      };

      private final UnknownFieldSet unknownFields;
      /**
       * Bit 0x1 records time_key. values has no bit; whether it is present is its size.
       */
      private int bitField0_;
      private String timeKey_ = "";
      private List<CommonMsgProto.CommonMsg.Property> values_ = Collections.emptyList();

      private Summary() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      private Summary(Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }

      public static Summary getDefaultInstance() {
        return defaultInstance;
      }

      @Override
      public Summary getDefaultInstanceForType() {
        return defaultInstance;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
      }

      @Override
      public Parser<Summary> getParserForType() {
        return PARSER;
      }

      public static Descriptors.Descriptor getDescriptor() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Summary_descriptor;
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Summary_fieldAccessorTable.ensureFieldAccessorsInitialized(Summary.class, Builder.class);
      }

      @Override
      public boolean hasTimeKey() {
        return (bitField0_ & 0x1) != 0;
      }

      @Override
      public String getTimeKey() {
        return timeKey_;
      }

      @Override
      public List<CommonMsgProto.CommonMsg.Property> getValuesList() {
        return values_;
      }

      @Override
      public CommonMsgProto.CommonMsg.Property getValues(int index) {
        return values_.get(index);
      }

      @Override
      public int getValuesCount() {
        return values_.size();
      }

      public static Builder newBuilder() {
        return new Builder(null);
      }

      public static Builder newBuilder(Summary prototype) {
        return newBuilder().mergeFrom(prototype);
      }

      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }

      @Override
      public Builder toBuilder() {
        return newBuilder(this);
      }

      @Override
      protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
      }

      public static final class Builder extends GeneratedMessage.Builder<Builder> implements SummaryOrBuilder {
        private int bitField0_;
        private String timeKey_ = "";
        private List<CommonMsgProto.CommonMsg.Property> values_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();

        private Builder(BuilderParent parent) {
          super(parent);
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Summary_fieldAccessorTable.ensureFieldAccessorsInitialized(Summary.class, Builder.class);
        }

        @Override
        public Summary getDefaultInstanceForType() {
          return defaultInstance;
        }

        @Override
        public Builder clear() {
          super.clear();
          timeKey_ = "";
          values_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
          bitField0_ = 0;
          return this;
        }

        @Override
        public Summary build() {
          Summary result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public Summary buildPartial() {
          Summary result = new Summary(this);
          result.bitField0_ = bitField0_;
          result.timeKey_ = timeKey_;
          // The copy keeps the built message unaffected by later builder changes.
          result.values_ = Collections.unmodifiableList(new ArrayList<CommonMsgProto.CommonMsg.Property>(values_));
          onBuilt();
          return result;
        }

        @Override
        public boolean hasTimeKey() {
          return (bitField0_ & 0x1) != 0;
        }

        @Override
        public String getTimeKey() {
          return timeKey_;
        }

        public Builder setTimeKey(String value) {
          timeKey_ = checkNotNull(value);
          bitField0_ |= 0x1;
          onChanged();
          return this;
        }

        public Builder clearTimeKey() {
          timeKey_ = "";
          bitField0_ &= ~0x1;
          onChanged();
          return this;
        }

        @Override
        public List<CommonMsgProto.CommonMsg.Property> getValuesList() {
          return Collections.unmodifiableList(values_);
        }

        @Override
        public CommonMsgProto.CommonMsg.Property getValues(int index) {
          return values_.get(index);
        }

        @Override
        public int getValuesCount() {
          return values_.size();
        }

        public Builder setValues(int index, CommonMsgProto.CommonMsg.Property value) {
          values_.set(index, checkNotNull(value));
          onChanged();
          return this;
        }

        public Builder addValues(CommonMsgProto.CommonMsg.Property value) {
          values_.add(checkNotNull(value));
          onChanged();
          return this;
        }

        public Builder addValues(CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
          return addValues(builderForValue.build());
        }

        public Builder clearValues() {
          values_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
          onChanged();
          return this;
        }
      }
    }

    public interface PropertyOrBuilder extends MessageOrBuilder {
      boolean hasKey();
      String getKey();
      boolean hasValue();
      String getValue();
      boolean hasIntValue();
      int getIntValue();
      boolean hasFloatValue();
      float getFloatValue();
    }

    /**
     * key is required, so build() throws while it is unset. The three value fields are independent
     * of each other.
     */
    public static final class Property extends GeneratedMessage implements PropertyOrBuilder {
      private static final Property defaultInstance = new Property();
      public static final Parser<Property> PARSER = new AbstractParser<Property>() {
        @Override
        public Property parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, registry);
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
          }
          return builder.buildPartial();
        }
      };

      private final UnknownFieldSet unknownFields;
      /**
       * The bits are 0x1 key, 0x2 value, 0x4 int_value, 0x8 float_value. For example, a key with
       * an int value holds 0x5.
       */
      private int bitField0_;
      private String key_ = "";
      private String value_ = "";
      private int intValue_ = 0;
      private float floatValue_ = 0F;

      private Property() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      private Property(Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }

      public static Property getDefaultInstance() {
        return defaultInstance;
      }

      @Override
      public Property getDefaultInstanceForType() {
        return defaultInstance;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
      }

      @Override
      public Parser<Property> getParserForType() {
        return PARSER;
      }

      public static Descriptors.Descriptor getDescriptor() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Property_descriptor;
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Property_fieldAccessorTable.ensureFieldAccessorsInitialized(Property.class, Builder.class);
      }

      @Override
      public boolean hasKey() {
        return (bitField0_ & 0x1) != 0;
      }

      @Override
      public String getKey() {
        return key_;
      }

      @Override
      public boolean hasValue() {
        return (bitField0_ & 0x2) != 0;
      }

      @Override
      public String getValue() {
        // This reads "" when unset, so check hasValue before treating the value as given.
        return value_;
      }

      @Override
      public boolean hasIntValue() {
        return (bitField0_ & 0x4) != 0;
      }

      @Override
      public int getIntValue() {
        return intValue_;
      }

      @Override
      public boolean hasFloatValue() {
        return (bitField0_ & 0x8) != 0;
      }

      @Override
      public float getFloatValue() {
        return floatValue_;
      }

      public static Builder newBuilder() {
        return new Builder(null);
      }

      public static Builder newBuilder(Property prototype) {
        return newBuilder().mergeFrom(prototype);
      }

      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }

      @Override
      public Builder toBuilder() {
        return newBuilder(this);
      }

      @Override
      protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
      }

      public static final class Builder extends GeneratedMessage.Builder<Builder> implements PropertyOrBuilder {
        private int bitField0_;
        private String key_ = "";
        private String value_ = "";
        private int intValue_ = 0;
        private float floatValue_ = 0F;

        private Builder(BuilderParent parent) {
          super(parent);
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Property_fieldAccessorTable.ensureFieldAccessorsInitialized(Property.class, Builder.class);
        }

        @Override
        public Property getDefaultInstanceForType() {
          return defaultInstance;
        }

        @Override
        public Builder clear() {
          super.clear();
          key_ = "";
          value_ = "";
          intValue_ = 0;
          floatValue_ = 0F;
          bitField0_ = 0;
          return this;
        }

        @Override
        public Property build() {
          Property result = buildPartial();
          // This throws while key is unset, because key is the one required field.
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public Property buildPartial() {
          Property result = new Property(this);
          result.bitField0_ = bitField0_;
          result.key_ = key_;
          result.value_ = value_;
          result.intValue_ = intValue_;
          result.floatValue_ = floatValue_;
          onBuilt();
          return result;
        }

        @Override
        public boolean hasKey() {
          return (bitField0_ & 0x1) != 0;
        }

        @Override
        public String getKey() {
          return key_;
        }

        public Builder setKey(String value) {
          key_ = checkNotNull(value);
          bitField0_ |= 0x1;
          onChanged();
          return this;
        }

        public Builder clearKey() {
          key_ = "";
          bitField0_ &= ~0x1;
          onChanged();
          return this;
        }

        @Override
        public boolean hasValue() {
          return (bitField0_ & 0x2) != 0;
        }

        @Override
        public String getValue() {
          return value_;
        }

        public Builder setValue(String value) {
          value_ = checkNotNull(value);
          bitField0_ |= 0x2;
          onChanged();
          return this;
        }

        public Builder clearValue() {
          value_ = "";
          bitField0_ &= ~0x2;
          onChanged();
          return this;
        }

        @Override
        public boolean hasIntValue() {
          return (bitField0_ & 0x4) != 0;
        }

        @Override
        public int getIntValue() {
          return intValue_;
        }

        /**
         * Setting int_value leaves value and float_value as they are; several can be set at once.
         */
        public Builder setIntValue(int value) {
          intValue_ = value;
          bitField0_ |= 0x4;
          onChanged();
          return this;
        }

        public Builder clearIntValue() {
          intValue_ = 0;
          bitField0_ &= ~0x4;
          onChanged();
          return this;
        }

        @Override
        public boolean hasFloatValue() {
          return (bitField0_ & 0x8) != 0;
        }

        @Override
        public float getFloatValue() {
          return floatValue_;
        }

        public Builder setFloatValue(float value) {
          // NaN and the infinities are kept as given; no range is checked.
          floatValue_ = value;
          bitField0_ |= 0x8;
          onChanged();
          return this;
        }

        public Builder clearFloatValue() {
          floatValue_ = 0F;
          bitField0_ &= ~0x8;
          onChanged();
          return this;
        }
      }
    }

    public interface ActionOrBuilder extends MessageOrBuilder {
      boolean hasCurrentTime();
      long getCurrentTime();
      boolean hasActionName();
      String getActionName();
      boolean hasActionDes();
      String getActionDes();
      List<CommonMsgProto.CommonMsg.Property> getPropsList();
      CommonMsgProto.CommonMsg.Property getProps(int index);
      int getPropsCount();
    }

    /**
     * current_time and action_name are required, so build() throws unless both are set. Each props
     * entry also needs its key.
     */
    public static final class Action extends GeneratedMessage implements ActionOrBuilder {
      private static final Action defaultInstance = new Action();
      public static final Parser<Action> PARSER = new AbstractParser<Action>() {
        @Override
        public Action parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, registry);
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
          }
          return builder.buildPartial();
        }
      };

      private final UnknownFieldSet unknownFields;
      /**
       * The bits are 0x1 current_time, 0x2 action_name, 0x4 action_des. A buildable action holds
       * at least 0x3.
       */
      private int bitField0_;
      private long currentTime_ = 0L;
      private String actionName_ = "";
      private String actionDes_ = "";
      private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();

      private Action() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      private Action(Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }

      public static Action getDefaultInstance() {
        return defaultInstance;
      }

      @Override
      public Action getDefaultInstanceForType() {
        return defaultInstance;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
      }

      @Override
      public Parser<Action> getParserForType() {
        return PARSER;
      }

      public static Descriptors.Descriptor getDescriptor() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Action_descriptor;
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Action_fieldAccessorTable.ensureFieldAccessorsInitialized(Action.class, Builder.class);
      }

      @Override
      public boolean hasCurrentTime() {
        return (bitField0_ & 0x1) != 0;
      }

      @Override
      public long getCurrentTime() {
        // An unset current_time also reads 0, so use hasCurrentTime to tell them apart.
        return currentTime_;
      }

      @Override
      public boolean hasActionName() {
        return (bitField0_ & 0x2) != 0;
      }

      @Override
      public String getActionName() {
        return actionName_;
      }

      @Override
      public boolean hasActionDes() {
        return (bitField0_ & 0x4) != 0;
      }

      @Override
      public String getActionDes() {
        return actionDes_;
      }

      @Override
      public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
        return props_;
      }

      @Override
      public CommonMsgProto.CommonMsg.Property getProps(int index) {
        return props_.get(index);
      }

      @Override
      public int getPropsCount() {
        return props_.size();
      }

      public static Builder newBuilder() {
        return new Builder(null);
      }

      public static Builder newBuilder(Action prototype) {
        return newBuilder().mergeFrom(prototype);
      }

      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }

      @Override
      public Builder toBuilder() {
        return newBuilder(this);
      }

      @Override
      protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
      }

      public static final class Builder extends GeneratedMessage.Builder<Builder> implements ActionOrBuilder {
        private int bitField0_;
        private long currentTime_ = 0L;
        private String actionName_ = "";
        private String actionDes_ = "";
        private List<CommonMsgProto.CommonMsg.Property> props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();

        private Builder(BuilderParent parent) {
          super(parent);
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Action_fieldAccessorTable.ensureFieldAccessorsInitialized(Action.class, Builder.class);
        }

        @Override
        public Action getDefaultInstanceForType() {
          return defaultInstance;
        }

        @Override
        public Builder clear() {
          super.clear();
          currentTime_ = 0L;
          actionName_ = "";
          actionDes_ = "";
          props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
          bitField0_ = 0;
          return this;
        }

        @Override
        public Action build() {
          Action result = buildPartial();
          // This throws while current_time or action_name is unset, or while any props entry lacks
          // a key.
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public Action buildPartial() {
          Action result = new Action(this);
          result.bitField0_ = bitField0_;
          result.currentTime_ = currentTime_;
          result.actionName_ = actionName_;
          result.actionDes_ = actionDes_;
          result.props_ = Collections.unmodifiableList(new ArrayList<CommonMsgProto.CommonMsg.Property>(props_));
          onBuilt();
          return result;
        }

        @Override
        public boolean hasCurrentTime() {
          return (bitField0_ & 0x1) != 0;
        }

        @Override
        public long getCurrentTime() {
          return currentTime_;
        }

        public Builder setCurrentTime(long value) {
          // Any long is accepted. Negative values go on the wire as large uint64 values.
          currentTime_ = value;
          bitField0_ |= 0x1;
          onChanged();
          return this;
        }

        public Builder clearCurrentTime() {
          currentTime_ = 0L;
          bitField0_ &= ~0x1;
          onChanged();
          return this;
        }

        @Override
        public boolean hasActionName() {
          return (bitField0_ & 0x2) != 0;
        }

        @Override
        public String getActionName() {
          return actionName_;
        }

        public Builder setActionName(String value) {
          // null is refused; an empty name is accepted and still sets the bit.
          actionName_ = checkNotNull(value);
          bitField0_ |= 0x2;
          onChanged();
          return this;
        }

        public Builder clearActionName() {
          // Clearing the bit makes build() fail again until a name is set.
          actionName_ = "";
          bitField0_ &= ~0x2;
          onChanged();
          return this;
        }

        @Override
        public boolean hasActionDes() {
          return (bitField0_ & 0x4) != 0;
        }

        @Override
        public String getActionDes() {
          return actionDes_;
        }

        public Builder setActionDes(String value) {
          actionDes_ = checkNotNull(value);
          bitField0_ |= 0x4;
          onChanged();
          return this;
        }

        public Builder clearActionDes() {
          actionDes_ = "";
          bitField0_ &= ~0x4;
          onChanged();
          return this;
        }

        @Override
        public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
          return Collections.unmodifiableList(props_);
        }

        @Override
        public CommonMsgProto.CommonMsg.Property getProps(int index) {
          return props_.get(index);
        }

        @Override
        public int getPropsCount() {
          return props_.size();
        }

        public Builder setProps(int index, CommonMsgProto.CommonMsg.Property value) {
          props_.set(index, checkNotNull(value));
          onChanged();
          return this;
        }

        public Builder addProps(CommonMsgProto.CommonMsg.Property value) {
          props_.add(checkNotNull(value));
          onChanged();
          return this;
        }

        public Builder addProps(CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
          return addProps(builderForValue.build());
        }

        public Builder clearProps() {
          props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
          onChanged();
          return this;
        }
      }
    }
  }
}
