/*
 * Defines one protocol-buffer message type and the nested types around it, used to carry a
 * music-play record. The record holds a required unsigned 64-bit time, required start and play
 * ids, optional string and length fields, repeated Property and Action entries taken from
 * CommonMsgProto, and a trailing optional string. Bytes come in through PARSER, whose private
 * constructor reads tagged fields into a new immutable MusicPlayRequest. Bytes go out through
 * writeTo, which relies on getSerializedSize having memoized sizes first. The Builder is the
 * mutable side, and buildPartial copies its state into a new message while remapping its presence
 * bits. The outer static block builds the file descriptor that the reflection methods read.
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
 * Non-instantiable holder whose static state is the file descriptor, the MusicPlayRequest
 * descriptor and its field accessor table, all assigned once by the static initializer at the
 * bottom of the class.
 */
public final class MusicPlayRequestProto {
  /**
   * Only static members are used, so no instance of the holder is ever created.
   */
  private MusicPlayRequestProto() {}
  /**
   * The body is empty, so the given registry is returned to the caller unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view implemented by both MusicPlayRequest and its Builder, so code that only reads
   * values can take either one. Each hasX reports presence, and getX returns the type default (0
   * or "") when the field is absent.
   */
  public interface MusicPlayRequestOrBuilder extends
      MessageOrBuilder {

    /**
     * Presence of field 1. getCurrentTime returns 0 both when the field is absent and when 0 was
     * sent, so only this method tells the two apart.
     */
    boolean hasCurrentTime();

    long getCurrentTime();

    boolean hasStartId();

    /**
     * Text form of field 2. getStartIdBytes returns the same value as UTF-8 bytes, which is how it
     * travels on the wire.
     */
    String getStartId();
    
    ByteString
        getStartIdBytes();

    boolean hasPlayId();

    String getPlayId();
    
    ByteString
        getPlayIdBytes();

    boolean hasAppId();

    String getAppId();
    
    ByteString
        getAppIdBytes();

    boolean hasWidgetId();

    String getWidgetId();
    
    ByteString
        getWidgetIdBytes();

    boolean hasSongId();

    String getSongId();
    
    ByteString
        getSongIdBytes();

    boolean hasAlbumId();

    String getAlbumId();
    
    ByteString
        getAlbumIdBytes();

    boolean hasStationId();

    String getStationId();
    
    ByteString
        getStationIdBytes();

    boolean hasPrePlayId();

    String getPrePlayId();
    
    ByteString
        getPrePlayIdBytes();

    /**
     * Field 10, an unsigned 32-bit value held in a Java int.
     */
    boolean hasLength();

    int getLength();

    boolean hasBitStream();

    String getBitStream();
    
    ByteString
        getBitStreamBytes();

    boolean hasFrom();

    String getFrom();
    
    ByteString
        getFromBytes();

    boolean hasNetwork();

    String getNetwork();
    
    ByteString
        getNetworkBytes();

    
    /**
     * Repeated field 14, with entries in the order they were read from the wire or added to a
     * builder.
     */
    List<CommonMsgProto.CommonMsg.Property>
        getPropsList();
    
    CommonMsgProto.CommonMsg.Property getProps(int index);
    
    int getPropsCount();
    
    List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
        getPropsOrBuilderList();
    
    CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index);

    
    /**
     * Repeated field 15, kept in order like props.
     */
    List<CommonMsgProto.CommonMsg.Action>
        getActionsList();
    
    CommonMsgProto.CommonMsg.Action getActions(int index);
    
    int getActionsCount();
    
    List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder>
        getActionsOrBuilderList();
    
    CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(
        int index);

    /**
     * Field 16, the last field of the message. Its presence bit differs between the message and
     * the Builder; see buildPartial.
     */
    boolean hasHardwareType();

    String getHardwareType();
    
