package com.letv.tracker.msg.proto;

// Builder accessors for the environment request's fields: the UI version, network, address,
// bandwidth, location, battery, SIM cards, and router storage and sharing data.
public final class EnvironmentRequestProto {
  /**
   * Protobuf type {@code EnvironmentRequest}
   */
  public static final class EnvironmentRequest extends
      com.google.protobuf.GeneratedMessage
      implements EnvironmentRequestOrBuilder {
    /**
     * Presence bits for the built message. The builder keeps its own separate bitField0_ below.
     */
    private int bitField0_;
    private CommonMsgProto.CommonMsg.Version uiVersion_;
    private Object networkType_;
    private Object ipAddress_;
    private float bandWidth_;
    private Object location_;
    private int batteryStatus_;
    private java.util.List<CommonMsgProto.CommonMsg.SimCard> cards_;
    private Object routerUserId_;
    private boolean routerFirstActive_;
    private float routerTotalDisk_;
    private float routerUsedDisk_;
    private java.util.List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;

    /**
     * Protobuf type {@code EnvironmentRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements EnvironmentRequestOrBuilder {
      /**
       * Builder presence bits. Each optional field owns one bit, from 0x00004000 (ui_version) up
       * to 0x01000000 (router_used_disk). Bit 0x00100000 is handled only by clearCards. Setters OR
       * the bit in and clearers mask it out, so hasX() stays false until a setter runs, even if
       * the stored value equals the default.
       */
      private int bitField0_;

      // optional .CommonMsg.Version ui_version = 1;
      private CommonMsgProto.CommonMsg.Version uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      /**
       * Stays null until getUiVersionFieldBuilder() creates it. From then on, every uiVersion read
       * and write goes through it instead of uiVersion_.
       */
      private com.google.protobuf.SingleFieldBuilder<
          CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> uiVersionBuilder_;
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

      // optional string network_type = 2;
      private Object networkType_ = "";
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

      // optional string ip_address = 3;
      private Object ipAddress_ = "";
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

      // optional float band_width = 4;
      private float bandWidth_ ;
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

      // optional string location = 5;
      private Object location_ = "";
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

      // optional int32 battery_status = 6;
      private int batteryStatus_ ;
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

      // repeated .CommonMsg.SimCard cards = 7;
      private java.util.List<CommonMsgProto.CommonMsg.SimCard> cards_ =
        java.util.Collections.emptyList();

      /**
       * Stays null until getCardsFieldBuilder() creates it. After that, cards_ is no longer read
       * by these methods.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> cardsBuilder_;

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

      // optional string router_user_id = 8;
      private Object routerUserId_ = "";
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

      // optional bool router_first_active = 9;
      private boolean routerFirstActive_ ;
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

      // optional float router_total_disk = 10;
      private float routerTotalDisk_ ;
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

      // optional float router_used_disk = 11;
      private float routerUsedDisk_ ;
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

      // repeated .CommonMsg.Summary router_user_share = 12;
      private java.util.List<CommonMsgProto.CommonMsg.Summary> routerUserShare_ =
        java.util.Collections.emptyList();

      /**
       * Stays null until a field builder is created. From then on, the list is served through it.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;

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
    }
  }
}
