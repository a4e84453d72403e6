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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PlayRequest.proto: one video play session with its actions and properties. Written for
 * protobuf-java 2.6.1; serialisation and parsing go through protobuf's reflection.
 */
public final class PlayRequestProto {
  private static Descriptors.FileDescriptor descriptor;
  private static Descriptors.Descriptor internal_static_msg_PlayRequest_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_msg_PlayRequest_fieldAccessorTable;

  static {
    // Describes the message at class load. Field numbers and types define the wire format and must
    // not change for existing fields. Numbers 10 and 18 are not declared, so data sent under them
    // is kept only as unknown fields.
    FileDescriptorProto proto = FileDescriptorProto.newBuilder().setName("PlayRequest.proto").setPackage("msg")
        .addMessageType(message("PlayRequest")
        .addField(field("current_time", 1, Label.LABEL_REQUIRED, Type.TYPE_UINT64, null))
        .addField(field("play_id", 2, Label.LABEL_REQUIRED, Type.TYPE_STRING, null))
        .addField(field("app_id", 3, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("vid", 4, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("push_id", 5, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("props", 6, Label.LABEL_REPEATED, Type.TYPE_MESSAGE, ".msg.CommonMsg.Property"))
        .addField(field("actions", 7, Label.LABEL_REPEATED, Type.TYPE_MESSAGE, ".msg.CommonMsg.Action"))
        .addField(field("start_id", 8, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("widget_id", 9, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("url", 11, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("mmsid", 12, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("pid", 13, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("length", 14, Label.LABEL_OPTIONAL, Type.TYPE_UINT32, null))
        .addField(field("type", 15, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("stream", 16, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("from", 17, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null))
        .addField(field("hardware_type", 19, Label.LABEL_OPTIONAL, Type.TYPE_STRING, null)))
        .build();
    try {
      // CommonMsg's file is the dependency that resolves ".msg.CommonMsg.Property" and
      // ".msg.CommonMsg.Action". A wrong type name fails validation here.
      descriptor = Descriptors.FileDescriptor.buildFrom(proto, new Descriptors.FileDescriptor[]{CommonMsgProto.getDescriptor()});
    } catch (Descriptors.DescriptorValidationException e) {
      // Raised inside the static initializer, this becomes ExceptionInInitializerError on first
      // use, then NoClassDefFoundError on every later use of the class.
      throw new IllegalStateException(e);
    }
    // This file declares a single message type, so index 0 is it.
    internal_static_msg_PlayRequest_descriptor = descriptor.getMessageTypes().get(0);
    // One name per descriptor field, in the same order. Reflection turns each name into accessor
    // names (hasPlayId, getActionsList, addActions and so on), so the accessors below must keep
    // these names or serialisation fails when the table is first set up.
    internal_static_msg_PlayRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_msg_PlayRequest_descriptor, new String[]{"CurrentTime", "PlayId", "AppId", "Vid", "PushId", "Props", "Actions", "StartId", "WidgetId", "Url", "Mmsid", "Pid", "Length", "Type", "Stream", "From", "HardwareType"});
  }

  private PlayRequestProto() {
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  private static DescriptorProto.Builder message(String name) {
    return DescriptorProto.newBuilder().setName(name);
  }

  /**
   * typeName is supplied only for message-typed fields and is fully qualified by its leading dot.
   */
  private static FieldDescriptorProto field(String name, int number, Label label, Type type, String typeName) {
    FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
        .setLabel(label).setType(type);
    return (typeName == null ? field : field.setTypeName(typeName)).build();
  }

  /**
   * Checked before assignment, so a null argument leaves both the value and its has-bit unchanged.
   */
  private static <T> T checkNotNull(T value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return value;
  }


  /**
   * Shared read interface for the message and its builder. Unset string fields read as "" and
   * length reads as 0, so use hasX to detect absence. props and actions have no hasX; when empty
   * they read as empty lists.
   */
  public interface PlayRequestOrBuilder extends MessageOrBuilder {
    boolean hasCurrentTime();
    long getCurrentTime();
    boolean hasPlayId();
    String getPlayId();
    boolean hasAppId();
    String getAppId();
    boolean hasVid();
    String getVid();
    boolean hasPushId();
    String getPushId();
    List<CommonMsgProto.CommonMsg.Property> getPropsList();
    CommonMsgProto.CommonMsg.Property getProps(int index);
    int getPropsCount();
    List<CommonMsgProto.CommonMsg.Action> getActionsList();
    CommonMsgProto.CommonMsg.Action getActions(int index);
    int getActionsCount();
    boolean hasStartId();
    String getStartId();
    boolean hasWidgetId();
    String getWidgetId();
    boolean hasUrl();
    String getUrl();
    boolean hasMmsid();
    String getMmsid();
    boolean hasPid();
    String getPid();
    boolean hasLength();
    int getLength();
    boolean hasType();
    String getType();
    boolean hasStream();
    String getStream();
    boolean hasFrom();
    String getFrom();
    boolean hasHardwareType();
    String getHardwareType();
  }

  /**
   * All fields are written only by Builder.buildPartial, and its lists are wrapped unmodifiable
   * copies, so a built instance stays unchanged.
   */
  public static final class PlayRequest extends GeneratedMessage implements PlayRequestOrBuilder {
    /**
     * With no has-bits set, this instance fails isInitialized, since current_time and play_id are
     * required.
     */
    private static final PlayRequest defaultInstance = new PlayRequest();
    /**
     * AbstractParser.parseFrom calls this and then throws if current_time or play_id is absent.
     * Calling parsePartialFrom directly skips that check.
     */
    public static final Parser<PlayRequest> PARSER = new AbstractParser<PlayRequest>() {
      @Override
      public PlayRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, registry);
        } catch (InvalidProtocolBufferException e) {
          // The fields read so far go with the exception and can be retrieved through
          // getUnfinishedMessage().
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // I/O failures are converted so callers see only InvalidProtocolBufferException, with
          // the partial message attached.
          throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Has-bits are assigned to singular fields in declaration order, and props and actions take
     * none. Example: url is field number 11 but the eighth singular field, so its bit is 0x80;
     * hardware_type, number 19, is the fifteenth and takes 0x4000.
     */
    private int bitField0_;
    /**
     * This is uint64 on the wire, stored in a signed long. Values of 2^63 or more come back
     * negative.
     */
    private long currentTime_ = 0L;
    private String playId_ = "";
    private String appId_ = "";
    private String vid_ = "";
    private String pushId_ = "";
    private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();
    private List<CommonMsgProto.CommonMsg.Action> actions_ = Collections.emptyList();
    private String startId_ = "";
    private String widgetId_ = "";
    private String url_ = "";
    private String mmsid_ = "";
    private String pid_ = "";
    /**
     * This is uint32 stored in an int. A length of 2^31 or more reads back as a negative number.
     */
    private int length_ = 0;
    private String type_ = "";
    private String stream_ = "";
    private String from_ = "";
    private String hardwareType_ = "";

    private PlayRequest() {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private PlayRequest(Builder builder) {
      super(builder);
      // Unknown fields, including any under numbers 10 or 18, are carried over so they are written
      // out again.
      this.unknownFields = builder.getUnknownFields();
    }

    public static PlayRequest getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public PlayRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    @Override
    public Parser<PlayRequest> getParserForType() {
      return PARSER;
    }

    public static Descriptors.Descriptor getDescriptor() {
      return PlayRequestProto.internal_static_msg_PlayRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      // The first call binds the accessor table to these classes. Parsing, serialisation and
      // isInitialized depend on it.
      return PlayRequestProto.internal_static_msg_PlayRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(PlayRequest.class, Builder.class);
    }

    @Override
    public boolean hasCurrentTime() {
      return (bitField0_ & 0x1) != 0;
    }

    @Override
    public long getCurrentTime() {
      return currentTime_;
    }

    @Override
    public boolean hasPlayId() {
      return (bitField0_ & 0x2) != 0;
    }

    @Override
    public String getPlayId() {
      return playId_;
    }

    @Override
    public boolean hasAppId() {
      return (bitField0_ & 0x4) != 0;
    }

    @Override
    public String getAppId() {
      return appId_;
    }

    @Override
    public boolean hasVid() {
      return (bitField0_ & 0x8) != 0;
    }

    @Override
    public String getVid() {
      return vid_;
    }

    @Override
    public boolean hasPushId() {
      return (bitField0_ & 0x10) != 0;
    }

    @Override
    public String getPushId() {
      return pushId_;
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
    public List<CommonMsgProto.CommonMsg.Action> getActionsList() {
      return actions_;
    }

    @Override
    public CommonMsgProto.CommonMsg.Action getActions(int index) {
      return actions_.get(index);
    }

    @Override
    public int getActionsCount() {
      return actions_.size();
    }

    @Override
    public boolean hasStartId() {
      return (bitField0_ & 0x20) != 0;
    }

    @Override
    public String getStartId() {
      return startId_;
    }

    @Override
    public boolean hasWidgetId() {
      return (bitField0_ & 0x40) != 0;
    }

    @Override
    public String getWidgetId() {
      return widgetId_;
    }

    @Override
    public boolean hasUrl() {
      return (bitField0_ & 0x80) != 0;
    }

    @Override
    public String getUrl() {
      return url_;
    }

    @Override
    public boolean hasMmsid() {
      return (bitField0_ & 0x100) != 0;
    }

    @Override
    public String getMmsid() {
      return mmsid_;
    }

    @Override
    public boolean hasPid() {
      return (bitField0_ & 0x200) != 0;
    }

    @Override
    public String getPid() {
      return pid_;
    }

    @Override
    public boolean hasLength() {
      return (bitField0_ & 0x400) != 0;
    }

    @Override
    public int getLength() {
      return length_;
    }

    @Override
    public boolean hasType() {
      return (bitField0_ & 0x800) != 0;
    }

    @Override
    public String getType() {
      return type_;
    }

    @Override
    public boolean hasStream() {
      return (bitField0_ & 0x1000) != 0;
    }

    @Override
    public String getStream() {
      return stream_;
    }

    @Override
    public boolean hasFrom() {
      return (bitField0_ & 0x2000) != 0;
    }

    @Override
    public String getFrom() {
      return from_;
    }

    @Override
    public boolean hasHardwareType() {
      return (bitField0_ & 0x4000) != 0;
    }

    @Override
    public String getHardwareType() {
      return hardwareType_;
    }

    /**
     * Consumes the stream to its end. It throws InvalidProtocolBufferException if the bytes are
     * malformed or current_time or play_id is missing.
     */
    public static PlayRequest parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() {
      return new Builder(null);
    }

    public static Builder newBuilder(PlayRequest prototype) {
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
     * Every build or buildPartial copies the current state, so the builder may be reused and
     * changed afterwards.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements PlayRequestOrBuilder {
      private int bitField0_;
      private long currentTime_ = 0L;
      private String playId_ = "";
      private String appId_ = "";
      private String vid_ = "";
      private String pushId_ = "";
      /**
       * Private mutable lists. Built messages receive copies, never these instances.
       */
      private List<CommonMsgProto.CommonMsg.Property> props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
      private List<CommonMsgProto.CommonMsg.Action> actions_ = new ArrayList<CommonMsgProto.CommonMsg.Action>();
      private String startId_ = "";
      private String widgetId_ = "";
      private String url_ = "";
      private String mmsid_ = "";
      private String pid_ = "";
      private int length_ = 0;
      private String type_ = "";
      private String stream_ = "";
      private String from_ = "";
      private String hardwareType_ = "";

      private Builder(BuilderParent parent) {
        super(parent);
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return PlayRequestProto.internal_static_msg_PlayRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(PlayRequest.class, Builder.class);
      }

      @Override
      public PlayRequest getDefaultInstanceForType() {
        return defaultInstance;
      }

      @Override
      public Builder clear() {
        // super.clear() removes unknown fields as well. bitField0_ is zeroed at the end so that
        // every field reads as unset.
        super.clear();
        currentTime_ = 0L;
        playId_ = "";
        appId_ = "";
        vid_ = "";
        pushId_ = "";
        props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
        actions_ = new ArrayList<CommonMsgProto.CommonMsg.Action>();
        startId_ = "";
        widgetId_ = "";
        url_ = "";
        mmsid_ = "";
        pid_ = "";
        length_ = 0;
        type_ = "";
        stream_ = "";
        from_ = "";
        hardwareType_ = "";
        bitField0_ = 0;
        return this;
      }

      @Override
      public PlayRequest build() {
        PlayRequest result = buildPartial();
        // Rejects a message without current_time or play_id. buildPartial skips this check.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PlayRequest buildPartial() {
        PlayRequest result = new PlayRequest(this);
        result.bitField0_ = bitField0_;
        result.currentTime_ = currentTime_;
        result.playId_ = playId_;
        result.appId_ = appId_;
        result.vid_ = vid_;
        result.pushId_ = pushId_;
        // Copying first matters: wrapping props_ directly would let later addProps calls show
        // through in the built message.
        result.props_ = Collections.unmodifiableList(new ArrayList<CommonMsgProto.CommonMsg.Property>(props_));
        result.actions_ = Collections.unmodifiableList(new ArrayList<CommonMsgProto.CommonMsg.Action>(actions_));
        result.startId_ = startId_;
        result.widgetId_ = widgetId_;
        result.url_ = url_;
        result.mmsid_ = mmsid_;
        result.pid_ = pid_;
        result.length_ = length_;
        result.type_ = type_;
        result.stream_ = stream_;
        result.from_ = from_;
        result.hardwareType_ = hardwareType_;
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
      public boolean hasPlayId() {
        return (bitField0_ & 0x2) != 0;
      }

      @Override
      public String getPlayId() {
        return playId_;
      }

      public Builder setPlayId(String value) {
        // "" is accepted and still sets the has-bit, which is enough for the required check.
        playId_ = checkNotNull(value);
        bitField0_ |= 0x2;
        onChanged();
        return this;
      }

      public Builder clearPlayId() {
        playId_ = "";
        bitField0_ &= ~0x2;
        onChanged();
        return this;
      }

      @Override
      public boolean hasAppId() {
        return (bitField0_ & 0x4) != 0;
      }

      @Override
      public String getAppId() {
        return appId_;
      }

      public Builder setAppId(String value) {
        appId_ = checkNotNull(value);
        bitField0_ |= 0x4;
        onChanged();
        return this;
      }

      public Builder clearAppId() {
        appId_ = "";
        bitField0_ &= ~0x4;
        onChanged();
        return this;
      }

      @Override
      public boolean hasVid() {
        return (bitField0_ & 0x8) != 0;
      }

      @Override
      public String getVid() {
        return vid_;
      }

      public Builder setVid(String value) {
        vid_ = checkNotNull(value);
        bitField0_ |= 0x8;
        onChanged();
        return this;
      }

      public Builder clearVid() {
        vid_ = "";
        bitField0_ &= ~0x8;
        onChanged();
        return this;
      }

      @Override
      public boolean hasPushId() {
        return (bitField0_ & 0x10) != 0;
      }

      @Override
      public String getPushId() {
        return pushId_;
      }

      public Builder setPushId(String value) {
        pushId_ = checkNotNull(value);
        bitField0_ |= 0x10;
        onChanged();
        return this;
      }

      public Builder clearPushId() {
        pushId_ = "";
        bitField0_ &= ~0x10;
        onChanged();
        return this;
      }

      @Override
      public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
        // Returns a read-only view of the live list. It reflects later changes but cannot be used
        // to modify the builder.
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
        // index must be within the current size; ArrayList.set throws IndexOutOfBoundsException
        // otherwise.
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
        // builderForValue is built at this point, so later edits to it are not reflected here.
        // build() throws if it lacks required fields.
        return addProps(builderForValue.build());
      }

      public Builder clearProps() {
        // No has-bit is involved; an empty list is what marks the field absent.
        props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
        onChanged();
        return this;
      }

      @Override
      public List<CommonMsgProto.CommonMsg.Action> getActionsList() {
        return Collections.unmodifiableList(actions_);
      }

      @Override
      public CommonMsgProto.CommonMsg.Action getActions(int index) {
        return actions_.get(index);
      }

      @Override
      public int getActionsCount() {
        return actions_.size();
      }

      public Builder setActions(int index, CommonMsgProto.CommonMsg.Action value) {
        // index must be below getActionsCount(); otherwise ArrayList.set throws.
        actions_.set(index, checkNotNull(value));
        onChanged();
        return this;
      }

      public Builder addActions(CommonMsgProto.CommonMsg.Action value) {
        actions_.add(checkNotNull(value));
        onChanged();
        return this;
      }

      public Builder addActions(CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
        // The action is built immediately and added as a fixed value. A nested builder missing
        // required fields throws here.
        return addActions(builderForValue.build());
      }

      public Builder clearActions() {
        actions_ = new ArrayList<CommonMsgProto.CommonMsg.Action>();
        onChanged();
        return this;
      }

      @Override
      public boolean hasStartId() {
        return (bitField0_ & 0x20) != 0;
      }

      @Override
      public String getStartId() {
        return startId_;
      }

      public Builder setStartId(String value) {
        startId_ = checkNotNull(value);
        bitField0_ |= 0x20;
        onChanged();
        return this;
      }

      public Builder clearStartId() {
        startId_ = "";
        bitField0_ &= ~0x20;
        onChanged();
        return this;
      }

      @Override
      public boolean hasWidgetId() {
        return (bitField0_ & 0x40) != 0;
      }

      @Override
      public String getWidgetId() {
        return widgetId_;
      }

      public Builder setWidgetId(String value) {
        widgetId_ = checkNotNull(value);
        bitField0_ |= 0x40;
        onChanged();
        return this;
      }

      public Builder clearWidgetId() {
        widgetId_ = "";
        bitField0_ &= ~0x40;
        onChanged();
        return this;
      }

      @Override
      public boolean hasUrl() {
        return (bitField0_ & 0x80) != 0;
      }

      @Override
      public String getUrl() {
        return url_;
      }

      public Builder setUrl(String value) {
        url_ = checkNotNull(value);
        bitField0_ |= 0x80;
        onChanged();
        return this;
      }

      public Builder clearUrl() {
        url_ = "";
        bitField0_ &= ~0x80;
        onChanged();
        return this;
      }

      @Override
      public boolean hasMmsid() {
        return (bitField0_ & 0x100) != 0;
      }

      @Override
      public String getMmsid() {
        return mmsid_;
      }

      public Builder setMmsid(String value) {
        mmsid_ = checkNotNull(value);
        bitField0_ |= 0x100;
        onChanged();
        return this;
      }

      public Builder clearMmsid() {
        mmsid_ = "";
        bitField0_ &= ~0x100;
        onChanged();
        return this;
      }

      @Override
      public boolean hasPid() {
        return (bitField0_ & 0x200) != 0;
      }

      @Override
      public String getPid() {
        return pid_;
      }

      public Builder setPid(String value) {
        pid_ = checkNotNull(value);
        bitField0_ |= 0x200;
        onChanged();
        return this;
      }

      public Builder clearPid() {
        pid_ = "";
        bitField0_ &= ~0x200;
        onChanged();
        return this;
      }

      @Override
      public boolean hasLength() {
        return (bitField0_ & 0x400) != 0;
      }

      @Override
      public int getLength() {
        return length_;
      }

      public Builder setLength(int value) {
        length_ = value;
        bitField0_ |= 0x400;
        onChanged();
        return this;
      }

      public Builder clearLength() {
        length_ = 0;
        bitField0_ &= ~0x400;
        onChanged();
        return this;
      }

      @Override
      public boolean hasType() {
        return (bitField0_ & 0x800) != 0;
      }

      @Override
      public String getType() {
        return type_;
      }

      public Builder setType(String value) {
        type_ = checkNotNull(value);
        bitField0_ |= 0x800;
        onChanged();
        return this;
      }

      public Builder clearType() {
        type_ = "";
        bitField0_ &= ~0x800;
        onChanged();
        return this;
      }

      @Override
      public boolean hasStream() {
        return (bitField0_ & 0x1000) != 0;
      }

      @Override
      public String getStream() {
        return stream_;
      }

      public Builder setStream(String value) {
        stream_ = checkNotNull(value);
        bitField0_ |= 0x1000;
        onChanged();
        return this;
      }

      public Builder clearStream() {
        stream_ = "";
        bitField0_ &= ~0x1000;
        onChanged();
        return this;
      }

      @Override
      public boolean hasFrom() {
        return (bitField0_ & 0x2000) != 0;
      }

      @Override
      public String getFrom() {
        return from_;
      }

      public Builder setFrom(String value) {
        from_ = checkNotNull(value);
        bitField0_ |= 0x2000;
        onChanged();
        return this;
      }

      public Builder clearFrom() {
        from_ = "";
        bitField0_ &= ~0x2000;
        onChanged();
        return this;
      }

      @Override
      public boolean hasHardwareType() {
        return (bitField0_ & 0x4000) != 0;
      }

      @Override
      public String getHardwareType() {
        return hardwareType_;
      }

      public Builder setHardwareType(String value) {
        hardwareType_ = checkNotNull(value);
        bitField0_ |= 0x4000;
        onChanged();
        return this;
      }

      public Builder clearHardwareType() {
        hardwareType_ = "";
        bitField0_ &= ~0x4000;
        onChanged();
        return this;
      }
    }
  }
}
