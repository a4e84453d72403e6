package com.letv.tracker.msg.proto;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// This file is an excerpt of the EnvironmentRequestProto class. It holds the message's fields and
// the nested Builder, which handles building, merging, list mutability and field accessors.
// Members used here and declared elsewhere in the class:
//   private static Descriptors.Descriptor internal_static_msg_EnvironmentRequest_descriptor
//   public static Parser<EnvironmentRequest> PARSER
//   private EnvironmentRequest(GeneratedMessage.Builder<?> builder)
//   public static EnvironmentRequest getDefaultInstance()
//   private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_
//   private Object deviceId_
//   private List<CommonMsgProto.CommonMsg.Property> props_
//   public EnvironmentRequest.Builder mergeFrom(EnvironmentRequest request)
public final class EnvironmentRequestProto {

    public static final class EnvironmentRequest extends GeneratedMessage implements EnvironmentRequestOrBuilder {
            private int bitField0_;        
            private Object startId_;
            private long currentTime_ ;


            private long startTime_ ;
            private Object hardwareType_;
            private Object productVendor_;

    private CommonMsgProto.CommonMsg.Version buildVersion_;

    private Object productModel_;    

    private CommonMsgProto.CommonMsg.Version hardwareVersion_;

    private Object macAddress_;

    private Object osType_;

    private boolean isRoot_;

    private Object cpVersion_;

    private CommonMsgProto.CommonMsg.Version osVersion_;

    private CommonMsgProto.CommonMsg.Version kernelVersion_;

    private CommonMsgProto.CommonMsg.Version uiVersion_;

    private Object networkType_;

    private Object ipAddress_;

    private float bandWidth_ ;

    private Object location_;

    private int batteryStatus_ ;
    private List<CommonMsgProto.CommonMsg.SimCard> cards_;

    private Object routerUserId_;

    private boolean routerFirstActive_ ;

    private float routerTotalDisk_ ;

    private float routerUsedDisk_ ;

    private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;

    private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;

    private Object deviceId_;

    private List<CommonMsgProto.CommonMsg.Property> props_;

        public static final class Builder  extends     GeneratedMessage.Builder<EnvironmentRequest.Builder> implements EnvironmentRequestOrBuilder                   
        {
            private float bandWidth_;
            private int batteryStatus_;
            private int bitField0_;
            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> buildVersionBuilder_;
            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> cardsBuilder_;
            private long currentTime_;
            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> hardwareVersionBuilder_;
            private boolean isRoot_;
            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> kernelVersionBuilder_;
            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> osVersionBuilder_;
            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;
            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerDeviceListBuilder_;
            private boolean routerFirstActive_;
            private float routerTotalDisk_;
            private float routerUsedDisk_;
            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;
            private long startTime_;
            private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> uiVersionBuilder_;
            private Object startId_ = "";
            private Object hardwareType_ = "";
            private Object productVendor_ = "";
            private CommonMsgProto.CommonMsg.Version buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
            private Object productModel_ = "";
            private CommonMsgProto.CommonMsg.Version hardwareVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
            private Object macAddress_ = "";
            private Object osType_ = "";
            private Object cpVersion_ = "";
            private CommonMsgProto.CommonMsg.Version osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
            private CommonMsgProto.CommonMsg.Version kernelVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
            private CommonMsgProto.CommonMsg.Version uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
            private Object networkType_ = "";
            private Object ipAddress_ = "";
            private Object location_ = "";
            private List<CommonMsgProto.CommonMsg.SimCard> cards_ = Collections.emptyList();
            private Object routerUserId_ = "";
            private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_ = Collections.emptyList();
            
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

}
}
}
