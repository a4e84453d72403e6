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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * HeartbeatRequest.proto: the periodic device heartbeat. Written for protobuf-java 2.6.1; serialisation
 * and parsing go through protobuf's reflection.
 */
public final class HeartbeatRequestProto {
  private static Descriptors.FileDescriptor descriptor;
  private static Descriptors.Descriptor internal_static_msg_HeartbeatRequest_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_msg_HeartbeatRequest_fieldAccessorTable;

  static {
    // Describes the message at class load. The field numbers and types are the wire format, so a
    // changed number or type makes this side misread bytes written with the old one. New fields
    // need numbers not used before.
    FileDescriptorProto proto = FileDescriptorProto.newBuilder().setName("HeartbeatRequest.proto").setPackage("msg")
        .addMessageType(message("HeartbeatRequest")
        .addField(field("start_id", 1, Label.LABEL_REQUIRED, Type.TYPE_STRING, null))
        .addField(field("current_time", 2, Label.LABEL_REQUIRED, Type.TYPE_UINT64, null))
        .addField(field("battery_status", 3, Label.LABEL_OPTIONAL, Type.TYPE_UINT32, null))
        .addField(field("cards", 4, Label.LABEL_REPEATED, Type.TYPE_MESSAGE, ".msg.CommonMsg.SimCard"))
        .addField(field("start_time", 5, Label.LABEL_OPTIONAL, Type.TYPE_UINT64, null))
        .addField(field("product_vendor", 6, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("product_model", 7, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("cp_version", 8, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("build_version", 9, Label.LABEL_OPTIONAL, Type.TYPE_MESSAGE, ".msg.CommonMsg.Version"))
        .addField(field("is_root", 10, Label.LABEL_OPTIONAL, Type.TYPE_BOOL, null))
        .addField(field("location", 11, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("mac_address", 12, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("props", 13, Label.LABEL_REPEATED, Type.TYPE_MESSAGE, ".msg.CommonMsg.Property"))
        .addField(field("hardware_type", 14, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null)))
        .build();
    try {
      // CommonMsg's file is passed as a dependency so that the ".msg.CommonMsg.*" type names
      // resolve. Without it, or with a misspelt type name, validation fails here.
      descriptor = Descriptors.FileDescriptor.buildFrom(proto, new Descriptors.FileDescriptor[]{CommonMsgProto.getDescriptor()});
    } catch (Descriptors.DescriptorValidationException e) {
      // This is thrown from a static initializer, so the first use of the class fails with
      // ExceptionInInitializerError and every later use fails with NoClassDefFoundError.
      throw new IllegalStateException(e);
    }
    // Index 0 is the only message type this file declares.
    internal_static_msg_HeartbeatRequest_descriptor = descriptor.getMessageTypes().get(0);
    // These names must match the descriptor's fields one for one, in order. Protobuf reflection
    // derives accessor names from them (hasStartId, getCardsList, addCards and so on), so renaming
    // an accessor below without updating this list breaks serialisation when the table is first
    // initialised.
    internal_static_msg_HeartbeatRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_msg_HeartbeatRequest_descriptor, new String[]{"StartId", "CurrentTime", "BatteryStatus", "Cards", "StartTime", "ProductVendor", "ProductModel", "CpVersion", "BuildVersion", "IsRoot", "Location", "MacAddress", "Props", "HardwareType"});
  }

  private HeartbeatRequestProto() {
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  private static DescriptorProto.Builder message(String name) {
    return DescriptorProto.newBuilder().setName(name);
  }

  /**
   * typeName is given only for message-typed fields. The leading dot makes it fully qualified from
   * the package root.
   */
  private static FieldDescriptorProto field(String name, int number, Label label, Type type, String typeName) {
    FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
        .setLabel(label).setType(type);
    return (typeName == null ? field : field.setTypeName(typeName)).build();
  }

  /**
   * Null is rejected before any builder state changes, so a failed set leaves both the field and
   * its has-bit as they were.
   */
  private static <T> T checkNotNull(T value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return value;
  }


  /**
   * Read side shared by the message and its builder. An unset singular field reads as its default
   * ("", 0, false or the default Version), so only hasX tells absent from set-to-default. Repeated
   * fields have no hasX and read as empty lists.
   */
  public interface HeartbeatRequestOrBuilder extends MessageOrBuilder {
    boolean hasStartId();
    String getStartId();
    boolean hasCurrentTime();
    long getCurrentTime();
    boolean hasBatteryStatus();
    int getBatteryStatus();
    List<CommonMsgProto.CommonMsg.SimCard> getCardsList();
    CommonMsgProto.CommonMsg.SimCard getCards(int index);
    int getCardsCount();
    boolean hasStartTime();
    long getStartTime();
    boolean hasProductVendor();
    String getProductVendor();
    boolean hasProductModel();
    String getProductModel();
    boolean hasCpVersion();
    String getCpVersion();
    boolean hasBuildVersion();
    CommonMsgProto.CommonMsg.Version getBuildVersion();
    boolean hasIsRoot();
    boolean getIsRoot();
    boolean hasLocation();
    String getLocation();
    boolean hasMacAddress();
    String getMacAddress();
    List<CommonMsgProto.CommonMsg.Property> getPropsList();
    CommonMsgProto.CommonMsg.Property getProps(int index);
    int getPropsCount();
    boolean hasHardwareType();
    String getHardwareType();
  }

  /**
   * Fields are assigned only in Builder.buildPartial, and the lists there are unmodifiable copies,
   * so an instance does not change after it is built.
   */
  public static final class HeartbeatRequest extends GeneratedMessage implements HeartbeatRequestOrBuilder {
    /**
     * This shared empty instance has no has-bits set, so it fails isInitialized: start_id and
     * current_time are required.
     */
    private static final HeartbeatRequest defaultInstance = new HeartbeatRequest();
    /**
     * AbstractParser.parseFrom calls this and then rejects a result that lacks start_id or
     * current_time. parsePartialFrom on its own accepts such a result.
     */
    public static final Parser<HeartbeatRequest> PARSER = new AbstractParser<HeartbeatRequest>() {
      @Override
      public HeartbeatRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, registry);
        } catch (InvalidProtocolBufferException e) {
          // Whatever was read before the failure is attached, so callers can inspect it through
          // getUnfinishedMessage().
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Stream errors are rewrapped so callers handle a single exception type, still with the
          // partial message attached.
          throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Holds one has-bit per singular field, in declaration order. The repeated fields cards and
     * props take no bit. Example: start_time is field number 5 but the fourth singular field, so
     * its bit is 0x8; hardware_type, number 14, is the twelfth and takes 0x800.
     */
    private int bitField0_;
    private String startId_ = "";
    /**
     * This is uint64 on the wire but a signed long here. Values from 2^63 upward read back as
     * negative; for example, 2^63 reads as Long.MIN_VALUE.
     */
    private long currentTime_ = 0L;
    /**
     * This is uint32 held in an int, so values from 2^31 upward read back as negative.
     */
    private int batteryStatus_ = 0;
    private List<CommonMsgProto.CommonMsg.SimCard> cards_ = Collections.emptyList();
    private long startTime_ = 0L;
    private String productVendor_ = "";
    private String productModel_ = "";
    private String cpVersion_ = "";
    private CommonMsgProto.CommonMsg.Version buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
    private boolean isRoot_ = false;
    private String location_ = "";
    private String macAddress_ = "";
    private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();
    private String hardwareType_ = "";

    private HeartbeatRequest() {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private HeartbeatRequest(Builder builder) {
      super(builder);
      // Fields this definition does not declare are kept, so they survive a parse and are written
      // out again.
      this.unknownFields = builder.getUnknownFields();
    }

    public static HeartbeatRequest getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public HeartbeatRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    @Override
    public Parser<HeartbeatRequest> getParserForType() {
      return PARSER;
    }

    public static Descriptors.Descriptor getDescriptor() {
      return HeartbeatRequestProto.internal_static_msg_HeartbeatRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the accessor table to these classes on first use. Serialisation, parsing and
      // isInitialized all go through it.
      return HeartbeatRequestProto.internal_static_msg_HeartbeatRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(HeartbeatRequest.class, Builder.class);
    }

    @Override
    public boolean hasStartId() {
      return (bitField0_ & 0x1) != 0;
    }

    @Override
    public String getStartId() {
      return startId_;
    }

    @Override
    public boolean hasCurrentTime() {
      return (bitField0_ & 0x2) != 0;
    }

    @Override
    public long getCurrentTime() {
      return currentTime_;
    }

    @Override
    public boolean hasBatteryStatus() {
      return (bitField0_ & 0x4) != 0;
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
    public CommonMsgProto.CommonMsg.SimCard getCards(int index) {
      return cards_.get(index);
    }

    @Override
    public int getCardsCount() {
      return cards_.size();
    }

    @Override
    public boolean hasStartTime() {
      return (bitField0_ & 0x8) != 0;
    }

    @Override
    public long getStartTime() {
      return startTime_;
    }

    @Override
    public boolean hasProductVendor() {
      return (bitField0_ & 0x10) != 0;
    }

    @Override
    public String getProductVendor() {
      return productVendor_;
    }

    @Override
    public boolean hasProductModel() {
      return (bitField0_ & 0x20) != 0;
    }

    @Override
    public String getProductModel() {
      return productModel_;
    }

    @Override
    public boolean hasCpVersion() {
      return (bitField0_ & 0x40) != 0;
    }

    @Override
    public String getCpVersion() {
      return cpVersion_;
    }

    @Override
    public boolean hasBuildVersion() {
      return (bitField0_ & 0x80) != 0;
    }

    @Override
    public CommonMsgProto.CommonMsg.Version getBuildVersion() {
      return buildVersion_;
    }

    @Override
    public boolean hasIsRoot() {
      return (bitField0_ & 0x100) != 0;
    }

    @Override
    public boolean getIsRoot() {
      return isRoot_;
    }

    @Override
    public boolean hasLocation() {
      return (bitField0_ & 0x200) != 0;
    }

    @Override
    public String getLocation() {
      return location_;
    }

    @Override
    public boolean hasMacAddress() {
      return (bitField0_ & 0x400) != 0;
    }

    @Override
    public String getMacAddress() {
      return macAddress_;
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

    @Override
    public boolean hasHardwareType() {
      return (bitField0_ & 0x800) != 0;
    }

    @Override
    public String getHardwareType() {
      return hardwareType_;
    }

    /**
     * Reads the stream to its end. It throws InvalidProtocolBufferException on malformed bytes or
     * when start_id or current_time is missing.
     */
    public static HeartbeatRequest parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() {
      return new Builder(null);
    }

    public static Builder newBuilder(HeartbeatRequest prototype) {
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
     * Each build or buildPartial takes a snapshot of the current state, so the builder can keep
     * changing without affecting messages already built.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements HeartbeatRequestOrBuilder {
      private int bitField0_;
      private String startId_ = "";
      private long currentTime_ = 0L;
      private int batteryStatus_ = 0;
      /**
       * These lists are mutable here. buildPartial copies them so that built messages never share
       * them.
       */
      private List<CommonMsgProto.CommonMsg.SimCard> cards_ = new ArrayList<CommonMsgProto.CommonMsg.SimCard>();
      private long startTime_ = 0L;
      private String productVendor_ = "";
      private String productModel_ = "";
      private String cpVersion_ = "";
      private CommonMsgProto.CommonMsg.Version buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      /**
       * Created lazily by getBuildVersionBuilder. While it is non-null, it rather than
       * buildVersion_ holds the current value.
       */
      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> buildVersionBuilder_;
      private boolean isRoot_ = false;
      private String location_ = "";
      private String macAddress_ = "";
      private List<CommonMsgProto.CommonMsg.Property> props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
      private String hardwareType_ = "";

      private Builder(BuilderParent parent) {
        super(parent);
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return HeartbeatRequestProto.internal_static_msg_HeartbeatRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(HeartbeatRequest.class, Builder.class);
      }

      @Override
      public HeartbeatRequest getDefaultInstanceForType() {
        return defaultInstance;
      }

      @Override
      public Builder clear() {
        // super.clear() also drops unknown fields. The has-bits are reset last, so every field
        // then reads as unset.
        super.clear();
        startId_ = "";
        currentTime_ = 0L;
        batteryStatus_ = 0;
        cards_ = new ArrayList<CommonMsgProto.CommonMsg.SimCard>();
        startTime_ = 0L;
        productVendor_ = "";
        productModel_ = "";
        cpVersion_ = "";
        buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        // Discarding the nested builder means Version builders handed out earlier no longer affect
        // this one.
        buildVersionBuilder_ = null;
        isRoot_ = false;
        location_ = "";
        macAddress_ = "";
        props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
        hardwareType_ = "";
        bitField0_ = 0;
        return this;
      }

      @Override
      public HeartbeatRequest build() {
        HeartbeatRequest result = buildPartial();
        // A message missing start_id or current_time is rejected here. buildPartial returns one
        // anyway.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public HeartbeatRequest buildPartial() {
        HeartbeatRequest result = new HeartbeatRequest(this);
        result.bitField0_ = bitField0_;
        result.startId_ = startId_;
        result.currentTime_ = currentTime_;
        result.batteryStatus_ = batteryStatus_;
        // The list is copied before wrapping. A bare unmodifiable view would let later addCards
        // calls change the built message.
        result.cards_ = Collections.unmodifiableList(new ArrayList<CommonMsgProto.CommonMsg.SimCard>(cards_));
        result.startTime_ = startTime_;
        result.productVendor_ = productVendor_;
        result.productModel_ = productModel_;
        result.cpVersion_ = cpVersion_;
        // This goes through the getter so that edits made through getBuildVersionBuilder are
        // included.
        result.buildVersion_ = getBuildVersion();
        result.isRoot_ = isRoot_;
        result.location_ = location_;
        result.macAddress_ = macAddress_;
        result.props_ = Collections.unmodifiableList(new ArrayList<CommonMsgProto.CommonMsg.Property>(props_));
        result.hardwareType_ = hardwareType_;
        // Marks the builder clean, so the next change notifies a parent builder again.
        onBuilt();
        return result;
      }

      @Override
      public boolean hasStartId() {
        return (bitField0_ & 0x1) != 0;
      }

      @Override
      public String getStartId() {
        return startId_;
      }

      public Builder setStartId(String value) {
        // An empty string is a valid value. It still sets the has-bit and so satisfies the
        // required check.
        startId_ = checkNotNull(value);
        bitField0_ |= 0x1;
        onChanged();
        return this;
      }

      public Builder clearStartId() {
        startId_ = "";
        bitField0_ &= ~0x1;
        onChanged();
        return this;
      }

      @Override
      public boolean hasCurrentTime() {
        return (bitField0_ & 0x2) != 0;
      }

      @Override
      public long getCurrentTime() {
        return currentTime_;
      }

      public Builder setCurrentTime(long value) {
        currentTime_ = value;
        bitField0_ |= 0x2;
        onChanged();
        return this;
      }

      public Builder clearCurrentTime() {
        currentTime_ = 0L;
        bitField0_ &= ~0x2;
        onChanged();
        return this;
      }

      @Override
      public boolean hasBatteryStatus() {
        return (bitField0_ & 0x4) != 0;
      }

      @Override
      public int getBatteryStatus() {
        return batteryStatus_;
      }

      public Builder setBatteryStatus(int value) {
        batteryStatus_ = value;
        bitField0_ |= 0x4;
        onChanged();
        return this;
      }

      public Builder clearBatteryStatus() {
        batteryStatus_ = 0;
        bitField0_ &= ~0x4;
        onChanged();
        return this;
      }

      @Override
      public List<CommonMsgProto.CommonMsg.SimCard> getCardsList() {
        // Returns a read-only view of the live list. It reflects later additions but cannot modify
        // the builder.
        return Collections.unmodifiableList(cards_);
      }

      @Override
      public CommonMsgProto.CommonMsg.SimCard getCards(int index) {
        return cards_.get(index);
      }

      @Override
      public int getCardsCount() {
        return cards_.size();
      }

      public Builder setCards(int index, CommonMsgProto.CommonMsg.SimCard value) {
        // index must be below getCardsCount(); otherwise ArrayList.set throws
        // IndexOutOfBoundsException.
        cards_.set(index, checkNotNull(value));
        onChanged();
        return this;
      }

      public Builder addCards(CommonMsgProto.CommonMsg.SimCard value) {
        cards_.add(checkNotNull(value));
        onChanged();
        return this;
      }

      public Builder addCards(CommonMsgProto.CommonMsg.SimCard.Builder builderForValue) {
        // The nested builder is built now, so later changes to builderForValue are not seen.
        // build() throws if it lacks required fields.
        return addCards(builderForValue.build());
      }

      public Builder clearCards() {
        // Repeated fields have no has-bit, so clearing only replaces the list.
        cards_ = new ArrayList<CommonMsgProto.CommonMsg.SimCard>();
        onChanged();
        return this;
      }

      @Override
      public boolean hasStartTime() {
        return (bitField0_ & 0x8) != 0;
      }

      @Override
      public long getStartTime() {
        return startTime_;
      }

      public Builder setStartTime(long value) {
        startTime_ = value;
        bitField0_ |= 0x8;
        onChanged();
        return this;
      }

      public Builder clearStartTime() {
        startTime_ = 0L;
        bitField0_ &= ~0x8;
        onChanged();
        return this;
      }

      @Override
      public boolean hasProductVendor() {
        return (bitField0_ & 0x10) != 0;
      }

      @Override
      public String getProductVendor() {
        return productVendor_;
      }

      public Builder setProductVendor(String value) {
        productVendor_ = checkNotNull(value);
        bitField0_ |= 0x10;
        onChanged();
        return this;
      }

      public Builder clearProductVendor() {
        productVendor_ = "";
        bitField0_ &= ~0x10;
        onChanged();
        return this;
      }

      @Override
      public boolean hasProductModel() {
        return (bitField0_ & 0x20) != 0;
      }

      @Override
      public String getProductModel() {
        return productModel_;
      }

      public Builder setProductModel(String value) {
        productModel_ = checkNotNull(value);
        bitField0_ |= 0x20;
        onChanged();
        return this;
      }

      public Builder clearProductModel() {
        productModel_ = "";
        bitField0_ &= ~0x20;
        onChanged();
        return this;
      }

      @Override
      public boolean hasCpVersion() {
        return (bitField0_ & 0x40) != 0;
      }

      @Override
      public String getCpVersion() {
        return cpVersion_;
      }

      public Builder setCpVersion(String value) {
        cpVersion_ = checkNotNull(value);
        bitField0_ |= 0x40;
        onChanged();
        return this;
      }

      public Builder clearCpVersion() {
        cpVersion_ = "";
        bitField0_ &= ~0x40;
        onChanged();
        return this;
      }

      @Override
      public boolean hasBuildVersion() {
        return (bitField0_ & 0x80) != 0;
      }

      @Override
      public CommonMsgProto.CommonMsg.Version getBuildVersion() {
        return buildVersionBuilder_ == null ? buildVersion_ : buildVersionBuilder_.getMessage();
      }

      public Builder setBuildVersion(CommonMsgProto.CommonMsg.Version value) {
        if (buildVersionBuilder_ == null) {
          buildVersion_ = checkNotNull(value);
        } else {
          // When a nested builder exists, the value goes into it, so builders already handed out
          // stay connected.
          buildVersionBuilder_.setMessage(value);
        }
        bitField0_ |= 0x80;
        onChanged();
        return this;
      }

      public Builder setBuildVersion(CommonMsgProto.CommonMsg.Version.Builder builderForValue) {
        return setBuildVersion(builderForValue.build());
      }

      public CommonMsgProto.CommonMsg.Version.Builder getBuildVersionBuilder() {
        if (buildVersionBuilder_ == null) {
          // The nested builder is seeded with the current value and this builder as its parent, so
          // edits made through it mark this builder changed.
          buildVersionBuilder_ = new SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder>(
              buildVersion_, getParentForChildren(), isClean());
        }
        // The has-bit is set even if the caller never edits the returned builder. build_version is
        // then written out as an empty Version.
        bitField0_ |= 0x80;
        onChanged();
        return buildVersionBuilder_.getBuilder();
      }

      public Builder clearBuildVersion() {
        buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        // Any nested builder is detached. Builders obtained earlier no longer change this field.
        buildVersionBuilder_ = null;
        bitField0_ &= ~0x80;
        onChanged();
        return this;
      }

      @Override
      public boolean hasIsRoot() {
        return (bitField0_ & 0x100) != 0;
      }

      @Override
      public boolean getIsRoot() {
        return isRoot_;
      }

      public Builder setIsRoot(boolean value) {
        isRoot_ = value;
        bitField0_ |= 0x100;
        onChanged();
        return this;
      }

      public Builder clearIsRoot() {
        isRoot_ = false;
        bitField0_ &= ~0x100;
        onChanged();
        return this;
      }

      @Override
      public boolean hasLocation() {
        return (bitField0_ & 0x200) != 0;
      }

      @Override
      public String getLocation() {
        return location_;
      }

      public Builder setLocation(String value) {
        location_ = checkNotNull(value);
        bitField0_ |= 0x200;
        onChanged();
        return this;
      }

      public Builder clearLocation() {
        location_ = "";
        bitField0_ &= ~0x200;
        onChanged();
        return this;
      }

      @Override
      public boolean hasMacAddress() {
        return (bitField0_ & 0x400) != 0;
      }

      @Override
      public String getMacAddress() {
        return macAddress_;
      }

      public Builder setMacAddress(String value) {
        macAddress_ = checkNotNull(value);
        bitField0_ |= 0x400;
        onChanged();
        return this;
      }

      public Builder clearMacAddress() {
        macAddress_ = "";
        bitField0_ &= ~0x400;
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

      @Override
      public boolean hasHardwareType() {
        return (bitField0_ & 0x800) != 0;
      }

      @Override
      public String getHardwareType() {
        return hardwareType_;
      }

      public Builder setHardwareType(String value) {
        hardwareType_ = checkNotNull(value);
        bitField0_ |= 0x800;
        onChanged();
        return this;
      }

      public Builder clearHardwareType() {
        hardwareType_ = "";
        bitField0_ &= ~0x800;
        onChanged();
        return this;
      }
    }
  }
}
