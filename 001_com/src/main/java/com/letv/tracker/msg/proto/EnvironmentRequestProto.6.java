package com.letv.tracker.msg.proto;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.SingleFieldBuilder;

/**
 * Holder for the environment request message and its builder; the message types are nested inside
 * it.
 */
public final class EnvironmentRequestProto {

   public static final class EnvironmentRequest extends
         GeneratedMessage implements EnvironmentRequestOrBuilder {

      public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            EnvironmentRequestOrBuilder {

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

         private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> hardwareVersionBuilder_;

         private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> kernelVersionBuilder_;

         private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> osVersionBuilder_;

         /**
          * String fields hold either a String or a UTF-8 ByteString. Each getter converts on
          * demand and caches the result back into the field, so the stored type can flip between
          * the two.
          */
         private Object startId_ = "";

         private long currentTime_;

         private long startTime_;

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

         private boolean isRoot_;

         private Object cpVersion_ = "";

         private CommonMsgProto.CommonMsg.Version osVersion_ = CommonMsgProto.CommonMsg.Version
               .getDefaultInstance();

         private CommonMsgProto.CommonMsg.Version kernelVersion_ = CommonMsgProto.CommonMsg.Version
               .getDefaultInstance();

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
      }

      /**
       * The message's own presence bits use the same layout as the builder's. A built message
       * keeps whichever bits were set at build time.
       */
      private int bitField0_;

      /**
       * Like the builder, these hold a String or a ByteString, depending on how the value arrived.
       */
      private Object startId_;

      private long currentTime_;

      private long startTime_;

      private Object hardwareType_;

      private Object productVendor_;

      /**
       * Version fields on the message hold plain values. The message has no field builders.
       */
      private CommonMsgProto.CommonMsg.Version buildVersion_;

      private Object productModel_;

      private CommonMsgProto.CommonMsg.Version hardwareVersion_;

      private Object macAddress_;

      private Object osType_;

      private boolean isRoot_;

      private Object cpVersion_;

      private CommonMsgProto.CommonMsg.Version osVersion_;

      private CommonMsgProto.CommonMsg.Version kernelVersion_;
   }
}
