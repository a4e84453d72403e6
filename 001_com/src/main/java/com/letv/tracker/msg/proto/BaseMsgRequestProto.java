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
 * BaseMsgRequest.proto: the key and property list that event and play messages carry as their agnes
 * part. Written for protobuf-java 2.6.1; serialisation and parsing go through protobuf's reflection.
 */
public final class BaseMsgRequestProto {
  /**
   * These are set once by the static block below and read through getDescriptor and the message
   * classes.
   */
  private static Descriptors.FileDescriptor descriptor;
  private static Descriptors.Descriptor internal_static_msg_BaseMsgRequest_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_msg_BaseMsgRequest_fieldAccessorTable;

  static {
    // The descriptor is built in code when the class loads. The names, numbers, labels and types
    // here are the wire format, so changing any of them breaks messages already exchanged.
    FileDescriptorProto proto = FileDescriptorProto.newBuilder().setName("BaseMsgRequest.proto").setPackage("msg")
        .addMessageType(message("BaseMsgRequest")
        .addField(field("key", 1, Label.LABEL_REQUIRED, Type.TYPE_STRING, null))
        .addField(field("field", 2, Label.LABEL_REPEATED, Type.TYPE_MESSAGE, ".msg.CommonMsg.Property")))
        .build();
    try {
      // Getting CommonMsgProto's descriptor loads that class first. buildFrom resolves
      // ".msg.CommonMsg.Property" against it and fails without it.
      descriptor = Descriptors.FileDescriptor.buildFrom(proto, new Descriptors.FileDescriptor[]{CommonMsgProto.getDescriptor()});
    } catch (Descriptors.DescriptorValidationException e) {
      // A descriptor error fails class loading instead of leaving descriptor null for later
      // callers.
      throw new IllegalStateException(e);
    }
    internal_static_msg_BaseMsgRequest_descriptor = descriptor.getMessageTypes().get(0);
    // The accessor names are the camel-case field names, in field order. Reflection finds getKey,
    // setKey, getFieldList and the rest by these names, so they must match the methods below.
    internal_static_msg_BaseMsgRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_msg_BaseMsgRequest_descriptor, new String[]{"Key", "Field"});
  }

  /**
   * The class holds only statics and the nested message.
   */
  private BaseMsgRequestProto() {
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
   * The message and its builder share these read accessors.
   */
  public interface BaseMsgRequestOrBuilder extends MessageOrBuilder {
    boolean hasKey();
    String getKey();
    List<CommonMsgProto.CommonMsg.Property> getFieldList();
    CommonMsgProto.CommonMsg.Property getField(int index);
    int getFieldCount();
  }

  /**
   * The message is immutable once built. key is required, and field holds any number of properties
   * in the order they were added.
   */
  public static final class BaseMsgRequest extends GeneratedMessage implements BaseMsgRequestOrBuilder {
    /**
     * This is built with the no-argument constructor: key "", an empty list, and no bits set.
     */
    private static final BaseMsgRequest defaultInstance = new BaseMsgRequest();
    public static final Parser<BaseMsgRequest> PARSER = new AbstractParser<BaseMsgRequest>() {
      @Override
      public BaseMsgRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
          throws InvalidProtocolBufferException {
        // On failure, the exception carries the part parsed so far, so a caller can still inspect
        // it.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, registry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial skips the required-field check, so a message without a key gets through
        // here. protobuf's parseFrom checks it afterwards.
        return builder.buildPartial();
      }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Bit 0x1 records whether key was set. "" alone can't tell an unset key from an empty one.
     */
    private int bitField0_;
    private String key_ = "";
    /**
     * The repeated field has no has-bit; whether it is present is just its size.
     */
    private List<CommonMsgProto.CommonMsg.Property> field_ = Collections.emptyList();

    private BaseMsgRequest() {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private BaseMsgRequest(Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    public static BaseMsgRequest getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public BaseMsgRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    @Override
    public Parser<BaseMsgRequest> getParserForType() {
      return PARSER;
    }

    public static Descriptors.Descriptor getDescriptor() {
      return BaseMsgRequestProto.internal_static_msg_BaseMsgRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      // The table is bound to the classes on first use and then shared by the message and its
      // builder.
      return BaseMsgRequestProto.internal_static_msg_BaseMsgRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(BaseMsgRequest.class, Builder.class);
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
    public List<CommonMsgProto.CommonMsg.Property> getFieldList() {
      return field_;
    }

    @Override
    public CommonMsgProto.CommonMsg.Property getField(int index) {
      return field_.get(index);
    }

    @Override
    public int getFieldCount() {
      return field_.size();
    }

    public static Builder newBuilder() {
      return new Builder(null);
    }

    public static Builder newBuilder(BaseMsgRequest prototype) {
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
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements BaseMsgRequestOrBuilder {
      private int bitField0_;
      private String key_ = "";
      private List<CommonMsgProto.CommonMsg.Property> field_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();

      private Builder(BuilderParent parent) {
        super(parent);
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return BaseMsgRequestProto.internal_static_msg_BaseMsgRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(BaseMsgRequest.class, Builder.class);
      }

      @Override
      public BaseMsgRequest getDefaultInstanceForType() {
        return defaultInstance;
      }

      @Override
      public Builder clear() {
        super.clear();
        key_ = "";
        field_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
        bitField0_ = 0;
        return this;
      }

      @Override
      public BaseMsgRequest build() {
        BaseMsgRequest result = buildPartial();
        // This throws while key is unset, because key is required.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public BaseMsgRequest buildPartial() {
        BaseMsgRequest result = new BaseMsgRequest(this);
        result.bitField0_ = bitField0_;
        result.key_ = key_;
        // The copy keeps the built message unaffected by later builder changes.
        result.field_ = Collections.unmodifiableList(new ArrayList<CommonMsgProto.CommonMsg.Property>(field_));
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
        // null is refused. Call clearKey to unset the key instead.
        key_ = checkNotNull(value);
        bitField0_ |= 0x1;
        onChanged();
        return this;
      }

      public Builder clearKey() {
        key_ = "";
        // Clearing the bit makes hasKey false again, so build() fails until a key is set.
        bitField0_ &= ~0x1;
        onChanged();
        return this;
      }

      @Override
      public List<CommonMsgProto.CommonMsg.Property> getFieldList() {
        // This is a read-only view. Change the list through setField, addField and clearField so
        // that onChanged runs.
        return Collections.unmodifiableList(field_);
      }

      @Override
      public CommonMsgProto.CommonMsg.Property getField(int index) {
        return field_.get(index);
      }

      @Override
      public int getFieldCount() {
        return field_.size();
      }

      /**
       * These methods act on the repeated field named "field". The overloads that take a
       * FieldDescriptor are protobuf's reflective ones. index must lie in 0 to getFieldCount()-1.
       */
      public Builder setField(int index, CommonMsgProto.CommonMsg.Property value) {
        field_.set(index, checkNotNull(value));
        onChanged();
        return this;
      }

      public Builder addField(CommonMsgProto.CommonMsg.Property value) {
        field_.add(checkNotNull(value));
        onChanged();
        return this;
      }

      public Builder addField(CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
        // builderForValue.build() throws when that property has no key.
        return addField(builderForValue.build());
      }

      public Builder clearField() {
        // Using a new list instead of emptying the old one means views returned earlier by
        // getFieldList keep their old entries.
        field_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
        onChanged();
        return this;
      }
    }
  }
}