    ByteString
        getHardwareTypeBytes();
  }
  
  /**
   * Immutable message type. Fields are assigned only by the parsing constructor, initFields, and
   * Builder.buildPartial before the instance is handed out. After that, only the String/ByteString
   * caches and the two memo fields change.
   */
  public static final class MusicPlayRequest extends
      GeneratedMessage implements
      MusicPlayRequestOrBuilder {
    
    /**
     * Used by buildPartial, which copies the field values in afterwards. The unknown fields
     * gathered by the builder are kept here unchanged.
     */
    private MusicPlayRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to make defaultInstance in the static block. bitField0_ stays 0, so every has
     * method of the default instance returns false.
     */
    private MusicPlayRequest(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared all-defaults instance. Builder.mergeFrom returns early when handed this exact object,
     * and the Builder's clearX string methods read their reset values from it.
     */
    private static final MusicPlayRequest defaultInstance;
    public static MusicPlayRequest getDefaultInstance() {
      return defaultInstance;
    }

    public MusicPlayRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds tags that match no case in the parsing switch. Their bytes are written back at the end
     * of writeTo and counted in getSerializedSize, so a parse-then-write round trip keeps fields
     * this class does not model.
     */
    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads one tag at a time until tag 0 or an end-group tag. Each tag is (field number << 3) |
     * wire type. For example, 8 = 1<<3|0 is field 1 as a varint, 18 = 2<<3|2 is field 2
     * length-delimited, and 130 = 16<<3|2 is field 16. A tag with a known number but an unexpected
     * wire type falls to default and lands in unknownFields.
     */
    private MusicPlayRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs before any read, so fields absent from the input hold defaults rather than null when
      // the loop ends or fails.
      initFields();
      // Local flags: 0x2000 means props_ has been replaced by a fresh ArrayList during this parse,
      // and 0x4000 means the same for actions_. They are separate from bitField0_, where 0x2000
      // means field 16 is present.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag yields 0 at the end of the input, which the first case turns into loop exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownField copies an unrecognised field into unknownFields and returns
              // false only on an end-group tag, which ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // A scalar field seen twice keeps its last value, since each read overwrites
            // currentTime_.
            case 8: {
              bitField0_ |= 0x00000001;
              currentTime_ = input.readUInt64();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // Keeps the raw bytes. UTF-8 decoding waits until getStartId, so bytes that are not
              // valid UTF-8 do not fail the parse.
              startId_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              playId_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              appId_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              widgetId_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              songId_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              albumId_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              stationId_ = input.readBytes();
              break;
            }
            case 74: {
              bitField0_ |= 0x00000100;
              prePlayId_ = input.readBytes();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              // readUInt32 returns an int, so wire values above 2147483647 show up as negative
              // numbers from getLength.
              length_ = input.readUInt32();
              break;
            }
            case 90: {
              bitField0_ |= 0x00000400;
              bitStream_ = input.readBytes();
              break;
            }
            case 98: {
              bitField0_ |= 0x00000800;
              from_ = input.readBytes();
              break;
            }
            case 106: {
              bitField0_ |= 0x00001000;
              network_ = input.readBytes();
              break;
            }
            // On the first field-14 entry, the shared empty list from initFields is swapped for an
            // ArrayList. Every entry is parsed as a complete Property and appended in wire order.
            case 114: {
              if (!((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
                props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>();
                mutable_bitField0_ |= 0x00002000;
              }
              props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
              break;
            }
            // Field 15 follows the same scheme as props, using flag 0x4000 and Action.PARSER.
            case 122: {
              if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                actions_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Action>();
                mutable_bitField0_ |= 0x00004000;
              }
              actions_.add(input.readMessage(CommonMsgProto.CommonMsg.Action.PARSER, extensionRegistry));
              break;
            }
            // Presence of field 16 is stored in bit 0x2000. In the message, the repeated fields
            // take no presence bits, so this is the next free bit after the thirteen singular
            // fields.
            case 130: {
              bitField0_ |= 0x00002000;
              hardwareType_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message rides on the exception, and
        // Builder.mergeFrom(CodedInputStream) recovers it to merge whatever was read before the
        // failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rewrapped so callers see a single exception type carrying the
        // same partial message.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike. Wrapping the lists as unmodifiable lets getPropsList
        // and getActionsList return them directly without callers being able to alter the message.
        // Lists never replaced are still the empty lists from initFields.
        if (((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
          props_ = Collections.unmodifiableList(props_);
        }
        if (((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
          actions_ = Collections.unmodifiableList(actions_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Hook the library uses when this message is edited as a child of another builder, so edits
     * are reported to the parent.
     */
    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return createBuilder(parent);
    }

    protected Builder createBuilder(GeneratedMessage.BuilderParent parent) {
      return new Builder(parent);
    }

    /**
     * Returns the descriptor assigned by the outer class's static block. Reading this static field
     * triggers that block the first time.
     */
    public static final Descriptors.Descriptor getDescriptor() {
      return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor;
    }

    /**
     * ensureFieldAccessorsInitialized binds the accessor table to this class and Builder on first
     * use. Reflective reads and writes then map the names CurrentTime … HardwareType onto the
     * matching methods.
     */
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MusicPlayRequest.class, MusicPlayRequest.Builder.class);
    }

    /**
     * All parseFrom overloads and Builder.mergeFrom(CodedInputStream) go through this parser.
     * parsePartialFrom does no required-field check; AbstractParser's parseFrom methods check
     * isInitialized afterwards and throw when a required field is missing.
     */
    public static Parser<MusicPlayRequest> PARSER =
        new AbstractParser<MusicPlayRequest>() {
      @Override
      public MusicPlayRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicPlayRequest(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public Parser<MusicPlayRequest> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 through 0x1000 cover fields 1 to 13 in order, and 0x2000 covers field 16.
     * The lists have no bit; an empty list counts as absent.
     */
    private int bitField0_;
    
    public static final int CURRENT_TIME_FIELD_NUMBER = 1;
    /**
     * The wire type is unsigned 64-bit, but a Java long is signed, so values of 2^63 and above
     * read back negative.
     */
    private long currentTime_;
    
    @Override
    public boolean hasCurrentTime() {
      // Bit 0x1, one of the three fields isInitialized requires.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    @Override
    public long getCurrentTime() {
      return currentTime_;
    }

    
    public static final int START_ID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. Parsing stores a ByteString, and each getter swaps in
     * whichever form it last produced.
     */
    private Object startId_;
    
    @Override
    public boolean hasStartId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    /**
     * Decodes the bytes as UTF-8 but caches the String only when they are valid UTF-8. Invalid
     * bytes are decoded again on every call, and getStartIdBytes keeps returning the original
     * bytes. Example: bytes 0x61 0x62 decode to "ab", which replaces the ByteString.
     */
    @Override
    public String getStartId() {
      Object ref = startId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          startId_ = s;
        }
        return s;
      }
    }
    
    /**
     * Encodes a cached String back to UTF-8 and caches the bytes. Calls alternating between
     * getStartId and getStartIdBytes convert the value each time.
     */
    @Override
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

    
    public static final int PLAY_ID_FIELD_NUMBER = 3;
    private Object playId_;
    
    /**
     * Bit 0x4, the third field required by isInitialized.
     */
    @Override
    public boolean hasPlayId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    @Override
    public String getPlayId() {
      Object ref = playId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          playId_ = s;
        }
        return s;
      }
    }
    
    @Override
    public ByteString
        getPlayIdBytes() {
      Object ref = playId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        playId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    
    public static final int APP_ID_FIELD_NUMBER = 4;
    private Object appId_;
    
    /**
     * Bit 0x8. This field and the others up to field 13 are optional and never checked by
     * isInitialized.
     */
    @Override
    public boolean hasAppId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    
    @Override
    public String getAppId() {
      Object ref = appId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appId_ = s;
        }
        return s;
      }
    }
    
    @Override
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

    
    public static final int WIDGET_ID_FIELD_NUMBER = 5;
    private Object widgetId_;
    
    /**
     * Bit 0x10 for field 5.
     */
    @Override
    public boolean hasWidgetId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    
    @Override
    public String getWidgetId() {
      Object ref = widgetId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          widgetId_ = s;
        }
        return s;
      }
    }
    
    @Override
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

    
    public static final int SONG_ID_FIELD_NUMBER = 6;
    private Object songId_;
    
    /**
     * Bit 0x20 for field 6.
     */
    @Override
    public boolean hasSongId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    
    @Override
    public String getSongId() {
      Object ref = songId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          songId_ = s;
        }
        return s;
      }
    }
    
    @Override
    public ByteString
        getSongIdBytes() {
      Object ref = songId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        songId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    
    public static final int ALBUM_ID_FIELD_NUMBER = 7;
    private Object albumId_;
    
    /**
     * Bit 0x40 for field 7.
     */
    @Override
    public boolean hasAlbumId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    
    @Override
    public String getAlbumId() {
      Object ref = albumId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          albumId_ = s;
        }
        return s;
      }
    }
    
    @Override
    public ByteString
        getAlbumIdBytes() {
      Object ref = albumId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        albumId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    
    public static final int STATION_ID_FIELD_NUMBER = 8;
    private Object stationId_;
    
    /**
     * Bit 0x80 for field 8.
     */
    @Override
    public boolean hasStationId() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    
    @Override
    public String getStationId() {
      Object ref = stationId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          stationId_ = s;
        }
        return s;
      }
    }
    
    @Override
    public ByteString
        getStationIdBytes() {
      Object ref = stationId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        stationId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    
    public static final int PRE_PLAY_ID_FIELD_NUMBER = 9;
    private Object prePlayId_;
    
    /**
     * Bit 0x100 for field 9.
     */
    @Override
    public boolean hasPrePlayId() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    
    @Override
    public String getPrePlayId() {
      Object ref = prePlayId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          prePlayId_ = s;
        }
        return s;
      }
    }
    
    @Override
    public ByteString
        getPrePlayIdBytes() {
      Object ref = prePlayId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        prePlayId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    
    public static final int LENGTH_FIELD_NUMBER = 10;
    private int length_;
    
    /**
     * Bit 0x200 for field 10, the only int-valued field.
     */
    @Override
    public boolean hasLength() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    
    @Override
    public int getLength() {
      return length_;
    }

    
    public static final int BIT_STREAM_FIELD_NUMBER = 11;
    private Object bitStream_;
    
    /**
     * Bit 0x400 for field 11.
     */
    @Override
    public boolean hasBitStream() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    
    @Override
    public String getBitStream() {
      Object ref = bitStream_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          bitStream_ = s;
        }
        return s;
      }
    }
    
    @Override
    public ByteString
        getBitStreamBytes() {
      Object ref = bitStream_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        bitStream_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    
    public static final int FROM_FIELD_NUMBER = 12;
    private Object from_;
    
    /**
     * Bit 0x800 for field 12.
     */
    @Override
    public boolean hasFrom() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    
    @Override
    public String getFrom() {
      Object ref = from_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          from_ = s;
        }
        return s;
      }
    }
    
    @Override
    public ByteString
        getFromBytes() {
      Object ref = from_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        from_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    
    public static final int NETWORK_FIELD_NUMBER = 13;
    private Object network_;
    
    /**
     * Bit 0x1000 for field 13, the last of the consecutive presence bits.
     */
    @Override
    public boolean hasNetwork() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    
    @Override
    public String getNetwork() {
      Object ref = network_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          network_ = s;
        }
        return s;
      }
    }
    
    @Override
    public ByteString
        getNetworkBytes() {
      Object ref = network_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        network_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    
    public static final int PROPS_FIELD_NUMBER = 14;
    /**
     * Either the shared empty list or an unmodifiable list from parsing or buildPartial, so it can
     * be returned as is.
     */
    private List<CommonMsgProto.CommonMsg.Property> props_;
    
    @Override
    public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
      return props_;
    }
    
    @Override
    public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
        getPropsOrBuilderList() {
      return props_;
    }
    
    @Override
    public int getPropsCount() {
      // Returns 0 when no props were read or added.
      return props_.size();
    }
    
    @Override
    public CommonMsgProto.CommonMsg.Property getProps(int index) {
      // An index outside 0 to getPropsCount()-1 throws IndexOutOfBoundsException from the list.
      return props_.get(index);
    }
    
    @Override
    public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index) {
      return props_.get(index);
    }

    
    public static final int ACTIONS_FIELD_NUMBER = 15;
    /**
     * Same ownership rules as props_, for field 15.
     */
    private List<CommonMsgProto.CommonMsg.Action> actions_;
    
    @Override
    public List<CommonMsgProto.CommonMsg.Action> getActionsList() {
      return actions_;
    }
    
    @Override
    public List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder>
        getActionsOrBuilderList() {
      return actions_;
    }
    
    @Override
    public int getActionsCount() {
      return actions_.size();
    }
    
    @Override
    public CommonMsgProto.CommonMsg.Action getActions(int index) {
      return actions_.get(index);
    }
    
    @Override
    public CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(
        int index) {
      return actions_.get(index);
    }

    
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 16;
    private Object hardwareType_;
    
    /**
     * Bit 0x2000 in the message. The Builder keeps this field's presence in 0x8000 instead.
     */
    @Override
    public boolean hasHardwareType() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    
    @Override
    public String getHardwareType() {
      Object ref = hardwareType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          hardwareType_ = s;
        }
        return s;
      }
    }
    
    @Override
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
     * Sets values only and leaves bitField0_ untouched. Fields therefore read as 0 or "" while
     * their has methods stay false until parsing or buildPartial sets bits.
     */
    private void initFields() {
      currentTime_ = 0L;
      startId_ = "";
      playId_ = "";
      appId_ = "";
      widgetId_ = "";
      songId_ = "";
      albumId_ = "";
      stationId_ = "";
      prePlayId_ = "";
      length_ = 0;
      bitStream_ = "";
      from_ = "";
      network_ = "";
      props_ = Collections.emptyList();
      actions_ = Collections.emptyList();
      hardwareType_ = "";
    }
    /**
     * -1 means not yet computed, 0 means false, 1 means true. Caching holds because the message's
     * fields do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasCurrentTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStartId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPlayId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getPropsCount(); i++) {
        if (!getProps(i).isInitialized()) {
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

    /**
     * Writes only fields whose presence bit is set, in ascending field number. An optional string
     * set to "" is still written, since presence comes from the bit, not the value.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Called first so the sizes of nested Property and Action messages are memoized before
      // writeMessage writes their length prefixes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getPlayIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getWidgetIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getSongIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getAlbumIdBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getStationIdBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getPrePlayIdBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeUInt32(10, length_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getBitStreamBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(12, getFromBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(13, getNetworkBytes());
      }
      // Each entry gets its own tag 14 and length prefix, and list order is kept. An empty list
      // writes nothing.
      for (int i = 0; i < props_.size(); i++) {
        output.writeMessage(14, props_.get(i));
      }
      for (int i = 0; i < actions_.size(); i++) {
        output.writeMessage(15, actions_.get(i));
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(16, getHardwareTypeBytes());
      }
      // Unknown fields go last, after all known fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed yet. The value can be cached because the fields it sums are fixed
     * after construction.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt64Size(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getPlayIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getWidgetIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getSongIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getAlbumIdBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getStationIdBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getPrePlayIdBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeUInt32Size(10, length_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(11, getBitStreamBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeBytesSize(12, getFromBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(13, getNetworkBytes());
      }
      for (int i = 0; i < props_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(14, props_.get(i));
      }
      for (int i = 0; i < actions_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(15, actions_.get(i));
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeBytesSize(16, getHardwareTypeBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization writes whatever object the superclass returns here in place of this
     * message.
     */
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each overload delegates to PARSER and throws when the bytes are malformed or a required
     * field is missing. Overloads without a registry use an empty one.
     */
    public static MusicPlayRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MusicPlayRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MusicPlayRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MusicPlayRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MusicPlayRequest parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static MusicPlayRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can share
     * one stream. Returns null when the stream is already at its end.
     */
    public static MusicPlayRequest parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MusicPlayRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MusicPlayRequest parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static MusicPlayRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starting from an empty builder, merging the prototype amounts to copying it, including its
     * unknown fields.
     */
    public static Builder newBuilder(MusicPlayRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    
    /**
     * Mutable counterpart of MusicPlayRequest. Each repeated field lives either in its plain list
     * (props_, actions_) or in a RepeatedFieldBuilder (propsBuilder_, actionsBuilder_), never in
     * both at once; entering builder mode nulls the plain list.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements MusicPlayRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MusicPlayRequest.class, MusicPlayRequest.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Used when this builder edits a message nested inside another builder. onChanged then
       * reports edits to that parent.
       */
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders flag is set, both lists switch to field-builder
       * mode at once. Otherwise they stay plain lists until a nested builder is requested.
       */
      private void maybeForceBuilderInitialization() {
        if (MusicPlayRequest.alwaysUseFieldBuilders) {
          getPropsFieldBuilder();
          getActionsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every value and its presence bit. A list already in field-builder mode is emptied
       * in place, so the builder keeps its mode. Field 16 is cleared through bit 0x8000.
       */
      @Override
      public Builder clear() {
        super.clear();
        currentTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        startId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        playId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        appId_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        widgetId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        songId_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        albumId_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        stationId_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        prePlayId_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        length_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        bitStream_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        from_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        network_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        if (propsBuilder_ == null) {
          props_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00002000);
        } else {
          propsBuilder_.clear();
        }
        if (actionsBuilder_ == null) {
          actions_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00004000);
        } else {
          actionsBuilder_.clear();
        }
        hardwareType_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
      }

      @Override
      public Builder clone() {
        // buildPartial skips required-field checks, so an incomplete builder can still be cloned.
        // It also freezes this builder's lists, so the next edit here copies them first.
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor;
      }

      @Override
      public MusicPlayRequest getDefaultInstanceForType() {
        return MusicPlayRequest.getDefaultInstance();
      }

      /**
       * Throws an UninitializedMessageException, listing missing required fields, when fields 1–3
       * are unset or any nested entry is incomplete. Use buildPartial to get the object anyway.
       */
      @Override
      public MusicPlayRequest build() {
        MusicPlayRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value whether or not it is set, but sets in the result only the bits set
       * here. Unset strings therefore carry "" while has methods stay false.
       */
      @Override
      public MusicPlayRequest buildPartial() {
        MusicPlayRequest result = new MusicPlayRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.currentTime_ = currentTime_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.startId_ = startId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.playId_ = playId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.appId_ = appId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.widgetId_ = widgetId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.songId_ = songId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.albumId_ = albumId_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.stationId_ = stationId_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.prePlayId_ = prePlayId_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.length_ = length_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.bitStream_ = bitStream_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.from_ = from_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.network_ = network_;
        // A list this builder owns is wrapped as unmodifiable and its ownership bit cleared, so
        // the message and builder share it. The next edit here then goes through
        // ensurePropsIsMutable and copies it instead of changing the built message.
        if (propsBuilder_ == null) {
          if (((bitField0_ & 0x00002000) == 0x00002000)) {
            props_ = Collections.unmodifiableList(props_);
            bitField0_ = (bitField0_ & ~0x00002000);
          }
          result.props_ = props_;
        } else {
          // In field-builder mode, the entries are built from their own builders into a fresh list
          // for the result.
          result.props_ = propsBuilder_.build();
        }
        if (actionsBuilder_ == null) {
          if (((bitField0_ & 0x00004000) == 0x00004000)) {
            actions_ = Collections.unmodifiableList(actions_);
            bitField0_ = (bitField0_ & ~0x00004000);
          }
          result.actions_ = actions_;
        } else {
          result.actions_ = actionsBuilder_.build();
        }
        // Remaps presence: builder bit 0x8000 becomes message bit 0x2000, because the builder uses
        // 0x2000 and 0x4000 for list ownership.
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.hardwareType_ = hardwareType_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof MusicPlayRequest) {
          return mergeFrom((MusicPlayRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Fields set in other overwrite this builder's values, fields unset there leave them alone,
       * and list entries are appended. Example: this builder holds props [a] and app id "x", other
       * holds props [b, c] and no app id, so the result is [a, b, c] with "x" kept.
       */
      public Builder mergeFrom(MusicPlayRequest other) {
        if (other == MusicPlayRequest.getDefaultInstance()) return this;
        if (other.hasCurrentTime()) {
          setCurrentTime(other.getCurrentTime());
        }
        // Copies the stored Object (String or ByteString) as is, with no conversion.
        if (other.hasStartId()) {
          bitField0_ |= 0x00000002;
          startId_ = other.startId_;
          onChanged();
        }
        if (other.hasPlayId()) {
          bitField0_ |= 0x00000004;
          playId_ = other.playId_;
          onChanged();
        }
        if (other.hasAppId()) {
          bitField0_ |= 0x00000008;
          appId_ = other.appId_;
          onChanged();
        }
        if (other.hasWidgetId()) {
          bitField0_ |= 0x00000010;
          widgetId_ = other.widgetId_;
          onChanged();
        }
        if (other.hasSongId()) {
          bitField0_ |= 0x00000020;
          songId_ = other.songId_;
          onChanged();
        }
        if (other.hasAlbumId()) {
          bitField0_ |= 0x00000040;
          albumId_ = other.albumId_;
          onChanged();
        }
        if (other.hasStationId()) {
          bitField0_ |= 0x00000080;
          stationId_ = other.stationId_;
          onChanged();
        }
        if (other.hasPrePlayId()) {
          bitField0_ |= 0x00000100;
          prePlayId_ = other.prePlayId_;
          onChanged();
        }
        if (other.hasLength()) {
          setLength(other.getLength());
        }
        if (other.hasBitStream()) {
          bitField0_ |= 0x00000400;
          bitStream_ = other.bitStream_;
          onChanged();
        }
        if (other.hasFrom()) {
          bitField0_ |= 0x00000800;
          from_ = other.from_;
          onChanged();
        }
        if (other.hasNetwork()) {
          bitField0_ |= 0x00001000;
          network_ = other.network_;
          onChanged();
        }
        // If this builder's list is empty, it shares other's unmodifiable list and clears the
        // ownership bit, so a later edit copies it first. Otherwise it copies into an owned list
        // and appends.
        if (propsBuilder_ == null) {
          if (!other.props_.isEmpty()) {
            if (props_.isEmpty()) {
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00002000);
            } else {
              ensurePropsIsMutable();
              props_.addAll(other.props_);
            }
            onChanged();
          }
        } else {
          // In field-builder mode with no entries, the empty field builder is dropped and other's
          // list is adopted. The field builder is recreated only when the library flag forces it.
          if (!other.props_.isEmpty()) {
            if (propsBuilder_.isEmpty()) {
              propsBuilder_.dispose();
              propsBuilder_ = null;
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00002000);
              propsBuilder_ = 
                MusicPlayRequest.alwaysUseFieldBuilders ?
                         getPropsFieldBuilder() : null;
            } else {
              propsBuilder_.addAllMessages(other.props_);
            }
          }
        }
        if (actionsBuilder_ == null) {
          if (!other.actions_.isEmpty()) {
            if (actions_.isEmpty()) {
              actions_ = other.actions_;
              bitField0_ = (bitField0_ & ~0x00004000);
            } else {
              ensureActionsIsMutable();
              actions_.addAll(other.actions_);
            }
            onChanged();
          }
        } else {
          if (!other.actions_.isEmpty()) {
            if (actionsBuilder_.isEmpty()) {
              actionsBuilder_.dispose();
              actionsBuilder_ = null;
              actions_ = other.actions_;
              bitField0_ = (bitField0_ & ~0x00004000);
              actionsBuilder_ = 
                MusicPlayRequest.alwaysUseFieldBuilders ?
                         getActionsFieldBuilder() : null;
            } else {
              actionsBuilder_.addAllMessages(other.actions_);
            }
          }
        }
        // Field 16 presence is read from other through its 0x2000 bit and recorded here under
        // 0x8000.
        if (other.hasHardwareType()) {
          bitField0_ |= 0x00008000;
          hardwareType_ = other.hardwareType_;
          onChanged();
        }
        // Unknown fields from other are merged into this builder's set rather than replacing it.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      @Override
      public final boolean isInitialized() {
        if (!hasCurrentTime()) {
          
          return false;
        }
        if (!hasStartId()) {
          
          return false;
        }
        if (!hasPlayId()) {
          
          return false;
        }
        for (int i = 0; i < getPropsCount(); i++) {
          if (!getProps(i).isInitialized()) {
            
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

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        MusicPlayRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (MusicPlayRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bits 0x1 to 0x1000 mark fields 1 to 13 as in the message. 0x2000 and 0x4000 mean props_
       * and actions_ are ArrayLists owned by this builder. 0x8000 marks field 16.
       */
      private int bitField0_;

      
      private long currentTime_ ;
      
      @Override
      public boolean hasCurrentTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      @Override
      public long getCurrentTime() {
        return currentTime_;
      }
      
      /**
       * Any long is accepted. Negative values are written as unsigned 64-bit varints, which take
       * 10 bytes.
       */
      public Builder setCurrentTime(long value) {
        bitField0_ |= 0x00000001;
        currentTime_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clears bit 0x1 so build fails again until a new time is set.
       */
      public Builder clearCurrentTime() {
        bitField0_ = (bitField0_ & ~0x00000001);
        currentTime_ = 0L;
        onChanged();
        return this;
      }

      
      /**
       * Starts as "", so getStartId on a fresh builder returns "" even though hasStartId is false.
       */
      private Object startId_ = "";
      
      @Override
      public boolean hasStartId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      @Override
      public String getStartId() {
        Object ref = startId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          startId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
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
      
      /**
       * Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
       */
      public Builder setStartId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        startId_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Stores the bytes without any UTF-8 check. They are decoded only when a String getter runs.
       */
      public Builder setStartIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        startId_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Reverts to the default instance's value, which initFields sets to "".
       */
      public Builder clearStartId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        startId_ = getDefaultInstance().getStartId();
        onChanged();
        return this;
      }

      
      private Object playId_ = "";
      
      @Override
      public boolean hasPlayId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      @Override
      public String getPlayId() {
        Object ref = playId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          playId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
      public ByteString
          getPlayIdBytes() {
        Object ref = playId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          playId_ = b;
          return b;          
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Field 3 is required, so build keeps failing until this or setPlayIdBytes is called.
       */
      public Builder setPlayId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        playId_ = value;
        onChanged();
        return this;
      }
      
      public Builder setPlayIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        playId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearPlayId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        playId_ = getDefaultInstance().getPlayId();
        onChanged();
        return this;
      }

      
      private Object appId_ = "";
      
      @Override
      public boolean hasAppId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      @Override
      public String getAppId() {
        Object ref = appId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          appId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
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
       * Sets optional field 4 under bit 0x8.
       */
      public Builder setAppId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        appId_ = value;
        onChanged();
        return this;
      }
      
      public Builder setAppIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        appId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearAppId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        appId_ = getDefaultInstance().getAppId();
        onChanged();
        return this;
      }

      
      private Object widgetId_ = "";
      
      @Override
      public boolean hasWidgetId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      
      @Override
      public String getWidgetId() {
        Object ref = widgetId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          widgetId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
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
      
      /**
       * Sets optional field 5 under bit 0x10.
       */
      public Builder setWidgetId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        widgetId_ = value;
        onChanged();
        return this;
      }
      
      public Builder setWidgetIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        widgetId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearWidgetId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        widgetId_ = getDefaultInstance().getWidgetId();
        onChanged();
        return this;
      }

      
      private Object songId_ = "";
      
      @Override
      public boolean hasSongId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      
      @Override
      public String getSongId() {
        Object ref = songId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          songId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
      public ByteString
          getSongIdBytes() {
        Object ref = songId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          songId_ = b;
          return b;          
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Sets optional field 6 under bit 0x20.
       */
      public Builder setSongId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        songId_ = value;
        onChanged();
        return this;
      }
      
      public Builder setSongIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        songId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSongId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        songId_ = getDefaultInstance().getSongId();
        onChanged();
        return this;
      }

      
      private Object albumId_ = "";
      
      @Override
      public boolean hasAlbumId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      
      @Override
      public String getAlbumId() {
        Object ref = albumId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          albumId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
      public ByteString
          getAlbumIdBytes() {
        Object ref = albumId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          albumId_ = b;
          return b;          
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Sets optional field 7 under bit 0x40.
       */
      public Builder setAlbumId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        albumId_ = value;
        onChanged();
        return this;
      }
      
      public Builder setAlbumIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        albumId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearAlbumId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        albumId_ = getDefaultInstance().getAlbumId();
        onChanged();
        return this;
      }

      
      private Object stationId_ = "";
      
      @Override
      public boolean hasStationId() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      
      @Override
      public String getStationId() {
        Object ref = stationId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          stationId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
      public ByteString
          getStationIdBytes() {
        Object ref = stationId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          stationId_ = b;
          return b;          
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Sets optional field 8 under bit 0x80.
       */
      public Builder setStationId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        stationId_ = value;
        onChanged();
        return this;
      }
      
      public Builder setStationIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        stationId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearStationId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        stationId_ = getDefaultInstance().getStationId();
        onChanged();
        return this;
      }

      
      private Object prePlayId_ = "";
      
      @Override
      public boolean hasPrePlayId() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      
      @Override
      public String getPrePlayId() {
        Object ref = prePlayId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          prePlayId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
      public ByteString
          getPrePlayIdBytes() {
        Object ref = prePlayId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          prePlayId_ = b;
          return b;          
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Sets optional field 9 under bit 0x100.
       */
      public Builder setPrePlayId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        prePlayId_ = value;
        onChanged();
        return this;
      }
      
      public Builder setPrePlayIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        prePlayId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearPrePlayId() {
        bitField0_ = (bitField0_ & ~0x00000100);
        prePlayId_ = getDefaultInstance().getPrePlayId();
        onChanged();
        return this;
      }

      
      private int length_ ;
      
      @Override
      public boolean hasLength() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      
      @Override
      public int getLength() {
        return length_;
      }
      
      /**
       * Negative ints are written as their unsigned 32-bit value, so -1 reaches a peer as
       * 4294967295.
       */
      public Builder setLength(int value) {
        bitField0_ |= 0x00000200;
        length_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearLength() {
        bitField0_ = (bitField0_ & ~0x00000200);
        length_ = 0;
        onChanged();
        return this;
      }

      
      private Object bitStream_ = "";
      
      @Override
      public boolean hasBitStream() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      
      @Override
      public String getBitStream() {
        Object ref = bitStream_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          bitStream_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
      public ByteString
          getBitStreamBytes() {
        Object ref = bitStream_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          bitStream_ = b;
          return b;          
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Sets optional field 11 under bit 0x400.
       */
      public Builder setBitStream(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        bitStream_ = value;
        onChanged();
        return this;
      }
      
      public Builder setBitStreamBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        bitStream_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearBitStream() {
        bitField0_ = (bitField0_ & ~0x00000400);
        bitStream_ = getDefaultInstance().getBitStream();
        onChanged();
        return this;
      }

      
      private Object from_ = "";
      
      @Override
      public boolean hasFrom() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      
      @Override
      public String getFrom() {
        Object ref = from_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          from_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
      public ByteString
          getFromBytes() {
        Object ref = from_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          from_ = b;
          return b;          
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Sets optional field 12 under bit 0x800.
       */
      public Builder setFrom(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        from_ = value;
        onChanged();
        return this;
      }
      
      public Builder setFromBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        from_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearFrom() {
        bitField0_ = (bitField0_ & ~0x00000800);
        from_ = getDefaultInstance().getFrom();
        onChanged();
        return this;
      }

      
      private Object network_ = "";
      
      @Override
      public boolean hasNetwork() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      
      @Override
      public String getNetwork() {
        Object ref = network_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          network_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
      public ByteString
          getNetworkBytes() {
        Object ref = network_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          network_ = b;
          return b;          
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Sets optional field 13 under bit 0x1000, the last consecutive presence bit.
       */
      public Builder setNetwork(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        network_ = value;
        onChanged();
        return this;
      }
      
      public Builder setNetworkBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        network_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearNetwork() {
        bitField0_ = (bitField0_ & ~0x00001000);
        network_ = getDefaultInstance().getNetwork();
        onChanged();
        return this;
      }

      
      /**
       * Shared empty list until the first edit. It may also be an unmodifiable list taken from a
       * merged or built message.
       */
      private List<CommonMsgProto.CommonMsg.Property> props_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the first edit after sharing copies the entries into a new ArrayList and
       * sets 0x2000, and later edits reuse that list. buildPartial clears the bit again.
       */
      private void ensurePropsIsMutable() {
        if (!((bitField0_ & 0x00002000) == 0x00002000)) {
          props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
          bitField0_ |= 0x00002000;
         }
      }

      /**
       * Null until field-builder mode starts. From then on props_ is null and every props method
       * routes through it.
       */
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

      
      /**
       * Returns a read-only view, so callers cannot bypass ensurePropsIsMutable.
       */
      @Override
      public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
        if (propsBuilder_ == null) {
          return Collections.unmodifiableList(props_);
        } else {
          return propsBuilder_.getMessageList();
        }
      }
      
      @Override
      public int getPropsCount() {
        if (propsBuilder_ == null) {
          return props_.size();
        } else {
          return propsBuilder_.getCount();
        }
      }
      
      @Override
      public CommonMsgProto.CommonMsg.Property getProps(int index) {
        if (propsBuilder_ == null) {
          return props_.get(index);
        } else {
          return propsBuilder_.getMessage(index);
        }
      }
      
      /**
       * The index must already exist; List.set throws IndexOutOfBoundsException otherwise.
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
      
      /**
       * Builds the given builder right away, so later edits to builderForValue do not affect this
       * list.
       */
      public Builder setProps(
          int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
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
      
      /**
       * Inserts at index and shifts later entries up by one. index may equal getPropsCount() to
       * append.
       */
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
      
      /**
       * Makes the list owned first, then appends every element of values in iteration order.
       */
      public Builder addAllProps(
          Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          GeneratedMessage.Builder.addAll(
              values, props_);
          onChanged();
        } else {
          propsBuilder_.addAllMessages(values);
        }
        return this;
      }
      
      /**
       * Returns to the shared empty list and drops ownership, instead of emptying an owned list in
       * place.
       */
      public Builder clearProps() {
        if (propsBuilder_ == null) {
          props_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00002000);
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
       * Forces field-builder mode for this builder. Edits made through the returned
       * Property.Builder appear in the next build.
       */
      public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(
          int index) {
        return getPropsFieldBuilder().getBuilder(index);
      }
      
      @Override
      public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index) {
        if (propsBuilder_ == null) {
          return props_.get(index);  } else {
          return propsBuilder_.getMessageOrBuilder(index);
        }
      }
      
      @Override
      public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
           getPropsOrBuilderList() {
        if (propsBuilder_ != null) {
          return propsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(props_);
        }
      }
      
      /**
       * Appends an entry seeded from the default Property and returns its builder for in-place
       * editing.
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
       * Hands the current list and its ownership flag to a RepeatedFieldBuilder, which reports to
       * the parent for changes, then nulls props_ so there is only one store. Once created, it
       * stays until clear-by-merge logic in mergeFrom replaces it.
       */
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>
          getPropsFieldBuilder() {
        if (propsBuilder_ == null) {
          propsBuilder_ = new RepeatedFieldBuilder<
              CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                  props_,
                  ((bitField0_ & 0x00002000) == 0x00002000),
                  getParentForChildren(),
                  isClean());
          props_ = null;
        }
        return propsBuilder_;
      }

      
      /**
       * Same copy-on-write scheme as props_, using ownership bit 0x4000 for field 15.
       */
      private List<CommonMsgProto.CommonMsg.Action> actions_ =
        Collections.emptyList();
      /**
       * First edit after sharing copies actions_ into an ArrayList and sets 0x4000.
       */
      private void ensureActionsIsMutable() {
        if (!((bitField0_ & 0x00004000) == 0x00004000)) {
          actions_ = new ArrayList<CommonMsgProto.CommonMsg.Action>(actions_);
          bitField0_ |= 0x00004000;
         }
      }

      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder> actionsBuilder_;

      
      @Override
      public List<CommonMsgProto.CommonMsg.Action> getActionsList() {
        if (actionsBuilder_ == null) {
          return Collections.unmodifiableList(actions_);
        } else {
          return actionsBuilder_.getMessageList();
        }
      }
      
      @Override
      public int getActionsCount() {
        if (actionsBuilder_ == null) {
          return actions_.size();
        } else {
          return actionsBuilder_.getCount();
        }
      }
      
      @Override
      public CommonMsgProto.CommonMsg.Action getActions(int index) {
        if (actionsBuilder_ == null) {
          return actions_.get(index);
        } else {
          return actionsBuilder_.getMessage(index);
        }
      }
      
      /**
       * As with setProps, the index must already exist in the list.
       */
      public Builder setActions(
          int index, CommonMsgProto.CommonMsg.Action value) {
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
      
      public Builder setActions(
          int index, CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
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
       * Appends one Action. A null value throws before the list is touched.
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
      
      public Builder addActions(
          int index, CommonMsgProto.CommonMsg.Action value) {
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
      
      public Builder addActions(
          CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          actions_.add(builderForValue.build());
          onChanged();
        } else {
          actionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      
      public Builder addActions(
          int index, CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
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
       * Makes actions_ owned, then appends all values in iteration order.
       */
      public Builder addAllActions(
          Iterable<? extends CommonMsgProto.CommonMsg.Action> values) {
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
       * Returns to the shared empty list and clears 0x4000.
       */
      public Builder clearActions() {
        if (actionsBuilder_ == null) {
          actions_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00004000);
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
       * Forces field-builder mode for actions. Edits through the returned builder show up in the
       * next build.
       */
      public CommonMsgProto.CommonMsg.Action.Builder getActionsBuilder(
          int index) {
        return getActionsFieldBuilder().getBuilder(index);
      }
      
      @Override
      public CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(
          int index) {
        if (actionsBuilder_ == null) {
          return actions_.get(index);  } else {
          return actionsBuilder_.getMessageOrBuilder(index);
        }
      }
      
      @Override
      public List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder>
           getActionsOrBuilderList() {
        if (actionsBuilder_ != null) {
          return actionsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(actions_);
        }
      }
      
      public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder() {
        return getActionsFieldBuilder().addBuilder(
            CommonMsgProto.CommonMsg.Action.getDefaultInstance());
      }
      
      public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder(
          int index) {
        return getActionsFieldBuilder().addBuilder(
            index, CommonMsgProto.CommonMsg.Action.getDefaultInstance());
      }
      
      public List<CommonMsgProto.CommonMsg.Action.Builder>
           getActionsBuilderList() {
        return getActionsFieldBuilder().getBuilderList();
      }
      /**
       * Moves actions_ and its ownership flag into a RepeatedFieldBuilder and nulls actions_,
       * mirroring getPropsFieldBuilder.
       */
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder>
          getActionsFieldBuilder() {
        if (actionsBuilder_ == null) {
          actionsBuilder_ = new RepeatedFieldBuilder<
              CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder>(
                  actions_,
                  ((bitField0_ & 0x00004000) == 0x00004000),
                  getParentForChildren(),
                  isClean());
          actions_ = null;
        }
        return actionsBuilder_;
      }

      
      /**
       * Presence sits in builder bit 0x8000, which buildPartial maps to message bit 0x2000.
       */
      private Object hardwareType_ = "";
      
      @Override
      public boolean hasHardwareType() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      
      @Override
      public String getHardwareType() {
        Object ref = hardwareType_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          hardwareType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      @Override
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
       * Sets field 16 under builder bit 0x8000. A null value throws before any change.
       */
      public Builder setHardwareType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        hardwareType_ = value;
        onChanged();
        return this;
      }
      
      public Builder setHardwareTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        hardwareType_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clears bit 0x8000 and reverts to the default instance's "".
       */
      public Builder clearHardwareType() {
        bitField0_ = (bitField0_ & ~0x00008000);
        hardwareType_ = getDefaultInstance().getHardwareType();
        onChanged();
        return this;
      }

      
    }

    static {
      // The default instance is built without field setup, so initFields must run here to replace
      // the nulls with defaults. bitField0_ stays 0.
      defaultInstance = new MusicPlayRequest(true);
      defaultInstance.initFields();
    }
    
    
  }
  
  /**
   * Both are null until the static block below runs the assigner, and are never reassigned
   * afterwards.
   */
  private static Descriptors.Descriptor
    internal_static_msg_MusicPlayRequest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_msg_MusicPlayRequest_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor for this file, split into string pieces and handed unchanged to the
    // library, which parses it into a FileDescriptor.
    String[] descriptorData = {
      "\n\026MusicPlayRequest.proto\022\003msg\032\017CommonMsg" +
      ".proto\"\344\002\n\020MusicPlayRequest\022\024\n\014current_" +
      "time\030\001 \002(\004\022\020\n\010start_id\030\002 \002(\t\022\017\n\007play_id" +
      "\030\003 \002(\t\022\016\n\006app_id\030\004 \001(\t\022\021\n\twidget_id\030\005 \001(" +
      "\t\022\017\n\007song_id\030\006 \001(\t\022\020\n\010album_id\030\007 \001(\t\022\022\n\n" +
      "station_id\030\010 \001(\t\022\023\n\013pre_play_id\030\t \001(\t\022\016\n" +
      "\006length\030\n \001(\r\022\022\n\nbit_stream\030\013 \001(\t\022\014\n\004fro" +
      "m\030\014 \001(\t\022\017\n\007network\030\r \001(\t\022&\n\005props\030\016 \003(\0132" +
      "\027.msg.CommonMsg.Property\022&\n\007actions\030\017 \003(" +
      "\0132\025.msg.CommonMsg.Action\022\025\n\rhardware_typ" +
      "e\030\020 \001(\tB3\n\032com.letv.tracker.msg.protoB\025Mu" +
      "sicPlayRequestProto"
    };
    // Called once by the library with the built FileDescriptor. It stores that descriptor, takes
    // message type 0 as MusicPlayRequest, and builds the accessor table, whose names must line up
    // with the getX/setX/hasX methods. Returning null means no extension registry is applied.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_msg_MusicPlayRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_msg_MusicPlayRequest_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_msg_MusicPlayRequest_descriptor,
              new String[] { "CurrentTime", "StartId", "PlayId", "AppId", "WidgetId", "SongId", "AlbumId", "StationId", "PrePlayId", "Length", "BitStream", "From", "Network", "Props", "Actions", "HardwareType", });
          return null;
        }
      };
    // CommonMsgProto's descriptor is passed as a dependency because fields 14 and 15 refer to its
    // Property and Action types. Calling its getDescriptor here makes it initialize first.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          CommonMsgProto.getDescriptor(),
        }, assigner);
  }

  
}
